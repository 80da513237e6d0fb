/*
 * Lets the user export a single barcode as an image file. onCreate resolves the barcode and
 * optional styling from the fragment arguments, and onViewCreated attaches listeners, fills in the
 * labels and draws a preview. The companion functions take the sheet as a parameter and change its
 * private state: resolution, format, fileName and the color pickers. The slider, the radio group
 * and the save intent all read that shared state, so it has to be set before the system document
 * picker opens. onSaveResult handles the picker's result by rendering the barcode again and
 * writing it to the returned URI.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.barcode.Barcode
import app.barcode.BarcodeStyling
import app.ui.binding.BottomSheetExportBarcodeBinding
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.beltalia.michael.qrtools.R
import drawing.BarcodeRenderer
import app.export.GarriRelHelper
import java.io.FileOutputStream
import java.io.IOException
import androidx.navigation.fragment.findNavController
import navigation.navigateIfExists
import app.ui.listeners3.ExpandedBottomSheetFragment
import app.ui.listeners3.ExportBarcodeBackgroundColorClickListener
import app.ui.listeners3.ExportBarcodeCheckedChangeListener
import app.ui.listeners3.ExportBarcodeClickListener
import app.ui.listeners3.ExportBarcodeResultCallback
import app.ui.listeners3.ExportBarcodeSaveClickListener
import app.ui.listeners3.ExportBarcodeSliderListener
import app.util.HapticHelper
import app.util.SurfaceColorProvider
import viewmodels.PremiumViewModel
import viewmodel.StorageViewModel

class ExportBarcodeBottomSheet : ExpandedBottomSheetFragment() {

    /**
     * Set in onCreateView; any access before that throws.
     */
    private lateinit var binding: BottomSheetExportBarcodeBinding
    private lateinit var viewModel: PremiumViewModel
    private lateinit var storageViewModel: StorageViewModel
    /**
     * Assigned only when arguments are present, so the sheet must be opened with arguments before
     * onViewCreated reads it.
     */
    private lateinit var exportBarcode: Barcode
    private lateinit var barcodeStyling: BarcodeStyling
    /**
     * The edge length in pixels for both the preview and the saved image; 1000 equals slider step
     * 4 in applyResolution.
     */
    private var resolution: Int = 1000
    /**
     * Serves as the file extension and as the MIME subtype in startSaveDocument, for example
     * "image/png".
     */
    private var format: String = "png"

    /**
     * The base name without its extension, null until updateFileName runs.
     */
    private var fileName: String? = null
    /**
     * Decides whether styled colors are used, both in the preview and in the saved bitmap.
     */
    private var applyStyling = false

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, ahead of its creation as the AndroidX Activity Result API requires.
     */
    private val saveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ExportBarcodeResultCallback(this)::onActivityResult
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Scoped to the activity, so these ViewModels are shared with other fragments of the same
        // activity.
        storageViewModel = ViewModelProvider(activity)[StorageViewModel::class.java]
        viewModel = ViewModelProvider(activity)[PremiumViewModel::class.java]

        if (arguments != null) {
            // -1 is the sentinel for no stored id.
            val barcodeId = requireArguments().getLong("barcode_id", -1L)

            // For example, barcode_id 42 loads the barcode from storage, while an absent id uses
            // the serialized "barcode" argument.
            val barcode: Barcode = when (barcodeId) {
                -1L -> requireArguments().getSerializable("barcode") as Barcode
                else -> storageViewModel.getBarcode(barcodeId)
            }

            exportBarcode = barcode

            applyStyling = requireArguments().getBoolean("apply_barcode_styling", false)

            // A true flag with no "barcode_styling" argument still falls back to a default
            // BarcodeStyling.
            barcodeStyling = if (applyStyling) {
                requireArguments().getSerializable("barcode_styling") as BarcodeStyling?
                    ?: BarcodeStyling()
            } else {
                BarcodeStyling()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetExportBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyTintColors()
        binding.colorTypeCodeContainer.setOnClickListener(ExportBarcodeClickListener(this))
        binding.colorTypeBackgroundContainer.setOnClickListener(ExportBarcodeBackgroundColorClickListener(this))
        binding.seekbarSize.addOnChangeListener(ExportBarcodeSliderListener(this))
        binding.radioGroupFileFormat.setOnCheckedChangeListener(ExportBarcodeCheckedChangeListener(this))
        binding.exportButton.setOnClickListener(ExportBarcodeSaveClickListener(this))
        // Only QR codes change the title; other formats keep the title from the layout.
        if (exportBarcode.isQrCode) binding.title.setText(R.string.export_qrcode)
        // Must run before any format change or save, since applyFormat and startSaveDocument read
        // fileName.
        updateFileName()
        bindBarcodeInfo()
        renderPreview(applyStyling)
    }

    private fun applyTintColors() {
        // surface1 tints the outer containers and surface4 tints the controls inside them.
        val surface1Color = SurfaceColorProvider(requireContext()).getSurface1Color()
        val surface4Color = SurfaceColorProvider(requireContext()).getSurface4Color()
        binding.previewContainer.backgroundTintList =
            ColorStateList.valueOf(surface1Color)
        binding.imageSize.backgroundTintList =
            ColorStateList.valueOf(surface4Color)
        binding.sizeContainer.backgroundTintList =
            ColorStateList.valueOf(surface1Color)
        binding.seekbarSize.backgroundTintList =
            ColorStateList.valueOf(surface4Color)
        binding.fileFormatContainer.backgroundTintList =
            ColorStateList.valueOf(surface1Color)
        binding.filename.backgroundTintList =
            ColorStateList.valueOf(surface4Color)

    }

    private fun renderPreview(useStyledColors: Boolean) {
        binding.barcodeImage.setImageBitmap(
            BarcodeRenderer.render(
                context = requireContext(),
                barcode = exportBarcode,
                styling = barcodeStyling,
                useStyledColors = useStyledColors,
                sizePx = resolution
            )
        )
    }

    private fun updateFileName() {
        // An empty name becomes "<format>_<current millis>" so the suggested file still has a
        // distinct name.
        fileName = exportBarcode.name.ifEmpty {
            "${exportBarcode.format}_${System.currentTimeMillis()}"
        }
        // For example, the name "myCode" with format png shows "myCode.png".
        binding.filename.setText("$fileName.$format")
    }

    /**
     * Renders a fresh bitmap at the current resolution and styling instead of reusing the preview
     * image.
     */
    private fun saveBitmapTo(uri: Uri) {
        val bitmap = BarcodeRenderer.render(
            context = requireContext(),
            barcode = exportBarcode,
            styling = barcodeStyling,
            useStyledColors = applyStyling,
            sizePx = resolution
        )
        // On failure the toast appears and the sheet stays open so the user can retry.
        if (bitmap == null) {
            Toast.makeText(requireContext(), R.string.error_export_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // A null output stream takes the run branch. Quality 100 matters only for JPEG, because
        // PNG compression ignores it.
        try {
            (requireContext().contentResolver.openOutputStream(uri) as FileOutputStream?)?.let { outputStream ->
                if (format == "png") {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
                outputStream.close()
            } ?: run {
                Toast.makeText(requireContext(), R.string.error_export_failed, Toast.LENGTH_SHORT).show()
                return
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), R.string.error_export_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // The snackbar is attached to a view in the activity, so it stays visible after this sheet
        // is dismissed.
        Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), R.string.message_barcode_exported, Snackbar.LENGTH_SHORT).show()
        dismiss()
    }

    /**
     * colorType tells the picker which color to edit, and it starts from the barcode's current
     * color config.
     */
    private fun openColorPicker(colorType: ColorPickerBottomSheet.ColorTarget) {
        val bundle = Bundle()
        bundle.putBoolean("show_color_type_selector", true)
        bundle.putSerializable("color_config", exportBarcode.toColorConfig())
        bundle.putSerializable("color_type", colorType)

        findNavController().navigateIfExists(R.id.action_global_colorPickerBottomSheet, bundle)
    }

    private fun bindBarcodeInfo() {
        GarriRelHelper.companion.setFormatLabel(
            requireContext(),
            binding.barcodeFormatChip,
            exportBarcode.format
        )
        GarriRelHelper.companion.applyTypeChip(
            requireContext(),
            binding.barcodeTypeChip,
            exportBarcode.type
        )

        // An empty contentPreview falls back to the raw content.
        binding.contentPreview.text = exportBarcode.contentPreview.ifEmpty {
            exportBarcode.content
        }
    }

    companion object {
        /** A cancelled picker or a result without a URI saves nothing. */
        @JvmStatic
        fun onSaveResult(sheet: ExportBarcodeBottomSheet, result: ActivityResult) {
            // Only RESULT_OK with a non-null data URI leads to a save.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    sheet.saveBitmapTo(uri)
                }
            }
        }

        @JvmStatic
        fun pickForegroundColor(sheet: ExportBarcodeBottomSheet, view: View) = sheet.openColorPicker(ColorPickerBottomSheet.ColorTarget.BARCODE_FOREGROUND)

        @JvmStatic
        fun pickBackgroundColor(sheet: ExportBarcodeBottomSheet, view: View) = sheet.openColorPicker(ColorPickerBottomSheet.ColorTarget.BARCODE_BACKGROUND)

        @JvmStatic
        fun applyResolution(sheet: ExportBarcodeBottomSheet, slider: Slider, value: Float, fromUser: Boolean) {
            // The haptic tick fires only for user drags, not for programmatic value changes.
            if (fromUser) HapticHelper.instance.performHapticTick(sheet.requireContext(), slider)
            // The slider value is a step index from 0 to 7 mapped to a pixel size. For example,
            // 5.0 gives res_1500 and 1500 px, and any other index throws IllegalStateException.
            val (label, resolution) = when (value.toInt()) {
                0 -> sheet.getString(R.string.res_100) to 100
                1 -> sheet.getString(R.string.res_250) to 250
                2 -> sheet.getString(R.string.res_500) to 500
                3 -> sheet.getString(R.string.res_750) to 750
                4 -> sheet.getString(R.string.res_1000) to 1000
                5 -> sheet.getString(R.string.res_1500) to 1500
                6 -> sheet.getString(R.string.res_2000) to 2000
                7 -> sheet.getString(R.string.res_4000) to 4000
                else -> error("Unexpected value: ${value.toInt()}")
            }
            // Stores the size used by the next render and updates the label next to the slider.
            sheet.resolution = resolution
            sheet.binding.imageSize.text = label
            
        }

        @JvmStatic
        fun applyFormat(sheet: ExportBarcodeBottomSheet, group: RadioGroup, checkedId: Int) {
            HapticHelper.instance.performHapticTick(sheet.requireContext(), group)
            // Any checked id other than radio_png selects jpeg.
            sheet.format = if (checkedId == R.id.radio_png) "png" else "jpeg"
            // Rebuilds the shown name from the stored base name, for example "myCode.jpeg".
            sheet.binding.filename.setText("${sheet.fileName}.${sheet.format}")
        }

        @JvmStatic
        fun startSaveDocument(sheet: ExportBarcodeBottomSheet, view: View) {
            // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream. The
            // suggested title is the base name, and the MIME type follows the chosen format.
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/${sheet.format}"
                putExtra(Intent.EXTRA_TITLE, sheet.fileName)
            }
            // The result goes to the callback registered with saveLauncher.
            sheet.saveLauncher.launch(intent)
        }
    }
}
