package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.AboutFragment;

import insets.InsetsCompat;
import insets.InsetsListener;

public final /* synthetic */ class AboutInsetsListener implements InsetsListener {
    public final /* synthetic */ AboutFragment f$0;

    public /* synthetic */ AboutInsetsListener(AboutFragment aboutFragment) {
        this.f$0 = aboutFragment;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        // Returns whatever onApplyInsets returns for the captured AboutFragment, so that result
        // becomes the listener's answer.
        return AboutFragment.onApplyInsets(this.f$0, view, insetsCompat);
    }
}
