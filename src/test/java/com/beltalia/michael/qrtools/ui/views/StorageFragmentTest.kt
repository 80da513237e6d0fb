/*
 * Drives the stored-codes screen end to end under Robolectric against a real BarcodeRepository.
 * store() wipes and reseeds four codes before each test. openStorage() enters the screen from home
 * and hands back the activity with its list, and sheetView() reaches into whichever dialog is
 * showing. The first test narrows the list by search and by a saved type filter, then reopens the
 * screen to see the filter come back. The second test deletes a selection, exports what is left as
 * CSV through a faked document picker and wipes the rest. List sizes are waited for through
 * idleUntil rather than read once.
 */
package com.beltalia.michael.qrtools.ui.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.barcode.Barcode
import app.repository.BarcodeRepository
import com.beltalia.michael.qrtools.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StorageFragmentTest {
    private val storage = BarcodeRepository(RuntimeEnvironment.getApplication())

    @Before
    fun store() {
        storage.clear() // the database instance outlives a test
        // Seeds two wifi codes (only the home one a favourite), a favourite text holding a quote
        // and a comma, and a favourite ean13 product. Row i is named "code i", and dates step back
        // one minute per row, so row 0 sits at 1,000,000 ms and row 3 at 820,000 ms.
        listOf(
            Triple("WIFI:S:home;;", "wifi", true), Triple("WIFI:S:office;;", "wifi", false),
            Triple("say \"hi\", then go", "text", true), Triple("4006381333931", "product", true)
        ).forEachIndexed { i, (content, type, favorite) ->
            storage.insert(Barcode(0, "code $i", "", content, if (type == "product") "ean13" else "qrcode", type,
                Date(1_000_000L - i * 60_000), null, "-16777216", "-1", if (favorite) 1 else 0, 0, content, 0, null, -1, -1, null))
        }
    }

    /**
     * Opens the screen from home and waits until the list view can be found before returning it
     * with the activity.
     */
    private fun openStorage(): Pair<Activity, RecyclerView> {
        val activity = openFromHome(R.id.barcode_database_button)
        idleUntil { activity.findViewById<View>(R.id.recycler_view) != null }
        return activity to activity.findViewById(R.id.recycler_view)
    }

    /**
     * Waits until the newest dialog is showing and holds the view, so a click lands on the sheet
     * that is open now rather than on an earlier one.
     */
    private fun sheetView(id: Int): View {
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    @Test
    fun searchAndFilterNarrowTheListAndASavedFilterSurvivesARestart() {
        var (activity, list) = openStorage()
        idleUntil { list.adapter!!.itemCount == 4 }
        val search = activity.findViewById<EditText>(R.id.storage_search_text_field)
        // Only one seeded row, "WIFI:S:office;;", has this word in its content, so one row is
        // left; clearing the text must bring all four back.
        search.setText("office")
        idleUntil { list.adapter!!.itemCount == 1 }
        search.setText("")
        idleUntil { list.adapter!!.itemCount == 4 }

        activity.findViewById<View>(R.id.fab_filter).performClick()
        // Choosing wifi, saving the filter and applying it leaves the two wifi rows.
        sheetView(R.id.chip_type_wifi).performClick()
        sheetView(R.id.save_filter_switch).performClick()
        sheetView(R.id.button_apply_filter).performClick()
        idleUntil { list.adapter!!.itemCount == 2 }

        // A new start reads the saved filter; favourites only then narrows it further.
        openStorage().let { activity = it.first; list = it.second }
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filter_applied_chip).visibility)
        activity.findViewById<View>(R.id.fab_filter).performClick()
        // On top of the saved wifi filter, only the favourite home network remains.
        sheetView(R.id.favorites_only_switch).performClick()
        sheetView(R.id.button_apply_filter).performClick()
        idleUntil { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun selectedCodesAreDeletedThenTheRestIsExportedAsCsvAndDeleted() {
        val (activity, list) = openStorage()
        // Waits for laid-out row views, not just adapter items, because the clicks below go to
        // child views 0 and 1.
        idleUntil { list.childCount == 4 }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_multi_select, 0)
        // The CSV check below expects "code 2" as the first remaining row, so the two rows clicked
        // here are code 0 and code 1.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.fab_delete_barcodes).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list.adapter!!.itemCount == 2 }

        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_info, 0)
        sheetView(R.id.button_csv_export).performClick()
        // The export asks for a document with ACTION_CREATE_DOCUMENT; answering with a temp file's
        // URI makes the screen write the CSV into that file.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        val file = File.createTempFile("export", ".csv")
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleUntil { file.length() > 0 }
        val lines = file.readLines()
        // A header line plus the two remaining rows.
        assertEquals(3, lines.size)
        // The text field holds quotes and a comma, so it is wrapped in quotes and each inner quote
        // is doubled. The row is cut before its first empty field so that only the leading fields
        // are compared.
        assertEquals("code 2,qrcode,text,\"say \"\"hi\"\", then go\"", lines[1].substringBefore(",,"))

        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_info, 0)
        sheetView(R.id.button_delete_barcode_db).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        // The repository itself, not only the list, must be empty after the wipe.
        assertEquals(0, storage.getAll().size)
    }
}
