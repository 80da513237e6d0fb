package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.barcode.HistoryEntry
import app.repository.HistoryRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The scan history: the paged list for the current search text, the whole list for the info sheet
 * and the deletions.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = HistoryRepository(application)
    private val searchQuery = MutableStateFlow("")

    @Suppress("UNCHECKED_CAST")
    private val pagingData: Flow<PagingData<HistoryEntry>> = searchQuery
        .flatMapLatest { repository.searchFlow(it) as Flow<PagingData<HistoryEntry>> }
        .cachedIn(viewModelScope)

    fun pagingData(): Flow<PagingData<HistoryEntry>> = pagingData

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun isSearchActive(): Boolean = searchQuery.value.isNotEmpty()

    fun entryCount(): Int = repository.getAll2().size

    /** Stores the entry, so its viewed state is kept. */
    fun setLastOpened(entry: HistoryEntry) = repository.update(entry)

    fun deleteEntry(entry: HistoryEntry) = repository.delete(entry)

    @Suppress("UNCHECKED_CAST")
    fun getHistoryEntries(): LiveData<List<HistoryEntry>> =
        repository.observeAll() as LiveData<List<HistoryEntry>>

    fun clearHistory() = repository.clear()

    /** Deletes the [count] most recent entries. */
    fun deleteLastEntries(count: Int) = repository.removeNewest(count)
}
