package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Callback whose invoke runs callDeleteBarcodes for the held list, which is kept by reference, not
 * copied.
 */
public final class ScanUpdateListQuery implements Function1 {
    public final BarcodeDaoImpl dao;
    public final List list;

    public ScanUpdateListQuery(BarcodeDaoImpl barcodeDaoImpl, List list) {
        this.dao = barcodeDaoImpl;
        this.list = list;
    }

    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.callDeleteBarcodes(dao, list, (SQLiteConnection) connection);
    }
}
