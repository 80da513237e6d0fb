/*
 * Shows one barcode and offers actions on it: run, share, export, print, copy, favorite, edit,
 * save and delete. The barcode is either a freshly scanned one passed in the arguments (decoder
 * mode) or a stored one loaded by id from the activity-scoped BarcodeViewModel. onCreate reads the
 * arguments and resolves the barcode. onViewCreated wires the listeners, then either binds at once
 * (decoder mode) or observes the stored barcode's LiveData, where each non-null emission replaces
 * the field and reruns bindBarcode. The styling toggle's checked button is read each time an image
 * is rendered, shared, printed or exported, so all of these follow one styling choice.
 */
package com.beltalia.michael.qrtools.ui.views

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.qrtools.R
import databinding.BarcodeDetailsBinding
import models.CodoraBarcode
import preferences.UserPreferences
import utils.AppUtils
import utils.styling.BarcodeStyling
import utils.FragmentTracking
import utils.ThemeColor
import listeners.OnFragmentInteractionListener
import viewmodels.BarcodeViewModel
import viewmodels.PremiumViewModel
import actions.BarcodeActions
import rendering.BarcodeRenderer
import helpers.BarcodeUtils

/**
 * Displays the details of a barcode.
 */
class BarcodeDetailsFragment : Fragment() {
    /**
     * Set in onAttach from the host activity; onViewCreated uses it to report a newly stored
     * barcode.
     */
    private lateinit var listener: OnFragmentInteractionListener

    /**
     * Both view models come from the activity's ViewModelProvider, so fragments of the same
     * activity get the same instances.
     */
    private lateinit var barcodeStorageViewModel: BarcodeViewModel
    private lateinit var premiumViewModel: PremiumViewModel

    private lateinit var userPreferences: UserPreferences
    private lateinit var binding: BarcodeDetailsBinding

    /**
     * Assigned in onCreate only when arguments exist. Every binding and action method reads it, so
     * this screen requires arguments to be supplied.
     */
    private lateinit var barcode: CodoraBarcode

    /**
     * Defaults to 0 when no id argument is given. In decoder mode it is read but not used to load
     * anything.
     */
    private var barcodeId: Int = 0
    /**
     * When true, the barcode comes from the "scanned_barcode" argument instead of storage, and
     * edit, favorite, styling and the delete menu are unavailable.
     */
    private var decoderMode: Boolean = false
    private var calledFromList: Boolean = false
    private var barcodeStored: Boolean = false

