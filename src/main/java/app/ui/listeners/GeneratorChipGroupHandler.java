/*
 * Relays ChipGroup checked-state changes to GeneratorFragment.handleChipGroupCheck with the group
 * and its raw list of checked chip ids, which is empty when nothing is checked.
 */
package app.ui.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

import java.util.List;

public final class GeneratorChipGroupHandler implements ChipGroup.OnCheckedStateChangeListener {
    public final GeneratorFragment fragment;

    public GeneratorChipGroupHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        this.fragment.handleChipGroupCheck(chipGroup, list);
    }
}
