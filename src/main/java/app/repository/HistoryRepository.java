package app.repository;

import android.content.Context;
import android.icu.util.Calendar;

import androidx.lifecycle.LiveData;

import app.barcode.HistoryEntry;
import app.barcode.db.ItemDao;

import com.beltalia.michael.qrtools.database.AppDatabase;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import yd.f_2;

import z2.h0_2;
import z2.i0_2;
import z2.o0_2;

public final class HistoryRepository {
    public static final Companion Companion = new Companion(null);

    private final ItemDao dao;

    public HistoryRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dao = AppDatabase.Companion.getInstance(context).barcodeDao();
    }

    public static o0_2 searchPaged(HistoryRepository historyRepository, String str) {
        return queryPaged(historyRepository, str);
    }

    /**
     * The DAO result is checked for null, so a missing source fails here rather than later inside
     * paging.
     */
    private static final o0_2 queryPaged(HistoryRepository historyRepository, String str) {
        o0_2 pagedData = historyRepository.dao.findByName(str);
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
        LiveData liveData = this.dao.liveById(i10);
        Intrinsics.checkNotNullExpressionValue(liveData, "getLiveData(...)");
        return liveData;
    }

    // Entries from the last 48 hours
    public final List getRecentUnseen() {
        Calendar calendar = Calendar.getInstance();
        // Field 11 is Calendar.HOUR_OF_DAY, so this subtracts 48 hours and rolls back across days.
        // At 10:00 on a Wednesday the cutoff is 10:00 on Monday.
        calendar.add(11, -48);
        List list = this.dao.listSince(calendar.getTimeInMillis());
        Intrinsics.checkNotNullExpressionValue(list, "getUnseen(...)");
        return list;
    }

    public final void insert(HistoryEntry historyEntry) {
        this.dao.insert(historyEntry);
    }

    public final void removeNewest(int i10) {
        List list = this.dao.listByType(i10);
        this.dao.updateAll(list);
    }

    /**
     * The count goes to listByParent. The entries it returns are passed to updateAll, so the rows
     * affected depend on that query.
     */
    public final void removeOldest(int i10) {
        List list = this.dao.listByParent(i10);
        this.dao.updateAll(list);
    }

    // Keeps the history at no more than 300 entries
    public final void saveAllAndTrim(List historyEntries) {
        Intrinsics.checkNotNullParameter(historyEntries, "historyEntries");
        this.dao.insertAll(historyEntries);
        // The size is read after the insert. With 305 entries, removeOldest is called with 5.
        // getAll runs again to compute the excess.
        if (this.dao.getAll().size() > 300) {
            removeOldest(this.dao.getAll().size() - 300);
        }
    }

    public final void saveAndTrim(HistoryEntry historyEntry) {
        this.dao.delete(historyEntry);
        if (this.dao.getAll().size() > 300) {
            removeOldest(1);
        }
    }

    public final f_2 searchFlow(String str) {
        Intrinsics.checkNotNullParameter(str, "searchQuery");
        // The query is checked for null here. The supplier captures it, so searching for new text
        // needs a new flow.
        return new h0_2(new i0_2(8, 2, false, 8, 0, 0, 52, null), null, new SearchHistorySupplier(this, str), 2, null).a();
    }

    public final void update(HistoryEntry historyEntry) {
        this.dao.update(historyEntry);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
