/*
 * Callback that returns every color_configs row as a list of ColorConfig, through
 * ColorConfigRoomDao.queryAll.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ColorConfigListFunction implements Function1 {
   @Override
   public final Object invoke(Object connection) {
      return ColorConfigRoomDao.queryAll((SQLiteConnection) connection);
   }
}
