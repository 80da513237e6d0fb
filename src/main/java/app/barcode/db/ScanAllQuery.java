package app.barcode.db;

/**
 * Callback running BarcodeDaoImpl.queryAllBarcodes; the connection passed to g must be an r3.b_2.
 */
public final class ScanAllQuery implements id.l_2 {
    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.queryAllBarcodes((r3.b_2) connection);
    }
}
