/*
 * Function0 that the Pager calls each time it needs a new PagingSource. Each call rebuilds the
 * source from the filter, repository and query captured at construction, so these stay fixed for
 * the life of that Pager.
 */
package app.repository;

import androidx.paging.PagingSource;

import app.barcode.BarcodeFilter;

import kotlin.jvm.functions.Function0;

public final class BarcodeSearchSupplier implements Function0<PagingSource> {
    public final BarcodeFilter filter;
    public final BarcodeRepository repository;
    public final String query;

    public BarcodeSearchSupplier(BarcodeFilter barcodeFilter, BarcodeRepository barcodeRepository, String str) {
        this.filter = barcodeFilter;
        this.repository = barcodeRepository;
        this.query = str;
    }

    @Override
    public final PagingSource invoke() {
        return BarcodeRepository.search(filter, repository, query);
    }
}
