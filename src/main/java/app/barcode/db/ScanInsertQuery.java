package app.barcode.db;

import app.barcode.Barcode;

/**
 * Callback whose g runs BarcodeDaoImpl.callDeleteBarcode with the held dao and barcode.
 */
public final class ScanInsertQuery implements id.l_2 {
    public final BarcodeDaoImpl dao;
    public final Barcode barcode;

    public ScanInsertQuery(BarcodeDaoImpl barcodeDaoImpl, Barcode barcode) {
        this.dao = barcodeDaoImpl;
        this.barcode = barcode;
    }

    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.callDeleteBarcode(dao, barcode, (r3.b_2) connection);
    }
}
