/*
 * Shows the network name, encryption and password from a scanned Wi-Fi code, with actions to
 * reveal the password, copy it or connect. onCreate reads the WifiConfig from the arguments.
 * onViewCreated tints the fields, wires the clicks and calls populateFields, which either masks
 * the password or, for an open network, swaps the password views for a no-password notice.
 * passwordVisible is the only mutable view state, and each tap on the password field flips it.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeActionsOverviews

import actions.BarcodeActions
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.elevation.SurfaceColors
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.bottomsheets.BaseBottomSheet
import databinding.WifiSheetBinding
import logging.ErrorLogger
import tools.BarcodeContent
import utils.ClipboardHelper

class BottomSheetWifi : BaseBottomSheet() {

    private var passwordVisible = false
    private var wifiConfig: BarcodeContent.WifiConfig = BarcodeContent.WifiConfig()

    private lateinit var binding: WifiSheetBinding

    // ──────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments are set they must hold a WifiConfig under this key, since a missing
            // entry makes the non-null cast throw; without arguments the default WifiConfig is
            // shown.
            wifiConfig = requireArguments().getSerializable(BUNDLE_KEY_WIFI_CONFIG) as BarcodeContent.WifiConfig
        }

        Firebase.analytics.logEvent("view_bottom_sheet_wifi", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WifiSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyBackgroundTints()

        binding.textPassword.setOnClickListener { onPasswordToggleClick(it) }
        binding.buttonConnect.setOnClickListener { onConnectClick(it) }
        binding.buttonCopyPassword.setOnClickListener { onCopyPasswordClick(it) }

        populateFields()
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Private Methods
    // ──────────────────────────────────────────────────────────────────────────

    private fun applyBackgroundTints() {
        val surfaceColor = SurfaceColors.SURFACE_1.getColor(requireContext())
        val tintList = ColorStateList.valueOf(surfaceColor)
        binding.textPassword.backgroundTintList = tintList
        binding.textEncryption.backgroundTintList = tintList
        binding.textSsid.backgroundTintList = tintList
        binding.textNoPassword.backgroundTintList = tintList
    }

    private fun populateFields() {
        try {
            binding.textSsid.text = wifiConfig.ssid
            binding.textEncryption.text = wifiConfig.encryption

            if (wifiConfig.hasPassword) {
                // The mask has a fixed length of 15 characters, so it does not vary with the real
                // password.
                binding.textPassword.text = "***************"
            } else {
                // An open network hides the copy button and the password and encryption views, so
                // neither the reveal toggle nor the copy action can be reached.
                binding.buttonCopyPassword.visibility = View.GONE
                binding.textPassword.visibility = View.GONE
                binding.textEncryption.visibility = View.GONE
                binding.textNoPassword.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // Any exception while filling the views is logged under a fixed key, and the sheet
            // stays open with whatever was already set.
            ErrorLogger(requireContext()).logError("random_error")
        }
    }

    private fun togglePasswordVisibility() {
        // Each tap alternates between the mask with an eye icon and the plain password with an
        // eye-off icon; the lock icon stays on the left in both states.
        if (passwordVisible) {
            binding.textPassword.text = "***************"
            binding.textPassword.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_lock_outline, 0, R.drawable.icon_eye, 0
            )
            passwordVisible = false
        } else {
            binding.textPassword.text = wifiConfig.password
            binding.textPassword.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_lock_outline, 0, R.drawable.icon_eye_off, 0
            )
            passwordVisible = true
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // OnClickListener methods
    // ──────────────────────────────────────────────────────────────────────────

    private fun onPasswordToggleClick(v: View) {
        togglePasswordVisibility()
    }

    private fun onConnectClick(v: View) {
        // BarcodeActions.connectWifi is called only on Android 10 (API 29) and later; on older
        // versions the tap just closes the sheet, and the sheet closes on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BarcodeActions.connectWifi(requireContext(), wifiConfig)
        }
        dismiss()
    }

    private fun onCopyPasswordClick(v: View) {
        val label = getString(R.string.wifi_password)
        // Copies the real password whether or not it is currently revealed.
        ClipboardHelper.copy(requireContext(), label, wifiConfig.password)
        Toast.makeText(
            requireContext(),
            R.string.snackbar_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        /**
         * Argument key holding the serialized WifiConfig.
         */
        private const val BUNDLE_KEY_WIFI_CONFIG = "barcode_content_wifi"
    }
}
