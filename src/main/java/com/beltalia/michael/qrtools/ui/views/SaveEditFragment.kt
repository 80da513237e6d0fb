/*
 * Runs one screen that either saves a newly scanned or generated barcode or edits a stored one,
 * depending on the "save_mode" argument. onCreate loads the barcode and its styling, either from
 * the arguments or from the activity-scoped SaveEditViewModel. onViewCreated then attaches a
 * listener object, built around the fragment, to each control, and bindViews copies the model into
 * the views. Results from the type, colour and styling sheets come back as fragment results and
 * change barcode or barcodeStyling in place before the affected views are refreshed. Saving copies
 * the text fields into the barcode, inserts or updates it through the view model, and then leaves
 * the screen.
 */
package com.beltalia.michael.qrtools.ui.views

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.listeners.SaveEditBackClickListener
import app.ui.listeners.SaveEditChangeTypeClickListener
import app.ui.listeners.SaveEditClickHandler
import app.ui.listeners.SaveEditColorsResultListener
import app.ui.listeners.SaveEditDeleteClickHandler
import app.ui.listeners.SaveEditForegroundColorClickListener
import app.ui.listeners.SaveEditInsetsListener
import app.ui.listeners.SaveEditSaveClickHandler
import app.ui.listeners.SaveEditScrollListener
import app.ui.listeners.SaveEditShapeConfigResultListener
import app.ui.listeners.SaveEditStateInvoker
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet
import com.beltalia.michael.qrtools.ui.bottomsheets.ColorPickerBottomSheet
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment
import startup.StartupInitializer
import app.ui.binding.EditBarcodeBinding
import dialogs.StorageUpgradeDialog
import app.export.GarriRelHelper
import app.barcode.Barcode
import app.barcode.BarcodeStyling
import app.barcode.ColorConfig
import app.barcode.ShapeConfig
import navigation.navigateIfExists
import app.util.FragmentTransitions
import app.util.LayoutUtils
import app.util.SurfaceColorProvider
import viewmodels.PremiumViewModel
import viewmodels.SaveEditViewModel
import java.util.Date

/**
 * barcode and barcodeStyling are lateinit and are assigned only inside onCreate's arguments block,
 * so every view and handler method depends on the fragment being created with arguments.
 */
class SaveEditFragment : Fragment() {

    /* ======================================================
     * State
     * ====================================================== */
    private var saveMode: Boolean = false
    /**
     * Only read from the arguments in save mode, so both stay false when editing. returnToDetails
     * and onSaveClick check fromGenerator first, so it wins if both are set.
     */
    private var fromDecoder = false
    private var fromGenerator = false

    private lateinit var binding: EditBarcodeBinding
    private lateinit var barcode: Barcode
    private lateinit var barcodeStyling: BarcodeStyling
    private lateinit var saveEditViewModel: SaveEditViewModel
    private lateinit var premiumViewModel: PremiumViewModel

    /**
     * Supplies the switch and the number for the free-tier storage cap that onSaveClick checks.
     */
    private val storageLimits = StartupInitializer()
    /**
     * Read once in onCreate and not refreshed afterwards. It seeds the generated name and is
     * compared against the storage limit.
     */
    private var savedBarcodeCount = 0
    /**
     * Passed to generateName in save mode, with null turned into an empty string.
     */
    private var nameHint: String? = null
    private var containerTransitionName: String? = null

    /* ======================================================
     * Lifecycle
     * ====================================================== */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are scoped to the activity, so other fragments of the same activity get
        // the same instances.
        saveEditViewModel = ViewModelProvider(requireActivity())[SaveEditViewModel::class.java]
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        savedBarcodeCount = saveEditViewModel.getSavedCount()

