package app.barcode.db;

import app.barcode.Barcode;

/**
 * Holds a dao and barcode so callUpdateBarcode can run later on whatever connection g receives.
 */
public final class ScanLimitQuery implements id.l_2 {
    public final BarcodeDaoImpl dao;
    public final Barcode barcode;

    public ScanLimitQuery(BarcodeDaoImpl barcodeDaoImpl, Barcode barcode) {
        this.dao = barcodeDaoImpl;
        this.barcode = barcode;
    }

    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.callUpdateBarcode(dao, barcode, (r3.b_2) connection);
    }
}
