/*
 * Seeds HistoryRepository directly and checks the history screen's list against it while
 * searching, deleting one entry, deleting the newest entries, and clearing everything.
 * openFromHome starts the app through its launcher chain and clicks a home button. idleUntil polls
 * a condition while driving the main looper. Both are top-level functions so other tests in this
 * package can call them.
 */
package com.beltalia.michael.qrtools.ui.views

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.HistoryEntry
import app.repository.HistoryRepository
import com.beltalia.michael.qrtools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Starts the app from its launcher past the welcome pages and opens [button] on home. */
fun openFromHome(button: Int): Activity {
    val context = RuntimeEnvironment.getApplication()
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("first_app_start", false).commit()
    // A null launch intent skips the loop, and activity is then read uninitialised, so the package
    // must declare a launcher.
    var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    lateinit var activity: Activity
    while (intent != null) {
        // Each launched activity is set up, and the activity it starts next is followed, so the
        // loop stops on the first activity that starts no other; button is searched for there.
        activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        intent = shadowOf(activity).nextStartedActivity
    }
    idleUntil { activity.findViewById<View>(button) != null }
    activity.findViewById<View>(button).performClick()
    return activity
}

/** Runs the main looper until [done] holds (paging and Room answer on other threads). */
fun idleUntil(done: () -> Boolean) {
    // Runs up to 500 rounds of idle plus a 10 ms sleep, about five seconds; on timeout the final
    // assertTrue fails the test.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    assertTrue(done())
}

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    @Test
    fun searchNarrowsTheHistoryAndEachDeletionUpdatesIt() {
        val history = HistoryRepository(RuntimeEnvironment.getApplication())
        // Cleared so leftover entries cannot change the counts asserted below.
        history.clear() // the database instance outlives a test
        (1L..8L).forEach { n ->
            history.insert(HistoryEntry().apply {
                content = if (n == 3L) "WIFI:S:home;;" else "entry $n"
                // Entry n is dated n minutes after the epoch, so entry 8 is the newest and entry 1
                // the oldest.
                dateCreated = Date(n * 60_000)
            })
        }
        val activity = openFromHome(R.id.history_button)
        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_view_history)?.adapter?.itemCount == 8 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_history)

        val search = activity.findViewById<EditText>(R.id.history_search_text_field)
        // Only entry 3 contains "WIFI", so a single match for lowercase "wifi" shows that the
        // search ignores case.
        search.setText("wifi")
        idleUntil { list.adapter!!.itemCount == 1 }
        search.setText("")
        idleUntil { list.adapter!!.itemCount == 8 }

        // A long press deletes the newest entry; the info sheet then deletes the five newest left.
        idleUntil { list.childCount == 8 }
        list.getChildAt(0).findViewById<View>(R.id.item_card).performLongClick()
        idleUntil { list.adapter!!.itemCount == 7 }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_info, 0)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_clear_last_entries) != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.button_clear_last_entries).performClick()
        // After the long press, entries 1 to 7 remain; removing the five newest (7 down to 3)
        // leaves two, which the repository must confirm are entries 1 and 2.
        idleUntil { list.adapter!!.itemCount == 2 }
        // getAll2's items are cast to HistoryEntry to read their content.
        assertEquals(setOf("entry 1", "entry 2"), history.getAll2().map { (it as HistoryEntry).content }.toSet())

        // Clearing all asks first.
        sheet.findViewById<View>(R.id.button_clear_history).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_state_view).visibility)
        assertEquals(0, history.getAll2().size)
    }
}