    private var transitionName: String? = null
    private var imageTransitionName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that does not implement the listener fails immediately on attach, rather than
        // later when onBarcodeStored is called.
        when (context) {
            is OnFragmentInteractionListener -> {
                listener = context
            }

            else -> {
                throw RuntimeException("$context must implement OnFragmentInteractionListener")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize ViewModels
        barcodeStorageViewModel =
            ViewModelProvider(requireActivity())[BarcodeViewModel::class.java]
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]

        // Initialize UserPreferences
        userPreferences = UserPreferences(requireContext())

        // Handle arguments
        if (arguments != null) {
            barcodeId = requireArguments().getInt("barcode_id")
            decoderMode = requireArguments().getBoolean("decoder_mode", false)
            calledFromList =
                requireArguments().getBoolean("called_from_list", false)
            barcodeStored =
                requireArguments().getBoolean("barcode_stored", false)
            transitionName =
                requireArguments().getString("transition_name", null)
            imageTransitionName =
                requireArguments().getString("image_transition_name", null)

            // Both branches fail hard: a missing or wrong "scanned_barcode" argument throws on the
            // cast, and an id the view model cannot resolve throws on the !! operator.
            barcode = if (decoderMode) {
                requireArguments().getSerializable("scanned_barcode") as CodoraBarcode
            } else {
                barcodeStorageViewModel.getBarcode(barcodeId)!!
            }
        }

        // Log analytics event
        Firebase.analytics.logEvent("view_page_barcode_details", null)
        // List-launched screens and other entry points are tracked differently. The choice depends
        // only on the "called_from_list" argument.
        if (calledFromList) {
            FragmentTracking.applyForList(this)
        } else {
            FragmentTracking.applyDefault(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is replaced on every view creation, so the listeners below are attached
        // again to the fresh views each time.
        binding = BarcodeDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTintColors()
        setClickListeners()
        setupToolbar()
        setupWindowInsets()
        setupScrollChangeListener()
        binding.buttonCopy.setOnClickListener { copyContent(it) }
        binding.buttonFavorite.setOnClickListener { toggleFavorite(it) }
        binding.fabEdit.setOnClickListener { openEditScreen(it) }
        binding.fabSaveBarcode.setOnClickListener { openSaveScreen(it) }
        binding.stylingToggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            applyStylingToggle(
                group,
                checkedId,
                isChecked
            )
        }

        // Decoder-mode barcodes are not stored, so there is nothing to observe. Stored barcodes
        // bind only when the LiveData delivers a value, which keeps the screen in step with later
        // edits.
        if (decoderMode) {
            bindBarcode()
        } else {
            val barcodeLiveData = barcodeStorageViewModel.getBarcodeLiveData(barcodeId)
            barcodeLiveData.observe(viewLifecycleOwner) { setBarcode(it) }
        }

        val premiumStateLiveData = premiumViewModel.getPremiumState()
        premiumStateLiveData.observe(viewLifecycleOwner) { onPremiumStateChanged(it) }

        // The flag comes from the arguments, which outlive the view, so it is cleared there once
        // the host has been told.
        if (barcodeStored) {
            listener.onBarcodeStored()
            barcodeStored = false
            requireArguments().putBoolean("barcode_stored", false)
        }
    }

    /**
     * Both the background and the barcode container take the theme's primary colour, so they match
     * whatever theme is active.
     */
    private fun applyTintColors() {
        val themeColor = ThemeColor(requireContext())
        val primaryColor = themeColor.primary()
        binding.tintedBackground.backgroundTintList =
            ColorStateList.valueOf(primaryColor)
        binding.barcodeContainer.backgroundTintList =
            ColorStateList.valueOf(primaryColor)
    }

    private fun setClickListeners() {
        binding.buttonExecute.setOnClickListener { onActionsClicked(it) }
        binding.buttonShare.setOnClickListener { onShareClicked(it) }
        binding.buttonExport.setOnClickListener { onExportClicked(it) }
        binding.buttonPrint.setOnClickListener { onPrintClicked(it) }
    }

    private fun onActionsClicked(view: View) {
        openBarcodeActions()
    }

    private fun onShareClicked(view: View) {
        shareBarcode()
    }

    private fun onExportClicked(view: View) {
        exportBarcode()
    }

    private fun onPrintClicked(view: View) {
        printBarcode()
    }

    /**
     * Runs once in decoder mode, or once per non-null LiveData emission otherwise. Views set here
     * must tolerate being set again.
     */
    private fun bindBarcode() {
        val title = if (decoderMode) getString(R.string.title_scanned_barcode)
            else barcode.name

        binding.textTitle.text = title
        binding.toolbarLayout.toolbarTitle.text = title

        binding.textContent.text = barcode.content

        val description = barcode.description
        // A null or empty description leaves the description view in its layout state. A later
        // rebind with an empty description does not hide a previously shown one.
        if (description != null) {
            if (description.isNotEmpty()) {
                binding.textDescription.text = barcode.description
                binding.textDescription.visibility = View.VISIBLE
            }
        }

        // Any product barcode has its type forced to "product" on the in-memory object before the
        // chips are set. Because setFavorite passes this same object to updateBarcode, the changed
        // type goes with it.
        if (barcode.isProduct) {
            if (barcode.type != "product") {
                barcode.type = "product"
            }
        }

        BarcodeUtils.setTypeChip(requireContext(), binding.chipBarcodeType, barcode.type)
        BarcodeUtils.setFormatChip(requireContext(), binding.chipBarcodeFormat, barcode.format)

        updateActionLabel()

        if (barcode.isProduct) {
            binding.buttonExecute.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.icon_barcode_scan
                )
            )
        }

