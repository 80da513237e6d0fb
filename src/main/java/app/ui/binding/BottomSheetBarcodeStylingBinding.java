/*
 * Wraps the bottom_sheet_barcode_styling layout in one object whose public final fields point at
 * its logo buttons, colour rows, shape chips, radius and padding sliders, preview image and reset
 * buttons. inflate builds the view tree and passes its root to bind. bind looks up each required
 * view by ID under that root in a fixed order, stopping at the first one that is absent and
 * throwing with that ID's resource name. Once every lookup succeeds, bind passes the views to the
 * private constructor, which stores them once, and callers then read the fields or getRoot.
 * Nothing is shared between instances, and no field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.beltalia.michael.qrtools.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final and non-null once construction succeeds, so code holding a binding can use
 * any view without null checks.
 */
public final class BottomSheetBarcodeStylingBinding {
  /**
   * Holds the same LinearLayout instance as rootLayout, since bind casts one root view and passes
   * it for both; it is private and read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addLogoButton;

  @NonNull
  public final MaterialButton applyStylingButton;

  @NonNull
  public final ImageView backgroundColorIcon;

  /**
   * Each of these views is found by its own ID anywhere under the root, so nothing in this class
   * ties a header, group, controller or slider to the container whose name it shares.
   */
  @NonNull
  public final ConstraintLayout backgroundContainer;

  /**
   * A ConstraintLayout Group is itself a View subclass, which is why it can be looked up and
   * stored like the other views here.
   */
  @NonNull
  public final Group backgroundContent;

  @NonNull
  public final ImageView backgroundContentController;

  @NonNull
  public final TextView backgroundHeader;

  @NonNull
  public final Slider backgroundShapeSlider;

  /**
   * The chip fields that follow are looked up separately from this ChipGroup, so the binding does
   * not itself guarantee the chips sit inside it.
   */
  @NonNull
  public final ChipGroup ballFrameShapeChipGroup;

  @NonNull
  public final Chip ballFrameShapeCircleChip;

  @NonNull
  public final ConstraintLayout ballFrameShapeContainer;

  @NonNull
  public final Group ballFrameShapeContent;

  @NonNull
  public final ImageView ballFrameShapeContentController;

  @NonNull
  public final Chip ballFrameShapeDefaultChip;

  @NonNull
  public final TextView ballFrameShapeHeader;

  @NonNull
  public final Chip ballFrameShapeRoundedChip;

  @NonNull
  public final Slider ballRadiusSlider;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final ImageView codeColorIcon;

  @NonNull
  public final TextView colorTypeBackground;

  @NonNull
  public final LinearLayout colorTypeBackgroundContainer;

  @NonNull
  public final TextView colorTypeCode;

  @NonNull
  public final LinearLayout colorTypeCodeContainer;

  @NonNull
  public final Slider dotRadiusSlider;

  /**
   * The dot shape set has one more chip than the ball frame set: default, circle, rounded and
   * star, against default, circle and rounded.
   */
  @NonNull
  public final ChipGroup dotShapeChipGroup;

  @NonNull
  public final Chip dotShapeCircleChip;

  @NonNull
  public final ConstraintLayout dotShapeContainer;

  @NonNull
  public final Group dotShapeContent;

  @NonNull
  public final ImageView dotShapeContentController;

  @NonNull
  public final Chip dotShapeDefaultChip;

  @NonNull
  public final TextView dotShapeHeader;

  @NonNull
  public final Chip dotShapeRoundedChip;

  @NonNull
  public final Chip dotShapeStarChip;

  @NonNull
  public final Slider frameRadiusSlider;

  /**
   * Unlike the other fields, this ID uses camel case, so its field name is identical to the
   * resource name rather than converted from snake case.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout paddingContainer;

  @NonNull
  public final TextView paddingHeader;

  @NonNull
  public final Slider paddingSlider;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final MaterialButton removeLogoButton;

  /**
   * The reset fields are plain ImageButtons, unlike the MaterialButtons used for the logo and
   * apply actions, so a layout change to another button type must be matched here and in bind.
   */
  @NonNull
  public final ImageButton resetAllButton;

