package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.barcode.Barcode
import app.barcode.BarcodeFilter
import app.repository.BarcodeRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The stored barcodes: the paged list for the current search text and filter, the whole list for
 * the info sheet, single barcodes by id and the deletions. emptyState emits each filter set.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StorageViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = BarcodeRepository(application)
    private val searchQuery = MutableStateFlow("")
    private val filter = MutableStateFlow(BarcodeFilter())
    private val filterState = MutableLiveData(filter.value)

    @Suppress("UNCHECKED_CAST")
    val pagingData: Flow<PagingData<Barcode>> = combine(filter, searchQuery) { f, q -> f to q }
        .flatMapLatest { (f, q) -> repository.searchFlow(f, q) as Flow<PagingData<Barcode>> }
        .cachedIn(viewModelScope)

    val emptyState: LiveData<BarcodeFilter> = filterState

    val isSearchActive: Boolean
        get() = searchQuery.value.isNotEmpty()

    val isFilterActive: Boolean
        get() = filter.value.isActive

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun getFilter(): BarcodeFilter = filter.value

    fun setFilter(barcodeFilter: BarcodeFilter) {
        filter.value = barcodeFilter
        filterState.value = barcodeFilter
    }

    fun clearFilter() = setFilter(BarcodeFilter())

    fun deleteBarcodes(barcodes: List<Barcode>) = repository.deleteAll(barcodes)

    @Suppress("UNCHECKED_CAST")
    fun getStoredBarcodes(): List<Barcode> = repository.getAll() as List<Barcode>

    fun getBarcode(id: Long): Barcode = repository.getById(id)

    /** Deletes every stored barcode; with [resetFilter] the filter goes back to none. */
    fun clearDatabase(resetFilter: Boolean) {
        repository.clear()
        if (resetFilter) clearFilter()
    }
}
