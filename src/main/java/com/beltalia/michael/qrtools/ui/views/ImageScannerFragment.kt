/*
 * Lets the user pick an image from the photo picker, or from a content chooser where the picker is
 * unavailable, or receive one shared through the fragment arguments. It then decodes the image,
 * shows a preview and runs barcode detection on it in a coroutine. Results come back through
 * onScanResult, which fills the result list, writes each barcode to history and, when history is
 * limited, trims it. The user can crop the current image with UCrop, and the cropped file is
 * loaded and scanned like a new pick. Image and results are stored in an activity-scoped view
 * model in onPause and restored by observers in onViewCreated, which show them without writing
 * history again.
 */
package com.beltalia.michael.qrtools.ui.views

import activityresult.ActivityResult
import activityresult.PickVisualMediaRequest
import adapters.ImageScannerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import barcodes.Barcode
import com.google.android.gms.ads.AdRequest
import com.beltalia.michael.qrtools.R
import com.yalantis.ucrop.UCrop
import coreview.ViewCompat
import coreview.WindowInsetsCompat
import coroutines.CoroutineScope
import coroutines.Dispatchers
import coroutines.launch
import databinding.FragmentImageScannerBinding
import elevation.SurfaceColors
import errors.ErrorNotifier
import firebase.Firebase
import firebaseanalytics.analytics
import imagescanner.ImageProcessor
import listeners.OnFragmentInteractionListener
import materialcolor.MaterialColors
import models.HistoryEntry
import models.ScannedBarcode
import navutils.navigateSafely
import resultcontract.GetContent
import resultcontract.PickVisualMedia
import resultcontract.StartActivityForResult
import utils.FragmentSetup
import utils.PhotoPickerSupport
import utils.ThemeColors
import viewmodels.HistoryViewModel
import viewmodels.ImageScannerViewModel
import viewmodels.PremiumViewModel
import java.io.File
import java.io.IOException

/**
 * Acts both as the adapter's click listener and as the callback that ImageProcessor reports
 * detection results to.
 */
class ImageScannerFragment : Fragment(), ImageScannerAdapter.Listener, ImageProcessor.Callback {
    /**
     * The three launchers are property initialisers because activity-result registration must
     * happen before the fragment is created. Each result ends in loadImage, either directly or
     * after cropping.
     */
    private val pickMedia = registerForActivityResult(PickVisualMedia()) { uri ->
        handlePickedUri(uri)
    }
    private val getContent = registerForActivityResult(GetContent()) { uri ->
        handleContentUri(uri)
    }
    private val cropImage = registerForActivityResult(StartActivityForResult()) { result ->
        handleCropResult(result)
    }

    private lateinit var binding: FragmentImageScannerBinding
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var imageScannerViewModel: ImageScannerViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var imageScannerAdapter: ImageScannerAdapter

    /**
     * Holds the current results. Entries can be null, and a null first entry is treated everywhere
     * as no result.
     */
    private var scannedBarcodes: ArrayList<Barcode?> = ArrayList()
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var imageProcessor: ImageProcessor
    /**
     * The image currently shown and scanned. launchCropper and showBitmap read it with a not-null
     * assertion, so it must be set before they run.
     */
    private var imageUri: Uri? = null
    /**
     * True from onCreate, when a shared image arrived, until onViewCreated has loaded it once.
     */
    private var pendingSharedImage: Boolean = false

    /**
     * Called by ImageProcessor after processImage. A null or empty list, or one whose first entry
     * is null, becomes an empty list, so updateResultUi shows the info card; otherwise the results
     * are shown and saved to history.
     */
    override fun onScanResult(scannedBarcodes: List<Barcode?>?, scannedBarcode: ScannedBarcode?) {
        this.scannedBarcodes = if (scannedBarcodes.isNullOrEmpty() || scannedBarcodes[0] == null) {
            ArrayList()
        } else {
            ArrayList(scannedBarcodes)
        }
        updateResultUi(true)
    }

