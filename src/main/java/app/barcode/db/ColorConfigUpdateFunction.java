package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.ColorConfig;

/**
 * Holds the DAO and the entity until invoke runs; the result is the Integer from updateInTransaction.
 */
public final class ColorConfigUpdateFunction implements Function1 {
   public final ColorConfigRoomDao dao;
   public final ColorConfig config;

   public ColorConfigUpdateFunction(ColorConfigRoomDao dao, ColorConfig config) {
      this.dao = dao;
      this.config = config;
   }

   @Override
   public final Object invoke(Object connection) {
      return ColorConfigRoomDao.updateInTransaction(this.dao, this.config, (SQLiteConnection) connection);
   }
}
