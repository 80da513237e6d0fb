/*
 * Wraps the inflated export bottom-sheet layout, holding a direct reference to each of its named
 * child views so callers can reach them without repeated lookups. The two static factories are the
 * only ways to get an instance. inflate builds the view tree from the layout resource and hands
 * its root to bind, while bind accepts a tree that already exists. bind resolves each child by ID
 * in a fixed sequence and either returns a fully populated binding or throws, naming the first ID
 * it could not find. Once built, all references are final and nothing else is stored.
 */
package app.ui.binding;

import com.beltalia.michael.qrtools.R;

/**
 * View binding for the bottom_sheet_export_barcode layout.
 */
public final class BottomSheetExportBarcodeBinding{
    /**
     * Root of the bound tree, returned by getRoot; it is the same object as rootLayout because
     * bind passes the cast root for both.
     */
    private final android.widget.LinearLayout rootView;
    /**
     * The public view fields are assigned once in the constructor and never change. The
     * constructor runs only after bind has seen a non-null result for each lookup, so none of the
     * looked-up fields is ever null.
     */
    public final android.widget.ImageView backgroundColorIcon;
    public final android.widget.ImageView barcodeImage;
    public final com.google.android.material.button.MaterialButton exportButton;
    public final com.google.android.material.chip.Chip barcodeFormatChip;
    public final com.google.android.material.chip.Chip barcodeTypeChip;
    public final android.widget.ImageView codeColorIcon;
    public final android.widget.TextView colorTypeBackground;
    public final android.widget.LinearLayout colorTypeBackgroundContainer;
    public final android.widget.TextView colorTypeCode;
    public final android.widget.LinearLayout colorTypeCodeContainer;
    public final android.widget.TextView contentPreview;
    public final com.google.android.material.chip.ChipGroup fileFormatChipGroup;
    public final android.widget.LinearLayout fileFormatContainer;
    public final com.google.android.material.chip.Chip fileFormatJpgChip;
    public final com.google.android.material.chip.Chip fileFormatPngChip;
    public final android.widget.TextView filename;
    public final android.widget.TextView imageSize;
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final android.widget.TextView noteUpgradeToUnlock;
    public final androidx.constraintlayout.widget.ConstraintLayout previewContainer;
    public final android.widget.RadioGroup radioGroupFileFormat;
    public final android.widget.RadioButton radioJpeg;
    public final android.widget.RadioButton radioPng;
    public final com.google.android.material.slider.Slider seekbarSize;
    public final android.widget.LinearLayout sizeContainer;
    public final android.widget.TextView title;
    /**
     * Not looked up by ID; bind fills it with the root view itself, so it holds the same reference
     * as rootView under a public name.
     */
    public final android.widget.LinearLayout rootLayout;
    /**
     * Private so that bind is the only path to an instance, which keeps the non-null guarantee on
     * the looked-up fields; rootView and rootLayout arrive here as the same object.
     */
    private  BottomSheetExportBarcodeBinding(android.widget.LinearLayout rootView, android.widget.ImageView backgroundColorIcon, android.widget.ImageView barcodeImage, com.google.android.material.button.MaterialButton exportButton, com.google.android.material.chip.Chip barcodeFormatChip, com.google.android.material.chip.Chip barcodeTypeChip, android.widget.ImageView codeColorIcon, android.widget.TextView colorTypeBackground, android.widget.LinearLayout colorTypeBackgroundContainer, android.widget.TextView colorTypeCode, android.widget.LinearLayout colorTypeCodeContainer, android.widget.TextView contentPreview, com.google.android.material.chip.ChipGroup fileFormatChipGroup, android.widget.LinearLayout fileFormatContainer, com.google.android.material.chip.Chip fileFormatJpgChip, com.google.android.material.chip.Chip fileFormatPngChip, android.widget.TextView filename, android.widget.TextView imageSize, androidx.core.widget.NestedScrollView nestedScrollView, android.widget.TextView noteUpgradeToUnlock, androidx.constraintlayout.widget.ConstraintLayout previewContainer, android.widget.RadioGroup radioGroupFileFormat, android.widget.RadioButton radioJpeg, android.widget.RadioButton radioPng, com.google.android.material.slider.Slider seekbarSize, android.widget.LinearLayout sizeContainer, android.widget.TextView title, android.widget.LinearLayout rootLayout) {
        this.rootView = rootView;
        this.backgroundColorIcon = backgroundColorIcon;
        this.barcodeImage = barcodeImage;
        this.exportButton = exportButton;
        this.barcodeFormatChip = barcodeFormatChip;
        this.barcodeTypeChip = barcodeTypeChip;
        this.codeColorIcon = codeColorIcon;
        this.colorTypeBackground = colorTypeBackground;
        this.colorTypeBackgroundContainer = colorTypeBackgroundContainer;
        this.colorTypeCode = colorTypeCode;
        this.colorTypeCodeContainer = colorTypeCodeContainer;
        this.contentPreview = contentPreview;
        this.fileFormatChipGroup = fileFormatChipGroup;
        this.fileFormatContainer = fileFormatContainer;
        this.fileFormatJpgChip = fileFormatJpgChip;
        this.fileFormatPngChip = fileFormatPngChip;
        this.filename = filename;
        this.imageSize = imageSize;
        this.nestedScrollView = nestedScrollView;
        this.noteUpgradeToUnlock = noteUpgradeToUnlock;
        this.previewContainer = previewContainer;
        this.radioGroupFileFormat = radioGroupFileFormat;
        this.radioJpeg = radioJpeg;
        this.radioPng = radioPng;
        this.seekbarSize = seekbarSize;
        this.sizeContainer = sizeContainer;
        this.title = title;
        this.rootLayout = rootLayout;
    }

