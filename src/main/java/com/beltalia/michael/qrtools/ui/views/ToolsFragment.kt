/*
 * Home screen that offers the scanner, image scanner, generator and barcode database tools,
 * previews recent history and shows or hides the upgrade button and banner ad. When the view is
 * created it tints the empty-history view, wires the buttons and history list, then routes the
 * launch: a first start goes to the welcome screen, and otherwise the activity intent's action is
 * sent to a tool. Camera modes all go through openScanner with an operation string. When the
 * camera permission is missing, one of three permission launchers asks for it, and its callback
 * opens that same mode. Premium and history state come from activity-scoped view models that are
 * observed for the lifetime of the view.
 */
package com.beltalia.michael.qrtools.ui.views

import actions.BarcodeActionHandler
import adapters.HistoryPreviewAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment
import databinding.FragmentToolsBinding
import extensions.safeNavigate
import model.CodoraBarcode
import model.HistoryEntry
import permissions.PermissionHelper
import utils.ColorHelper
import utils.TransitionHelper
import utils.VCardHelper
import viewmodels.HistoryViewModel
import viewmodels.PremiumViewModel

/**
 * Implements the preview adapter's callback, so taps and actions on history rows come back to this
 * fragment.
 */
class ToolsFragment : Fragment(), HistoryPreviewAdapter.Callback {
    /**
     * Assigned in onCreateView; every setup method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentToolsBinding
    /**
     * Both view models are fetched in onCreate with the activity as owner, so fragments of the
     * same activity get the same instances.
     */
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var historyPreviewAdapter: HistoryPreviewAdapter
    /**
     * Default preferences, read for the first-start flag and the quick start tool choice.
     */
    private lateinit var sharedPreferences: SharedPreferences


    // Check if app is started first time or via intent
    private fun routeOnLaunch() {
        // The default of true makes a missing key count as a first start, so a fresh install
        // always lands on the welcome screen.
        if (sharedPreferences.getBoolean("first_app_start", true)) {
            findNavController().safeNavigate(R.id.action_global_welcomeFragment)
        } else {
            @Suppress("DEPRECATION") val intent = requireActivity().intent
            // Only the activity's launch intent is inspected here, and handleIntentAction clears
            // its action afterwards.
            handleIntentAction(intent)
        }
    }

    private fun applyAccentTint() {
        val colorAccent = ColorHelper(requireContext()).getAccentColor()
        binding.historyEmptyView.backgroundTintList = ColorStateList.valueOf(colorAccent)
    }

