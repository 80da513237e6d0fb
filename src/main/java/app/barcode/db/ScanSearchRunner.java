/*
 * Callback holding a RoomRawQuery; invoke casts its argument to SQLiteConnection and returns
 * FilterBarcodesLiveData.queryBarcodes run with that query on it.
 */
package app.barcode.db;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ScanSearchRunner implements Function1 {
    public final RoomRawQuery query;

    public ScanSearchRunner(RoomRawQuery query) {
        this.query = query;
    }

    @Override
    public final Object invoke(Object connection) {
        return FilterBarcodesLiveData.queryBarcodes(query, (SQLiteConnection) connection);
    }
}
