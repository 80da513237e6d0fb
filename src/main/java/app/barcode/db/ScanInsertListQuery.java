package app.barcode.db;

import java.util.List;

/**
 * Callback whose g runs callInsertBarcodes; the list is held by reference, so later changes are
 * seen.
 */
public final class ScanInsertListQuery implements id.l_2 {
    public final BarcodeDaoImpl dao;
    public final List list;

    public ScanInsertListQuery(BarcodeDaoImpl barcodeDaoImpl, List list) {
        this.dao = barcodeDaoImpl;
        this.list = list;
    }

    @Override
    public final Object g(Object connection) {
        return BarcodeDaoImpl.callInsertBarcodes(dao, list, (r3.b_2) connection);
    }
}
