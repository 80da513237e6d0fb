/*
 * Lets the user pick one of thirteen barcode formats for the generator and then closes itself. The
 * GeneratorViewModel is taken from the host activity, so the key stored here can be read by any
 * other screen in that activity that uses the same view model. onCreate fetches the view model and
 * onCreateView inflates the binding. onViewCreated then tints every format button and wires each
 * click to a select method. Each select method passes a fixed lowercase key to pickFormat, which
 * stores the key and dismisses the sheet.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BarcodeFormatPickerBinding
import app.ui.listeners3.ExpandedBottomSheetFragment
import com.google.android.material.elevation.SurfaceColors
import viewmodel.GeneratorViewModel

class BottomSheetBarcodeFormatPicker : ExpandedBottomSheetFragment() {

    /**
     * Set in onCreateView. tintButtons and the click wiring read it from onViewCreated, which runs
     * after the view is inflated.
     */
    private lateinit var binding: BarcodeFormatPickerBinding
    /**
     * Activity-scoped instance, assigned in onCreate before any view callback can use it.
     */
    private lateinit var generatorViewModel: GeneratorViewModel

    /**
     * Resolves the SURFACE_2 colour once and applies it to all thirteen format buttons. A button
     * added to the layout but not listed here keeps its default tint.
     */
    private fun tintButtons() {
        val surfaceTint = SurfaceColors.SURFACE_2.getColor(requireContext())
        binding.barcodeFormatQrcode.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatDataMatrix.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatAztec.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatPdf417.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatEan8.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatEan13.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatUpca.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatUpce.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatCode39.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatCode93.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatCode128.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatItf.backgroundTintList = ColorStateList.valueOf(surfaceTint)
        binding.barcodeFormatCodabar.backgroundTintList = ColorStateList.valueOf(surfaceTint)
    }

    /**
     * Each select method ignores its View argument and sends one fixed key. The keys have the same
     * spelling as those BottomSheetHistoryInfo groups by, for example "qrcode" and "pdf417".
     */
    fun selectQrCode(view: View) { pickFormat("qrcode") }
    fun selectDataMatrix(view: View) { pickFormat("datamatrix") }
    fun selectCode128(view: View) { pickFormat("code128") }
    fun selectItf(view: View) { pickFormat("itf") }
    fun selectCodabar(view: View) { pickFormat("codabar") }
    fun selectAztec(view: View) { pickFormat("aztec") }
    fun selectPdf417(view: View) { pickFormat("pdf417") }
    fun selectEan8(view: View) { pickFormat("ean8") }
    fun selectEan13(view: View) { pickFormat("ean13") }
    fun selectUpca(view: View) { pickFormat("upca") }
    fun selectUpce(view: View) { pickFormat("upce") }
    fun selectCode39(view: View) { pickFormat("code39") }
    fun selectCode93(view: View) { pickFormat("code93") }

    /**
     * The key is written before dismiss. Every pick therefore reaches the shared view model, and
     * no pick leaves the sheet open.
     */
    private fun pickFormat(format: String) {
        generatorViewModel.setBarcodeFormat(format)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed on requireActivity() rather than this fragment, so the instance and the chosen
        // format persist after the sheet is dismissed.
        generatorViewModel = ViewModelProvider(requireActivity())[GeneratorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BarcodeFormatPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the binding is already initialized here. Each of the
        // thirteen buttons gets exactly one listener.
        tintButtons()

        binding.barcodeFormatQrcode.setOnClickListener { selectQrCode(it) }
        binding.barcodeFormatDataMatrix.setOnClickListener { selectDataMatrix(it) }
        binding.barcodeFormatAztec.setOnClickListener { selectAztec(it) }
        binding.barcodeFormatPdf417.setOnClickListener { selectPdf417(it) }
        binding.barcodeFormatEan8.setOnClickListener { selectEan8(it) }
        binding.barcodeFormatEan13.setOnClickListener { selectEan13(it) }
        binding.barcodeFormatUpca.setOnClickListener { selectUpca(it) }
        binding.barcodeFormatUpce.setOnClickListener { selectUpce(it) }
        binding.barcodeFormatCode39.setOnClickListener { selectCode39(it) }
        binding.barcodeFormatCode93.setOnClickListener { selectCode93(it) }
        binding.barcodeFormatCode128.setOnClickListener { selectCode128(it) }
        binding.barcodeFormatItf.setOnClickListener { selectItf(it) }
        binding.barcodeFormatCodabar.setOnClickListener { selectCodabar(it) }
    }
}
