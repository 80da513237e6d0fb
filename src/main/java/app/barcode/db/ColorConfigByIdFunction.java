package app.barcode.db;

import id.l_2;

public final class ColorConfigByIdFunction implements l_2 {
   public final int id;

   public ColorConfigByIdFunction(int id) {
      this.id = id;
   }

   /**
    * Looks up the captured id on the connection; the result is null when no row matches.
    */
   @Override
   public final Object g(Object connection) {
      return ColorConfigRoomDao.queryById(this.id, (r3.b_2) connection);
   }
}
