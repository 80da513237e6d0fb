/*
 * Runs a camera screen that binds a preview and a frame-analysis use case to a camera provider,
 * passes frames to a StaticImageScanner, and receives results through onBarcodesDetected. The
 * provider arrives from CameraViewModel's observer in onViewCreated, and every rebind goes through
 * stopCamera, which calls bindPreview before bindAnalysis. The operation string picks what happens
 * to each result: scanner, decoder or fast-scan handling, each saving a HistoryItem with its own
 * type code. Mode chips, flash and zoom controls change shared fields, while the preferences
 * loaded in onViewCreated decide sound and vibration feedback.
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

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import camera.CameraViewModel
import camera.BarcodeScanner

import com.google.android.material.slider.Slider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.mlkit.common.MlKitException
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment

import databinding.FragmentBarcodeScannerBinding

import java.util.ArrayList

import l0.g_2

import utils.HapticUtils

import viewmodels.PremiumViewModel

import x.h_2
import x.n_2

import scanner.StaticImageScanner
import barcodes.CodoraBarcode
import barcodes.HistoryItem
import viewmodels.HistoryViewModel
import listeners.FragmentInteractionListener
import actions.BarcodeActions
import billing.FastScanUpgrade

/**
 * Fragment for scanning barcodes and QR codes using the device's camera.
 *
 * It shows a camera preview and passes the camera frames to a [StaticImageScanner]
 * for barcode detection. The camera provider comes from the [CameraViewModel].
 *
 * Features:
 * - Live camera preview with Jetpack CameraX.
 * - Toggle for camera flash (torch) and a zoom slider.
 * - "Scanner" mode that opens the scanned barcode.
 * - "Decoder" mode that opens the barcode details.
 * - "Fast Scan" mode for scanning multiple codes in a row (Premium feature).
 * - Saving of scanned results to history via [HistoryViewModel].
 * - Sound and vibration feedback based on user preferences.
 *
 * @constructor Creates a new instance of [BarcodeScannerFragment].
 */
class BarcodeScannerFragment : Fragment(), StaticImageScanner.BarcodeResultListener {
    private lateinit var binding: FragmentBarcodeScannerBinding
    private var imageAnalysis: ImageAnalysis? = null // Image Analyzer
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * Built once in selectorBuild; bindPreview and bindAnalysis dereference it with !!, so
     * selectorBuild must run before the provider observer fires, as onViewCreated orders it.
     */
    private var cameraSelector: n_2? = null

    /**
     * The host activity's listener, set in [onAttach].
     */
    private var listener: FragmentInteractionListener? = null

    /**
     * ViewModel for accessing and saving scanned barcode history.
     */
    private lateinit var historyViewModel: HistoryViewModel

    /**
     * ViewModel for checking the user's premium/subscription status.
     */
    private lateinit var premiumViewModel: PremiumViewModel

    /**
     * ViewModel for managing the camera instance and provider.
     */
    private lateinit var cameraViewModel: CameraViewModel

    /**
     * Shared preferences for application settings.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * The current CameraX instance bound to the lifecycle.
     */
    private var camera: h_2? = null

    /**
     * The provider that manages the lifecycle of camera instances.
     */
    private var cameraProvider: g_2? = null

    /**
     * The CameraX Preview use case.
     */
    private var preview: Preview? = null

    /**
     * Current state of the camera flash.
     */
    private var flashOn = false

    /**
     * Whether sound feedback is enabled.
     */
    private var soundEnabled = false

    /**
     * Whether vibration feedback is enabled.
     */
    private var vibrate = false

    /**
     * URI of the sound to play on successful scan.
     */
    private var soundUri: String? = null

    /**
     * Lens facing used for the camera selector (back camera).
     */
    private val lensFacing: Int = 1

    /**
     * Target resolution for camera images.
     */
    private val targetSize: Size? = Size(1000, 1000)

    /**
     * Current mode: "scanner", "decoder" or "fast_scan".
     */
    private var operation = "scanner"
    /**
     * History and premium ViewModels are activity-scoped and so shared with other fragments of the
     * activity, while CameraViewModel is scoped to this fragment.
     */
    private val scanEnabled = true

