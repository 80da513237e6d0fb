/*
 * Pairs a HistoryDaoImpl with one HistoryEntry so the insert can run later as a callback. invoke
 * casts its argument to SQLiteConnection, which throws ClassCastException for any other type, and
 * returns the DAO's result unchanged.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.barcode.HistoryEntry;

public final class ItemInsertFunction implements Function1 {
   public final HistoryDaoImpl dao;
   public final HistoryEntry item;

   public ItemInsertFunction(HistoryDaoImpl dao, HistoryEntry item) {
      this.dao = dao;
      this.item = item;
   }

   /**
    * Forwards the captured item to HistoryDaoImpl.callInsertEntry on the given connection.
    */
   @Override
   public final Object invoke(Object connection) {
      return HistoryDaoImpl.callInsertEntry(this.dao, this.item, (SQLiteConnection) connection);
   }
}
