/*
 * Shows a scanned link payload in a bottom sheet and offers copy, share, open and URL-check
 * actions on it. The payload comes from the fragment arguments in onCreate, and bindContent puts
 * it into the inflated layout. Buttons are wired to forwarder objects that receive this fragment.
 * A URL check runs in stages: beginUrlCheck shows a shimmer and schedules a forwarder 800 ms
 * later, checkUrl fills urlStatus off the main thread, and applyStatusOnMain turns urlStatus into
 * chip colours and labels.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.scan.BrowserHelper
import ui.sheets.listeners.LinkSheetOpenLinkForwarder
import ui.sheets.listeners.LinkSheetCopyContentForwarder
import ui.sheets.listeners.LinkSheetShareContentForwarder
import ui.sheets.listeners.LinkSheetBeginUrlCheckForwarder
import ui.sheets.listeners.LinkSheetCheckUrlForwarder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.qrtools.R
import app.ui.binding.BottomSheetLinkBinding
import app.ui.listeners3.ExpandedBottomSheetFragment
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.export.ChipStyleHelper
import app.util.ClipboardHelper
import app.util.FileShare
import app.util.SurfaceColorProvider

/**
 * The framework calls onCreate before onCreateView, and onCreateView before onViewCreated, so
 * sharedPreferences and barcodeContent are set before any view or click code reads them.
 */
