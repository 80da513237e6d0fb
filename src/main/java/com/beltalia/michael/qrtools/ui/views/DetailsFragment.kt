package com.beltalia.michael.qrtools.ui.views

import viewmodels.DetailsViewModel
import viewmodels.PremiumViewModel
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.Snackbar
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import com.beltalia.michael.qrtools.R
import app.ui.binding.BarcodeDetailsBinding
import app.scan.ScanResultHandler
import drawing.BarcodeRenderer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.color.MaterialColors
import app.export.GarriRelHelper
import java.util.Objects
import app.repository.HistoryRepository
import app.barcode.BarcodeStyling
import app.barcode.Barcode
import app.barcode.HistoryEntry
import app.settings.AppSettings
import startup.StartupInitializer
import app.util.HapticHelper
import app.util.ClipboardHelper
import app.util.DateFormatter
import app.util.FragmentTransitions
import app.util.LayoutUtils
import common.ThemeColorProvider
import app.ui.listeners3.ExpandedBottomSheetFragment.FragmentInteractionListener
import app.ui.listeners.DetailsConfirmDialogHandler
import app.ui.listeners.DetailsDialogHandler
import app.ui.listeners.DetailsScrollListener

/**
 * Shows a single barcode: the rendered image, its content, type and format,
 * and actions to copy, share, export, save, edit, favourite or delete it.
 *
 * The host Activity must implement [FragmentInteractionListener].
 */
class DetailsFragment : Fragment() {

    /**
     * Identifies which screen opened this Details screen; selects the
     * setup applied in [onCreate].
     */
    enum class ViewOrigin {
        STORAGE,
        HISTORY_LIST,
        HISTORY_PREVIEW,
        IMAGE_DETECTION,
        DECODER_SCANNER,
        SAVE_FROM_GENERATOR,
        SAVE_FROM_ANY
    }

    /** Barcode shown on this screen, read from the navigation arguments. */
    private lateinit var barcode: Barcode

    /** Styling used to render [barcode]. */
    private lateinit var barcodeStyling: BarcodeStyling

    /** History entry passed in the navigation arguments, if any. */
    private var historyEntry: HistoryEntry? = null
    /** Origin discriminator set from the navigation arguments. */
    private var viewOrigin: ViewOrigin = ViewOrigin.STORAGE

    /**
     * True when opened from the decoder. This selects history deletion, the scan title and the
     * reduced action set.
     */
    private var decoderMode: Boolean = false

    /** Whether the displayed barcode is already stored. */
    private var barcodeStored: Boolean = false
    /** Shared-element transition name from the navigation arguments. */
    private var transitionName: String? = null
    /** Shared-element transition name of the image, from the navigation arguments. */
    private var imageTransitionName: String? = null

    /**
     * Set in onCreateView; valid only while the view exists.
     */
    private lateinit var binding: BarcodeDetailsBinding

    private var emptyGuard = StartupInitializer()

    /** Host activity, set in [onAttach]. */
    private var host: FragmentInteractionListener? = null

    /** View model of this screen. */
    private lateinit var detailsViewModel: DetailsViewModel
    /** Premium state, used to toggle gated UI. */
    private lateinit var premiumViewModel: PremiumViewModel
    /** User preferences, created in [onCreate]. */
    private lateinit var userPreferences: AppSettings

