/*
 * Shows an SMS taken from a scanned barcode. onCreate reads the SmsMessage from the fragment
 * arguments and logs a view event, and onViewCreated then tints, wires and fills the inflated
 * layout. The two buttons either copy the message text or pass the first phone number and the
 * message on through BrowserHelper.sendSms.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.beltalia.michael.qrtools.R
import app.scan.BrowserHelper
import app.ui.binding.SmsSheetBinding
import app.ui.listeners3.ExpandedBottomSheetFragment
import app.util.ClipboardHelper
import app.util.SurfaceColorProvider
import drawing.BarcodeContent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import androidx.preference.PreferenceManager

class BottomSheetSms : ExpandedBottomSheetFragment() {

    private lateinit var binding: SmsSheetBinding
    private lateinit var preferences: SharedPreferences

    private var smsContent = BarcodeContent.SmsMessage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get settings from SharedPreferences
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        if (arguments != null) {
            // Arguments are optional; without them smsContent keeps its default SmsMessage.
            smsContent =
                requireArguments().getSerializable("barcode_content_sms") as BarcodeContent.SmsMessage
        }
        Firebase.analytics
            .logEvent("view_bottom_sheet_sms", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SmsSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * binding must already be set by onCreateView, because all three steps read from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyAccentTint()
        setupListeners()
        populateViews()
    }

    private fun setupListeners() = with(binding) {
        copyContentButton.setOnClickListener { copySmsMessage(it) }
        sendSmsButton.setOnClickListener { sendSms(it) }
    }

    private fun applyAccentTint() = SurfaceColorProvider(requireContext()).getSurface2Color().let { color ->
        binding.barcodeContentContainer.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun populateViews() {
        // Only the first phone number is shown and used, so an empty phoneNumbers list throws
        // IndexOutOfBoundsException here.
        binding.title.text = smsContent.phoneNumbers[0]
        binding.barcodeContent.text = smsContent.message
    }

    private fun copySmsMessage(view: View) {
        ClipboardHelper.instance.copyTextToClipboard(
            requireContext(), getString(R.string.sms), smsContent.message
        )
        // The Snackbar is attached to the activity's snackbar_container view and only appears when
        // the helper reports Android 12L or lower.
        if (ClipboardHelper.instance.isAtMostAndroid12L()) Snackbar.make(
            requireActivity().findViewById<View>(R.id.snackbar_container),
            getString(R.string.message_content_copied_to_clipboard),
            Snackbar.LENGTH_SHORT
        ).show()
        Firebase.analytics
            .logEvent("barcode_action_used_copy_sms_message", null)
    }

    /**
     * Uses the same first number that populateViews shows as the title.
     */
    private fun sendSms(view: View) {
        BrowserHelper.sendSms(
            requireContext(), smsContent.phoneNumbers[0], smsContent.message
        )
    }
}