class BottomSheetLink : ExpandedBottomSheetFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetLinkBinding
    private lateinit var sharedPreferences: SharedPreferences

    /** The textual payload carried by the scanned symbol. */
    private var barcodeContent = ""

    /** Result of the URL check started from the check button. */
    private val urlStatus = UrlStatus()

    /** Cache the barcode payload and emit the matching analytics event. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // With no arguments or no "barcode_content" key the payload stays an empty string, and
        // every action then works on that empty text.
        arguments?.let { barcodeContent = it.getString("barcode_content", "") }
        Firebase.analytics.logEvent("view_bottom_sheet_link", null)
    }

    /** Inflate the wrapped layout for this bottom sheet. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Wire button listeners and trigger content binding after layout creation. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so binding is already initialized here.
        applyAccentTint()
        binding.copyContentButton.setOnClickListener(LinkSheetCopyContentForwarder(this))
        binding.shareContentButton.setOnClickListener(LinkSheetShareContentForwarder(this))
        binding.openLinkButton.setOnClickListener(LinkSheetOpenLinkForwarder(this))
        binding.checkUrlButton.setOnClickListener(LinkSheetBeginUrlCheckForwarder(this))
        bindContent()
    }

    /**
     * The value from getSurface2Color is applied as a color tint to the content container.
     */
    private fun applyAccentTint() {
        val context = requireContext()
        val surfaceColorProvider = SurfaceColorProvider(context)
        val color = surfaceColorProvider.getSurface2Color()
        binding.barcodeContentContainer.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Only the "app" result from ChipStyleHelper changes the layout: the open button gets the
     * store label and icon, the app chip replaces the link chip, and the check button is hidden.
     * Any other type keeps the layout's defaults.
     */
    private fun bindContent() {
        val type = ChipStyleHelper.getLinkType(barcodeContent)
        binding.barcodeContent.text = barcodeContent
        if (type == "app") {
            binding.openLinkButton.text = getString(R.string.barcode_apply_app)
            binding.openLinkButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_google_play)
            binding.chipBarcodeTypeLink.visibility = View.GONE
            binding.chipBarcodeTypeApp.visibility = View.VISIBLE
            binding.checkUrlButton.visibility = View.GONE
        }
    }

    fun beginUrlCheck(view: View) {
        Firebase.analytics.logEvent("barcode_action_used_check_url", null)
        // Hiding the old chips before showing the shimmer means a repeated check never shows stale
        // results next to the loading state.
        binding.urlStatusChipGroup.visibility = View.GONE
        binding.urlStatusShimmerLayout.visibility = View.VISIBLE
        // Handler() binds to the calling thread's looper, which is the main thread for a click, so
        // the forwarder runs there after 800 ms.
        Handler().postDelayed(LinkSheetCheckUrlForwarder(this), 800)
    }

    /**
     * When the format check fails, no network request is made and only validFormat is written.
     */
    fun checkUrl() {
        lifecycleScope.launch {
            if (!BrowserHelper.isValidUrl(barcodeContent)) {
                urlStatus.validFormat = false
            } else {
                val reachable = requestUrlReachability(barcodeContent)
                urlStatus.reachable = reachable
                urlStatus.validFormat = true
            }
        }.invokeOnCompletion { cause ->
            if (cause == null) applyStatusOnMain()
        }
    }

    /**
     * A HEAD request counts any status from 200 to 399 as reachable, so a 301 redirect gives true
     * and a 404 gives false. Connect and read each have their own timeout, so with the 3000 ms
     * default a slow host can take up to about 6 s.
     */
    private suspend fun requestUrlReachability(url: String, timeOutMillis: Int = 3000): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                // A URL whose connection is not an HttpURLConnection fails this cast. That
                // exception is caught below and the result is false.
                val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                    requestMethod = "HEAD"
                    connectTimeout = timeOutMillis
                    readTimeout = timeOutMillis
                    connect()
                }
                val code = connection.responseCode
                code in 200..399
            } catch (_: Exception) {
                false
            }
        }
    }

    /**
     * The completion handler may run on a worker thread, so the view updates are dispatched to
     * Dispatchers.Main through MainScope. That scope is not tied to this fragment's lifecycle.
     */
    fun applyStatusOnMain() {
        MainScope().launch {
            if (urlStatus.validFormat) {
                binding.urlValidFormatChip.text = getString(R.string.valid_format)
                binding.urlValidFormatChip.chipBackgroundColor = requireContext().getColorStateList(R.color.positive_color)
                binding.urlValidFormatChip.setTextColor(requireContext().getColor(R.color.on_positive_color))
                binding.urlValidFormatChip.setChipIconResource(R.drawable.icon_check_circle)
            } else {
                binding.urlValidFormatChip.text = getString(R.string.invalid_format)
                binding.urlValidFormatChip.chipBackgroundColor = requireContext().getColorStateList(R.color.negative_color)
                binding.urlValidFormatChip.setTextColor(requireContext().getColor(R.color.on_negative_color))
                binding.urlValidFormatChip.setChipIconResource(R.drawable.icon_close)
            }
            if (urlStatus.reachable) {
                binding.urlReachableChip.text = getString(R.string.url_reachable)
                binding.urlReachableChip.chipBackgroundColor = requireContext().getColorStateList(R.color.positive_color)
                binding.urlReachableChip.setTextColor(requireContext().getColor(R.color.on_positive_color))
                binding.urlReachableChip.setChipIconResource(R.drawable.icon_check_circle)
            } else {
                binding.urlReachableChip.text = getString(R.string.url_not_reachable)
                binding.urlReachableChip.chipBackgroundColor = requireContext().getColorStateList(R.color.negative_color)
                binding.urlReachableChip.setTextColor(requireContext().getColor(R.color.on_negative_color))
                binding.urlReachableChip.setChipIconResource(R.drawable.icon_close)
            }
            // The shimmer is swapped for the chip group only after both chips have their final
            // text, colour and icon.
            binding.urlStatusShimmerLayout.visibility = View.GONE
            binding.urlStatusChipGroup.visibility = View.VISIBLE
            binding.urlValidFormatChip.visibility = View.VISIBLE
            binding.urlReachableChip.visibility = View.VISIBLE
        }
    }

    fun copyContent(view: View) {
        ClipboardHelper.instance.copyTextToClipboard(
            requireContext(), getString(R.string.code_type_link), barcodeContent
        )
        // The confirmation snackbar appears only when the helper reports Android 12L or lower.
        if (ClipboardHelper.instance.isAtMostAndroid12L()) {
            val activity = requireActivity()
            // The snackbar is anchored to a view in the host activity, not in this sheet, so the
            // activity layout must contain R.id.snackbar_container.
            val snackbarContainer = activity.findViewById<View>(R.id.snackbar_container)
            Snackbar.make(
                snackbarContainer, getString(R.string.message_content_copied_to_clipboard), Snackbar.LENGTH_SHORT
            ).show()
        }
        Firebase.analytics.logEvent("barcode_action_used_copy_content", null)
    }

    fun shareContent(view: View) {
        FileShare.factory.shareText(
            requireContext(), getString(R.string.code_type_link), barcodeContent
        )
        Firebase.analytics.logEvent("barcode_action_used_share_content", null)
    }

    fun openLink(view: View) {
        // Custom tabs are used only when the "pref_use_custom_tabs" preference is true; a missing
        // preference counts as false.
        BrowserHelper.openUrl(
            requireContext(), barcodeContent, sharedPreferences.getBoolean("pref_use_custom_tabs", false)
        )
    }

    // Holder for the per-barcode URL probe result.
    private data class UrlStatus(
        var validFormat: Boolean = false,
        var reachable: Boolean = false,
    )
}
