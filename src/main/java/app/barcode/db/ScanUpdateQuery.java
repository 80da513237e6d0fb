package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.ShapeConfig;

/**
 * Callback whose invoke runs ShapeConfigRoomDao.updateInTransaction with the held dao and config on the
 * given connection.
 */
public final class ScanUpdateQuery implements Function1 {
    public final ShapeConfigRoomDao dao;
    public final ShapeConfig shapeConfig;

    public ScanUpdateQuery(ShapeConfigRoomDao shapeConfigRoomDao, ShapeConfig shapeConfig) {
        this.dao = shapeConfigRoomDao;
        this.shapeConfig = shapeConfig;
    }

    @Override
    public final Object invoke(Object connection) {
        return ShapeConfigRoomDao.updateInTransaction(dao, shapeConfig, (SQLiteConnection) connection);
    }
}
