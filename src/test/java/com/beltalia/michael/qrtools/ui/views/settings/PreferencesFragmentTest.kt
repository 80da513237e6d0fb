/*
 * Exercises the settings screen through its real preferences backed by AppSettings, reaching the
 * PreferencesFragment nested inside the settings destination. Each test opens settings from the
 * main menu, changes a value through its dialog or switch, and waits for the store to show it. It
 * then starts something fresh, such as a reopened screen, a scan handler or a new launcher
 * activity, to see the stored value take effect. resetSettings() writes back the starting values
 * after each test, since both the store and AppCompatDelegate's night mode stay set across tests
 * in this process.
 */
package com.beltalia.michael.qrtools.ui.views.settings

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.scan.ScanResultHandler
import app.settings.AppSettings
import barcode.BarcodeResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import app.settings.AppTheme
import com.beltalia.michael.qrtools.MainActivity
import com.beltalia.michael.qrtools.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.openFromMainMenu
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class PreferencesFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context)

    /** The DataStore outlives a test in this process: put back what the tests change. */
    @After
    fun resetSettings() = runBlocking {
        // These match the start state the tests assert: light theme summary, crash and usage
        // switches on, link confirmation off. runBlocking returns only once its block has run.
        settings.setTheme(AppTheme.LIGHT)
        settings.setCrashReports(true)
        settings.setUsageData(true)
        settings.setShowConfirmation(false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /** Starts the app from its launcher (past the welcome) and opens the settings from home's main menu. */
    private fun openSettings(): PreferencesFragment {
        val host = openFromMainMenu(R.id.menu_item_settings, R.id.settingsFragment2)
        // The settings destination is the nav host's primary fragment, and PreferencesFragment
        // sits in a container inside that destination.
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        return screen.childFragmentManager.findFragmentById(R.id.preferences_fragment_container) as PreferencesFragment
    }

    /** Picks an option in the single-choice dialog the preference opened and applies it. */
    private fun choose(index: Int): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Selects the row at index, confirms, and idles so the choice is handled before the dialog
        // is returned for its list to be inspected.
        dialog.listView.performItemClick(null, index, index.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun themeChoiceIsStoredAppliedAndKeptAtTheNextStart() {
        val preferences = openSettings()
        val theme = preferences.findPreference<Preference>("app_theme")!!
        assertEquals(context.getString(R.string.pref_app_theme_light), theme.summary)

        theme.performClick()
        // Index 1 is dark: the test then expects night mode YES and the stored name DARK.
        choose(1)
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals("DARK", settings.readThemeName())

        // A new start of the app applies the stored theme before any screen shows.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Night mode was put back to NO just before, so seeing YES right after opening shows that
        // the start applied the stored theme by itself.
        val reopened = openSettings()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        waitFor { reopened.findPreference<Preference>("app_theme")!!.summary == context.getString(R.string.pref_app_theme_dark) }
    }

    @Test
    fun switchesStoreTheirValuesAndFollowTheStore() {
        val preferences = openSettings()
        val switches = listOf("send_crash_reports", "send_usage_data", "pref_show_confirmation_for_links")
            .map { preferences.findPreference<SwitchPreferenceCompat>(it)!! }
        // Crash reports and usage data start on and link confirmation starts off, the values
        // resetSettings writes back.
        waitFor { switches[0].isChecked && switches[1].isChecked }
        assertFalse(switches[2].isChecked)

        // One click each flips all three, so the store must then show the first two off and the
        // third on.
        switches.forEach { it.performClick() }
        waitFor { !settings.isCrashReportsEnabled() && !settings.isUsageDataEnabled() && settings.isShowConfirmationEnabled() }
        waitFor { !switches[0].isChecked && !switches[1].isChecked && switches[2].isChecked }

        // The scan result handler reads the link confirmation: a scanned link now opens its sheet.
        val activity = preferences.requireActivity()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // A QR result carrying a link, built through the same fromZxing path a scan uses.
        val link = BarcodeResult.fromZxing(Result("https://example.org", null, null, BarcodeFormat.QR_CODE))
        // With confirmation now on, the handler is expected to route to the link sheet.
        ScanResultHandler(activity, nav).onBarcodeDetected(link)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.bottomSheetLink, nav.currentDestination!!.id)
    }

    @Test
    fun quickStartOffersFastScanOnlyToProAndStoresTheTool() {
        val preferences = openSettings()
        preferences.findPreference<Preference>("pref_quick_start_tool")!!.performClick()
        // choose clicks item 1 and returns the dialog so its list can be checked afterwards.
        val dialog = choose(1)
        // A free user gets disabled, scanner and decoder; fast scan is for Pro.
        assertEquals(3, dialog.listView.adapter.count)
        // Item 1 shows the scanner label, matching the stored value "scanner".
        assertEquals(context.getString(R.string.scanner_mode_scanner), dialog.listView.adapter.getItem(1).toString())
        waitFor {
            PreferenceManager.getDefaultSharedPreferences(context).getString("pref_quick_start_tool", null) == "scanner"
        }

        // The next launcher start opens the scanner.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // A new activity started with ACTION_MAIN, as from the launcher, must land on the scanner
        // with the operation argument "scanner".
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.barcodeScannerFragment, nav.currentDestination!!.id)
        assertEquals("scanner", nav.currentBackStackEntry!!.arguments!!.getString("operation"))
    }
}
