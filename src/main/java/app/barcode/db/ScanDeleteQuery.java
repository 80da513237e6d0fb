package app.barcode.db;

import app.barcode.Barcode;

/**
 * Callback whose g runs BarcodeDaoImpl.callInsertBarcodeAndGetId with the held dao and barcode on
 * the connection.
 */
public final class ScanDeleteQuery implements id.l_2 {
    public final BarcodeDaoImpl dao;
    public final Barcode barcode;

    public ScanDeleteQuery(BarcodeDaoImpl barcodeDaoImpl, Barcode barcode) {
        this.dao = barcodeDaoImpl;
        this.barcode = barcode;
    }

    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.callInsertBarcodeAndGetId(dao, barcode, (r3.b_2) connection);
    }
}
