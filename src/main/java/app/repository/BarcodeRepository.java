/*
 * Wraps the barcode DAO for the rest of the app, passing most calls straight through after Kotlin
 * null checks on their arguments. searchFlow builds a paging flow. Each PagingSource the Pager
 * asks for comes from a BarcodeSearchSupplier, which calls back into search to pick the filtered
 * or unfiltered DAO query.
 */
package app.repository;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import kotlinx.coroutines.flow.Flow;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.barcode.Barcode;
import app.barcode.BarcodeFilter;
import app.barcode.db.BarcodeDao;

import com.beltalia.michael.qrtools.database.AppDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeRepository {

    private final BarcodeDao dao;

    public BarcodeRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The DAO is taken once from AppDatabase.getDatabase at construction and used for the life
        // of this repository.
        this.dao = AppDatabase.getDatabase(context).barcodeDao();
    }

    /**
     * Static entry point used by BarcodeSearchSupplier; it only forwards to searchInternal.
     */
    public static PagingSource search(BarcodeFilter barcodeFilter, BarcodeRepository barcodeRepository, String str) {
        return searchInternal(barcodeFilter, barcodeRepository, str);
    }

    // Uses the filtered query only when an active filter is given
    private static PagingSource searchInternal(BarcodeFilter barcodeFilter, BarcodeRepository barcodeRepository, String str) {
        BarcodeDao barcodeDao = barcodeRepository.dao;
        // A null filter and an inactive filter both fall back to searchPaged with just the query
        // text, so callers can search everything without building a filter. An active filter adds
        // its formats, type values and favourites flag to the query.
        return (barcodeFilter == null || !barcodeFilter.isActive()) ? barcodeDao.searchPaged(str) : barcodeDao.searchFiltered(barcodeFilter.getFormats(), barcodeFilter.getTypeValues(), barcodeFilter.isFavoritesOnly(), str);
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
        this.dao.clear();
    }

    public final void saveAll(List<Barcode> barcodes) {
        Intrinsics.checkNotNullParameter(barcodes, "barcodes");
        this.dao.insertAll(barcodes);
    }

    public final long insert(Barcode codoraBarcode) {
        Intrinsics.checkNotNullParameter(codoraBarcode, "codoraBarcode");
        return this.dao.insert(codoraBarcode);
    }

    /**
     * save calls the DAO's update, not insert; insert and saveAll are the paths that reach the
     * DAO's insert methods.
     */
    public final void save(Barcode codoraBarcode) {
        Intrinsics.checkNotNullParameter(codoraBarcode, "codoraBarcode");
        this.dao.update(codoraBarcode);
    }

    public final List getAll() {
        return this.dao.getAll();
    }

    public final Barcode getById(long id) {
        return this.dao.getById(id);
    }

    public final Flow searchFlow(BarcodeFilter barcodeFilter, String str) {
        Intrinsics.checkNotNullParameter(str, "searchQuery");
        // PagingConfig(4, 2, true, 8) means page size 4, prefetch distance 2, placeholders enabled
        // and initial load size 8. Each call builds a new Pager and flow, and the supplier hands
        // that Pager a fresh PagingSource whenever it needs one.
        return new Pager(new PagingConfig(4, 2, true, 8), null, new BarcodeSearchSupplier(barcodeFilter, this, str)).getFlow();
    }

    /**
     * The id is passed to the DAO's observeById.
     */
    public final LiveData observeById(long id) {
        return this.dao.observeById(id);
    }
}