    /** Tints two containers with the color from [ThemeColorProvider]. */
    private fun applyBackgroundTint() {
        val themeColorProvider = ThemeColorProvider(requireContext())
        val backgroundColor = themeColorProvider.getColor()
        // Both containers get the same color, so the image area matches the details panel.
        binding.viewRoot.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        binding.barcodeContainer.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    /**
     * Opens a confirmation dialog and, on confirm, deletes the current
     * barcode. Uses a localised title string depending on whether the
     * barcode is a QR or generic barcode.
     */
    private fun showDeleteBarcodeDialog() {
        // The dialog title depends on whether the barcode is a QR code.
        val title = if (barcode.isQrCode) {
            getString(R.string.dialog_delete_qrcode)
        } else {
            getString(R.string.dialog_delete_barcode)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(barcode.name)
            .setPositiveButton(R.string.delete, DetailsConfirmDialogHandler(this))
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    /**
     * Deletes the barcode, confirms it with a snackbar, navigates back and
     * dismisses the dialog.
     */
    private fun onDeleteBarcodeConfirmed(dialog: DialogInterface) {
        detailsViewModel.deleteBarcode(barcode)
        // The snackbar is anchored in the activity, so it stays visible after this screen is
        // popped.
        val anchorView = requireActivity().findViewById<View>(R.id.snackbar_container)
        Snackbar.make(
            anchorView,
            getString(R.string.message_barcode_deleted, barcode.name),
            Snackbar.LENGTH_SHORT
        ).show()
        // The dialog is dismissed after navigating back.
        findNavController().navigateUp()
        dialog.dismiss()
    }

    /**
     * Opens a confirmation dialog for deleting a scan history entry and
     * navigates back when confirmed.
     */
    private fun showDeleteHistoryDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_delete_history_entry_title)
            .setPositiveButton(R.string.delete, DetailsDialogHandler(this))
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    /** Deletes the history entry, confirms it with a snackbar and navigates back. */
    private fun onDeleteHistoryConfirmed(dialog: DialogInterface) {
                val anchorView = requireActivity().findViewById<View>(R.id.snackbar_container)
                // Reached only through the menu, which in decoder mode exists only when
                // historyEntry was passed.
                HistoryRepository(requireContext()).delete(historyEntry)
                Snackbar.make(
                    anchorView,
                    getString(R.string.message_history_entry_deleted),
                    Snackbar.LENGTH_SHORT
                ).show()
                findNavController().navigateUp()
                dialog.dismiss()
    }

    /**
     * Navigates to the save screen in edit mode, passing the
     * current barcode's id.
     */
    private fun navigateToEditBarcode() {
        val args = Bundle().apply {
            // A false save_mode opens the save screen for editing. Only the id is passed, not the
            // barcode.
            putBoolean("save_mode", false)
            putInt("barcode_id", barcode.id)
        }
        findNavController()
            .navigate(R.id.action_barcodeDetailsFragment2_to_saveBarcodeFragment2, args)
    }

    /** Hands the barcode and the primary action button to [ScanResultHandler], which acts on its content. */
    private fun shareBarcodeImage() {
        ScanResultHandler(
            requireContext(),
            findNavController()
        ).onItemClick(barcode, binding.buttonApplyBarcode)
    }

    /** Opens the export bottom sheet. */
    private fun openExportSheet() {
        val args = Bundle().apply {
            // The sheet gets the export model, the styling and whether custom styling is selected,
            // so it can apply the same choice as the preview.
            putSerializable("barcode", barcode)
            putSerializable("barcode_styling", barcodeStyling)
            putBoolean("apply_barcode_styling", isCustomStylingChecked())
        }
        findNavController()
            .navigate(R.id.action_global_bottomSheetExportBarcode, args)
    }

    /** True when the toggle group's "custom style" pill is currently selected. */
    private fun isCustomStylingChecked(): Boolean =
        binding.barcodeStylingSelector.checkedButtonId == R.id.custom_barcode_styling_toggle

    /** Toolbar navigation handler — pops the back-stack. */
    private fun navigateUp(view: android.view.View) {
        findNavController().navigateUp()
    }

    /**
     * Toolbar menu handler. Forwards `action_delete` to
     * the matching confirmation dialog ([showDeleteHistoryDialog] in
     * decoder mode, [showDeleteBarcodeDialog] otherwise).
     */
    private fun onMenuItemSelected(item: android.view.MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                if (decoderMode) {
                    showDeleteHistoryDialog()
                } else {
                    showDeleteBarcodeDialog()
                }
                true
            }

            else -> false
        }
    }

    /**
     * Listens for changes of the "default vs. custom" styling toggle and
     * forwards the pick to [DetailsViewModel.setStylingMode].
     */
    private fun onStylingToggled(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // Only the newly checked button is acted on, so each switch reaches the view model once.
        if (isChecked) {
            HapticHelper.instance.performHapticTick(requireContext(), group)
            val style = if (checkedId == R.id.custom_barcode_styling_toggle) {
                DetailsViewModel.StylingMode.CUSTOM
            } else {
                DetailsViewModel.StylingMode.NO_STYLE
            }
            detailsViewModel.setStylingMode(style)
        }
    }

