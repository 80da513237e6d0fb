/*
 * Carries an id into a callback that, given a SQLiteConnection, returns the matching ColorConfig
 * from ColorConfigRoomDao.queryById, or null when none matches.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ColorConfigByIdFunction implements Function1 {
   public final int id;

   public ColorConfigByIdFunction(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke(Object connection) {
      return ColorConfigRoomDao.queryById(this.id, (SQLiteConnection) connection);
   }
}
