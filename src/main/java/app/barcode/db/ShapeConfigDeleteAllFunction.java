/*
 * Callback that removes all shape_configs rows through ShapeConfigRoomDao.deleteAllInTransaction
 * and returns null.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ShapeConfigDeleteAllFunction implements Function1 {
   @Override
   public final Object invoke(Object connection) {
      return ShapeConfigRoomDao.deleteAllInTransaction((SQLiteConnection) connection);
   }
}
