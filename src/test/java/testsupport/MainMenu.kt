package testsupport

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.beltalia.michael.qrtools.MainActivity
import com.beltalia.michael.qrtools.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app from its launcher (past the welcome pages), opens home's main menu, taps [item]
 * and checks that it reached [destination]; returns the nav host.
 */
fun openFromMainMenu(item: Int, destination: Int): NavHostFragment {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("first_app_start", false).commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    activity.findViewById<View>(R.id.menu_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    host.childFragmentManager.fragments.last().requireView().findViewById<View>(item).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(destination, host.navController.currentDestination!!.id)
    return host
}

/** Runs the main looper until [condition] holds, for up to five seconds. */
fun waitFor(condition: () -> Boolean) {
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
