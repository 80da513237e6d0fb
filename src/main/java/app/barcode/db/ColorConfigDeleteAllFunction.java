package app.barcode.db;

import id.l_2;

public final class ColorConfigDeleteAllFunction implements l_2 {
   @Override
   public final Object g(Object connection) {
      return ColorConfigRoomDao.deleteAllInTransaction((r3.b_2) connection);
   }
}
