/*
 * Lets the user edit a stored barcode or save a newly scanned or generated one, sharing barcode
 * and premium state through activity-scoped view models. onCreate reads the arguments into the
 * barcode and mode flags. onViewCreated wires listeners, then fills the views from the barcode.
 * Color choices come back as a "select_color" fragment result and are written into the barcode.
 * The save button copies the input fields into the barcode, inserts or updates it, shows a
 * snackbar and navigates away based on where the screen was opened from.
 */
package com.beltalia.michael.qrtools.ui.views

import analytics.Analytics
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.bottomsheets.ColorPickerBottomSheet
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment
import databinding.FragmentEditBarcodeBinding
import extensions.navigateDeferred
import helpers.BarcodeTypeChips
import java.util.Date
import models.CodoraBarcode
import provider.Provider
import upgrade.UpgradePrompt
import utils.ThemeColors
import utils.ThemeUtils
import utils.TransitionUtils
import viewmodels.BarcodeViewModel
import viewmodels.PremiumViewModel

class EditBarcodeFragment : Fragment() {

    /**
     * Filled only in onCreate when arguments exist; without arguments it stays unset and the first
     * access in onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var barcode: CodoraBarcode
    private lateinit var binding: FragmentEditBarcodeBinding
    private lateinit var barcodeViewModel: BarcodeViewModel
    private lateinit var premiumViewModel: PremiumViewModel

    /**
     * True when the barcode is new (scanned or generated) and must be inserted, false when an
     * existing stored barcode is being edited by id.
     */
    private var saveMode = false
    private var nameHint: String? = null
    private var containerTransitionName: String? = null
    /**
     * Both source flags are read only in save mode, so in edit mode they stay false and
     * navigateAfterSave falls through to popBackStack.
     */
    private var fromDecoder = false
    private var fromGenerator = false
    private var barcodeCount = 0

    /**
     * Content and title icon backgrounds get the theme's primary color; type, foreground and
     * background icons get the secondary one.
     */
    private fun applyTints() {
        val primary = ThemeColors(requireContext()).primary()
        val secondary = ThemeColors(requireContext()).secondary()
        binding.contentIconBackground.backgroundTintList = ColorStateList.valueOf(primary)
        binding.typeIconBackground.backgroundTintList = ColorStateList.valueOf(secondary)
        binding.titleIconBackground.backgroundTintList = ColorStateList.valueOf(primary)
        binding.foregroundIconBackground.backgroundTintList = ColorStateList.valueOf(secondary)
        binding.backgroundIconBackground.backgroundTintList = ColorStateList.valueOf(secondary)
    }

    /**
     * Picks one of four titles from mode and format, e.g. saveMode true with format "qrcode" gives
     * title_save_qrcode, while saveMode false with any other format gives title_edit_barcode. The
     * same text goes to the page title and the toolbar title so the scroll handler can swap
     * between them.
     */
    private fun updateTitles() {
        val titleRes = if (saveMode) {
            if (barcode.format == "qrcode") R.string.title_save_qrcode else R.string.title_save_barcode
        } else {
            if (barcode.format == "qrcode") R.string.title_edit_qrcode else R.string.title_edit_barcode
        }
        binding.pageTitle.setText(titleRes)
        binding.toolbarLayout.toolbarTitle.setText(titleRes)
        if (saveMode) {
            binding.saveButton.setText(R.string.save)
            saveNewBarcode()
        }
    }

    private fun onBarcodeChanged() {
    }

    private fun saveNewBarcode() {
        barcode.createdDate = Date()
        barcode.saveAsNew(requireContext(), nameHint, barcodeCount)
    }

    /**
     * Pads only the bottom of the scroll view by the system bar inset so the last field can scroll
     * above the navigation bar; returning CONSUMED stops the insets from reaching the scroll
     * view's children.
     */
    private fun applyWindowInsetsPadding(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.scrollView.setPadding(0, 0, 0, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The stored id and the mode travel in the bundle, so saveBarcode must set barcode.id before
     * calling this. If both source flags were true, the generator route wins because it is checked
     * first.
     */
    private fun navigateAfterSave() {
        val bundle = Bundle()
        bundle.putInt("barcode_id", barcode.id)
        bundle.putBoolean("barcode_stored", saveMode)

        if (fromGenerator) {
            findNavController().navigate(R.id.action_editBarcodeFragment_to_barcodeDetailsFragment2, bundle)
        } else if (fromDecoder) {
            findNavController().navigate(R.id.action_saveBarcodeFragment2_to_barcodeDetailsFragment2, bundle)
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * An empty content field leaves the existing content unchanged, while an empty title field
     * clears the title to null, so a title can be removed but content cannot.
     */
    private fun saveBarcode() {
        barcode.prepareForSave(requireContext())

        if (binding.contentInput.text.toString().isNotEmpty()) {
            barcode.content = binding.contentInput.text.toString()
        }

        if (binding.titleInput.text.toString().isEmpty()) {
            barcode.title = null
        } else {
            barcode.title = binding.titleInput.text.toString()
        }

        if (saveMode) {
            // The insert returns a Long row id that is narrowed to Int; assigning it here lets
            // navigateAfterSave pass the new id to the details screen.
            val id = barcodeViewModel.insertBarcode(barcode)
            barcode.id = id.toInt()
            val message = getString(R.string.snackbar_barcode_saved)
            Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), message, Snackbar.LENGTH_SHORT).show()
        } else {
            // Only updates stamp modifiedDate; inserts keep the createdDate already on the
            // barcode.
            barcode.modifiedDate = Date()
            barcodeViewModel.updateBarcode(barcode)
            val message = getString(R.string.snackbar_changes_saved)
            Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), message, Snackbar.LENGTH_SHORT).show()
        }

        navigateAfterSave()
    }

