/*
 * Shows a bottom sheet for a scanned product barcode and offers ways to look it up: a web search,
 * Amazon and eBay searches chosen by the device's country, and a product-information provider
 * page. onCreate reads the Barcode from the fragment arguments. onViewCreated fills in the code,
 * the format chip and the provider label and wires the four buttons. Each click handler builds a
 * target from the barcode content. Every URL passes through openUrl, which reads a stored
 * preference to choose between custom tabs and the normal browser.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.beltalia.michael.qrtools.R;

import app.barcode.Barcode;
import app.scan.BrowserHelper;
import app.ui.binding.BottomSheetProductBinding;
import app.export.GarriRelHelper;
import ui.sheets.listeners.ProductSheetAmazonClickForwarder;
import ui.sheets.listeners.ProductSheetEbayClickForwarder;
import ui.sheets.listeners.ProductSheetProviderClickForwarder;
import ui.sheets.listeners.ProductSheetWebSearchClickForwarder;
import app.ui.listeners3.ExpandedBottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class BottomSheetProduct extends ExpandedBottomSheetFragment {
    private BottomSheetProductBinding binding;
    /**
     * Set only from the "scanned_barcode" argument. onViewCreated and every click handler
     * dereference it, so the sheet must be created with that argument.
     */
    private Barcode scannedBarcode;

    // Entry points used by the listener classes.
    public static void dispatchAmazonClick(BottomSheetProduct product, View view) {
        handleAmazonClick(product, view);
    }

    public static void dispatchEbayClick(BottomSheetProduct product, View view) {
        handleEbayClick(product, view);
    }

    public static void dispatchProviderClick(BottomSheetProduct product, View view) {
        handleProviderClick(product, view);
    }

    public static void dispatchWebSearchClick(BottomSheetProduct product, View view) {
        handleWebSearchClick(product, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns whatever object was stored under the key, cast here to
            // Barcode. A missing key leaves the field null.
            this.scannedBarcode = (Barcode) requireArguments().getSerializable("scanned_barcode");
        }
        // Logged on each onCreate, so a sheet recreated after a configuration change logs the view
        // again.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_bottom_sheet_product", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BottomSheetProductBinding inflated = BottomSheetProductBinding.inflate(inflater, container, false);
        this.binding = inflated;
        BottomSheetProductBinding bottomSheetProductBinding = this.binding;
        if (bottomSheetProductBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bottomSheetProductBinding = null;
        }
        return bottomSheetProductBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BottomSheetProductBinding productBinding = this.binding;
        if (productBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productBinding = null;
        }
        productBinding.searchWebAction.setOnClickListener(new ProductSheetWebSearchClickForwarder(this));
        productBinding.searchAmazonAction.setOnClickListener(new ProductSheetAmazonClickForwarder(this));
        productBinding.searchEbayAction.setOnClickListener(new ProductSheetEbayClickForwarder(this));
        productBinding.checkCodecheckAction.setOnClickListener(new ProductSheetProviderClickForwarder(this));
        TextView textView = productBinding.checkCodecheckAction;
        // The label uses the fixed "provider_barcode_lookup" key, which is the same key
        // handleProviderClick passes, so the button text names the provider whose page opens.
        String string = getString(R.string.ph_search_product_information, GarriRelHelper.companion.getProviderName("provider_barcode_lookup", requireActivity()));
        textView.setText(string);
        // The text shown here is also the query that openWebSearch later reads back.
        productBinding.barcode.setText(this.scannedBarcode.getContent());
        GarriRelHelper.GarriRelActions companion = GarriRelHelper.companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        BottomSheetProductBinding bottomSheetProductBinding = this.binding;
        if (bottomSheetProductBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bottomSheetProductBinding = null;
        }
        Chip chipBarcodeFormat = bottomSheetProductBinding.barcodeFormatChip;
        Intrinsics.checkNotNullExpressionValue(chipBarcodeFormat, "chipBarcodeFormat");
        // The chip is labelled from the barcode's format string by setFormatLabel.
        companion.setFormatLabel(requireContext, chipBarcodeFormat, this.scannedBarcode.getFormat());
    }

    private static final void handleWebSearchClick(BottomSheetProduct this$0, View it) {
        this$0.openWebSearch();
    }

    private static final void handleAmazonClick(BottomSheetProduct this$0, View it) {
        this$0.openAmazonSearch(this$0.scannedBarcode.getContent());
    }

    private static final void handleEbayClick(BottomSheetProduct this$0, View it) {
        this$0.openEbaySearch(this$0.scannedBarcode.getContent());
    }

    private static final void handleProviderClick(BottomSheetProduct this$0, View it) {
        this$0.openProviderPage(this$0.scannedBarcode.getContent(), "provider_barcode_lookup");
    }

    private final void openProviderPage(String barcode, String provider) {
        String url2;
        // Two provider keys are recognised, and any other key falls back to the barcodelookup
        // page. For example, provider_codecheck_info with "4006381333931" builds the codecheck
        // search with that number as its q parameter.
        if (Intrinsics.areEqual(provider, "provider_barcode_lookup")) {
            url2 = "https://www.barcodelookup.com/" + barcode;
        } else if (Intrinsics.areEqual(provider, "provider_codecheck_info")) {
            url2 = "https://www.codecheck.info/product.search?q=" + barcode;
        } else {
            url2 = "https://www.barcodelookup.com/" + barcode;
        }
        openUrl(url2);
    }

    private final void openAmazonSearch(String barcode) {
        // Only the default locale's country code is compared, against DE, IT, FR, GB and CA, and
        // every other country gets the default store. Language plays no part: de_AT gives "AT" and
        // so falls back to the default store. The barcode is appended to the field-keywords
        // parameter as it is.
        String url = Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.GERMANY.getCountry()) ? "http://www.amazon.de/s?url=search-alias%3Daps&field-keywords=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.ITALY.getCountry()) ? "http://www.amazon.it/s?url=search-alias%3Daps&field-keywords=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.FRANCE.getCountry()) ? "http://www.amazon.fr/s?url=search-alias%3Daps&field-keywords=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.UK.getCountry()) ? "http://www.amazon.co.uk/s?url=search-alias%3Daps&field-keywords=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CANADA.getCountry()) ? "http://www.amazon.ca/s?url=search-alias%3Daps&field-keywords=" : "http://www.amazon.com/s?url=search-alias%3Daps&field-keywords=";
        openUrl(url + barcode);
    }

    private final void openWebSearch() {
        // WEB_SEARCH takes its query from the "query" extra. Here that value is read back from the
        // barcode TextView rather than from scannedBarcode.
        Intent intent = new Intent("android.intent.action.WEB_SEARCH");
        BottomSheetProductBinding bottomSheetProductBinding = this.binding;
        if (bottomSheetProductBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bottomSheetProductBinding = null;
        }
        intent.putExtra("query", bottomSheetProductBinding.barcode.getText().toString());
        startActivity(intent);
    }

    private final void openEbaySearch(String barcode) {
        // Uses the same country mapping as openAmazonSearch: DE, IT, FR, GB and CA get their
        // national eBay site and any other country the default one, with the barcode appended to
        // the _nkw search parameter.
        String url = Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.GERMANY.getCountry()) ? "http://www.ebay.de/sch/?_nkw=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.ITALY.getCountry()) ? "http://www.ebay.it/sch/?_nkw=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.FRANCE.getCountry()) ? "http://www.ebay.fr/sch/?_nkw=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.UK.getCountry()) ? "http://www.ebay.co.uk/sch/?_nkw=" : Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CANADA.getCountry()) ? "http://www.ebay.ca/sch/?_nkw=" : "http://www.ebay.com/sch/?_nkw=";
        openUrl(url + barcode);
    }

    private final void openUrl(String url) {
        // The custom-tabs flag comes from the default shared preferences and is false when the
        // preference was never set.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        BrowserHelper companion = BrowserHelper.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        companion.openUrl(requireContext, url, sharedPref.getBoolean("pref_use_custom_tabs", false));
    }
}
