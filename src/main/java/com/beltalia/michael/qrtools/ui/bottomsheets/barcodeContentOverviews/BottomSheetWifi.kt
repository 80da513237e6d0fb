/*
 * Shows a Wi-Fi configuration read from a scanned barcode. The WifiConfig comes from the fragment
 * arguments, and populateViews either masks the password or switches the layout to the
 * open-network label. Click forwarders built from this fragment are attached to the password
 * field, the connect button and the copy button. The public copyPassword, onTogglePassword and
 * saveWifiNetwork methods take a View to match click handling. passwordVisible is the only state
 * that changes after setup; togglePasswordVisibility flips it together with the text and icon of
 * the password field.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.beltalia.michael.qrtools.R
import app.scan.BrowserHelper
import ui.sheets.listeners.WifiSheetTogglePasswordForwarder
import ui.sheets.listeners.WifiSheetSaveWifiNetworkForwarder
import ui.sheets.listeners.WifiSheetCopyPasswordForwarder
import app.ui.binding.BottomSheetWifiBinding
import app.ui.listeners3.ExpandedBottomSheetFragment
import app.util.ClipboardHelper
import app.util.SurfaceColorProvider
import drawing.BarcodeContent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import logging.ErrorLogger

class BottomSheetWifi : ExpandedBottomSheetFragment() {

    private lateinit var binding: BottomSheetWifiBinding

    /**
     * Starts false to match the masked text that populateViews writes.
     */
    private var passwordVisible = false

    private var wifiConfig = BarcodeContent.WifiConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            wifiConfig =
                requireArguments().getSerializable("barcode_content_wifi") as BarcodeContent.WifiConfig
        }
        Firebase.analytics.logEvent("view_bottom_sheet_wifi", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetWifiBinding.inflate(inflater, container, false)

        // This layout's binding exposes rootLayout as the view to return.
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyAccentTint()
        setupListeners()
        populateViews()
    }

    private fun setupListeners() = with(binding) {
        wifiPassword.setOnClickListener(WifiSheetTogglePasswordForwarder(this@BottomSheetWifi))
        connectButton.setOnClickListener(WifiSheetSaveWifiNetworkForwarder(this@BottomSheetWifi))
        copyPasswordButton.setOnClickListener(WifiSheetCopyPasswordForwarder(this@BottomSheetWifi))
    }

    private fun applyAccentTint() = SurfaceColorProvider(requireContext()).getSurface2Color().let { color ->
        with(binding) {
            wifiPassword.backgroundTintList = ColorStateList.valueOf(color)
            wifiAuthType.backgroundTintList = ColorStateList.valueOf(color)
            wifiSsid.backgroundTintList = ColorStateList.valueOf(color)
            wifiOpenNetwork.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    private fun populateViews() {
        try {
            binding.wifiSsid.text = wifiConfig.ssid
            binding.wifiAuthType.text = wifiConfig.authType
            // The mask is always 15 stars, so its length does not show how long the password is.
            // With no password, the copy button, password and auth type are hidden and the
            // open-network view is shown instead.
            if (wifiConfig.hasPassword) {
                binding.wifiPassword.text = "***************"
            } else {
                binding.copyPasswordButton.visibility = View.GONE
                binding.wifiPassword.visibility = View.GONE
                binding.wifiAuthType.visibility = View.GONE
                binding.wifiOpenNetwork.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // Any exception while filling the views is only logged, and fields set before the
            // failure keep their values.
            ErrorLogger(requireContext()).log("random_error")
        }
    }

    fun copyPassword(view: View) {
        ClipboardHelper.instance.copyTextToClipboard(
            requireContext(),
            getString(R.string.wifi_password),
            wifiConfig.password
        )
        if (ClipboardHelper.instance.isAtMostAndroid12L()) Toast.makeText(
            requireContext(), R.string.message_copied_to_clipboard, Toast.LENGTH_SHORT
        ).show()
    }

    fun onTogglePassword(view: View) {
        togglePasswordVisibility()
    }

    fun saveWifiNetwork(view: View) {
        // The network settings open only on Android 10 (API 29) and later; on older versions the
        // button just dismisses the sheet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BrowserHelper.openWifiNetworkSettings(requireContext(), wifiConfig)
        }

        dismiss()
    }

    private fun togglePasswordVisibility() {
        // Trace: on the first click passwordVisible is false, so the real password and the eye-off
        // icon are shown and the flag becomes true. The next click restores the mask and the eye
        // icon.
        if (passwordVisible) {
            binding.wifiPassword.text = "***************"
            binding.wifiPassword.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_lock_outline, 0, R.drawable.icon_eye, 0
            )
            passwordVisible = false
        } else {
            binding.wifiPassword.text = this.wifiConfig.password
            binding.wifiPassword.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_lock_outline, 0, R.drawable.icon_eye_off, 0
            )
            passwordVisible = true
        }
    }
}
