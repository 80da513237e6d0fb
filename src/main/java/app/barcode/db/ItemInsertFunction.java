package app.barcode.db;

import app.barcode.HistoryEntry;
import id.l_2;

public final class ItemInsertFunction implements l_2 {
   public final HistoryDaoImpl dao;
   public final HistoryEntry item;

   public ItemInsertFunction(HistoryDaoImpl dao, HistoryEntry item) {
      this.dao = dao;
      this.item = item;
   }

   /**
    * Forwards the captured item to HistoryDaoImpl.insertOneBridge on the given connection.
    */
   @Override
   public final Object g(Object connection) {
      return HistoryDaoImpl.insertOneBridge(this.dao, this.item, (r3.b_2) connection);
   }
}
