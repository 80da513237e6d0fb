/*
 * Exercises HistoryRepository and BarcodeRepository against real storage. History entries are
 * saved, searched, trimmed from the newest end, marked viewed and deleted. Stored barcodes are
 * searched with and without a BarcodeFilter. Paged searches are checked by loading one page and
 * reducing it to content strings.
 */
package app.repository

import androidx.paging.PagingSource
import app.barcode.Barcode
import app.barcode.BarcodeFilter
import app.barcode.HistoryEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

// The data layer needs no app start-up, so the plain Application hosts these tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val history = HistoryRepository(context)
    private val barcodes = BarcodeRepository(context)

    /**
     * Both stores are emptied before each test, because the assertions count every row.
     */
    @Before
    fun clear() {
        history.clear()
        barcodes.clear()
    }

    /**
     * Creation times are whole minutes after the epoch, so entry 3 is dated 180000 ms and higher
     * numbers are newer.
     */
    private fun entry(content: String, minute: Long) = HistoryEntry().apply {
        this.content = content
        dateCreated = Date(minute * 60_000)
    }

    private fun barcode(content: String, format: String, type: String, favorite: Boolean) =
        Barcode(0, "name", "", content, format, type, Date(), null, "-16777216", "-1",
            if (favorite) 1 else 0, 0, content, 0, null, -1, -1, null)

    /**
     * Loads one refresh page of up to 50 items with no key and maps each item to its content,
     * whether it is a Barcode or a HistoryEntry. A LoadResult.Error would fail the Page cast.
     */
    private fun contents(source: PagingSource<*, *>): List<String> = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val page = (source as PagingSource<Int, Any>).load(PagingSource.LoadParams.Refresh(null, 50, false))
        (page as PagingSource.LoadResult.Page).data.map { (it as? Barcode)?.content ?: (it as HistoryEntry).content }
    }

    @Test
    fun historyEntriesAreSavedSearchedAndDeleted() {
        (1L..8L).forEach { history.saveAndTrim(entry("entry $it", it)) }
        assertEquals(8, history.getAll2().size)
        // Of the eight contents, only "entry 3" contains the digit 3.
        assertEquals(listOf("entry 3"), contents(HistoryRepository.searchPaged(history, "3")))

        // Entries dated minutes 4 to 8 are the newest five, so entries 1 to 3 remain.
        history.removeNewest(5)
        assertEquals(setOf("entry 1", "entry 2", "entry 3"), history.getAll2().map { (it as HistoryEntry).content }.toSet())

        val first = history.getAll2().map { it as HistoryEntry }.first { it.content == "entry 1" }
        first.setViewed(true)
        history.update(first)
        // The list is sorted because the order of unseen entries is not part of the check.
        assertEquals(listOf("entry 2", "entry 3"), history.getRecentUnseen().map { (it as HistoryEntry).content }.sorted())
        history.delete(first)
        assertEquals(2, history.getAll2().size)

        history.clear()
        assertEquals(0, history.getAll2().size)
    }

    @Test
    fun filteredBarcodeSearchUsesFormatsTypesAndFavorites() {
        barcodes.insert(barcode("WIFI:S:home;;", "qrcode", "wifi", true))
        barcodes.insert(barcode("WIFI:S:office;;", "qrcode", "wifi", false))
        val product = barcodes.insert(barcode("4006381333931", "ean13", "product", true))
        barcodes.insert(barcode("hello", "qrcode", "text", true))

        val filter = BarcodeFilter().apply {
            isActive = true
            scope = BarcodeFilter.FilterScope.QRCODES
            types = arrayListOf("wifi")
            isFavoritesOnly = true
        }
        // Only the home network passes. The office network is not a favorite, hello has type text,
        // and the product is not a QR code.
        assertEquals(listOf("WIFI:S:home;;"), contents(BarcodeRepository.search(filter, barcodes, "")))
        filter.scope = BarcodeFilter.FilterScope.OTHER_BARCODES
        filter.types = arrayListOf()
        // An empty type list no longer narrows the types, and the product is the only favorite
        // outside QR codes.
        assertEquals(listOf("4006381333931"), contents(BarcodeRepository.search(filter, barcodes, "")))
        // With a null filter, the search text alone selects the rows.
        assertEquals(listOf("WIFI:S:office;;"), contents(BarcodeRepository.search(null, barcodes, "office")))

        barcodes.delete(barcodes.getById(product))
        assertEquals(3, barcodes.getAll().size)
    }
}