    /**
     * Applies a freshly loaded barcode and styling mode: syncs the styling
     * toggle first, then re-renders the image and the details.
     */
    private fun onBarcodeStylingLoaded(pair: Pair<Barcode?, DetailsViewModel.StylingMode?>) {
        val loadedBarcode = pair.first
        val selectedStyle = pair.second
        // An emission missing either the barcode or the mode is ignored entirely.
        if (loadedBarcode == null || selectedStyle == null) return
        val desiredCheckedId = if (selectedStyle == DetailsViewModel.StylingMode.CUSTOM) {
            R.id.custom_barcode_styling_toggle
        } else {
            R.id.default_barcode_styling_toggle
        }
        // When the toggle does not yet show the loaded mode, the id is handed to the toggle group
        // and the method stops. Nothing is rendered or bound in this pass, so the image is drawn
        // only on an emission whose mode already matches the toggle.
        if (binding.barcodeStylingSelector.checkedButtonId != desiredCheckedId) {
            binding.barcodeStylingSelector.check(desiredCheckedId)
            return
        }
        val computedStyling = detailsViewModel.getBarcodeStyling(loadedBarcode)
        // A styling that differs from the one held forces the CUSTOM mode instead of drawing now.
        // A styling equal to the one held is drawn immediately. Either way the details are bound
        // below.
        val shouldRender = barcodeStyling != computedStyling
        // Both fields are assigned before rendering because renderBarcodeImage and
        // bindBarcodeDetails read the fields, not the emitted pair.
        barcode = loadedBarcode
        barcodeStyling = computedStyling
        if (shouldRender) {
            detailsViewModel.setStylingMode(DetailsViewModel.StylingMode.CUSTOM)
        } else {
            renderBarcodeImage()
        }
        bindBarcodeDetails()
    }

    /** Reacts to a change in premium membership. */
    private fun onPremiumStateChanged(isPremiumUser: Boolean) {
        when {
            isPremiumUser -> setHistoryNoteVisible(true)
            // A non-premium value is applied only once the premium state is resolved; before that,
            // nothing changes.
            premiumViewModel.isPremiumStateResolved() -> setHistoryNoteVisible(false)
        }
    }