  @NonNull
  public final ImageButton resetBackgroundShapeButton;

  @NonNull
  public final ImageButton resetBallRadiusButton;

  @NonNull
  public final ImageButton resetDotRadiusButton;

  @NonNull
  public final ImageButton resetFrameRadiusButton;

  @NonNull
  public final ImageButton resetPaddingButton;

  /**
   * Not found by ID like the others; bind fills it by casting the root view, so it is the very
   * object returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Arguments are positional and many share a type, for example six ImageButtons in a row, so
   * swapping two of the same type still compiles but wires the wrong view to a field; the call in
   * bind must keep this exact order. No checks run here, since bind has already rejected every
   * missing view.
   */
  private BottomSheetBarcodeStylingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addLogoButton, @NonNull MaterialButton applyStylingButton,
      @NonNull ImageView backgroundColorIcon, @NonNull ConstraintLayout backgroundContainer,
      @NonNull Group backgroundContent, @NonNull ImageView backgroundContentController,
      @NonNull TextView backgroundHeader, @NonNull Slider backgroundShapeSlider,
      @NonNull ChipGroup ballFrameShapeChipGroup, @NonNull Chip ballFrameShapeCircleChip,
      @NonNull ConstraintLayout ballFrameShapeContainer, @NonNull Group ballFrameShapeContent,
      @NonNull ImageView ballFrameShapeContentController, @NonNull Chip ballFrameShapeDefaultChip,
      @NonNull TextView ballFrameShapeHeader, @NonNull Chip ballFrameShapeRoundedChip,
      @NonNull Slider ballRadiusSlider, @NonNull ImageView barcodeImage,
      @NonNull TextView bottomSheetTitle, @NonNull ImageView codeColorIcon,
      @NonNull TextView colorTypeBackground, @NonNull LinearLayout colorTypeBackgroundContainer,
      @NonNull TextView colorTypeCode, @NonNull LinearLayout colorTypeCodeContainer,
      @NonNull Slider dotRadiusSlider, @NonNull ChipGroup dotShapeChipGroup,
      @NonNull Chip dotShapeCircleChip, @NonNull ConstraintLayout dotShapeContainer,
      @NonNull Group dotShapeContent, @NonNull ImageView dotShapeContentController,
      @NonNull Chip dotShapeDefaultChip, @NonNull TextView dotShapeHeader,
      @NonNull Chip dotShapeRoundedChip, @NonNull Chip dotShapeStarChip,
      @NonNull Slider frameRadiusSlider, @NonNull LinearLayout linearLayout2,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout paddingContainer,
      @NonNull TextView paddingHeader, @NonNull Slider paddingSlider,
      @NonNull ConstraintLayout previewContainer, @NonNull MaterialButton removeLogoButton,
      @NonNull ImageButton resetAllButton, @NonNull ImageButton resetBackgroundShapeButton,
      @NonNull ImageButton resetBallRadiusButton, @NonNull ImageButton resetDotRadiusButton,
      @NonNull ImageButton resetFrameRadiusButton, @NonNull ImageButton resetPaddingButton,
      @NonNull LinearLayout rootLayout) {
    // This assignment and the one to rootLayout at the end receive the same instance.
    this.rootView = rootView;
    this.addLogoButton = addLogoButton;
    this.applyStylingButton = applyStylingButton;
    this.backgroundColorIcon = backgroundColorIcon;
    this.backgroundContainer = backgroundContainer;
    this.backgroundContent = backgroundContent;
    this.backgroundContentController = backgroundContentController;
    this.backgroundHeader = backgroundHeader;
    this.backgroundShapeSlider = backgroundShapeSlider;
    this.ballFrameShapeChipGroup = ballFrameShapeChipGroup;
    this.ballFrameShapeCircleChip = ballFrameShapeCircleChip;
    this.ballFrameShapeContainer = ballFrameShapeContainer;
    this.ballFrameShapeContent = ballFrameShapeContent;
    this.ballFrameShapeContentController = ballFrameShapeContentController;
    this.ballFrameShapeDefaultChip = ballFrameShapeDefaultChip;
    this.ballFrameShapeHeader = ballFrameShapeHeader;
    this.ballFrameShapeRoundedChip = ballFrameShapeRoundedChip;
    this.ballRadiusSlider = ballRadiusSlider;
    this.barcodeImage = barcodeImage;
    this.bottomSheetTitle = bottomSheetTitle;
    this.codeColorIcon = codeColorIcon;
    this.colorTypeBackground = colorTypeBackground;
    this.colorTypeBackgroundContainer = colorTypeBackgroundContainer;
    this.colorTypeCode = colorTypeCode;
    this.colorTypeCodeContainer = colorTypeCodeContainer;
    this.dotRadiusSlider = dotRadiusSlider;
    this.dotShapeChipGroup = dotShapeChipGroup;
    this.dotShapeCircleChip = dotShapeCircleChip;
    this.dotShapeContainer = dotShapeContainer;
    this.dotShapeContent = dotShapeContent;
    this.dotShapeContentController = dotShapeContentController;
    this.dotShapeDefaultChip = dotShapeDefaultChip;
    this.dotShapeHeader = dotShapeHeader;
    this.dotShapeRoundedChip = dotShapeRoundedChip;
    this.dotShapeStarChip = dotShapeStarChip;
    this.frameRadiusSlider = frameRadiusSlider;
    this.linearLayout2 = linearLayout2;
    this.nestedScrollView = nestedScrollView;
    this.paddingContainer = paddingContainer;
    this.paddingHeader = paddingHeader;
    this.paddingSlider = paddingSlider;
    this.previewContainer = previewContainer;
    this.removeLogoButton = removeLogoButton;
    this.resetAllButton = resetAllButton;
    this.resetBackgroundShapeButton = resetBackgroundShapeButton;
    this.resetBallRadiusButton = resetBallRadiusButton;
    this.resetDotRadiusButton = resetDotRadiusButton;
    this.resetFrameRadiusButton = resetFrameRadiusButton;
    this.resetPaddingButton = resetPaddingButton;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns the LinearLayout root of the inflated or bound layout, the same instance as
   * rootLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, or the addView call
   * throws. When parent is given but attachToParent is false, it still matters because
   * LayoutInflater uses it to create layout params for the new root.
   */
  @NonNull
  public static BottomSheetBarcodeStylingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view as the layout's own root.
    // With true, LayoutInflater would return parent instead, and bind would then search the wrong
    // tree and cast parent to LinearLayout.
    View root = inflater.inflate(R.layout.bottom_sheet_barcode_styling, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the root carries the layout params from parent when it
      // joins it.
      parent.addView(root);
    }
    // Any missing view surfaces here as the NullPointerException thrown by bind, after the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a LinearLayout, or the cast near the end throws
   * ClassCastException, and every required ID must resolve under it, or a NullPointerException
   * names the first missing one. A view found with the right ID but the wrong class also fails,
   * with a ClassCastException at its assignment, because the lookup's generic return type is
   * inferred from the variable.
   */
  @NonNull
  public static BottomSheetBarcodeStylingBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that failed and the
    // error message can name it.
    int id;
    // A labeled block lets any failed lookup jump straight past the constructor call to the throw
    // at the end, avoiding deep nesting or repeated throw statements.
    missingId: {
      // findChildViewById searches only the descendants of rootView, returning null when none
      // matches or when rootView is not a ViewGroup; the root's own view is therefore never
      // matched here, which is why rootLayout comes from a cast instead.
      id = R.id.add_logo_button;
      MaterialButton addLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (addLogoButton == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first miss wins: if add_logo_button is present but
      // apply_styling_button is absent, id holds R.id.apply_styling_button at the break and later
      // IDs are never tried.
      id = R.id.apply_styling_button;
      MaterialButton applyStylingButton = ViewBindings.findChildViewById(rootView, id);
      if (applyStylingButton == null) {
        break missingId;
      }

      id = R.id.background_color_icon;
      ImageView backgroundColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorIcon == null) {
        break missingId;
      }

      id = R.id.background_container;
      ConstraintLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // The Group is found like any ordinary child, since it is a View in the hierarchy; its
      // referenced views are not checked here.
      id = R.id.background_content;
      Group backgroundContent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContent == null) {
        break missingId;
      }

      id = R.id.background_content_controller;
      ImageView backgroundContentController = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContentController == null) {
        break missingId;
      }

      id = R.id.background_header;
      TextView backgroundHeader = ViewBindings.findChildViewById(rootView, id);
      if (backgroundHeader == null) {
        break missingId;
      }

      id = R.id.background_shape_slider;
      Slider backgroundShapeSlider = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShapeSlider == null) {
        break missingId;
      }

      // Looked up independently of the three ball frame chips after it, so removing a chip from
      // inside the group in the layout fails only at that chip's own lookup.
      id = R.id.ball_frame_shape_chip_group;
      ChipGroup ballFrameShapeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeChipGroup == null) {
        break missingId;
      }

      id = R.id.ball_frame_shape_circle_chip;
      Chip ballFrameShapeCircleChip = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeCircleChip == null) {
        break missingId;
      }

      id = R.id.ball_frame_shape_container;
      ConstraintLayout ballFrameShapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeContainer == null) {
        break missingId;
      }

      id = R.id.ball_frame_shape_content;
      Group ballFrameShapeContent = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeContent == null) {
        break missingId;
      }

      id = R.id.ball_frame_shape_content_controller;
      ImageView ballFrameShapeContentController = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeContentController == null) {
        break missingId;
      }

      id = R.id.ball_frame_shape_default_chip;
      Chip ballFrameShapeDefaultChip = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeDefaultChip == null) {
        break missingId;
      }

      id = R.id.ball_frame_shape_header;
      TextView ballFrameShapeHeader = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeHeader == null) {
        break missingId;
      }

      id = R.id.ball_frame_shape_rounded_chip;
      Chip ballFrameShapeRoundedChip = ViewBindings.findChildViewById(rootView, id);
      if (ballFrameShapeRoundedChip == null) {
        break missingId;
      }

      id = R.id.ball_radius_slider;
      Slider ballRadiusSlider = ViewBindings.findChildViewById(rootView, id);
      if (ballRadiusSlider == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.code_color_icon;
      ImageView codeColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeColorIcon == null) {
        break missingId;
      }

      id = R.id.color_type_background;
      TextView colorTypeBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorTypeBackground == null) {
        break missingId;
      }

      id = R.id.color_type_background_container;
      LinearLayout colorTypeBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorTypeBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.color_type_code;
      TextView colorTypeCode = ViewBindings.findChildViewById(rootView, id);
      if (colorTypeCode == null) {
        break missingId;
      }

      id = R.id.color_type_code_container;
      LinearLayout colorTypeCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorTypeCodeContainer == null) {
        break missingId;
      }

      // From here the checks move on to the dot shape section; a slider that exists under a
      // different ID is still reported as missing, since only the ID is matched.
      id = R.id.dot_radius_slider;
      Slider dotRadiusSlider = ViewBindings.findChildViewById(rootView, id);
      if (dotRadiusSlider == null) {
        break missingId;
      }

      id = R.id.dot_shape_chip_group;
      ChipGroup dotShapeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeChipGroup == null) {
        break missingId;
      }

      id = R.id.dot_shape_circle_chip;
      Chip dotShapeCircleChip = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeCircleChip == null) {
        break missingId;
      }

      id = R.id.dot_shape_container;
      ConstraintLayout dotShapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeContainer == null) {
        break missingId;
      }

      id = R.id.dot_shape_content;
      Group dotShapeContent = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeContent == null) {
        break missingId;
      }

      id = R.id.dot_shape_content_controller;
      ImageView dotShapeContentController = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeContentController == null) {
        break missingId;
      }

      id = R.id.dot_shape_default_chip;
      Chip dotShapeDefaultChip = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeDefaultChip == null) {
        break missingId;
      }

      id = R.id.dot_shape_header;
      TextView dotShapeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeHeader == null) {
        break missingId;
      }

      id = R.id.dot_shape_rounded_chip;
      Chip dotShapeRoundedChip = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeRoundedChip == null) {
        break missingId;
      }

      id = R.id.dot_shape_star_chip;
      Chip dotShapeStarChip = ViewBindings.findChildViewById(rootView, id);
      if (dotShapeStarChip == null) {
        break missingId;
      }

      id = R.id.frame_radius_slider;
      Slider frameRadiusSlider = ViewBindings.findChildViewById(rootView, id);
      if (frameRadiusSlider == null) {
        break missingId;
      }

      // The camel-case resource name is used exactly as declared in the layout, so renaming it
      // there requires the same change here and in the field.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.padding_container;
      ConstraintLayout paddingContainer = ViewBindings.findChildViewById(rootView, id);
      if (paddingContainer == null) {
        break missingId;
      }

      id = R.id.padding_header;
      TextView paddingHeader = ViewBindings.findChildViewById(rootView, id);
      if (paddingHeader == null) {
        break missingId;
      }

      id = R.id.padding_slider;
      Slider paddingSlider = ViewBindings.findChildViewById(rootView, id);
      if (paddingSlider == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.remove_logo_button;
      MaterialButton removeLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (removeLogoButton == null) {
        break missingId;
      }

      // Each reset button must be an ImageButton, or its assignment throws ClassCastException
      // rather than reaching the missing-ID path.
      id = R.id.reset_all_button;
      ImageButton resetAllButton = ViewBindings.findChildViewById(rootView, id);
      if (resetAllButton == null) {
        break missingId;
      }

      id = R.id.reset_background_shape_button;
      ImageButton resetBackgroundShapeButton = ViewBindings.findChildViewById(rootView, id);
      if (resetBackgroundShapeButton == null) {
        break missingId;
      }

      id = R.id.reset_ball_radius_button;
      ImageButton resetBallRadiusButton = ViewBindings.findChildViewById(rootView, id);
      if (resetBallRadiusButton == null) {
        break missingId;
      }

      id = R.id.reset_dot_radius_button;
      ImageButton resetDotRadiusButton = ViewBindings.findChildViewById(rootView, id);
      if (resetDotRadiusButton == null) {
        break missingId;
      }

      id = R.id.reset_frame_radius_button;
      ImageButton resetFrameRadiusButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFrameRadiusButton == null) {
        break missingId;
      }

      // Last lookup; reaching the cast below means every required child was found.
      id = R.id.reset_padding_button;
      ImageButton resetPaddingButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPaddingButton == null) {
        break missingId;
      }

      // Casting the root here, after all lookups, means a root of the wrong type is only reported
      // once every child lookup has succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Both the first argument and the last, rootLayout, come from the same cast root; the
      // remaining arguments must follow the constructor's parameter order exactly.
      return new BottomSheetBarcodeStylingBinding((LinearLayout) rootView, addLogoButton,
          applyStylingButton, backgroundColorIcon, backgroundContainer, backgroundContent,
          backgroundContentController, backgroundHeader, backgroundShapeSlider,
          ballFrameShapeChipGroup, ballFrameShapeCircleChip, ballFrameShapeContainer,
          ballFrameShapeContent, ballFrameShapeContentController, ballFrameShapeDefaultChip,
          ballFrameShapeHeader, ballFrameShapeRoundedChip, ballRadiusSlider, barcodeImage,
          bottomSheetTitle, codeColorIcon, colorTypeBackground, colorTypeBackgroundContainer,
          colorTypeCode, colorTypeCodeContainer, dotRadiusSlider, dotShapeChipGroup,
          dotShapeCircleChip, dotShapeContainer, dotShapeContent, dotShapeContentController,
          dotShapeDefaultChip, dotShapeHeader, dotShapeRoundedChip, dotShapeStarChip,
          frameRadiusSlider, linearLayout2, nestedScrollView, paddingContainer, paddingHeader,
          paddingSlider, previewContainer, removeLogoButton, resetAllButton,
          resetBackgroundShapeButton, resetBallRadiusButton, resetDotRadiusButton,
          resetFrameRadiusButton, resetPaddingButton, rootLayout);
    }
    // Reached only through a break, so id is one of the R.id values above and the resource exists;
    // getResourceName gives the full package:type/entry name, which is more useful in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it passes out of both bind and inflate without being declared;
    // callers that want to recover must catch NullPointerException explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