    /**
     * List of values already scanned in "Fast Scan" mode to avoid duplicates.
     */
    private var scannedValues: ArrayList<String?> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host that is not a FragmentInteractionListener fails immediately
            // rather than later.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyViewModel =
            ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        premiumViewModel =
            ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        cameraViewModel =
            ViewModelProvider(this).get(CameraViewModel::class.java)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // Initialize Firebase Analytics
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Log page view
        val bundle = Bundle()
        mFirebaseAnalytics.logEvent("view_page_scanner", bundle)
        arguments?.let {
            // Any string other than "scanner" or "decoder" is handled by the last branch of
            // onBarcodesDetected; selectChip highlights the scanner chip for it.
            operation = requireArguments().getString("operation", "scanner")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBarcodeScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // bindAnalysis replaces barcodeScanner with a fresh instance, so stopping here only
        // affects the current one.
        barcodeScanner?.stop()
    }

    override fun onPause() {
        super.onPause()
        barcodeScanner?.stop()
        setHelpVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds both use cases on each resume, but only once a provider has been received; on
        // first display the observer below does the binding instead.
        stopCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectChip()
        loadPreferences()
        setupListeners()
        selectorBuild()

        /**
         * Observe camera provider availability and initialize the camera.
         */
        cameraViewModel.getCameraProvider().observe(viewLifecycleOwner) { cameraProvider ->
            this.cameraProvider = cameraProvider
            // Binding waits for the provider, so nothing is bound to the camera until this
            // observer first runs.
            stopCamera()
        }
    }

    /**
     * Initializes or rebinds the CameraX Preview use case to the lifecycle.
     */
    private fun bindPreview() {
        if (cameraProvider == null) {
            return
        }

        if (preview != null) {
            // An earlier preview is handed to the provider's o before the field is replaced with a
            // new Preview.
            cameraProvider!!.o(preview)
        }
        val builder = Preview.Builder()
        targetSize?.let { builder.l(it) }
        preview = builder.build()
        preview!!.setSurfaceProvider(binding.previewView.surfaceProvider)
        camera =
            cameraProvider!!.e(this, cameraSelector!!, preview)
        updateFlashVisibility()
    }

    private fun setupListeners() {
        // Returns the insets unchanged, so the container applies no padding of its own.
        binding.scannerContainer.setOnApplyWindowInsetsListener { view: View?, windowInsets: WindowInsets? -> windowInsets!! }
        binding.buttonBack.setOnClickListener { v: View? ->
            findNavController().J()
        }
        binding.buttonHelp.setOnClickListener { v: View? ->
            findNavController().E(R.id.action_global_nav_graph_help)
        }
        binding.buttonHistory.setOnClickListener { v: View? ->
            findNavController().E(R.id.action_barcodeScannerFragment_to_historyFragment)
        }
        binding.buttonFlash.setOnClickListener { view ->
            HapticUtils.performHapticFeedback(view)
            setFlash(!flashOn)
        }
        binding.chipScannerMode.setOnClickListener { view ->
            HapticUtils.performHapticFeedback(view)
            selectScannerMode()
        }
        binding.chipDecoderMode.setOnClickListener { view ->
            HapticUtils.performHapticFeedback(view)
            selectDecoderMode()
        }
        binding.chipFastScanMode.setOnClickListener { view ->
            HapticUtils.performHapticFeedback(view)
            selectFastScanMode()
        }
        binding.sliderZoom.addOnChangeListener { slider: Slider, value: Float, fromUser: Boolean ->
            if (fromUser) {
                HapticUtils.performHapticFeedback(slider)
            }
            // While no camera is bound, the safe calls skip this and slider moves have no effect.
            camera?.a()?.b(value)
        }
    }

