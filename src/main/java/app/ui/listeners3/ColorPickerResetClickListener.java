package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.ColorPickerBottomSheet;

/**
 * Click listener tied to one color picker sheet; it forwards the click and view to onResetClick.
 */
public final class ColorPickerResetClickListener implements View.OnClickListener {
    public final ColorPickerBottomSheet bottomSheet;

    public ColorPickerResetClickListener(ColorPickerBottomSheet colorPickerBottomSheet) {
        this.bottomSheet = colorPickerBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onResetClick(view);
    }
}
