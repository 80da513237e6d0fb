/*
 * Stateless framework insets listener that returns ScannerFragment.applyWindowInsets' result;
 * since it holds no fragment, one instance can serve any number of views.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerInsetsHandler implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return ScannerFragment.applyWindowInsets(view, windowInsets);
    }
}
