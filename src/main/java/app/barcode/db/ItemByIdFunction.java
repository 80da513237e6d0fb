/*
 * Carries a timestamp and, when invoked with a SQLiteConnection, returns whatever
 * HistoryDaoImpl.queryUnviewedSince yields for that timestamp and connection.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ItemByIdFunction implements Function1 {
   public final long timestamp;

   public ItemByIdFunction(long timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public final Object invoke(Object connection) {
      return HistoryDaoImpl.queryUnviewedSince(this.timestamp, (SQLiteConnection) connection);
   }
}
