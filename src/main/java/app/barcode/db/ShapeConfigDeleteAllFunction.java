package app.barcode.db;

import id.l_2;

public final class ShapeConfigDeleteAllFunction implements l_2 {
   /**
    * Holds no state, so one instance can be reused for every clearing call.
    */
   @Override
   public final Object g(Object connection) {
      return ShapeConfigRoomDao.deleteAllInTransaction((r3.b_2) connection);
   }
}
