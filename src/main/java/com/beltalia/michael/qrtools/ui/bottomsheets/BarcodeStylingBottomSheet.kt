package com.beltalia.michael.qrtools.ui.bottomsheets

import ac.PremiumViewModel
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
import com.google.android.material.slider.Slider
import com.beltalia.michael.qrtools.R
import eb.BarcodeRenderer
import eb.BarcodeRenderer.BallShape
import eb.BarcodeRenderer.DotShape
import eb.BarcodeRenderer.FrameShape
import ib.BarcodeActions
import nb.BottomSheetBarcodeStylingBinding
import ob.roundTo
import pb.CodoraBarcode
import pb.ShapeConfig
import tb.ClickFeedback
import tb.PremiumFeatureGate
import tb.ThemeColorProvider
import vb.BaseBottomSheet

class BarcodeStylingBottomSheet : BaseBottomSheet() {

    companion object

    private lateinit var barcode: CodoraBarcode
    private lateinit var shapeConfig: ShapeConfig
    private var logoPath: String? = null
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

        val shared =
            ViewModelProvider(requireActivity())[PremiumViewModel::class.java]

        premiumViewModel = shared

        // The barcode argument is required: if it is missing, casting null to the non-null
        // CodoraBarcode throws when the sheet is created. The other arguments fall back to
        // defaults.
        barcode = arguments?.getSerializable("barcode") as CodoraBarcode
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

        binding.applyButton.setOnClickListener {
            onApplyButtonClicked(it)
        }

        // The observer is tied to viewLifecycleOwner, so it stops delivering once the sheet's view
        // is destroyed.
        premiumViewModel.premiumState.observe(viewLifecycleOwner) { isPremium ->
            if ((isPremium) || premiumViewModel.isPremium() ) updatePremiumLock(isPremium)
        }

