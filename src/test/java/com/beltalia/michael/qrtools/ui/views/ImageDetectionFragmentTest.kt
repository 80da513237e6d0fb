/*
 * Checks the image scanner screen by answering its picture request with a PNG built by
 * BarcodeScannerTest.picture. A picture without codes shows the empty state and saves nothing. A
 * picture with two codes lists both and saves both to history. Cropping through a real
 * UCropActivity leaves one code and adds one more history entry. answer pairs each button click
 * with the activity result it started, and listed lays out the RecyclerView so its rows can be
 * counted.
 */
package com.beltalia.michael.qrtools.ui.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.HistoryRepository
import com.beltalia.michael.qrtools.MainActivity
import com.beltalia.michael.qrtools.R
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scanner.BarcodeScannerTest
import java.io.File

/** A picked picture is decoded: every code is listed and kept in the history; cropping narrows it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaImages::class])
class ImageDetectionFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val history = HistoryRepository(app)
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun file(bitmap: Bitmap): Uri {
        // The PNG quality argument of 100 has no effect because PNG is lossless; the URI points to
        // this temporary file.
        val file = File.createTempFile("picture", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Answers the request the screen started with this result. */
    private fun answer(button: Int, result: (Intent) -> Intent) {
        activity.findViewById<View>(button).performClick()
        // The click must start an activity for result. The result is then delivered as RESULT_OK
        // with the intent built from that request.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result(request.intent))
        idle()
    }

    private fun pick(bitmap: Bitmap) = answer(R.id.button_select_image) { Intent().setData(file(bitmap)) }

    private fun listed(): RecyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view_scanned_images).apply {
        // Measured at width 1000 with an unspecified height (spec 0) and then laid out, so the
        // rows exist as children; without a layout, childCount would be 0.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1000, 2000)
    }

    @Test
    fun everyCodeInThePictureIsListedAndCroppingKeepsOne() {
        // The history is cleared first so the counts of 0, 2 and 3 below refer only to this test.
        history.clear()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_app_start", false).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        activity.findViewById<View>(R.id.image_scanner_button).performClick()
        idle()
        assertEquals(R.id.imageScannerFragment2, nav.currentDestination!!.id)

        pick(BarcodeScannerTest.picture())
        // A picture with no codes shows the empty container and adds nothing to history.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_barcode_detected_container).visibility)
        assertEquals(0, history.getAll2().size)

        pick(BarcodeScannerTest.picture("qrcode" to "https://example.org", "ean13" to "4006381333931"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_barcode_detected_container).visibility)
        assertEquals(app.getString(R.string.ph_barcodes_found, "2"),
            activity.findViewById<TextView>(R.id.barcodes_found_header).text.toString())
        assertEquals(2, listed().childCount)
        assertEquals(2, history.getAll2().size)

        // Crop to the left half, where the QR code is.
        answer(R.id.button_crop_image) { request ->
            val crop = Robolectric.buildActivity(UCropActivity::class.java, request).setup().get()
            val frame = (crop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            val picture = frame.getChildAt(1)
            // scale maps picture units to view pixels using the smaller of the two ratios. The
            // drag then runs from (0,0) to (470,480) in picture units, scaled the same way.
            val scale = minOf(picture.width / 920f, picture.height / 480f)
            val now = SystemClock.uptimeMillis()
            picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 470 * scale, 480 * scale, 0))
            // Clicking the frame's third child ends the crop; the crop activity's result intent
            // becomes the answer to the crop request.
            frame.getChildAt(2).performClick()
            shadowOf(crop).resultIntent
        }
        assertEquals(app.getString(R.string.ph_barcode_found, "1"),
            activity.findViewById<TextView>(R.id.barcodes_found_header).text.toString())
        // The cropped scan adds one entry to the two from before instead of replacing them.
        assertEquals(3, history.getAll2().size)

        val row = listed().getChildAt(0)
        row.performClick()
        idle()
        assertEquals(R.id.barcodeDetailsFragment2, nav.currentDestination!!.id)
        // The row opens the details screen with IMAGE_DETECTION recorded as its origin argument.
        assertEquals(DetailsFragment.ViewOrigin.IMAGE_DETECTION, nav.currentBackStackEntry!!.arguments!!.getSerializable("view_origin"))
    }
}
