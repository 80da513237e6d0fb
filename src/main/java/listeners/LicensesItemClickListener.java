package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.LicensesFragment;

public final /* synthetic */ class LicensesItemClickListener implements View.OnClickListener {
    public final /* synthetic */ LicensesFragment f$0;

    public /* synthetic */ LicensesItemClickListener(LicensesFragment licensesFragment) {
        this.f$0 = licensesFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every click goes to onOtherLicensesClick on the LicensesFragment captured at construction.
        LicensesFragment.onViewCreated$lambda$1(this.f$0, view);
    }
}
