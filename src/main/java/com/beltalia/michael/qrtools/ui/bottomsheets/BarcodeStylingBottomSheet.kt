/*
 * Lets the user restyle a barcode from a bottom sheet. It reads the barcode, an optional shape
 * configuration, an optional saved logo path and a view origin from its arguments. It mirrors the
 * configuration into chips and sliders, then rerenders a 512-pixel preview whenever any control
 * changes. Every slider and chip handler writes into the one mutable shapeConfig and then calls
 * updatePreview. Reset buttons only move slider values and let the change listeners carry the
 * value into the config. Applying copies a newly picked logo to a file, posts barcode, config and
 * logo path as a fragment result, and dismisses the sheet.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets

import android.icu.text.DecimalFormat
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import com.beltalia.michael.qrtools.R
import app.barcode.Barcode
import app.barcode.ShapeConfig
import app.export.GarriRelHelper
import app.ui.binding.BottomSheetBarcodeStylingBinding
import app.ui.listeners3.BarcodeStylingBooleanObserver
import app.ui.listeners3.BarcodeStylingDotShapeChipGroupListener
import app.ui.listeners3.BarcodeStylingBallFrameShapeChipGroupListener
import app.ui.listeners3.ExpandedBottomSheetFragment
import app.util.HapticHelper
import common.ThemeColorProvider
import drawing.BarcodeRenderer
import drawing.BarcodeRenderer.BallShape
import drawing.BarcodeRenderer.DotShape
import drawing.BarcodeRenderer.FrameShape
import ob.roundTo
import tb.PremiumFeatureGate
import viewmodels.PremiumViewModel

class BarcodeStylingBottomSheet : ExpandedBottomSheetFragment() {

    companion object

    private lateinit var barcode: Barcode
    private lateinit var shapeConfig: ShapeConfig
    /**
     * Logo already stored as a file, taken from the arguments and passed back unchanged on apply
     * unless the user clears it or picks a new image.
     */
    private var logoPath: String? = null
    /**
     * Image picked in this session and not yet copied to a file; onApplyButtonClicked turns it
     * into a file path, which replaces logoPath in the result.
     */
    private var logoUri: Uri? = null
    private lateinit var viewOrigin: ViewOrigin

    enum class ViewOrigin {
        UNDEFINED, GENERATOR, EDIT, SAVE
    }

    private lateinit var premiumViewModel: PremiumViewModel

    private val decimalFormat = DecimalFormat().apply {
        maximumFractionDigits = 2
    }

    private lateinit var binding: BottomSheetBarcodeStylingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity rather than this fragment, so the same PremiumViewModel instance
        // is shared with the activity's other fragments and outlives the sheet.
        val shared =
            ViewModelProvider(requireActivity())[PremiumViewModel::class.java]

        premiumViewModel = shared

        // The barcode argument is required: if it is missing, casting null to the non-null
        // Barcode throws when the sheet is created. The other arguments fall back to
        // defaults.
        barcode = arguments?.getSerializable("barcode") as Barcode
        // A missing configuration becomes a fresh ShapeConfig, the same object the reset-all
        // button creates.
        shapeConfig = arguments?.getSerializable("shape_config") as ShapeConfig? ?: ShapeConfig()
        logoPath = arguments?.getString("logo_path")
        viewOrigin = arguments?.getSerializable("view_origin") as ViewOrigin? ?: ViewOrigin.UNDEFINED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetBarcodeStylingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyTintColor()

        binding.resetAllButton.setOnClickListener {
            onResetAllButtonClicked(it)
        }

        binding.applyStylingButton.setOnClickListener {
            onApplyButtonClicked(it)
        }

        // Observing with viewLifecycleOwner stops delivery when the sheet's view is destroyed, so
        // the observer never touches a stale binding.
        premiumViewModel.premiumState.observe(viewLifecycleOwner, BarcodeStylingBooleanObserver(this))

        // Order matters here: resetControls and syncShapeControls set slider values and check
        // chips before any change listener is attached. That keeps these programmatic updates from
        // being written back into shapeConfig or triggering renders. The single updatePreview at
        // the end then draws the initial state.
        resetControls()
        syncShapeControls()
        bindLogoListeners()
        bindBackgroundListeners()
        bindDotListeners()
        bindBallFrameListeners()
        updatePreview()

    }

    private fun bindLogoListeners() {
        // Without the premium unlock the logo buttons are hidden, though their click listeners
        // below are still attached.
        if (!PremiumFeatureGate.isUnlocked()) {
            binding.addLogoButton.visibility = View.GONE
            binding.removeLogoButton.visibility = View.GONE
        }
        binding.addLogoButton.setOnClickListener {
            onPickLogoButtonClicked(it)
        }

        binding.removeLogoButton.setOnClickListener {
            onClearLogoButtonClicked(it)
        }
    }

    private fun bindBackgroundListeners() {
        binding.backgroundHeader.setOnClickListener {
            onBackgroundToggleClicked(it)
        }

        // The background slider drives ballSpacing and the padding slider drives dotSpacing. Their
        // reset buttons restore 8 and 0.15, the same defaults resetControls uses.
        binding.backgroundShapeSlider.addOnChangeListener { slider, value, fromUser ->
            onBallSpacingChanged(slider, value, fromUser)
        }

        binding.paddingSlider.addOnChangeListener { slider, value, fromUser ->
            onDotSpacingChanged(slider, value, fromUser)
        }

        binding.resetBackgroundShapeButton.setOnClickListener {
            onBallSpacingResetButtonClicked(it)
        }

        binding.resetPaddingButton.setOnClickListener {
            onDotSpacingResetButtonClicked(it)
        }
    }

    private fun bindDotListeners() {
        binding.dotShapeHeader.setOnClickListener {
            onDotShapeToggleClicked(it)
        }


        binding.dotShapeChipGroup.setOnCheckedStateChangeListener(BarcodeStylingDotShapeChipGroupListener(this))

        binding.dotRadiusSlider.addOnChangeListener { slider, value, fromUser ->
            onDotSizeChanged(slider, value, fromUser)
        }


        binding.resetDotRadiusButton.setOnClickListener {
            onDotSizeResetButtonClicked(it)
        }
    }

    /**
     * The shape is read from group.checkedChipId and checkedIds is ignored. When no chip is
     * checked, or an unknown one is, the id falls through to DEFAULT.
     */
    fun onDotShapeChecked(group: ChipGroup, checkedIds: List<Int>) {
        val shape = when (group.checkedChipId) {
            R.id.dot_shape_circle_chip -> DotShape.CIRCLE
            R.id.dot_shape_rounded_chip -> DotShape.ROUNDED
            R.id.dot_shape_star_chip -> DotShape.STAR
            else -> DotShape.DEFAULT
        }

        // DEFAULT and STAR pin the size slider to 0.25 and lock it. Because the listener is
        // attached by then, the value change also sets dotSize to 0.25. For example, picking STAR
        // while the slider shows 0.4 stores 0.25 and renders once before the new shape is stored,
        // then once more below.
        if ((shape == DotShape.DEFAULT) or (shape == DotShape.STAR)) {
            binding.dotRadiusSlider.value = 0.25f
            binding.dotRadiusSlider.isEnabled = false
        } else {
            binding.dotRadiusSlider.isEnabled = true
        }

        // The reset button follows the slider so a locked size cannot be changed through its reset
        // either.
        binding.resetDotRadiusButton.isEnabled = binding.dotRadiusSlider.isEnabled

        shapeConfig.dotShape = shape
        updatePreview()
    }

    private fun bindBallFrameListeners() {
        binding.ballFrameShapeHeader.setOnClickListener {
            onBallFrameToggleClicked(it)
        }

        binding.ballFrameShapeChipGroup.setOnCheckedStateChangeListener(BarcodeStylingBallFrameShapeChipGroupListener(this))

        binding.ballRadiusSlider.addOnChangeListener { slider, value, fromUser ->
            onBallRoundnessChanged(slider, value, fromUser)
        }

        binding.frameRadiusSlider.addOnChangeListener { slider, value, fromUser ->
            onBallSizeChanged(slider, value, fromUser)
        }

        binding.resetBallRadiusButton.setOnClickListener {
            onBallRoundnessResetButtonClicked(it)
        }

        binding.resetFrameRadiusButton.setOnClickListener {
            onBallSizeResetButtonClicked(it)
        }
    }

    /**
     * Ball and frame shapes come from the same chip, so they always match. DEFAULT locks both
     * sliders, CIRCLE unlocks only roundness, and ROUNDED unlocks both. Disabled sliders keep
     * their last values, and those values stay in shapeConfig.
     */
    fun onBallFrameShapeChecked(group: ChipGroup, checkedIds: List<Int>) {
        val ball = when (group.checkedChipId) {
            R.id.ball_frame_shape_circle_chip -> BallShape.CIRCLE
            R.id.ball_frame_shape_rounded_chip -> BallShape.ROUNDED
            else -> BallShape.DEFAULT
        }

        val frame = when (group.checkedChipId) {
            R.id.ball_frame_shape_circle_chip -> FrameShape.CIRCLE
            R.id.ball_frame_shape_rounded_chip -> FrameShape.ROUNDED
            else -> FrameShape.DEFAULT
        }

        if (ball == BallShape.DEFAULT) {
            binding.ballRadiusSlider.isEnabled = false
            binding.frameRadiusSlider.isEnabled = false
            binding.resetBallRadiusButton.isEnabled = false
            binding.resetFrameRadiusButton.isEnabled = false
        } else if (ball == BallShape.CIRCLE) {
            binding.ballRadiusSlider.isEnabled = true
            binding.resetBallRadiusButton.isEnabled = true
            binding.frameRadiusSlider.isEnabled = false
            binding.resetFrameRadiusButton.isEnabled = false
        } else {
            binding.ballRadiusSlider.isEnabled = true
            binding.frameRadiusSlider.isEnabled = true
            binding.resetBallRadiusButton.isEnabled = true
            binding.resetFrameRadiusButton.isEnabled = true
        }

        shapeConfig.ballShape = ball
        shapeConfig.frameShape = frame
        updatePreview()
    }

    /**
     * Registered in a property initializer so the launcher exists when the fragment is created, as
     * the Activity Result API requires registration before the fragment starts.
     */
    private val pickLogoLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onLogoPicked(uri)
        }

    fun onLogoPicked(uri: Uri?) {
        // A null uri means the picker was dismissed without a choice, so the current logo and
        // preview are kept.
        if (uri == null) return
        logoUri = uri
        updatePreview()
    }

    /**
     * Puts sliders and chips back to their defaults without touching shapeConfig directly. Any
     * config change happens only through listeners that are attached at call time.
     */
    private fun resetControls() {
        binding.backgroundShapeSlider.value = 8f
        binding.paddingSlider.value = 0.15f
        binding.dotShapeChipGroup.check(R.id.dot_shape_default_chip)
        binding.dotRadiusSlider.value = 0.2f
        // The dot and ball sliders are locked because the default chips are checked, matching what
        // onDotShapeChecked and onBallFrameShapeChecked do for DEFAULT.
        binding.dotRadiusSlider.isEnabled = false
        binding.ballFrameShapeChipGroup.check(R.id.ball_frame_shape_default_chip)
        binding.ballRadiusSlider.value = 0.2f
        binding.frameRadiusSlider.value = 0.2f
        binding.ballRadiusSlider.isEnabled = false
        binding.frameRadiusSlider.isEnabled = false
    }

    private fun applyTintColor() {
        val tint = ThemeColorProvider(requireContext()).primaryColor
        binding.backgroundContainer.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.backgroundHeader.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.dotShapeContainer.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.dotShapeHeader.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.ballFrameShapeHeader.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
    }

    /**
     * When the config is auto-shaped, the controls keep the defaults set by resetControls.
     * Otherwise every slider is first enabled, then relocked according to the stored shapes. This
     * runs before the chip listeners exist, so it applies the enablement rules itself instead of
     * relying on the chip handlers.
     */
    private fun syncShapeControls() {
        if (!shapeConfig.isAutoShape()) {
            // Enable all controls first
            binding.dotRadiusSlider.isEnabled = true
            binding.ballRadiusSlider.isEnabled = true
            binding.frameRadiusSlider.isEnabled = true

            /* Sync dot shape chips */
            when (shapeConfig.dotShape) {
                DotShape.DEFAULT -> {
                    binding.dotShapeChipGroup.check(R.id.dot_shape_default_chip)
                    binding.dotRadiusSlider.isEnabled = false}
                DotShape.CIRCLE -> binding.dotShapeChipGroup.check(R.id.dot_shape_circle_chip)
                DotShape.STAR -> binding.dotShapeChipGroup.check(R.id.dot_shape_star_chip)
                DotShape.ROUNDED -> binding.dotShapeChipGroup.check(R.id.dot_shape_rounded_chip)
            }

            /* Sync ball shape chips */
            when (shapeConfig.ballShape) {
                BallShape.DEFAULT -> {
                    binding.ballFrameShapeChipGroup.check(R.id.ball_frame_shape_default_chip)
                    binding.ballRadiusSlider.isEnabled = false
                    binding.frameRadiusSlider.isEnabled = false
                }
                BallShape.CIRCLE -> {
                    binding.ballFrameShapeChipGroup.check(R.id.ball_frame_shape_circle_chip)
                    binding.frameRadiusSlider.isEnabled = false
                }
                BallShape.ROUNDED -> {
                    binding.ballFrameShapeChipGroup.check(R.id.ball_frame_shape_rounded_chip)
                }
            }

            // Stored values are copied straight into the sliders. A value outside a slider's
            // configured range or off its step makes the Material slider throw.
            binding.backgroundShapeSlider.value = shapeConfig.ballSpacing.toFloat()
            binding.paddingSlider.value = shapeConfig.dotSpacing.toFloat()
            binding.dotRadiusSlider.value = shapeConfig.dotSize.toFloat()
            binding.ballRadiusSlider.value = shapeConfig.ballRoundness.toFloat()
            binding.frameRadiusSlider.value = shapeConfig.ballSize.toFloat()
        }
    }

    private fun updatePreview() {
        val context = requireContext()
        // The placeholder is fetched before rendering so it is ready for the catch branch.
        val placeholder = BarcodeRenderer.getPlaceholder(
            context,
            BarcodeRenderer.ImageSize.SMALL
        )
        // Any exception from rendering, such as an unreadable logo, is caught, and the preview
        // falls back to the small placeholder instead of crashing the sheet.
        try {
            val bitmap = BarcodeRenderer.render(
                context = context,
                barcode = barcode,
                size = 512,
                shapeConfig = shapeConfig,
                logoPath = logoPath,
                logoUri = logoUri
            )
            binding.barcodeImage.setImageBitmap(bitmap)
        } catch (e: Exception) {
            binding.barcodeImage.setImageDrawable(placeholder)
        }
    }

    fun onPremiumStateChanged(isPremium: Boolean) {
        // updatePremiumLock is reached when either the incoming flag or the view model reports
        // premium. A false flag with a non-premium model does nothing.
        if ((isPremium) || premiumViewModel.isPremium() ) updatePremiumLock(isPremium)
    }

    private fun updatePremiumLock(isPremium: Boolean) {}

    //region Listener Functions
    fun onPickLogoButtonClicked(view: View) {
        pickLogoLauncher.launch(
            androidx.activity.result.PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    /**
     * Clearing both fields means neither the preview nor the applied result carries a logo,
     * including one passed in through the arguments.
     */
    fun onClearLogoButtonClicked(view: View) {
        logoUri = null
        logoPath = null
        updatePreview()
    }

    /**
     * A fresh ShapeConfig replaces the old one before resetControls runs. Because listeners are
     * attached by now, each slider whose value actually changes writes its default into the new
     * config and rerenders. The final updatePreview covers the case where nothing changed.
     */
    fun onResetAllButtonClicked(view: View) {
        HapticHelper.instance.performHapticTick(view.context, view)
        shapeConfig = ShapeConfig()
        logoUri = null
        logoPath = null
        resetControls()
        updatePreview()
    }

    /**
     * A newly picked image is loaded and saved under a name built from the current time, and the
     * path returned by saveBitmapToFile is sent. Otherwise the existing path is sent, which is
     * null after the logo was cleared. The local logoPath shadows the field, so the field itself
     * is not changed.
     */
    fun onApplyButtonClicked(view: View) {
        val uri = logoUri
        val logoPath = if (uri != null) {
            val bitmap = GarriRelHelper.BitmapUtils.INSTANCE.loadBitmap(uri, requireContext())
            GarriRelHelper.BitmapUtils.INSTANCE.saveBitmapToFile(
                requireContext(),
                bitmap,
                "logo_" + System.currentTimeMillis(),
                false
            )
        } else {
            this.logoPath
        }

        // The receiving fragment must listen on this exact request key and read these three bundle
        // keys. The key names and types must stay in step with that listener.
        setFragmentResult(
            "request_key_custom_style_applied",
            bundleOf(
                "customized_barcode" to barcode,
                "shape_config" to shapeConfig,
                "logo_path" to logoPath
            )
        )
        dismiss()
    }

    /**
     * Collapses or expands the background section and flips the chevron to match. The same pattern
     * is used for the dot and ball-frame sections.
     */
    private fun onBackgroundToggleClicked(view: View) {
        if (binding.backgroundContent.visibility == View.VISIBLE) {
            binding.backgroundContent.visibility = View.GONE
            binding.backgroundContentController.setImageResource(R.drawable.icon_chevron_down)
        } else {
            binding.backgroundContent.visibility = View.VISIBLE
            binding.backgroundContentController.setImageResource(R.drawable.icon_chevron_up)
        }
    }

    /**
     * Only the slider is moved. Its change listener, called with fromUser false, stores the value
     * and rerenders without a second haptic tick.
     */
    private fun onBallSpacingResetButtonClicked(view: View) {
        HapticHelper.instance.performHapticTick(view.context, view)
        binding.backgroundShapeSlider.value = 8f
    }

    private fun onDotSpacingResetButtonClicked(view: View) {
        HapticHelper.instance.performHapticTick(view.context, view)
        binding.paddingSlider.value = 0.15f
    }

    private fun onDotShapeToggleClicked(view: View) {
        if (binding.dotShapeContent.visibility == View.VISIBLE) {
            binding.dotShapeContent.visibility = View.GONE
            binding.dotShapeContentController.setImageResource(R.drawable.icon_chevron_down)
        } else {
            binding.dotShapeContent.visibility = View.VISIBLE
            binding.dotShapeContentController.setImageResource(R.drawable.icon_chevron_up)
        }
    }

    private fun onDotSizeResetButtonClicked(view: View) {
        HapticHelper.instance.performHapticTick(view.context, view)
        // The default depends on the current dot shape. For CIRCLE the slider goes to 0.35, and
        // any other shape gets 0.2. The change listener then copies the value into dotSize.
        binding.dotRadiusSlider.value = when (shapeConfig.dotShape) {
            DotShape.CIRCLE -> 0.35f
            else -> 0.2f
        }
    }

    private fun onBallFrameToggleClicked(view: View) {
        if (binding.ballFrameShapeContent.visibility == View.VISIBLE) {
            binding.ballFrameShapeContent.visibility = View.GONE
            binding.ballFrameShapeContentController.setImageResource(R.drawable.icon_chevron_down)
        } else {
            binding.ballFrameShapeContent.visibility = View.VISIBLE
            binding.ballFrameShapeContentController.setImageResource(R.drawable.icon_chevron_up)
        }
    }

    /**
     * Haptic ticks fire only for user drags, since resets and syncs set values programmatically
     * and resets already tick on their own. The value is passed through roundTo(value, 2) before
     * being stored, and the preview is redrawn on every change.
     */
    private fun onBallSpacingChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) HapticHelper.instance.performHapticTick(slider.context, slider)
        shapeConfig.ballSpacing = roundTo(value, 2)
        updatePreview()
    }

    private fun onDotSpacingChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) HapticHelper.instance.performHapticTick(slider.context, slider)
        shapeConfig.dotSpacing = roundTo(value, 2)
        updatePreview()
    }

    /**
     * Public like onDotSizeChanged and updates ballRoundness the same way as the spacing handlers.
     */
    fun onBallRoundnessChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) HapticHelper.instance.performHapticTick(slider.context, slider)
        shapeConfig.ballRoundness = roundTo(value, 2)
        updatePreview()
    }

    /**
     * The frame slider feeds ballSize, not a frame field, and each change triggers a full
     * rerender.
     */
    private fun onBallSizeChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) HapticHelper.instance.performHapticTick(slider.context, slider)
        shapeConfig.ballSize = roundTo(value, 2)
        updatePreview()
    }

    fun onDotSizeChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) HapticHelper.instance.performHapticTick(slider.context, slider)
        shapeConfig.dotSize = roundTo(value, 2)
        updatePreview()
    }

    private fun onBallRoundnessResetButtonClicked(view: View) {
        HapticHelper.instance.performHapticTick(view.context, view)
        // The when covers every BallShape, so adding a new shape will fail compilation here until
        // a default is chosen. CIRCLE gets 0.35 and the other shapes 0.2.
        binding.ballRadiusSlider.value = when (shapeConfig.ballShape) {
            BallShape.CIRCLE -> 0.35f
            BallShape.ROUNDED -> 0.2f
            BallShape.DEFAULT -> 0.2f
        }
    }

    /**
     * Always resets to 0.2 whatever the shape, and it is only reachable while the ROUNDED chip
     * leaves its button enabled.
     */
    private fun onBallSizeResetButtonClicked(view: View) {
        HapticHelper.instance.performHapticTick(view.context, view)
        binding.frameRadiusSlider.value = 0.2f
    }
    //endregion
}
