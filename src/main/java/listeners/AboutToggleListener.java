/*
 * Function1 bound to one AboutFragment. invoke casts its argument to Boolean and returns
 * AboutFragment.onPremiumChanged$lambda$5's result for the fragment and that value; a non-Boolean
 * argument throws ClassCastException.
 */
package listeners;

import com.beltalia.michael.qrtools.ui.views.info.AboutFragment;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class AboutToggleListener implements Function1 {
    public final /* synthetic */ AboutFragment f$0;

    public /* synthetic */ AboutToggleListener(AboutFragment aboutFragment) {
        this.f$0 = aboutFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return AboutFragment.onPremiumChanged$lambda$5(this.f$0, (Boolean) obj);
    }
}
