/*
 * Tests BarcodeScanner through its static decode and through a listener-driven instance. picture()
 * draws rendered codes onto a white canvas, and decode must find each of them. scan() run off the
 * main thread must report only once the main looper runs, and nothing after stop().
 */
package scanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import app.barcode.Barcode
import barcode.BarcodeResult
import drawing.BarcodeRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerTest {

    companion object {
        /** A white picture with each code drawn side by side, 400 pixels wide each. */
        fun picture(vararg codes: Pair<String, String>): Bitmap {
            val context = RuntimeEnvironment.getApplication()
            // Each code gets a 440-pixel slot (400 for the code, 40 of gap) after a 40-pixel left
            // margin. Two codes give a 920 by 480 picture with the second code at x = 480; no
            // codes still give a 480-wide blank.
            val picture = Bitmap.createBitmap(440 * maxOf(codes.size, 1) + 40, 480, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(picture)
            canvas.drawColor(Color.WHITE)
            codes.forEachIndexed { i, (format, content) ->
                val barcode = Barcode().apply { this.format = format; this.content = content }
                val code = BarcodeRenderer.renderBitmap(context, barcode, null, false, 400)
                canvas.drawBitmap(code, 40f + 440f * i, 40f, null)
            }
            return picture
        }
    }

    /**
     * The list the listener last received; null means no report has arrived.
     */
    private var reported: List<BarcodeResult?>? = null

    private val scanner = BarcodeScanner(RuntimeEnvironment.getApplication(), object : BarcodeScanner.BarcodeScanListener {
        override fun onBarcodeListChanged(barcodes: List<BarcodeResult?>?, lastBarcode: Barcode?) {
            reported = barcodes
        }
    })

    @Test
    fun findsEveryCodeInAPictureAndReportsOnTheMainThread() {
        val found = BarcodeScanner.decode(picture("qrcode" to "https://example.org", "ean13" to "4006381333931"))
        assertEquals(setOf("https://example.org", "4006381333931"), found.map { it!!.rawValue }.toSet())
        assertEquals(setOf(BarcodeResult.FORMAT_QR_CODE, BarcodeResult.FORMAT_EAN_13), found.map { it!!.format }.toSet())
        // A blank picture yields an empty list rather than null.
        assertEquals(emptyList<BarcodeResult?>(), BarcodeScanner.decode(picture()))

        // Rendered codes are decoded on an IO thread; the listener still hears on the main thread.
        val worker = Thread { scanner.scan(picture("qrcode" to "WIFI:T:WPA;S:Home;P:secret;;")) }
        worker.start()
        // After join the scan has run, yet nothing is reported until the main looper is idled, so
        // the report is expected to be posted rather than made in place.
        worker.join()
        assertNull(reported)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BarcodeResult.TYPE_WIFI, reported!!.single()!!.valueType)

        // Reset so that any report from the stopped scanner would show.
        reported = null
        scanner.stop()
        scanner.scan(picture("qrcode" to "after stop"))
        assertNull(reported)
    }
}
