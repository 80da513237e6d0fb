/*
 * Long-pressing copies content via GeneratorFragment.copyContent; its boolean becomes the
 * long-click result, where true consumes the press so no ordinary click follows.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

public final class GeneratorLongClickHandler implements View.OnLongClickListener {
    public final GeneratorFragment fragment;

    public GeneratorLongClickHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.fragment.copyContent();
    }
}
