package app.barcode.db;

import id.l_2;
import java.util.List;

/**
 * Holds the DAO and the list until g runs, so changes made to the list before then are the ones
 * written.
 */
public final class ShapeConfigInsertAllFunction implements l_2 {
   public final ShapeConfigRoomDao dao;
   public final List configs;

   public ShapeConfigInsertAllFunction(ShapeConfigRoomDao dao, List configs) {
      this.dao = dao;
      this.configs = configs;
   }

   @Override
   public final Object g(Object connection) {
      return ShapeConfigRoomDao.insertAllInTransaction(this.dao, this.configs, (r3.b_2) connection);
   }
}
