/*
 * Wraps the phone generator layout, exposing the phone number input, its layout and container, the
 * header and the select-contact button as final fields. inflate builds the tree detached, attaches
 * it only on request, and passes the root to bind, which checks five IDs in order and throws
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.qrtools.R;

/**
 * ViewBinding for {@code R.layout.fragment_generator_phone}.
 */
public final class FragmentGeneratorPhoneBinding {
  /**
   * No public field duplicates the root here, so getRoot is the only way to reach it.
   */
  private final LinearLayout rootView;

  public final MaterialButton selectContactButton;

  public final TextView phoneHeader;

  public final LinearLayout phoneNumberContainer;

  public final TextInputLayout phoneNumberInputLayout;

  public final TextInputEditText phoneNumberInput;

  private FragmentGeneratorPhoneBinding(LinearLayout rootView,
      MaterialButton selectContactButton, TextView phoneHeader,
      LinearLayout phoneNumberContainer,
      TextInputLayout phoneNumberInputLayout, TextInputEditText phoneNumberInput) {
    this.rootView = rootView;
    this.selectContactButton = selectContactButton;
    this.phoneHeader = phoneHeader;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.phoneNumberInput = phoneNumberInput;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGeneratorPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params without attaching; when attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_generator_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGeneratorPhoneBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still set to the ID that failed, so the message below
    // reports the first missing view in lookup order.
    missingId: {
      id = R.id.button_select_contact;
      MaterialButton selectContactButton = ViewBindings.findChildViewById(rootView, id);
      if (selectContactButton == null) {
        break missingId;
      }

      id = R.id.phone_header;
      TextView phoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeader == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      LinearLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_text_field;
      TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; the cast runs only
      // after all five lookups succeed.
      return new FragmentGeneratorPhoneBinding((LinearLayout) rootView, selectContactButton,
          phoneHeader, phoneNumberContainer, phoneNumberInputLayout, phoneNumberInput);
    }
    // For example, if button_select_contact is missing, id was never reassigned after its first
    // value, so the message names that ID even when later IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
