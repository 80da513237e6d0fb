package app.barcode.db;

import id.l_2;

public final class ShapeConfigListFunction implements l_2 {
   public final ShapeConfigRoomDao dao;

   public ShapeConfigListFunction(ShapeConfigRoomDao dao) {
      this.dao = dao;
   }

   /**
    * Casts the connection and reads every shape row through the captured DAO.
    */
   @Override
   public final Object g(Object connection) {
      // A connection that is not an r3.b_2 throws ClassCastException.
      return ShapeConfigRoomDao.queryAll(this.dao, (r3.b_2) connection);
   }
}
