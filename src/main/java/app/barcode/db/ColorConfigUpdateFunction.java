package app.barcode.db;

import app.barcode.ColorConfig;
import id.l_2;

/**
 * Holds the DAO and the entity until g runs; the result is the Integer from updateInTransaction.
 */
public final class ColorConfigUpdateFunction implements l_2 {
   public final ColorConfigRoomDao dao;
   public final ColorConfig config;

   public ColorConfigUpdateFunction(ColorConfigRoomDao dao, ColorConfig config) {
      this.dao = dao;
      this.config = config;
   }

   @Override
   public final Object g(Object connection) {
      return ColorConfigRoomDao.updateInTransaction(this.dao, this.config, (r3.b_2) connection);
   }
}
