/*
 * Callback that empties color_configs through ColorConfigRoomDao.deleteAllInTransaction on the
 * connection it is given, and returns null.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ColorConfigDeleteAllFunction implements Function1 {
   @Override
   public final Object invoke(Object connection) {
      return ColorConfigRoomDao.deleteAllInTransaction((SQLiteConnection) connection);
   }
}