        // Every value below comes from the argument bundle. Save mode takes the barcode from the
        // arguments, while edit mode fetches it by "barcode_id" through the view model.
        arguments?.let { args ->
            saveMode = requireArguments().getBoolean("save_mode", false)
            nameHint = requireArguments().getString("name_hint")
            containerTransitionName = requireArguments().getString("container_transition_name", null)

            if (saveMode) {
                fromGenerator = requireArguments().getBoolean("from_generator", false)
                fromDecoder = requireArguments().getBoolean("from_decoder", false)

                // A missing "barcode_styling" entry falls back to a fresh BarcodeStyling, so
                // barcodeStyling is always set in save mode.
                barcodeStyling = (
                        requireArguments().getSerializable("barcode_styling")
                                as BarcodeStyling?
                        ) ?: BarcodeStyling()

                // A generated barcode is stored under "generated_barcode" and every other save
                // uses "scanned_barcode". The cast to non-null Barcode means the chosen key must
                // be present.
                barcode = if (fromGenerator) {
                    requireArguments().getSerializable("generated_barcode") as Barcode
                } else {
                    requireArguments().getSerializable("scanned_barcode") as Barcode
                }
            } else {
                val barcodeId = requireArguments().getInt("barcode_id")
                barcode = saveEditViewModel.getBarcode(barcodeId)
                // The styling is looked up for the loaded barcode, so the barcode must be fetched
                // first.
                barcodeStyling = saveEditViewModel.getStyling(barcode)
            }
        }

        Firebase.analytics
            .logEvent("view_page_edit_barcode", null)

        FragmentTransitions.presets.applyForwardTransition(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EditBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBackgroundTints()

        binding.appBar.toolbar.setNavigationOnClickListener(SaveEditBackClickListener(this))

        // Pads the scroll view above the system bars. See onApplyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, SaveEditInsetsListener(this))

        // Show the collapsed title only while the expanded title is scrolled out of view
        binding.nestedScrollView.setOnScrollChangeListener(SaveEditScrollListener(this))

        binding.buttonChangeType.setOnClickListener(SaveEditChangeTypeClickListener(this))

        binding.buttonChangeForegroundColor.setOnClickListener(SaveEditForegroundColorClickListener(this))

        binding.buttonChangeBackgroundColor.setOnClickListener(SaveEditDeleteClickHandler(this))

        binding.styleButton.setOnClickListener(SaveEditClickHandler(this))

        binding.buttonSaveChanges.setOnClickListener(SaveEditSaveClickHandler(this))

        // Each request key must match the key the matching bottom sheet sets its result under.
        // Otherwise its result never reaches this screen.
        setFragmentResultListener("type_selected", SaveEditStateInvoker(this)::invoke)

        setFragmentResultListener("request_key_colors_selected", SaveEditColorsResultListener(this)::invoke)

        setFragmentResultListener("request_key_custom_style_applied", SaveEditShapeConfigResultListener(this)::invoke)

        // updateTitles runs first because in save mode it calls saveBarcode, which generates the
        // name that bindViews then writes into the name field.
        updateTitles()
        bindViews()

    }

    /**
     * Panels get the surface1 tint and the elements inside them get surface4, giving two layers of
     * contrast.
     */
    private fun applyBackgroundTints() {
        val surface1 = SurfaceColorProvider(requireContext()).surface1Color
        val surface4 = SurfaceColorProvider(requireContext()).surface4Color

        binding.contentTypeContainer.backgroundTintList = ColorStateList.valueOf(surface1)
        binding.barcodeImage.backgroundTintList = ColorStateList.valueOf(surface4)
        binding.colorContainer.backgroundTintList = ColorStateList.valueOf(surface1)
        binding.changeForegroundColorContainer.backgroundTintList = ColorStateList.valueOf(surface4)
        binding.changeBackgroundColorContainer.backgroundTintList = ColorStateList.valueOf(surface4)
        binding.styleContainer.backgroundTintList = ColorStateList.valueOf(surface1)
        binding.styleNotAppliedLabel.backgroundTintList = ColorStateList.valueOf(surface4)
    }