    /**
     * Opens the details screen for a tapped result in decoder mode, animating the tapped view into
     * it as a shared element under its own transition name.
     */
    override fun onItemClick(
        scannedBarcode: ScannedBarcode,
        sharedView: View
    ) {
        val bundle = Bundle().apply {
            putBoolean("decoder_mode", true)
            putSerializable("scanned_barcode", scannedBarcode)
            putString("transition_name", sharedView.transitionName)
        }
        val navigatorExtras = FragmentNavigator.Extras.Builder()
            .addSharedElement(sharedView, sharedView.transitionName)
            .build()
        findNavController().navigateSafely(
            R.id.action_imageScannerFragment2_to_barcodeDetailsFragment2,
            bundle,
            null,
            navigatorExtras
        )
        Firebase.analytics.logEvent("image_scanner_show_details_of_result", null)
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; any other host fails at
     * attach with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These view models are scoped to the activity, so their state outlives this fragment's
        // view and instance, for example while the details screen is shown.
        premiumViewModel = ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        imageScannerViewModel = ViewModelProvider(requireActivity()).get(ImageScannerViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        // Results of processImage come back to this fragment through onScanResult.
        imageProcessor = ImageProcessor(context, this)

        // A shared image arrives once through the arguments. They are cleared and, when an image
        // arrived, the view model is reset, so a recreated fragment does not reload it, and an
        // earlier image or result list is not restored over it.
        arguments?.let {
            imageUri = it.getParcelable<Uri>("data_share_image") as Uri?
            pendingSharedImage = imageUri != null
            it.clear()
            if (pendingSharedImage) {
                imageScannerViewModel.updateSelectedImage(null)
                imageScannerViewModel.updateDetectedBarcodes(emptyList())
            }
        }

        Firebase.analytics.logEvent("view_page_image_scanner", null)
        FragmentSetup.configure(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Saves the current image and results so the observers set up in onViewCreated can show them
     * again when the view is recreated, for instance after returning from the details screen.
     */
    override fun onPause() {
        super.onPause()
        imageScannerViewModel.updateSelectedImage(imageUri)
        imageScannerViewModel.updateDetectedBarcodes(scannedBarcodes.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTintColors()
        setupRecycler()
        binding.appBar.toolbarTitle.setText(R.string.title_image_scanner)
        binding.appBar.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.appBar.toolbar.menu.clear()
        binding.appBar.toolbar.inflateMenu(R.menu.menu_help)
        binding.appBar.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { _, windowInsets ->
            applyInsetsPadding(windowInsets)
        }
        binding.scrollView.setOnScrollChangeListener { scrolledView, _, _, _, _ ->
            updateTitleVisibility(scrolledView)
        }
        binding.buttonSelectImage.setOnClickListener { launchImagePicker() }
        binding.buttonCropImage.setOnClickListener { launchCropper() }
        binding.buttonCropResult.setOnClickListener { launchCropper() }

        premiumViewModel.premiumState().observe(viewLifecycleOwner) { handlePremiumState(it) }
        // A pending shared image is loaded before the view-model observers are attached. Because
        // onCreate reset the view model, those observers then see a null image and an empty list,
        // and they leave the new image in place.
        val sharedImage = imageUri
        if (sharedImage != null && pendingSharedImage) {
            loadImage(sharedImage)
            pendingSharedImage = false
        }
        // LiveData delivers the stored value when observation starts, so a saved image and result
        // list are redrawn here. The list goes through setScannedBarcodes, which does not write
        // history.
        imageScannerViewModel.selectedImage().observe(viewLifecycleOwner, ::handleImageSelected)
        imageScannerViewModel.detectedBarcodes().observe(viewLifecycleOwner, ::setScannedBarcodes)
    }

    private fun applyTintColors() {
        // Both cards get the same tint, taken from the theme's card colour.
        val accent = ThemeColors(requireContext()).cardColor()
        SurfaceColors.SURFACE_4.getColor(requireContext())
        binding.infoCard.backgroundTintList = ColorStateList.valueOf(accent)
        binding.resultsCard.backgroundTintList = ColorStateList.valueOf(accent)
    }

    private fun navigateBack() {
        findNavController().J()
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_help) {
            return false
        }
        findNavController().navigate(R.id.action_global_nav_graph_help)
        return true
    }

    private fun applyInsetsPadding(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Pads only the bottom of the scroll view by the inset's bottom value, and returns
        // CONSUMED so the insets are not passed further down the view hierarchy.
        val insets = windowInsets.f(WindowInsetsCompat.Type.e())
        binding.scrollView.setPadding(0, 0, 0, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    // Shows the toolbar title only once the page header has scrolled out of view
    private fun updateTitleVisibility(view: View) {
        val scrollBounds = Rect()
        view.getHitRect(scrollBounds)
        // getLocalVisibleRect reports true while any part of the header lies within the visible
        // area, which keeps the toolbar title hidden.
        if (binding.headerTitle.getLocalVisibleRect(scrollBounds)) {
            binding.appBar.toolbarTitle.visibility = View.GONE
        } else {
            binding.appBar.toolbarTitle.visibility = View.VISIBLE
        }
    }

    private fun launchImagePicker() {
        // Uses the photo picker, limited to images, when it is available; otherwise it uses a
        // content chooser filtered to image MIME types. Both result handlers ignore a null URI
        // from a cancelled pick.
        if (PhotoPickerSupport.isAvailable()) {
            pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } else {
            getContent.launch("image/*")
        }
    }

    /**
     * Decodes the URI, shows it, hides both result cards behind the progress indicator, and starts
     * detection. onScanResult later hides the indicator and shows one of the cards. If decoding
     * throws an IOException, an error is shown and no scan starts.
     */
    private fun loadImage(uri: Uri?) {
        imageUri = uri
        val bitmap = try {
            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
        } catch (e: IOException) {
            ErrorNotifier(requireContext()).show("error_loading_image_path")
            return
        }
        showBitmap(bitmap)

        binding.infoCard.visibility = View.GONE
        binding.resultsCard.visibility = View.GONE
        binding.progressIndicator.visibility = View.VISIBLE

        // Detection runs in a new coroutine, so this call returns without waiting for the scan.
        CoroutineScope(Dispatchers.b()).launch {
            imageProcessor.processImage(bitmap)
        }
    }

    private fun launchCropper() {
        // Theme colours for the crop screen; 0 is used when the theme lacks an attribute.
        val authorityColorPrimaryContainer = MaterialColors.getColor(
            requireContext(),
            R.attr.colorPrimaryContainer,
            0
        )
        val authorityColorOnPrimaryContainer = MaterialColors.getColor(
            requireContext(),
            R.attr.colorOnPrimaryContainer,
            0
        )
        val authorityColorTertiary = MaterialColors.getColor(
            requireContext(),
            R.attr.colorTertiary,
            0
        )

        // PNG output, with freestyle cropping that starts from the square frame set below.
        val uCropOptions = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.PNG)
            setCompressionQuality(80)
            setAllowedGestures(1, 3, 3)
            setStatusBarColor(authorityColorPrimaryContainer)
            setToolbarColor(authorityColorPrimaryContainer)
            setToolbarWidgetColor(authorityColorOnPrimaryContainer)
            setActiveControlsWidgetColor(authorityColorTertiary)
            setToolbarTitle(getString(R.string.select_image_area))
            setFreeStyleCropEnabled(true)
        }
        // A fixed file in the cache directory, so each crop overwrites the previous one.
        val destinationUri = Uri.fromFile(
            File(requireActivity().cacheDir, "cropped_image_scan.png")
        )
        // Crops the image in imageUri. After a crop, imageUri points to the cropped file, so a
        // second crop starts from the first crop's output.
        val uCrop = UCrop.of(imageUri!!, destinationUri)
            .withAspectRatio(1f, 1f)
            .withOptions(uCropOptions)
        val intent = uCrop.getIntent(requireContext())
        cropImage.launch(intent)

        Firebase.analytics.logEvent("image_scanner_crop_image", null)
    }

    /**
     * Only a successful crop that returns data is loaded; a cancelled crop keeps the current image
     * and results.
     */
    private fun handleCropResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                loadImage(UCrop.getOutput(data))
            }
        }
    }

