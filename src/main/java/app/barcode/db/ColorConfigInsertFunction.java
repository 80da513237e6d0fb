/*
 * Holds a DAO and one ColorConfig until invoke gets a SQLiteConnection. invoke then inserts the
 * entity through ColorConfigRoomDao.insertInTransaction and returns the new row's id as a Long.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.ColorConfig;

public final class ColorConfigInsertFunction implements Function1 {
   public final ColorConfigRoomDao dao;
   public final ColorConfig config;

   public ColorConfigInsertFunction(ColorConfigRoomDao dao, ColorConfig config) {
      this.dao = dao;
      this.config = config;
   }

   @Override
   public final Object invoke(Object connection) {
      return ColorConfigRoomDao.insertInTransaction(this.dao, this.config, (SQLiteConnection) connection);
   }
}
