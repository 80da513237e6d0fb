package app.barcode.db;

import java.util.List;

/**
 * Callback whose g runs callDeleteBarcodes for the held list, which is kept by reference, not
 * copied.
 */
public final class ScanUpdateListQuery implements id.l_2 {
    public final BarcodeDaoImpl dao;
    public final List list;

    public ScanUpdateListQuery(BarcodeDaoImpl barcodeDaoImpl, List list) {
        this.dao = barcodeDaoImpl;
        this.list = list;
    }

    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.callDeleteBarcodes(dao, list, (r3.b_2) connection);
    }
}
