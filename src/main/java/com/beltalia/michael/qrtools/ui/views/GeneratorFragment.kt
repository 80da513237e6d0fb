/*
 * Builds a barcode from user input and shows it in a bottom sheet, with the input area held in a
 * child fragment that is swapped whenever the format or type changes. The view model's type state
 * reaches handleTypeSelected, which stores format and type and calls updateTypeFragment to replace
 * the child. Chip taps push a new type back into the view model, so both paths end in the same
 * swap. On generate, the child is cast according to the same format and type pair, validated and
 * read, then a Barcode is built, rendered and shown in the expanded sheet. The styling and color
 * sheets report back through fragment results, which update the view model's styling and render
 * the preview again.
 */
package com.beltalia.michael.qrtools.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.export.GarriRelHelper
import app.export.ChipStyleHelper
import app.export.FormatIconMapper
import app.ui.binding.FragmentGeneratorBinding
import app.ui.listeners.GeneratorItemLongClickHandler
import app.ui.listeners.GeneratorRunnable
import app.ui.listeners3.ExpandedBottomSheetFragment.FragmentInteractionListener as OnFragmentInteractionListener
import app.util.ClipboardHelper
import app.util.FragmentTransitions
import app.util.HapticHelper
import app.util.LayoutUtils
import app.util.SurfaceColorProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.qrtools.R
import app.barcode.Barcode
import app.barcode.ColorConfig
import app.barcode.ShapeConfig
import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet
import app.generator.GeneratorAppFragment
import app.generator.EventDateTimeFragment as GeneratorEventFragment
import app.generator.PhoneInputFragment as GeneratorPhoneFragment
import app.generator.LocationPickerFragment as GeneratorPlaceFragment
import app.generator.ContactQrFragment as GeneratorSmsFragment
import app.generator.GeneratorTextFragment
import app.generator.ContactPreviewFragment as GeneratorVcardFragment
import app.generator.GeneratorWifiFragment
import drawing.BarcodeRenderer
import navigation.navigateIfExists
import viewmodel.GeneratorViewModel

/**
 * A fragment representing the barcode generator screen.
 * It allows the user to select a barcode format and type, input content, and generate a barcode.
 * The generated barcode is displayed in a `BottomSheet` with options to share, copy, and save.
 */
class GeneratorFragment : Fragment() {

    private lateinit var binding: FragmentGeneratorBinding
    /**
     * Assigned in onAttach from the host context, which must implement the interface.
     */
    private lateinit var listener: OnFragmentInteractionListener
    /**
     * Scoped to the activity, so the type state and styling are shared with any other fragment of
     * the same activity that asks for GeneratorViewModel.
     */
    private lateinit var generatorViewModel: GeneratorViewModel
    /**
     * Assigned only inside generateBarcode, before rendering; the sheet actions, result handlers
     * and copy methods read it, so generateBarcode must have run first.
     */
    private lateinit var generatedBarcode: Barcode
    /**
     * Set in setupBottomSheet; applyInsets writes peekHeight, so setupBottomSheet has to run
     * before the insets listener is installed.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<View>

    /**
     * Type and format keys are matched as plain strings in isInputValid, readContent,
     * updateTypeFragment and handleChipGroupCheck, so a new key must be added to all four.
     */
    private var type: String = "text"
    private var format: String = "qrcode"


    /**
     * Uses the provider's surface1Color as one tint for both the type container and the sheet's
     * content preview.
     */
    private fun applyTint() {
        val elevationOverlayProvider = SurfaceColorProvider(requireContext())

        val topBottomSheetSurfaceColor1 =
            elevationOverlayProvider.surface1Color

        val backgroundColor = ColorStateList.valueOf(topBottomSheetSurfaceColor1)

        // Tint type container and content preview
        binding.contentTypeContainer.backgroundTintList = backgroundColor
        binding.bottomSheet.contentPreview.backgroundTintList = backgroundColor
    }


