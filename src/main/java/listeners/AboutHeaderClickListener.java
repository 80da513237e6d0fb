/*
 * View.OnClickListener bound to one AboutFragment. Each click calls the static
 * AboutFragment.onLicensesClick$lambda$6 with that fragment and the clicked view.
 */
package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.AboutFragment;

public final /* synthetic */ class AboutHeaderClickListener implements View.OnClickListener {
    public final /* synthetic */ AboutFragment f$0;

    public /* synthetic */ AboutHeaderClickListener(AboutFragment aboutFragment) {
        this.f$0 = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.onLicensesClick$lambda$6(this.f$0, view);
    }
}
