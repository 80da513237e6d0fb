/*
 * View.OnScrollChangeListener bound to one LicensesFragment. Each scroll change passes that
 * fragment, the view and the four scroll positions, in their given order, to
 * LicensesFragment.onScrollChange$lambda$3.
 */
package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.LicensesFragment;

public final /* synthetic */ class LicensesScrollListener implements View.OnScrollChangeListener {
    public final /* synthetic */ LicensesFragment f$0;

    public /* synthetic */ LicensesScrollListener(LicensesFragment licensesFragment) {
        this.f$0 = licensesFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        LicensesFragment.onScrollChange$lambda$3(this.f$0, view, i, i2, i3, i4);
    }
}
