/*
 * Stores and reads ColorConfig rows in the color_configs table through Room's blocking
 * DBUtil.performBlocking. Each public method hands performBlocking a callback: a small function
 * object, or a lambda for delete. performBlocking calls that callback back with a
 * SQLiteConnection, and the callback reaches the static entry points here. Those entry points
 * either use one of three statement adapters built once in the constructor, or prepare a SELECT or
 * DELETE directly. Writes run writable inside a transaction, while reads run read-only without
 * one. A row maps to ColorConfig through three integer columns: id, background_color and
 * foreground_color.
 */
package app.barcode.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.barcode.ColorConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ColorConfigRoomDao implements ColorConfigDao {
  /**
   * Shared by every public method; performBlocking takes its connection and transaction from this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both single and batch inserts, so its SQL is created a single time
   * per DAO.
   */
  private final EntityInsertAdapter<ColorConfig> __insertAdapterOfColorConfig;

  private final EntityDeleteOrUpdateAdapter<ColorConfig> __deleteAdapterOfColorConfig;

  private final EntityDeleteOrUpdateAdapter<ColorConfig> __updateAdapterOfColorConfig;

  public ColorConfigRoomDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfColorConfig = new EntityInsertAdapter<ColorConfig>() {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `color_configs` (`id`,`background_color`,`foreground_color`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, ColorConfig entity) {
        // Bind positions must follow the column order in createQuery: 1 is id, 2 is background, 3
        // is foreground.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBackgroundColor());
        statement.bindLong(3, entity.getForegroundColor());
      }
    };
    this.__deleteAdapterOfColorConfig = new EntityDeleteOrUpdateAdapter<ColorConfig>() {
      @Override
      protected String createQuery() {
        // Matches on id alone; the colour fields of the passed entity play no part in which row is
        // removed.
        return "DELETE FROM `color_configs` WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, ColorConfig entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfColorConfig = new EntityDeleteOrUpdateAdapter<ColorConfig>() {
      @Override
      protected String createQuery() {
        // The id fills both the SET and the WHERE placeholder. An update therefore never moves a
        // row to another id: it rewrites the colours of the row whose id matches, and changes
        // nothing when none does.
        return "UPDATE OR ABORT `color_configs` SET `id` = ?,`background_color` = ?,`foreground_color` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, ColorConfig entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBackgroundColor());
        statement.bindLong(3, entity.getForegroundColor());
        // Position 4 is the WHERE id; dropping it would leave the statement with an unbound
        // placeholder.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  // Entry points used by the function classes run inside DBUtil.performBlocking.
  public static Object insertAllInTransaction(ColorConfigRoomDao dao, List configs, SQLiteConnection connection) {
    return dao.insertAllInternal(configs, connection);
  }

  public static Long insertInTransaction(ColorConfigRoomDao dao, ColorConfig config, SQLiteConnection connection) {
    return dao.insertInternal(config, connection);
  }

  public static Integer updateInTransaction(ColorConfigRoomDao dao, ColorConfig config, SQLiteConnection connection) {
    return dao.updateInternal(config, connection);
  }

  public static List<ColorConfig> queryAll(SQLiteConnection connection) {
    SQLiteStatement statement = connection.prepare("SELECT * FROM color_configs");
    List<ColorConfig> list;
    try {
      // getColumnIndexOrThrow throws if the result has no such column, so a schema without these
      // names fails before any row is read. Each index is looked up once, outside the loop.
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int backgroundColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "background_color");
      int foregroundColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "foreground_color");
      list = new ArrayList<>();
      // An empty table leaves the loop at once and returns an empty list, never null.
      while (statement.step()) {
        // Stored values must fit in an int. The narrowing cast keeps only the low 32 bits of the
        // long, so 4294967297 would read back as 1.
        int id = (int) statement.getLong(idIndex);
        int backgroundColor = (int) statement.getLong(backgroundColorIndex);
        int foregroundColor = (int) statement.getLong(foregroundColorIndex);
        list.add(new ColorConfig(id, backgroundColor, foregroundColor));
      }
    } finally {
      statement.close();
    }
    return list;
  }

  public static ColorConfig queryById(int id, SQLiteConnection connection) {
    SQLiteStatement statement = connection.prepare("SELECT * FROM color_configs WHERE id = ?");
    long idArgument = id;
    ColorConfig config;
    try {
      // The id is bound before step, so the WHERE clause compares against it rather than an
      // unbound NULL.
      statement.bindLong(1, idArgument);
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int backgroundColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "background_color");
      int foregroundColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "foreground_color");
      // Only the first matching row is read. When no row has this id the method returns null, and
      // getById passes that null to its caller.
      if (statement.step()) {
        int rowId = (int) statement.getLong(idIndex);
        int backgroundColor = (int) statement.getLong(backgroundColorIndex);
        int foregroundColor = (int) statement.getLong(foregroundColorIndex);
        config = new ColorConfig(rowId, backgroundColor, foregroundColor);
      } else {
        config = null;
      }
    } finally {
      statement.close();
    }
    return config;
  }

  public static Object deleteAllInTransaction(SQLiteConnection connection) {
    // The statement is closed in finally even if step throws.
    SQLiteStatement statement = connection.prepare("DELETE FROM color_configs");
    try {
      statement.step();
    } finally {
      statement.close();
    }
    // null is the callback's result; deleteAll ignores it.
    return null;
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  private Long insertInternal(ColorConfig config, SQLiteConnection connection) {
    // insertAndReturnId yields the row id of the inserted row, which is how a config inserted with
    // id 0 learns the key it was given.
    return __insertAdapterOfColorConfig.insertAndReturnId(connection, config);
  }

  private Object insertAllInternal(List configs, SQLiteConnection connection) {
    // The whole list goes through one prepared insert inside the caller's transaction. An aborting
    // conflict on any element propagates out of performBlocking, so the transaction does not
    // commit.
    __insertAdapterOfColorConfig.insert(connection, configs);
    return null;
  }

  private Integer updateInternal(ColorConfig config, SQLiteConnection connection) {
    // handle returns how many rows the statement changed, 1 when the id exists and 0 when it does
    // not.
    return __updateAdapterOfColorConfig.handle(connection, config);
  }

  @Override
  public long insert(final ColorConfig config) {
    // The Object from performBlocking is the Long from insertInTransaction, and the cast unboxes
    // it.
    return (long)DBUtil.performBlocking(__db, false, true, new ColorConfigInsertFunction(this, config));
  }

  @Override
  public void insertAll(final List<ColorConfig> configs) {
    DBUtil.performBlocking(__db, false, true, new ColorConfigInsertAllFunction(this, configs));
  }

  @Override
  public int update(final ColorConfig config) {
    // The cast unboxes the Integer row count returned by updateInTransaction, so a null result
    // would throw NullPointerException.
    return (int)DBUtil.performBlocking(__db, false, true, new ColorConfigUpdateFunction(this, config));
  }

  @Override
  public int delete(final ColorConfig config) {
    // The lambda captures this DAO and the entity; it returns the number of deleted rows, 0 when
    // no row has the entity's id.
    return (int)DBUtil.performBlocking(__db, false, true, (connection) -> __deleteAdapterOfColorConfig.handle(connection, config));
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, new ColorConfigDeleteAllFunction());
  }

  @Override
  public ColorConfig getById(final int id) {
    // Reads pass (true, false) and writes pass (false, true) to DBUtil.performBlocking.
    return (ColorConfig)DBUtil.performBlocking(__db, true, false, new ColorConfigByIdFunction(id));
  }

  @Override
  public List<ColorConfig> getAll() {
    // The unchecked cast holds because queryAll always returns an ArrayList of ColorConfig.
    return (List<ColorConfig>)DBUtil.performBlocking(__db, true, false, new ColorConfigListFunction());
  }
}
