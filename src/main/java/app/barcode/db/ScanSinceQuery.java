package app.barcode.db;

/**
 * Callback passing the held since value to BarcodeDaoImpl.readBarcodeById on the connection.
 */
public final class ScanSinceQuery implements id.l_2 {
    public final long since;

    public ScanSinceQuery(long since) {
        this.since = since;
    }

    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.readBarcodeById(since, (r3.b_2) connection);
    }
}
