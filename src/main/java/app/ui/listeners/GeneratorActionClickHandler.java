/*
 * The clicked view is ignored; each click only calls an instance method on the fragment captured
 * at construction, so one handler can be attached to several views.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Routes an action click to GeneratorFragment.openFormatPicker for the captured
 * fragment.
 */
public final class GeneratorActionClickHandler implements View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorActionClickHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openFormatPicker();
    }
}