    /**
     * Colors are kept on the barcode as decimal strings and turned back into Int here, e.g.
     * "-65536" becomes -65536; a string that is not a whole number throws NumberFormatException. A
     * null preselected color just omits the key.
     */
    private fun openColorPicker(colorType: ColorPickerBottomSheet.ColorType, preselected: String?) {
        val bundle = Bundle()
        bundle.putString("color_type", colorType.name)
        if (preselected != null) {
            bundle.putInt("preselected_color", preselected.toInt())
        }
        findNavController().navigateDeferred(R.id.action_global_colorPickerBottomSheet, bundle)
    }

    /**
     * Passes the current type and whether the barcode is one-dimensional so the sheet can offer
     * matching types.
     */
    private fun showChangeTypeSheet() {
        val bundle = Bundle()
        bundle.putString("type", barcode.type)
        bundle.putBoolean("for_1d_barcodes", barcode.isOneDimensional)
        findNavController().navigate(R.id.action_editBarcodeFragment_to_bottomSheetChangeType, bundle)
    }

    /**
     * Titles are set only when present so a null title leaves the input empty instead of showing
     * "null".
     */
    private fun bindViews() {
        binding.contentInput.setText(barcode.content)
        if (barcode.title != null) {
            binding.titleInput.setText(barcode.title)
        }
        updateTypeChip()
        updateColors()
        onBarcodeChanged()
    }

    /**
     * The background swatch gets a matching stroke only in night mode, while the foreground swatch
     * always gets one.
     */
    private fun updateColors() {
        binding.backgroundColorCard.setCardBackgroundColor(ColorStateList.valueOf(barcode.backgroundColor.toInt()))
        if (ThemeUtils.isNightMode(requireContext())) {
            binding.backgroundColorCard.setStrokeColor(ColorStateList.valueOf(barcode.backgroundColor.toInt()))
        }
        binding.foregroundColorCard.setCardBackgroundColor(ColorStateList.valueOf(barcode.foregroundColor.toInt()))
        binding.foregroundColorCard.setStrokeColor(ColorStateList.valueOf(barcode.foregroundColor.toInt()))
    }

    /**
     * The button is hidden when hasNoLogo is true but never made visible again here, so it stays
     * hidden for the life of this view.
     */
    private fun updateTypeChip() {
        BarcodeTypeChips.setType(requireContext(), binding.barcodeTypeChip, barcode.type)

        if (barcode.hasNoLogo) {
            binding.changeTypeButton.visibility = View.GONE
        }
    }

    /**
     * Stores the picked Int as its decimal string, the same form openColorPicker parses back, then
     * repaints both swatches.
     */
    private fun applyColor(color: Int, colorType: ColorPickerBottomSheet.ColorType) {
        when (colorType) {
            ColorPickerBottomSheet.ColorType.BARCODE_BACKGROUND -> {
                barcode.backgroundColor = color.toString()
                updateColors()
                onBarcodeChanged()
            }
            ColorPickerBottomSheet.ColorType.BARCODE_FOREGROUND -> {
                barcode.foregroundColor = color.toString()
                updateColors()
                onBarcodeChanged()
            }
        }
    }

