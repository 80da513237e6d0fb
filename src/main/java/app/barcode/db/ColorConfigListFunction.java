package app.barcode.db;

import id.l_2;

public final class ColorConfigListFunction implements l_2 {
   /**
    * Holds no state; an empty table yields an empty list, not null.
    */
   @Override
   public final Object g(Object connection) {
      return ColorConfigRoomDao.queryAll((r3.b_2) connection);
   }
}
