/*
 * Checks the backup screen's round trip from the UI. Rows are put in through the repositories,
 * written to a JSON document through the create-backup sheet and a faked document picker, wiped,
 * and restored from the captured bytes. restoreFrom() serves given bytes from a content URI and
 * walks the restore controls, and answerWith() delivers the picked document. rows() flattens both
 * tables to id, content and creation date, so before and after compare as plain lists. The second
 * test feeds three unreadable files and expects the logged restore error, with the rows left as
 * they were.
 */
package com.beltalia.michael.qrtools.ui.views.info

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.barcode.Barcode
import app.barcode.HistoryEntry
import app.repository.BarcodeRepository
import app.repository.HistoryRepository
import com.beltalia.michael.qrtools.MainActivity
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.bottomsheets.CreateBackupResultBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Date
import testsupport.openFromMainMenu
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class BackupRestoreFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val barcodes = BarcodeRepository(context)
    private val history = HistoryRepository(context)

    /** The database outlives a test in this process. */
    @Before
    fun clear() {
        barcodes.clear()
        history.clear()
    }

    /** Starts the app from its launcher (past the welcome) and opens the backup screen from home's main menu. */
    private fun openScreen() =
        openFromMainMenu(R.id.menu_item_backup, R.id.backupRestoreFragment2).requireActivity() as MainActivity

    /** Answers the next activity the screen started for a result with the given document. */
    private fun answerWith(activity: Activity, uri: Uri) {
        // Takes the pending request off the queue, so each call answers a different request. It
        // then replies OK with the document and runs the main looper so the screen handles it.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun restoreFrom(activity: MainActivity, content: ByteArray) {
        // The URI carries the byte count so each content gets its own address. The three broken
        // texts below are 20, 0 and 11 bytes long, giving backup20, backup0 and backup11.
        val uri = Uri.parse("content://documents/backup" + content.size)
        // A supplier rather than a single stream, so every open gets a fresh stream starting at
        // the first byte.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(content) }
        activity.findViewById<View>(R.id.button_restore_data_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val select = activity.findViewById<View>(R.id.select_backup_file_button)
        (if (select.visibility == View.VISIBLE) select else activity.findViewById(R.id.reselect_backup_file_button)).performClick()
        answerWith(activity, uri)
        // Restoring asks for confirmation; the positive button of the newest dialog starts it.
        activity.findViewById<View>(R.id.restore_backup_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The first test's dates carry milliseconds (123 and 456), so equal lists also show that
     * creation times come back to the millisecond.
     */
    private fun rows() = barcodes.getAll().map { (it as Barcode).let { b -> listOf(b.id, b.content, b.dateCreated) } } +
        history.getAll2().map { (it as HistoryEntry).let { h -> listOf(h.id, h.content, h.dateCreated) } }

    @Test
    fun backupToFileThenRestoreAfterWipeBringsBackTheRows() {
        barcodes.insert(Barcode(0, "home", "", "WIFI:S:home;;", "qrcode", "wifi", Date(1_700_000_000_123), null,
            "-16777216", "-1", 1, 0, "home", 0, null, -1, -1, null))
        history.insert(HistoryEntry().apply { content = "https://example.org"; type = "link"; dateCreated = Date(1_700_000_001_456) })
        val before = rows()
        val activity = openScreen()

        activity.findViewById<EditText>(R.id.input_filename).setText("my backup")
        activity.findViewById<View>(R.id.create_backup_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The result sheet lives in the navigation host's child fragment manager; single() fails
        // if none or several are present.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<CreateBackupResultBottomSheet>().single()
        val save = sheet.requireView().findViewById<View>(R.id.button_save)
        // Waits for the sheet to enable its save button before pressing it.
        waitFor { save.isEnabled }
        save.performClick()
        val document = Uri.parse("content://documents/my_backup")
        val file = ByteArrayOutputStream()
        // The output stream is registered before answerWith below hands the document back, so the
        // written bytes land in this buffer.
        shadowOf(context.contentResolver).registerOutputStream(document, file)
        // peek leaves the request queued for answerWith to consume; the title is the typed name
        // with .json added.
        val request = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        assertEquals("my backup.json", request.getStringExtra(Intent.EXTRA_TITLE))
        answerWith(activity, document)

        barcodes.clear()
        history.clear()
        restoreFrom(activity, file.toByteArray())
        // Waits for the row count to match, then compares ids, content and dates.
        waitFor { rows().size == before.size }
        assertEquals(before, rows())
    }

    @Test
    fun brokenOrEmptyFileGivesTheErrorAndChangesNothing() {
        history.insert(HistoryEntry().apply { content = "kept" })
        val before = rows()
        val activity = openScreen()
        // A cut-off JSON array, an empty file, and a JSON object holding only a date.
        for (text in listOf("{\"storedBarcodes\": [", "", "{\"date\": 1}")) {
            // Clearing the log keeps an earlier round's error message from satisfying this round's
            // wait.
            ShadowLog.clear()
            restoreFrom(activity, text.toByteArray())
            waitFor { ShadowLog.getLogsForTag("ErrorLogger").any { it.msg.endsWith("error_restoring_backup") } }
            assertEquals(before, rows())
        }
    }
}
