/*
 * Captures a BarcodeDaoImpl and a Barcode when built and defers the call until a connection is
 * supplied; invoke casts that argument to SQLiteConnection and passes the static call's result
 * back unchanged.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.Barcode;

/**
 * Callback whose invoke runs BarcodeDaoImpl.callDeleteBarcode with the held dao and barcode.
 */
public final class ScanInsertQuery implements Function1 {
    public final BarcodeDaoImpl dao;
    public final Barcode barcode;

    public ScanInsertQuery(BarcodeDaoImpl barcodeDaoImpl, Barcode barcode) {
        this.dao = barcodeDaoImpl;
        this.barcode = barcode;
    }

    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.callDeleteBarcode(dao, barcode, (SQLiteConnection) connection);
    }
}