    // Camera permission launchers
    private val scannerPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> startScannerIfGranted(isGranted) }

    /**
     * Each launcher's callback opens its scanner mode only when permission is granted; a denial
     * does nothing. All three are created as property initializers, which registers them while the
     * fragment is being constructed.
     */
    private val decoderPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> startDecoderIfGranted(isGranted) }

    private val fastScanPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> startFastScanIfGranted(isGranted) }


    /**
     * Dispatches on the action string. A null or unknown action matches no branch, but the action
     * is still cleared at the end. Camera actions open a scanner mode or request permission; share
     * actions put the shared payload in a bundle for the generator or image scanner.
     */
    private fun handleIntentAction(intent: Intent) {
        when (intent.action) {
            "com.beltalia.michael.codora.SCANNER" -> {
                Firebase.analytics.logEvent("shortcut_used_scanner", null)
                if (PermissionHelper.hasCameraPermission(requireContext())) {
                    openScanner("scanner")
                } else {
                    scannerPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                }

            }

            "com.beltalia.michael.codora.FAST_SCAN" -> {
                Firebase.analytics.logEvent("shortcut_used_fast_scan", null)
                if (PermissionHelper.hasCameraPermission(requireContext())) {
                    openScanner("fast_scan")
                } else {
                    fastScanPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                }
            }

            "com.beltalia.michael.codora.DECODER" -> {
                Firebase.analytics.logEvent("shortcut_used_decoder", null)
                if (PermissionHelper.hasCameraPermission(requireContext())) {
                    openScanner("decoder")
                } else {
                    decoderPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                }
            }

            "com.beltalia.michael.codora.SCANNER_TILE" -> {
                Firebase.analytics.logEvent("quick_settings_tile_used", null)
                if (PermissionHelper.hasCameraPermission(requireContext())) {
                    openScanner("scanner")
                } else {
                    scannerPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                }
            }

            "com.beltalia.michael.codora.SHARE_TEXT" -> {
                Firebase.analytics.logEvent("shared_text_for_generator", null)
                // A missing extra becomes an empty string, so the generator still opens in text
                // mode.
                val text = intent.getStringExtra("data_share_text") ?: ""
                val bundle = Bundle().apply {
                    putString("qrcode_type", "text")
                    putString("data_share_text", text)
                }
                findNavController().safeNavigate(R.id.action_global_generatorFragment2, bundle)
            }

            "com.beltalia.michael.codora.SHARE_VCARD" -> {
                Firebase.analytics.logEvent("shared_contact_for_generator", null)
                // The contact is read from the shared vCard URI and passed serialized; qrcode_type
                // "vcard" tells the generator which form to use.
                val vcardUri = intent.getParcelableExtra<Uri>("data_share_vcard")!!
                val contact = VCardHelper.readContact(requireContext(), vcardUri)
                val bundle = Bundle().apply {
                    putString("qrcode_type", "vcard")
                    putSerializable("data_share_contact", contact)
                }
                findNavController().safeNavigate(R.id.action_global_generatorFragment2, bundle)
            }

            "com.beltalia.michael.codora.SHARE_IMAGE" -> {
                Firebase.analytics.logEvent("shared_image_for_scanner", null)
                val imageUri = intent.getParcelableExtra<Uri>("data_share_image")!!
                val bundle = Bundle().apply {
                    putParcelable("data_share_image", imageUri)
                }
                findNavController().safeNavigate(R.id.action_global_imageScannerFragment2, bundle)
            }

            "action_quick_start" -> {
                startQuickStartTool()
            }
        }
        // Clearing the action on the activity's intent stops the same shortcut or share from
        // running again when the view is recreated, for example after navigating back to this
        // screen.
        requireActivity().intent.action = null   // clear the handled action
    }

    private fun setupHistoryPreview() {
        // A new adapter is built for each view, and this fragment receives its row events.
        historyPreviewAdapter = HistoryPreviewAdapter(
            context = requireContext(),
            callback = this
        )
        binding.historyPreviewList.adapter = historyPreviewAdapter
        // Turns off nested scrolling for the preview list.
        binding.historyPreviewList.isNestedScrollingEnabled = false
        binding.historyPreviewList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.showHistoryButton.setOnClickListener {
            findNavController().safeNavigate(R.id.action_toolsFragment_to_historyFragment)
        }
    }


    /**
     * Only the scanner button needs the camera check; the other tools navigate straight away.
     */
    private fun setupClickListeners() {
        binding.scannerButton.setOnClickListener {
            if (PermissionHelper.hasCameraPermission(requireContext())) {
                openScanner("scanner")
            } else {
                scannerPermissionLauncher.launch(android.Manifest.permission.CAMERA)
            }
        }

        binding.imageScannerButton.setOnClickListener {
            findNavController().safeNavigate(R.id.action_toolsFragment_to_imageScannerFragment2)
        }

        binding.generatorButton.setOnClickListener {
            findNavController().safeNavigate(R.id.action_toolsFragment_to_generatorFragment2)
        }

        binding.barcodeDatabaseButton.setOnClickListener {
            findNavController().safeNavigate(R.id.action_toolsFragment_to_barcodeDatabaseFragment)
        }
    }

    /**
     * The operation string selects the scanner mode. Callers pass "scanner", "decoder",
     * "fast_scan" or the stored quick start value.
     */
    private fun openScanner(operation: String) {
        val bundle = Bundle().apply {
            putString("operation", operation)
        }
        findNavController().safeNavigate(R.id.action_toolsFragment_to_barcodeScannerFragment, bundle)
    }

    private fun startScannerIfGranted(granted: Boolean) {
        if (granted) openScanner("scanner")
    }

    private fun startDecoderIfGranted(granted: Boolean) {
        if (granted) openScanner("decoder")
    }

    private fun startFastScanIfGranted(granted: Boolean) {
        if (granted) openScanner("fast_scan")
    }

    /**
     * The analytics event name carries the tool, e.g. quick_start_tool_used_fast_scan. With
     * permission held, the stored value goes straight to openScanner. Without it, only the three
     * known mode names request permission, so any other value, such as the "disabled" default,
     * requests nothing.
     */
    private fun startQuickStartTool() {
        sharedPreferences.getString("pref_quick_start_tool", "disabled")?.let { tool ->
            Firebase.analytics.logEvent("quick_start_tool_used_$tool", null)
            if (PermissionHelper.hasCameraPermission(requireContext())) {
                openScanner(tool)
            } else {
                // request camera permission for the selected tool
                when (tool) {
                    "scanner" -> scannerPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                    "decoder" -> decoderPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                    "fast_scan" -> fastScanPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                }
            }
        }
    }

    /**
     * Every call with false builds and loads a new ad request, so each non-premium emission from
     * the observer reloads the banner.
     */
    private fun updateAdVisibility(isPremium: Boolean) {
        if (isPremium) {
            binding.upgradeButton.visibility = View.GONE
            binding.adView.visibility = View.GONE
        } else {
            binding.upgradeButton.visibility = View.VISIBLE
            binding.adView.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        }
    }


    /**
     * Null and empty lists both show the empty view. A list is only submitted when it has entries,
     * so the adapter keeps its previous contents while it is hidden.
     */
    private fun updateHistoryVisibility(list: List<HistoryEntry>?) {
        if (!list.isNullOrEmpty()) {
            historyPreviewAdapter.submitList(list)
            binding.historyPreviewList.visibility = View.VISIBLE
            binding.historyEmptyView.visibility = View.GONE
        } else {
            binding.historyPreviewList.visibility = View.GONE
            binding.historyEmptyView.visibility = View.VISIBLE
        }
    }


    /**
     * Opens the entry in decoder_mode, wrapped in a CodoraBarcode, so the details screen gets the
     * same barcode type the scanner produces.
     */
    override fun onHistoryEntryClick(historyEntry: HistoryEntry) {
        // Show barcode details for a history item
        val bundle = Bundle().apply {
            putBoolean("decoder_mode", true)
            putSerializable("scanned_barcode", CodoraBarcode(historyEntry))
        }
        findNavController().safeNavigate(R.id.action_toolsFragment_to_barcodeDetailsFragment2, bundle)
    }


    override fun onHistoryEntryAction(
        history: HistoryEntry, view: View
    ) {
        Firebase.analytics
            .logEvent("barcode_executed_from_history_preview", null)
        // Runs the barcode's action through a handler built with this context and nav controller,
        // passing the tapped view.
        BarcodeActionHandler(requireContext(), findNavController())
            .execute(CodoraBarcode(history), view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        premiumViewModel = ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        // Preferences are loaded here, before onViewCreated calls routeOnLaunch, which reads them.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        Firebase.analytics.logEvent("view_page_home", null)
        // Transitions are applied in onCreate, before any view exists.
        TransitionHelper.applyTransitions(this, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        binding = FragmentToolsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Order matters: setupHistoryPreview must run before the history observer is registered,
     * because updateHistoryVisibility uses the lateinit adapter. routeOnLaunch may navigate away
     * at once, so buttons and the list are set up first. The history observer asks for the latest
     * 8 entries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyAccentTint()
        setupClickListeners()
        setupHistoryPreview()
        routeOnLaunch()

        // Window Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { _, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left and right padding come from the display cutout, top and bottom from the system
            // bars. For example, a 24px status bar, a 48px navigation bar and an 80px left cutout
            // give padding 80, 24, 0, 48. Returning CONSUMED stops the insets reaching child
            // views.
            val padding = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            binding.contentContainer.setPadding(
                padding.left,
                bars.top,
                padding.right,
                bars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        binding.menuButton.setOnClickListener {
            findNavController().safeNavigate(R.id.action_global_bottomSheetMainMenu)
        }

        binding.upgradeButton.setOnClickListener {
            val bundle = Bundle().apply {
                putSerializable("origin", UpgradeFragment.Origin.HOME_MENU)
            }
            findNavController().safeNavigate(R.id.action_global_upgradeFragment, bundle)
        }

        // Observe premium status
        premiumViewModel.isPremium().observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                // true hides the ads at once. false shows them only when isPremiumStateLoaded()
                // returns true; otherwise the views keep their current visibility.
                updateAdVisibility(true)
            } else if (premiumViewModel.isPremiumStateLoaded()) {
                updateAdVisibility(false)
            }
        }

        // Observe history
        historyViewModel.getLatestEntries(8).observe(viewLifecycleOwner) { list ->
            updateHistoryVisibility(list)
        }
    }

    companion object
}
