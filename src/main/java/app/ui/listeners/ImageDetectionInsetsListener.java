package app.ui.listeners;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Passes the view and the insets to ImageDetectionFragment.onApplyWindowInsets; whatever that returns
 * goes straight back to the caller.
 */
public final class ImageDetectionInsetsListener implements OnApplyWindowInsetsListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionInsetsListener(ImageDetectionFragment imageDetectionFragment) {
        this.fragment = imageDetectionFragment;
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View v, WindowInsetsCompat windowInsets) {
        return this.fragment.onApplyWindowInsets(v, windowInsets);
    }
}