    /**
     * For premium users the ad is hidden. Otherwise an ad is loaded only when shouldShowAds allows
     * it; when it does not, the ad view is left as it is.
     */
    private fun handlePremiumState(isPremium: Boolean) {
        if (isPremium) {
            updateAds(true)
        } else if (premiumViewModel.shouldShowAds()) {
            updateAds(false)
        }
    }

    /**
     * Restores the saved image's preview; a null value, as after a reset, is ignored. No scan
     * starts here, because results are restored separately.
     */
    private fun handleImageSelected(uri: Uri?) {
        if (uri == null) {
            return
        }
        imageUri = uri
        showBitmap()
    }

    private fun handlePickedUri(uri: Uri?) {
        uri?.let { loadImage(it) }
    }

    private fun handleContentUri(uri: Uri?) {
        uri?.let { loadImage(it) }
    }

    /**
     * Restored results are shown without saving to history, so returning to this screen does not
     * insert them again. An empty or null list leaves the current UI untouched.
     */
    private fun setScannedBarcodes(scannedBarcodes: List<Barcode?>?) {
        if (scannedBarcodes.isNullOrEmpty()) {
            return
        }
        this.scannedBarcodes = ArrayList(scannedBarcodes)
        updateResultUi(false)
    }

    /**
     * With no bitmap passed, the image is decoded again from imageUri. After the preview is set,
     * the display name is read from the first row of the provider's query, and the image card is
     * shown. A decoding failure shows an error and leaves the card as it was.
     */
    private fun showBitmap(bitmap: Bitmap? = null) {
        try {
            binding.imagePreview.setImageBitmap(
                bitmap ?: MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    imageUri
                )
            )
        } catch (e: IOException) {
            ErrorNotifier(requireContext()).show("error_loading_image_path")
            return
        }
        val resolver = requireActivity().contentResolver
        val cursor = resolver.query(imageUri!!, null, null, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            val fileName = cursor.getString(nameIndex)
            binding.imageName.text = fileName
        }
        // The cursor is closed whether or not a row was found.
        cursor?.close()
        binding.imageCard.visibility = View.VISIBLE
    }

    private fun updateAds(isPremium: Boolean) {
        if (isPremium) {
            binding.adView.visibility = View.GONE
            return
        }
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        binding.adView.visibility = View.VISIBLE
    }

    /**
     * Builds list items from the non-null results. When saveToHistory is set, each item is
     * inserted into history right after it is created.
     */
    private fun updateAdapterList(saveToHistory: Boolean) {
        val scannedBarcodeItems = ArrayList<ScannedBarcode>()
        for (current in scannedBarcodes) {
            if (current == null) {
                continue
            }
            val currentScannedBarcode = ScannedBarcode(current, 102)
            scannedBarcodeItems.add(currentScannedBarcode)
            if (saveToHistory) {
                historyViewModel.insert(HistoryEntry(currentScannedBarcode))
                // With a limited history, each insert that takes the count above 10 removes the
                // first entry returned by getHistoryEntries. For example, 10 stored entries plus
                // one insert gives 11, so one entry is deleted and 10 remain.
                if (premiumViewModel.isHistoryLimited()) {
                    if (historyViewModel.getCount() > 10) {
                        val allItems = historyViewModel.getHistoryEntries()
                        historyViewModel.delete(allItems.first())
                    }
                }
            }
        }
        // submitList replaces the adapter's whole list with the new items.
        imageScannerAdapter.submitList(scannedBarcodeItems)
    }

    /**
     * The count text uses the list size, which includes null entries. One result picks the
     * singular string; three results, for example, give the plural string with "3".
     */
    private fun updateResultUi(saveToHistory: Boolean) {
        binding.progressIndicator.visibility = View.GONE
        if (scannedBarcodes.isNotEmpty() && scannedBarcodes[0] != null) {
            binding.resultsCountText.text = if (scannedBarcodes.size == 1) {
                getString(R.string.ph_barcode_found, scannedBarcodes.size.toString())
            } else {
                getString(R.string.ph_barcodes_found, scannedBarcodes.size.toString())
            }
            binding.resultsCard.visibility = View.VISIBLE
            updateAdapterList(saveToHistory)
        } else {
            binding.infoCard.visibility = View.VISIBLE
        }
        // This event is logged for both a found result and an empty one.
        Firebase.analytics.logEvent("image_scanner_result_shown", null)
    }
    //Setup the RecyclerView and its adapter
    private fun setupRecycler() {
        imageScannerAdapter = ImageScannerAdapter(
            requireContext(), this
        )
        // Nested scrolling is off, so the list moves together with the outer scroll view instead
        // of scrolling on its own.
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        binding.recyclerView.setAdapter(imageScannerAdapter)
    }

}
