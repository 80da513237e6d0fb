/*
 * Runs a CameraX barcode scanner screen: it binds a preview and an image-analysis use case to this
 * fragment's lifecycle and reacts to detected codes according to the selected mode. Control flows
 * from the camera provider published by cameraViewModel into rebindCamera, which binds the preview
 * (setting camera) and then a fresh BarcodeScanner-backed analyzer whose results arrive in
 * onBarcodeListChanged. Each accepted code is stored in history through handleScanResult.
 * scanMode, scannedCodes, camera and flashOn are shared between the click handlers and the scan
 * callback. onCreate must run before onViewCreated, because loadPreferences reads the
 * SharedPreferences that onCreate assigns.
 */
package com.beltalia.michael.qrtools.ui.views

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import barcode.BarcodeResult
import camera.CameraViewModel
import com.google.android.material.color.MaterialColors
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.mlkit.common.MlKitException
import com.beltalia.michael.qrtools.R
import scanner.BarcodeScanner
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment
import startup.StartupInitializer
import app.ui.binding.BarcodeScannerBinding
import dialogs.StorageUpgradeDialog
import app.ui.listeners3.ExpandedBottomSheetFragment.FragmentInteractionListener as OnFragmentInteractionListener
import app.ui.listeners.ScannerAnalyzerCallback
import app.ui.listeners.ScannerCallbackRunnable
import app.ui.listeners.ScannerCancelClickHandler
import app.ui.listeners.ScannerClickHandler
import app.ui.listeners.ScannerDecoderModeClickListener
import app.ui.listeners.ScannerFastScanClickListener
import app.ui.listeners.ScannerFlashClickHandler
import app.ui.listeners.ScannerGalleryClickHandler
import app.ui.listeners.ScannerInsetsHandler
import app.ui.listeners.ScannerRunnable
import app.ui.listeners.ScannerToggleClickHandler
import com.google.android.material.slider.Slider
import app.barcode.Barcode
import app.barcode.HistoryEntry
import app.scan.ScanResultHandler
import app.util.HapticHelper
import viewmodels.PremiumViewModel
import viewmodels.ScannerViewModel

class ScannerFragment : Fragment(), BarcodeScanner.BarcodeScanListener {
    private lateinit var binding: BarcodeScannerBinding
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var scannerViewModel: ScannerViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var cameraViewModel: CameraViewModel
    private lateinit var sharedPreferences: SharedPreferences
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var barcodeScanner: BarcodeScanner? = null
    private var cameraSelector: CameraSelector? = null
    /**
     * Tracks the torch state; setTorchEnabled flips it only when a camera is bound, so it stays
     * false until the preview has been bound.
     */
    private var flashOn: Boolean = false
    private var vibrationEnabled: Boolean = false
    private var soundEnabled: Boolean = false
    private var scannerSound: String? = null
    /**
     * Supplies shouldPrompt and promptLimit, which decide when premium history is trimmed in
     * handleScanResult.
     */
    private val startupInitializer: StartupInitializer =
        StartupInitializer()

    // Settings for the scanner
    private val lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Used by both bindPreview and bindImageAnalysis; the null checks there let resolution hints
     * be dropped by setting this to null.
     */
    private val targetResolution: Size? = Size(1000, 1000)
    /**
     * One of "scanner", "decoder" or "fast_scan"; onBarcodeListChanged treats any value other than
     * the first two as fast scan.
     */
    private var scanMode = "scanner"
    private val autoStart = true
    /**
     * Raw values already accepted in fast scan mode; it is replaced with an empty list whenever
     * the counter is hidden, which happens on pause and on switching to scanner or decoder mode.
     */
    private var scannedCodes: ArrayList<String?> = ArrayList<String?>()

