package app.barcode.db;

/**
 * Callback that passes the held since value to BarcodeDaoImpl.readBarcodeByIdFromDb on the given
 * connection.
 */
public final class UnviewedSinceQuery implements id.l_2 {
    public final long since;

    public UnviewedSinceQuery(long since) {
        this.since = since;
    }

    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.readBarcodeByIdFromDb(since, (r3.b_2) connection);
    }
}
