package app.barcode.db;

/**
 * Callback whose g runs ShapeConfigRoomDao.queryById with the held dao and id.
 */
public final class ScanLimitCountQuery implements id.l_2 {
    public final ShapeConfigRoomDao dao;
    public final int id;

    public ScanLimitCountQuery(ShapeConfigRoomDao shapeConfigRoomDao, int id) {
        this.dao = shapeConfigRoomDao;
        this.id = id;
    }

    @Override
    public final Object g(Object connection) {
        return ShapeConfigRoomDao.queryById(dao, id, (r3.b_2) connection);
    }
}
