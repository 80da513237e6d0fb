/*
 * Defers inserting a raw list of items until a caller supplies a SQLiteConnection. The list is
 * read when invoke runs, not when this object is built, and the call's result is returned
 * unchanged.
 */
package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemInsertAllFunction implements Function1 {
   public final HistoryDaoImpl dao;
   public final List items;

   public ItemInsertAllFunction(HistoryDaoImpl dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   /**
    * Hands the captured list and the connection to callInsertEntries.
    */
   @Override
   public final Object invoke(Object connection) {
      return HistoryDaoImpl.callInsertEntries(this.dao, this.items, (SQLiteConnection) connection);
   }
}
