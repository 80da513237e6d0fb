package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Callback running BarcodeDaoImpl.queryAllBarcodes; the connection passed to invoke must be an
 * SQLiteConnection.
 */
public final class ScanAllQuery implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.queryAllBarcodes((SQLiteConnection) connection);
    }
}
