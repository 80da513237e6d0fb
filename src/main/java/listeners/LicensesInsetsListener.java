package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.LicensesFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final /* synthetic */ class LicensesInsetsListener implements OnApplyWindowInsetsListener {
    public final /* synthetic */ LicensesFragment f$0;

    public /* synthetic */ LicensesInsetsListener(LicensesFragment licensesFragment) {
        this.f$0 = licensesFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Returns whatever onApplyWindowInsets returns for the captured fragment, so that result becomes
        // the listener's answer.
        return LicensesFragment.onApplyWindowInsets$lambda$2(this.f$0, view, insetsCompat);
    }
}
