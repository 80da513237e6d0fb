package app.barcode.db;

import id.l_2;

public final class ItemByIdFunction implements l_2 {
   public final long timestamp;

   public ItemByIdFunction(long timestamp) {
      this.timestamp = timestamp;
   }

   /**
    * Passes the captured timestamp, not an id, to queryUnviewedSince.
    */
   @Override
   public final Object g(Object connection) {
      return HistoryDaoImpl.queryUnviewedSince(this.timestamp, (r3.b_2) connection);
   }
}
