package com.beltalia.michael.qrtools.ui.views

import viewmodels.ImageDetectionViewModel
import viewmodels.PremiumViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.SurfaceColors
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.qrtools.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import scanner.BarcodeScanner
import navigation.navigateIfExists
import barcode.BarcodeResult
import app.ui.binding.ImageScannerBinding
import app.barcode.Barcode
import app.barcode.HistoryEntry
import startup.StartupInitializer
import app.util.FragmentTransitions
import app.util.SdkVersions
import app.util.SurfaceColorProvider
import garrirel.BarcodeAdapter
import logging.ErrorLogger
import app.ui.listeners3.ExpandedBottomSheetFragment.FragmentInteractionListener as OnFragmentInteractionListener
import app.ui.listeners.ImageDetectionClickHandler
import app.ui.listeners.ImageDetectionCropActionClickListener
import app.ui.listeners.ImageDetectionCropAreaClickListener
import app.ui.listeners.ImageDetectionInsetsListener
import app.ui.listeners.ImageDetectionMenuHandler
import app.ui.listeners.ImageDetectionPickImageClickListener
import app.ui.listeners.ImageDetectionScrollListener
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fragment for detecting barcodes from an image.
 * Allows users to select an image from their gallery, crop it, and then scan the image for barcodes.
 */
