package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpGeneratorFragment;

/**
 * Forwards each scroll change, new and old offsets alike, to HelpGeneratorFragment; nothing is
 * filtered.
 */
public final class HelpGeneratorScrollListener implements View.OnScrollChangeListener {
    public final HelpGeneratorFragment fragment;

    public HelpGeneratorScrollListener(HelpGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HelpGeneratorFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
