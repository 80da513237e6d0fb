/*
 * Maps the views of R.layout.fragment_generator_sms onto typed final fields: two text input
 * layouts with their edit fields, two chips, a button, a header text and a ConstraintLayout
 * container, all under a LinearLayout root. inflate produces the tree and calls bind. bind finds
 * each child by id and stops with a NullPointerException naming the first missing one. Otherwise
 * it hands everything to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

public final class SmsGeneratorBinding {
  /**
   * Root LinearLayout; no second field aliases it, and smsContainer is a separate child found by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton selectContactButton;

  @NonNull
  public final Chip clearChip;

  @NonNull
  public final Chip pasteChip;

  @NonNull
  public final TextView eventHeader;

  /**
   * Each input layout and its edit field are bound as two separate required fields; the edit field
   * is looked up by its own id rather than through the layout.
   */
  @NonNull
  public final TextInputLayout messageInputLayout;

  @NonNull
  public final TextInputEditText messageTextField;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberTextField;

  @NonNull
  public final ConstraintLayout smsContainer;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private SmsGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton selectContactButton, @NonNull Chip clearChip,
      @NonNull Chip pasteChip, @NonNull TextView eventHeader,
      @NonNull TextInputLayout messageInputLayout, @NonNull TextInputEditText messageTextField,
      @NonNull TextInputLayout phoneNumberInputLayout,
      @NonNull TextInputEditText phoneNumberTextField,
      @NonNull ConstraintLayout smsContainer) {
    this.rootView = rootView;
    this.selectContactButton = selectContactButton;
    this.clearChip = clearChip;
    this.pasteChip = pasteChip;
    this.eventHeader = eventHeader;
    this.messageInputLayout = messageInputLayout;
    this.messageTextField = messageTextField;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.phoneNumberTextField = phoneNumberTextField;
    this.smsContainer = smsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static SmsGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents automatic attachment; a supplied parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_generator_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsGeneratorBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the failure path can name it.
    int id;
    missingId: {
      id = R.id.button_select_contact;
      MaterialButton selectContactButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectContactButton == null) {
        break missingId;
      }

      // chip_clear and chip_paste share their id names with the text generator layout; lookups
      // search only beneath this rootView, so each binding gets its own chips.
      id = R.id.chip_clear;
      Chip clearChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (clearChip == null) {
        break missingId;
      }

      id = R.id.chip_paste;
      Chip pasteChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (pasteChip == null) {
        break missingId;
      }

      id = R.id.event_header;
      TextView eventHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.message_input_layout;
      TextInputLayout messageInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.message_text_field;
      TextInputEditText messageTextField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (messageTextField == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_text_field;
      TextInputEditText phoneNumberTextField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.sms_container;
      ConstraintLayout smsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      // The two chips and the two input layout and edit field pairs have matching types, so a
      // swapped argument would compile; keep the constructor's order.
      return new SmsGeneratorBinding((LinearLayout) rootView, selectContactButton, clearChip,
          pasteChip, eventHeader, messageInputLayout, messageTextField, phoneNumberInputLayout,
          phoneNumberTextField, smsContainer);
    }
    // Reached only after a break; resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
