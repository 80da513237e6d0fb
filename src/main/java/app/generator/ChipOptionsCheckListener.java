package app.generator;

import com.google.android.material.chip.ChipGroup;

/**
 * Forwards security chip changes, with the group and the checked id unchanged, to
 * WifiGeneratorFragment.onSecurityChecked.
 */
public final class ChipOptionsCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final WifiGeneratorFragment fragment;

    public ChipOptionsCheckListener(WifiGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        WifiGeneratorFragment.onSecurityChecked(this.fragment, group, checkedId);
    }
}