    /**
     * The host activity must implement the listener interface, otherwise attaching throws at once
     * and the fragment never reaches onCreate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    /**
     * Expects a non-null list; only its first entry is handled, and an empty list produces no
     * history, sound or vibration. Sound and vibration play only when the code was not a fast-scan
     * duplicate.
     */
    override fun onBarcodeListChanged(
        barcode: List<BarcodeResult?>?,
        preScaledImage: Barcode?
    ) {
        if (barcode!!.isNotEmpty()) {
            //Add the barcode to the history and vibrate the device
            var isDuplicate: Boolean = false
            val firstBarcode = barcode[0]!!
            // Each mode stores the code under its own type number: 100 for scanner, 101 for
            // decoder and 103 for fast scan.
            when (scanMode) {
                "scanner" -> {
                    // Hand the scanned barcode to the result handler
                   requireActivity().runOnUiThread(ScannerCallbackRunnable(this, firstBarcode))
                    // Stores the code in history after the result runnable has been posted to the
                    // UI thread.
                    handleScanResult(firstBarcode, 100)
                    Firebase.analytics.logEvent("barcode_scanned_scanner", null)
                }
                "decoder" -> {
                    // Open Externally Scanned Barcode in DetailsFragment
                    val barcode = Barcode(firstBarcode, 101)
                    // DetailsFragment receives the origin, the wrapped barcode and a decoder flag;
                    // it is handed the wrapped Barcode, not the raw result.
                    val bundle = Bundle().apply {
                        putSerializable("view_origin", DetailsFragment.ViewOrigin.DECODER_SCANNER)
                        putSerializable("barcode", barcode)
                        putBoolean("decoder_mode", true)
                    }
                    // Navigate to DetailsFragment
                    NavHostFragment.findNavController(this).navigate(R.id.barcodeDetailsFragment2, bundle)
                    handleScanResult(firstBarcode, 101)
                    Firebase.analytics.logEvent("barcode_scanned_decoder", null)
                }
               else -> {
                   // Fast scan: each code is only counted once
                   val barcodeText = firstBarcode.rawValue ?: ""
                   // Duplicates are compared by raw value, and a missing value counts as the empty
                   // string. For example, scanning A, A and then B stores A and B, and the second
                   // A is only marked as a duplicate.
                   if (!scannedCodes.contains(barcodeText)) {
                       // Show the counter of scanned barcodes
                       setScannedBarcodesVisible(true)
                       scannedCodes.add(barcodeText)
                       handleScanResult(firstBarcode, 103)
                       Firebase.analytics.logEvent("barcode_scanned_fast_scan", null)
                   } else {
                       isDuplicate = true
                   }

               }
            }
            if (soundEnabled && !isDuplicate) {
                // The "none" preference value disables playback even when sound is enabled.
                if (scannerSound != "none") {
                    val player =
                        MediaPlayer.create(requireContext(), Uri.parse(scannerSound))
                    player?.setOnCompletionListener { it.release() }
                    player?.start()
                }
            }
            if (vibrationEnabled && !isDuplicate) {
                // The flash button is only passed as the view for the haptic tick; the torch is
                // not touched.
                HapticHelper.instance.performHapticTick(requireContext(), binding.flashButton)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The premium view model is scoped to the activity so its state is shared across screens,
        // while the scanner and camera models live only as long as this fragment.
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        scannerViewModel = ViewModelProvider(this@ScannerFragment)[ScannerViewModel::class.java]
        cameraViewModel = ViewModelProvider(this@ScannerFragment)[CameraViewModel::class.java]
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val analytics = FirebaseAnalytics.getInstance(requireContext())
        analytics.logEvent("view_page_scanner",Bundle())

        // Retrieve arguments
        if (arguments != null) {
            // Assign the scan mode via the navigation arguments
            scanMode = requireArguments().getString("operation", "scanner")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BarcodeScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set selected mode
        updateModeChips()

        //Load settings
        loadPreferences()


        // Leave window insets unchanged
       binding.rootLayout.setOnApplyWindowInsetsListener(ScannerInsetsHandler())

        // Set up buttons

        binding.closeButton.setOnClickListener(ScannerCancelClickHandler(this))

        binding.helpButton.setOnClickListener(ScannerToggleClickHandler(this))

        binding.showHistoryButton.setOnClickListener(ScannerGalleryClickHandler(this))

        binding.flashButton.setOnClickListener(ScannerFlashClickHandler(this))



        // Set up mode chips

        binding.scannerModeText.setOnClickListener(ScannerClickHandler(this))

        binding.decoderModeText.setOnClickListener(ScannerDecoderModeClickListener(this))

        binding.fastScanModeText.setOnClickListener(ScannerFastScanClickListener(this))

        binding.zoomSlider.addOnChangeListener { zoomSlider, value, fromUser -> onZoomChanged(zoomSlider, value, fromUser) }

        // 2. Configure the CameraSelector
        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Set up camera provider observer
        cameraViewModel.cameraState.observe(viewLifecycleOwner) { provider -> onCameraProviderAvailable(provider) }
    }

    /**
     * Storing the provider lets onResume rebind later without waiting for the view model again.
     */
    fun onCameraProviderAvailable(provider: ProcessCameraProvider?) {
        this.cameraProvider = provider
        rebindCamera()
    }

    fun onCancelClick(v: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    fun onToggleClick(v: View) {
        NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_graph_help)
    }

    fun onGalleryClick(v: View) {
        NavHostFragment.findNavController(this).navigate(R.id.action_barcodeScannerFragment_to_historyFragment)
    }

    /**
     * setTorchEnabled receives the inverse of the current state, so each click toggles the torch.
     */
    fun onFlashClick(v: View) {
        // Handle flashlight button click
        HapticHelper.instance.performHapticTick(requireContext(), v)
        setTorchEnabled(!flashOn)
    }

    fun onScannerClick(v: View) {
        //Haptic feedback
        HapticHelper.instance.performHapticTick(requireContext(), v)
        scanMode = "scanner"
        setChipSelected(false, binding.decoderModeText)
        setChipSelected(false, binding.fastScanModeText)
        setChipSelected(true, binding.scannerModeText)
        // Hiding the counter also clears the fast-scan list, so leaving fast scan forgets earlier
        // codes.
        setScannedBarcodesVisible(false)
    }

    fun onDecoderModeClick(v: View) {
        //Haptic feedback
        HapticHelper.instance.performHapticTick(requireContext(), v)

        // Set the selected mode
        scanMode = "decoder"
        setChipSelected(false, binding.scannerModeText)
        setChipSelected(false, binding.fastScanModeText)
        setChipSelected(true, binding.decoderModeText)
        setScannedBarcodesVisible(false)
    }

    fun onFastScanClick(v: View) {
        //Haptic feedback
        HapticHelper.instance.performHapticTick(requireContext(), v)

        // Set the selected mode
        if (premiumViewModel.canFastScan()) {
            scanMode = "fast_scan"
            setChipSelected(false, binding.decoderModeText)
            setChipSelected(false, binding.scannerModeText)
            setChipSelected(true, binding.fastScanModeText)
        }else{
            StorageUpgradeDialog(requireContext(), NavHostFragment.findNavController(this)).show(
                StorageUpgradeDialog.Mode.FAST_SCAN_MODE,
                UpgradeFragment.Origin.SELECT_FAST_SCAN
            )
        }
    }

    /**
     * CameraX linear zoom takes a value from 0 to 1. Slider changes made before the preview is
     * bound are ignored, and only user drags produce a haptic tick.
     */
    fun onZoomChanged(zoomSlider: Slider, value: Float, fromUser: Boolean) {
        // Set the zoom level
        if (fromUser) HapticHelper.instance.performHapticTick(requireContext(), zoomSlider)
        if (camera != null) {
            if (camera!!.cameraControl != null) {
                camera!!.cameraControl.setLinearZoom(value)
            }
        }
    }

    /**
     * Leaves the scanner first, then lets ScanResultHandler act on the code using the same
     * navigation controller.
     */
    fun onBarcodeResult(barcode: BarcodeResult) {
        NavHostFragment.findNavController(this).navigateUp()
        ScanResultHandler(requireContext(), NavHostFragment.findNavController(this)).onBarcodeDetected(barcode)
    }

    override fun onResume() {
        super.onResume()
        // On resume the use cases are bound again, which gives the analyzer a new BarcodeScanner;
        // onPause stopped the previous one.
        rebindCamera()
    }

    override fun onPause() {
        super.onPause()
        if (barcodeScanner != null) {
            barcodeScanner!!.stop()
        }
        // Clears the fast-scan counter and list, so codes scanned before a pause are accepted
        // again afterwards.
        setScannedBarcodesVisible(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (barcodeScanner != null) {
            barcodeScanner!!.stop()
        }
    }

    /**
     * Unbinds every use case first so both bind methods start clean. The preview is bound before
     * analysis because bindPreview sets camera, which the flash and zoom code depend on.
     */
    private fun rebindCamera() {
        if (cameraProvider != null) {
            cameraProvider!!.unbindAll()
            bindPreview()
            bindImageAnalysis()
        }
    }

    /** Bind the image analysis use case with a new barcode scanner  */
    private fun bindImageAnalysis() {
        // Without a provider there is nothing to bind to; this returns before the old scanner is
        // stopped.
        if (cameraProvider == null) {
            return
        }
        if (imageAnalysis != null) {
            cameraProvider!!.unbind(imageAnalysis)
        }
        if (barcodeScanner != null) {
            // The previous scanner is stopped before its replacement is created, so only one
            // BarcodeScanner is active at a time.
            barcodeScanner!!.stop()
        }
        barcodeScanner = BarcodeScanner(requireContext(), this)


        val builder = ImageAnalysis.Builder()
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution)
        }
        imageAnalysis = builder.build()
        // The analyzer runs on the main thread, so scan callbacks that arrive on the same thread
        // can touch views directly.
        imageAnalysis!!.setAnalyzer(
            ContextCompat.getMainExecutor(requireContext()), ScannerAnalyzerCallback(this)
        )
        // The analysis use case is bound on its own; the Camera it returns is discarded, and
        // camera keeps the one from bindPreview.
        this.cameraProvider!!.bindToLifecycle(
            this,
            this.cameraSelector!!,
            imageAnalysis
        )
    }

    /**
     * Hands one frame to the current scanner. ML Kit failures appear as a short toast and do not
     * end the analysis.
     */
    fun analyzeImage(image: ImageProxy) {
        try {
            (barcodeScanner as BarcodeScanner).scanImage(image)
        } catch (e: MlKitException) {
            Toast.makeText(
                requireContext(),
                e.localizedMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun bindPreview() {
        if (cameraProvider == null) {
            return
        }
        if (preview != null) {
            cameraProvider!!.unbind(preview)
        }
        val builder = Preview.Builder()
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution)
        }
        preview = builder.build()
        preview!!.setSurfaceProvider(binding.previewView.surfaceProvider)
        // camera is replaced on every rebind, so zoom and torch calls always target the most
        // recent binding.
        camera = cameraProvider!!.bindToLifecycle(
            this,
            cameraSelector!!,
            preview
        )
        // Runs only after camera has been assigned just above, which the !! in
        // updateFlashButtonVisibility relies on.
        updateFlashButtonVisibility()
    }

    private fun updateFlashButtonVisibility(){
        // Hide the flash button if the camera has no flash unit
        if (!camera!!.cameraInfo.hasFlashUnit()) {
            // The button is hidden without removing its space, and nothing here makes it visible
            // again.
            binding.flashButton.visibility = View.INVISIBLE
        }
    }

    private fun setTorchEnabled(enabled: Boolean) {
        if (camera != null) {
            // Inverts the stored state rather than assigning enabled; the two agree because
            // onFlashClick passes !flashOn. With no camera bound, neither the state nor the icon
            // changes.
            flashOn = !flashOn
            camera!!.cameraControl.enableTorch(enabled)

            if (enabled) {
                binding.flashButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_flash_on
                    )
                )
            } else {
                binding.flashButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_flash_off
                    )
                )
            }
        }
    }

    /**
     * Selection is shown only through the background tint: primary container when selected,
     * surface variant otherwise, and 0 if the attribute cannot be resolved.
     */
    private fun setChipSelected(selected: Boolean, v: TextView) {
        if (selected) {
            v.backgroundTintList = ColorStateList.valueOf(
                MaterialColors.getColor(
                    requireContext(),
                    R.attr.colorPrimaryContainer,
                    0
                )
            )
        } else {
            v.backgroundTintList = ColorStateList.valueOf(
                MaterialColors.getColor(
                    requireContext(),
                    R.attr.colorSurfaceVariant,
                    0
                )
            )
        }
    }

    private fun setScannedBarcodesVisible(visible: Boolean) {
        if (visible) {
            // Showing the counter is posted to the UI thread, while hiding it and resetting the
            // list happen directly on the calling thread.
            requireActivity().runOnUiThread(ScannerRunnable(this))
        } else {
            binding.scannedBarcodesLayout.visibility = View.GONE

            // Reset the counter
            this.scannedCodes = ArrayList()
        }
    }

    /**
     * Shows the counter as the list size plus one, because onBarcodeListChanged asks for the
     * display before adding the new code. For the first new code, size 0 is shown as 1 when this
     * runs before the add.
     */
    fun runPending() {
        // Make the layout visible
        binding.scannedBarcodesLayout.visibility = View.VISIBLE

        // Update the text of the textview to reflect the total number of scanned codes
        binding.scannedCounter.text = getString(R.string.ph_scanned_barcodes, (scannedCodes.size+1).toString())
    }

    private fun updateModeChips() {
        // Set the selected mode
        val view = when (scanMode) {
            "scanner" -> binding.scannerModeText
            "decoder" -> binding.decoderModeText
            "fast_scan" -> binding.fastScanModeText
            else -> binding.scannerModeText // Default to scanner mode
        }
        setChipSelected(true, view)
    }

    /**
     * Plain text results are reclassified by content before saving. For premium users, history is
     * trimmed once shouldPrompt holds and the stored count exceeds promptLimit.
     */
    private fun handleScanResult(barcodeResult: BarcodeResult, type: Int) {
        val barcode = Barcode(barcodeResult, type)
        if (barcode.type == "text") barcode.type =
            ScanResultHandler.detectType(barcode.content)
        val historyEntry = HistoryEntry(barcode)
        scannerViewModel.addHistoryEntry(historyEntry)

        if (premiumViewModel.isPremium){
                if (startupInitializer.shouldPrompt()) {
                    if (scannerViewModel.historyCount > startupInitializer.promptLimit()) scannerViewModel.trimHistory()
                }
        }
    }

    /**
     * Defaults when a key is unset: vibration on, sound off, and the sound set to "none".
     */
    private fun loadPreferences(){
        vibrationEnabled =
            sharedPreferences.getBoolean("pref_vibration_effect_scanner", true)
        soundEnabled =
            sharedPreferences.getBoolean("pref_scanner_sound_enabled", false)
        scannerSound = sharedPreferences.getString("pref_scanner_sound", "none")
    }

    /**
     * applyWindowInsets returns the insets it receives, so views that use it keep the system
     * insets unchanged.
     */
    companion object {
        /** Leaves the window insets unchanged. */
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets = insets
    }
}