    override fun onBarcodesDetected(list: List<fa.a_2?>?, barcode: CodoraBarcode?) {
        // A null list fails the !! check; an empty one ends here without feedback, and only the
        // first detected barcode is ever used.
        if (list!!.isEmpty()) {
            return
        }
        val barcodeResult: fa.a_2 = list[0]!!
        var isAdded = false

        if (operation == "scanner") {
            // Opening the barcode is posted to the UI thread; the history entry is added with type
            // 100.
            requireActivity().runOnUiThread { openBarcode(barcodeResult) }
            addToHistory(barcodeResult, 100)
            z7.a_2.a(f9.a_2.a)
                .logEvent("barcode_scanned_scanner", null)
        } else if (operation == "decoder") {
            // Decoder results are wrapped with type 101, and the same code is used for the history
            // entry below.
            val intent = CodoraBarcode(
                barcodeResult, 101
            )
            val bundle = Bundle().apply {
                putSerializable("scanned_barcode", intent)
                putBoolean("decoder_mode", true)
            }
            findNavController().F(
                R.id.barcodeDetailsFragment2, bundle
            )
            addToHistory(barcodeResult, 101)
            z7.a_2.a(f9.a_2.a)
                .logEvent("barcode_scanned_decoder", null)
        } else { // operation == "fast_scan"
            // A barcode without a raw value is recorded as "", so every such barcode after the
            // first counts as a duplicate.
            val rawValue: String = barcodeResult.f() ?: ""
            if (!scannedValues.contains(rawValue)) {
                setHelpVisible(true)
                scannedValues.add(rawValue)
                addToHistory(barcodeResult, 103)
                z7.a_2.a(f9.a_2.a)
                    .logEvent("barcode_scanned_fast_scan", null)
            } else {
                // Duplicates in fast-scan mode are neither stored nor logged, and this flag also
                // suppresses sound and vibration below.
                isAdded = true
            }
        }
        // Sound plays only when enabled and the stored URI is not the "none" default;
        // MediaPlayer.create may return null, which skips playback, and each player is released
        // when it completes.
        if (soundEnabled && !isAdded && soundUri != "none") {
            MediaPlayer.create(requireContext(), Uri.parse(soundUri))?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
        if (vibrate && !isAdded) {
            // The flash button is only the view used to trigger the haptic feedback.
            HapticUtils.performHapticFeedback(binding.buttonFlash)
        }
    }

    /**
     * Unbinds all use cases and binds the preview and analysis use cases again.
     */
    private fun stopCamera() {
        if (cameraProvider != null) {
            cameraProvider!!.p()
            bindPreview()
            bindAnalysis()
        }
    }

    /**
     * Initializes or rebinds the Image Analysis use case for barcode scanning.
     */
    private fun bindAnalysis() {
        if (cameraProvider == null) return
        if (imageAnalysis != null) {
            cameraProvider!!.o(imageAnalysis)
        }
        // The previous scanner is stopped before a new StaticImageScanner is created with this
        // fragment as its result listener.
        barcodeScanner?.stop()
        barcodeScanner = StaticImageScanner(
            requireContext(), this,
        )

        val builder = ImageAnalysis.Builder()
        targetSize?.let { builder.n(it) }
        imageAnalysis = builder.build()

        // Frames are analysed on the main thread; an MlKitException becomes a short toast and
        // other exceptions are not caught here.
        imageAnalysis!!.setAnalyzer(
            ContextCompat.getMainExecutor(requireContext()),
            { imageProxy: ImageProxy ->
                try {
                    (barcodeScanner as StaticImageScanner).processImage(imageProxy)
                } catch (e: MlKitException) {
                    Toast.makeText(
                        requireContext(),
                        e.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
        )
        cameraProvider!!.e(
            this, cameraSelector!!, imageAnalysis,
        )
    }

    private fun setChipSelected(isSelected: Boolean, chip: TextView) {
        if (isSelected) {
            // Selected chips get the resolved colorPrimaryContainer tint and unselected ones
            // colorSurfaceVariant, each resolved with 0 as the last argument.
            chip.setBackgroundTintList(
                ColorStateList.valueOf(
                    r6.m_2.b(
                        requireContext(),
                        R.attr.colorPrimaryContainer,
                        0
                    )
                )
            )
        } else {
            chip.setBackgroundTintList(
                ColorStateList.valueOf(
                    r6.m_2.b(
                        requireContext(),
                        R.attr.colorSurfaceVariant,
                        0
                    )
                )
            )
        }
    }

    private fun selectScannerMode() {
        operation = "scanner"
        setChipSelected(false, binding.chipDecoderMode)
        setChipSelected(false, binding.chipFastScanMode)
        setChipSelected(true, binding.chipScannerMode)
        setHelpVisible(false)
    }

    private fun selectFastScanMode() {
        // Without premium, the mode and chips stay unchanged and only the upgrade prompt is shown.
        if (premiumViewModel.hasPremium()) {
            operation = "fast_scan"
            setChipSelected(false, binding.chipDecoderMode)
            setChipSelected(false, binding.chipScannerMode)
            setChipSelected(true, binding.chipFastScanMode)
        } else {
            FastScanUpgrade(
                requireContext(),
                findNavController()
            ).showUpgradePrompt(
                FastScanUpgrade.Feature.FAST_SCAN_MODE,
                UpgradeFragment.Source.SELECT_FAST_SCAN_MODE
            )
        }
    }


    private fun selectDecoderMode() {
        operation = "decoder"
        setChipSelected(false, binding.chipScannerMode)
        setChipSelected(false, binding.chipFastScanMode)
        setChipSelected(true, binding.chipDecoderMode)
        setHelpVisible(false)
    }

    private fun setFlash(flash: Boolean) {
        if (camera != null) {
            // Toggles the stored state instead of assigning flash; the button calls this with
            // !flashOn, so both agree on that path.
            flashOn = !flashOn
            camera!!.a().enableTorch(flash)
            if (flash) {
                binding.buttonFlash.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_flash_on)
                )
            } else {
                binding.buttonFlash.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_flash_off)
                )
            }
        }
    }

