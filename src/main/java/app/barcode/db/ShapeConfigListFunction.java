/*
 * Keeps a ShapeConfigRoomDao because queryAll reads through that instance's private enum
 * converters. invoke returns every shape_configs row as a ShapeConfig list.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ShapeConfigListFunction implements Function1 {
   public final ShapeConfigRoomDao dao;

   public ShapeConfigListFunction(ShapeConfigRoomDao dao) {
      this.dao = dao;
   }

   @Override
   public final Object invoke(Object connection) {
      // A connection that is not an SQLiteConnection throws ClassCastException.
      return ShapeConfigRoomDao.queryAll(this.dao, (SQLiteConnection) connection);
   }
}
