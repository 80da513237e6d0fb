/*
 * Callback holding a long; invoke casts its argument to SQLiteConnection and returns
 * BarcodeDaoImpl.readBarcodeById called with that value.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ScanSinceQuery implements Function1 {
    public final long since;

    public ScanSinceQuery(long since) {
        this.since = since;
    }

    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.readBarcodeById(since, (SQLiteConnection) connection);
    }
}
