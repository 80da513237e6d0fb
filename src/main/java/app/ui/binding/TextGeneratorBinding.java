/*
 * Ties R.layout.fragment_generator_text to typed fields for its views, all under a LinearLayout
 * root. These are an ad view, help and random-content image buttons, clear and paste chips, a
 * content text input, a help text, two guidelines, a barrier and a ConstraintLayout container.
 * inflate creates the tree and delegates to bind. bind looks up all twelve ids in order and throws
 * a NullPointerException naming the first one it cannot find. Only a complete set of views reaches
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

public final class TextGeneratorBinding {
  /**
   * Root LinearLayout; textContentContainer is a separate ConstraintLayout found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ad view is only looked up and stored; nothing in this class loads or configures an ad.
   */
  @NonNull
  public final AdView adView;

  /**
   * Barrier and guidelines are ConstraintLayout helpers that only position other views, yet bind
   * treats them as required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier chipsBarrier;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageButton randomContentButton;

  @NonNull
  public final Chip clearChip;

  @NonNull
  public final Chip pasteChip;

  @NonNull
  public final TextInputLayout contentInputLayout;

  @NonNull
  public final TextInputEditText contentTextField;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ConstraintLayout textContentContainer;

  /**
   * Private; bind supplies every argument after checking it for null.
   */
  private TextGeneratorBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull Barrier chipsBarrier, @NonNull ImageButton helpButton,
      @NonNull ImageButton randomContentButton, @NonNull Chip clearChip, @NonNull Chip pasteChip,
      @NonNull TextInputLayout contentInputLayout, @NonNull TextInputEditText contentTextField,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView helpText, @NonNull ConstraintLayout textContentContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.chipsBarrier = chipsBarrier;
    this.helpButton = helpButton;
    this.randomContentButton = randomContentButton;
    this.clearChip = clearChip;
    this.pasteChip = pasteChip;
    this.contentInputLayout = contentInputLayout;
    this.contentTextField = contentTextField;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.helpText = helpText;
    this.textContentContainer = textContentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static TextGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the code below decides whether to add it; parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_generator_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextGeneratorBinding bind(@NonNull View rootView) {
    // Id of the current lookup, read by the failure path below the block.
    int id;
    // A null result breaks out to the failure path; the return inside the block is reached only
    // when all views exist.
    missingId: {
      // Because ad_view_generator is checked first, a layout missing both the ad view and
      // help_text reports only ad_view_generator.
      id = R.id.ad_view_generator;
      AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.barrier_chips;
      Barrier chipsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (chipsBarrier == null) {
        break missingId;
      }

      id = R.id.button_help;
      ImageButton helpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.button_random_content;
      ImageButton randomContentButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (randomContentButton == null) {
        break missingId;
      }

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

      id = R.id.content_input_layout;
      TextInputLayout contentInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentInputLayout == null) {
        break missingId;
      }

      id = R.id.content_text_field;
      TextInputEditText contentTextField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (contentTextField == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.text_content_container;
      ConstraintLayout textContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContentContainer == null) {
        break missingId;
      }

      // Two ImageButtons, two Chips and two Guidelines sit next to each other in the argument
      // list, so swapped pairs compile unnoticed; follow the constructor's order.
      return new TextGeneratorBinding((LinearLayout) rootView, adView, chipsBarrier, helpButton,
          randomContentButton, clearChip, pasteChip, contentInputLayout, contentTextField,
          guidelineEnd, guidelineStart, helpText, textContentContainer);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
