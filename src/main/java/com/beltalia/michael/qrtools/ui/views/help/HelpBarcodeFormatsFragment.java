/*
 * Shows a help page with one sample image for each of thirteen barcode formats, rendered as
 * bitmaps when the view is created. onCreate logs a page-view event and picks the transition,
 * onCreateView inflates the binding, and onViewCreated wires the toolbar, insets and scroll
 * listeners before filling the image views. The static handlers are not instance methods, so they
 * reach the private binding through their fragment argument. They only work while the view exists,
 * because the binding is set in onCreateView and cleared in onDestroyView.
 */
package com.beltalia.michael.qrtools.ui.views.help;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.barcode.Barcode;

import com.beltalia.michael.qrtools.R;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import app.ui.binding.FragmentHelpBarcodeFormatsBinding;
import app.ui.listeners2.BarcodeFormatsClickListener;
import app.ui.listeners2.BarcodeFormatsInsetsListener;
import app.ui.listeners2.BarcodeFormatsScrollListener;

import drawing.BarcodeRenderer;

import java.util.Objects;

import app.util.FragmentTransitions;

public final class HelpBarcodeFormatsFragment extends Fragment {

    /**
     * Single shared instance of the nested class, which declares nothing besides its private
     * constructor.
     */
    public static final Companion Companion = new Companion();

    /**
     * View binding, non-null only from onCreateView until onDestroyView; every use below,
     * including the static handlers, depends on that window.
     */
    private FragmentHelpBarcodeFormatsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each fragment creation, so a fragment recreated after a configuration change
        // logs the event again.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_page_help_barcode_formats", null);
        FragmentTransitions.presets.applyBackwardTransition(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentHelpBarcodeFormatsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the small toolbar title; onScrollChanged later switches its visibility as the page
        // scrolls.
        binding.appBar.collapsedToolbarTitle.setText(R.string.title_help_barcode_formats);
        binding.appBar.toolbar.setNavigationOnClickListener(new BarcodeFormatsClickListener(this));

        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, new BarcodeFormatsInsetsListener(this));

        binding.nestedScrollView.setOnScrollChangeListener(new BarcodeFormatsScrollListener(this));

        // These views are found by id on the inflated view rather than through the binding, so a
        // missing id would fail at setImageBitmap below.
        var qrCode = (ImageView) view.findViewById(R.id.qrcode_barcode);
        var dataMatrix = (ImageView) view.findViewById(R.id.data_matrix_barcode);
        var aztec = (ImageView) view.findViewById(R.id.aztec_barcode);
        var pdf417 = (ImageView) view.findViewById(R.id.pdf417_barcode);
        var ean8 = (ImageView) view.findViewById(R.id.ean8_barcode);
        var ean13 = (ImageView) view.findViewById(R.id.ean13_barcode);
        var itf = (ImageView) view.findViewById(R.id.itf_barcode);
        var code39 = (ImageView) view.findViewById(R.id.code39_barcode);
        var code93 = (ImageView) view.findViewById(R.id.code93_barcode);
        var code128 = (ImageView) view.findViewById(R.id.code128_barcode);
        var upca = (ImageView) view.findViewById(R.id.upca_barcode);
        var upce = (ImageView) view.findViewById(R.id.upce_barcode);
        var codabar = (ImageView) view.findViewById(R.id.codabar_barcode);

        // Each format gets its own Barcode model, which needs both content and format set before
        // it is rendered.
        var qrCodeBarcode = new Barcode();
        var dataMatrixBarcode = new Barcode();
        var aztecBarcode = new Barcode();
        var pdf417Barcode = new Barcode();
        var ean8Barcode = new Barcode();
        var ean13Barcode = new Barcode();
        var itfBarcode = new Barcode();
        var code39Barcode = new Barcode();
        var code93Barcode = new Barcode();
        var code128Barcode = new Barcode();
        var upcaBarcode = new Barcode();
        var upceBarcode = new Barcode();
        var codabarBarcode = new Barcode();

        // The four 2D formats share one phrase; the numeric samples have 8 digits for EAN-8, 13
        // for EAN-13, 12 for ITF (an even count), 12 for UPC-A and 8 for UPC-E.
        qrCodeBarcode.setContent("Codora is pretty awesome");
        dataMatrixBarcode.setContent("Codora is pretty awesome");
        aztecBarcode.setContent("Codora is pretty awesome");
        pdf417Barcode.setContent("Codora is pretty awesome");
        ean8Barcode.setContent("23758827");
        ean13Barcode.setContent("7204568937508");
        itfBarcode.setContent("799892292470");
        code39Barcode.setContent("delicata");
        code93Barcode.setContent("HIS ACCOMMODARE CONTENTIONES DELECTUS FERMENTUM");
        code128Barcode.setContent("commune omnesque aliquid graecis maecenas");
        upcaBarcode.setContent("280465660739");
        upceBarcode.setContent("09127685");
        codabarBarcode.setContent("d5969996063a");


