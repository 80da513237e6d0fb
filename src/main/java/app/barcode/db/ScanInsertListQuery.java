package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Callback whose invoke runs callInsertBarcodes; the list is held by reference, so later changes are
 * seen.
 */
public final class ScanInsertListQuery implements Function1 {
    public final BarcodeDaoImpl dao;
    public final List list;

    public ScanInsertListQuery(BarcodeDaoImpl barcodeDaoImpl, List list) {
        this.dao = barcodeDaoImpl;
        this.list = list;
    }

    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.callInsertBarcodes(dao, list, (SQLiteConnection) connection);
    }
}
