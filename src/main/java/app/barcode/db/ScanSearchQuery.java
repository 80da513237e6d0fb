package app.barcode.db;

/**
 * Callback running SearchBarcodesLiveData.queryBarcodes with the held query on the connection.
 */
public final class ScanSearchQuery implements id.l_2 {
    public final h3.k0_2 query;

    public ScanSearchQuery(h3.k0_2 query) {
        this.query = query;
    }

    @Override
    public final Object g(Object connection) {
        return SearchBarcodesLiveData.queryBarcodes(query, (r3.b_2) connection);
    }
}
