/*
 * Shows a scanned product barcode with its content and a styled format chip, plus buttons that
 * search for the code on the web, on two storefronts and on a product lookup provider. onCreate
 * reads the barcode from the arguments, and onViewCreated wires the buttons and fills the views.
 * Each storefront or provider click builds a URL from the barcode content and passes it through
 * openUrl. openUrl reads the custom-tabs preference and hands the URL to BarcodeActions, while the
 * web search sends a search intent instead.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeActionsOverviews

import actions.BarcodeActions
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.bottomsheets.BaseBottomSheet
import databinding.ProductSheetBinding
import model.BarcodeData
import tools.BarcodeFormatChips
import utils.ProviderNames
import java.util.Locale

/**
 * Silences the warning that openProviderLink receives the same provider key at its only call site.
 */
@Suppress("SameParameterValue")
class BottomSheetProduct : BaseBottomSheet() {

    /**
     * Stays null when there are no arguments, but onViewCreated and the storefront and lookup
     * click handlers dereference it with !!, so the sheet must be created with a barcode under its
     * key.
     */
    private var barcode: BarcodeData? = null

    private lateinit var binding: ProductSheetBinding

    // ──────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            barcode = requireArguments().getSerializable(BUNDLE_BARCODE_KEY) as BarcodeData?
        }

        Firebase.analytics.logEvent("view_bottom_sheet_product", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonWebSearch.setOnClickListener { onWebSearchClick(it) }
        binding.buttonAmazon.setOnClickListener { onAmazonClick(it) }
        binding.buttonEbay.setOnClickListener { onEbayClick(it) }
        binding.buttonBarcodeLookup.setOnClickListener { onBarcodeLookupClick(it) }

        // Show provider name in button text
        val barcodeLookupName = ProviderNames.nameFor("provider_barcode_lookup", requireActivity())
        // The provider's display name is formatted into the button label through the placeholder
        // string.
        binding.buttonBarcodeLookup.text = getString(R.string.ph_search_product_information, barcodeLookupName)

        binding.textBarcodeContent.text = barcode!!.content

        // Style the chip according to the barcode format
        BarcodeFormatChips.style(requireContext(), binding.chipBarcodeFormat, barcode!!.format)
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Private Methods
    // ──────────────────────────────────────────────────────────────────────────

    private fun openProviderLink(code: String, providerKey: String) {
        // Each known key picks its site's URL pattern, and any other key falls back to the barcode
        // lookup pattern; for example, code 123 with an unknown key gives the same URL as
        // "provider_barcode_lookup", with 123 as the last path segment.
        val url = when (providerKey) {
            "provider_barcode_lookup" -> "https://www.barcodelookup.com/$code"
            "provider_codecheck_info" -> "https://www.codecheck.info/product.search?q=$code"
            else -> "https://www.barcodelookup.com/$code"
        }
        openUrl(url)
    }

    private fun openAmazonSearch(code: String) {
        // The storefront is chosen from the default locale's country code: a device in de_DE has
        // country DE, which matches Locale.GERMANY, while an Austrian locale (AT) matches none and
        // gets the international site. The code is appended to the query unencoded.
        val country = Locale.getDefault().country
        val baseUrl = when (country) {
            Locale.GERMANY.country -> "http://www.amazon.de/s?url=search-alias%3Daps&field-keywords="
            Locale.ITALY.country -> "http://www.amazon.it/s?url=search-alias%3Daps&field-keywords="
            Locale.FRANCE.country -> "http://www.amazon.fr/s?url=search-alias%3Daps&field-keywords="
            Locale.UK.country -> "http://www.amazon.co.uk/s?url=search-alias%3Daps&field-keywords="
            Locale.CANADA.country -> "http://www.amazon.ca/s?url=search-alias%3Daps&field-keywords="
            else -> "http://www.amazon.com/s?url=search-alias%3Daps&field-keywords="
        }
        openUrl(baseUrl + code)
    }

    private fun openEbaySearch(code: String) {
        // Picks the site by the same country rule as openAmazonSearch, with the same unencoded
        // append.
        val country = Locale.getDefault().country
        val baseUrl = when (country) {
            Locale.GERMANY.country -> "http://www.ebay.de/sch/?_nkw="
            Locale.ITALY.country -> "http://www.ebay.it/sch/?_nkw="
            Locale.FRANCE.country -> "http://www.ebay.fr/sch/?_nkw="
            Locale.UK.country -> "http://www.ebay.co.uk/sch/?_nkw="
            Locale.CANADA.country -> "http://www.ebay.ca/sch/?_nkw="
            else -> "http://www.ebay.com/sch/?_nkw="
        }
        openUrl(baseUrl + code)
    }

    private fun openWebSearch() {
        val intent = Intent(Intent.ACTION_WEB_SEARCH)
        // Searches for the text shown in the content view, which onViewCreated set to the barcode
        // content.
        intent.putExtra(SearchManager.QUERY, binding.textBarcodeContent.text.toString())
        startActivity(intent)
    }

    private fun openUrl(url: String) {
        // Custom tabs are used only when the user preference is set; with no stored value it
        // defaults to false.
        val prefs = PreferenceManager.getDefaultSharedPreferences(
            activity
        )
        BarcodeActions.openUrl(
            context = requireContext(),
            url = url,
            useCustomTabs = prefs.getBoolean("pref_use_custom_tabs", false),
        )
    }

    // ──────────────────────────────────────────────────────────────────────────
    // OnClickListener methods
    // ──────────────────────────────────────────────────────────────────────────

    private fun onWebSearchClick(view: View) {
        openWebSearch()
    }

    private fun onAmazonClick(view: View) {
        openAmazonSearch(barcode!!.content)
    }

    private fun onEbayClick(view: View) {
        openEbaySearch(barcode!!.content)
    }

    private fun onBarcodeLookupClick(view: View) {
        openProviderLink(barcode!!.content, "provider_barcode_lookup")
    }

    companion object {
        /**
         * Argument key holding the serialized BarcodeData.
         */
        private const val BUNDLE_BARCODE_KEY = "scanned_barcode"
    }
}
