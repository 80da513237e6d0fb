/*
 * Callback holding a long; invoke passes it with the connection, cast to SQLiteConnection, to
 * BarcodeDaoImpl.readBarcodeByIdFromDb and returns the result.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class UnviewedSinceQuery implements Function1 {
    public final long since;

    public UnviewedSinceQuery(long since) {
        this.since = since;
    }

    @Override
    public final Object invoke(Object connection) {
        return BarcodeDaoImpl.readBarcodeByIdFromDb(since, (SQLiteConnection) connection);
    }
}
