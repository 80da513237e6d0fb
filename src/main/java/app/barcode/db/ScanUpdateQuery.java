package app.barcode.db;

import app.barcode.ShapeConfig;

/**
 * Callback whose g runs ShapeConfigRoomDao.updateInTransaction with the held dao and config on the
 * given connection.
 */
public final class ScanUpdateQuery implements id.l_2 {
    public final ShapeConfigRoomDao dao;
    public final ShapeConfig shapeConfig;

    public ScanUpdateQuery(ShapeConfigRoomDao shapeConfigRoomDao, ShapeConfig shapeConfig) {
        this.dao = shapeConfigRoomDao;
        this.shapeConfig = shapeConfig;
    }

    @Override
    public final Object g(Object connection) {
        return ShapeConfigRoomDao.updateInTransaction(dao, shapeConfig, (r3.b_2) connection);
    }
}
