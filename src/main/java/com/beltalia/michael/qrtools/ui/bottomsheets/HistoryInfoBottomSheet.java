/*
 * Shows a summary of the scan history, with the total entry count split into QR codes, other 2D
 * formats and 1D formats, plus buttons to clear everything or remove recent entries.
 * HistoryViewModel is created in onCreate, and onViewCreated tints the panels, attaches listener
 * objects to both buttons and observes the entry list through HistoryInfoListCallback. invoke
 * holds the handling of each list: it stores it in historyEntries and refreshes the counts. The
 * clear handler and the delete dialog later read that stored list, so they depend on a list having
 * been delivered first.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.qrtools.R;

import app.ui.binding.BottomSheetHistoryInfoBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.barcode.HistoryEntry;

import app.ui.listeners3.ExpandedBottomSheetFragment;
import app.ui.listeners3.HistoryInfoClearClickListener;
import app.ui.listeners3.HistoryInfoDeleteEntryClickListener;
import app.ui.listeners3.HistoryInfoDialogClickListener;
import app.ui.listeners3.HistoryInfoListCallback;

import app.util.SurfaceColorProvider;

import viewmodels.HistoryViewModel;

public final class HistoryInfoBottomSheet extends ExpandedBottomSheetFragment {
    private BottomSheetHistoryInfoBinding binding;
    private HistoryViewModel historyViewModel;
    /**
     * Only set in invoke; elements are cast to HistoryEntry when the formats are counted.
     */
    private ArrayList historyEntries;
    /**
     * Gives the note and the three count containers the same surface color so the panels match. It
     * runs from onViewCreated, after the binding exists.
     */
    private void applyTint() {
        final SurfaceColorProvider surfaceColorProvider = new SurfaceColorProvider(requireContext());
        final int surface1Color = surfaceColorProvider.getSurface1Color();
        binding.historyInfoNote.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
        binding.qrCodesContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
        binding.barcodes2dContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
        binding.barcodes1dContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
    }
    private void showDeleteHistoryDialog()
    {
        // The singular string is used only for exactly one entry; for example, 3 entries pass "3"
        // to the multiple form. invoke makes the same choice, so the dialog and the sheet show the
        // same wording.
        final var message = (historyEntries.size() != 1) ?
                getString(R.string.dialog_delete_history_message_multiple, String.valueOf(historyEntries.size())) :
                getString(R.string.dialog_delete_history_message, String.valueOf(historyEntries.size()));

        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_delete_history)
                .setMessage(message)
                .setPositiveButton(R.string.delete, new HistoryInfoDialogClickListener(this))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .show();
    }

    /**
     * Handles each new history list. A null list changes nothing. The per-format counts and the
     * total text are always set, and 0 uses the plural form.
     */
    public static Unit invoke(final HistoryInfoBottomSheet sheet, final List list) {
        if (list != null) {
            // Assumes the delivered list is an ArrayList. It is stored before counting because
            // updateFormatCounts reads this field.
            sheet.historyEntries = (ArrayList) list;
// Update the counts of each format type
            sheet.updateFormatCounts();
// Update the UI with the count of history entries
            if (sheet.historyEntries.size() != 1) {
                sheet.binding.noOfHistoryEntries.setText(sheet.getString(R.string.dialog_delete_history_message_multiple, String.valueOf(sheet.historyEntries.size())));
            }
            else {
                sheet.binding.noOfHistoryEntries.setText(sheet.getString(R.string.dialog_delete_history_message, String.valueOf(sheet.historyEntries.size())));
            }
        }
        return Unit.INSTANCE;
    }
    /**
     * Clears through the view model, then dismisses the sheet. The Snackbar is anchored to the
     * activity's snackbar_container rather than to a view of this sheet, so it can still show
     * after the sheet closes.
     */
    public static void clearHistory(final HistoryInfoBottomSheet sheet, final DialogInterface dialogInterface, final int which) {
        sheet.historyViewModel.clearHistory();
// Close the bottom sheet
        sheet.dismiss();
// Show a status message
        Snackbar.make(sheet.requireActivity().findViewById(R.id.snackbar_container),
                        sheet.getString(R.string.message_history_cleared),
                        Snackbar.LENGTH_SHORT)
                .show();
    }
    /**
     * The confirmation dialog is offered only when there is something to delete; an empty list
     * gives a toast instead.
     */
    public static void onClearHistoryClick(final HistoryInfoBottomSheet sheet, final View view) {
// Check if there are any history entries to clear
        if (!sheet.historyEntries.isEmpty()) {
// show delete history dialog
            sheet.showDeleteHistoryDialog();
        }
        else {
// show a toast message if there are no entries to clear
            Toast.makeText(sheet.getContext(), R.string.history_is_empty, Toast.LENGTH_SHORT).show();
        }
    }
    public static void onClearLastEntriesClick(final HistoryInfoBottomSheet sheet, final View view) {
        // Always asks for the last five entries, whatever the list size, and shows the toast
        // straight after the call.
        sheet.historyViewModel.deleteLastEntries(5);
        Toast.makeText(sheet.getContext(), R.string.message_history_entry_deleted, Toast.LENGTH_SHORT).show();
    }
    private void updateFormatCounts() {
        int NoOfBarcodes1d = 0, NoOfBarcodes2d = 0, NoOfQrCodes = 0;
        for (final var entry : this.historyEntries) {
            // Formats are matched as exact lowercase strings, and any unmatched name counts as 1D.
            // For example, qrcode, aztec and ean13 give one QR code, one 2D code and one 1D code.
            switch (((HistoryEntry) entry).getFormat()) {
                case "qrcode" -> NoOfQrCodes++;
                case "datamatrix", "aztec", "pdf417" -> NoOfBarcodes2d++;
                default -> NoOfBarcodes1d++;
            }
        }
        // Every count is written, zero included, so no field keeps a figure from an earlier list.
        binding.noQrcodes.setText(String.valueOf(NoOfQrCodes));
        binding.no2dBarcodes.setText(String.valueOf(NoOfBarcodes2d));
        binding.no1dBarcodes.setText(String.valueOf(NoOfBarcodes1d));
    }
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this sheet, so the view model is kept and released with this fragment, not
        // shared with the activity.
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = BottomSheetHistoryInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        applyTint();
        binding.clearHistoryButton.setOnClickListener(new HistoryInfoClearClickListener(this));
        binding.clearLastEntriesButton.setOnClickListener(new HistoryInfoDeleteEntryClickListener(this));
        // Using the view lifecycle owner stops updates once the view is destroyed. If the LiveData
        // already holds a list, it is delivered when observation starts, so the counts fill in
        // without a separate load.
        historyViewModel.getHistoryEntries().observe(getViewLifecycleOwner(), new FunctionObserver(new HistoryInfoListCallback(this)));
    }
}
