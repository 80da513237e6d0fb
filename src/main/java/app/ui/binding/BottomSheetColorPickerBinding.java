/*
 * Wraps the color picker bottom sheet layout, exposing its buttons, color-type toggle group,
 * palette and scroll view as final fields. inflate creates the tree without attaching it, adds it
 * to the parent only when asked, then passes the root to bind. bind checks seven IDs in a fixed
 * order and stops at the first absent one, reporting its resource name in a NullPointerException.
 * When bind returns, each looked-up view is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.qrtools.R;
import com.thebluealliance.spectrum.SpectrumPalette;

/**
 * ViewBinding for {@code R.layout.bottom_sheet_color_picker}.
 */
public final class BottomSheetColorPickerBinding {
  /**
   * Same object as rootLayout, returned by getRoot.
   */
  private final LinearLayout rootView;

  public final MaterialButton applyButton;

  public final MaterialButton backgroundColorButton;

  public final MaterialButton codeColorButton;

  /**
   * The two color buttons are looked up on their own, so bind does not check that they sit inside
   * this group.
   */
  public final MaterialButtonToggleGroup colorTypeToggleGroup;

  public final NestedScrollView nestedScrollView;

  public final SpectrumPalette palette;

  public final ImageButton resetAllButton;

  public final LinearLayout rootLayout;

  private BottomSheetColorPickerBinding(LinearLayout rootView,
      MaterialButton applyButton, MaterialButton backgroundColorButton,
      MaterialButton codeColorButton,
      MaterialButtonToggleGroup colorTypeToggleGroup,
      NestedScrollView nestedScrollView, SpectrumPalette palette,
      ImageButton resetAllButton, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backgroundColorButton = backgroundColorButton;
    this.codeColorButton = codeColorButton;
    this.colorTypeToggleGroup = colorTypeToggleGroup;
    this.nestedScrollView = nestedScrollView;
    this.palette = palette;
    this.resetAllButton = resetAllButton;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetColorPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the new tree detached while still using the parent for layout params; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bottom_sheet_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetColorPickerBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still set to the ID that failed, so the message below names
    // only the first missing view in lookup order.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.background_color_toggle_button;
      MaterialButton backgroundColorButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorButton == null) {
        break missingId;
      }

      id = R.id.code_color_toggle_button;
      MaterialButton codeColorButton = ViewBindings.findChildViewById(rootView, id);
      if (codeColorButton == null) {
        break missingId;
      }

      id = R.id.color_type_toggle_button_group;
      MaterialButtonToggleGroup colorTypeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorTypeToggleGroup == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.palette;
      SpectrumPalette palette = ViewBindings.findChildViewById(rootView, id);
      if (palette == null) {
        break missingId;
      }

      id = R.id.reset_all_button;
      ImageButton resetAllButton = ViewBindings.findChildViewById(rootView, id);
      if (resetAllButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new BottomSheetColorPickerBinding((LinearLayout) rootView, applyButton,
          backgroundColorButton, codeColorButton, colorTypeToggleGroup, nestedScrollView, palette,
          resetAllButton, rootLayout);
    }
    // For example, if apply_button and background_color_toggle_button resolve but
    // code_color_toggle_button does not, id holds that third ID here and getResourceName yields
    // its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
