/*
 * Wraps the views of an inflated barcode editor layout in one object of typed final fields, so
 * callers reach each child view without their own lookups and casts. The static bind method is the
 * only way to build an instance. It looks each child up by resource ID below the given root and
 * checks the required ones one by one in a fixed order. It then either passes every found view to
 * the private constructor or throws a NullPointerException naming the first required ID that was
 * not found. Four of the views are fetched without any check, so they may be null in the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

/**
 * Every field is final and set once by the constructor, so a binding always reflects the views
 * found when bind ran; views added to the hierarchy later are not picked up.
 */
public final class BarcodeEditorBinding {
    public final ImageView barcodeImage;
    /**
     * Fetched in bind without a null check, so this is null when the layout has no barrier_actions
     * view; chipsBarrier below works the same way.
     */
    public final Barrier actionsBarrier;
    public final Barrier chipsBarrier;
    /**
     * Nested binding built from the drag-indicator subview, giving typed access to that subtree's
     * own views.
     */
    public final DragIndicatorBinding dragIndicator;
    public final ImageButton exportButton;
    public final ImageButton printButton;
    public final ImageButton saveButton;
    public final ImageButton shareButton;
    public final Chip formatChip;
    public final Chip typeChip;
    public final TextView contentPreview;
    public final MaterialButton customColorButton;
    public final MaterialButton customStylingButton;
    public final Guideline bottomGuideline;
    /**
     * Unlike the other four guidelines, this one is not checked in bind and is null when
     * guideline_center is absent.
     */
    public final Guideline centerGuideline;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final Guideline topGuideline;
    public final LinearLayout applyActionLayout;
    public final LinearLayout exportActionLayout;
    public final LinearLayout printActionLayout;
    public final LinearLayout shareActionLayout;
    /**
     * Holds the same ConstraintLayout object as contentRoot, because bind passes the root view for
     * both parameters.
     */
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout contentRoot;
    /**
     * May be null, since bind does not require remove_styling_button.
     */
    public final MaterialButton removeStylingButton;
    public final TextView titleView;

    /**
     * Private so that bind, which checks the required views first, is the only path to an
     * instance; the arguments are stored as given, with no checks of their own.
     */
    private BarcodeEditorBinding(ConstraintLayout rootLayout, ImageView barcodeImage, Barrier actionsBarrier, Barrier chipsBarrier, DragIndicatorBinding dragIndicator, ImageButton exportButton, ImageButton printButton, ImageButton saveButton, ImageButton shareButton, Chip formatChip, Chip typeChip, TextView contentPreview, MaterialButton customColorButton, MaterialButton customStylingButton, Guideline bottomGuideline, Guideline centerGuideline, Guideline endGuideline, Guideline startGuideline, Guideline topGuideline, LinearLayout applyActionLayout, LinearLayout exportActionLayout, LinearLayout printActionLayout, LinearLayout shareActionLayout, ConstraintLayout contentRoot, MaterialButton removeStylingButton, TextView title) {
        this.rootLayout = rootLayout;
        this.barcodeImage = barcodeImage;
        this.actionsBarrier = actionsBarrier;
        this.chipsBarrier = chipsBarrier;
        this.dragIndicator = dragIndicator;
        this.exportButton = exportButton;
        this.printButton = printButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.formatChip = formatChip;
        this.typeChip = typeChip;
        this.contentPreview = contentPreview;
        this.customColorButton = customColorButton;
        this.customStylingButton = customStylingButton;
        this.bottomGuideline = bottomGuideline;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.applyActionLayout = applyActionLayout;
        this.exportActionLayout = exportActionLayout;
        this.printActionLayout = printActionLayout;
        this.shareActionLayout = shareActionLayout;
        this.contentRoot = contentRoot;
        this.removeStylingButton = removeStylingButton;
        // The title parameter is stored under the field name titleView.
        this.titleView = title;
    }

