/*
 * Shows how many barcodes are stored, split by format, and lets the user delete them all or export
 * them as a CSV file. The activity-scoped BarcodeViewModel feeds its barcode list through an
 * observer into storedBarcodes, which the counts, the delete check and the export all read. Export
 * runs in three steps: launchExportPicker asks the user for a target document, handleExportResult
 * receives the chosen Uri, and writeCsv writes the rows to it. After a delete or a successful
 * export, a snackbar appears and the sheet dismisses itself. The viewmodel is set in onCreate and
 * the binding in onCreateView, so both exist before onViewCreated uses them.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.beltalia.michael.qrtools.R
import csv.CsvConverter
import databinding.BottomSheetStorageInfoBinding
import model.BarcodeData
import viewmodel.BarcodeViewModel
import java.io.IOException
import java.util.Arrays

class BottomSheetStorageInfo : BaseBottomSheet() {

    /**
     * Holds a copy of the latest emitted list and stays empty until the first emission.
     */
    private var storedBarcodes: ArrayList<BarcodeData> = ArrayList()
    private lateinit var binding: BottomSheetStorageInfoBinding
    private lateinit var barcodeViewModel: BarcodeViewModel

    /**
     * Registered while the fragment is being constructed, so the launcher exists before the
     * fragment starts. Every result goes to handleExportResult.
     */
    private val exportLauncher = registerForActivityResult(
        f.i_2()
    ) { result -> handleExportResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the sheet shares the viewmodel instance that the host
        // activity holds.
        barcodeViewModel = ViewModelProvider(requireActivity())[BarcodeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BottomSheetStorageInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTints()

        binding.buttonDelete.setOnClickListener(::handleDeleteClick)

        binding.buttonExport.setOnClickListener(::handleExportClick)

        // Bound to the view's lifecycle, so updates stop once the sheet's view is destroyed. A
        // null emission is ignored, which keeps the previous list.
        barcodeViewModel.getAllBarcodes().observe(viewLifecycleOwner) { barcodes ->
            if (barcodes != null) {
                storedBarcodes = ArrayList(barcodes)

                updateCounts(storedBarcodes)

                if (storedBarcodes.isNotEmpty()) updateCounts(storedBarcodes)

                // Only a size of exactly 1 uses the singular string. For example, 0 or 3 barcodes
                // both use the multiple-barcodes string.
                if (storedBarcodes.size != 1) binding.textStoredBarcodes.text =
                    getString(R.string.ph_number_of_stored_barcodes_multiple, storedBarcodes.size.toString())
                else binding.textStoredBarcodes.text =
                    getString(R.string.ph_number_of_stored_barcodes, storedBarcodes.size.toString())
            }
        }

    }

    private fun applyTints() {
        val surface1 = o4.b_2.SURFACE_1.d(requireContext())
        binding.countsContainer.backgroundTintList  = ColorStateList.valueOf(surface1)
        binding.exportContainer.backgroundTintList  = ColorStateList.valueOf(surface1)
        binding.deleteContainer.backgroundTintList = ColorStateList.valueOf(surface1)
    }

    private fun handleDeleteClick(view: View) {
        // With no barcodes stored, only a toast appears and no dialog opens.
        if (storedBarcodes.isNotEmpty()) showDeleteDialog()
        else Toast.makeText(requireContext(), R.string.no_barcodes_stored, Toast.LENGTH_SHORT).show()
    }

    private fun showDeleteDialog() {
        m4.b_2(requireContext())
            .L(R.string.dialog_delete_database)
            .B(R.string.dialog_delete_database_message)
            .H(R.string.delete, ::deleteAllBarcodes)
            .E(R.string.dialog_button_cancel, null)
            .t()
    }

    /**
     * Has the DialogInterface click-listener signature, so it can be passed as a method reference.
     * The snackbar is anchored to a view in the activity, which stays after this sheet is
     * dismissed.
     */
    private fun deleteAllBarcodes(dialogInterface: DialogInterface, i: Int) {
        barcodeViewModel.deleteAllBarcodes()
        dismiss()
        Snackbar.make(
            requireActivity().findViewById<View>(R.id.snackbar_container),
            getString(R.string.snackbar_database_deleted),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    private fun handleExportClick(view: View) {
        launchExportPicker()
    }

    private fun launchExportPicker() {
        val currentTime = System.currentTimeMillis()
        // The millisecond timestamp makes each suggested name differ, and the user can still edit
        // it in the picker.
        val filename = "codora_export_$currentTime"
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/csv"
        intent.putExtra(Intent.EXTRA_TITLE, filename)
        exportLauncher.a(intent)
    }

    /**
     * Writing happens only for RESULT_OK with a non-null data Uri. Any other result does nothing
     * and leaves the sheet open.
     */
    private fun handleExportResult(result: e.a_2) =
        if (result.b() == Activity.RESULT_OK) {
            val intent = result.a()
            intent?.data?.also { uri ->
                uri.let { writeCsv(it) }
            }
        } else Unit

    private fun writeCsv(uri: Uri) {
        val csvData = CsvConverter.toRows(storedBarcodes)
        var csvString = StringBuilder()
        // If building the rows fails, the error is logged and the method returns before the
        // document is opened.
        try {
            for (line in csvData) {
                // For a row {"a", "b"} this gives "\"a\",\"b\"", with each field quoted.
                val t = line.joinToString(",") { csvField(it.toString()) }
                csvString.append(t)
                csvString.append(System.lineSeparator())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // A null stream ends the method quietly, with no snackbar and no dismiss. The use
            // block closes the stream even if the write throws.
            val outputStream = requireActivity().contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                outputStream.use { it.write(csvString.toString().toByteArray()) }
            } else return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // Reached only after the bytes were written without an IOException.
        Snackbar.make(
            requireActivity().findViewById<View>(R.id.snackbar_container),
            R.string.snackbar_csv_export_success,
            Snackbar.LENGTH_SHORT
        ).show()
        dismiss()
    }

    /**
     * Doubles any inner quotes, so He said "hi" becomes "He said ""hi""".
     */
    private fun csvField(value: String): String = "\"" + value.replace("\"", "\"\"") + "\""

    /**
     * Groups datamatrix, pdf417 and aztec together as two-dimensional codes. Any format other than
     * these and qrcode counts as other.
     */
    private fun updateCounts(storedBarcodes: ArrayList<BarcodeData>) {
        var qrCodeCount = 0
        var matrixCodeCount = 0
        var others = 0
        for (barcode in storedBarcodes) {
            // Barcodes without a stored format are counted as QR codes
            if (barcode.format != null) {
                when (barcode.format) {
                    "qrcode" -> qrCodeCount++
                    "datamatrix", "pdf417", "aztec" -> matrixCodeCount++
                    else -> others++
                }
            } else qrCodeCount++
        }
        // A count of zero leaves that label's existing text unchanged.
        if (qrCodeCount > 0) binding.textQrCodeCount.text = qrCodeCount.toString()
        if (matrixCodeCount > 0) binding.textTwoDimensionalCount.text = matrixCodeCount.toString()
        if (others > 0) binding.textOtherCount.text = others.toString()
    }

}
