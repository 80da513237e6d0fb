/*
 * Holds typed references to every view of the barcode editing screen, whose root is a
 * `CoordinatorLayout`. The app bar is not stored as a plain view: its root is found by id and
 * wrapped in a nested `CollapsingToolbarBinding`, so the toolbar's own views are reached through
 * `appBar`. `inflate` creates the screen and calls `bind`. `bind` walks the ids in a fixed order,
 * casting the root partway through, and throws `NullPointerException` naming the first id it
 * cannot find. A binding is returned only when every lookup succeeded, and callers then read the
 * public final fields or `getRoot`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

public final class EditBarcodeBinding {
    /**
     * Root of the screen, returned by `getRoot`; `coordinatorRoot` refers to the same object.
     */
    private final CoordinatorLayout rootView;

    /**
     * Nested binding built from the view with id `appbar_layout`, giving access to the toolbar's
     * own children rather than to the app bar container alone.
     */
    public final CollapsingToolbarBinding appBar;

    /**
     * Background and foreground colour cards are separate required views, each located through its
     * own id.
     */
    public final MaterialCardView barcodeColorBackground;

    public final MaterialCardView barcodeColorForeground;

    public final TextView barcodeColorHeader;

    public final ImageView barcodeImage;

    public final TextView barcodeShapeHeader;

    public final Chip barcodeTypeChip;

    public final TextView barcodeTypeHeader;

    /**
     * The four image buttons declared here each have their own id, and each must be present for
     * `bind` to succeed.
     */
    public final ImageButton buttonChangeBackgroundColor;

    public final ImageButton buttonChangeColor;

    public final ImageButton buttonChangeForegroundColor;

    public final ImageButton buttonChangeType;

    public final MaterialButton buttonSaveChanges;

    /**
     * Containers that hold the background and foreground colour controls; they are looked up
     * independently of the cards and buttons inside them.
     */
    public final LinearLayout changeBackgroundColorContainer;

    public final LinearLayout changeForegroundColorContainer;

    public final ConstraintLayout colorContainer;

    public final ConstraintLayout contentTypeContainer;

    /**
     * Each text field is paired with its enclosing `TextInputLayout`, and the two are found by
     * different ids.
     */
    public final TextInputLayout descriptionInputLayout;

    public final TextInputEditText descriptionTextField;

    public final TextView expandedAppbarTitle;

    /**
     * The five guidelines are layout helpers, yet `bind` treats them as required: removing any one
     * from the layout makes binding fail.
     */
    public final Guideline guidelineBottom;

    public final Guideline guidelineCenter;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final Guideline guidelineTop;

    public final TextInputLayout nameInputLayout;

    public final TextInputEditText nameTextField;

    public final NestedScrollView nestedScrollView;

    /**
     * Obtained by casting the root, not by an id lookup, so it is the same object as `rootView`.
     */
    public final CoordinatorLayout coordinatorRoot;

    public final TextView styleAppliedLabel;

    public final ImageButton styleButton;

    public final ConstraintLayout styleContainer;

    public final TextView styleNotAppliedLabel;

    /**
     * Found by the `view_root` id, so it is a descendant `LinearLayout`, not the
     * `CoordinatorLayout` root.
     */
    public final LinearLayout viewRoot;

    /**
     * Thirty-five arguments bound by position, many of them sharing a type such as `ImageButton`,
     * `TextView` or `Guideline`. The argument list at the call in `bind` must follow exactly this
     * order, because a swap compiles and assigns views to the wrong fields.
     */
    private EditBarcodeBinding(CoordinatorLayout rootView,
            CollapsingToolbarBinding appBar,
            MaterialCardView barcodeColorBackground,
            MaterialCardView barcodeColorForeground,
            TextView barcodeColorHeader, ImageView barcodeImage,
            TextView barcodeShapeHeader, Chip barcodeTypeChip,
            TextView barcodeTypeHeader,
            ImageButton buttonChangeBackgroundColor, ImageButton buttonChangeColor,
            ImageButton buttonChangeForegroundColor,
            ImageButton buttonChangeType, MaterialButton buttonSaveChanges,
            LinearLayout changeBackgroundColorContainer,
            LinearLayout changeForegroundColorContainer,
            ConstraintLayout colorContainer,
            ConstraintLayout contentTypeContainer,
            TextInputLayout descriptionInputLayout,
            TextInputEditText descriptionTextField,
            TextView expandedAppbarTitle, Guideline guidelineBottom,
            Guideline guidelineCenter, Guideline guidelineEnd,
            Guideline guidelineStart, Guideline guidelineTop,
            TextInputLayout nameInputLayout, TextInputEditText nameTextField,
            NestedScrollView nestedScrollView, CoordinatorLayout coordinatorRoot,
            TextView styleAppliedLabel, ImageButton styleButton,
            ConstraintLayout styleContainer,
            TextView styleNotAppliedLabel, LinearLayout viewRoot) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.barcodeColorBackground = barcodeColorBackground;
        this.barcodeColorForeground = barcodeColorForeground;
        this.barcodeColorHeader = barcodeColorHeader;
        this.barcodeImage = barcodeImage;
        this.barcodeShapeHeader = barcodeShapeHeader;
        this.barcodeTypeChip = barcodeTypeChip;
        this.barcodeTypeHeader = barcodeTypeHeader;
        this.buttonChangeBackgroundColor = buttonChangeBackgroundColor;
        this.buttonChangeColor = buttonChangeColor;
        this.buttonChangeForegroundColor = buttonChangeForegroundColor;
        this.buttonChangeType = buttonChangeType;
        this.buttonSaveChanges = buttonSaveChanges;
        this.changeBackgroundColorContainer = changeBackgroundColorContainer;
        this.changeForegroundColorContainer = changeForegroundColorContainer;
        this.colorContainer = colorContainer;
        this.contentTypeContainer = contentTypeContainer;
        this.descriptionInputLayout = descriptionInputLayout;
        this.descriptionTextField = descriptionTextField;
        this.expandedAppbarTitle = expandedAppbarTitle;
        this.guidelineBottom = guidelineBottom;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.nameInputLayout = nameInputLayout;
        this.nameTextField = nameTextField;
        this.nestedScrollView = nestedScrollView;
        this.coordinatorRoot = coordinatorRoot;
        this.styleAppliedLabel = styleAppliedLabel;
        this.styleButton = styleButton;
        this.styleContainer = styleContainer;
        this.styleNotAppliedLabel = styleNotAppliedLabel;
        this.viewRoot = viewRoot;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * `attachToParent` true requires a non-null parent because `addView` is called on it. A null
     * parent with `attachToParent` false simply inflates without parent layout params.
     */
    public static EditBarcodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with `attachToRoot` false keeps the returned view as the screen's own root,
        // which `bind` needs in order to cast it to `CoordinatorLayout`.
        View root = inflater.inflate(R.layout.fragment_edit_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public so a caller holding an already inflated `fragment_edit_barcode` hierarchy can wrap it
     * without inflating a second copy.
     */
    public static EditBarcodeBinding bind(View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its id.
        int id;
        // A missing view breaks out of this labeled block, past the return, to the error lines
        // that read `id`; because `id` is reassigned before every lookup, it identifies the
        // failing view.
        missingId: {
            id = R.id.appbar_layout;
            // The app bar is fetched as a plain View because it is handed to
            // CollapsingToolbarBinding.bind rather than stored directly.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs immediately, before any later id is checked, so a failure
            // inside it surfaces ahead of errors for views further down this list.
            CollapsingToolbarBinding binding_appBar = CollapsingToolbarBinding.bind(appBar);

            id = R.id.barcode_color_background;
            // The found view is cast before the null check, so a view of another class under this
            // id fails with `ClassCastException`, not the missing-view exception.
            MaterialCardView barcodeColorBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeColorBackground == null) {
                break missingId;
            }

            id = R.id.barcode_color_foreground;
            MaterialCardView barcodeColorForeground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeColorForeground == null) {
                break missingId;
            }

            id = R.id.barcode_color_header;
            TextView barcodeColorHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeColorHeader == null) {
                break missingId;
            }

            id = R.id.barcode_image;
            ImageView barcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeImage == null) {
                break missingId;
            }

            id = R.id.barcode_shape_header;
            TextView barcodeShapeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeShapeHeader == null) {
                break missingId;
            }

            id = R.id.barcode_type_chip;
            // Requires a Material `Chip` at this id; a plain view there would fail on the cast.
            Chip barcodeTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (barcodeTypeChip == null) {
                break missingId;
            }

            id = R.id.barcode_type_header;
            TextView barcodeTypeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeTypeHeader == null) {
                break missingId;
            }

            id = R.id.button_change_background_color;
            ImageButton buttonChangeBackgroundColor = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeBackgroundColor == null) {
                break missingId;
            }

            id = R.id.button_change_color;
            ImageButton buttonChangeColor = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeColor == null) {
                break missingId;
            }

            id = R.id.button_change_foreground_color;
            ImageButton buttonChangeForegroundColor = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeForegroundColor == null) {
                break missingId;
            }

            id = R.id.button_change_type;
            ImageButton buttonChangeType = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeType == null) {
                break missingId;
            }

            id = R.id.button_save_changes;
            // The save button is fetched as `MaterialButton`, while the other action buttons in
            // this binding are `ImageButton`, so each cast must match its element in the layout.
            MaterialButton buttonSaveChanges = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSaveChanges == null) {
                break missingId;
            }

            id = R.id.change_background_color_container;
            LinearLayout changeBackgroundColorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (changeBackgroundColorContainer == null) {
                break missingId;
            }

            id = R.id.change_foreground_color_container;
            LinearLayout changeForegroundColorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (changeForegroundColorContainer == null) {
                break missingId;
            }

            id = R.id.color_container;
            // Colour, content type and style sections are all `ConstraintLayout` containers, each
            // required by its own id.
            ConstraintLayout colorContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (colorContainer == null) {
                break missingId;
            }

            id = R.id.content_type_container;
            ConstraintLayout contentTypeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentTypeContainer == null) {
                break missingId;
            }

            id = R.id.description_input_layout;
            TextInputLayout descriptionInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (descriptionInputLayout == null) {
                break missingId;
            }

            id = R.id.description_text_field;
            TextInputEditText descriptionTextField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextField == null) {
                break missingId;
            }

            id = R.id.expanded_appbar_title;
            TextView expandedAppbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expandedAppbarTitle == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            // `Guideline` is a `ConstraintLayout` helper view, and it is fetched and null-checked
            // like any other view.
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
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

            id = R.id.guideline_top;
            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.name_input_layout;
            TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.name_text_field;
            TextInputEditText nameTextField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameTextField == null) {
                break missingId;
            }

            // Last lookup before the root cast; every id up to this point has been confirmed
            // present.
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // The root cast sits between id lookups, so a root that is not a `CoordinatorLayout`
            // throws `ClassCastException` here even if a later id such as `style_button` is also
            // missing.
            CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

            // The style-related views and `view_root` are checked after the root cast, in this
            // order; the first absent one ends the block.
            id = R.id.style_applied_label;
            TextView styleAppliedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (styleAppliedLabel == null) {
                break missingId;
            }

            id = R.id.style_button;
            ImageButton styleButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (styleButton == null) {
                break missingId;
            }

            id = R.id.style_container;
            ConstraintLayout styleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (styleContainer == null) {
                break missingId;
            }

            id = R.id.style_not_applied_label;
            TextView styleNotAppliedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (styleNotAppliedLabel == null) {
                break missingId;
            }

            // The final id in the sequence; passing this check means all views needed by the
            // constructor are non-null.
            id = R.id.view_root;
            LinearLayout viewRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewRoot == null) {
                break missingId;
            }

            // The constructor receives the nested toolbar binding, not the raw app bar view, and
            // gets the root twice: once as `rootView` and once as `coordinatorRoot`.
            return new EditBarcodeBinding((CoordinatorLayout) rootView, binding_appBar,
                    barcodeColorBackground, barcodeColorForeground, barcodeColorHeader,
                    barcodeImage, barcodeShapeHeader, barcodeTypeChip, barcodeTypeHeader,
                    buttonChangeBackgroundColor, buttonChangeColor, buttonChangeForegroundColor,
                    buttonChangeType, buttonSaveChanges, changeBackgroundColorContainer,
                    changeForegroundColorContainer, colorContainer, contentTypeContainer,
                    descriptionInputLayout, descriptionTextField, expandedAppbarTitle,
                    guidelineBottom, guidelineCenter, guidelineEnd, guidelineStart, guidelineTop,
                    nameInputLayout, nameTextField, nestedScrollView, coordinatorRoot,
                    styleAppliedLabel, styleButton, styleContainer, styleNotAppliedLabel,
                    viewRoot);
        }
        // Converts the failing numeric id to its resource name so the exception message names the
        // missing view, e.g. `view_root` instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
