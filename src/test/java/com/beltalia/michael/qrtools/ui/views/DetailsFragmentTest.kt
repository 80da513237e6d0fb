/*
 * Drives MainActivity through the navigation graph to save, show, copy, share, print, favour,
 * delete, edit and export a code, and to test the free storage limit. Before each test the
 * first-start flag is cleared, the barcode store is emptied and the main looper is idled until the
 * premium state is resolved. idle runs the looper twenty times with short sleeps so answers from
 * background threads arrive. Shared and exported images are read back with ZXing's
 * MultiFormatReader and must hold CONTENT. PrintRecorder replaces PrintManager.print so the
 * printed job name can be checked.
 */
package com.beltalia.michael.qrtools.ui.views

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.Barcode
import app.repository.BarcodeRepository
import com.beltalia.michael.qrtools.MainActivity
import com.beltalia.michael.qrtools.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import testsupport.FileProviderRoots
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import startup.StartupInitializer
import viewmodels.PremiumViewModel
import java.io.File

/** Save, details, actions, edit and export of a code, from MainActivity through the navigation graph. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetailsFragmentTest.PrintRecorder::class])
class DetailsFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private lateinit var barcodes: BarcodeRepository

    companion object {
        /**
         * The text every test code holds, so decoded images can be compared with it.
         */
        const val CONTENT = "https://example.com/shop"
    }

    @Before
    fun start() {
        // Not a first start, so home stays home instead of showing the welcome pages.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("first_app_start", false).commit()
        FileProviderRoots.forget()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        barcodes = BarcodeRepository(activity)
        // Starts from an empty store, so stored() and the limit count see only this test's codes.
        barcodes.clear()
        val premium = ViewModelProvider(activity)[PremiumViewModel::class.java]
        // At most 500 rounds of idle, each twenty looper runs with 5 ms sleeps, so about 50
        // seconds before it stops waiting; the limit test needs the free state decided.
        for (i in 0 until 500) if (premium.isPremiumStateResolved()) break else idle()
    }

    /** Runs the main looper, giving Room's LiveData and the billing time to answer from their threads. */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * Defaults to the activity's window; pass sheet() for views inside a dialog, which live in the
     * dialog's own window.
     */
    private fun click(id: Int, root: View = activity.window.decorView) = root.findViewById<View>(id).performClick().also { idle() }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * single() throws unless exactly one code is stored.
     */
    private fun stored() = barcodes.getAll().single() as Barcode

    /** Opens a stored code's details as the storage list does. */
    private fun openStored(name: String) {
        // insert returns the new id, and getById reloads the row so details receive the code as
        // stored, the way the storage list passes it.
        val id = barcodes.insert(Barcode().apply { content = CONTENT; type = "link"; this.name = name })
        nav.navigate(R.id.barcodeDetailsFragment2, bundleOf("view_origin" to DetailsFragment.ViewOrigin.STORAGE,
            "barcode" to barcodes.getById(id)))
        idle()
    }

    /** Creates a code in the generator and saves it under [name] from the generator's save button. */
    private fun saveGenerated(name: String) {
        activity.findViewById<View>(R.id.generator_button).performClick()
        idle()
        activity.findViewById<TextView>(R.id.content_text_field).text = CONTENT
        click(R.id.button_generate)
        click(R.id.button_share) // the generator's save action
        assertEquals(R.id.editBarcodeFragment, nav.currentDestination!!.id)
        activity.findViewById<EditText>(R.id.name_text_field).setText(name)
        click(R.id.button_save_changes)
    }

    /** The shown bottom sheet's views. */
    private fun sheet(): View =
        ((activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as DialogFragment).requireDialog().window!!.decorView

    /**
     * getPixels fills ARGB values row by row; MultiFormatReader tries its formats and throws if it
     * finds no code.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun storedCodeIsCopiedSharedPrintedFavouredAndDeleted() {
        openStored("Shop")
        assertEquals("Shop", text(R.id.expanded_appbar_title))

        // Tapping the content copies it to the clipboard.
        click(R.id.content_container)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(CONTENT, clipboard.primaryClip!!.getItemAt(0).text)

        click(R.id.button_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share chooser wraps an ACTION_SEND whose EXTRA_STREAM is a content Uri for the
        // image; it is opened through the content resolver and decoded.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(CONTENT, decode(activity.contentResolver.openInputStream(shared)!!.use(BitmapFactory::decodeStream)))

        click(R.id.button_print)
        // jobName lives in a companion object, so it holds whatever the most recent print call
        // passed.
        assertEquals("QR code", PrintRecorder.jobName)

        click(R.id.favorite_toggle)
        assertTrue(stored().isFavorite)

        // Delete goes through the toolbar menu and is confirmed with the dialog's positive button.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(barcodes.getAll().isEmpty())
        // After deletion the app returns to home.
        assertEquals(R.id.toolsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun generatedCodeIsSavedWithItsNameAndItsEditsPersist() {
        saveGenerated("Shop")
        assertEquals("Shop", stored().name)
        assertEquals(R.id.barcodeDetailsFragment2, nav.currentDestination!!.id)
        assertEquals("Shop", text(R.id.expanded_appbar_title))

        click(R.id.fab_edit)
        assertEquals("Shop", text(R.id.name_text_field))
        activity.findViewById<EditText>(R.id.name_text_field).setText("Shop 2")
        click(R.id.button_change_type)
        val types = sheet().findViewById<RecyclerView>(R.id.recycler_view_type_selection)
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // "text"
        idle()
        click(R.id.button_save_changes)
        // Saving an edit returns to details, which must show the new name and type.
        assertEquals(R.id.barcodeDetailsFragment2, nav.currentDestination!!.id)
        assertEquals("Shop 2", stored().name)
        assertEquals("text", stored().type)
        assertEquals("Shop 2", text(R.id.expanded_appbar_title))
    }

    @Test
    fun exportWritesTheChosenFileAsAPngThatDecodesBack() {
        openStored("Shop")
        click(R.id.button_export)
        // The first click opens the export sheet; the second hits the sheet's own button_export.
        click(R.id.button_export, sheet())
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("image/png", request.intent.type)
        val file = File.createTempFile("export", ".png")
        // Answers the ACTION_CREATE_DOCUMENT request with a file Uri, into which the app writes
        // the PNG.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        assertEquals(CONTENT, decode(BitmapFactory.decodeFile(file.path)))
    }

    @Test
    fun freeUserMeetsTheStorageLimitAndAPaidUserSavesOn() {
        val limit = StartupInitializer().freeStorageLimit
        // Fills the store to exactly the free limit.
        repeat(limit) { barcodes.insert(Barcode().apply { content = "code $it"; name = "Code $it" }) }
        saveGenerated("One too many")
        // The save is refused: the edit screen stays, a dialog shows and the count is unchanged.
        assertEquals(R.id.editBarcodeFragment, nav.currentDestination!!.id)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(limit, barcodes.getAll().size)

        // After switching to premium, the same save button stores the code past the limit.
        ViewModelProvider(activity)[PremiumViewModel::class.java].setPremium(true)
        click(R.id.button_save_changes)
        assertEquals(limit + 1, barcodes.getAll().size)
    }

    /** Stands in for the system's print service: remembers the job the app hands it. */
    @Implements(PrintManager::class)
    class PrintRecorder {
        @Implementation
        fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            jobName = printJobName
            return null
        }

        companion object {
            /**
             * Static on the companion, so the test reads it without reaching the shadow instance.
             */
            var jobName: String? = null
        }
    }
}
