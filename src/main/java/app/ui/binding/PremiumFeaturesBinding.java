/*
 * Binds a premium features panel whose root is a LinearLayout, giving typed access to three
 * feature rows and one button. bind looks up the rows, casts the root and then looks up the
 * button. It builds the object only if all of them are found and otherwise throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.beltalia.michael.qrtools.R;

public final class PremiumFeaturesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coloredBarcodesFeature;

  @NonNull
  public final LinearLayout noAdsFeature;

  @NonNull
  public final LinearLayout supportAppDevelopmentFeature;

  /**
   * The same object as the private rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton showAllFeaturesButton;

  private PremiumFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coloredBarcodesFeature, @NonNull LinearLayout noAdsFeature,
      @NonNull LinearLayout supportAppDevelopmentFeature, @NonNull LinearLayout root,
      @NonNull MaterialButton showAllFeaturesButton) {
    this.rootView = rootView;
    this.coloredBarcodesFeature = coloredBarcodesFeature;
    this.noAdsFeature = noAdsFeature;
    this.supportAppDevelopmentFeature = supportAppDevelopmentFeature;
    this.root = root;
    this.showAllFeaturesButton = showAllFeaturesButton;
  }

  @NonNull
  public static PremiumFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feature_colored_barcodes;
      LinearLayout coloredBarcodesFeature = ViewBindings.findChildViewById(rootView, id);
      if (coloredBarcodesFeature == null) {
        break missingId;
      }

      id = R.id.feature_no_ads;
      LinearLayout noAdsFeature = ViewBindings.findChildViewById(rootView, id);
      if (noAdsFeature == null) {
        break missingId;
      }

      id = R.id.feature_support_app_development;
      LinearLayout supportAppDevelopmentFeature = ViewBindings.findChildViewById(rootView, id);
      if (supportAppDevelopmentFeature == null) {
        break missingId;
      }

      // The cast sits between the lookups. A missing feature row is reported by its id before a
      // wrong root type can raise ClassCastException, while the button is checked only after the
      // cast succeeds.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.show_all_features_button;
      MaterialButton showAllFeaturesButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllFeaturesButton == null) {
        break missingId;
      }

      return new PremiumFeaturesBinding((LinearLayout) rootView, coloredBarcodesFeature,
          noAdsFeature, supportAppDevelopmentFeature, root, showAllFeaturesButton);
    }
    // id still holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
