/*
 * Checks the camera scanner by pointing a system property at a PNG built by
 * BarcodeScannerTest.picture, so the frames the scanner sees come from that file.
 * openScannerFromHome clears history, grants the camera permission, and opens the scanner from
 * home. Tests then swap the filmed picture and advance the looper clock with idle(millis). The
 * property is cleared after each test so the next one starts without a picture.
 */
package com.beltalia.michael.qrtools.ui.views

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.barcode.Barcode
import app.barcode.HistoryEntry
import app.repository.HistoryRepository
import com.beltalia.michael.qrtools.MainActivity
import com.beltalia.michael.qrtools.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scanner.BarcodeScannerTest
import viewmodels.PremiumViewModel
import java.io.File
import java.time.Duration

/** The camera films a picture file; what it sees reaches the history and the right screen. */
@RunWith(RobolectricTestRunner::class)
class ScannerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val history = HistoryRepository(app)
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    private fun film(bitmap: Bitmap) {
        val file = File.createTempFile("frame", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The system property names the file; replacing it mid-test changes what the camera sees
        // from then on.
        System.setProperty(ProcessCameraProvider.PICTURE_PROPERTY, file.path)
    }

    /**
     * idleFor advances the looper clock by millis and runs the delayed work that falls due; with
     * 0, only tasks already due run.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun openScannerFromHome() {
        // Cleared because the history database outlives a single test.
        history.clear()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_app_start", false).commit()
        // Granted before setup so the scanner already holds the camera permission when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        activity.findViewById<View>(R.id.scan_button).performClick()
        idle()
        assertEquals(R.id.barcodeScannerFragment, nav.currentDestination!!.id)
    }

    @After
    fun forgetPicture() {
        System.clearProperty(ProcessCameraProvider.PICTURE_PROPERTY)
    }

    @Test
    fun scannedCodeGoesToHistoryAndOpensItsSheet() {
        film(BarcodeScannerTest.picture())
        openScannerFromHome()
        // A full second of empty frames must neither navigate away nor write any history.
        idle(1000)
        assertEquals(R.id.barcodeScannerFragment, nav.currentDestination!!.id)
        assertEquals(0, history.getAll2().size)

        film(BarcodeScannerTest.picture("qrcode" to "WIFI:T:WPA;S:Home;P:secret;;"))
        idle(300)
        assertEquals(R.id.bottomSheetWifi, nav.currentDestination!!.id)
        val entry = history.getAll2().single() as HistoryEntry
        assertEquals("WIFI:T:WPA;S:Home;P:secret;;", entry.content)
        // The entry's scanType is compared as a raw number.
        assertEquals(100, entry.scanType)
    }

    @Test
    fun decoderOpensDetailsAndFastScanOnlyCountsEachCodeOnce() {
        val code = BarcodeScannerTest.picture("qrcode" to "https://example.org")
        film(BarcodeScannerTest.picture())
        openScannerFromHome()
        // Decoder mode is chosen while the empty picture is still filmed, so the code only appears
        // after the switch.
        activity.findViewById<View>(R.id.chip_decoder_mode).performClick()
        film(code)
        idle(300)
        assertEquals(R.id.barcodeDetailsFragment2, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(DetailsFragment.ViewOrigin.DECODER_SCANNER, args.getSerializable("view_origin"))
        assertEquals("https://example.org", (args.getSerializable("barcode") as Barcode).content)

        // The empty picture is set before returning, so the scanner sees nothing while premium and
        // fast-scan mode are being turned on.
        film(BarcodeScannerTest.picture())
        nav.popBackStack()
        // Premium is set on the activity-scoped view model before the fast-scan chip is clicked.
        ViewModelProvider(activity)[PremiumViewModel::class.java].setPremium(true)
        idle()
        activity.findViewById<View>(R.id.chip_fast_scan_mode).performClick()
        film(code)
        idle(1000)
        assertEquals(R.id.barcodeScannerFragment, nav.currentDestination!!.id)
        // There are two entries for the whole test: one from the decoder-mode scan and a single
        // one from fast scan, even though the code stays in view for a full second.
        assertEquals(listOf(101, 103), history.getAll2().map { (it as HistoryEntry).scanType }.sorted())
    }
}