        // Formats are selected by lowercase string names, one per image view id above.
        qrCodeBarcode.setFormat("qrcode");
        dataMatrixBarcode.setFormat("datamatrix");
        aztecBarcode.setFormat("aztec");
        pdf417Barcode.setFormat("pdf417");
        ean8Barcode.setFormat("ean8");
        ean13Barcode.setFormat("ean13");
        itfBarcode.setFormat("itf");
        code39Barcode.setFormat("code39");
        code93Barcode.setFormat("code93");
        code128Barcode.setFormat("code128");
        upcaBarcode.setFormat("upca");
        upceBarcode.setFormat("upce");
        codabarBarcode.setFormat("codabar");


        // All thirteen bitmaps are rendered one after another on the main thread while the view is
        // being set up.
        qrCode.setImageBitmap(createBarcodeBitmap(qrCodeBarcode));
        dataMatrix.setImageBitmap(createBarcodeBitmap(dataMatrixBarcode));
        aztec.setImageBitmap(createBarcodeBitmap(aztecBarcode));
        pdf417.setImageBitmap(createBarcodeBitmap(pdf417Barcode));
        ean8.setImageBitmap(createBarcodeBitmap(ean8Barcode));
        ean13.setImageBitmap(createBarcodeBitmap(ean13Barcode));
        itf.setImageBitmap(createBarcodeBitmap(itfBarcode));
        code39.setImageBitmap(createBarcodeBitmap(code39Barcode));
        code93.setImageBitmap(createBarcodeBitmap(code93Barcode));
        code128.setImageBitmap(createBarcodeBitmap(code128Barcode));
        upca.setImageBitmap(createBarcodeBitmap(upcaBarcode));
        upce.setImageBitmap(createBarcodeBitmap(upceBarcode));
        codabar.setImageBitmap(createBarcodeBitmap(codabarBarcode));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view tree is not held while the fragment waits on the
        // back stack; no handler may touch it after this.
        binding = null;
    }

    /**
     * Needs the fragment attached, since requireContext throws otherwise; a null bitmap from the
     * renderer becomes a NullPointerException here.
     */
    private Bitmap createBarcodeBitmap(@NonNull Barcode barcode) {
        // The options other than the last keep their default values; the last asks for theme colors
        Bitmap bitmap = BarcodeRenderer.INSTANCE.createBitmap(requireContext(), barcode, false, 0, 0, true
                , true);
        return Objects.requireNonNull(bitmap);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Pops one destination off the navigation back stack; the View argument is not used.
     */
    public static final void onNavigateUpClick(HelpBarcodeFormatsFragment helpBarcodeFormatsFragment, View view) {
        NavHostFragment.findNavController(helpBarcodeFormatsFragment).navigateUp();
    }

    public static final WindowInsetsCompat onApplyWindowInsets(HelpBarcodeFormatsFragment helpBarcodeFormatsFragment, View view, WindowInsetsCompat insetsCompat) {
        // Only the system-bar insets are read: with a 48-pixel navigation bar the scroll view gets
        // 48 pixels of bottom padding and zero on the other three sides.
        Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        FragmentHelpBarcodeFormatsBinding fragmentHelpBarcodeFormatsBinding = helpBarcodeFormatsFragment.binding;
        fragmentHelpBarcodeFormatsBinding.nestedScrollView.setPadding(0, 0, 0, insets.bottom);
        // Returning CONSUMED stops these insets from being passed on to the scroll view's
        // children.
        return WindowInsetsCompat.CONSUMED;
    }

    // Hides the toolbar title while the expanded title is still visible in the scroll view.
    public static final void onScrollChanged(HelpBarcodeFormatsFragment helpBarcodeFormatsFragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        view.getHitRect(rect);

        FragmentHelpBarcodeFormatsBinding binding = helpBarcodeFormatsFragment.binding;
        // getLocalVisibleRect returns true while any part of the large title is on screen, so the
        // small title appears only after the large one has scrolled fully away.
        if (binding.expandedToolbarTitle.getLocalVisibleRect(rect)) {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE);
        } else {
            binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE);
        }
    }
}
