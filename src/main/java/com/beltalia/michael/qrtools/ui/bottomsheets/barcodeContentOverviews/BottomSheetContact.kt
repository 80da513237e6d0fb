/*
 * Shows a scanned contact in a bottom sheet and turns each visible field into an action. onCreate
 * reads the BarcodeContent.Contact and a phone-type flag from the arguments, and onCreateView
 * inflates the binding. onViewCreated then fills the views, either fully or, for a bare phone
 * number, only the first-phone rows, and attaches click forwarders in both cases. The public
 * one-argument methods act on the stored content through BrowserHelper. The phone and email
 * methods read fixed list positions, while the binding code only makes a row visible when its
 * entry exists.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.ui.binding.BottomSheetContactBinding
import com.beltalia.michael.qrtools.R
import drawing.BarcodeContent
import app.export.GarriRelHelper
import app.scan.BrowserHelper
import ui.sheets.listeners.ContactSheetSaveContactForwarder
import ui.sheets.listeners.ContactSheetOpenWebsiteForwarder
import ui.sheets.listeners.ContactSheetCallFirstPhoneForwarder
import ui.sheets.listeners.ContactSheetSendSecondEmailForwarder
import ui.sheets.listeners.ContactSheetSendFirstEmailForwarder
import ui.sheets.listeners.ContactSheetShowLocationForwarder
import ui.sheets.listeners.ContactSheetSmsFirstPhoneForwarder
import ui.sheets.listeners.ContactSheetCallSecondPhoneForwarder
import ui.sheets.listeners.ContactSheetSmsSecondPhoneForwarder
import app.ui.listeners3.ExpandedBottomSheetFragment

class BottomSheetContact : ExpandedBottomSheetFragment() {

    /**
     * Starts as an empty Contact so binding still has an object to read when no arguments bundle
     * is set; onCreate replaces it otherwise.
     */
    private var content: BarcodeContent.Contact = BarcodeContent.Contact()
    private lateinit var binding: BottomSheetContactBinding

    /**
     * True when the scanned code held only a phone number; it selects bindPhoneType instead of
     * bindContent and sets the type chip to phone.
     */
    private var isPhoneType: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields keep their defaults; with arguments, a missing or
        // differently typed contact entry makes the cast throw rather than fall back.
        arguments?.let {
            content = requireArguments().getSerializable("barcode_content_contact") as BarcodeContent.Contact
            isPhoneType = requireArguments().getBoolean("is_phone_type", false)
        }
        Firebase.analytics.logEvent("view_bottom_sheet_contact", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as fragment views must be; the binding is
        // kept for the later bind and listener methods.
        binding = BottomSheetContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isPhoneType) {
            GarriRelHelper.companion.applyTypeChip(requireContext(), binding.chipBarcodeType, "phone")
            bindPhoneType()
        } else {
            bindContent()
        }
        // Runs in both modes, so the website, address, secondary and add-contact views get
        // listeners even when bindPhoneType leaves them untouched.
        setClickListeners()
    }

    /**
     * Shows each field only when it has data, taking the first address and at most two phones and
     * two emails; entries past index 1 are not displayed. Each phone fills two string resources,
     * so one number labels both its call row and its SMS row.
     */
    private fun bindContent() {
        if (content.name.isNotEmpty()) {
            binding.contactName.text = content.name
            binding.contactName.visibility = View.VISIBLE
        }
        if (content.company.isNotEmpty()) {
            binding.companyName.text = content.company
            binding.companyName.visibility = View.VISIBLE
        }
        if (content.website.isNotEmpty()) {
            binding.websiteText.text = content.website
            binding.websiteText.visibility = View.VISIBLE
        }
        if (content.addresses.isNotEmpty()) {
            val value = content.addresses[0]
            binding.addressPrimary.text = value
            binding.addressPrimary.visibility = View.VISIBLE
        }
        if (content.phones.isNotEmpty()) {
            val value = content.phones[0]
            binding.callPhonePrimary.text = getString(R.string.ph_contact_call, value)
            binding.sendSmsPrimary.text = getString(R.string.ph_contact_sms, value)
            binding.callPhonePrimary.visibility = View.VISIBLE
            binding.sendSmsPrimary.visibility = View.VISIBLE
            // Second phone rows appear only with at least two entries, which the phones[1]
            // handlers below rely on.
            if (content.phones.size > 1) {
                val value2 = content.phones[1]
                binding.callPhoneSecondary.text = getString(R.string.ph_contact_call, value2)
                binding.sendSmsSecondary.text = getString(R.string.ph_contact_sms, value2)
                binding.callPhoneSecondary.visibility = View.VISIBLE
                binding.sendSmsSecondary.visibility = View.VISIBLE
            }
        }
        if (content.emails.isNotEmpty()) {
            val value = content.emails[0]
            binding.sendEmailPrimary.text = getString(R.string.ph_contact_email, value)
            binding.sendEmailPrimary.visibility = View.VISIBLE
            if (content.emails.size > 1) {
                val email2 = content.emails[1]
                binding.sendEmailSecondary.text = getString(R.string.ph_contact_email, email2)
                binding.sendEmailSecondary.visibility = View.VISIBLE
            }
        }
    }

    private fun setClickListeners() {
        binding.callPhonePrimary.setOnClickListener(ContactSheetCallFirstPhoneForwarder(this))
        binding.sendSmsPrimary.setOnClickListener(ContactSheetSmsFirstPhoneForwarder(this))
        binding.callPhoneSecondary.setOnClickListener(ContactSheetCallSecondPhoneForwarder(this))
        binding.sendSmsSecondary.setOnClickListener(ContactSheetSmsSecondPhoneForwarder(this))
        binding.sendEmailPrimary.setOnClickListener(ContactSheetSendFirstEmailForwarder(this))
        binding.sendEmailSecondary.setOnClickListener(ContactSheetSendSecondEmailForwarder(this))
        binding.addressPrimary.setOnClickListener(ContactSheetShowLocationForwarder(this))
        binding.websiteText.setOnClickListener(ContactSheetOpenWebsiteForwarder(this))
        binding.addContactButton.setOnClickListener(ContactSheetSaveContactForwarder(this))
    }

    /**
     * For a plain phone code only the first number is used, and it is also written into the name
     * view.
     */
    private fun bindPhoneType() {
        if (content.phones.isNotEmpty()) {
            val value = content.phones[0]
            binding.callPhonePrimary.text = getString(R.string.ph_contact_call, value)
            binding.sendSmsPrimary.text = getString(R.string.ph_contact_sms, value)
            binding.callPhonePrimary.visibility = View.VISIBLE
            binding.sendSmsPrimary.visibility = View.VISIBLE
            binding.contactName.text = value
            binding.contactName.visibility = View.VISIBLE
        }
    }

    /**
     * Each handler takes the clicked View in the shape of a click callback, ignores it, and reads
     * content directly.
     */
    fun callFirstPhone(view: View) {
        BrowserHelper.dialPhone(requireContext(), content.phones[0])
    }

    fun smsFirstPhone(view: View) {
        BrowserHelper.sendSms(requireContext(), content.phones[0])
    }

    /**
     * Requires at least two phones; with fewer, phones[1] throws IndexOutOfBoundsException.
     */
    fun callSecondPhone(view: View) {
        BrowserHelper.dialPhone(requireContext(), content.phones[1])
    }

    fun smsSecondPhone(view: View) {
        BrowserHelper.sendSms(requireContext(), content.phones[1])
    }

    fun sendFirstEmail(view: View) {
        BrowserHelper.sendEmail(requireContext(), content.emails[0])
    }

    /**
     * Same precondition as callSecondPhone, applied to the email list.
     */
    fun sendSecondEmail(view: View) {
        BrowserHelper.sendEmail(requireContext(), content.emails[1])
    }

    fun showLocation(view: View) {
        // Builds a geo URI with a 0,0 point and the encoded address as the query, for example "A
        // B" becomes geo:0,0?q=A%20B.
        val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(content.addresses[0])}")
        BrowserHelper.openMap(requireContext(), gmmIntentUri)
    }

    fun openWebsite(view: View) {
        // Reads pref_use_custom_tabs at click time, defaulting to true when it was never set, and
        // passes it with the raw website string.
        BrowserHelper.openUrl(requireContext(), content.website, PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_use_custom_tabs", true))
    }

    fun saveContact(view: View) {
        // Hands the whole contact, not only the fields shown in the sheet, to exportContact.
        BrowserHelper.exportContact(requireContext(), content)
    }
}
