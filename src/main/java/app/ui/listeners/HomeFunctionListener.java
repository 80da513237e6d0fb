package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeFunctionListener implements id.l_2 {
    public final HomeFragment fragment;

    public HomeFunctionListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // id.l_2
    public final Object g(Object obj) {
        // A non-Boolean argument throws ClassCastException; a null Boolean is passed on unchecked.
        return HomeFragment.onPremiumStateChanged(this.fragment, (Boolean) obj);
    }
}