    /**
     * Updates the chip and the model type together; unlike applyColor it does not refresh the
     * swatches.
     */
    fun setBarcodeType(type: String) {
        BarcodeTypeChips.setType(requireContext(), binding.barcodeTypeChip, type)
        barcode.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so these view models are shared with the other screens of the
        // same activity rather than recreated per fragment.
        barcodeViewModel = ViewModelProvider(requireActivity())[BarcodeViewModel::class.java]
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        if (arguments != null) {
            saveMode = this.requireArguments().getBoolean("save_mode", false)
            nameHint = this.requireArguments().getString("name_hint")
            containerTransitionName = this.requireArguments().getString("container_transition_name", null)
            if (saveMode) {
                fromGenerator = this.requireArguments().getBoolean("from_generator", false)
                fromDecoder = this.requireArguments().getBoolean("from_decoder", false)
                // The source flag decides which serialized key holds the barcode; a missing or
                // differently typed value makes the cast throw.
                barcode = if (fromGenerator) {
                    this.requireArguments().getSerializable("generated_barcode") as CodoraBarcode
                } else {
                    this.requireArguments().getSerializable("scanned_barcode") as CodoraBarcode
                }
            } else {
                val barcodeId = this.requireArguments().getInt("barcode_id")
                barcode = barcodeViewModel.getBarcodeById(barcodeId)
            }
        }
        Analytics.get(Provider.instance).logEvent("view_page_edit_barcode", null)
        // Read once at creation, so saves made while this screen is open do not change the count
        // used by the save handler.
        barcodeCount = barcodeViewModel.barcodeCount
        TransitionUtils.prepare(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before the views are filled, and the color result listener is
        // registered again on every view creation so it follows the view lifecycle.
        applyTints()

        binding.toolbarLayout.toolbar.setNavigationOnClickListener { navigateUp(this, it) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { v, windowInsets ->
            applyWindowInsets(this, v, windowInsets)
        }
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            scrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        binding.changeTypeButton.setOnClickListener { handleChangeType(this, it) }
        binding.changeForegroundColorButton.setOnClickListener { pickForegroundColor(this, it) }
        binding.changeBackgroundColorButton.setOnClickListener { pickBackgroundColor(this, it) }
        binding.saveButton.setOnClickListener { handleSaveClick(this, it) }
        // Results arrive under the "select_color" key with "selected_color" and "color_type"
        // entries.
        setFragmentResultListener("select_color") { requestKey, bundle ->
            handleColorResult(this, requestKey, bundle)
        }

        updateTitles()
        bindViews()
    }

    companion object {
        private fun navigateUp(fragment: EditBarcodeFragment, view: View) {
            fragment.findNavController().popBackStack()
        }

        /**
         * Delegates to the instance method because the companion cannot reach the fragment's
         * binding without the passed fragment.
         */
        private fun applyWindowInsets(fragment: EditBarcodeFragment, view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            return fragment.applyWindowInsetsPadding(windowInsets)
        }

        // Shows the toolbar title once the page title has scrolled out of view
        private fun scrollChanged(fragment: EditBarcodeFragment, view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // getLocalVisibleRect returns false once no part of the page title lies within the
            // visible area, which is when the toolbar title takes over.
            val rect = Rect()
            view.getHitRect(rect)
            if (!fragment.binding.pageTitle.getLocalVisibleRect(rect)) {
                fragment.binding.toolbarLayout.toolbarTitle.visibility = View.VISIBLE
            } else {
                fragment.binding.toolbarLayout.toolbarTitle.visibility = View.GONE
            }
        }

        private fun handleChangeType(fragment: EditBarcodeFragment, view: View) {
            fragment.showChangeTypeSheet()
        }

        private fun pickForegroundColor(fragment: EditBarcodeFragment, view: View) {
            fragment.openColorPicker(ColorPickerBottomSheet.ColorType.BARCODE_FOREGROUND, fragment.barcode.foregroundColor)
        }

        private fun pickBackgroundColor(fragment: EditBarcodeFragment, view: View) {
            fragment.openColorPicker(ColorPickerBottomSheet.ColorType.BARCODE_BACKGROUND, fragment.barcode.backgroundColor)
        }

        private fun handleSaveClick(fragment: EditBarcodeFragment, view: View) {
            if (fragment.premiumViewModel.isPremium) {
                val maxBarcodeCount = 5
                if (fragment.saveMode && fragment.barcodeCount >= maxBarcodeCount) {
                    val trigger = if (fragment.fromGenerator) {
                        UpgradeFragment.Trigger.SAVE_BARCODE_GENERATOR
                    } else {
                        UpgradeFragment.Trigger.SAVE_BARCODE_DECODER
                    }
                    UpgradePrompt(fragment.requireContext(), fragment.findNavController()).show(UpgradePrompt.Feature.UNLIMITED_BARCODE_STORAGE, trigger)
                } else {
                    fragment.saveBarcode()
                }
            } else {
                fragment.saveBarcode()
            }
        }

        /**
         * Colors are applied only when canChangeColor is true; otherwise the upgrade prompt opens
         * and the barcode is left unchanged.
         */
        private fun handleColorResult(fragment: EditBarcodeFragment, requestKey: String, bundle: Bundle) {
            if (fragment.premiumViewModel.canChangeColor) {
                // A missing "selected_color" reads as 0.
                val selectedColor = bundle.getInt("selected_color")
                // A missing "color_type" throws on the non-null assertion, and a name that is not
                // a ColorType constant makes valueOf throw IllegalArgumentException.
                val colorType = ColorPickerBottomSheet.ColorType.valueOf(bundle.getString("color_type")!!)
                fragment.applyColor(selectedColor, colorType)
            } else {
                UpgradePrompt(fragment.requireContext(), fragment.findNavController()).show(
                    UpgradePrompt.Feature.COLORED_BARCODES,
                    UpgradeFragment.Trigger.CHANGE_BARCODE_COLOR
                )
            }
        }
    }

}
