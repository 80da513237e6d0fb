package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.Barcode;

/**
 * Holds a dao and barcode so callUpdateBarcode can run later on whatever connection invoke receives.
 */
public final class ScanLimitQuery implements Function1 {
    public final BarcodeDaoImpl dao;
    public final Barcode barcode;

    public ScanLimitQuery(BarcodeDaoImpl barcodeDaoImpl, Barcode barcode) {
        this.dao = barcodeDaoImpl;
        this.barcode = barcode;
    }

    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.callUpdateBarcode(dao, barcode, (SQLiteConnection) connection);
    }
}
