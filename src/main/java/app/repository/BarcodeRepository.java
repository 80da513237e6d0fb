package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.barcode.Barcode;
import app.barcode.BarcodeFilter;
import app.barcode.db.HistoryDao;

import com.beltalia.michael.qrtools.database.AppDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import yd.f_2;

import z2.h0_2;
import z2.i0_2;
import z2.o0_2;

public final class BarcodeRepository {

    private final HistoryDao dao;

    public BarcodeRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The DAO is taken once from AppDatabase.getInstance at construction and used for the life
        // of this repository.
        this.dao = AppDatabase.Companion.getInstance(context).historyDao();
    }

    /**
     * Static entry point used by BarcodeSearchSupplier, which calls it each time the paging source
     * is requested.
     */
    public static o0_2 search(BarcodeFilter barcodeFilter, BarcodeRepository barcodeRepository, String str) {
        return searchInternal(barcodeFilter, barcodeRepository, str);
    }

    // Uses the filtered query only when an active filter is given
    private static o0_2 searchInternal(BarcodeFilter barcodeFilter, BarcodeRepository barcodeRepository, String str) {
        HistoryDao historyDao = barcodeRepository.dao;
        // A null filter and an inactive filter both fall back to the unfiltered search on the
        // query alone.
        return (barcodeFilter == null || !barcodeFilter.isActive()) ? historyDao.searchPaged(str) : historyDao.searchHistory(barcodeFilter.getTypes(), barcodeFilter.getFormats(), barcodeFilter.getSources(), str);
    }

    public final void delete(Barcode codoraBarcode) {
        Intrinsics.checkNotNullParameter(codoraBarcode, "codoraBarcode");
        this.dao.delete(codoraBarcode);
    }

    public final void deleteAll(List<Barcode> barcodes) {
        Intrinsics.checkNotNullParameter(barcodes, "barcodes");
        this.dao.deleteAll(barcodes);
    }

    public final void clear() {
        this.dao.clearHistory();
    }

    public final void saveAll(List<Barcode> barcodes) {
        Intrinsics.checkNotNullParameter(barcodes, "barcodes");
        this.dao.insertAll(barcodes);
    }

    public final long insert(Barcode codoraBarcode) {
        Intrinsics.checkNotNullParameter(codoraBarcode, "codoraBarcode");
        return this.dao.insert(codoraBarcode);
    }

    public final void save(Barcode codoraBarcode) {
        Intrinsics.checkNotNullParameter(codoraBarcode, "codoraBarcode");
        // save goes through the DAO's update rather than insert; use insert for a barcode that is
        // not yet stored.
        this.dao.update(codoraBarcode);
    }

    public final List getAll() {
        return this.dao.getAll();
    }

    public final Barcode getById(long id) {
        return this.dao.getById(id);
    }

    public final f_2 searchFlow(BarcodeFilter barcodeFilter, String str) {
        Intrinsics.checkNotNullParameter(str, "searchQuery");
        // The query is checked for null here, while the filter may be null; both are captured in
        // the supplier, so a new filter or query needs a new call.
        return new h0_2(new i0_2(4, 2, false, 8, 0, 0, 52, null), null, new BarcodeSearchSupplier(barcodeFilter, this, str), 2, null).a();
    }

    /**
     * The id is passed to the DAO's observeSince.
     */
    public final LiveData observeById(long id) {
        return this.dao.observeSince(id);
    }
}