class ImageDetectionFragment : Fragment(), BarcodeAdapter.BarcodeListener,
    BarcodeScanner.BarcodeScanListener {

    private var listener: OnFragmentInteractionListener? = null

    private lateinit var premiumViewModel : PremiumViewModel
    private lateinit var imageDetectionViewModel : ImageDetectionViewModel

    private lateinit var binding : ImageScannerBinding
    private lateinit var imageDetectionAdapter : BarcodeAdapter

    private lateinit var imageProcessor: BarcodeScanner

    private var imageUri : Uri? = null
    private var hasSharedImage = false

    private var barcodes: ArrayList<BarcodeResult?> = ArrayList()

    private var adHelper = StartupInitializer()

    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onPickResult(uri) }

    private val getContentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onUriResult(uri) }

    private val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onEventResult(result) }

    fun onPickResult(uri: Uri?) {
        uri?.let {
            loadImage(it)
        }
    }

    fun onUriResult(uri: Uri?) {
        uri?.let {
            loadImage(it)
        }
    }

    fun onEventResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val croppedUri = UCrop.getOutput(data)
                loadImage(croppedUri)
            }
        }
    }


    /**
     * Attaches the fragment to the activity and initializes the interaction listener.
     *
     * @param context The activity context.
     * @throws RuntimeException if the context does not implement OnFragmentInteractionListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, otherwise attaching fails.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Applies theme colors to the fragment's views.
     */
    private fun applyThemeColors() {

        val elevatedSurfaceColor = SurfaceColorProvider(requireContext()).surface1Color
        @ColorInt val secondaryContainerColor: Int =
            SurfaceColors.SURFACE_4.getColor(requireContext())

        binding.noBarcodeDetectedContainer.backgroundTintList =
            ColorStateList.valueOf(elevatedSurfaceColor)

        binding.barcodesFoundContainer.backgroundTintList =
            ColorStateList.valueOf(elevatedSurfaceColor)
    }

    /**
     * Called when the fragment is first created.
     * Initializes ViewModels, sets up image loading from arguments, and logs analytics.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        premiumViewModel =
            ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)

        imageDetectionViewModel =
            ViewModelProvider(requireActivity()).get(ImageDetectionViewModel::class.java)

        // Scan results come back through onBarcodeListChanged on this fragment.
        imageProcessor = BarcodeScanner(context, this)

        // Arguments are cleared once read, so a later onCreate with this same Bundle finds no
        // shared uri and leaves hasSharedImage false. When a shared uri is found, the
        // activity-scoped ViewModel is reset so a previous image and its results are not restored
        // over the shared one.
        if(arguments != null){
           imageUri = requireArguments().getParcelable("data_share_image")
            hasSharedImage = imageUri != null
            requireArguments().clear()
            if (hasSharedImage) {
                imageDetectionViewModel.setImageUri(null)
                imageDetectionViewModel.setBarcodes(emptyList())
            }
        }


        Firebase.analytics
            .logEvent("view_page_image_scanner", null)

        FragmentTransitions.presets.applyForwardTransition(this)

    }


    /**
     * Inflates the layout for the fragment.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-created from a previous saved state.
     * @return The root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = ImageScannerBinding.inflate(inflater, container, false)

        return binding.root
    }


    /**
     * Called when the fragment is no longer in the foreground.
     * Saves the current state of the image URI and barcodes to the ViewModel.
     */
    override fun onPause() {
        super.onPause()

        // The activity-scoped ViewModel survives the view being destroyed. The observers in
        // onViewCreated restore the image and results from it without rescanning.
        imageDetectionViewModel.setImageUri(imageUri)
        // A copy is stored, so later reassignment of barcodes does not change the saved list.
        imageDetectionViewModel.setBarcodes(barcodes.toList())

    }

    /**
     * Called immediately after onCreateView() has returned.
     * Sets up the UI, including the toolbar, recycler view, and click listeners.
     *
     * @param view The view returned by onCreateView().
     * @param savedInstanceState If non-null, this fragment is being re-created from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyThemeColors()
        setupRecyclerView()

        // AppBar setup
        binding.appBar.collapsedToolbarTitle.setText(R.string.title_image_scanner)
        binding.appBar.toolbar.setNavigationOnClickListener(ImageDetectionClickHandler(this))
        // Clearing first means the help item appears once even if this runs again on the same
        // toolbar.
        binding.appBar.toolbar.menu.clear()
        binding.appBar.toolbar.inflateMenu(R.menu.menu_help)
        binding.appBar.toolbar.setOnMenuItemClickListener(ImageDetectionMenuHandler(this))


        // Bottom padding equals the system bar inset so the last content is not drawn under the
        // navigation bar. Returning CONSUMED stops the insets from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, ImageDetectionInsetsListener(this))

        // NestedScrollView for AppBar title
        binding.nestedScrollView.setOnScrollChangeListener(ImageDetectionScrollListener(this))


        // Button click listeners
        binding.selectImageButton.setOnClickListener(ImageDetectionPickImageClickListener(this))

        binding.selectImageAreaButton.setOnClickListener(ImageDetectionCropAreaClickListener(this))
        binding.cropImageButton.setOnClickListener(ImageDetectionCropActionClickListener(this))

        premiumViewModel.getPremiumState().observe(viewLifecycleOwner) { onFlagChanged(it) }


        // Loads the shared image only once. The flag is reset so that a recreated view, with the
        // fragment instance kept, does not scan again and add the same barcodes to history a
        // second time.
        if (imageUri != null && hasSharedImage) {
            loadImage(imageUri!!)
            hasSharedImage = false
        }

        // A null uri is ignored, so an empty ViewModel never clears an image already shown.
        imageDetectionViewModel.getImageUri().observe(viewLifecycleOwner) { uri -> onUriChanged(uri) }

        imageDetectionViewModel.getBarcodes().observe(viewLifecycleOwner) { list -> onListChanged(list) }
    }

    fun onDetectionClick(view: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    fun onToolbarMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_help -> {
                NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_graph_help)
                true
            }

            else -> false
        }
    }

    fun onApplyWindowInsets(view: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.nestedScrollView.setPadding(0, 0, 0, systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    fun onLayoutChange(scrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rect = Rect()
        scrollView.getHitRect(rect)

        // getLocalVisibleRect overwrites rect and returns false only when no part of the
        // expanded title is visible. The toolbar title therefore shows only once the large
        // title has scrolled fully away.
        if (binding.expandedAppbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.collapsedToolbarTitle.visibility = View.GONE
        } else {
            binding.appBar.collapsedToolbarTitle.visibility = View.VISIBLE
        }
    }

    fun onPickImageClick(v: View) {
        if (SdkVersions.instance.isAndroid11OrLater()) {
            pickMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            getContentLauncher.launch("image/*")
        }
    }

    fun onCropAreaClick(v: View) = onCropClick(v)

    fun onCropActionClick(v: View) = onCropClick(v)

    fun onFlagChanged(isPremium: Boolean) {
        if (isPremium) {
            updateAdVisibility(true)
        } else if (premiumViewModel.isPremium()) {
            updateAdVisibility(false)
        }
    }

    fun onUriChanged(uri: Uri?) {
        if (uri != null) {
            imageUri = uri
            showImage()
        }
    }

    fun onListChanged(list: List<BarcodeResult?>?) {

        if (list != null && list.isNotEmpty()) {
            barcodes  = ArrayList(list)
            updateResultUi(false)
        }
    }



    /**
     * Updates the visibility of the ad view based on premium status.
     */
    private fun updateAdVisibility(isPremium : Boolean) {

        if (isPremium) {
            binding.adView.visibility = View.GONE

        } else if (adHelper.canShowAds()) {

            /* Ad Section */
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
            binding.adView.visibility = View.VISIBLE
        }
    }

    /**
     * Launches the cropping activity.
     */
    private fun onCropClick(v: View?) {

        val toolbarColor = MaterialColors.getColor(requireContext(), R.attr.colorPrimaryContainer, 0)
        val toolbarTextColor = MaterialColors.getColor(requireContext(), R.attr.colorOnPrimaryContainer, 0)
        val cropActionColor = MaterialColors.getColor(requireContext(), R.attr.colorTertiary, 0)
        val cropOptions = UCrop.Options()
        // PNG is lossless, and Bitmap compression ignores the quality value for it.
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG)
        cropOptions.setCompressionQuality(80)
        // Order is scale tab, rotate tab, aspect-ratio tab. The scale tab only allows scaling; the
        // other two allow all gestures.
        cropOptions.setAllowedGestures(
            UCropActivity.SCALE,
            UCropActivity.ALL,
            UCropActivity.ALL
        )
        cropOptions.setStatusBarColor(toolbarColor)
        cropOptions.setToolbarColor(toolbarColor)
        cropOptions.setToolbarWidgetColor(toolbarTextColor)
        cropOptions.setActiveControlsWidgetColor(cropActionColor)
        cropOptions.setToolbarTitle(getString(R.string.select_image_area))
        // The 1:1 ratio set below is only the starting frame. Free-style cropping lets the user
        // resize it.
        cropOptions.setFreeStyleCropEnabled(true)

        val destinationFile =
            File(requireActivity().cacheDir, "cropped_image_scan.png")
        // imageUri must already be set, or the !! throws. The crop always writes to the same cache
        // file, so each crop replaces the previous one.
        val cropIntent =
            UCrop.of(imageUri!!, Uri.fromFile(destinationFile))
                .withAspectRatio(1f, 1f)
                .withOptions(cropOptions)
                .getIntent(requireContext())

        cropLauncher.launch(cropIntent)

        Firebase.analytics
            .logEvent("image_scanner_crop_image", null)
    }


    /**
     * Sets up the RecyclerView for displaying scanned barcodes.
     */
    private fun setupRecyclerView() {
        imageDetectionAdapter = BarcodeAdapter(requireContext(), this)
        // With nested scrolling off, the list moves with the NestedScrollView instead of scrolling
        // on its own.
        binding.scannedImagesRecycler.isNestedScrollingEnabled = false
        binding.scannedImagesRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.scannedImagesRecycler.adapter = imageDetectionAdapter
    }


    /**
     * Loads the image behind the given uri, shows it and scans it for barcodes in the background.
     * Updates the UI to show a loading state until the scanner reports its results.
     */
    private fun loadImage(uri: Uri) {
        imageUri = uri

        // If decoding fails, the method returns before the result containers are touched, so the
        // previous results stay visible.
        val imageBitmap = try {
            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
        } catch (e: IOException) {
            ErrorLogger(requireContext()).log("error_loading_image_path")
            return
        }

        showImage(imageBitmap)

        // Both result states are hidden and progress shown until onBarcodeListChanged reports,
        // which ends in updateResultUi.
        binding.noBarcodeDetectedContainer.visibility = View.GONE
        binding.barcodesFoundContainer.visibility = View.GONE

        binding.detectionProgress.visibility = View.VISIBLE

        // Dispatchers.Main dispatches instead of running inline, so loadImage returns and the
        // progress state is set before scan is called.
        CoroutineScope(Dispatchers.Main).launch {
            imageProcessor.scan(imageBitmap)
        }
    }

    /**
     * Displays a bitmap in the ImageView and updates the filename text.
     *
     * @param imageBitmap The bitmap to display. If null, it loads from the `imageUri`.
     */
    private fun showImage(imageBitmap: Bitmap? = null) {
        try{

            // With no bitmap given, the image is decoded again from imageUri. This is the path
            // taken when restoring from the ViewModel.
            val bitmap = imageBitmap ?: MediaStore.Images.Media.getBitmap(requireActivity().contentResolver,imageUri)

            binding.selectedImage.setImageBitmap(bitmap)

        }catch (e : IOException){
            ErrorLogger(requireContext()).log("error_loading_image_path")
            return
        }

        val contentResolver = requireActivity().contentResolver
        // The filename text is left unchanged if the query returns no cursor or no rows.
        // getColumnIndexOrThrow throws if the provider has no DISPLAY_NAME column.
        val cursor = contentResolver.query(imageUri!!, null, null, null, null, null)
        if (cursor!=null && cursor.moveToFirst()) {
            val imageName =
                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            binding.selectedImageFilename.text = imageName
        }
        cursor?.close()
        binding.selectedImageCard.visibility = View.VISIBLE
    }

    /**
     * Callback when a barcode item in the RecyclerView is clicked.
     * Navigates to the barcode details screen.
     *
     * @param scannedBarcode The clicked barcode.
     * @param sharedView The view that was clicked, for shared element transition.
     */
    override fun onItemClick(scannedBarcode: Barcode, sharedView: View) {
        val barcodeArgs = Bundle()
        // These keys are read by the details screen. The transition name is passed so the
        // destination can give its shared element the same name.
        barcodeArgs.putSerializable("view_origin", DetailsFragment.ViewOrigin.IMAGE_DETECTION)
        barcodeArgs.putSerializable("barcode", scannedBarcode)
        barcodeArgs.putBoolean("decoder_mode", true)

        barcodeArgs.putString("transition_name", sharedView.getTransitionName())

        val transitionNavigatorExtras =
            FragmentNavigator.Extras.Builder()
                .addSharedElement(sharedView, sharedView.getTransitionName())
                .build()

        navigateIfExists(
            NavHostFragment.findNavController(this),
            R.id.action_imageScannerFragment2_to_barcodeDetailsFragment2,
            barcodeArgs,
            null,
            transitionNavigatorExtras
        )
        Firebase.analytics
            .logEvent("image_scanner_show_details_of_result", null)
    }

    /**
     * Callback from the BarcodeScanner when the list of scanned barcodes changes.
     * Updates the RecyclerView and shows the UI.
     *
     * @param barcodes The list of barcodes found.
     * @param lastBarcode Not used here.
     */
    override fun onBarcodeListChanged(barcodes: List<BarcodeResult?>?, lastBarcode: Barcode?) {
        // A list whose first element is null counts as empty, the same rule updateResultUi checks.
        this.barcodes = if(barcodes!=null && barcodes.isNotEmpty() && barcodes[0] != null)
            ArrayList(barcodes)
        else
            ArrayList()

        // True because these are fresh scan results, which are added to history. Restored results
        // pass false.
        updateResultUi(true)
    }

    /**
     * Hides the progress indicator and shows either the number of found barcodes or the empty state.
     *
     * @param saveResult Whether the found barcodes are also added to the history.
     */
    private fun updateResultUi(saveResult: Boolean) {

        binding.detectionProgress.visibility = View.GONE

        // Shows the count only when there is a non-null first result. For example, 1 uses
        // ph_barcode_found with "1", and 3 uses ph_barcodes_found with "3".
        if(barcodes.isNotEmpty() && barcodes[0] != null) {

            binding.barcodesFoundHeader.text =
                if (barcodes.size == 1)
                    getString(R.string.ph_barcode_found, barcodes.size.toString())
                else
                    getString(R.string.ph_barcodes_found, barcodes.size.toString())

            binding.barcodesFoundContainer.visibility = View.VISIBLE

            submitBarcodeItems(saveResult)

        }else{
            binding.noBarcodeDetectedContainer.visibility = View.VISIBLE
        }

        // Logged for both found and empty results, and also when results are restored.
        Firebase.analytics
            .logEvent("image_scanner_result_shown", null)
    }

    /**
     * Submits the found barcodes to the adapter and optionally adds them to the history.
     */
    private fun submitBarcodeItems(saveResult: Boolean){
        val barcodeList = mutableListOf<Barcode>()

        barcodes.forEach { barcodeResult ->
            barcodeResult?.let {
                // Null results are skipped. Each non-null result becomes one adapter item and,
                // when saveResult is true, one history entry.
                val barcodeItem = Barcode(barcodeResult, 102)

                barcodeList.add(barcodeItem)

                if(saveResult){
                    imageDetectionViewModel.addEntry(HistoryEntry(barcodeItem))

                    // Keeps the stored entries within the free limit
                    if (premiumViewModel.hasPremiumAccess() && adHelper.shouldShowAds() && imageDetectionViewModel.count > adHelper.freeLimit) {
                        imageDetectionViewModel.trim()
                    }
                }
            }
        }

        imageDetectionAdapter.submitList(barcodeList)


    }
}
