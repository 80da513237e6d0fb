/*
 * Dialog that lets the user pick one barcode color for a given target and returns it as a fragment
 * result. onCreate reads the target name and preselected color. onViewCreated tints the views,
 * loads the palette for that target and marks the preselected color. Taps only update
 * selectedColor. Cancel dismisses with no result, and confirm posts the color and target under
 * "select_color" before dismissing.
 */
package com.beltalia.michael.qrtools.ui.dialogs;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

import com.beltalia.michael.qrtools.R;

import java.util.Objects;

import databinding.DialogColorPickerBinding;

import kotlin.TuplesKt;

import state.ShapeStateHolder;

import theme.ThemeColors;

/**
 * Dialog for picking a single barcode color from a palette.
 */
public final class ColorPickerDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    private DialogColorPickerBinding binding;
    /**
     * Used only when no arguments bundle is supplied; if a bundle exists, onCreate overwrites it.
     */
    private int selectedColor = android.graphics.Color.WHITE;
    private ColorTarget colorType = ColorTarget.BARCODE_FOREGROUND;

    public enum ColorTarget { BARCODE_BACKGROUND, BARCODE_FOREGROUND }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default string must match a constant name exactly, because valueOf is
            // case-sensitive.
            String colorTypeValue = requireArguments().getString("color_type", "BARCODE_FOREGROUND");
            // valueOf throws IllegalArgumentException for any string that is not a ColorTarget
            // name.
            colorType = ColorTarget.valueOf(colorTypeValue);
            // A missing key yields -1, which is the same int as Color.WHITE, the field's initial
            // value.
            selectedColor = requireArguments().getInt("preselected_color", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // By onCreateView a DialogFragment has already built its dialog, so the window background
        // can be set here; the checks cover the case where no dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        }
        binding = DialogColorPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the root and palette tints before the palette gets its colors; both steps only need
        // the binding and the target.
        updateColors();

        if (colorType == ColorTarget.BARCODE_BACKGROUND) {
            binding.colorPalette.setColors(getResources().getIntArray(R.array.barcode_colors_background));
        } else {
            binding.colorPalette.setColors(getResources().getIntArray(R.array.barcode_colors_foreground));
        }

        binding.colorPalette.setSelectedColor(selectedColor);

        // Each tap replaces the previous choice; nothing is sent to the caller until confirm.
        binding.colorPalette.setOnColorSelectedListener(color -> selectedColor = color);

        binding.cancelButton.setOnClickListener(v -> dismiss());

        // The color is sent as an int, and the target as its enum name string, which the receiver
        // can parse back with valueOf.
        binding.confirmButton.setOnClickListener(v -> {
            FragmentKt.setFragmentResult(this, "select_color", BundleKt.bundleOf(
                    TuplesKt.to("selected_color", selectedColor),
                    TuplesKt.to("color_type", colorType.name())
            ));
            ShapeStateHolder holder = ShapeStateHolder.INSTANCE;
            Objects.toString(colorType);
            dismiss();
        });
    }

    private void updateColors() {
        int surfaceColor = new ThemeColors(requireContext()).getSurfaceColor();
        int backgroundColor = new ThemeColors(requireContext()).getPaletteBackgroundColor();
        binding.getRoot().setBackgroundTintList(ColorStateList.valueOf(surfaceColor));

        // Only the foreground palette gets a tint; for a background target the palette keeps the
        // tint from its layout.
        if (colorType == ColorTarget.BARCODE_FOREGROUND) {
            binding.colorPalette.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