        // When the creation date is missing, the date line is removed from layout. Otherwise the
        // second element of formatDate's result fills the placeholder.
        if (barcode.dateCreated != null) {
            val dateString = BarcodeUtils.formatDate(barcode.dateCreated)
            binding.textDateCreated.text = getString(R.string.ph_qrcode_date_created, dateString[1])
        } else {
            binding.textDateCreated.visibility = View.GONE
        }

        if (barcode.format != null) {
            // Only aztec and datamatrix get 4dp of top and bottom padding in the container; every
            // other format keeps the layout's padding.
            if (barcode.format == "aztec" || barcode.format == "datamatrix") {
                val dp4 = AppUtils.dp(4)
                binding.barcodeContainer.setPaddingRelative(0, dp4, 0, dp4)
            }
        }

        // The toggle's current state is reused on rebinds, so a LiveData update does not reset the
        // user's styling choice.
        val stylingMode =
            binding.stylingToggleGroup.checkedButtonId == R.id.custom_barcode_styling_toggle
        updateBarcodeImage(stylingMode)

        if (decoderMode) {
            val dateTimeParts =
                AppUtils.splitDateTime(barcode.dateCreated)
            val dateStr = dateTimeParts[0]
            val timeStr = dateTimeParts[1]

            // In decoder mode, the description view is overwritten with the scan date and time.
            // Any stored description set above is therefore replaced, and the last placeholder
            // argument is an empty string.
            binding.textDescription.text = getString(
                R.string.ph_qrcode_date_time_scanned,
                dateStr,
                timeStr,
                AppUtils.formatTime(activity, barcode.dateCreated),
                ""
            )
            binding.textDescription.visibility = View.VISIBLE

            if (barcode.hasNotice()) {
                binding.textNotice.visibility = View.VISIBLE
            }

            binding.buttonFavorite.visibility = View.GONE
            binding.stylingToggleGroup.visibility = View.GONE
            binding.textDateCreated.visibility = View.GONE

            // The edit button is hidden entirely, while the save button is only shrunk, so saving
            // stays available for a scanned barcode.
            binding.fabEdit.hide()
            binding.fabSaveBarcode.shrink()
        } else {
            val isFavorite = barcode.isFavorite
            updateFavoriteIcon(isFavorite)
        }
    }

    /**
     * Product barcodes win regardless of format. For example, a product barcode with format
     * "qrcode" still gets the product label, and a non-QR, non-product barcode gets the text
     * label.
     */
    private fun updateActionLabel() {
        val actionLabel = if (barcode.isProduct) {
            getString(R.string.barcode_apply_product)
        } else if (barcode.format == "qrcode") {
            when (barcode.type) {
                "app", "link" -> {
                    // Link and app types share one label when link confirmation is on. For
                    // example, type "app" with confirmation enabled shows the confirmation label,
                    // not the app label.
                    if (userPreferences.isLinkConfirmationEnabled()) {
                        getString(R.string.barcode_apply_link_with_confirmation)
                    } else {
                        if (barcode.type == "app") {
                            getString(R.string.barcode_apply_app)
                        } else {
                            getString(R.string.barcode_apply_link)
                        }
                    }
                }
                "text" -> getString(R.string.barcode_apply_text)
                "wifi" -> getString(R.string.barcode_apply_wifi)
                "location" -> getString(R.string.barcode_apply_place)
                "calendar" -> getString(R.string.barcode_apply_event)
                "vcard" -> getString(R.string.barcode_apply_vcard)
                "sms" -> getString(R.string.barcode_apply_sms)
                else -> getString(R.string.scan)
            }
        } else {
            getString(R.string.barcode_apply_text)
        }
        binding.textActionLabel.text = actionLabel
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            binding.buttonFavorite.setImageResource(R.drawable.icon_star)
            // Tint colours are resolved from theme attributes at call time, with 0 as the fallback
            // if the attribute is missing.
            binding.buttonFavorite.imageTintList = ColorStateList.valueOf(
                MaterialColors.getColor(requireContext(), com.google.android.material.R.attr.colorTertiary, 0)
            )
        } else {
            binding.buttonFavorite.setImageResource(R.drawable.icon_star_outline)
            binding.buttonFavorite.imageTintList = ColorStateList.valueOf(
                MaterialColors.getColor(requireContext(), com.google.android.material.R.attr.colorOnSurfaceVariant, 0)
            )
        }
    }

    /**
     * Each call with a non-premium state builds and loads a new ad request, so repeated premium
     * emissions trigger repeated loads.
     */
    private fun updateAds(isPremiumActive: Boolean) {
        if (isPremiumActive) {
            binding.adView.visibility = View.GONE
        } else {
            // Adview
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
            binding.adView.visibility = View.VISIBLE
        }
    }

    private fun setupWindowInsets() {
        // Only the bottom navigation-bar inset is applied, as scroll view padding. Returning
        // CONSUMED stops the insets from being passed further down to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
            )
            binding.scrollView.setPadding(0, 0, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupScrollChangeListener() {
        // The Rect only serves as a buffer: getLocalVisibleRect overwrites it with the title's
        // visible area.
        binding.scrollView.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val scrollBounds = Rect()
            v.getHitRect(scrollBounds)
            // The toolbar title appears only while the large title is fully scrolled out of view,
            // so the name is never shown twice.
            if (binding.textTitle.getLocalVisibleRect(scrollBounds)) {
                binding.toolbarLayout.toolbarTitle.visibility = View.GONE
            } else {
                binding.toolbarLayout.toolbarTitle.visibility = View.VISIBLE
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { navigateBack(it) }
        // The menu is cleared before inflating, so the delete item is not duplicated when the view
        // is recreated.
        if (!decoderMode) {
            binding.toolbarLayout.toolbar.menu.clear()
            binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_barcode_details)
            binding.toolbarLayout.toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
        }
    }

    private fun updateBarcodeImage(customStyling: Boolean) {
        binding.barcodeImage.setImageBitmap(
            BarcodeRenderer.createBitmap(requireContext(), barcode, customStyling)
        )
    }

    private fun openBarcodeActions() {
        Firebase.analytics.logEvent("barcode_executed_from_details", null)
        val barcodeActions = BarcodeActions(
            requireContext(),
            findNavController()
        )
        barcodeActions.execute(barcode, binding.buttonExecute)
    }

    /**
     * A false state before the premium check has completed leaves the ad view as it is. Ads load
     * only once the user is known to be non-premium.
     */
    private fun onPremiumStateChanged(state: Boolean) {
        if (state) {
            updateAds(true)
        } else {
            if (premiumViewModel.isPremiumChecked()) {
                updateAds(false)
            }
        }
    }

    private fun printBarcode() {
        Firebase.analytics.logEvent("barcode_printed_from_details", null)
        // A null format is treated as a QR code, so the job title falls back to the QR code
        // string.
        val jobTitle = if (barcode.format != null) {
            if (barcode.format == "qrcode") getString(R.string.qrcode)
            else getString(R.string.barcode)
        } else {
            getString(R.string.qrcode)
        }
        BarcodeUtils.print(
            requireContext(),
            jobTitle,
            barcode,
            binding.stylingToggleGroup.checkedButtonId == R.id.custom_barcode_styling_toggle
        )
    }

    private fun exportBarcode() {
        Firebase.analytics.logEvent("barcode_exported_from_details", null)
        val args = Bundle()
        // Only the barcode's data object is passed to the export sheet, not the whole barcode,
        // together with the current styling choice.
        args.putSerializable("barcode", barcode.barcodeData)
        args.putBoolean(
            "apply_barcode_styling",
            binding.stylingToggleGroup.checkedButtonId == R.id.custom_barcode_styling_toggle
        )
        findNavController().navigate(R.id.action_global_bottomSheetExportBarcode, args)
    }

    private fun shareBarcode() {
        Firebase.analytics.logEvent("barcode_shared_from_details", null)
        BarcodeUtils.share(
            requireContext(),
            barcode,
            binding.stylingToggleGroup.checkedButtonId == R.id.custom_barcode_styling_toggle
        )
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            showDeleteDialog()
            return true
        }
        return false
    }

    private fun copyContent(view: View) {
        AppUtils.copyToClipboard(
            requireContext(), getString(R.string.barcode_content), barcode.content
        )
        Snackbar.make(
            requireActivity().findViewById(R.id.snackbar_container),
            getString(R.string.snackbar_content_copied_to_clipboard),
            BaseTransientBottomBar.LENGTH_SHORT
        )
            .show()
    }

    private fun toggleFavorite(view: View) {
        AppUtils.hideKeyboard(view)

        // The new state is derived from the current barcode field. setFavorite writes it into that
        // field, so two quick taps flip it back and forth.
        val newFavoriteState = !barcode.isFavorite
        setFavorite(newFavoriteState)
        updateFavoriteIcon(newFavoriteState)
    }

    private fun openEditScreen(view: View) {
        val extras = FragmentNavigatorExtras(
            binding.fabEdit to binding.fabEdit.transitionName
        )

        // Edit mode is selected by save_mode false and passes only the id. The save screen must
        // then look the barcode up itself.
        val args = Bundle()
        args.putBoolean("save_mode", false)
        args.putString("extra", null)
        args.putInt("barcode_id", barcode.id)

        findNavController().navigate(
            R.id.action_barcodeDetailsFragment2_to_saveBarcodeFragment2,
            args,
            null,
            extras
        )
    }

    private fun openSaveScreen(view: View) {
        val extras = FragmentNavigatorExtras(
                binding.fabSaveBarcode to binding.fabSaveBarcode.transitionName
        )

        // Save mode passes the whole barcode object, together with whether it came from the
        // scanner.
        val args = Bundle()
        args.putBoolean("save_mode", true)
        args.putBoolean("from_decoder", decoderMode)
        args.putSerializable("scanned_barcode", barcode)

        findNavController().navigate(
            R.id.action_barcodeDetailsFragment2_to_saveBarcodeFragment2,
            args,
            null,
            extras
        )
    }

    private fun applyStylingToggle(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        // The toggle group reports both the button being unchecked and the one being checked.
        // Acting only on the checked event renders the image once per switch.
        if (isChecked) {
            BarcodeStyling.applyToggleGroup(requireContext(), group!!)

            val stylingMode = checkedId == R.id.custom_barcode_styling_toggle
            updateBarcodeImage(stylingMode)
        }
    }

    private fun showDeleteDialog() {
        var title = getString(R.string.dialog_delete_qrcode)
        // A null format keeps the QR code title; only a known non-QR format switches to the
        // barcode title.
        if (barcode.format != null) {
            title = if ((barcode.format != "qrcode"))
                getString(R.string.dialog_delete_barcode)
            else
                getString(R.string.dialog_delete_qrcode)
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(barcode.name)
            .setPositiveButton(R.string.delete) { dialog: DialogInterface, i: Int ->
                deleteBarcode(
                    dialog,
                    i
                )
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    /**
     * The name for the snackbar is read from the barcode field, which stays set after deletion.
     * The screen then leaves, and the dialog is dismissed last.
     */
    private fun deleteBarcode(dialog: DialogInterface, id: Int) {
        barcodeStorageViewModel.deleteBarcode(barcode)

        val container = requireActivity().findViewById<View>(R.id.snackbar_container)
        Snackbar.make(
            container,
            getString(R.string.snackbar_barcode_deleted, barcode.name),
            BaseTransientBottomBar.LENGTH_SHORT
        )
            .show()
        findNavController().navigateUp()
        dialog.dismiss()
    }

    /**
     * Favorite is stored as 1 or 0 on the barcode, and the whole object is then passed to the view
     * model for update.
     */
    private fun setFavorite(newState: Boolean) {
        if (newState) {
            barcode.setFavorite(1)
        } else {
            barcode.setFavorite(0)
        }
        barcodeStorageViewModel.updateBarcode(barcode)
    }

    /**
     * Null emissions are ignored, so the screen keeps showing the last barcode it bound.
     */
    private fun setBarcode(newBarcode: CodoraBarcode?) {
        if (newBarcode != null) {
            this.barcode = newBarcode
            bindBarcode()
        }
    }
}
