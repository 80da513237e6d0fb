package app.barcode.db;

import id.l_2;
import java.util.List;

public final class ColorConfigInsertAllFunction implements l_2 {
   public final ColorConfigRoomDao dao;
   public final List configs;

   public ColorConfigInsertAllFunction(ColorConfigRoomDao dao, List configs) {
      this.dao = dao;
      this.configs = configs;
   }

   @Override
   public final Object g(Object connection) {
      return ColorConfigRoomDao.insertAllInTransaction(this.dao, this.configs, (r3.b_2) connection);
   }
}
