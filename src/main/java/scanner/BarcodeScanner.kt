package scanner

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageProxy
import app.barcode.Barcode
import barcode.BarcodeResult
import com.google.mlkit.common.MlKitException
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

/**
 * Reads every barcode in a picture with ZXing and reports them to its listener on the main
 * thread: camera frames (scanImage), picked images (scan) and rendered codes (scan with the
 * Barcode they were rendered from). A picture without a code reports an empty list. After stop()
 * nothing more is reported.
 */
class BarcodeScanner(context: Context?, private val listener: BarcodeScanListener) {

    interface BarcodeScanListener {
        fun onBarcodeListChanged(barcodes: List<BarcodeResult?>?, lastBarcode: Barcode?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var stopped = false

    fun scan(bitmap: Bitmap, barcode: Barcode? = null) {
        val results = decode(bitmap)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report(results, barcode)
        } else {
            mainHandler.post { report(results, barcode) }
        }
    }

    /** Reads one camera frame and closes it; a frame without a picture throws. */
    @Throws(MlKitException::class)
    fun scanImage(image: ImageProxy) {
        try {
            val bitmap = image.toBitmap()
                ?: throw MlKitException("The camera frame holds no picture", MlKitException.UNKNOWN)
            scan(bitmap)
        } finally {
            image.close()
        }
    }

    fun stop() {
        stopped = true
    }

    private fun report(results: List<BarcodeResult?>, barcode: Barcode?) {
        if (!stopped) listener.onBarcodeListChanged(results, barcode)
    }

    companion object {
        private val hints = mapOf(DecodeHintType.TRY_HARDER to true)

        /** Every code ZXing finds in the bitmap, in the order found. */
        fun decode(bitmap: Bitmap): List<BarcodeResult?> {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
            return try {
                GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(image, hints)
                    .map { BarcodeResult.fromZxing(it) }
            } catch (e: NotFoundException) {
                emptyList()
            }
        }
    }
}
