package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Callback whose invoke runs BarcodeDaoImpl.deleteAllBarcodesInTx on the passed connection.
 */
public final class ScanObserveQuery implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.deleteAllBarcodesInTx((SQLiteConnection) connection);
    }
}
