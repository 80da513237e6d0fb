/*
 * Holds a DAO and a list until DBUtil.performBlocking calls invoke with a SQLiteConnection. invoke
 * then inserts every element through ColorConfigRoomDao.insertAllInTransaction and returns null,
 * reading the list only at that moment.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ColorConfigInsertAllFunction implements Function1 {
   public final ColorConfigRoomDao dao;
   public final List configs;

   public ColorConfigInsertAllFunction(ColorConfigRoomDao dao, List configs) {
      this.dao = dao;
      this.configs = configs;
   }

   @Override
   public final Object invoke(Object connection) {
      return ColorConfigRoomDao.insertAllInTransaction(this.dao, this.configs, (SQLiteConnection) connection);
   }
}
