/*
 * View.OnClickListener bound to one AboutFragment. Each click calls the static
 * AboutFragment.onProClick$lambda$7 with that fragment and the clicked view.
 */
package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.AboutFragment;

public final /* synthetic */ class AboutFooterClickListener implements View.OnClickListener {
    public final /* synthetic */ AboutFragment f$0;

    public /* synthetic */ AboutFooterClickListener(AboutFragment aboutFragment) {
        this.f$0 = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.onProClick$lambda$7(this.f$0, view);
    }
}
