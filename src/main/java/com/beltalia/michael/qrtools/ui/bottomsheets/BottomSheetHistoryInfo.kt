/*
 * Summarises the saved scan history by format group and offers two deletions: clearing everything
 * after confirmation, or removing the last five entries at once. The sheet observes
 * HistoryViewModel.allEntries. Each non-null list is stored in historyEntries, and it drives the
 * three counters and the delete message. The click handlers read that same stored list, so they
 * depend on at least one list having arrived. The view model is owned by this fragment, not by the
 * activity.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import color.ColorRole
import com.google.android.material.snackbar.Snackbar
import com.beltalia.michael.qrtools.R
import databinding.HistoryInfoBinding
import dialog.AlertDialogBuilder
import model.HistoryEntry
import viewmodel.HistoryViewModel

class BottomSheetHistoryInfo : BaseBottomSheet() {

    private lateinit var binding: HistoryInfoBinding
    private lateinit var historyViewModel: HistoryViewModel

    /**
     * Holds the most recent list from the observer, and is assigned only there.
     */
    private lateinit var historyEntries: ArrayList<HistoryEntry>

    /**
     * All four cards share the SURFACE_1 colour, which is resolved once per call.
     */
    private fun applyBackgroundTint() {
        val surfaceTint = ColorRole.SURFACE_1.getColor(requireContext())
        binding.cardQrCodes.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.cardBarcodes.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.cardOtherCodes.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.cardDelete.backgroundTintList = ColorStateList.valueOf(surfaceTint)
    }

    /**
     * Any size other than 1 uses the plural string. For example, 3 entries gives the multiple
     * message filled with "3". The only caller passes a non-empty list, so the size here is at
     * least 1.
     */
    private fun showDeleteConfirmation() {
        val message = if (historyEntries.size != 1) {
            (getString(R.string.dialog_delete_history_message_multiple, historyEntries.size.toString()))
        } else {
            getString(R.string.dialog_delete_history_message, historyEntries.size.toString())
        }

        // The positive button routes to clearHistory. The negative button has no listener
        // attached.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_delete_history)
            .setMessage(message)
            .setPositiveButton(R.string.delete) { dialog, which -> clearHistory(dialog, which) }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    /**
     * The dialog and which arguments exist only to match the button callback and are unused. The
     * Snackbar is attached to snackbar_container in the activity rather than to this sheet, which
     * is dismissed just before it is shown.
     */
    private fun clearHistory(dialog: DialogInterface, which: Int) {
        historyViewModel.deleteAll()
        dismiss()
        Snackbar.make(
            requireActivity().findViewById(R.id.snackbar_container),
            getString(R.string.snackbar_history_cleared), Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * An empty list shows a toast instead of the confirmation dialog, so the dialog never reports
     * zero entries.
     */
    private fun onDeleteAllClicked(view: View) {
        if (historyEntries.isNotEmpty()) {
            showDeleteConfirmation()
        } else {
            Toast.makeText(context, R.string.history_is_empty, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks the view model to delete the last 5 entries, with no confirmation step. The toast is
     * shown without checking historyEntries.
     */
    private fun deleteEntry(view: View) {
        historyViewModel.deleteLastEntries(5)
        Toast.makeText(context, R.string.snackbar_history_entry_deleted, Toast.LENGTH_SHORT).show()
    }

    /**
     * Walks the stored list once and groups each entry by its format key into QR, barcode or
     * other.
     */
    private fun updateCounts() {
        var counterQR = 0
        var counterBC = 0
        var counterOT = 0

        for (entry in historyEntries) {
            // Entries are grouped by format key. For example, [qrcode, aztec, ean13, code39]
            // counts as QR 1, barcode 2, other 1. Any key not listed here, including an unknown
            // one, counts as barcode.
            when (entry.format) {
                "qrcode" -> counterQR++
                // other 2D formats
                "pdf417", "aztec", "datamatrix" -> counterOT++
                else -> counterBC++
            }
        }

        // Every counter is written, including zero.
        binding.textQrCodeCount.setText(counterQR.toString())
        binding.textBarcodeCount.setText(counterBC.toString())
        binding.textOtherCount.setText(counterOT.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so a new instance is created each time the sheet is created.
        historyViewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. The sheet's host adds the returned root
        // view.
        binding = HistoryInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyBackgroundTint()

        // Both handlers read historyEntries, so they rely on the observer having delivered a list
        // first.
        binding.buttonDeleteHistory.setOnClickListener { onDeleteAllClicked(it) }
        binding.buttonDeleteEntry.setOnClickListener { deleteEntry(it) }

        // Observe all history entries
        historyViewModel.allEntries.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                // The cast requires the emitted list to be an ArrayList. A null emission skips the
                // whole update and keeps the previous list and text.
                historyEntries = list as ArrayList<HistoryEntry>
                // Counts are recomputed for every list, including an empty one.
                updateCounts()
                // Uses the same singular or plural rule as showDeleteConfirmation. An empty
                // history gets the plural message with "0".
                if (historyEntries.size != 1) {
                    binding.textDeleteMessage.text = getString(
                        R.string.dialog_delete_history_message_multiple,
                        historyEntries.size.toString()
                    )
                } else {
                    binding.textDeleteMessage.text = getString(
                        R.string.dialog_delete_history_message,
                        historyEntries.size.toString()
                    )
                }
            }
        }
    }
}
