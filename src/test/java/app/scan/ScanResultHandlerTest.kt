/*
 * Drives ScanResultHandler on a real MainActivity and checks where each scanned content leads. For
 * sheet types it checks the navigation destination and its arguments. For links and mail it checks
 * the started intent, and for each sheet button the intent that button starts. Main-looper work
 * runs only when a test idles the looper, so every step that navigates or clicks is followed by an
 * idle.
 */
package app.scan

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.barcode.Barcode
import app.settings.AppSettings
import barcode.BarcodeResult
import com.beltalia.michael.qrtools.MainActivity
import com.beltalia.michael.qrtools.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each kind of scanned content reaches its sheet or its app. */
@RunWith(RobolectricTestRunner::class)
class ScanResultHandlerTest {
    /**
     * setup() takes the activity through its start-up, so the nav host fragment and its graph
     * exist before the handler is built.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val nav: NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private val handler = ScanResultHandler(activity, nav)

    private fun scan(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE) =
        BarcodeResult.fromZxing(Result(text, null, null, format))

    /** The sheet the result opened, with its arguments; back to the start afterwards. */
    private fun open(result: BarcodeResult): Pair<Int, android.os.Bundle?> {
        val start = nav.currentDestination!!.id
        handler.onBarcodeDetected(result)
        // Runs the pending main-looper work, so currentDestination shows where the scan led.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments
        // Pops back to the start destination while keeping it, and idles again. The next open call
        // then begins from the same place.
        nav.popBackStack(start, false)
        shadowOf(Looper.getMainLooper()).idle()
        return opened
    }

    @Test
    fun eachContentTypeOpensItsSheet() {
        val vcard = "BEGIN:VCARD\nVERSION:3.0\nFN:Ada Lovelace\nTEL:+441234567\nEND:VCARD"
        val (contact, contactArgs) = open(scan(vcard))
        assertEquals(R.id.bottomSheetContact, contact)
        // A vCard and a tel: number open the same contact sheet, and is_phone_type tells them
        // apart.
        assertEquals(false, contactArgs!!.getBoolean("is_phone_type"))
        val (phone, phoneArgs) = open(scan("tel:+441234567"))
        assertEquals(R.id.bottomSheetContact, phone)
        assertEquals(true, phoneArgs!!.getBoolean("is_phone_type"))
        assertEquals(R.id.bottomSheetWifi, open(scan("WIFI:T:WPA;S:Home;P:secret;;")).first)
        assertEquals(R.id.bottomSheetPlace, open(scan("geo:48.2082,16.3738")).first)
        assertEquals(R.id.bottomSheetSms, open(scan("SMSTO:+441234567:See you")).first)
        assertEquals(R.id.bottomSheetEvent,
            open(scan("BEGIN:VEVENT\nSUMMARY:Talk\nDTSTART:20250301T100000\nDTEND:20250301T110000\nEND:VEVENT")).first)
        val (product, productArgs) = open(scan("4006381333931", BarcodeFormat.EAN_13))
        assertEquals(R.id.bottomSheetProduct, product)
        // The product sheet receives the scanned Barcode itself as a serializable argument.
        assertEquals("4006381333931", (productArgs!!.getSerializable("scanned_barcode") as Barcode).content)
        assertEquals(R.id.bottomSheetText, open(scan("just some words")).first)
        // Plain text in a QR code and a CODE_128 label both fall back to the text sheet.
        assertEquals(R.id.bottomSheetText, open(scan("CODE-128 LABEL", BarcodeFormat.CODE_128)).first)

        // A stored code (a tap on home) is drawn, read back on an IO thread and dispatched the same way.
        handler.onItemClick(Barcode().apply { format = "qrcode"; content = "geo:48.2082,16.3738" }, null)
        // Polls for up to 100 rounds. Each round advances the main looper by 100 ms and sleeps 20
        // ms of real time, so work on the other thread can finish and post back. The loop ends
        // early once the place sheet shows.
        for (i in 0 until 100) {
            if (nav.currentDestination!!.id == R.id.bottomSheetPlace) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // This check comes after the loop, so a timeout fails here.
        assertEquals(R.id.bottomSheetPlace, nav.currentDestination!!.id)
    }

    @Test
    fun linksOpenTheBrowserUnlessConfirmationIsOnAndMailOpensTheMailApp() {
        val start = nav.currentDestination!!.id
        // With confirmation off, a link leaves the destination unchanged and starts an ACTION_VIEW
        // intent for the same address.
        assertEquals(start, open(scan("https://example.org/page")).first)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/page", browser.dataString)

        // The setter suspends, and runBlocking waits for it to finish before the next scan.
        runBlocking { AppSettings(activity).setShowConfirmation(true) }
        assertEquals(R.id.bottomSheetLink, open(scan("https://example.org/page")).first)

        // Mail still goes straight to its app while confirmation is on.
        assertEquals(start, open(scan("ada@example.org")).first)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:"))
    }

    /** Opens the sheet for the code, taps the button and returns the intent it started. */
    private fun tap(result: BarcodeResult, button: Int): Intent? {
        handler.onBarcodeDetected(result)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The last child fragment of the nav host is taken to be the sheet just opened, and its
        // button is clicked directly.
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A single pop leaves the sheet. nextStartedActivity then returns the intent from the
        // click, or null if the click started none.
        nav.popBackStack()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun sheetButtonsStartTheAppsTheyName() {
        val vcard = "BEGIN:VCARD\nVERSION:3.0\nFN:Ada Lovelace\nTEL:+441234567\nEMAIL:ada@example.org\nEND:VCARD"
        assertEquals("+441234567", tap(scan(vcard), R.id.call_phone_number_primary)!!.data!!.schemeSpecificPart)
        val contact = tap(scan(vcard), R.id.button_add_contact)!!
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.action)
        assertEquals("Ada Lovelace", contact.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("ada@example.org", tap(scan(vcard), R.id.send_email_primary)!!.data!!.schemeSpecificPart)
        val event = tap(scan("BEGIN:VEVENT\nSUMMARY:Talk\nDTSTART:20250301T100000\nEND:VEVENT"), R.id.button_save)!!
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertEquals("Talk", event.getStringExtra(CalendarContract.Events.TITLE))
        // The map link repeats the coordinates as its q parameter.
        assertEquals("geo:48.2082,16.3738?q=48.2082,16.3738", tap(scan("geo:48.2082,16.3738"), R.id.button_open_map)!!.dataString)
        val sms = tap(scan("SMSTO:+441234567:See you"), R.id.send_sms_button)!!
        assertEquals("smsto" to "+441234567", sms.data!!.scheme to sms.data!!.schemeSpecificPart)
        assertEquals("See you", sms.getStringExtra("sms_body"))
        val ean = scan("4006381333931", BarcodeFormat.EAN_13)
        assertEquals("4006381333931", tap(ean, R.id.action_search_web)!!.getStringExtra("query"))
        // The second product search builds a link whose query parameter ends with the scanned
        // code.
        assertTrue(tap(ean, R.id.action_search_eBay)!!.dataString!!.endsWith("_nkw=4006381333931"))
        assertEquals(Intent.ACTION_WEB_SEARCH, tap(scan("just some words"), R.id.web_search_button)!!.action)
        // Connecting starts no intent that is checked here. Instead the test checks that exactly
        // one network callback was registered with the connectivity service.
        tap(scan("WIFI:T:WPA;S:Home;P:secret123;;"), R.id.button_connect)
        assertEquals(1, shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size)
    }
}
