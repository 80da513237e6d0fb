/*
 * Packages a ShapeConfigRoomDao and one ShapeConfig so the call can run later inside a database
 * block; invoke casts its argument to SQLiteConnection, throwing ClassCastException for anything
 * else, and returns the static call's result unchanged.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.ShapeConfig;

/**
 * Callback whose invoke runs ShapeConfigRoomDao.insertInTransaction for the held config on the given
 * connection.
 */
public final class ScanFindQuery implements Function1 {
    public final ShapeConfigRoomDao dao;
    public final ShapeConfig shapeConfig;

    public ScanFindQuery(ShapeConfigRoomDao shapeConfigRoomDao, ShapeConfig shapeConfig) {
        this.dao = shapeConfigRoomDao;
        this.shapeConfig = shapeConfig;
    }

    @Override
    public final Object invoke(Object connection) {
        return ShapeConfigRoomDao.insertInTransaction(dao, shapeConfig, (SQLiteConnection) connection);
    }
}