    /**
     * The child is cast to the class that updateTypeFragment creates for the current format and
     * type, so the two mappings must agree or the cast throws ClassCastException. Every format
     * other than "qrcode" hosts a GeneratorTextFragment, so type is ignored there. An unknown type
     * returns false.
     */
    private fun isInputValid(): Boolean {
        if (format != "qrcode")
            return (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorTextFragment).inputValid()

        return when (type) {
            "text" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorTextFragment).inputValid()

            "calendar" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorEventFragment).isValid

            "location" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorPlaceFragment).confirmLocation()

            "sms" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorSmsFragment).validateInput()

            "wifi" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorWifiFragment).validateAndSave()

            "vcard" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorVcardFragment).hasContact()

            "app" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorAppFragment).checkAppSelected()

            "phone" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorPhoneFragment).isPhoneNumberValid()

            else -> false
        }
    }


    /**
     * Quietly returns on invalid input or empty content; the error toast appears only when
     * rendering fails.
     */
    private fun generateBarcode() {
        if (!isInputValid()) return

        val content = readContent()
        if (content.isEmpty()) {
            return
        }

        generatedBarcode = Barcode()
        generatedBarcode.content = content

        generatedBarcode.format = format

        // The order of the branches decides the type. For example, format "qrcode" with type
        // "text" gets whatever ChipStyleHelper.detectType reports for the content; a QR with type
        // "wifi" keeps "wifi". A non-QR format for which isProductFormat holds becomes "product",
        // and any other non-QR format becomes "text".
        generatedBarcode.type = when {
            format == "qrcode" && type == "text" -> ChipStyleHelper.detectType(content)
            generatedBarcode.isProductFormat -> "product"
            format == "qrcode" -> type
            // Bleibt Text für 1D Barcodes, die nicht als Produkt erkannt wurden
            else -> "text"
        }

        generatedBarcode.favoriteValue = 0
        // Colors come from the shared styling; handleColorResult applies them again when the user
        // picks new ones.
        generatedBarcode.applyColors(generatorViewModel.styling().colorConfig)
        generatedBarcode.generateName(requireContext(), 100, "")

        // The preview text is set before rendering, so it shows even when the render fails.
        binding.bottomSheet.contentPreview.text = generatedBarcode.getContentPreview()
        val barcodeRendered = renderBarcodePreview()

        // Chips, the styling button, sheet expansion and analytics happen only after a successful
        // render; on failure the sheet keeps its state.
        if (barcodeRendered) {
            val uiHelper = GarriRelHelper.companion
            uiHelper.setFormatLabel(
                requireContext(),
                binding.bottomSheet.formatChip,
                generatedBarcode.format
            )
            uiHelper.applyTypeChip(
                requireContext(),
                binding.bottomSheet.typeChip,
                generatedBarcode.type
            )

            // Custom shape styling is offered only for QR codes.
            if (generatedBarcode.isQrCode) {
                binding.bottomSheet.customStylingButton.visibility = View.VISIBLE
            } else {
                binding.bottomSheet.customStylingButton.visibility = View.GONE
            }

            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Event names are built from format and type. For format "qrcode" and type "wifi" this
            // logs barcode_generated_total, barcode_generated_qrcode and
            // barcode_generated_qrcode_wifi; other formats skip the third event.
            Firebase.analytics.logEvent("barcode_generated_total", null)
            Firebase.analytics.logEvent("barcode_generated_${generatedBarcode.format}", null)

            if (format == "qrcode") {
                Firebase.analytics.logEvent("barcode_generated_${generatedBarcode.format}_${generatedBarcode.type}", null)
            }
        }
    }

    /**
     * The sheet starts hidden; with skipCollapsed and isHideable set, it moves between hidden and
     * expanded.
     */
    private fun setupBottomSheet() {
        binding.bottomSheet.contentRoot.also {
            it.visibility = View.VISIBLE
            sheetBehavior = BottomSheetBehavior.from(it)
            sheetBehavior.isFitToContents = true
            sheetBehavior.isHideable = true
            sheetBehavior.skipCollapsed = true
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Returns copyContent's true so the long press is consumed.
        binding.bottomSheet.contentPreview.setOnLongClickListener { copyContent() }
        // The handler receives this fragment for the image's long press.
        binding.bottomSheet.barcodeImage.setOnLongClickListener(GeneratorItemLongClickHandler(this))
        // The share button runs saveBarcode, which opens the edit screen. The save button opens
        // the export sheet, the export button runs the share helper and the print button runs the
        // save helper.
        binding.bottomSheet.shareButton.setOnClickListener { saveBarcode() }
        binding.bottomSheet.saveButton.setOnClickListener { openExportSheet() }
        binding.bottomSheet.exportButton.setOnClickListener { exportBarcode() }
        binding.bottomSheet.printButton.setOnClickListener { shareBarcode() }
        binding.bottomSheet.customStylingButton.setOnClickListener { openStylingSheet() }
        binding.bottomSheet.customColorButton.setOnClickListener { openColorPicker() }

        // The styling and color sheets must send exactly these request keys; results with other
        // keys never reach the handlers.
        setFragmentResultListener(
            "request_key_custom_style_applied"
        ) { requestKey, bundle -> handleShapeResult(requestKey, bundle) }

        setFragmentResultListener(
            "request_key_colors_selected"
        ) { requestKey, bundle -> handleColorResult(requestKey, bundle) }
    }

    /**
     * Posts the copy so it runs after the current long-click event finishes; returning true
     * consumes the press.
     */
    fun onBarcodeImageLongClick(view: View): Boolean {
        // Copy after the long click has been handled
        view.post(GeneratorRunnable(this))
        return true
    }

    /**
     * Copies the ImageView as currently drawn, so any applied shape and colors are included;
     * drawToBitmap needs the view to be laid out.
     */
    fun copyBarcodeImage() {
        ClipboardHelper.instance.copyBitmapToClipboard(
            requireContext(),
            generatedBarcode.getKindLabel(requireContext()),
            binding.bottomSheet.barcodeImage.drawToBitmap()
        )

        // The confirmation snackbar is shown only when the helper's isAtMostAndroid12L check
        // returns true.
        if (ClipboardHelper.instance.isAtMostAndroid12L()) {
            Snackbar.make(
                requireActivity().findViewById(R.id.snackbar_container),
                getString(R.string.message_barcode_copied_to_clipboard),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    fun saveBarcode() {
        openEditBarcode()
    }

    /**
     * Sends the barcode and the current styling as serialized extras, with apply_barcode_styling
     * set to true.
     */
    fun openExportSheet() {
        val bundle = Bundle().apply {
            putSerializable("barcode", generatedBarcode)
            putSerializable("barcode_styling", generatorViewModel.styling())
            putBoolean("apply_barcode_styling", true)
        }
        findNavController().navigate(R.id.bottomSheetExportBarcode, bundle)
    }

    fun exportBarcode() {
        GarriRelHelper.companion.shareBarcodeImage(
            requireContext(),
            generatedBarcode,
            generatorViewModel.styling(),
            true
        )
    }

    fun shareBarcode() {
        GarriRelHelper.companion.saveBarcodeImage(
            requireContext(),
            generatedBarcode.getKindLabel(requireContext()),
            generatedBarcode,
            generatorViewModel.styling(),
            true

        )
    }

    /**
     * The chosen shape and logo come back under request_key_custom_style_applied and are handled
     * by handleShapeResult.
     */
    fun openStylingSheet() {
        val bundle = Bundle().apply {
            putSerializable("barcode", generatedBarcode)
            putSerializable("shape_config", generatorViewModel.styling().shapeConfig)
            putSerializable("logo_path", generatorViewModel.styling().logoPath)
            putSerializable("view_origin", BarcodeStylingBottomSheet.ViewOrigin.GENERATOR)
        }
        findNavController().navigateIfExists(
            R.id.action_global_barcodeStylingBottomSheet,
            bundle
        )
    }

    /**
     * The picked colors come back under request_key_colors_selected and are handled by
     * handleColorResult.
     */
    fun openColorPicker() {
        val bundle = Bundle().apply {
            putBoolean("show_color_type_selector", true)
            putSerializable("color_config", generatorViewModel.styling().colorConfig)
        }
        findNavController().navigateIfExists(
            R.id.action_global_colorPickerBottomSheet,
            bundle
        )
    }

    /**
     * The result must contain a "shape_config" ShapeConfig, or the cast fails. logo_path may be
     * null. Only the styling changes, not generatedBarcode, because shape and logo are read from
     * the styling when rendering.
     */
    fun handleShapeResult(requestKey: String, bundle: Bundle) {
        generatorViewModel.styling().shapeConfig =
            bundle.getSerializable("shape_config") as ShapeConfig
        generatorViewModel.styling().logoPath =
            bundle.getString("logo_path")
        renderBarcodePreview()
    }

    /**
     * Colors go into both the styling and generatedBarcode, unlike shapes, so the barcode must
     * already exist; the sender must include a "color_config" ColorConfig.
     */
    fun handleColorResult(requestKey: String, bundle: Bundle) {
        generatorViewModel.styling().colorConfig = bundle.getSerializable("color_config") as ColorConfig
        generatedBarcode.applyColors(generatorViewModel.styling().colorConfig)
        renderBarcodePreview()
    }

    /**
     * Copies getContentPreview(), not the raw content string.
     */
    fun copyContent(): Boolean {
        ClipboardHelper.instance.copyTextToClipboard(requireContext(), getString(R.string.content), generatedBarcode.getContentPreview())

        if (ClipboardHelper.instance.isAtMostAndroid12L()) {
            Snackbar.make(
                requireActivity().findViewById(R.id.snackbar_container),
                getString(R.string.message_content_copied_to_clipboard),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        return true
    }

    private fun showInvalidInputError() {
        Toast.makeText(requireContext(), R.string.error_invalid_input, Toast.LENGTH_SHORT).show()
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Returns true only for the help item, which leaves other items to other handlers.
     */
    fun handleMenuItem(it: MenuItem): Boolean = when (it.itemId) {
        R.id.action_help -> {
            findNavController().navigate(R.id.action_global_nav_graph_help)
            true
        }
        else -> false
    }


    /**
     * The scroll content gets bottom padding for the navigation bar. The sheet's peekHeight is
     * insets.top plus LayoutUtils.dp(12), and its content is padded by top plus bottom; for
     * example, a top of 80 and a bottom of 48 pixels gives 128 pixels of bottom padding. Returning
     * CONSUMED stops the insets from reaching child views.
     */
    fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Ränder der Systemleisten abrufen (Statuszeile oben, Navigationsbar unten)
        val insets =
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Weist dem Inhalt des Scrollviews unten einen Abstand zu,
        // damit er oberhalb der Navigationsleiste endet.
        binding.nestedScrollView.setPadding(0, 0, 0, insets.bottom)

        sheetBehavior.peekHeight =
            insets.top + LayoutUtils.dp(12)

        binding.bottomSheet.contentRoot
            .setPadding(0, 0, 0, insets.bottom + insets.top)

        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The collapsed toolbar title is shown only while no part of the expanded title is visible
     * inside the scroll view.
     */
    fun updateScrollVisibility(v: View, i: Int, i1: Int, i2: Int, i3: Int) {
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        if (binding.expandedAppbarTitle.getLocalVisibleRect(scrollBounds)) {
            binding.appBar.collapsedToolbarTitle.visibility = View.GONE
        } else {
            binding.appBar.collapsedToolbarTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Every chip is reset to its default colors first, and updateTypeFragment later colors the
     * selected one. The "text" chip and the no-selection case both map to "text".
     */
    fun handleChipGroupCheck(chipGroup: ChipGroup, list: List<Int>) {
        HapticHelper.instance.performHapticTick(requireContext(), binding.chipGroupType)
        updateChips()

        val newType = when(chipGroup.checkedChipId) {
            R.id.chip_type_app -> "app"
            R.id.chip_type_contact -> "vcard"
            R.id.chip_type_event -> "calendar"
            R.id.chip_type_location -> "location"
            R.id.chip_type_phone -> "phone"
            R.id.chip_type_sms -> "sms"
            R.id.chip_type_wifi -> "wifi"
            else -> "text"
        }
        // updateTypeFragment checks the shown type's chip; only another type is pushed.
        if (newType != type) generatorViewModel.setType(newType)
    }

    fun openFormatPicker() {
        findNavController().navigateIfExists(
            R.id.action_generatorFragment2_to_bottomSheetBarcodeFormatPicker
        )
    }

    fun triggerGenerate() {
        generateBarcode()
    }

    /**
     * A null state is ignored. Format and type are both stored before updateTypeFragment, which
     * reads them.
     */
    fun handleTypeSelected(typeState: GeneratorViewModel.TypeState?) {
        typeState?.let {
            this.format = typeState.format
            this.type = typeState.type
            updateTypeFragment()
        }
    }

    /**
     * Uses the same class-per-type mapping as isInputValid and updateTypeFragment. An unknown type
     * yields "", which generateBarcode treats as nothing to generate.
     */
    private fun readContent(): String = if (format != "qrcode")
        (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorTextFragment).getInputText()
    else {
        when (type) {
            "text" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorTextFragment).getInputText()

            "location" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorPlaceFragment).toGeoContent()

            "phone" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorPhoneFragment).buildPhoneText()

            "sms" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorSmsFragment).getContent()

            "wifi" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorWifiFragment).buildQrContent()

            "calendar" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorEventFragment).buildEventSummary()

            "vcard" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorVcardFragment).buildQrText()

            "app" -> (childFragmentManager.findFragmentById(binding.generatorTypeFragment.id) as GeneratorAppFragment).getInputText()

            else -> ""
        }
    }

    /**
     * The name hint comes from the selected type, not from the detected generatedBarcode.type; for
     * example, a text QR detected as a URL still gets the hint for "text".
     */
    private fun openEditBarcode() {
        val bundle = Bundle().apply {
            putSerializable("generated_barcode", generatedBarcode)
            putSerializable("barcode_styling", generatorViewModel.styling())
            putBoolean("save_mode", true)
            putBoolean("from_generator", true)
            putString("name_hint", generatorViewModel.nameFor(type))
        }


        findNavController().navigate(
            R.id.action_generatorFragment2_to_editBarcodeFragment,
            bundle,
        )
    }

    /**
     * Any exception during rendering shows the invalid-input toast, puts the placeholder in the
     * image and returns false. Only generateBarcode uses the return value; the result handlers
     * ignore it.
     */
    private fun renderBarcodePreview(): Boolean {
        // The same placeholder is used both while Glide loads and as the fallback after a failure.
        val placeholder = BarcodeRenderer.getPlaceholder(requireContext(), BarcodeRenderer.ImageSize.LARGE)
        return try {
            val bitmap = BarcodeRenderer.renderBitmap(
                requireContext(),
                generatedBarcode,
                generatorViewModel.styling(),
                generatorViewModel.styling().margin
            )
            Glide.with(requireContext())
                .load(bitmap)
                .placeholder(placeholder)
                .into(binding.bottomSheet.barcodeImage)
            true
        } catch (_: Exception) {
            showInvalidInputError()
            binding.bottomSheet.barcodeImage.setImageDrawable(placeholder)
            false
        }
    }

    /**
     * Uses this fragment's arguments when present, or a new bundle, adds "format", and hands it to
     * the new child. The header, the container visibility and the chip selection update before the
     * child is replaced.
     */
    private fun updateTypeFragment() {
        val bundle = arguments ?: Bundle()
        bundle.putString("format", format)
        binding.barcodeFormat.text = FormatIconMapper.getFormatName(format, requireContext())

        // Icon setzen
        binding.barcodeFormatIcon.setImageResource(FormatIconMapper.getIconRes(format))

        // Typauswahl nur für QR-Codes anzeigen
        if (format == "qrcode") {
            binding.contentTypeContainer.visibility = View.VISIBLE
        } else {
            binding.contentTypeContainer.visibility = View.GONE
        }

        // Chip visuell selektieren
        val checkedChipId = when (type) {
            "text" -> R.id.chip_type_text
            "app" -> R.id.chip_type_app
            "wifi" -> R.id.chip_type_wifi
            "vcard" -> R.id.chip_type_contact
            "sms" -> R.id.chip_type_sms
            "phone" -> R.id.chip_type_phone
            "calendar" -> R.id.chip_type_event
            "location" -> R.id.chip_type_location
            else -> R.id.chip_type_text
        }
        // Coloring comes after check() so the chosen chip keeps its type colors even when check()
        // triggers handleChipGroupCheck, which resets every chip.
        binding.chipGroupType.check(checkedChipId)
        GarriRelHelper.companion.applyTypeColors(requireContext(), binding.chipGroupType.findViewById(checkedChipId), type)

        // An unknown QR type returns here, which leaves the previous child in place while the
        // header and chips are already updated.
        val fragment: Fragment = if (format != "qrcode") {
            GeneratorTextFragment()
        } else {
            when (type) {
                "text" -> GeneratorTextFragment()
                "location" -> GeneratorPlaceFragment()
                "vcard" -> GeneratorVcardFragment()
                "calendar" -> GeneratorEventFragment()
                "sms" -> GeneratorSmsFragment()
                "wifi" -> GeneratorWifiFragment()
                "phone" -> GeneratorPhoneFragment()
                "app" -> GeneratorAppFragment()
                else -> return
            }
        }

        fragment.arguments = bundle

        // commit() schedules the replacement, so the new child is found by findFragmentById only
        // once the transaction has executed.
        childFragmentManager.beginTransaction()
            .replace(binding.generatorTypeFragment.id, fragment)
            .commit()
    }

    /**
     * Resets all eight type chips to the default colors.
     */
    private fun updateChips() {
        GarriRelHelper.companion.applyDefaultChipColors(
                requireContext(),
                binding.chipTypeText,
                binding.chipTypeApp,
                binding.chipTypeWifi,
                binding.chipTypeContact,
                binding.chipTypeSms,
                binding.chipTypePhone,
                binding.chipTypeEvent,
                binding.chipTypeLocation
            )
    }

    /**
     * Attaching to a host that does not implement the listener throws at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the type state survives across instances of this fragment.
        generatorViewModel = ViewModelProvider(requireActivity())[GeneratorViewModel::class.java]

        // Only the type is read from the arguments, defaulting to "text"; the format keeps its
        // "qrcode" default until the view model sends a state.
        arguments?.let {
            type = requireArguments().getString("qrcode_type", "text")
            generatorViewModel.setType(type)
        }

        Firebase.analytics.logEvent("view_page_generator", null)

        FragmentTransitions.presets.applyForwardTransition(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGeneratorBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupBottomSheet must come before the insets listener below, because applyInsets writes
        // sheetBehavior.peekHeight.
        applyTint()
        setupBottomSheet()

        binding.appBar.collapsedToolbarTitle.setText(R.string.title_generator)
        binding.appBar.toolbar.setNavigationOnClickListener { navigateUp() }
        // The menu is cleared so that menu_help supplies the only items.
        binding.appBar.toolbar.menu.also {
            it.clear()
        }
        binding.appBar.toolbar.inflateMenu(R.menu.menu_help)
        binding.appBar.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.nestedScrollView
        ) { v, windowInsets -> applyInsets(v, windowInsets) }

        binding.nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, i, i1, i2, i3 -> updateScrollVisibility(v, i, i1, i2, i3) }
        )
        binding.chipGroupType.setOnCheckedStateChangeListener { group, checkedIds ->
            handleChipGroupCheck(group, checkedIds)
        }

        binding.currentBarcodeFormat.setOnClickListener { openFormatPicker() }
        binding.generateButton.setOnClickListener { triggerGenerate() }

        // Registered after the chip listener and sheet setup, so the first delivered state can
        // check a chip and swap the child with everything already wired.
        generatorViewModel.typeState().observe(viewLifecycleOwner) { handleTypeSelected(it) }
    }
}
