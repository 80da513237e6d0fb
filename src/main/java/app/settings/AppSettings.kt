/*
 * Keeps the app's user preferences (theme, Material You, link confirmation, crash reports and
 * usage data) in one Preferences DataStore file. Each setting has a Flow that maps the stored
 * value to a default when the key is absent. A blocking reader returns that Flow's first value,
 * and a suspend setter writes through edit. All of them share the companion's keys, so a setter's
 * write shows up in the matching Flow's next emission.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class AppSettings(private val context: Context) {

    companion object {
        /**
         * The delegate yields one store per process for the name "settings", so every AppSettings
         * instance reads and writes the same file.
         */
        private val Context.dataStore: DataStore<Preferences>
                by preferencesDataStore(name = "settings")
        private val unknownKey = stringPreferencesKey("unknown")
        private val materialYouKey = booleanPreferencesKey("material_you_enabled")
        private val appThemeKey = stringPreferencesKey("app_theme")
        private val showConfirmationKey =
            booleanPreferencesKey("show_confirmation_for_links")
        private val crashReportsKey =
            booleanPreferencesKey("send_crash_reports")
        private val usageDataKey =
            booleanPreferencesKey("send_usage_data")
    }

    /**
     * runBlocking holds the calling thread until the store has been read, and first() stops
     * collecting after one value.
     */
    fun readThemeName(): String = runBlocking {
        themeFlow().first()
    }

    fun themeFlow(): Flow<String> = context.dataStore.data.map {
        // With no stored theme this returns "LIGHT"; otherwise it returns the enum name that
        // setTheme wrote.
        it[appThemeKey] ?: "LIGHT"
    }

    fun isMaterialYouEnabled(): Boolean = runBlocking {
        materialYouFlow().first()
    }

    fun materialYouFlow(): Flow<Boolean> = context.dataStore.data.map {
        it[materialYouKey] ?: true
    }

    fun isCrashReportsEnabled(): Boolean = runBlocking {
        crashReportsFlow().first()
    }

    fun crashReportsFlow(): Flow<Boolean> = context.dataStore.data.map {
        it[crashReportsKey] ?: true
    }

    fun isUsageDataEnabled(): Boolean = runBlocking {
        usageDataFlow().first()
    }

    fun usageDataFlow(): Flow<Boolean> = context.dataStore.data.map {
        it[usageDataKey] ?: true
    }

    /**
     * edit applies the change as one atomic write, and the flows then emit the new value.
     */
    suspend fun setCrashReports(enabled: Boolean) {
        context.dataStore.edit {
            it[crashReportsKey] = enabled
        }
    }

    suspend fun setUsageData(enabled: Boolean) {
        context.dataStore.edit {
            it[usageDataKey] = enabled
        }
    }

    suspend fun setTheme(theme: AppTheme) {
        context.dataStore.edit {
            // Stores the constant's name string, not the enum itself.
            it[appThemeKey] = theme.name
        }
    }

    suspend fun setMaterialYou(enabled: Boolean) {
        context.dataStore.edit {
            it[materialYouKey] = enabled
        }
    }

    suspend fun setShowConfirmation(enabled: Boolean) {
        context.dataStore.edit {
            it[showConfirmationKey] = enabled
        }
    }

    fun isShowConfirmationEnabled(): Boolean = runBlocking {
        showConfirmationFlow().first()
    }

    fun showConfirmationFlow(): Flow<Boolean> = context.dataStore.data.map {
        // Unlike the other boolean settings, this one defaults to false until it is set.
        it[showConfirmationKey] ?: false
    }

}
