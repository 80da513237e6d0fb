package app.barcode.db;

import app.barcode.ColorConfig;
import id.l_2;

public final class ColorConfigInsertFunction implements l_2 {
   public final ColorConfigRoomDao dao;
   public final ColorConfig config;

   public ColorConfigInsertFunction(ColorConfigRoomDao dao, ColorConfig config) {
      this.dao = dao;
      this.config = config;
   }

   @Override
   public final Object g(Object connection) {
      return ColorConfigRoomDao.insertInTransaction(this.dao, this.config, (r3.b_2) connection);
   }
}
