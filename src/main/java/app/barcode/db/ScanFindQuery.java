package app.barcode.db;

import app.barcode.ShapeConfig;

/**
 * Callback whose g runs ShapeConfigRoomDao.insertInTransaction for the held config on the given
 * connection.
 */
public final class ScanFindQuery implements id.l_2 {
    public final ShapeConfigRoomDao dao;
    public final ShapeConfig shapeConfig;

    public ScanFindQuery(ShapeConfigRoomDao shapeConfigRoomDao, ShapeConfig shapeConfig) {
        this.dao = shapeConfigRoomDao;
        this.shapeConfig = shapeConfig;
    }

    @Override
    public final Object g(Object connection) {
        return ShapeConfigRoomDao.insertInTransaction(dao, shapeConfig, (r3.b_2) connection);
    }
}
