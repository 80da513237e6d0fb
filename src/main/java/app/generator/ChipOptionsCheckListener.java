package app.generator;

import com.google.android.material.chip.ChipGroup;

/**
 * Forwards security chip changes, with the group and the checked id unchanged, to
 * GeneratorFragment4.onSecurityChecked.
 */
public final class ChipOptionsCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final GeneratorFragment4 fragment;

    public ChipOptionsCheckListener(GeneratorFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        this.fragment.onSecurityChecked(group, checkedId);
    }
}
