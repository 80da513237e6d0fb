/*
 * Wraps the history DAO and adds a size cap and paged search on top of plain pass-through calls.
 * The save-and-trim methods insert first, then compare the full row count from getAll against 300
 * and remove the surplus through removeOldest. searchFlow builds a Pager whose
 * SearchHistorySupplier calls back into searchPaged, which asks the DAO's findByName for each new
 * PagingSource. Several methods check DAO results as non-null and throw a NullPointerException if
 * the DAO returns null.
 */
package app.repository;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import kotlinx.coroutines.flow.Flow;

import android.content.Context;
import android.icu.util.Calendar;

import androidx.lifecycle.LiveData;

import app.barcode.HistoryEntry;
import app.barcode.db.HistoryDao;

import com.beltalia.michael.qrtools.database.AppDatabase;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryRepository {
    public static final Companion Companion = new Companion(null);

    private final HistoryDao dao;

    public HistoryRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dao = AppDatabase.getDatabase(context).historyDao();
    }

    public static PagingSource searchPaged(HistoryRepository historyRepository, String str) {
        return queryPaged(historyRepository, str);
    }

    private static final PagingSource queryPaged(HistoryRepository historyRepository, String str) {
        PagingSource pagedData = historyRepository.dao.findByName(str);
        Intrinsics.checkNotNullExpressionValue(pagedData, "getPagedLiveDataNew(...)");
        return pagedData;
    }

    public final void clear() {
        this.dao.deleteAll();
    }

    public final List getAll2() {
        List all = this.dao.getAll();
        Intrinsics.checkNotNullExpressionValue(all, "getAll(...)");
        return all;
    }

    public final LiveData observeAll() {
        LiveData liveData = this.dao.liveAll();
        Intrinsics.checkNotNullExpressionValue(liveData, "getLiveData(...)");
        return liveData;
    }

    public final LiveData observeRecent(int i10) {
        LiveData liveData = this.dao.liveNewest(i10);
        Intrinsics.checkNotNullExpressionValue(liveData, "getLiveData(...)");
        return liveData;
    }

    // Entries from the last 48 hours
    public final List getRecentUnseen() {
        Calendar calendar = Calendar.getInstance();
        // Field 11 is Calendar.HOUR_OF_DAY, so this moves the current time back by 48 hours; the
        // resulting cutoff in milliseconds is passed to listUnviewedSince.
        calendar.add(11, -48);
        List list = this.dao.listUnviewedSince(calendar.getTimeInMillis());
        Intrinsics.checkNotNullExpressionValue(list, "getUnseen(...)");
        return list;
    }

    public final void insert(HistoryEntry historyEntry) {
        this.dao.insert(historyEntry);
    }

    public final void removeNewest(int i10) {
        // Fetches the i10 newest entries and then deletes them, in two separate DAO calls with no
        // transaction here.
        List list = this.dao.listNewest(i10);
        this.dao.deleteAll(list);
    }

    /**
     * The count goes to listOldest. The entries it returns are passed to deleteAll, so the rows
     * affected depend on that query.
     */
    public final void removeOldest(int i10) {
        List list = this.dao.listOldest(i10);
        this.dao.deleteAll(list);
    }

    // Keeps the history at no more than 300 entries
    public final void saveAllAndTrim(List historyEntries) {
        Intrinsics.checkNotNullParameter(historyEntries, "historyEntries");
        this.dao.insertAll(historyEntries);
        // Example: with 298 stored rows and 5 new entries, getAll returns 303, so removeOldest(3)
        // is called. getAll runs a second time to compute that count.
        if (this.dao.getAll().size() > 300) {
            removeOldest(this.dao.getAll().size() - 300);
        }
    }

    public final void saveAndTrim(HistoryEntry historyEntry) {
        this.dao.insert(historyEntry);
        // Only one row is removed per call. A table already holding 305 rows grows to 306 on
        // insert and then drops back to 305, so a table over the cap is never brought down to 300
        // here.
        if (this.dao.getAll().size() > 300) {
            removeOldest(1);
        }
    }

    public final Flow searchFlow(String str) {
        Intrinsics.checkNotNullParameter(str, "searchQuery");
        // Page size 8, prefetch distance 2, placeholders on and initial load size 8; each call
        // creates a new Pager and flow.
        return new Pager(new PagingConfig(8, 2, true, 8), null, new SearchHistorySupplier(this, str)).getFlow();
    }

    public final void update(HistoryEntry historyEntry) {
        this.dao.update(historyEntry);
    }

    public final void delete(HistoryEntry historyEntry) {
        this.dao.delete(historyEntry);
    }


    /**
     * Companion has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
