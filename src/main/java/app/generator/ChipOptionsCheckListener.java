package app.generator;

import com.google.android.material.chip.ChipGroup;

/**
 * Forwards security chip changes, with the group and the checked id unchanged, to
 * GeneratorWifiFragment.onSecurityChecked.
 */
public final class ChipOptionsCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final GeneratorWifiFragment fragment;

    public ChipOptionsCheckListener(GeneratorWifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        this.fragment.onSecurityChecked(group, checkedId);
    }
}
