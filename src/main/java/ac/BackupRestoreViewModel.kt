package ac

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.barcode.Barcode
import app.barcode.HistoryEntry
import app.repository.BarcodeRepository
import app.repository.ColorConfigRepository
import app.repository.HistoryRepository
import app.repository.ShapeConfigRepository
import com.beltalia.michael.qrtools.models.BackupData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * State of the backup and restore screen, shared by the screen and its result sheet (activity
 * scope). A backup is the JSON form of [BackupData]; a file is only restored when it carries
 * [SIGNATURE], and nothing is written before the whole file has been read.
 */
class BackupRestoreViewModel(application: Application) : AndroidViewModel(application) {

    enum class Mode { CREATE_BACKUP, RESTORE_BACKUP }

    data class Filename(val text: String)

    /**
     * What a restore brings back: [includeSettings] the storage, that is the stored codes with
     * their colour and shape configurations; [includeData] the history.
     */
    data class Options(val includeSettings: Boolean, val includeData: Boolean)

    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)
    private val barcodes = BarcodeRepository(application)
    private val history = HistoryRepository(application)
    private val colorConfigs = ColorConfigRepository(application)
    private val shapeConfigs = ShapeConfigRepository(application)

    private val _mode = MutableLiveData(Mode.CREATE_BACKUP)
    val mode: LiveData<Mode> = _mode
    private val _filename = MutableLiveData(Filename("backup_" + System.currentTimeMillis()))
    val filename: LiveData<Filename> = _filename
    private val _options = MutableLiveData(Options(includeSettings = true, includeData = true))
    val options: LiveData<Options> = _options
    private val _restoreUri = MutableLiveData<Uri?>()
    val restoreUri: LiveData<Uri?> = _restoreUri
    private val _lastBackup = MutableLiveData(preferences.getLong(KEY_LAST_BACKUP, 0L))
    val lastBackup: LiveData<Long> = _lastBackup

    /** The JSON of the backup made by [startBackup]; null until it is ready. */
    private val _backupJson = MutableLiveData<String?>()
    val backupJson: LiveData<String?> = _backupJson

    fun setMode(mode: Mode) {
        _mode.value = mode
    }

    fun setFilename(text: String) {
        if (_filename.value?.text != text) {
            _filename.value = Filename(text)
        }
    }

    fun setIncludeSettings(include: Boolean) {
        _options.value = _options.value!!.copy(includeSettings = include)
    }

    fun setIncludeData(include: Boolean) {
        _options.value = _options.value!!.copy(includeData = include)
    }

    fun setRestoreUri(uri: Uri) {
        _restoreUri.value = uri
    }

    /** The name the document provider shows for the chosen file, else the URI's last segment. */
    fun getRestoreFileName(): String? {
        val uri = _restoreUri.value ?: return null
        getApplication<Application>().contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0)
                }
            }
        return uri.lastPathSegment
    }

    /** Reads everything stored into a new backup; [backupJson] gets it when done. */
    fun startBackup() {
        _backupJson.value = null
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val data = BackupData(
                System.currentTimeMillis(),
                barcodes.getAll() as List<Barcode>,
                history.getAll2() as List<HistoryEntry>,
                shapeConfigs.getAll(),
                colorConfigs.getAll(),
                SIGNATURE
            )
            _backupJson.postValue(gson.toJson(data))
        }
    }

    /** Writes the backup into the document the user created and records the backup time. */
    @Throws(IOException::class)
    fun saveBackup(uri: Uri) {
        val json = _backupJson.value ?: throw IOException("no backup")
        val out = getApplication<Application>().contentResolver.openOutputStream(uri)
            ?: throw IOException("cannot write $uri")
        out.bufferedWriter().use { it.write(json) }
        recordBackup()
    }

    /** Writes the backup to a file in the cache, to be shared, and records the backup time. */
    @Throws(IOException::class)
    fun backupFile(): File {
        val json = _backupJson.value ?: throw IOException("no backup")
        val file = File(getApplication<Application>().cacheDir, _filename.value!!.text.trim() + ".json")
        file.writeText(json)
        recordBackup()
        return file
    }

    private fun recordBackup() {
        val now = System.currentTimeMillis()
        preferences.edit().putLong(KEY_LAST_BACKUP, now).apply()
        _lastBackup.postValue(now)
    }

    /**
     * Restores the chosen file as the options say. Throws when the file cannot be read or is no
     * backup; then nothing has been changed.
     */
    suspend fun performRestore() = withContext(Dispatchers.IO) {
        val uri = _restoreUri.value ?: throw IOException("no backup file chosen")
        val json = getApplication<Application>().contentResolver.openInputStream(uri)
            ?.bufferedReader()?.use { it.readText() } ?: throw IOException("cannot read $uri")
        val data = gson.fromJson(json, BackupData::class.java)
        if (data == null || data.signature != SIGNATURE) {
            throw IOException("not a backup: $uri")
        }
        val options = _options.value!!
        if (options.includeSettings) {
            data.shapeConfigs?.let { shapeConfigs.saveAll(it) }
            data.colorConfigs?.let { colorConfigs.saveAll(it) }
            data.storedBarcodes?.let { barcodes.saveAll(it) }
        }
        if (options.includeData) {
            data.historyEntries?.let { history.saveAllAndTrim(it) }
        }
    }

    companion object {
        /** Marks a JSON file as a backup of this app. */
        const val SIGNATURE = "com.beltalia.michael.qrtools.backup"
        private const val KEY_LAST_BACKUP = "pref_last_backup_date"

        /** Dates keep their milliseconds, so a restored row equals the saved one. */
        private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
    }
}
