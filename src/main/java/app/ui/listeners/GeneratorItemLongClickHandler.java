package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Returning true from onLongClick marks the item long press as consumed by
 * GeneratorFragment.onBarcodeImageLongClick.
 */
public final class GeneratorItemLongClickHandler implements View.OnLongClickListener {
    public final GeneratorFragment fragment;

    public GeneratorItemLongClickHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.fragment.onBarcodeImageLongClick(view);
    }
}