    /**
     * Builds a binding over view, which must be the root of the editor layout and a
     * ConstraintLayout. It returns a fully populated instance or throws for the first missing
     * required view in lookup order. For example, if both button_print and button_share are
     * absent, only button_print is reported, because the chain stops at the first failed check.
     */
    public static BarcodeEditorBinding bind(View view) {
        // Holds the ID of the required view being looked up, reported if that view is missing.
        int i = R.id.barcode_image_generator;
        // Each required lookup follows the same pattern: set i, search, and go one nesting level
        // deeper only when the result is non-null. As a result, i names the ID that failed
        // whenever control falls through to the throw.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.barcode_image_generator);
        if (imageView != null) {
            // The two barriers are fetched before i moves on and are never tested, so their
            // absence neither stops binding nor changes the reported ID.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier_actions);
            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier_chips);
            // The id keeps its misspelling. The layout must declare the same name, or this lookup
            // always fails.
            i = R.id.bs_drag_inidcator;
            View dragIndicatorView = ViewBindings.findChildViewById(view, R.id.bs_drag_inidcator);
            if (dragIndicatorView != null) {
                // Delegates to the nested binding, which resolves the included layout's children
                // from its own root.
                DragIndicatorBinding dragIndicatorBinding = DragIndicatorBinding.bind(dragIndicatorView);
                i = R.id.button_export;
                // The casts assume the layout declares each ID on a view of the matching class; a
                // mismatch throws ClassCastException instead of being reported as a missing view.
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.button_export);
                if (imageButton != null) {
                    i = R.id.button_print;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.button_print);
                    if (imageButton2 != null) {
                        i = R.id.button_save;
                        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, R.id.button_save);
                        if (imageButton3 != null) {
                            i = R.id.button_share;
                            ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, R.id.button_share);
                            if (imageButton4 != null) {
                                i = R.id.chip_barcode_format;
                                Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.chip_barcode_format);
                                if (chip != null) {
                                    i = R.id.chip_barcode_type;
                                    Chip chip2 = (Chip) ViewBindings.findChildViewById(view, R.id.chip_barcode_type);
                                    if (chip2 != null) {
                                        i = R.id.content_preview;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.content_preview);
                                        if (textView != null) {
                                            i = R.id.custom_color_button;
                                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.custom_color_button);
                                            if (materialButton != null) {
                                                i = R.id.custom_styling_button;
                                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.custom_styling_button);
                                                if (materialButton2 != null) {
                                                    i = R.id.guideline_bottom;
                                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_bottom);
                                                    if (guideline != null) {
                                                        // Optional like the barriers; fetched while i still
                                                        // holds guideline_bottom, which has no effect
                                                        // because this result is never checked.
                                                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_center);
                                                        i = R.id.guideline_end;
                                                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end);
                                                        if (guideline3 != null) {
                                                            i = R.id.guideline_start;
                                                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start);
                                                            if (guideline4 != null) {
                                                                i = R.id.guideline_top;
                                                                Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_top);
                                                                if (guideline5 != null) {
                                                                    i = R.id.layout_action_apply;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_action_apply);
                                                                    if (linearLayout != null) {
                                                                        i = R.id.layout_action_export;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_action_export);
                                                                        if (linearLayout2 != null) {
                                                                            i = R.id.layout_action_print;
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_action_print);
                                                                            if (linearLayout3 != null) {
                                                                                i = R.id.layout_action_share;
                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_action_share);
                                                                                if (linearLayout4 != null) {
                                                                                    // The root is cast only after all earlier required
                                                                                    // lookups succeed; a root of any other type throws
                                                                                    // ClassCastException here rather than the
                                                                                    // NullPointerException below.
                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                    // Optional view, fetched without a check and before
                                                                                    // i moves on to title.
                                                                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.remove_styling_button);
                                                                                    i = R.id.title;
                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                                                    if (textView2 != null) {
                                                                                        // The same root object fills both the private
                                                                                        // rootLayout parameter and the public contentRoot
                                                                                        // parameter.
                                                                                        return new BarcodeEditorBinding(constraintLayout, imageView, barrier, barrier2, dragIndicatorBinding, imageButton, imageButton2, imageButton3, imageButton4, chip, chip2, textView, materialButton, materialButton2, guideline, guideline2, guideline3, guideline4, guideline5, linearLayout, linearLayout2, linearLayout3, linearLayout4, constraintLayout, materialButton3, textView2);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any required check fails. getResourceName turns i into the
        // package:type/entry form, so a missing share button is reported with a full name ending
        // in id/button_share.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
