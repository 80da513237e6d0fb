package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.Barcode;

/**
 * Callback whose invoke runs BarcodeDaoImpl.callInsertBarcodeAndGetId with the held dao and barcode on
 * the connection.
 */
public final class ScanDeleteQuery implements Function1 {
    public final BarcodeDaoImpl dao;
    public final Barcode barcode;

    public ScanDeleteQuery(BarcodeDaoImpl barcodeDaoImpl, Barcode barcode) {
        this.dao = barcodeDaoImpl;
        this.barcode = barcode;
    }

    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.callInsertBarcodeAndGetId(dao, barcode, (SQLiteConnection) connection);
    }
}
