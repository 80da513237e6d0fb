/*
 * Forwards every check-state change of a MaterialButtonToggleGroup, unchecks included, to
 * DetailsFragment.onToggleChecked, so the callee gets the group, the button id and whether it
 * became checked.
 */
package app.ui.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

public final class DetailsToggleHandler implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final DetailsFragment fragment;

    public DetailsToggleHandler(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        DetailsFragment.onToggleChecked(this.fragment, materialButtonToggleGroup, checkedId, isChecked);
    }
}