    /* ======================================================
     * UI
     * ====================================================== */
    private fun updateTitles() {
        // Four titles, chosen by mode and by isQrCode. For example, editing a stored non-QR code
        // shows title_edit_barcode.
        val titleRes = when (saveMode) {
            true -> {
                if (barcode.isQrCode) R.string.title_save_qrcode
                else R.string.title_save_barcode
            }

            false -> {
                if (barcode.isQrCode) R.string.title_edit_qrcode
                else R.string.title_edit_barcode
            }
        }

        binding.expandedAppbarTitle.setText(titleRes)
        binding.appBar.collapsedToolbarTitle.setText(titleRes)

        // In save mode only, the button reads "save" and the new barcode is stamped with a
        // creation date and a generated name.
        if (saveMode) {
            binding.buttonSaveChanges.setText(R.string.save)
            saveBarcode()
        }
    }

    /* ======================================================
     * Data
     * ====================================================== */
    private fun onDataBound() {}

    private fun saveBarcode() {
        barcode.dateCreated = Date()
        // The saved count is passed so the generated name can reflect how many codes are already
        // stored.
        barcode.generateName(requireContext(), savedBarcodeCount, nameHint.orEmpty())
    }

    /* ======================================================
     * Actions
     * ====================================================== */
    private fun returnToDetails() {
        // Builds the details screen arguments. "view_origin" is set only when the flow came from
        // the generator or the decoder.
        val args = Bundle()

        args.putSerializable("barcode", barcode)
        args.putBoolean("barcode_stored", saveMode)

        if (fromGenerator) {
            args.putSerializable(
                "view_origin",
                DetailsFragment.ViewOrigin.SAVE_FROM_GENERATOR
            )
        } else if (fromDecoder) {
            args.putSerializable(
                "view_origin",
                DetailsFragment.ViewOrigin.SAVE_FROM_ANY
            )
        }

        when {
            // The order matters: generator first, then decoder, and anything else (edit mode)
            // simply navigates up without passing args.
            fromGenerator -> {
                navigateIfExists(
                    findNavController(),
                    R.id.action_editBarcodeFragment_to_barcodeDetailsFragment2,
                    args
                )
            }

            fromDecoder -> {
                navigateIfExists(
                    findNavController(),
                    R.id.action_saveBarcodeFragment2_to_barcodeDetailsFragment2,
                    args
                )
            }

            else -> {
                findNavController().navigateUp()
            }
        }
    }

    private fun saveEdits() {
        // An empty name field keeps the barcode's current name, such as the generated one, rather
        // than clearing it.
        if (binding.nameTextField.text.toString().isNotEmpty()) {
            barcode.name = binding.nameTextField.text.toString()
        }

        // Unlike the name, an empty description is saved as an empty string.
        if (binding.descriptionTextField.text.toString().isEmpty()) {
            barcode.description = ""
        } else {
            barcode.description = binding.descriptionTextField.text.toString()
        }

        if (saveMode) {
            // insertBarcode's return value becomes the barcode's id, so the barcode passed on to
            // details carries it.
            barcode.id = saveEditViewModel.insertBarcode(barcode, barcodeStyling)

            Snackbar
                .make(
                    requireActivity().findViewById<View>(
                        R.id.snackbar_container
                    ),
                    getString(R.string.message_barcode_saved),
                    Snackbar.LENGTH_SHORT
                ).show()
        } else {
            saveEditViewModel.updateBarcode(barcode, barcodeStyling)

            Snackbar
                .make(
                    requireActivity().findViewById<View>(
                        R.id.snackbar_container
                    ),
                    getString(R.string.message_changes_saved),
                    Snackbar.LENGTH_SHORT
                ).show()
        }

        // Navigation happens only after the insert or update call and the snackbar.
        returnToDetails()
    }

    /**
     * Sends the current colour config and the colour being changed. The chosen colours return
     * under "request_key_colors_selected".
     */
    private fun openColorPicker(colorType: ColorPickerBottomSheet.ColorTarget) {
        val args = Bundle()

        args.putBoolean("show_color_type_selector", true)
        args.putSerializable("color_config", barcodeStyling.colorConfig)
        args.putSerializable("color_type", colorType)

        navigateIfExists(
            findNavController(),
            R.id.action_global_colorPickerBottomSheet,
            args
        )
    }