        // Order matters. Controls are reset and synced before any listener is attached, so these
        // programmatic value and chip changes do not write back into shapeConfig or redraw. The
        // single updatePreview at the end draws the first frame.
        resetControls()
        syncShapeControls()
        bindLogoListeners()
        bindBackgroundListeners()
        bindDotListeners()
        bindBallFrameListeners()
        updatePreview()

    }

    private fun bindLogoListeners() {
        // When the feature gate is locked, the logo buttons are hidden, but their listeners are
        // still bound.
        if (!PremiumFeatureGate.isUnlocked()) {
            binding.pickLogoButton.visibility = View.GONE
            binding.clearLogoButton.visibility = View.GONE
        }
        binding.pickLogoButton.setOnClickListener {
            onPickLogoButtonClicked(it)
        }

        binding.clearLogoButton.setOnClickListener {
            onClearLogoButtonClicked(it)
        }
    }

    private fun bindBackgroundListeners() {
        binding.backgroundToggle.setOnClickListener {
            onBackgroundToggleClicked(it)
        }

        binding.ballSpacingSlider.addOnChangeListener { slider, value, fromUser ->
            onBallSpacingChanged(slider, value, fromUser)
        }

        binding.dotSpacingSlider.addOnChangeListener { slider, value, fromUser ->
            onDotSpacingChanged(slider, value, fromUser)
        }

        binding.ballSpacingReset.setOnClickListener {
            onBallSpacingResetButtonClicked(it)
        }

        binding.dotSpacingReset.setOnClickListener {
            onDotSpacingResetButtonClicked(it)
        }
    }

    private fun bindDotListeners() {
        binding.dotShapeToggle.setOnClickListener {
            onDotShapeToggleClicked(it)
        }


        binding.dotShapeGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            val shape = when (group.checkedChipId) {
                R.id.dot_shape_circle_chip -> DotShape.CIRCLE
                R.id.dot_shape_rounded_chip -> DotShape.ROUNDED
                R.id.dot_shape_star_chip -> DotShape.STAR
                else -> DotShape.DEFAULT
            }

            // Default and star dots have a fixed size. The slider is forced to 0.25 and locked,
            // and that value change also runs onDotSizeChanged, so shapeConfig.dotSize becomes
            // 0.25 before dotShape is stored.
            if ((shape == DotShape.DEFAULT) or (shape == DotShape.STAR)) {
                binding.dotSizeSlider.value = 0.25f
                binding.dotSizeSlider.isEnabled = false
            } else {
                binding.dotSizeSlider.isEnabled = true
            }

            // The reset button always follows the slider's enabled state, so a locked size cannot
            // be reset either.
            binding.dotSizeReset.isEnabled = binding.dotSizeSlider.isEnabled

            shapeConfig.dotShape = shape
            updatePreview()
        }

        binding.dotSizeSlider.addOnChangeListener { slider, value, fromUser ->
            onDotSizeChanged(slider, value, fromUser)
        }


        binding.dotSizeReset.setOnClickListener {
            onDotSizeResetButtonClicked(it)
        }
    }

    private fun bindBallFrameListeners() {
        binding.ballFrameToggle.setOnClickListener {
            onBallFrameToggleClicked(it)
        }

        // Ball and frame shapes are both derived from the same chip, so they always change
        // together. Any unmatched chip, including the default one, maps to DEFAULT.
        binding.ballFrameShapeGroup.setOnCheckedStateChangeListener { group, checkedIds ->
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

            // DEFAULT locks roundness and size. CIRCLE allows roundness only. ROUNDED allows both.
            if (ball == BallShape.DEFAULT) {
                binding.ballRoundnessSlider.isEnabled = false
                binding.ballSizeSlider.isEnabled = false
                binding.ballRoundnessReset.isEnabled = false
                binding.ballSizeReset.isEnabled = false
            } else if (ball == BallShape.CIRCLE) {
                binding.ballRoundnessSlider.isEnabled = true
                binding.ballRoundnessReset.isEnabled = true
                binding.ballSizeSlider.isEnabled = false
                binding.ballSizeReset.isEnabled = false
            } else {
                binding.ballRoundnessSlider.isEnabled = true
                binding.ballSizeSlider.isEnabled = true
                binding.ballRoundnessReset.isEnabled = true
                binding.ballSizeReset.isEnabled = true
            }

            shapeConfig.ballShape = ball
            shapeConfig.frameShape = frame
            updatePreview()
        }

        binding.ballRoundnessSlider.addOnChangeListener { slider, value, fromUser ->
            onBallRoundnessChanged(slider, value, fromUser)
        }

        binding.ballSizeSlider.addOnChangeListener { slider, value, fromUser ->
            onBallSizeChanged(slider, value, fromUser)
        }

        binding.ballRoundnessReset.setOnClickListener {
            onBallRoundnessResetButtonClicked(it)
        }

        binding.ballSizeReset.setOnClickListener {
            onBallSizeResetButtonClicked(it)
        }
    }

    /**
     * The launcher is registered in a property initializer so registration happens while the
     * fragment is constructed, which registerForActivityResult requires.
     */
    private val pickLogoLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onLogoPicked(uri)
        }

    private fun onLogoPicked(uri: Uri?) {
        // A cancelled picker delivers null, and the current logo is kept.
        if (uri == null) return
        // A picked logo stays only a Uri until Apply. It is copied into app storage only when
        // applied.
        logoUri = uri
        updatePreview()
    }

    private fun resetControls() {
        // Once listeners are attached, every value set here fires the matching slider or chip
        // listener. That listener writes the value into shapeConfig and redraws. These defaults
        // must match the ones used by the per-slider reset buttons, and each must lie within its
        // Slider's valueFrom..valueTo.
        binding.ballSpacingSlider.value = 8f
        binding.dotSpacingSlider.value = 0.15f
        binding.dotShapeGroup.check(R.id.dot_shape_default_chip)
        binding.dotSizeSlider.value = 0.2f
        binding.dotSizeSlider.isEnabled = false
        binding.ballFrameShapeGroup.check(R.id.ball_frame_shape_default_chip)
        binding.ballRoundnessSlider.isEnabled = false
        binding.ballSizeSlider.isEnabled = false
    }

    private fun applyTintColor() {
        val tint = ThemeColorProvider(requireContext()).primaryColor()
        binding.backgroundCard.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.backgroundToggle.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.dotShapeCard.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.dotShapeToggle.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
        binding.ballFrameToggle.backgroundTintList =
            android.content.res.ColorStateList.valueOf(tint)
    }

    private fun syncShapeControls() {
        // Auto shapes keep the defaults from resetControls. Only a custom config is copied back
        // into the controls.
        if (!shapeConfig.isAutoShape()) {
            // Enable all controls first
            binding.dotSizeSlider.isEnabled = true
            binding.ballRoundnessSlider.isEnabled = true
            binding.ballSizeSlider.isEnabled = true

            /* Sync dot shape chips */
            when (shapeConfig.dotShape) {
                DotShape.DEFAULT -> {
                    binding.dotShapeGroup.check(R.id.dot_shape_default_chip)
                    binding.dotSizeSlider.isEnabled = false}
                DotShape.CIRCLE -> binding.dotShapeGroup.check(R.id.dot_shape_circle_chip)
                DotShape.STAR -> binding.dotShapeGroup.check(R.id.dot_shape_star_chip)
                DotShape.ROUNDED -> binding.dotShapeGroup.check(R.id.dot_shape_rounded_chip)
            }

            /* Sync ball shape chips */
            when (shapeConfig.ballShape) {
                BallShape.DEFAULT -> {
                    binding.ballFrameShapeGroup.check(R.id.ball_frame_shape_default_chip)
                    binding.ballRoundnessSlider.isEnabled = false
                    binding.ballSizeSlider.isEnabled = false
                }
                BallShape.CIRCLE -> {
                    binding.ballFrameShapeGroup.check(R.id.ball_frame_shape_circle_chip)
                    binding.ballSizeSlider.isEnabled = false
                }
                BallShape.ROUNDED -> {
                    binding.ballFrameShapeGroup.check(R.id.ball_frame_shape_rounded_chip)
                }
            }

            // Stored values are pushed into the sliders before listeners exist, so this does not
            // re-trigger writes or renders.
            binding.ballSpacingSlider.value = shapeConfig.ballSpacing.toFloat()
            binding.dotSpacingSlider.value = shapeConfig.dotSpacing.toFloat()
            binding.dotSizeSlider.value = shapeConfig.dotSize.toFloat()
            binding.ballRoundnessSlider.value = shapeConfig.ballRoundness.toFloat()
            binding.ballSizeSlider.value = shapeConfig.ballSize.toFloat()
        }
    }

    /**
     * This renders a 512-pixel bitmap on every slider or chip change.
     */
    private fun updatePreview() {
        val context = requireContext()
        val placeholder = BarcodeRenderer.placeholderDrawable(
            context,
            BarcodeRenderer.RenderSize.SMALL
        )
        try {
            val bitmap = BarcodeRenderer.render(
                context = context,
                barcode = barcode,
                size = 512,
                shapeConfig = shapeConfig,
                logoPath = logoPath,
                logoUri = logoUri
            )
            binding.previewImage.setImageBitmap(bitmap)
        } catch (e: Exception) {
            binding.previewImage.setImageDrawable(placeholder)
        }
    }

    private fun updatePremiumLock(isPremium: Boolean) {}

    //region Listener Functions
    private fun onPickLogoButtonClicked(view: View) {
        pickLogoLauncher.launch(
            androidx.activity.result.PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun onClearLogoButtonClicked(view: View) {
        // Both sources are cleared, so neither a previously saved logo nor a newly picked one is
        // rendered.
        logoUri = null
        logoPath = null
        updatePreview()
    }

    private fun onResetAllButtonClicked(view: View) {
        ClickFeedback.perform(view = view)
        // The old config is replaced, not mutated. resetControls then drives the controls back to
        // their defaults through their listeners.
        shapeConfig = ShapeConfig()
        logoUri = null
        logoPath = null
        resetControls()
    }

    private fun onApplyButtonClicked(view: View) {
        val uri = logoUri
        // A newly picked image takes priority. It is decoded and saved under a timestamped name,
        // so repeated applies do not overwrite each other. Otherwise the incoming path is returned
        // unchanged, which is null after clearing.
        val logoPath = if (uri != null) {
            val bitmap = BarcodeActions.LogoBitmapSaver.loadBitmap(uri, requireContext())
            BarcodeActions.LogoBitmapSaver.saveBitmap(
                requireContext(),
                bitmap,
                "logo_" + System.currentTimeMillis(),
                false
            )
        } else {
            this.logoPath
        }

        // The result uses the same "shape_config" and "logo_path" keys that onCreate reads, so the
        // result can be passed back as arguments. The request key must match the caller's
        // listener.
        setFragmentResult(
            "request_key_custom_style_applied",
            bundleOf(
                "customized_barcode" to barcode,
                "shape_config" to shapeConfig,
                "logo_path" to logoPath
            )
        )
        // The result is set before dismissing, so the caller receives it when the sheet closes.
        dismiss()
    }

    private fun onBackgroundToggleClicked(view: View) {
        if (binding.backgroundContent.visibility == View.VISIBLE) {
            binding.backgroundContent.visibility = View.GONE
            binding.backgroundChevron.setImageResource(R.drawable.icon_chevron_down)
        } else {
            binding.backgroundContent.visibility = View.VISIBLE
            binding.backgroundChevron.setImageResource(R.drawable.icon_chevron_up)
        }
    }

    private fun onBallSpacingResetButtonClicked(view: View) {
        ClickFeedback.perform(view = view)
        // The value must equal the default in resetControls.
        binding.ballSpacingSlider.value = 8f
    }

    private fun onDotSpacingResetButtonClicked(view: View) {
        ClickFeedback.perform(view = view)
        binding.dotSpacingSlider.value = 0.15f
    }

    private fun onDotShapeToggleClicked(view: View) {
        if (binding.dotShapeContent.visibility == View.VISIBLE) {
            binding.dotShapeContent.visibility = View.GONE
            binding.dotShapeChevron.setImageResource(R.drawable.icon_chevron_down)
        } else {
            binding.dotShapeContent.visibility = View.VISIBLE
            binding.dotShapeChevron.setImageResource(R.drawable.icon_chevron_up)
        }
    }

    private fun onDotSizeResetButtonClicked(view: View) {
        ClickFeedback.perform(view = view)
        // Circle dots reset to a larger size (0.35). All other shapes reset to 0.2.
        binding.dotSizeSlider.value = when (shapeConfig.dotShape) {
            DotShape.CIRCLE -> 0.35f
            else -> 0.2f
        }
    }

    private fun onBallFrameToggleClicked(view: View) {
        if (binding.ballFrameShapeContent.visibility == View.VISIBLE) {
            binding.ballFrameShapeContent.visibility = View.GONE
            binding.ballFrameChevron.setImageResource(R.drawable.icon_chevron_down)
        } else {
            binding.ballFrameShapeContent.visibility = View.VISIBLE
            binding.ballFrameChevron.setImageResource(R.drawable.icon_chevron_up)
        }
    }

    private fun onBallSpacingChanged(slider: Slider, value: Float, fromUser: Boolean) {
        // Haptic feedback is given only for user drags. Programmatic changes still update the
        // config and the preview.
        if (fromUser) ClickFeedback.perform(view = slider)
        shapeConfig.ballSpacing = roundTo(value, 2)
        updatePreview()
    }

    private fun onDotSpacingChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) ClickFeedback.perform(view = slider)
        shapeConfig.dotSpacing = roundTo(value, 2)
        updatePreview()
    }

    private fun onBallRoundnessChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) ClickFeedback.perform(view = slider)
        shapeConfig.ballRoundness = roundTo(value, 2)
        updatePreview()
    }

    private fun onBallSizeChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) ClickFeedback.perform(view = slider)
        shapeConfig.ballSize = roundTo(value, 2)
        updatePreview()
    }

    private fun onDotSizeChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) ClickFeedback.perform(view = slider)
        shapeConfig.dotSize = roundTo(value, 2)
        updatePreview()
    }

    private fun onBallRoundnessResetButtonClicked(view: View) {
        ClickFeedback.perform(view = view)
        // This when is exhaustive over BallShape, so adding a shape will not compile until it gets
        // a reset value here.
        binding.ballRoundnessSlider.value = when (shapeConfig.ballShape) {
            BallShape.CIRCLE -> 0.35f
            BallShape.ROUNDED -> 0.2f
            BallShape.DEFAULT -> 0.2f
        }
    }

    private fun onBallSizeResetButtonClicked(view: View) {
        ClickFeedback.perform(view = view)
        binding.ballSizeSlider.value = 0.2f
    }
    //endregion
}
