package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.AboutFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final /* synthetic */ class AboutInsetsListener implements OnApplyWindowInsetsListener {
    public final /* synthetic */ AboutFragment f$0;

    public /* synthetic */ AboutInsetsListener(AboutFragment aboutFragment) {
        this.f$0 = aboutFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Returns whatever onApplyWindowInsets returns for the captured AboutFragment, so that result
        // becomes the listener's answer.
        return AboutFragment.onApplyWindowInsets$lambda$3(this.f$0, view, insetsCompat);
    }
}
