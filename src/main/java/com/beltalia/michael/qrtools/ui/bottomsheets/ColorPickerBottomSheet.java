package com.beltalia.michael.qrtools.ui.bottomsheets;

import viewmodel.PremiumViewModel;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.color.MaterialColors;
import com.beltalia.michael.qrtools.R;

import java.util.Objects;

import databinding.BottomSheetColorPickerBinding;

import model.ColorConfig;

import base.BaseBottomSheet;

import kotlin.TuplesKt;

import state.ShapeStateHolder;

import theme.ThemeColors;

/**
 * Bottom sheet dialog for barcode color selection with a palette and an optional color type selector.
 */
public final class ColorPickerBottomSheet extends BaseBottomSheet {

    public static final Companion Companion = new Companion();

    private BottomSheetColorPickerBinding binding;
    private PremiumViewModel viewModel;
    private boolean showColorTypeSelector;
    private ColorConfig colorConfig;
    private ColorPickerBottomSheet.ColorTarget colorType = ColorPickerBottomSheet.ColorTarget.BARCODE_FOREGROUND;

    // Color selection targets
    public enum ColorTarget { BARCODE_BACKGROUND, BARCODE_FOREGROUND }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this sheet shares the same PremiumViewModel instance with
        // other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(PremiumViewModel.class);

        // Extract arguments
        if (getArguments() != null) {
            showColorTypeSelector = requireArguments().getBoolean("show_color_type_selector", false);
            ColorConfig colorConfigArg = (ColorConfig) requireArguments().getSerializable("color_config");
            // A missing config falls back to the same defaults the reset button restores.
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
        // The selector is checked before the listeners are attached, so setting the initial toggle
        // does not fire the checked listener. The palette is then drawn once by updatePalette.
        updateColorTypeSelector(showColorTypeSelector);
        updatePalette();
        setupListeners();
    }

    private void setupListeners() {
        binding.colorTypeToggleGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // The toggle group reports both the unchecked and the newly checked button. Reacting
            // only to the checked one rebuilds the palette once per switch.
            if (isChecked) {
                colorType = checkedId == R.id.background_color_toggle_button ? ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND : ColorPickerBottomSheet.ColorTarget.BARCODE_FOREGROUND;
                updatePalette();
            }
        });

        binding.colorPalette.setOnColorSelectedListener(color -> {
            // A pick writes only the color of the current target. Switching targets keeps earlier
            // edits to the other color in colorConfig.
            if (colorType == ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND) colorConfig.setBackgroundColor(color);
            else colorConfig.setForegroundColor(color);
        });

        binding.resetButton.setOnClickListener(v -> {
            // Reset replaces the whole config but keeps the current target, then reselects the
            // default color in the palette.
            colorConfig = new ColorConfig(0, 0, 0, 7, null);
            updatePalette();
        });

        binding.confirmButton.setOnClickListener(v -> {
            // The type goes out as its enum name string, while the argument comes in as a
            // Serializable enum. Receivers must convert it with valueOf.
            FragmentKt.setFragmentResult(this, "request_key_colors_selected", BundleKt.bundleOf(
                    TuplesKt.to("color_type", colorType.name()),
                    TuplesKt.to("color_config", colorConfig)
            ));
            ShapeStateHolder holder = ShapeStateHolder.INSTANCE;
            Objects.toString(colorType);
            dismiss();
        });
    }

    private void updatePalette() {
        int backgroundColor;

        // The background palette is tinted with colorSurface, and the foreground palette with the
        // theme's palette background color.
        if (colorType == ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND) {
            binding.colorPalette.setColors(this.getResources().getIntArray(R.array.barcode_colors_background));
            binding.colorPalette.setSelectedColor(colorConfig.getBackgroundColor());
            backgroundColor = MaterialColors.getColor(requireContext(), R.attr.colorSurface, null);
            binding.colorPalette.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
        else {
            binding.colorPalette.setColors(this.getResources().getIntArray(R.array.barcode_colors_foreground));
            binding.colorPalette.setSelectedColor(colorConfig.getForegroundColor());
            ThemeColors themeColorProvider = new ThemeColors(requireContext());
            backgroundColor = themeColorProvider.getPaletteBackgroundColor();
            binding.colorPalette.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
    }

    private void updateColorTypeSelector(boolean visible) {
        if (visible) {
            binding.colorTypeToggleGroup.setVisibility(View.VISIBLE);
            // This checks the button that matches the target passed in, so the selector shows the
            // initial target.
            if (colorType == ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND) binding.backgroundColorToggleButton.setChecked(true);
            else binding.foregroundColorToggleButton.setChecked(true);
        }
        else {
            binding.colorTypeToggleGroup.setVisibility(View.GONE);
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
