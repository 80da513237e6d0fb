package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.qrtools.R;

import e.a_2;
import e.c_2;

import e9.BarcodeViewModel;

import f.b_2;
import f.i_2;

import java.io.FileOutputStream;
import java.io.IOException;

import o4.ColorRole;

import t8.SheetExportBarcodeBinding;

import u8.BarcodeData;

import x8.HapticHelper;

/**
 * Bottom sheet goal:
 * - export a barcode as bitmap to the user's device
 * - fill the sheet with the barcode and set the resolution and the format
 * - apply the barcode color
 * - export the barcode to a file
 * <p>
 * - default file name: barcode name, otherwise type + timestamp
 * - default file format: png
 * - default resolution: 1000px user customizable
 *
 * @see BarcodeData for the base. this generates the bitmap
 */
public class BottomSheetExportBarcode extends BaseBottomSheet {

    private Context context;
    private SheetExportBarcodeBinding binding;
    private BarcodeData barcode;

    private BarcodeViewModel viewModel;
    private String fileName;
    /**
     * The default of 1000 px matches slider step 4 in onResolutionChanged, which overwrites this
     * value on every slider change.
     */
    private int resolution = 1000;
    /**
     * This is either "png" or "jpeg". It builds the MIME type in launchSaveDialog and picks the
     * compressor in saveBitmap, so both stay in step.
     */
    private String format = "png";

    /**
     * The launchers are registered as field initializers so registration happens before the
     * fragment is started, as the Activity Result API requires.
     */
    private final c_2<String> pickFileLauncher = registerForActivityResult(new b_2(), this::onPickedUri);
    private final c_2<Intent> saveFileLauncher = registerForActivityResult(new i_2(), this::onSaveResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // This view model is scoped to the activity, so the sheet shares one instance with the
        // other fragments of that activity.
        viewModel = new ViewModelProvider(getActivity()).get(BarcodeViewModel.class);
        if (getArguments() != null) {
            // An id of -1, which is also the default when the key is missing, means the whole
            // barcode was passed under "barcode". Any other id is looked up in the view model.
            // onViewCreated needs barcode to be set by one of these.
            long barcodeID = getArguments().getLong("barcode_id", -1L);
            if (barcodeID == -1L) {
                barcode = (BarcodeData) getArguments().getSerializable("barcode");
            } else {
                barcode = viewModel.getBarcode(barcodeID);
            }
        }
    }

    /**
     * Vom System aufgerufen, wenn das Bottom Sheet erstellt wird.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param parent             If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           Gibt das Layout des Bottom Sheets zurück.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return (binding = SheetExportBarcodeBinding.inflate(inflater, parent, false)).getRoot();
    }

    /**
     * Called immediately after onCreateView() has returned, but before any
     * saved state has been restored in to the view.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           Richtet die UI des Bottom Sheets ein.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        applyTints();
        binding.exportButton.setOnClickListener(v -> launchSaveDialog(v));
        binding.resolutionSlider.g(this::onResolutionChanged);
        binding.formatGroup.setOnCheckedChangeListener(this::onFormatChecked);
        binding.colorButton.setOnClickListener(this::trackExport);

        // The null check comes first so a barcode without a type keeps the layout's default title.
        if (barcode.getType() != null && barcode.getType().equals("qrcode")) {
            binding.title.setText(R.string.export_qrcode);
        }
        // This writes into views, so it can only run after onCreateView has created the binding.
        initFileName();
        // The color is kept as a decimal int string, in the same form applyColor writes it. Opaque
        // colors are negative: 0xFF6200EE is stored as "-10354450", which parseInt reads back
        // unchanged.
        applyColor(Integer.parseInt(barcode.getColor()));
    }

    // Methode zum Anpassen der UI-Elemente an die Material You-Farben
    private void applyTints() {
        // Use color roles from ColorRole
        int surface1 = ColorRole.SURFACE_1.getColor(context);
        int surface4 = ColorRole.SURFACE_4.getColor(context);

        binding.resolutionCard.setBackgroundTintList(ColorStateList.valueOf(surface1));
        binding.fileNameCard.setBackgroundTintList(ColorStateList.valueOf(surface1));
        binding.formatCard.setBackgroundTintList(ColorStateList.valueOf(surface1));
        binding.resolutionLabel.setBackgroundTintList(ColorStateList.valueOf(surface4));
    }

    /**
     * Speichert die Farbe im Barcode und färbt den Button damit ein.
     *
     * @param color Farbe, die angewendet werden soll
     */
    public void applyColor(int color) {
        barcode.setColor(String.valueOf(color));
        binding.exportButton.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Startet die Speicherung des Barcodes als Bild.
     * Hier wird nach einem Speicherort gefragt.
     *
     * @param v View, auf die geklickt wurde
     */
    private void launchSaveDialog(View v) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // CATEGORY_OPENABLE asks for a URI that can be opened as a stream, which saveBitmap needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Produces "image/png" or "image/jpeg", read from the format selected when the dialog
        // opens.
        intent.setType("image/" + format);
        // Only a suggested name; the user can change it in the system dialog.
        fileName = binding.fileNameInput.getText().toString();
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        saveFileLauncher.a(intent);
    }