    /**
     * Finds each child with ViewBindings.findChildViewById, which searches the descendants of
     * rootView for the given ID and yields null when none matches. Each result is assigned to a
     * typed local, so a view of an unexpected class fails with ClassCastException at that
     * assignment rather than later. Lookups run strictly in sequence, and when several views are
     * absent only the first one in this order is reported.
     */
    public static BottomSheetExportBarcodeBinding bind(android.view.View rootView) {
        // i is updated before each lookup, never after, so at any break it already names the view
        // that failed; for example, if barcode_image is absent, i was set to that ID just before
        // its lookup and the exception names it.
        int i = R.id.background_color_icon;
        // Leaves the block as soon as a required view is missing; i then holds its ID.
        missingId: {
            android.widget.ImageView backgroundColorIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (backgroundColorIcon == null) {
                break missingId;
            }
            i = R.id.barcode_image;
            android.widget.ImageView barcodeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (barcodeImage == null) {
                break missingId;
            }
            i = R.id.button_export;
            com.google.android.material.button.MaterialButton exportButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (exportButton == null) {
                break missingId;
            }
            i = R.id.chip_barcode_format;
            com.google.android.material.chip.Chip barcodeFormatChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (barcodeFormatChip == null) {
                break missingId;
            }
            i = R.id.chip_barcode_type;
            com.google.android.material.chip.Chip barcodeTypeChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (barcodeTypeChip == null) {
                break missingId;
            }
            i = R.id.code_color_icon;
            android.widget.ImageView codeColorIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (codeColorIcon == null) {
                break missingId;
            }
            i = R.id.color_type_background;
            android.widget.TextView colorTypeBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (colorTypeBackground == null) {
                break missingId;
            }
            i = R.id.color_type_background_container;
            android.widget.LinearLayout colorTypeBackgroundContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (colorTypeBackgroundContainer == null) {
                break missingId;
            }
            i = R.id.color_type_code;
            android.widget.TextView colorTypeCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (colorTypeCode == null) {
                break missingId;
            }
            i = R.id.color_type_code_container;
            android.widget.LinearLayout colorTypeCodeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (colorTypeCodeContainer == null) {
                break missingId;
            }
            i = R.id.content_preview;
            android.widget.TextView contentPreview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (contentPreview == null) {
                break missingId;
            }
            i = R.id.file_format_chip_group;
            com.google.android.material.chip.ChipGroup fileFormatChipGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (fileFormatChipGroup == null) {
                break missingId;
            }
            i = R.id.file_format_container;
            android.widget.LinearLayout fileFormatContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (fileFormatContainer == null) {
                break missingId;
            }
            i = R.id.file_format_jpg_chip;
            com.google.android.material.chip.Chip fileFormatJpgChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (fileFormatJpgChip == null) {
                break missingId;
            }
            i = R.id.file_format_png_chip;
            com.google.android.material.chip.Chip fileFormatPngChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (fileFormatPngChip == null) {
                break missingId;
            }
            i = R.id.filename;
            android.widget.TextView filename = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (filename == null) {
                break missingId;
            }
            i = R.id.image_size;
            android.widget.TextView imageSize = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (imageSize == null) {
                break missingId;
            }
            // The history-info binding looks up the same ID name, but each search stays beneath
            // its own root, so the two bindings do not pick up each other's views.
            i = R.id.nested_scroll_view;
            androidx.core.widget.NestedScrollView nestedScrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (nestedScrollView == null) {
                break missingId;
            }
            i = R.id.note_upgrade_to_unlock;
            android.widget.TextView noteUpgradeToUnlock = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (noteUpgradeToUnlock == null) {
                break missingId;
            }
            i = R.id.preview_container;
            androidx.constraintlayout.widget.ConstraintLayout previewContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (previewContainer == null) {
                break missingId;
            }
            i = R.id.radio_group_file_format;
            android.widget.RadioGroup radioGroupFileFormat = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (radioGroupFileFormat == null) {
                break missingId;
            }
            i = R.id.radio_jpeg;
            android.widget.RadioButton radioJpeg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (radioJpeg == null) {
                break missingId;
            }
            i = R.id.radio_png;
            android.widget.RadioButton radioPng = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (radioPng == null) {
                break missingId;
            }
            i = R.id.seekbar_size;
            com.google.android.material.slider.Slider seekbarSize = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (seekbarSize == null) {
                break missingId;
            }
            i = R.id.size_container;
            android.widget.LinearLayout sizeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (sizeContainer == null) {
                break missingId;
            }
            // Last lookup in the sequence, so title is the latest ID that i can hold when the
            // block is left by break.
            i = R.id.title;
            android.widget.TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (title == null) {
                break missingId;
            }
            // Reached only when every lookup above succeeded. The root is cast to LinearLayout
            // twice, once for rootView and once for rootLayout; a root of any other class throws
            // ClassCastException here, after all children were already found.
            return new BottomSheetExportBarcodeBinding ((android.widget.LinearLayout) rootView, backgroundColorIcon, barcodeImage, exportButton, barcodeFormatChip, barcodeTypeChip, codeColorIcon, colorTypeBackground, colorTypeBackgroundContainer, colorTypeCode, colorTypeCodeContainer, contentPreview, fileFormatChipGroup, fileFormatContainer, fileFormatJpgChip, fileFormatPngChip, filename, imageSize, nestedScrollView, noteUpgradeToUnlock, previewContainer, radioGroupFileFormat, radioJpeg, radioPng, seekbarSize, sizeContainer, title, (android.widget.LinearLayout) rootView);
        }
        // getResourceName turns the numeric ID in i into its full resource name in
        // package:id/entry form, so the message shows a readable entry such as barcode_image
        // rather than a raw integer.
        String resourceName = rootView.getResources().getResourceName(i);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false; with true, addView is called on parent, and a null parent throws
     * NullPointerException.
     */
    public static BottomSheetExportBarcodeBinding inflate(android.view.LayoutInflater inflater,  android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater.inflate returns the parent
        // instead of the new view when it attaches, and bind needs the layout's own root; passing
        // parent still lets the inflater create layout parameters suited to that parent.
        android.view.View root = inflater.inflate(R.layout.bottom_sheet_export_barcode, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflation attaches it just as inflating with
            // attachment would, while root keeps pointing at the new view.
            parent.addView(root);
        }
        // Attachment happens before binding, so if bind throws for a missing child, the view stays
        // added to parent.
        return bind(root);
    }

    /**
     * Returns the LinearLayout that was passed to bind, or that inflate produced.
     */
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
