package app.barcode.db;

import id.l_2;
import java.util.List;

public final class ItemInsertAllFunction implements l_2 {
   public final HistoryDaoImpl dao;
   public final List items;

   public ItemInsertAllFunction(HistoryDaoImpl dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   /**
    * Hands the captured list and the connection to insertAllBridge.
    */
   @Override
   public final Object g(Object connection) {
      return HistoryDaoImpl.insertAllBridge(this.dao, this.items, (r3.b_2) connection);
   }
}