    private fun selectChip() {
        val chip: TextView = when (operation) {
            "decoder" -> binding.chipDecoderMode
            "fast_scan" -> binding.chipFastScanMode
            else -> binding.chipScannerMode
        }
        // Only the chosen chip is tinted; the others keep their layout tint until a mode is
        // picked.
        setChipSelected(true, chip)
    }

    /**
     * Builds the CameraSelector based on the current lens facing setting.
     */
    private fun selectorBuild() {
        // lensFacing is passed to the builder's d before b builds the selector.
        cameraSelector = n_2.a_2().d(lensFacing).b()
    }

    private fun openBarcode(barcode: fa.a_2) {
        // J is called on the NavController before BarcodeActions handles the barcode with the same
        // controller.
        findNavController().J()
        val barcodeActions = BarcodeActions(requireContext(), findNavController())
        barcodeActions.handleBarcode(barcode)
    }

    private fun addToHistory(result: fa.a_2, type: Int) {
        val codoraBarcode = CodoraBarcode(result, type)
        if (codoraBarcode.type == "text") {
            // Only "text" barcodes get a label, generated from their content.
            codoraBarcode.setLabel(BarcodeActions.generateLabel(codoraBarcode.content))
        }
        val history = HistoryItem(codoraBarcode)
        historyViewModel.addHistoryEntry(history)
        if (premiumViewModel.hasHistoryLimit()) {
            // With a history limit, each add that leaves more than 10 entries deletes one entry,
            // taken from historyEntries.R(); an 11th entry therefore triggers one deletion.
            if (historyViewModel.getHistoryEntryCount() > 10) {
                val oldHistory: HistoryItem = historyViewModel.historyEntries.R()
                historyViewModel.deleteHistoryEntry(oldHistory)
            }
        }
    }

    private fun loadPreferences() {
        // Defaults apply when a key is absent: vibration on, sound off, sound URI "none".
        vibrate = sharedPreferences.getBoolean("pref_vibration_effect_scanner", true)
        soundEnabled = sharedPreferences.getBoolean("pref_scanner_sound_enabled", false)
        soundUri = sharedPreferences.getString("pref_scanner_sound", "none")
    }

    private fun setHelpVisible(visible: Boolean) {
        if (visible) {
            // Showing the counter also clears nothing; only hiding resets scannedValues.
            requireActivity().runOnUiThread { updateScannedCount() }
        } else {
            binding.scannedCountContainer.visibility = View.GONE
            scannedValues = ArrayList()
        }
    }

    private fun updateScannedCount() {
        binding.scannedCountContainer.visibility = View.VISIBLE
        binding.textScannedCount.text = getString(
            R.string.ph_scanned_barcodes,
            (scannedValues.size + 1).toString()
        )
    }

    private fun updateFlashVisibility() {
        // The flash button is only ever hidden here, never shown again, when the bound camera's
        // b().j() returns false.
        if (!camera!!.b().j()) {
            binding.buttonFlash.visibility = View.INVISIBLE
        }
    }

    companion object
}