    /**
     * Uses navigate directly with an empty bundle, unlike the other sheets, which go through
     * navigateIfExists.
     */
    private fun openChangeTypeSheetNow() {
        val bundle = Bundle()

        findNavController()
            .navigate(
                R.id.action_editBarcodeFragment_to_bottomSheetChangeType,
                bundle
            )
    }

    /**
     * Must run after onCreate has set barcode and barcodeStyling, and after updateTitles in save
     * mode.
     */
    private fun bindViews() {
        binding.nameTextField.setText(barcode.name)
        binding.descriptionTextField.setText(barcode.description)

        updateTypeChip()
        applyColors()
        updateStyleVisibility()

        onDataBound()
    }

    /* ======================================================
     * Helpers
     * ====================================================== */
    private fun applyColors() {
        // When the styling has no colour config, each swatch falls back to the default ColorConfig
        // values.
        val bgColor =
            barcodeStyling.colorConfig?.backgroundColor
                ?: ColorConfig().backgroundColor

        val fgColor =
            barcodeStyling.colorConfig?.foregroundColor
                ?: ColorConfig().foregroundColor

        binding.barcodeColorBackground.setCardBackgroundColor(
            ColorStateList.valueOf(bgColor)
        )

        // The background swatch gets a matching stroke only on tablets, while the foreground
        // swatch always gets one.
        if (LayoutUtils.isTablet(requireContext())) {
            binding.barcodeColorBackground.setStrokeColor(
                ColorStateList.valueOf(bgColor)
            )
        }

        binding.barcodeColorForeground.setCardBackgroundColor(
            ColorStateList.valueOf(fgColor)
        )

        binding.barcodeColorForeground.setStrokeColor(
            ColorStateList.valueOf(fgColor)
        )
    }

    /**
     * The style panel appears only for QR codes, whatever styling is stored.
     */
    private fun updateStyleVisibility() {
        binding.styleContainer.visibility =
            if (barcode.isQrCode) View.VISIBLE else View.GONE

        if (barcodeStyling.isStyleApplied()) {
            binding.styleAppliedLabel.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps both labels' space, so swapping them does not shift
            // the layout.
            binding.styleNotAppliedLabel.visibility = View.INVISIBLE
        } else {
            binding.styleAppliedLabel.visibility = View.INVISIBLE
            binding.styleNotAppliedLabel.visibility = View.VISIBLE
        }
    }

    private fun updateTypeChip() {
        GarriRelHelper.companion.applyTypeChip(
            requireContext(),
            binding.barcodeTypeChip,
            barcode.type
        )

        // Product formats lose the change-type button. Nothing here makes it visible again.
        if (barcode.isProductFormat) {
            binding.buttonChangeType.visibility = View.GONE
        }
    }

