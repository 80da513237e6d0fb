/*
 * Fixes a dao and an int id at construction so the lookup can run later on a supplied connection;
 * invoke casts the argument to SQLiteConnection and returns queryById's result as is.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Callback whose invoke runs ShapeConfigRoomDao.queryById with the held dao and id.
 */
public final class ScanLimitCountQuery implements Function1 {
    public final ShapeConfigRoomDao dao;
    public final int id;

    public ScanLimitCountQuery(ShapeConfigRoomDao shapeConfigRoomDao, int id) {
        this.dao = shapeConfigRoomDao;
        this.id = id;
    }

    @Override
    public final Object invoke(Object connection) {
        return ShapeConfigRoomDao.queryById(dao, id, (SQLiteConnection) connection);
    }
}
