/*
 * Backs the settings screen: preferences inflated from an XML resource are looked up once the view
 * exists, and each gets a click or change listener that routes to a static helper in the companion
 * object, which takes the fragment as its first argument. Two stores are used side by side: the
 * default SharedPreferences holds the scanner sound and quick-start tool, while AppSettings holds
 * the theme, Material You, crash report, usage data and link confirmation flags. AppSettings flags
 * flow back into the switches through LiveData observers tied to the view lifecycle, so their
 * change listeners write the value and return false instead of letting the switch persist it.
 * Theme and quick-start choices go through a dialog, and the sound through the system ringtone
 * picker, before being stored. onCreatePreferences must run before onViewCreated, since the
 * lookups and observers there read the fields it sets.
 */
package com.beltalia.michael.qrtools.ui.views.settings

import viewmodels.HistoryViewModel
import viewmodels.PremiumViewModel

import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat

import com.beltalia.michael.qrtools.R

import app.settings.AppSettings
import app.settings.AppTheme
import app.util.SdkVersions

import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment for the settings preferences.
 *
 * The preferences are loaded from an XML resource. Their values are stored in the
 * default SharedPreferences and in [AppSettings].
 */
class PreferencesFragment : PreferenceFragmentCompat() {


    /**
     * Shows the title of the chosen scanner sound; code only ever enables it, in
     * observePreferences and setScannerSoundEnabled, while the sound switch is on.
     */
    private lateinit var scannerSoundNamePreference: Preference
    private lateinit var appThemePreference: Preference
    private lateinit var materialYouPref: SwitchPreferenceCompat
    private lateinit var sendCrashReportsPreference: SwitchPreferenceCompat
    private lateinit var sendUsageDataPreference: SwitchPreferenceCompat
    private lateinit var showConfirmationForLinksPreference: SwitchPreferenceCompat
    private lateinit var quickStartPreference: Preference
    private lateinit var ringtonePreference: SwitchPreferenceCompat
    private lateinit var useChromeCustomTabsPreference: Preference
    private lateinit var designSystemPref: Preference
    private lateinit var settingsViewModel: HistoryViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Wrapper over the app's stored settings; its flows feed observePreferences and its setters
     * are called from coroutines launched on lifecycleScope by the companion helpers.
     */
    private lateinit var preferences: AppSettings
    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; every result is handed to saveRingtoneResult.
     */
    private val ringtonePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> saveRingtoneResult(this, result) }

    /**
 * Shows a dialog for selecting the quickstart feature options.
 */
    private fun showQuickStartDialog() {
        // The list order is the index order used throughout: 0 disabled, 1 scanner, 2 decoder, 3
        // fast scan.
        val optionList =
            mutableListOf(
                getString(R.string.disabled),
                getString(R.string.scanner_mode_scanner),
                getString(R.string.scanner_mode_decoder),
                getString(R.string.scanner_mode_fast_scan)
            )
        // Without premium the last option is removed, so the remaining indices 0 to 2 still match
        // the mapping here and in saveQuickStartTool.
        val isPremium = premiumViewModel.isPremium()
        if (!isPremium) {
            optionList.removeAt(3) // Remove "fast scan mode" option
        }
        // Stored codes map back to dialog indices; a missing or unrecognised value falls to 0
        // (disabled). Example: a stored "decoder" preselects index 2.
        val selectedOption = sharedPreferences.getString("pref_quick_start_tool", "disabled")
        var selectedIndex = when (selectedOption) {
            "scanner" -> 1
            "decoder" -> 2
            "fast_scan" -> 3
            else -> 0
        }
        // selectedIndex changes on each tap but is only saved when Apply is pressed; Cancel closes
        // the dialog without writing anything.
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.pref_quick_start_title).setIcon(R.drawable.icon_open_in).setSingleChoiceItems(
            optionList.toTypedArray<CharSequence>(),
            selectedIndex
        ) { _, which -> selectedIndex = which }
            .setPositiveButton(
                R.string.apply
            ) { _, _ -> saveQuickStartTool(this, selectedIndex) }.setNegativeButton(R.string.dialog_button_cancel, null).show()
    }

    /**
 * Observes the stored settings and updates the preference summaries and switches.
 */
    private fun observePreferences() {
        // asLiveData with viewLifecycleOwner stops these observers when the view is destroyed;
        // each emission rewrites a summary or switch, which is how the switches show values whose
        // change listeners return false.
        val themeLiveData = preferences.themeFlow().asLiveData()
        themeLiveData.observe(viewLifecycleOwner) { themeType -> updateAppThemeSummary(this, themeType) }

        val materialYouLiveData = preferences.materialYouFlow().asLiveData()
        materialYouLiveData.observe(viewLifecycleOwner) { state -> setMaterialYouChecked(this, state) }

        val crashReportsLiveData = preferences.crashReportsFlow().asLiveData()
        crashReportsLiveData.observe(viewLifecycleOwner) { state -> setCrashReportsChecked(this, state) }

        val usageDataLiveData = preferences.usageDataFlow().asLiveData()
        usageDataLiveData.observe(viewLifecycleOwner) { state -> setUsageDataChecked(this, state) }

        val linkConfirmationLiveData = preferences.showConfirmationFlow().asLiveData()
        linkConfirmationLiveData.observe(viewLifecycleOwner) { state ->
            setLinkConfirmationChecked(this, state)
        }

        // A missing key or the "none" marker means no custom sound, so the name of the system
        // default notification sound is shown instead.
        val sound = sharedPreferences!!.getString("pref_scanner_sound", "none")
        if (sound != null && sound != "none") {
            val uri = Uri.parse(sound)
            updateScannerSoundName(uri)
        } else {
            updateScannerSoundName(Settings.System.DEFAULT_NOTIFICATION_URI)
        }

        // Only ever enables the sound-name row; when the switch is off the row keeps whatever
        // enabled state the XML gave it.
        if (ringtonePreference.isChecked) {
            scannerSoundNamePreference.isEnabled = true
        }
    }

    private fun updateScannerSoundName(uri: Uri) {
        // getRingtone returns null for a sound it cannot open (e.g. one deleted since it was picked).
        val ringtone = RingtoneManager.getRingtone(context, uri)
        // With a null ringtone the safe call leaves the summary empty instead of throwing.
        scannerSoundNamePreference.summary = ringtone?.getTitle(context)
    }

    /**
 * Applies the night mode based on the preferences.
 */
    private fun applyNightMode() {
        // Each branch calls setDefaultNightMode only when the mode differs, since changing the
        // default night mode recreates running activities.
        val themeType = preferences!!.readThemeName()
        if (themeType == "LIGHT" && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (themeType == "DARK" && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (themeType == "AUTO" && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            // Following the system night mode is used from Android 9 on; older versions fall back
            // to battery-saver based switching, matching the label used in the theme dialog and
            // summary.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }

    /**
     * Shows a dialog for selecting the application theme options.
     */
    private fun showAppThemeDialog() {
        // The third option's label depends on the SDK in the same way applyNightMode picks the
        // mode for AUTO.
        val systemOption =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getString(R.string.pref_app_theme_system)
            else getString(R.string.pref_app_theme_battery_saver)
        val optionList = kotlin.arrayOf<CharSequence?>(
            getString(R.string.pref_app_theme_light),
            getString(R.string.pref_app_theme_dark),
            systemOption
        )
        // Indices follow the option order light, dark, system; any other stored name keeps the
        // first option, light, preselected.
        var selectedIndex = 0
        when (preferences!!.readThemeName()) {
            "LIGHT" -> selectedIndex = 0
            "DARK" -> selectedIndex = 1
            "AUTO" -> selectedIndex = 2
        }

        // Apply hands the index to applyAppTheme, which maps it back to an AppTheme and applies
        // the night mode.
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.pref_app_theme_title).setIcon(R.drawable.icon_brightness)
            .setSingleChoiceItems(
                optionList,
                selectedIndex
            ) { _, which -> selectedIndex = which }
            .setPositiveButton(
                R.string.apply
            ) { _, _ -> applyAppTheme(this, selectedIndex) }.setNegativeButton(R.string.dialog_button_cancel, null).show()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences)

        // Scoped to the activity, so the premium state is shared with everything using that
        // activity's ViewModelStore; the history model below is scoped to this fragment.
        premiumViewModel = ViewModelProvider(requireActivity()).get(
            PremiumViewModel::class.java
        )

        settingsViewModel =
            ViewModelProvider(this).get(HistoryViewModel::class.java)

        // Read and written directly for the scanner sound and quick-start keys, which bypass
        // AppSettings.
        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(
                requireContext()
            )

        preferences = AppSettings(requireContext())

    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every key must exist in R.xml.preferences with the cast type; a missing key or a
        // different preference class throws here.
        appThemePreference = findPreference<Preference>("app_theme")!!
        scannerSoundNamePreference = findPreference<Preference>("pref_scanner_sound_name")!!
        useChromeCustomTabsPreference = findPreference<Preference>("pref_use_custom_tabs")!!
        ringtonePreference = findPreference<Preference>("pref_scanner_sound_enabled")!! as SwitchPreferenceCompat
        quickStartPreference = findPreference<Preference>("pref_quick_start_tool")!!
        materialYouPref = findPreference<Preference>("material_you")!! as SwitchPreferenceCompat
        designSystemPref = findPreference<Preference>("design_system")!!
        sendCrashReportsPreference = findPreference<Preference>("send_crash_reports")!! as SwitchPreferenceCompat
        sendUsageDataPreference = findPreference<Preference>("send_usage_data")!! as SwitchPreferenceCompat
        showConfirmationForLinksPreference = findPreference<Preference>(
            "pref_show_confirmation_for_links"
        )!! as SwitchPreferenceCompat

        // Click listeners open a dialog or the picker; change listeners return true only where the
        // framework should persist the new value (custom tabs, sound switch) and false where
        // AppSettings holds the value.
        appThemePreference.setOnPreferenceClickListener { onAppThemeClicked(this, it) }
        materialYouPref.setOnPreferenceChangeListener { preference, newValue ->
            setMaterialYouEnabled(this, preference, newValue)
        }
        designSystemPref.setOnPreferenceClickListener { ignorePreferenceClick(it) }
        // Set a click listener for the ringtone preference
        scannerSoundNamePreference.setOnPreferenceClickListener { openRingtonePicker(this, it) }
        // "quick_start_tool" preference listener
        quickStartPreference.setOnPreferenceClickListener { onQuickStartClicked(this, it) }
        useChromeCustomTabsPreference.setOnPreferenceChangeListener { preference, newValue ->
            updateCustomTabsSummary(this, preference, newValue)
        }
        ringtonePreference.setOnPreferenceChangeListener { preference, newValue ->
            setScannerSoundEnabled(this, preference, newValue)
        }
        sendCrashReportsPreference.setOnPreferenceChangeListener { preference, newValue ->
            setCrashReportsEnabled(this, preference, newValue)
        }
        sendUsageDataPreference.setOnPreferenceChangeListener { preference, newValue ->
            setUsageDataEnabled(this, preference, newValue)
        }
        showConfirmationForLinksPreference.setOnPreferenceChangeListener { preference, newValue ->
            setLinkConfirmationEnabled(this, preference, newValue)
        }

        // Runs after the lookups above because the observers write into those fields.
        observePreferences()

        // Material You is only switched to enabled here when dynamic colour is available;
        // otherwise it keeps the enabled state set by the XML.
        if (SdkVersions.instance.isAndroid12OrLater() && DynamicColors.isDynamicColorAvailable()) {
            materialYouPref.isEnabled = true
        }
    }


    companion object {


        /**
         * Maps the dialog index to its stored code, the inverse of showQuickStartDialog; any index
         * outside 1 to 3 stores "disabled". Example: index 3 writes "fast_scan".
         */
        @JvmStatic fun saveQuickStartTool(fragment: PreferencesFragment, selectedIndex: Int) {
            // The edit runs on the IO dispatcher, and apply() then writes to disk asynchronously.
            fragment.lifecycleScope
                .launch(Dispatchers.IO) {
                    // Save the user's selection to SharedPreferences
                    val editor = fragment.sharedPreferences!!.edit()
                    val selectedValue: String = when (selectedIndex) {
                        1 -> {
                            "scanner"
                        }

                        2 -> {
                            "decoder"
                        }

                        3 -> {
                            "fast_scan"
                        }

                        else -> {
                            "disabled"
                        }
                    }
                    editor.putString("pref_quick_start_tool", selectedValue)
                    editor.apply()
                }
        }


        /**
     * Updates the App Theme summary.
     *
     * @param themeType the stored App Theme value.
     */
        @JvmStatic fun updateAppThemeSummary(fragment: PreferencesFragment, themeType: String?) {
            // AUTO uses the same SDK split as applyNightMode; a null or unknown name gives an
            // empty summary.
            fragment.appThemePreference.setSummary(
                when (themeType) {
                    "LIGHT" -> fragment.getString(R.string.pref_app_theme_light)
                    "DARK" -> fragment.getString(R.string.pref_app_theme_dark)
                    "AUTO" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) fragment.getString(R.string.pref_app_theme_system)
                    else fragment.getString(R.string.pref_app_theme_battery_saver)
                    else -> ""
                }
            )
        }

        /**
     * Sets the Material You preference to the specified value.
     *
     * @param enabled the value of the Material You preference.
     */
        @JvmStatic fun setMaterialYouChecked(fragment: PreferencesFragment, enabled: Boolean) {
            // Called from the Material You observer; setting isChecked directly does not invoke
            // the change listener, so this cannot loop back into setMaterialYouEnabled.
            fragment.materialYouPref.isChecked = enabled
        }

        /**
     * Sets the Crash Reports preference to the specified value.
     *
     * @param enabled the value of the Crash Reports preference.
     */
        @JvmStatic fun setCrashReportsChecked(fragment: PreferencesFragment, enabled: Boolean) {
            fragment.sendCrashReportsPreference.isChecked = enabled
        }

        /**
     * Sets the Send Usage Data preference to the specified value.
     *
     * @param enabled the value of the Send Usage Data preference.
     */
        @JvmStatic fun setUsageDataChecked(fragment: PreferencesFragment, enabled: Boolean) {
            fragment.sendUsageDataPreference.isChecked = enabled
        }

        /**
     * Sets the Show Confirmation for Links preference to the specified value.
     *
     * @param enabled the value of the Show Confirmation for Links preference.
     */
        @JvmStatic fun setLinkConfirmationChecked(fragment: PreferencesFragment, enabled: Boolean) {
            fragment.showConfirmationForLinksPreference.isChecked = enabled
        }


        /**
         * Stores the choice, applies dynamic colours to the current activity when turning it on,
         * then recreates the activity so the new colours take effect. Returns false so the switch
         * waits for the stored value to come back through observePreferences.
         */
        @JvmStatic fun setMaterialYouEnabled(fragment: PreferencesFragment, p: Preference, newValue: Any?): Boolean {
            val value = newValue as Boolean
            // lifecycleScope runs on the main dispatcher, so requireActivity and recreate are
            // called on the UI thread.
            fragment.lifecycleScope.launch {
                fragment.preferences!!.setMaterialYou(value)
                if (value) {
                    DynamicColors.applyToActivityIfAvailable(fragment.requireActivity())
                }
                fragment.requireActivity().recreate()
            }
            return false
        }

        /**
         * Same pattern as the other AppSettings switches: save in a coroutine, return false, and
         * let the observer update the checkbox.
         */
        @JvmStatic fun setLinkConfirmationEnabled(fragment: PreferencesFragment, p: Preference, newValue: Any?): Boolean {
            val value = newValue as Boolean
            fragment.lifecycleScope.launch {
                fragment.preferences!!.setShowConfirmation(value)
            }
            return false
        }

        /**
     * Stores the new Crash Reports setting.
     *
     * @param p the changed preference.
     * @param newValue the new value of the preference.
     * @return always false; the switch follows the stored value.
     */
        @JvmStatic fun setCrashReportsEnabled(fragment: PreferencesFragment, p: Preference?, newValue: Any?): Boolean {
            val value = newValue as Boolean
            fragment.lifecycleScope.launch {
                fragment.preferences!!.setCrashReports(value)
            }
            return false
        }

        /**
     * Stores the new Send Usage Data setting.
     *
     * @param p the changed preference.
     * @param newValue the new value of the preference.
     * @return always false; the switch follows the stored value.
     */
        @JvmStatic fun setUsageDataEnabled(fragment: PreferencesFragment, p: Preference?, newValue: Any?): Boolean {
            val value = newValue as Boolean
            fragment.lifecycleScope.launch {
                fragment.preferences!!.setUsageData(value)
            }
            return false
        }


        /**
         * Returning false leaves the click unhandled, so the preference's default click behaviour,
         * if any, still runs.
         */
        @JvmStatic fun ignorePreferenceClick(p: Preference): Boolean {
            return false
        }


        @JvmStatic fun openRingtonePicker(fragment: PreferencesFragment, preference: Preference): Boolean {
            // Configures the system picker for notification sounds, offering the default entry and
            // hiding the silent one.
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            intent.putExtra(
                RingtoneManager.EXTRA_RINGTONE_TITLE,
                fragment.getString(R.string.select_scanner_sound)
            )
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            intent.putExtra(
                RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                Settings.System.DEFAULT_NOTIFICATION_URI
            )
            // The existing URI starts as the default notification sound and is replaced below when
            // a custom sound is stored, so the picker marks the current choice.
            intent.putExtra(
                RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                Settings.System.DEFAULT_NOTIFICATION_URI
            )
            val soundUri = fragment.sharedPreferences!!.getString("pref_scanner_sound", "none")
            if (soundUri != null && soundUri != "none") {
                val parsedUri = Uri.parse(soundUri)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, parsedUri)
            }
            fragment.ringtonePickerLauncher.launch(intent)
            // Returns false at once; the chosen sound arrives later through ringtonePickerLauncher
            // into saveRingtoneResult.
            return false
        }

        @JvmStatic fun saveRingtoneResult(fragment: PreferencesFragment, result: ActivityResult) {
            val data = result.data
            // When the result carries no data intent, the stored sound is left unchanged.
            if (data != null) {
                val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                // A picked URI updates the summary and is stored as a string; no picked URI stores
                // "none", which observePreferences and openRingtonePicker treat as no custom
                // sound.
                if (uri != null) {
                    fragment.updateScannerSoundName(uri)
                    fragment.sharedPreferences!!.edit()
                        .putString("pref_scanner_sound", uri.toString()).apply()
                } else {
                    fragment.sharedPreferences!!.edit()
                        .putString("pref_scanner_sound", "none").apply()
                }
            }
        }

        /**
         * Handles the click event for the quick start preference by showing its dialog.
         *
         * @param p the Preference object that was clicked.
         * @return always false.
         */
        @JvmStatic fun onQuickStartClicked(fragment: PreferencesFragment, p: Preference?): Boolean {
            fragment.showQuickStartDialog()
            return false
        }

        /**
         * Returns true so the framework persists the new switch value; only the summary text is
         * handled here.
         */
        @JvmStatic fun updateCustomTabsSummary(fragment: PreferencesFragment, p: Preference?, newValue: Any?): Boolean {
            val value: Boolean = newValue as Boolean
            if (value) {
                fragment.useChromeCustomTabsPreference.setSummary(R.string.pref_browser_enabled_summary)
            } else {
                fragment.useChromeCustomTabsPreference.setSummary(R.string.pref_browser_disabled_summary)
            }
            return true
        }

        /**
         * Turning the sound on resets the stored sound to the default notification URI, discarding
         * an earlier pick; turning it off stores "none". The sound-name row is enabled to match,
         * and true lets the switch persist its own state.
         */
        @JvmStatic fun setScannerSoundEnabled(fragment: PreferencesFragment, p: Preference?, newValue: Any?): Boolean {
            val value = newValue as Boolean
            if (value) {
                val editor = fragment.sharedPreferences!!.edit()
                editor.putString("pref_scanner_sound", Settings.System.DEFAULT_NOTIFICATION_URI.toString())
                editor.apply()
                fragment.scannerSoundNamePreference.isEnabled = true
            } else {
                val editor = fragment.sharedPreferences!!.edit()
                editor.putString("pref_scanner_sound", "none")
                editor.apply()
                fragment.scannerSoundNamePreference.isEnabled = false
            }
            return true
        }


        /**
         * Indices 0 to 2 match the theme dialog's option order; any other index stores nothing but
         * still reapplies the current night mode.
         */
        @JvmStatic fun applyAppTheme(fragment: PreferencesFragment, selectedIndex: Int) {
            fragment.lifecycleScope.launch {
                when (selectedIndex) {
                    0 -> {
                        fragment.preferences!!.setTheme(AppTheme.LIGHT)
                    }

                    1 -> {
                        fragment.preferences!!.setTheme(AppTheme.DARK)
                    }

                    2 -> {
                        fragment.preferences!!.setTheme(AppTheme.AUTO)
                    }
                }
                // Called after setTheme in the same coroutine, so the new theme is written before
                // applyNightMode reads the name back.
                fragment.applyNightMode()
            }
        }

        /**
         * App Theme preference click listener; shows the theme dialog.
         */
        @JvmStatic fun onAppThemeClicked(fragment: PreferencesFragment, p: Preference): Boolean {
            // Returns false after showing the dialog; the theme itself is saved later by
            // applyAppTheme when Apply is pressed.
            fragment.showAppThemeDialog()
            return false
        }
    }
}
