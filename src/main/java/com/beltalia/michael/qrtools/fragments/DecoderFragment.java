/*
 * Shows a freshly scanned barcode passed in under "scanned_barcode" and offers saving, sharing,
 * exporting, printing and applying it. onCreate turns on the activity's banner ad only after the
 * pro check has run and found no pro version. onCreateView binds the barcode to the views and
 * attaches click listeners, each built with this fragment. onResume and onStop show and hide the
 * ad and the apply button, both of which live in the activity layout. Storage and sharing work
 * goes to the host through DecoderListener, and saving navigates to the save screen in "new" mode.
 */
package com.beltalia.michael.qrtools.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.TransitionInflater;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.models.Barcode2;
import com.beltalia.michael.qrtools.models.Constants;
import com.beltalia.michael.qrtools.support.AppUtils;
import com.beltalia.michael.qrtools.support.BarcodeUtils;

public class DecoderFragment extends Fragment {

    private DecoderListener listener;
    private Barcode2 barcode;
    private TextView contentText, scannedDateText;
    private ImageView barcodeImage;
    private ImageView fastScanIndicator;
    /**
     * Looked up in the activity layout, which is why this fragment shows it in onResume and hides
     * it in onStop.
     */
    private MaterialButton applyButton;
    private Chip formatChip, typeChip;
    private ConstraintLayout rootLayout;
    /**
     * Set to true only when onCreate has loaded an ad; onResume reads it before showing the ad
     * again.
     */
    private boolean adsEnabled = false;
    private AdView adView;

