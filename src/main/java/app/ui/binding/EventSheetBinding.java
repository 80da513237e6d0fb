/*
 * Gives typed access to the views of R.layout.bottom_sheet_event: eight text views, a save button,
 * a chip and a scroll view beneath a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind resolves each id in order and throws a NullPointerException naming the first one
 * absent; success ends in the private constructor storing every reference. No other state is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

public final class EventSheetBinding {
  /**
   * Root LinearLayout; bind assigns the same object to sheetLayout, so both fields refer to one
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are non-null once bind returns, since it never constructs a binding
   * with a missing child.
   */
  @NonNull
  public final TextView allDayText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Chip barcodeTypeChip;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView timeEndText;

  @NonNull
  public final TextView timeStartText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout sheetLayout;

  /**
   * Reachable only through bind, which has already null-checked every argument.
   */
  private EventSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView allDayText,
      @NonNull MaterialButton saveButton, @NonNull Chip barcodeTypeChip,
      @NonNull TextView descriptionText, @NonNull TextView endDateText,
      @NonNull TextView locationText, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView startDateText, @NonNull TextView timeEndText,
      @NonNull TextView timeStartText, @NonNull TextView titleText,
      @NonNull LinearLayout sheetLayout) {
    this.rootView = rootView;
    this.allDayText = allDayText;
    this.saveButton = saveButton;
    this.barcodeTypeChip = barcodeTypeChip;
    this.descriptionText = descriptionText;
    this.endDateText = endDateText;
    this.locationText = locationText;
    this.nestedScrollView = nestedScrollView;
    this.startDateText = startDateText;
    this.timeEndText = timeEndText;
    this.timeStartText = timeStartText;
    this.titleText = titleText;
    this.sheetLayout = sheetLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent combined with attachToParent true fails at parent.addView.
   */
  @NonNull
  public static EventSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only provides the root's layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSheetBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it names the missing view.
    int id;
    // Breaking out of this block skips the return, so the code after it handles only a failed
    // lookup.
    missingId: {
      // If all_day and title were both missing, only all_day would be reported, since lookups stop
      // at the first null.
      id = R.id.all_day;
      TextView allDayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allDayText == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type;
      Chip barcodeTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (barcodeTypeChip == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.location;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The filter sheet uses the same id name, but the lookup searches only beneath this
      // rootView, so the two layouts do not interfere.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEndText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeEndText == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextView timeStartText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeStartText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // sheetLayout is the root itself, not a looked-up child.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      // Several TextView arguments sit in a row, so a reordering compiles silently; match the
      // constructor's parameter order.
      return new EventSheetBinding((LinearLayout) rootView, allDayText, saveButton, barcodeTypeChip,
          descriptionText, endDateText, locationText, nestedScrollView, startDateText, timeEndText,
          timeStartText, titleText, sheetLayout);
    }
    // Builds the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
