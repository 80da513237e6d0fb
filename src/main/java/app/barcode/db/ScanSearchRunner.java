package app.barcode.db;

/**
 * Same shape as ScanSearchQuery, but runs FilterBarcodesLiveData.queryBarcodes instead.
 */
public final class ScanSearchRunner implements id.l_2 {
    public final h3.k0_2 query;

    public ScanSearchRunner(h3.k0_2 query) {
        this.query = query;
    }

    @Override
    public final Object g(Object connection) {
        return FilterBarcodesLiveData.queryBarcodes(query, (r3.b_2) connection);
    }
}