    /**
     * Verarbeitet das Ergebnis des Dateiauswahldialogs.
     * Hier wird der Barcode als Bild gespeichert.
     *
     * @param result ActivityResult von der Activity, die den Dateiauswahldialog gezeigt hat
     */
    private void onSaveResult(a_2 result) {
        // A cancelled dialog, or a result without data or URI, writes nothing and leaves the sheet
        // open.
        if (result.b() == Activity.RESULT_OK) {
            Intent data = result.a();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    saveBitmap(uri);
                }
            }
        }
    }

    /**
     * Speichert den Barcode als Bild an dem angegebenen Speicherort.
     *
     * @param uri Speicherort, an dem das Bild gespeichert werden soll
     */
    public void saveBitmap(Uri uri) {
        // The bitmap is generated at the current slider size, for example 1000 for the default.
        Bitmap barcodeImage = barcode.getBitmap(resolution);
        try {
            FileOutputStream outputStream = (FileOutputStream) context.getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                if (format.equals("png")) {
                    // PNG is lossless and ignores the quality value; for JPEG, 100 is the highest
                    // quality.
                    barcodeImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } else {
                    barcodeImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The snackbar is anchored to the activity's root view, which remains after the sheet is
        // dismissed on the next line.
        Snackbar.make(getActivity().findViewById(R.id.root_view), R.string.snackbar_barcode_exported, Snackbar.LENGTH_SHORT).V();
        dismiss();
    }

    /**
     * A null URI means nothing was picked, so nothing is saved.
     */
    private void onPickedUri(Uri uri) {
        if (uri != null) {
            saveBitmap(uri);
        }
    }

    /**
     * Maps slider steps 0 to 7 to a pixel size: 0→100, 4→1000 (the default), 7→4000. The value is
     * cast to int, so the slider must use whole steps within that range; anything else throws.
     * Haptics fire only for user changes, not programmatic ones.
     */
    private void onResolutionChanged(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            HapticHelper.perform(slider);
        }
        switch ((int) value) {
            case 0:
                binding.resolutionLabel.setText(getString(R.string.res_100));
                resolution = 100;
                break;
            case 1:
                binding.resolutionLabel.setText(getString(R.string.res_250));
                resolution = 250;
                break;
            case 2:
                binding.resolutionLabel.setText(getString(R.string.res_500));
                resolution = 500;
                break;
            case 3:
                binding.resolutionLabel.setText(getString(R.string.res_750));
                resolution = 750;
                break;
            case 4:
                binding.resolutionLabel.setText(getString(R.string.res_1000));
                resolution = 1000;
                break;
            case 5:
                binding.resolutionLabel.setText(getString(R.string.res_1500));
                resolution = 1500;
                break;
            case 6:
                binding.resolutionLabel.setText(getString(R.string.res_2000));
                resolution = 2000;
                break;
            case 7:
                binding.resolutionLabel.setText(getString(R.string.res_4000));
                resolution = 4000;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + (int) value);
        }
    }

    /**
     * A non-empty barcode name is used as is. Otherwise the name is the type, an underscore and
     * the current time in milliseconds, so repeated exports get distinct names.
     */
    private void initFileName() {
        if (barcode.getName() != null && !barcode.getName().isEmpty()) {
            fileName = barcode.getName();
        } else {
            fileName = barcode.getType() + "_" + System.currentTimeMillis();
        }
        binding.fileNameText.setText(fileName);
        binding.fileNameInput.setText(fileName);
    }

    /**
     * Any id other than the two radio buttons leaves the format unchanged.
     */
    private void onFormatChecked(RadioGroup radioGroup, int id) {
        HapticHelper.perform(radioGroup);
        if (id == R.id.radio_png) {
            format = "png";
        } else if (id == R.id.radio_jpeg) {
            format = "jpeg";
        }
    }

    /**
     * Opens the color picker with the key "barcode_export" and the barcode's current color string.
     */
    private void trackExport(View v) {
        openColorPicker("barcode_export", barcode.getColor());
    }

}
