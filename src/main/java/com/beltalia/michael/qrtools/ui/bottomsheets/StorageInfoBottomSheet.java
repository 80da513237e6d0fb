/*
 * Shows a bottom sheet that summarises the barcodes held by the activity-scoped StorageViewModel,
 * with a count for each format group, and offers CSV export and deletion of the whole store.
 * onViewCreated copies the stored list into storedBarcodes, fills the labels and wires the two
 * buttons, and both actions read that snapshot. Export has two steps: the export button opens a
 * system create-document picker through csvExportLauncher, and the URI it returns goes to
 * exportCsv, which writes the file and dismisses the sheet. Delete first asks in a dialog whose
 * positive button clears the database. Each public static dispatch method forwards to a private
 * static handler that takes the sheet as its first argument.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.beltalia.michael.qrtools.R;

import app.barcode.Barcode;
import app.ui.binding.BarcodeDatabaseBinding;
import app.export.GarriRelHelper;
import app.ui.listeners3.ExpandedBottomSheetFragment;
import app.ui.listeners3.StorageInfoClickListener;
import app.ui.listeners3.StorageInfoDialogClickListener;
import app.ui.listeners3.StorageInfoExportClickListener;
import app.ui.listeners3.StorageInfoResultCallback;
import app.util.SurfaceColorProvider;
import viewmodel.StorageViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public final class StorageInfoBottomSheet extends ExpandedBottomSheetFragment {
    private BarcodeDatabaseBinding binding;
    private StorageViewModel storageViewModel;
    /**
     * Snapshot of the view model's barcodes taken in updateStoredCount. It is null until
     * onViewCreated runs, and the format counts, the export and the empty check on delete all read
     * this snapshot rather than the view model.
     */
    private ArrayList<Barcode> storedBarcodes;
    private final ActivityResultLauncher<Intent> csvExportLauncher;

    public StorageInfoBottomSheet() {
        // The launcher is registered in the constructor because AndroidX only allows
        // registerForActivityResult while the fragment is being initialised or created; calling it
        // later, for example from a click handler, throws IllegalStateException.
        this.csvExportLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StorageInfoResultCallback(this));
    }

    // Entry points used by the listener classes.
    public static void dispatchDeleteDatabase(StorageInfoBottomSheet sheet, DialogInterface dialogInterface, int which) {
        deleteDatabase(sheet, dialogInterface, which);
    }

    public static void dispatchCsvResult(StorageInfoBottomSheet sheet, ActivityResult result) {
        handleCsvResult(sheet, result);
    }

    public static void dispatchCsvExport(StorageInfoBottomSheet sheet, View view) {
        launchCsvExport(sheet, view);
    }

    public static void dispatchDeleteClick(StorageInfoBottomSheet sheet, View view) {
        handleDeleteClick(sheet, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to requireActivity() returns the same StorageViewModel instance
        // that other fragments of this activity get, so the sheet sees the activity's store. The
        // call needs the fragment to be attached.
        StorageViewModel orCreate = (StorageViewModel) new ViewModelProvider(requireActivity()).get(StorageViewModel.class);
        this.storageViewModel  = orCreate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BarcodeDatabaseBinding inflated = BarcodeDatabaseBinding.inflate(inflater, container, false);
        this.binding  = inflated;
        BarcodeDatabaseBinding barcodeDatabaseBinding = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never takes effect, and getRoot is reached only with a bound view.
        if (barcodeDatabaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            barcodeDatabaseBinding = null;
        }
        return barcodeDatabaseBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The tint is applied before the listeners and counts are set. It needs both a context and
        // the binding created in onCreateView.
        applyButtonTint();
        BarcodeDatabaseBinding barcodeDatabaseBinding = this.binding;
        if (barcodeDatabaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            barcodeDatabaseBinding = null;
        }
        barcodeDatabaseBinding.buttonDeleteBarcodeDb.setOnClickListener(new StorageInfoClickListener(this));
        barcodeDatabaseBinding.buttonCsvExport.setOnClickListener(new StorageInfoExportClickListener(this));
        // Loading the counts last sets storedBarcodes before either button can be tapped, and both
        // click handlers depend on it.
        updateStoredCount();
    }

    private final void applyButtonTint() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // All three format containers share one surface colour, wrapped as a single-colour
        // ColorStateList.
        int surface1Color = new SurfaceColorProvider(context).getSurface1Color();
        BarcodeDatabaseBinding barcodeDatabaseBinding = this.binding;
        if (barcodeDatabaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            barcodeDatabaseBinding = null;
        }
        barcodeDatabaseBinding.qrCodesContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
        barcodeDatabaseBinding.barcodes2dContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
        barcodeDatabaseBinding.barcodes1dContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
    }

    private final void updateStoredCount() {
        StorageViewModel storageViewModel = this.storageViewModel;
        BarcodeDatabaseBinding barcodeDatabaseBinding = null;
        if (storageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageViewModel");
            storageViewModel = null;
        }
        // The copy constructor means later additions to or removals from the list the view model
        // returned do not reach this snapshot.
        this.storedBarcodes = new ArrayList<>(storageViewModel.getStoredBarcodes());
        countByFormat();
        // Only a count of exactly one selects the singular string. Zero and two or more use the
        // plural string, so an empty store shows the multiple form with "0".
        if (this.storedBarcodes.size() == 1) {
            BarcodeDatabaseBinding barcodeDatabaseBinding2 = this.binding;
            if (barcodeDatabaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                barcodeDatabaseBinding = barcodeDatabaseBinding2;
            }
            barcodeDatabaseBinding.noOfHistoryEntries.setText(getString(R.string.ph_number_of_stored_barcodes, String.valueOf(this.storedBarcodes.size())));
            return;
        }
        BarcodeDatabaseBinding barcodeDatabaseBinding3 = this.binding;
        if (barcodeDatabaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            barcodeDatabaseBinding = barcodeDatabaseBinding3;
        }
        barcodeDatabaseBinding.noOfHistoryEntries.setText(getString(R.string.ph_number_of_stored_barcodes_multiple, String.valueOf(this.storedBarcodes.size())));
    }

    private final void launchCreateDocument() {
        // The millisecond timestamp gives each export a distinct suggested name, which the user
        // can still edit in the picker.
        String fileName = "codora_export_" + System.currentTimeMillis();
        // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE asks the system picker for a new document
        // that can be opened as a stream. exportCsv relies on this when it calls openOutputStream.
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("text/csv");
        intent.putExtra("android.intent.extra.TITLE", fileName);
        this.csvExportLauncher.launch(intent);
    }

    private final void countByFormat() {
        int qrCodes = 0;
        int barcodes2d = 0;
        int barcodes1d = 0;

        Iterator<Barcode> it = this.storedBarcodes.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            Barcode barcode = (Barcode) it.next();

            Intrinsics.checkNotNullExpressionValue(barcode, "next(...)");
            // A null format skips the switch and falls through to qrCodes++, so it is counted as a
            // QR code. So is "qrcode" itself, because its break only leaves the switch.
            if (barcode.getFormat() != null) {
                String format = barcode.getFormat();


                // The 2D cases and the default use continue to skip the QR increment, and any
                // string other than the four matched here counts as 1D. For example, ["qrcode",
                // "pdf417", "ean13", null] gives 2 QR, 1 2D and 1 1D.
                switch (format) {
                    case "aztec":
                    case "datamatrix":
                    case "pdf417":
                        barcodes2d++;
                        continue;
                    case "qrcode":
                        break;
                    default:
                        barcodes1d++;
                        continue;
                }
            }
            qrCodes++;
        }
        // A label is written only when its count is above zero, so a group with no barcodes keeps
        // whatever text the layout already gives it.
        if (qrCodes > 0) {
            BarcodeDatabaseBinding barcodeDatabaseBinding = this.binding;
            if (barcodeDatabaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                barcodeDatabaseBinding = null;
            }
            barcodeDatabaseBinding.noQrcodes.setText(String.valueOf(qrCodes));
        }
        if (barcodes2d > 0) {
            BarcodeDatabaseBinding barcodeDatabaseBinding2 = this.binding;
            if (barcodeDatabaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                barcodeDatabaseBinding2 = null;
            }
            barcodeDatabaseBinding2.noBarcodes2d.setText(String.valueOf(barcodes2d));
        }
        if (barcodes1d > 0) {
            BarcodeDatabaseBinding barcodeDatabaseBinding3 = this.binding;
            if (barcodeDatabaseBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                barcodeDatabaseBinding3 = null;
            }
            barcodeDatabaseBinding3.noBarcodes1d.setText(String.valueOf(barcodes1d));
        }
    }

    private final void exportCsv(Uri uri) {
        GarriRelHelper.CsvExport.CsvWriter csvWriter = GarriRelHelper.CsvExport.companion;
        // The CSV is built from the snapshot taken when the view was created, not from a fresh
        // read of the view model.
        String csvData = csvWriter.exportBarcodes(this.storedBarcodes);
        try {
            OutputStream outputStream = requireActivity().getContentResolver().openOutputStream(uri);
            // openOutputStream can return null. In that case the method returns with no message
            // and no analytics event, and the sheet stays open.
            if (outputStream != null) {
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                byte[] bytes = csvData.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // The inner finally closes the stream even when write fails, and that IOException
                // then reaches the outer catch.
                try {
                    outputStream.write(bytes);
                } finally {
                    outputStream.close();
                }
            } else {
                return;
            }
        } catch (IOException e) {
            // On any I/O failure the stack trace is printed and the method returns before the
            // success snackbar, the analytics event and dismiss.
            e.printStackTrace();
            return;
        }
        // The snackbar is anchored on the activity's snackbar_container rather than on this
        // sheet's view, so it stays visible after dismiss closes the sheet.
        Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), R.string.message_csv_export_success, Snackbar.LENGTH_SHORT).show();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("action_storage_csv_export", new Bundle());
        dismiss();
    }

    private final void showDeleteConfirmation() {
        // Deletion happens only through the positive button's listener. The negative button has no
        // listener and just closes the dialog.
        new MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_delete_database).setMessage(R.string.dialog_delete_database_message).setPositiveButton(R.string.delete, new StorageInfoDialogClickListener(this)).setNegativeButton(R.string.dialog_button_cancel, (DialogInterface.OnClickListener) null).show();
    }

    private static final void deleteDatabase(StorageInfoBottomSheet this$0, DialogInterface dialogInterface, int i) {
        StorageViewModel storageViewModel = this$0.storageViewModel;
        if (storageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageViewModel");
            storageViewModel = null;
        }
        // The store is cleared before the sheet is dismissed. The confirmation then goes to the
        // activity-level snackbar container, which outlives the sheet.
        storageViewModel.clearDatabase(true);
        this$0.dismiss();
        Snackbar.make(this$0.requireActivity().findViewById(R.id.snackbar_container), this$0.getString(R.string.message_database_deleted), Snackbar.LENGTH_SHORT).show();
    }

    private static final void handleCsvResult(StorageInfoBottomSheet this$0, ActivityResult result) {
        Intent data;
        Uri uri;
        Intrinsics.checkNotNullParameter(result, "result");
        // Export goes ahead only when the picker returns RESULT_OK with an intent that carries a
        // document URI. Cancelling the picker, or a missing URI, does nothing.
        if (result.getResultCode() == Activity.RESULT_OK && (data = result.getData()) != null && (uri = data.getData()) != null) {
            this$0.exportCsv(uri);
        }
    }

    private static final void launchCsvExport(StorageInfoBottomSheet this$0, View it) {
        // The view argument is unused, so every tap on the export button opens a new picker.
        this$0.launchCreateDocument();
    }

    private static final void handleDeleteClick(StorageInfoBottomSheet this$0, View it) {
        // An empty snapshot shows a toast instead of the dialog. Deletion is therefore offered
        // only when barcodes were stored at the time the view was created.
        if (!this$0.storedBarcodes.isEmpty()) {
            this$0.showDeleteConfirmation();
        } else {
            Toast.makeText(this$0.requireContext(), R.string.no_barcodes_stored, Toast.LENGTH_SHORT).show();
        }
    }
}
