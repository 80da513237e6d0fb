package app.barcode.db;

/**
 * Callback whose g runs BarcodeDaoImpl.deleteAllBarcodesInTx on the passed connection.
 */
public final class ScanObserveQuery implements id.l_2 {
    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.deleteAllBarcodesInTx((r3.b_2) connection);
    }
}
