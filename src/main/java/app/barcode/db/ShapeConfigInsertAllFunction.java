package app.barcode.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Holds the DAO and the list until invoke runs, so changes made to the list before then are the ones
 * written.
 */
public final class ShapeConfigInsertAllFunction implements Function1 {
   public final ShapeConfigRoomDao dao;
   public final List configs;

   public ShapeConfigInsertAllFunction(ShapeConfigRoomDao dao, List configs) {
      this.dao = dao;
      this.configs = configs;
   }

   @Override
   public final Object invoke(Object connection) {
      return ShapeConfigRoomDao.insertAllInTransaction(this.dao, this.configs, (SQLiteConnection) connection);
   }
}
