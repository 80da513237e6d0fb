/*
 * Shows a scanned contact in a bottom sheet and turns its fields into call, SMS, email, map,
 * website and save actions. onCreate reads the serialized contact and the phone-type flag from the
 * fragment arguments, and onViewCreated uses that flag to pick one of two binding paths before
 * setClickListeners wires the buttons. Each binding path fills a view and makes it visible only
 * when the matching value exists. Each click handler reads the same list slot its button was
 * filled from, so list positions and button slots must stay in step.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeActionsOverviews

import actions.BarcodeActions
import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import barcodes.BarcodeContent
import barcodes.BarcodeFormatChips
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.bottomsheets.BaseBottomSheet
import databinding.ContactSheetBinding
import providers.AnalyticsProvider

class BottomSheetContact : BaseBottomSheet() {
    private lateinit var binding: ContactSheetBinding
    /**
     * Starts as an empty Contact, so the binding code still has a value to read when the sheet is
     * created without arguments.
     */
    private var barcodeContent: BarcodeContent.Contact = BarcodeContent.Contact()
    /**
     * When true, the payload is shown as a bare phone number rather than a full contact; it stays
     * false unless the arguments set it.
     */
    private var isPhoneType = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            barcodeContent =
                requireArguments().getSerializable("barcode_content_contact") as BarcodeContent.Contact
            isPhoneType = requireArguments().getBoolean("is_phone_type", false)
        }

        val analytics = Analytics.getInstance(AnalyticsProvider)
        analytics.logEvent("view_bottom_sheet_contact", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The phone path relabels the type chip as phone and binds only the first number; name,
        // organization, email, address and website views are not touched.
        if (isPhoneType) {
            BarcodeFormatChips.BarcodeFormatStyler.style(
                requireContext(),
                binding.chipBarcodeType,
                "phone"
            )
            bindPrimaryPhone()
        } else {
            bindContactFields()
        }
        setClickListeners()
    }

    /**
     * Empty strings and empty lists leave their views as they are. Lists map onto fixed slots:
     * with three phones, entries 0 and 1 fill the primary and second call/SMS buttons and the
     * third number is never shown. Emails follow the same two-slot rule.
     */
    private fun bindContactFields() {
        if (barcodeContent.name.isNotEmpty()) {
            binding.textName.text = barcodeContent.name
            binding.textName.visibility = View.VISIBLE
        }

        if (barcodeContent.organization.isNotEmpty()) {
            binding.textOrganization.text = barcodeContent.organization
            binding.textOrganization.visibility = View.VISIBLE
        }

        if (barcodeContent.website.isNotEmpty()) {
            binding.buttonWebsite.text = barcodeContent.website
            binding.buttonWebsite.visibility = View.VISIBLE
        }

        if (barcodeContent.addresses.isNotEmpty()) {
            val address = barcodeContent.addresses[0]
            binding.buttonAddress.text = address
            binding.buttonAddress.visibility = View.VISIBLE
        }

        if (barcodeContent.phones.isNotEmpty()) {
            val phone1 = barcodeContent.phones[0]
            binding.buttonCall.text = getString(R.string.ph_contact_call, phone1)
            binding.buttonSms.text = getString(R.string.ph_contact_sms, phone1)
            binding.buttonCall.visibility = View.VISIBLE
            binding.buttonSms.visibility = View.VISIBLE

            if (barcodeContent.phones.size > 1) {
                val phone2 = barcodeContent.phones[1]
                binding.buttonCallSecond.text = getString(R.string.ph_contact_call, phone2)
                binding.buttonSmsSecond.text = getString(R.string.ph_contact_sms, phone2)
                binding.buttonCallSecond.visibility = View.VISIBLE
                binding.buttonSmsSecond.visibility = View.VISIBLE
            }
        }

        if (barcodeContent.emails.isNotEmpty()) {
            val email1 = barcodeContent.emails[0]
            binding.buttonEmail.text = getString(R.string.ph_contact_email, email1)
            binding.buttonEmail.visibility = View.VISIBLE

            if (barcodeContent.emails.size > 1) {
                val email2 = barcodeContent.emails[1]
                binding.buttonEmailSecond.text = getString(R.string.ph_contact_email, email2)
                binding.buttonEmailSecond.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The number also fills textName as the heading; an empty phone list leaves every view
     * unchanged.
     */
    private fun bindPrimaryPhone() {
        if (barcodeContent.phones.isNotEmpty()) {
            val phone = barcodeContent.phones[0]
            binding.buttonCall.text = getString(R.string.ph_contact_call, phone)
            binding.buttonSms.text = getString(R.string.ph_contact_sms, phone)
            binding.buttonCall.visibility = View.VISIBLE
            binding.buttonSms.visibility = View.VISIBLE
            binding.textName.text = phone
            binding.textName.visibility = View.VISIBLE
        }
    }

    /**
     * Listeners go on every button whichever path ran. The phone, email, address and website
     * handlers index the same slots that the binders checked before making those buttons visible.
     */
    private fun setClickListeners() {
        binding.buttonCall.setOnClickListener { callPrimaryPhone() }
        binding.buttonSms.setOnClickListener { smsPrimaryPhone() }
        binding.buttonCallSecond.setOnClickListener { callSecondaryPhone() }
        binding.buttonSmsSecond.setOnClickListener { smsSecondaryPhone() }
        binding.buttonEmail.setOnClickListener { emailPrimary() }
        binding.buttonEmailSecond.setOnClickListener { emailSecondary() }
        binding.buttonAddress.setOnClickListener { openMap() }
        binding.buttonWebsite.setOnClickListener { openWebsite() }
        binding.buttonSaveContact.setOnClickListener { saveToContacts() }
    }

    private fun callPrimaryPhone() {
        BarcodeActions.dialNumber(requireContext(), barcodeContent.phones[0])
    }

    private fun smsPrimaryPhone() {
        BarcodeActions.sendSms(requireContext(), barcodeContent.phones[0])
    }

    /**
     * Index 1 is only put on a visible button when phones has more than one entry.
     */
    private fun callSecondaryPhone() {
        BarcodeActions.dialNumber(requireContext(), barcodeContent.phones[1])
    }

    private fun smsSecondaryPhone() {
        BarcodeActions.sendSms(requireContext(), barcodeContent.phones[1])
    }

    private fun emailPrimary() {
        BarcodeActions.sendEmail(requireContext(), barcodeContent.emails[0])
    }

    private fun emailSecondary() {
        BarcodeActions.sendEmail(requireContext(), barcodeContent.emails[1])
    }

    private fun openMap() {
        // The query uses a 0,0 position with the address as search text, and the address is
        // encoded so spaces and punctuation survive; for example, "Main St 1" becomes
        // geo:0,0?q=Main%20St%201.
        val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(barcodeContent.addresses[0])}")
        BarcodeActions.openMap(requireContext(), gmmIntentUri)
    }

    private fun openWebsite() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Custom tabs are used unless the user has switched the preference off; an unset
        // preference counts as true.
        val useCustomTabs = sharedPref.getBoolean("pref_use_custom_tabs", true)
        BarcodeActions.openWebsite(requireContext(), barcodeContent.website, useCustomTabs)
    }

    /**
     * Hands over the whole contact object, including entries that this sheet does not display.
     */
    private fun saveToContacts() {
        BarcodeActions.saveContact(requireContext(), barcodeContent)
    }
}
