/*
 * Lets the user pick barcode foreground and background colors from a palette and hands them back
 * to the caller as a fragment result. onCreate reads the arguments: whether to show the target
 * selector, the starting ColorConfig and the initial target. onViewCreated shows or hides the
 * selector, fills the palette for the current target, then attaches listeners that call back into
 * the public on* methods. Toggling swaps the palette, swatch taps write into colorConfig, reset
 * replaces it, and done posts the result and closes the sheet.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import viewmodels.PremiumViewModel;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.color.MaterialColors;
import com.beltalia.michael.qrtools.R;

import java.util.Objects;

import app.barcode.ColorConfig;
import app.ui.binding.BottomSheetColorPickerBinding;
import app.ui.listeners3.ColorPickerDoneClickListener;
import app.ui.listeners3.ColorPickerResetClickListener;
import app.ui.listeners3.ColorPickerSwatchListener;
import app.ui.listeners3.ColorPickerToggleGroupListener;
import app.ui.listeners3.ExpandedBottomSheetFragment;

import kotlin.TuplesKt;

import state.ShapeStateHolder;

import app.util.ThemeColors;

/**
 * Bottom sheet dialog for barcode color selection with a palette and an optional color type selector.
 */
public final class ColorPickerBottomSheet extends ExpandedBottomSheetFragment {

    public static final Companion Companion = new Companion();

    private BottomSheetColorPickerBinding binding;
    /**
     * Taken from the activity-scoped provider, so fragments of the same activity get the same
     * instance.
     */
    private PremiumViewModel viewModel;
    private boolean showColorTypeSelector;
    private ColorConfig colorConfig;
    /**
     * Initial target, kept when the arguments omit one or no arguments bundle exists.
     */
    private ColorPickerBottomSheet.ColorTarget colorType = ColorPickerBottomSheet.ColorTarget.BARCODE_FOREGROUND;

    // Color selection targets
    public enum ColorTarget { BARCODE_BACKGROUND, BARCODE_FOREGROUND }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate, since requireActivity needs the fragment to be attached.
        viewModel = new ViewModelProvider(requireActivity()).get(PremiumViewModel.class);

        // Extract arguments
        if (getArguments() != null) {
            // When getArguments() is null this whole block is skipped and each field keeps its
            // initializer, so the selector stays hidden.
            showColorTypeSelector = requireArguments().getBoolean("show_color_type_selector", false);
            ColorConfig colorConfigArg = (ColorConfig) requireArguments().getSerializable("color_config");
            // A missing config falls back to the same values that onResetClick uses.
            colorConfig = (colorConfigArg != null) ? colorConfigArg : new ColorConfig(0, 0, 0, 7, null);
            ColorPickerBottomSheet.ColorTarget colorTypeArg = (ColorPickerBottomSheet.ColorTarget) requireArguments().getSerializable("color_type");
            colorType = (colorTypeArg != null) ? colorTypeArg : ColorPickerBottomSheet.ColorTarget.BARCODE_FOREGROUND;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetColorPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The selector is set up before setupListeners, so the setChecked call made here does not
        // reach onToggleChecked and redraw the palette a second time.
        updateColorTypeSelector(showColorTypeSelector);
        updatePalette();
        setupListeners();
    }

    private void setupListeners() {
        binding.colorTypeToggleGroup.addOnButtonCheckedListener(new ColorPickerToggleGroupListener(this));
        binding.palette.setOnColorSelectedListener(new ColorPickerSwatchListener(this));
        binding.resetAllButton.setOnClickListener(new ColorPickerResetClickListener(this));
        binding.applyButton.setOnClickListener(new ColorPickerDoneClickListener(this));
    }

    /**
     * Each switch also fires an unchecked callback for the other button; that call is ignored. Any
     * checked id other than the background button selects the foreground.
     */
    public void onToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            colorType = checkedId == R.id.background_color_toggle_button ? ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND : ColorPickerBottomSheet.ColorTarget.BARCODE_FOREGROUND;
            updatePalette();
        }
    }

    /**
     * Changes are only held in colorConfig; nothing reaches the caller until onDoneClick.
     */
    public void onSwatchSelected(int color) {
        if (colorType == ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND) colorConfig.setBackgroundColor(color);
        else colorConfig.setForegroundColor(color);
    }

    public void onResetClick(View v) {
        // Discards both chosen colors, then redraws so the selection mark shows the reset value
        // for the current target.
        colorConfig = new ColorConfig(0, 0, 0, 7, null);
        updatePalette();
    }

    public void onDoneClick(View v) {
        // The result carries the target as its enum name string and the whole config, so the
        // receiver gets both colors whichever target is active.
        FragmentKt.setFragmentResult(this, "request_key_colors_selected", BundleKt.bundleOf(
                TuplesKt.to("color_type", colorType.name()),
                TuplesKt.to("color_config", colorConfig)
        ));
        ShapeStateHolder holder = ShapeStateHolder.INSTANCE;
        Objects.toString(colorType);
        dismiss();
    }

    /**
     * The two branches differ in three ways: which color array is shown, which config color is
     * marked as selected, and where the palette tint comes from.
     */
    private void updatePalette() {
        int backgroundColor;

        if (colorType == ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND) {
            binding.palette.setColors(this.getResources().getIntArray(R.array.barcode_colors_background));
            binding.palette.setSelectedColor(colorConfig.getBackgroundColor());
            // The background palette is tinted with the theme's colorSurface attribute, while the
            // foreground palette uses ThemeColors.
            backgroundColor = MaterialColors.getColor(requireContext(), R.attr.colorSurface, null);
            binding.palette.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
        else {
            binding.palette.setColors(this.getResources().getIntArray(R.array.barcode_colors_foreground));
            binding.palette.setSelectedColor(colorConfig.getForegroundColor());
            ThemeColors themeColorProvider = new ThemeColors(requireContext());
            backgroundColor = themeColorProvider.getPaletteBackgroundColor();
            binding.palette.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
    }

    /**
     * When hidden, the toggle group uses GONE, so it takes no space and the user stays on the
     * target passed in the arguments.
     */
    private void updateColorTypeSelector(boolean visible) {
        if (visible) {
            binding.colorTypeToggleGroup.setVisibility(View.VISIBLE);
            if (colorType == ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND) binding.backgroundColorButton.setChecked(true);
            else binding.codeColorButton.setChecked(true);
        }
        else {
            binding.colorTypeToggleGroup.setVisibility(View.GONE);
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
