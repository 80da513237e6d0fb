/*
 * Provides typed references to the views of R.layout.fragment_generator_vcard beneath a
 * LinearLayout root: a select-contact button, three image views, a nested LinearLayout and eight
 * text views. inflate builds the tree and calls bind. bind resolves the thirteen ids in order and
 * throws a NullPointerException naming the first one missing. Otherwise it passes all views to the
 * private constructor. Fields are final and no other state exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

public final class VcardGeneratorBinding {
  /**
   * Outer root; selectedContactLayout is a different LinearLayout found beneath it, not an alias
   * of this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final MaterialButton selectContactButton;

  /**
   * Three separate image views are bound, each with its own id, and bind requires all three to be
   * present in the layout.
   */
  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final ImageView contactImageAvatar;

  /**
   * Typed as ShapeableImageView, so the view with id contact_image_shapeable must be that class or
   * bind fails at the cast.
   */
  @NonNull
  public final ShapeableImageView contactImageShapeable;

  @NonNull
  public final TextView contactNameText;

  /**
   * Primary and secondary emails and phone numbers each have their own required text view.
   */
  @NonNull
  public final TextView emailPrimaryText;

  @NonNull
  public final TextView emailSecondaryText;

  @NonNull
  public final LinearLayout selectedContactLayout;

  @NonNull
  public final TextView organizationText;

  @NonNull
  public final TextView phoneNumberPrimaryText;

  @NonNull
  public final TextView phoneNumberSecondaryText;

  @NonNull
  public final TextView websiteText;

  /**
   * Private; reached only from bind with null-checked views.
   */
  private VcardGeneratorBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull MaterialButton selectContactButton, @NonNull ImageView contactImage,
      @NonNull ImageView contactImageAvatar,
      @NonNull ShapeableImageView contactImageShapeable, @NonNull TextView contactNameText,
      @NonNull TextView emailPrimaryText, @NonNull TextView emailSecondaryText,
      @NonNull LinearLayout selectedContactLayout, @NonNull TextView organizationText,
      @NonNull TextView phoneNumberPrimaryText, @NonNull TextView phoneNumberSecondaryText,
      @NonNull TextView websiteText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.selectContactButton = selectContactButton;
    this.contactImage = contactImage;
    this.contactImageAvatar = contactImageAvatar;
    this.contactImageShapeable = contactImageShapeable;
    this.contactNameText = contactNameText;
    this.emailPrimaryText = emailPrimaryText;
    this.emailSecondaryText = emailSecondaryText;
    this.selectedContactLayout = selectedContactLayout;
    this.organizationText = organizationText;
    this.phoneNumberPrimaryText = phoneNumberPrimaryText;
    this.phoneNumberSecondaryText = phoneNumberSecondaryText;
    this.websiteText = websiteText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static VcardGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; parent, if any, only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_generator_vcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VcardGeneratorBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the failure message.
    int id;
    // Breaking from this block skips the return, so the statements after it run only when a view
    // is missing.
    missingId: {
      // With both address and website absent, only address is reported, since it is looked up
      // first.
      id = R.id.address;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.button_select_contact;
      MaterialButton selectContactButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectContactButton == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_image_avatar;
      ImageView contactImageAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactImageAvatar == null) {
        break missingId;
      }

      id = R.id.contact_image_shapeable;
      ShapeableImageView contactImageShapeable = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactImageShapeable == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.email_primary;
      TextView emailPrimaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailPrimaryText == null) {
        break missingId;
      }

      id = R.id.email_secondary;
      TextView emailSecondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailSecondaryText == null) {
        break missingId;
      }

      id = R.id.layout_selected_contact;
      LinearLayout selectedContactLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedContactLayout == null) {
        break missingId;
      }

      id = R.id.organization;
      TextView organizationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (organizationText == null) {
        break missingId;
      }

      id = R.id.phone_number_primary;
      TextView phoneNumberPrimaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberPrimaryText == null) {
        break missingId;
      }

      id = R.id.phone_number_secondary;
      TextView phoneNumberSecondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberSecondaryText == null) {
        break missingId;
      }

      id = R.id.website;
      TextView websiteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      // Many arguments share the type TextView or ImageView, so a misordered call still compiles;
      // keep it aligned with the constructor's parameters.
      return new VcardGeneratorBinding((LinearLayout) rootView, addressText, selectContactButton,
          contactImage, contactImageAvatar, contactImageShapeable, contactNameText, emailPrimaryText,
          emailSecondaryText, selectedContactLayout, organizationText, phoneNumberPrimaryText,
          phoneNumberSecondaryText, websiteText);
    }
    // Resolves the failed id to its resource name; an id unknown to the resources would throw
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
