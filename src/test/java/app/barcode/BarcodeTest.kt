/*
 * Builds barcodes from zxing scan results and checks what Barcode derives from the scanned text.
 * It checks the format name and the content type, and after generateName it checks the display
 * name and the preview. Robolectric supplies the application context that generateName reads.
 */
package app.barcode

import barcode.BarcodeResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import drawing.BarcodeContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Scanned codes become barcodes with a format, a content type and a generated name and preview.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each scan passes through BarcodeResult.fromZxing with no raw bytes or result points, so only
     * the text and the format reach the Barcode.
     */
    private fun scanned(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE) =
        Barcode(BarcodeResult.fromZxing(Result(text, null, null, format)), 100)

    @Test
    fun scanResultsGetFormatTypeAndName() {
        val wifi = scanned(BarcodeContent.WifiConfig("Home", "secret", "WPA").build())
        assertEquals(listOf("qrcode", "wifi"), listOf(wifi.format, wifi.type))
        wifi.generateName(context, 0, "")
        assertEquals(listOf("Wi-Fi: Home", "Secured with WPA"), listOf(wifi.name, wifi.contentPreview))

        val event = scanned("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20240701T200000\nEND:VEVENT")
        assertEquals("calendar", event.type)
        event.generateName(context, 0, "")
        assertEquals("Event: Party", event.name)

        // The type is set by hand here, so the name and preview below come from the sms type
        // rather than from detection.
        val sms = scanned("SMSTO:+491701234567:Hi").apply { type = "sms" }
        sms.generateName(context, 0, "")
        assertEquals(listOf("SMS to +491701234567", "Hi"), listOf(sms.name, sms.contentPreview))

        // These cases read format and type without generateName, so both come from the scan alone.
        val product = scanned("4006381333931", BarcodeFormat.EAN_13)
        assertEquals(listOf("ean13", "product"), listOf(product.format, product.type))
        assertEquals("link", scanned("https://example.com").type)
        assertEquals("app", scanned("https://play.google.com/store/apps/details?id=a.b").type)
    }
}
