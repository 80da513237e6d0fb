package com.beltalia.michael.qrtools.ui.bottomsheets

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import color.ColorRole
import databinding.BarcodeFormatPickerBinding
import viewmodel.GeneratorViewModel

/**
 * Bottom sheet offering thirteen barcode formats; a tap stores that format's lowercase key in the
 * shared GeneratorViewModel and closes the sheet.
 */
class BottomSheetBarcodeFormatPicker : BaseBottomSheet() {

    private lateinit var binding: BarcodeFormatPickerBinding
    private lateinit var generatorViewModel: GeneratorViewModel

    /**
     * Every format button gets the same SURFACE_2 tint; a button added to the layout needs a line
     * here as well as a listener in onViewCreated.
     */
    private fun tintButtons() {
        val surfaceTint = ColorRole.SURFACE_2.getColor(requireContext())
        binding.qrCode.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.dataMatrix.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.aztec.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.pdf417.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.ean8.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.ean13.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.upcA.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.upcE.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.code39.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.code93.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.code128.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.itf.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.codabar.backgroundTintList = ColorStateList.valueOf(surfaceTint)
    }

    /**
     * Each handler only maps its button to the key passed to setBarcodeFormat; the view argument
     * is not read.
     */
    private fun selectQrCode(view: View) { pickFormat("qrcode") }
    private fun selectDataMatrix(view: View) { pickFormat("datamatrix") }
    private fun selectCode128(view: View) { pickFormat("code128") }
    private fun selectItf(view: View) { pickFormat("itf") }
    private fun selectCodabar(view: View) { pickFormat("codabar") }
    private fun selectAztec(view: View) { pickFormat("aztec") }
    private fun selectPdf417(view: View) { pickFormat("pdf417") }
    private fun selectEan8(view: View) { pickFormat("ean8") }
    private fun selectEan13(view: View) { pickFormat("ean13") }
    private fun selectUpca(view: View) { pickFormat("upca") }
    private fun selectUpce(view: View) { pickFormat("upce") }
    private fun selectCode39(view: View) { pickFormat("code39") }
    private fun selectCode93(view: View) { pickFormat("code93") }

    /**
     * The format is stored before dismiss, so the choice is already in the view model when the
     * sheet closes.
     */
    private fun pickFormat(format: String) {
        generatorViewModel.setBarcodeFormat(format)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the screen that opened the sheet sees the same
        // GeneratorViewModel and the picked format; a sheet-scoped provider would give it a
        // private copy.
        generatorViewModel = ViewModelProvider(requireActivity())[GeneratorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BarcodeFormatPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs here rather than in onCreate because binding exists only after onCreateView.
        tintButtons()

        binding.qrCode.setOnClickListener { selectQrCode(it) }
        binding.dataMatrix.setOnClickListener { selectDataMatrix(it) }
        binding.aztec.setOnClickListener { selectAztec(it) }
        binding.pdf417.setOnClickListener { selectPdf417(it) }
        binding.ean8.setOnClickListener { selectEan8(it) }
        binding.ean13.setOnClickListener { selectEan13(it) }
        binding.upcA.setOnClickListener { selectUpca(it) }
        binding.upcE.setOnClickListener { selectUpce(it) }
        binding.code39.setOnClickListener { selectCode39(it) }
        binding.code93.setOnClickListener { selectCode93(it) }
        binding.code128.setOnClickListener { selectCode128(it) }
        binding.itf.setOnClickListener { selectItf(it) }
        binding.codabar.setOnClickListener { selectCodabar(it) }
    }
}
