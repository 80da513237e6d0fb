/*
 * View.OnScrollChangeListener bound to one AboutFragment. Each scroll change passes that fragment,
 * the view and the four scroll positions, in their given order, to
 * AboutFragment.onScrollChange$lambda$4.
 */
package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.AboutFragment;

public final /* synthetic */ class AboutScrollListener implements View.OnScrollChangeListener {
    public final /* synthetic */ AboutFragment f$0;

    public /* synthetic */ AboutScrollListener(AboutFragment aboutFragment) {
        this.f$0 = aboutFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        AboutFragment.onScrollChange$lambda$4(this.f$0, view, i, i2, i3, i4);
    }
}