    /**
     * Pads the bottom of the scroll view by the bottom inset and consumes
     * the insets.
     */
    private fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Left, top and right padding are set to 0, replacing any layout padding. Only the bottom
        // follows the inset.
        binding.nestedScrollView.setPadding(
            0,
            0,
            0,
            systemBarsInsets.bottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Runs on every scroll change. Shows the toolbar title only while the
     * title text in the content has scrolled out of view.
     */
    private fun onScrollChanged(v: View, x: Int, y: Int, oldX: Int, oldY: Int) {
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        // getLocalVisibleRect is true while any part of the title is on screen. The toolbar title
        // appears only once it has fully scrolled away, so the title is never shown twice.
        val appBarVisibility =
            binding.expandedAppbarTitle.getLocalVisibleRect(scrollBounds)

        binding.appBarBinding.collapsedToolbarTitle.visibility =
            if (appBarVisibility) View.GONE else View.VISIBLE
    }

    /** Long-press on the barcode image → copies the barcode bitmap to the clipboard. */
    private fun onImageLongClick(it: View): Boolean {
        // The copy is posted to run after the long-click event returns. Returning true consumes
        // the press so no click follows.
        it.post { copyBarcodeImage() }; return true
    }

    /** Copies the displayed barcode image to the clipboard. */
    private fun copyBarcodeImage() {
        ClipboardHelper.instance.copyBitmapToClipboard(
            requireContext(),
            barcode.getKindLabel(requireContext()),
            binding.barcodeImage.drawToBitmap()
        )
        if (ClipboardHelper.instance.isAtMostAndroid12L()) {
            Snackbar.make(
                requireActivity().findViewById(R.id.snackbar_container),
                getString(R.string.message_content_copied_to_clipboard),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /** Click on the content card → copies the raw content text to the clipboard. */
    private fun copyBarcodeContent(it: View) {
        ClipboardHelper.instance.copyTextToClipboard(requireContext(), getString(R.string.barcode_content), barcode.content)

        if (ClipboardHelper.instance.isAtMostAndroid12L()) {
            Snackbar.make(
                requireActivity().findViewById(R.id.snackbar_container),
                getString(R.string.message_content_copied_to_clipboard),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /** Toggles the favorite star based on the current [barcode]'s state. */
    private fun toggleFavorite(it: View) {
        HapticHelper.instance.performHapticTick(requireContext(), it)
        // Flips the current state, then persists it and updates the icon to match.
        if (barcode.isFavorite) {
            setFavorite(false)
            updateFavoriteIcon(false)
        } else {
            setFavorite(true)
            updateFavoriteIcon(true)
        }
    }

    /** Edit FAB → forwards to [navigateToEditBarcode]. */
    private fun onEditClick(it: View) {
        navigateToEditBarcode()
    }

    /**
     * Save FAB → opens the save screen in save mode with a shared-element
     * transition from the FAB.
     */
    private fun onSaveBarcodeClick(it: View) {
        val extras = FragmentNavigator.Extras
            .Builder()
            .addSharedElement(binding.fabSaveBarcode, binding.fabSaveBarcode.transitionName)
            .build()

        val args = Bundle().apply {
            // Unlike edit, save mode passes the whole barcode and whether it came from the
            // decoder.
            putBoolean("save_mode", true)
            putBoolean("from_decoder", decoderMode)
            putSerializable("scanned_barcode", barcode)
        }
        findNavController()
            .navigate(R.id.action_barcodeDetailsFragment2_to_saveBarcodeFragment2, args, null, extras)
    }

    /** Saves the barcode image with the currently selected styling. */
    private fun saveBarcodeImage() {
        GarriRelHelper.companion.saveBarcodeImage(
            requireContext(),
            barcode.getKindLabel(requireContext()),
            barcode,
            barcodeStyling,
            isCustomStylingChecked()
        )
    }

    /** Wire up all per-button click listeners for the action row. */
    private fun bindClickListeners() {
        binding.buttonApplyBarcode.setOnClickListener { onShareImageClick(it) }
        binding.buttonShare.setOnClickListener { onShareStyledClick(it) }
        binding.buttonExport.setOnClickListener { onExportSheetClick(it) }
        binding.buttonPrint.setOnClickListener { onSaveImageClick(it) }
    }

    /** Primary action button → [shareBarcodeImage]. */
    private fun onShareImageClick(it: View) {
        shareBarcodeImage()
    }

    /** Share button → [shareStyledBarcode]. */
    private fun onShareStyledClick(it: View) {
        shareStyledBarcode()
    }

    /** Export button → opens the export bottom sheet. */
    private fun onExportSheetClick(it: View) {
        openExportSheet()
    }

    /** Save image button → [saveBarcodeImage]. */
    private fun onSaveImageClick(it: View) {
        saveBarcodeImage()
    }

    /** Populates the title + content + type and format chips + action label + date label. */
    private fun bindBarcodeDetails() {
        val title =
            if (decoderMode) getString(R.string.title_scanned_barcode)
            else barcode.name
        binding.expandedAppbarTitle.text = title
        binding.appBarBinding.collapsedToolbarTitle.text = title
        binding.contentText.text = barcode.content
        // The description is shown only when non-empty; in decoder mode it is overwritten below
        // with the scan time.
        if (barcode.description.isNotEmpty()) {
            binding.description.text = barcode.description
            binding.description.visibility = View.VISIBLE
        }

        // Product barcodes are forced to the "product" type on the barcode object itself, before
        // the type chip and the action label read it.
        if (barcode.isProductFormat) {
            if (barcode.type != "product")
                barcode.type = "product"
        }

        GarriRelHelper.companion.applyTypeChip(
            requireContext(),
            binding.chipBarcodeType,
            barcode.type
        )

        GarriRelHelper.companion.setFormatLabel(
            requireContext(),
            binding.chipBarcodeFormat,
            barcode.format
        )

        updateApplyLabel()

        if (barcode.isProductFormat) binding.buttonApplyBarcode.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.icon_barcode_scan
            )
        )

        // Only the second value of the formatted pair is used.
        val (_, day) = GarriRelHelper.companion.getDateParts(barcode.dateCreated)
        binding.dateCreated.text =
            getString(R.string.ph_qrcode_date_created, day)

        // Aztec and Data Matrix codes get 4 dp of vertical padding around the image; other formats
        // keep the layout padding.
        if (barcode.format == "aztec" || barcode.format == "datamatrix") {
            val paddingValue = LayoutUtils.dp(4)
            binding.barcodeContainer.setPaddingRelative(0, paddingValue, 0, paddingValue)
        }
        // Decoder mode replaces the description with the scan date, time and relative time. It
        // hides the favourite star, styling toggle and creation date, and switches which FAB is
        // shown.
        if (decoderMode) {
            val (datePart, timePart) = DateFormatter.formatParts(barcode.dateCreated)[1] to
                DateFormatter.formatDate(requireContext(), barcode.dateCreated)
            binding.description.text = getString(
                R.string.ph_qrcode_date_time_scanned,
                datePart,
                timePart,
                DateUtils.getRelativeTimeSpanString(barcode.dateCreated.time),
                ""
            )
            binding.description.visibility = View.VISIBLE
            if (barcode.isFastScanned)
                binding.fastScannedIndicator.visibility = View.VISIBLE
            binding.favoriteToggle.visibility = View.GONE
            binding.barcodeStylingSelector.visibility = View.GONE
            binding.dateCreated.visibility = View.GONE
            binding.fabEdit.hide()
            binding.fabSaveBarcode.show()
        } else {
            updateFavoriteIcon(barcode.isFavorite)
        }
    }

    /**
     * Renders the barcode bitmap into the preview ImageView; falls back to a
     * placeholder drawable when rendering fails.
     */
    private fun renderBarcodeImage() {
        // The placeholder is built before rendering so the catch block can use it.
        val fallback = BarcodeRenderer.getPlaceholder(
            requireContext(),
            BarcodeRenderer.ImageSize.LARGE
        )
        try {
            val bitmap = BarcodeRenderer.renderBitmap(
                requireContext(),
                barcode,
                barcodeStyling,
                isCustomStylingChecked()
            )
            binding.barcodeImage.setImageBitmap(bitmap)
        } catch (e: Exception) {
            binding.barcodeImage.setImageDrawable(fallback)
            // The too-large note appears only when rendering fails and the content exceeds the
            // format's capacity. Other failures show just the placeholder.
            if (BarcodeRenderer.isContentTooLarge(barcode.content, barcode.format))
                binding.barcodeTooLargeNote.visibility = View.VISIBLE
        }

    }

    /** Sets the label of the primary action button according to the kind and type of barcode. */
    private fun updateApplyLabel() {
        val labelRes = when {
            // Products are checked before QR codes. Barcodes that are neither get the text label.
            barcode.isProductFormat -> R.string.barcode_apply_product
            barcode.isQrCode -> when (barcode.type) {
                "wifi" -> R.string.barcode_apply_wifi
                "text" -> R.string.barcode_apply_text
                "sms" -> R.string.barcode_apply_sms
                "link", "app" -> if (userPreferences.isShowConfirmationEnabled())
                    R.string.barcode_apply_link_with_confirmation
                else
                    if (barcode.type == "app")
                        R.string.barcode_apply_app
                    else
                        R.string.barcode_apply_link

                "vcard" -> R.string.barcode_apply_vcard
                "calendar" -> R.string.barcode_apply_event
                "location" -> R.string.barcode_apply_place
                else -> R.string.scan
            }

            else -> R.string.barcode_apply_text
        }
        binding.scanButtonLabel.text = getString(labelRes)
    }

    /** Swaps the favorite icon and its tint between outlined / solid based on flag. */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            binding.favoriteToggle.setImageResource(R.drawable.icon_star)
            binding.favoriteToggle
                .imageTintList =
                ColorStateList.valueOf(
                    MaterialColors.getColor(
                        requireContext(), R.attr.colorTertiary, 0
                    )
                )
        } else {
            binding.favoriteToggle.setImageResource(R.drawable.icon_star_outline)
            binding.favoriteToggle
                .imageTintList =
                ColorStateList.valueOf(
                    MaterialColors.getColor(
                        requireContext(), R.attr.colorOnSurfaceVariant, 0
                    )
                )
        }
    }

    /** Hides the free-tier banner when [visible] is true (premium user). */
    private fun setHistoryNoteVisible(visible: Boolean) {
        if (visible)
            binding.adView.visibility = View.GONE
        else
            with(emptyGuard) {
            }
    }

    /** Forwards the barcode and the toggle-resolved styling to [GarriRelHelper.GarriRelActions.shareBarcodeImage]. */
    private fun shareStyledBarcode() {
        GarriRelHelper.companion.shareBarcodeImage(
            requireContext(),
            barcode,
            barcodeStyling,
            isCustomStylingChecked()
        )
    }

    /** Updates the local entity and persists via [DetailsViewModel.updateBarcode]. */
    private fun setFavorite(favorite: Boolean) {
        // The shared barcode instance is mutated before persisting, so later reads on this screen
        // see the new state.
        barcode.isFavorite = favorite
        detailsViewModel.updateBarcode(barcode)
    }

    /** Keeps the host activity, which must implement [FragmentInteractionListener]. */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentInteractionListener) {
            host = context
        } else {
            // Attaching to a host that does not implement FragmentInteractionListener fails immediately.
            throw RuntimeException("$context must implement FragmentInteractionListener")
        }
    }

    /**
     * Resolves the view models and reads the navigation arguments
     * (`view_origin`, `decoder_mode`, `barcode_stored`, transition names,
     * `barcode` and optional `history_entry`), then passes the barcode to
     * [detailsViewModel].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolve the view models
        detailsViewModel = ViewModelProvider(this)[DetailsViewModel::class.java]
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]

        userPreferences = AppSettings(requireContext())

        // "view_origin" and "barcode" must be present in the arguments. Both casts are to non-null
        // types, so a missing key throws. Without arguments, barcode stays uninitialised and any
        // later read throws.
        arguments?.let { bundle ->
            viewOrigin = requireArguments().getSerializable("view_origin")
                    as ViewOrigin
            decoderMode = requireArguments().getBoolean("decoder_mode", false)
            barcodeStored = requireArguments()
                .getBoolean("barcode_stored", false)
            transitionName = requireArguments()
                .getString("transition_name", null)
            imageTransitionName = requireArguments()
                .getString("image_transition_name", null)

            barcode = requireArguments()
                .getSerializable("barcode") as Barcode
            // The styling is computed before loadBarcode so that barcodeStyling is initialised
            // before the first observed emission compares against it.
            barcodeStyling = detailsViewModel.getBarcodeStyling(barcode)
            detailsViewModel
                .loadBarcode(barcode, barcode.style, decoderMode)
            if (requireArguments()
                    .containsKey("history_entry")
            ) {
                historyEntry = requireArguments()
                    .getSerializable("history_entry") as HistoryEntry
            }
        }

        Objects.toString(viewOrigin)

        // The list origins (STORAGE, HISTORY_LIST) get list transitions; every other origin gets
        // the default ones.
        when (viewOrigin) {
            ViewOrigin.STORAGE, ViewOrigin.HISTORY_LIST ->
                FragmentTransitions.presets.applyForwardFadeTransition(this)
            else -> FragmentTransitions.presets.applyForwardTransition(this)
        }
    }

    /** Inflates the layout via [BarcodeDetailsBinding]. */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BarcodeDetailsBinding
            .inflate(inflater, container, false)

        return binding.root
    }

