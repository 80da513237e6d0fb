package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.LicensesFragment;

import insets.InsetsCompat;
import insets.InsetsListener;

public final /* synthetic */ class LicensesInsetsListener implements InsetsListener {
    public final /* synthetic */ LicensesFragment f$0;

    public /* synthetic */ LicensesInsetsListener(LicensesFragment licensesFragment) {
        this.f$0 = licensesFragment;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        // Returns whatever onApplyInsets returns for the captured fragment, so that result becomes
        // the listener's answer.
        return LicensesFragment.onApplyInsets(this.f$0, view, insetsCompat);
    }
}