    /**
     * Copies the displayed content and returns true, the value a long-click handler uses to mark
     * the event as consumed.
     */
    public boolean copyContent(View v) {
        AppUtils.copyToClipboard(getActivity(), getString(R.string.barcode_content), contentText.getText().toString());
        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_qrcode_content_clipboard), Snackbar.LENGTH_SHORT).j();
        return true;
    }

    /**
     * Unlike the details screen's editor call, this opens the save screen in "new" mode with no
     * list position.
     */
    public void openSaveScreen(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);

        Bundle bundle = new Bundle();
        bundle.putSerializable("qrcode", barcode);
        bundle.putString("mode", "new");
        bundle.putString("extra", null);
        NavHostFragment.findNavController(this).navigate(R.id.action_decoderFragment_to_saveBarcodeFragment, bundle);
    }

    /**
     * With write permission, the displayed barcode itself goes to listener.saveBarcode. Otherwise
     * permission is requested with code 45 and nothing is saved in this call.
     */
    public void exportBarcode(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);
        if (!hasStoragePermission()) {
            getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 45);
        } else if (hasStoragePermission()) {
            listener.saveBarcode(barcode);
        }
    }

    public void shareBarcode(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);
        listener.shareBarcode(barcode);
    }

    public void shareBarcodeAs(View v) {
        AppUtils.performHapticFeedback(getActivity(), v, true);
        // The label comes from the barcode type, not the format: type "qrcode" gives the QR code
        // label and any other type gives the barcode label.
        String type = barcode.getType().equals("qrcode") ? getString(R.string.qrcode) : getString(R.string.barcode);
        listener.shareBarcodeAs(type, barcode);
    }

    public void exportImage(View v) {
        // Sends the on-screen bitmap, not an export bitmap, with forPrinting false.
        listener.exportBitmap(barcode.getBitmap(), false, v);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DecoderListener) {
            listener = (DecoderListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the pro check has not run yet, no ad is loaded and adsEnabled stays false for this
        // fragment instance.
        if (Constants.proWasChecked) {
            if (!Constants.isProVersion) {
                // The ad view is part of the activity layout, not this fragment's view.
                adView = getActivity().findViewById(R.id.ad_view);
                AdRequest adRequest =
                        new AdRequest.Builder()
                                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                                .build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
                adsEnabled = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_decoder, container, false);

        getActivity().setTitle(R.string.title_scanned_barcode);

        if (getArguments() == null) {
            // Missing arguments make the activity finish.
            getActivity().finish();
        }

        rootLayout = view.findViewById(R.id.layout_root);
        applyButton = getActivity().findViewById(R.id.button_apply_barcode_bold);
        formatChip = view.findViewById(R.id.chip_barcode_format);
        typeChip = view.findViewById(R.id.chip_barcode_type);
        contentText = view.findViewById(R.id.content);
        scannedDateText = view.findViewById(R.id.date_scanned);
        barcodeImage = view.findViewById(R.id.barcode_image);
        fastScanIndicator = view.findViewById(R.id.fast_scanned_indicator);
        // Takes the shared-element transition name from the arguments, or an empty string if none
        // was passed.
        barcodeImage.setTransitionName(getArguments().getString("transition_name", ""));
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));

        ImageButton saveButton = view.findViewById(R.id.button_save);
        ImageButton exportButton = view.findViewById(R.id.button_export);
        ImageButton shareButton = view.findViewById(R.id.button_share);
        ImageButton printButton = view.findViewById(R.id.button_print);

        barcode = (Barcode2) getArguments().getSerializable("scanned_barcode");

        if (barcode != null) {
            contentText.setText(barcode.getContent());
            barcodeImage.setImageBitmap(barcode.getBitmap());

            // The first two parts from splitDateTime, the formatDateTime result and the
            // time_ending string are passed as the format arguments of
            // ph_qrcode_date_time_scanned.
            String[] parsedDateTime = AppUtils.splitDateTime(barcode.getDate());
            scannedDateText.setText(getString(R.string.ph_qrcode_date_time_scanned, parsedDateTime[0],
                    parsedDateTime[1], AppUtils.formatDateTime(getActivity(), barcode.getDate()), getString(R.string.time_ending)));

            // Either a fast-scanned flag or scan mode 103 is enough to show the indicator.
            if (barcode.isFastScanned() || barcode.getScanMode() == 103) {
                fastScanIndicator.setVisibility(View.VISIBLE);
            }

            // Only datamatrix and aztec images get the extra 16 dp top margin.
            if (barcode.getFormat().equals("datamatrix") || barcode.getFormat().equals("aztec")) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) barcodeImage.getLayoutParams();
                params.topMargin = AppUtils.dpToPx(16);
            }

            BarcodeUtils.setupTypeChip(getActivity(), typeChip, barcode.getType());
            BarcodeUtils.setupFormatChip(getActivity(), formatChip, barcode);
            // The activity's apply button is configured for this barcode by BarcodeUtils.
            BarcodeUtils.setupApplyButton(getActivity(), barcode, applyButton);
        }

        contentText.setOnLongClickListener(new DecoderCopyLongClickListener(this));

        saveButton.setOnClickListener(new DecoderSaveClickListener(this));

        exportButton.setOnClickListener(new DecoderExportClickListener(this));

        shareButton.setOnClickListener(new DecoderShareClickListener(this));

        printButton.setOnClickListener(new DecoderPrintClickListener(this));

        applyButton.setOnClickListener(new DecoderApplyClickListener(this));

        // Keeps the apply button above the bottom system inset; see applyBottomInset.
        applyButton.setOnApplyWindowInsetsListener(new DecoderInsetsListener(this));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isProVersion is checked again, so if pro status was gained after onCreate the ad stays
        // hidden. When the ad is shown, the root gets 64 dp of bottom padding.
        if (adsEnabled && !Constants.isProVersion) {
            adView.setVisibility(View.VISIBLE);
            rootLayout.setPadding(0, 0, 0, AppUtils.dpToPx(64));
        }
        applyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The ad is hidden whenever an ad view was found, whatever adsEnabled says. Because the ad
        // view and apply button belong to the activity, hiding them here keeps them from showing
        // over the next screen.
        if (adView != null) {
            adView.setVisibility(View.GONE);
            rootLayout.setPadding(0, 0, 0, 0);
        }
        applyButton.setVisibility(View.GONE);
    }

    public WindowInsets applyBottomInset(View v, WindowInsets insets) {
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) applyButton.getLayoutParams();

        // 20 dp plus the bottom system inset, so the button stays clear of the navigation bar. The
        // insets are returned unchanged for other views.
        params.bottomMargin = AppUtils.dpToPx(20) +
                insets.getSystemWindowInsetBottom();

        return insets;
    }

    public Barcode2 getBarcode() {
        return barcode;
    }

    private boolean hasStoragePermission() {
        // Checks the app's own grant of write permission.
        return getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Callbacks the host activity must implement for saving, sharing and exporting.
     */
    public interface DecoderListener {
        void exportBitmap(Bitmap bitmap, boolean forPrinting, View view);

        void saveBarcode(Barcode2 barcode);

        void shareBarcode(Barcode2 barcode);

        void shareBarcodeAs(String barcodeType, Barcode2 barcode);
    }
}