    /** Persists the styling toggle state when leaving the Details screen. */
    override fun onStop() {
        super.onStop()
        // The styling toggle is hidden in decoder mode, so its state is not persisted there.
        if (!decoderMode) {
            val style = if (isCustomStylingChecked()) {
                DetailsViewModel.StylingMode.CUSTOM
            } else {
                DetailsViewModel.StylingMode.NO_STYLE
            }
            detailsViewModel.saveStylingMode(style)
        }
    }

    /** Wires up click listeners, the toolbar, insets, scrolling and observers. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBackgroundTint()

        bindClickListeners()

        // Navigate back when the toolbar navigation icon is pressed.
        binding.appBarBinding.toolbar.setNavigationOnClickListener(this::navigateUp)

        // Inflate the details menu unless in decoder mode without a history entry
        if (historyEntry != null || !decoderMode) {
            // Any existing menu items are cleared before the details menu is added.
            binding.appBarBinding.toolbar.menu.clear()
            binding.appBarBinding.toolbar.inflateMenu(R.menu.menu_barcode_details)
            binding.appBarBinding.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected)
        }

        // Apply bottom padding to the scrolling content, respecting system insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView) { v: View, windowInsets: WindowInsetsCompat ->
            onApplyWindowInsets(v, windowInsets)
        }

        binding.nestedScrollView
            .setOnScrollChangeListener(DetailsScrollListener(this))


        binding.barcodeImage.setOnLongClickListener(this::onImageLongClick)
        binding.contentContainer.setOnClickListener(this::copyBarcodeContent)
        binding.favoriteToggle.setOnClickListener(this::toggleFavorite)
        binding.fabEdit.setOnClickListener(this::onEditClick)
        binding.fabSaveBarcode.setOnClickListener(this::onSaveBarcodeClick)
        binding.barcodeStylingSelector.addOnButtonCheckedListener(this::onStylingToggled)
        // The toggle listener is attached before this observer, so it is in place when the first
        // emission syncs the toggle.
        detailsViewModel.getBarcodeWithStyling()
            .observe(viewLifecycleOwner) { onBarcodeStylingLoaded(it) }
        premiumViewModel.getPremiumState()
            .observe(viewLifecycleOwner) { onPremiumStateChanged(it) }
    }

    /** Entry points of the listener classes in app.ui.listeners, one per handler above. */
    companion object {
        @JvmStatic fun onActionClick(fragment: DetailsFragment, view: View) = fragment.onShareImageClick(view)
        @JvmStatic fun onShareClick(fragment: DetailsFragment, view: View) = fragment.onShareStyledClick(view)
        @JvmStatic fun onButtonClick(fragment: DetailsFragment, view: View) = fragment.onExportSheetClick(view)
        @JvmStatic fun onDetailsClick(fragment: DetailsFragment, view: View) = fragment.toggleFavorite(view)
        @JvmStatic fun onMenuClick(fragment: DetailsFragment, view: View) = fragment.navigateUp(view)
        @JvmStatic fun onCopyClick(fragment: DetailsFragment, view: View) = fragment.copyBarcodeContent(view)
        @JvmStatic fun onEditClick(fragment: DetailsFragment, view: View) = fragment.onEditClick(view)
        @JvmStatic fun onContentLongClick(fragment: DetailsFragment, view: View) = fragment.onImageLongClick(view)
        @JvmStatic fun runPending(fragment: DetailsFragment) = fragment.copyBarcodeImage()
        @JvmStatic fun onConfirmDialogClick(fragment: DetailsFragment, dialog: DialogInterface, which: Int) =
            fragment.onDeleteBarcodeConfirmed(dialog)
        @JvmStatic fun onDialogClick(fragment: DetailsFragment, dialog: DialogInterface, which: Int) =
            fragment.onDeleteHistoryConfirmed(dialog)
        @JvmStatic fun onToolbarMenuItemClick(fragment: DetailsFragment, item: android.view.MenuItem) =
            fragment.onMenuItemSelected(item)
        @JvmStatic fun onToggleChecked(fragment: DetailsFragment, group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) =
            fragment.onStylingToggled(group, checkedId, isChecked)
        @JvmStatic fun onScrollChanged(fragment: DetailsFragment, v: View, x: Int, y: Int, oldX: Int, oldY: Int) =
            fragment.onScrollChanged(v, x, y, oldX, oldY)
        @JvmStatic fun onApplyWindowInsets(fragment: DetailsFragment, v: View, insets: WindowInsetsCompat) =
            fragment.onApplyWindowInsets(v, insets)
        @JvmStatic fun onFlagChanged(fragment: DetailsFragment, isPremium: Boolean): Any =
            fragment.onPremiumStateChanged(isPremium)
        @JvmStatic fun onStateChanged(fragment: DetailsFragment, state: Pair<Barcode?, DetailsViewModel.StylingMode?>): Any =
            fragment.onBarcodeStylingLoaded(state)
    }
}