    /** Entry points of the listener classes in app.ui.listeners, one per control of this screen. */
    companion object {
        @JvmStatic
        fun onBackClick(fragment: SaveEditFragment, view: View) {
            fragment.findNavController().navigateUp()
        }

        @JvmStatic
        fun onApplyWindowInsets(fragment: SaveEditFragment, view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // Only the bottom system-bar inset is applied, as bottom padding, so content can
            // scroll clear of the navigation bar.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            fragment.binding.nestedScrollView.setPadding(0, 0, 0, insets.bottom)
            // Returning CONSUMED stops these insets from being dispatched to the scroll view's
            // children.
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun handleScrollChange(fragment: SaveEditFragment, v: View, x: Int, y: Int, oldX: Int, oldY: Int) {
            val rect = Rect()
            v.getHitRect(rect)
            // getLocalVisibleRect overwrites rect and returns true while any part of the expanded
            // title is on screen. In that case the collapsed toolbar title is hidden, so only one
            // title shows at a time.
            if (fragment.binding.expandedAppbarTitle.getLocalVisibleRect(rect)) {
                fragment.binding.appBar.collapsedToolbarTitle.visibility = View.GONE
            } else {
                fragment.binding.appBar.collapsedToolbarTitle.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun onChangeTypeClick(fragment: SaveEditFragment, view: View) {
            fragment.openChangeTypeSheetNow()
        }

        @JvmStatic
        fun onForegroundColorClick(fragment: SaveEditFragment, view: View) {
            fragment.openColorPicker(ColorPickerBottomSheet.ColorTarget.BARCODE_FOREGROUND)
        }

        /** The background colour button. */
        @JvmStatic
        fun onDeleteClick(fragment: SaveEditFragment, view: View) {
            fragment.openColorPicker(ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND)
        }

        /** The style button: opens the styling sheet. */
        @JvmStatic
        fun onEditClick(fragment: SaveEditFragment, view: View): Unit = with(fragment) {
            val args = Bundle()

            args.putSerializable("barcode", barcode)
            args.putSerializable("shape_config", barcodeStyling.shapeConfig)
            args.putSerializable("logo_path", barcodeStyling.logoPath)
            // Tells the styling sheet whether it was opened while saving a new code or editing a
            // stored one.
            args.putSerializable(
                "view_origin",
                if (saveMode) BarcodeStylingBottomSheet.ViewOrigin.SAVE
                else BarcodeStylingBottomSheet.ViewOrigin.EDIT
            )

            navigateIfExists(
                findNavController(),
                R.id.action_global_barcodeStylingBottomSheet,
                args
            )
        }

        @JvmStatic
        fun onSaveClick(fragment: SaveEditFragment, view: View): Unit = with(fragment) {
            // Free users can only store a limited number of codes
            if (premiumViewModel.isFreeUser() && storageLimits.isStorageLimitEnabled()) {
                // For example, with a limit of 10 and 10 codes already saved, a save-mode tap
                // opens the upgrade dialog instead of saving. With 9 codes it saves. Edits of
                // stored codes are never blocked.
                val storageLimit = storageLimits.getFreeStorageLimit()
                if (saveMode && savedBarcodeCount >= storageLimit) {
                    // The upgrade screen origin is the generator when fromGenerator is set,
                    // otherwise the decoder.
                    val origin = if (fromGenerator) UpgradeFragment.Origin.SAVE_FROM_GENERATOR
                    else UpgradeFragment.Origin.SAVE_FROM_DECODER

                    StorageUpgradeDialog(requireContext(), findNavController())
                        .show(
                            StorageUpgradeDialog.Feature.UNLIMITED_STORAGE,
                            origin,
                            storageLimit.toString()
                        )
                    return@with
                }
                // Free users below the limit, and free users editing, fall through to a normal
                // save.
                saveEdits()
                return@with
            }
            saveEdits()
        }

        /** The type picker's result. */
        @JvmStatic
        fun onStateResult(fragment: SaveEditFragment, requestKey: String, bundle: Bundle): Any = with(fragment) {
            // A missing "selected_type" falls back to "text". Only the type chip is refreshed, not
            // the style panel.
            barcode.type = bundle.getString("selected_type") ?: "text"
            updateTypeChip()
        }

        @JvmStatic
        fun onColorsSelected(fragment: SaveEditFragment, requestKey: String, bundle: Bundle): Any = with(fragment) {
            // The premium state is refreshed after returning from the colour picker.
            premiumViewModel.refreshPremiumState()
            // The bundle must carry "color_config", since the cast is to non-null. The new colours
            // go into both the styling and the barcode before the swatches are redrawn.
            barcodeStyling.colorConfig = bundle.getSerializable("color_config") as ColorConfig
            barcode.applyColors(barcodeStyling.colorConfig)
            applyColors()
        }

        @JvmStatic
        fun onShapeConfigResult(fragment: SaveEditFragment, requestKey: String, bundle: Bundle): Any = with(fragment) {
            // Shape and logo path are replaced together. The refreshed labels then show whether a
            // style is now applied.
            barcodeStyling.shapeConfig = bundle.getSerializable("shape_config") as ShapeConfig
            barcodeStyling.logoPath = bundle.getString("logo_path")
            updateStyleVisibility()
        }
    }
}
