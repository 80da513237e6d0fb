package app.scan

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberUtils
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.preference.PreferenceManager
import app.barcode.Barcode
import app.settings.AppSettings
import app.util.HapticHelper
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.views.DetailsFragment
import drawing.BarcodeContent
import drawing.BarcodeRenderer
import barcode.BarcodeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scanner.BarcodeScanner
import androidx.navigation.NavController

class ScanResultHandler(private val context: Context, private val navController: NavController) :
    BarcodeScanner.BarcodeScanListener {
    /**
     * The scanner is given this handler as its listener, so its results come back through
     * onBarcodeListChanged.
     */
    private val scanner: BarcodeScanner = BarcodeScanner(context, this)
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    private val settings = AppSettings(context)
    private var textOnly = true


    companion object {
        /**
         * Detects the type of content in the barcode.
         *
         * @param content The content of the barcode.
         * @return A string representing the type of content.
         */
        fun detectType(content: String): String {
            // The email and phone checks run in this order, and a string matching neither is
            // reported as "text".
            return if (Patterns.EMAIL_ADDRESS.matcher(content).matches()) {
                "email"
            } else if (PhoneNumberUtils.isGlobalPhoneNumber(content)) {
                "phone"
            } else {
                "text"
            }
        }

        /**
         * Renders the barcode bitmap and hands it to the scanner.
         *
         * @param view The view triggering the action.
         * @param handler The ScanResultHandler instance.
         * @param barcode The Barcode instance to render.
         */
        private fun prepareBitmap(view: View?, handler: ScanResultHandler, barcode: Barcode) {
            HapticHelper.instance.performHapticTick(handler.context, view)
            val scale = 2
            val bitmap: Bitmap? = BarcodeRenderer.render(
                handler.context,
                barcode,
                scale = scale
            )
            // Nothing is saved when rendering fails or the content is empty; the user sees the
            // no-barcode toast instead.
            if (bitmap == null || barcode.content.isEmpty()) {
                handler.showNoBarcodeError()
            } else {
                val scanner: BarcodeScanner = handler.scanner
                // The bitmap is written on the IO dispatcher to keep the disk work off the main
                // thread; the job is started and not awaited.
                CoroutineScope(Dispatchers.IO).launch(block = { scanner.scan(bitmap, null) })
            }
        }
    }

    /**
     * Handles the result of a barcode scan.
     *
     * @param originalBarcode The original Barcode object, or null.
     * @param scannedBarcode The scanned barcode, or null.
     */
    private fun dispatchResult(scannedBarcode: BarcodeResult?, originalBarcode: Barcode?) {
        // Prefers the caller's Barcode; when none is given, one is built from the raw scan result
        // so the later steps always have a non-null Barcode.
        val barcode = originalBarcode ?: Barcode(scannedBarcode, 100)
        val content = barcode.content
        val bundle = Bundle()

        // 1️⃣ Store full barcode
        bundle.putSerializable("scanned_barcode", barcode)
        // This entry may be null when the scan came in without an original, so receivers must
        // accept a null "original_barcode" while "scanned_barcode" is always set.
        bundle.putSerializable("original_barcode", originalBarcode)

        // 2️⃣ Keep raw string
        bundle.putString("barcode_content", content)

        /* ----------------------------------------------------
         *  QR CONTENT TYPES
         * ---------------------------------------------------- */
        if (barcode.isQrCode) {
            // Value type reported by the scanner
            val format = scannedBarcode?.valueType

            // If scannedBarcode is null, format is null, matches no branch and falls through to
            // openByType, which works from the content string alone.
            when (format) {
                8 ->
                    openLink(scannedBarcode, content, bundle)

                6 ->
                    openSms(scannedBarcode, content, bundle)

                10 ->
                    openGeoLocation(scannedBarcode, content, bundle)

                1 ->
                    openContact(scannedBarcode, content, bundle)

                4 ->
                    openPhone(scannedBarcode, content, bundle)

                11 ->
                    openCalendarEvent(scannedBarcode, content, bundle)

                9 ->
                    openWifi(scannedBarcode, content, bundle)

                else ->
                    openByType(scannedBarcode, barcode, content, bundle)
            }
            // QR codes never reach the product or decoder branches below; each of them ends in one
            // of the open handlers above.
            return
        }

        /* ----------------------------------------------------
         *  PRODUCT CODES
         * ---------------------------------------------------- */
        if (barcode.isProductFormat) {
            openProduct(scannedBarcode, content, bundle)
            return
        }

        /* ----------------------------------------------------
         *  EVERYTHING ELSE → TEXT / DECODER
         * ---------------------------------------------------- */
        openDecoderOrText(barcode, bundle)
    }

    private fun openDecoderOrText(barcode: Barcode, bundle: Bundle) {
        // The text sheet reuses the dispatch bundle, while the decoder path builds a fresh one, so
        // keys such as "barcode_content" are not passed to the details screen.
        if (textOnly) {
            openText(barcode.content, bundle)
        } else {
            openDecoderDetails(barcode)
        }
    }

    /**
     * Shows an error message if no applicable barcode is found.
     */
    private fun showNoBarcodeError() {
        Toast.makeText(context, R.string.error_no_applicable_barcode, Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the bottom sheet for contact information.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    private fun openContact(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {
        // When the text cannot be parsed as a contact, a short toast is shown and nothing is
        // navigated to.
        val contact = BarcodeContent.Contact().fromText(content)
        if (contact != null) {
            bundle.putSerializable("barcode_content_contact", contact)
            // The contact sheet serves both contacts and phone numbers; this flag tells it which
            // one it received.
            bundle.putBoolean("is_phone_type", false) // 👈 TELL FRAGMENT

            navController.navigate(R.id.action_global_bottomSheetContact, bundle)
        } else {
            Toast.makeText(context, "Error reading contact", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the bottom sheet for calendar event information.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    private fun openCalendarEvent(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {
        // Structured fields reported by the scanner take precedence; the raw text is parsed only
        // when those fields are absent.
        val calendarEvent = if (scannedBarcode?.calendarEvent != null) {
            BarcodeContent.CalendarEvent().fromResult(scannedBarcode)
        } else {
            BarcodeContent.CalendarEvent().fromText(content)
        }

        bundle.putSerializable("barcode_content_calendar_event", calendarEvent)
        navController.navigate(R.id.action_global_bottomSheetEvent, bundle)
    }

    /**
     * Opens the bottom sheet for a link.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    private fun openLink(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {

        // With confirmation on, the link sheet gets the bundle and opening the URL is left to it;
        // otherwise the browser opens at once.
        if (settings.isShowConfirmationEnabled()) {
            navController.navigate(R.id.action_global_bottomSheetLink, bundle)
        } else {
            val url = if (content.startsWith("http://") || content.startsWith("https://")) content else "http://$content"
            val useCustomTabs = preferences.getBoolean("pref_use_custom_tabs", false)
            BrowserHelper.openUrl(context, url, useCustomTabs)
        }
    }

    /**
     * Opens the bottom sheet for a phone number.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openPhone(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {

        val contact: BarcodeContent.Contact

        if (scannedBarcode?.phone != null) {
            contact = BarcodeContent.Contact()
                .withPhone(scannedBarcode.phone?.number!!)
        } else {
            contact = BarcodeContent.Contact().withPhone(content)
        }

        bundle.putSerializable("barcode_content_contact", contact)
        // Same sheet as openContact, flagged as a phone number so it can show the number-only
        // view.
        bundle.putBoolean("is_phone_type", true) // 👈 TELL FRAGMENT

        navController.navigate(R.id.action_global_bottomSheetContact, bundle)
    }

    /**
     * Opens the bottom sheet for a geo-location.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openGeoLocation(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {
        val geoLocation = if (scannedBarcode?.geoPoint != null) {
            BarcodeContent.GeoContent().fromResult(scannedBarcode)
        } else {
            BarcodeContent.GeoContent().fromText(content)
        }

        bundle.putSerializable("barcode_content_geo_location", geoLocation)
        navController.navigate(R.id.action_global_bottomSheetPlace, bundle)
    }

    /**
     * Opens the bottom sheet for product information.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openProduct(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {
        val barcodeMode = preferences.getBoolean("pref_product_show_info_direct_mode", false)

        // When direct mode is off, the product sheet receives the bundle instead of opening the
        // browser.
        if (barcodeMode) {
            val barcodeUrl = "https://www.barcodelookup.com/$content"
            val useCustomTabs = preferences.getBoolean("pref_use_custom_tabs", false)
            BrowserHelper.openUrl(context, barcodeUrl, useCustomTabs)
        } else {
            navController.navigate(R.id.action_global_bottomSheetProduct, bundle)
        }
    }

    /**
     * Opens the barcode details fragment.
     *
     * @param barcode The Barcode object to display.
     */
    private fun openDecoderDetails(barcode: Barcode) {
        val bundle = Bundle()
        // The details screen's arguments; the dispatch bundle is not reused here.
        bundle.putSerializable("view_origin", DetailsFragment.ViewOrigin.DECODER_SCANNER)
        bundle.putSerializable("barcode", barcode)
        bundle.putBoolean("decoder_mode", true)
        navController.navigate(R.id.barcodeDetailsFragment2, bundle)
    }

    /**
     * Opens the bottom sheet for an SMS message.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openSms(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {
        val smsMessage = if (scannedBarcode?.sms != null) {
            BarcodeContent.SmsMessage().fromResult(scannedBarcode)
        } else {
            BarcodeContent.SmsMessage().fromText(content)
        }

        bundle.putSerializable("barcode_content_sms", smsMessage)
        navController.navigate(R.id.action_global_bottomSheetSms, bundle)
    }

    /**
     * Opens the bottom sheet for text.
     *
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    private fun openText(content: String, bundle: Bundle) {
        navController.navigate(R.id.action_global_bottomSheetText, bundle)
    }

    /**
     * Opens the bottom sheet for Wi-Fi configuration.
     *
     * @param scannedBarcode The scanned barcode.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openWifi(scannedBarcode: BarcodeResult?, content: String, bundle: Bundle) {
        val wifiConfig = if (scannedBarcode?.wifi != null) {
            BarcodeContent.WifiConfig().fromResult(scannedBarcode)
        } else {
            BarcodeContent.WifiConfig().fromText(content)
        }

        bundle.putSerializable("barcode_content_wifi", wifiConfig)
        navController.navigate(R.id.action_global_bottomSheetWifi, bundle)
    }

    /**
     * Opens the appropriate bottom sheet based on the detected content type.
     *
     * @param scannedBarcode The scanned barcode.
     * @param barcodeContent The Barcode object whose type is set to the detected one.
     * @param content The content of the barcode.
     * @param bundle The Bundle containing the barcode information.
     */
    private fun openByType(
        scannedBarcode: BarcodeResult?,
        barcodeContent: Barcode,
        content: String,
        bundle: Bundle
    ) {
        try {
            // Email is checked before phone, so the first match wins; anything matching neither is
            // "text".
            val type = detectType(content)

            // The detected type is written onto the Barcode and the bundle entry is put again so
            // the receiving screen sees it.
            barcodeContent.type = type
            bundle.putSerializable("scanned_barcode", barcodeContent)
            when (type) {
                "phone" -> openPhone(scannedBarcode, content, bundle)
                "email" -> BrowserHelper.sendEmail(context, content)
                "vcard" -> openContact(scannedBarcode, content, bundle)
                else -> {
                    openDecoderOrText(barcodeContent, bundle)
                }
            }
        } catch (e: Exception) {
            // Any exception from detection or from the handlers above falls back to the text or
            // decoder path.
            openDecoderOrText(barcodeContent, bundle)
        }
    }

    fun onBarcodeDetected(barcode: BarcodeResult) {
        // Results arriving here always go to the text sheet and carry no original Barcode.
        textOnly = true
        dispatchResult(barcode, null)
    }

    override fun onBarcodeListChanged(scannedBarcode: List<BarcodeResult?>?, originalBarcode: Barcode?) {
        // A null list gets a generic error, while an empty list or a null first entry gets the
        // no-barcode error.
        if (scannedBarcode == null) {
            Toast.makeText(context, R.string.error_random, Toast.LENGTH_LONG).show()
            return
        }
        if (scannedBarcode.isEmpty() || scannedBarcode[0] == null) {
            showNoBarcodeError()
            return
        }
        // Only the first result is dispatched; any further barcodes in the list are ignored.
        dispatchResult(scannedBarcode[0], originalBarcode)
    }

    /**
     * Runnable that renders and hands over the barcode bitmap.
     */
    private class ProcessBitmapTask(
        private val view: View?,
        private val handler: ScanResultHandler,
        private val barcode: Barcode
    ) : Runnable {
        override fun run() {
            prepareBitmap(view, handler, barcode)
        }
    }

    /**
     * Handles the click event for an item.
     *
     * @param originalBarcode The Barcode object associated with the clicked item.
     * @param itemView The view of the clicked item.
     */
    fun onItemClick(originalBarcode: Barcode, itemView: View?) {
        HapticHelper.instance.performHapticTick(context, itemView)
        // The tap gives a haptic tick at once, and rendering runs 70 ms later on this thread's
        // looper; prepareBitmap ticks again when it runs.
        Handler().postDelayed(ProcessBitmapTask(itemView, this, originalBarcode), 70)
    }
}
