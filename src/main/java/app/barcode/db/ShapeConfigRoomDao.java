/*
 * Persists ShapeConfig rows in the shape_configs table, storing its three shape enums as their
 * constant names in text columns and parsing them back on read. Public methods hand a callback to
 * DBUtil.performBlocking together with this DAO's RoomDatabase. Callbacks reach private instance
 * code through the static wrappers here, since the enum converters and the row readers are
 * instance methods. Three adapters built in the constructor handle insert, update and delete by
 * id. Reads and the bulk delete prepare their SQL directly. Radius and padding values are floats
 * held in double columns, and ids are ints held in an integer column.
 */
package app.barcode.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.barcode.ShapeConfig;
import drawing.BarcodeRenderer.BallShape;
import drawing.BarcodeRenderer.DotShape;
import drawing.BarcodeRenderer.FrameShape;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeConfigRoomDao implements ScanDao {
  /**
   * Shared by every public method; writes pass it to performBlocking for a writable transaction,
   * reads for a read-only call.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO and used for both single inserts and the batch insert.
   */
  private final EntityInsertAdapter<ShapeConfig> __insertAdapterOfShapeConfig;

  private final EntityDeleteOrUpdateAdapter<ShapeConfig> __deleteAdapterOfShapeConfig;

  /**
   * Its statement rewrites all nine columns of the row whose id matches the entity's id.
   */
  private final EntityDeleteOrUpdateAdapter<ShapeConfig> __updateAdapterOfShapeConfig;

  public ShapeConfigRoomDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfShapeConfig = new EntityInsertAdapter<ShapeConfig>() {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `shape_configs` (`id`,`background_shape_radius`,`padding`,`dot_shape`,`dot_radius`,`ball_shape`,`ball_radius`,`frame_shape`,`frame_radius`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, ShapeConfig entity) {
        statement.bindLong(1, entity.getId());
        // A float widens to double exactly, so a value written here reads back as the same float
        // after the narrowing cast in readAll and readById.
        statement.bindDouble(2, entity.getBackgroundShapeRadius());
        statement.bindDouble(3, entity.getPadding());
        // Each shape goes through its ToText converter before binding. A null shape makes that
        // switch throw NullPointerException, and an unlisted constant throws
        // IllegalArgumentException, so the statement never runs.
        final String _tmp = ShapeConfigRoomDao.dotShapeValue(ShapeConfigRoomDao.this, entity.getDotShape());
        statement.bindText(4, _tmp);
        statement.bindDouble(5, entity.getDotRadius());
        final String _tmp_1 = ShapeConfigRoomDao.ballShapeValue(ShapeConfigRoomDao.this, entity.getBallShape());
        statement.bindText(6, _tmp_1);
        statement.bindDouble(7, entity.getBallRadius());
        final String _tmp_2 = ShapeConfigRoomDao.frameShapeValue(ShapeConfigRoomDao.this, entity.getFrameShape());
        statement.bindText(8, _tmp_2);
        statement.bindDouble(9, entity.getFrameRadius());
      }
    };
    this.__deleteAdapterOfShapeConfig = new EntityDeleteOrUpdateAdapter<ShapeConfig>() {
      @Override
      protected String createQuery() {
        // Only the entity's id selects the row; its other fields are ignored.
        return "DELETE FROM `shape_configs` WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, ShapeConfig entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfShapeConfig = new EntityDeleteOrUpdateAdapter<ShapeConfig>() {
      @Override
      protected String createQuery() {
        // Ten placeholders: nine for the SET list and a tenth for the WHERE id.
        return "UPDATE OR ABORT `shape_configs` SET `id` = ?,`background_shape_radius` = ?,`padding` = ?,`dot_shape` = ?,`dot_radius` = ?,`ball_shape` = ?,`ball_radius` = ?,`frame_shape` = ?,`frame_radius` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, ShapeConfig entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getBackgroundShapeRadius());
        statement.bindDouble(3, entity.getPadding());
        final String _tmp = ShapeConfigRoomDao.dotShapeValue(ShapeConfigRoomDao.this, entity.getDotShape());
        statement.bindText(4, _tmp);
        statement.bindDouble(5, entity.getDotRadius());
        final String _tmp_1 = ShapeConfigRoomDao.ballShapeValue(ShapeConfigRoomDao.this, entity.getBallShape());
        statement.bindText(6, _tmp_1);
        statement.bindDouble(7, entity.getBallRadius());
        final String _tmp_2 = ShapeConfigRoomDao.frameShapeValue(ShapeConfigRoomDao.this, entity.getFrameShape());
        statement.bindText(8, _tmp_2);
        statement.bindDouble(9, entity.getFrameRadius());
        // The same id fills both SET id and WHERE id, so an update never changes a row's id, and
        // one whose id matches no row changes nothing.
        statement.bindLong(10, entity.getId());
      }
    };
  }

  /**
   * Writes pass (false, true) to DBUtil.performBlocking and reads pass (true, false); keep that pairing when
   * adding methods. The result is cast to Long, so the function must return one.
   */
  @Override
  public long insert(final ShapeConfig config) {
    // Unboxing a null result from the callback would throw NullPointerException.
    return (Long)DBUtil.performBlocking(__db, false, true, new ScanFindQuery(this, config));
  }

  @Override
  public void insertAll(final List<ShapeConfig> configs) {
    // All configs are inserted in one transaction, so an aborting conflict on any of them stops
    // the whole batch from committing.
    DBUtil.performBlocking(__db, false, true, new ShapeConfigInsertAllFunction(this, configs));
  }

  @Override
  public int update(final ShapeConfig config) {
    // The result is cast to Integer and unboxed, so the callback must return a non-null Integer.
    return (Integer)DBUtil.performBlocking(__db, false, true, new ScanUpdateQuery(this, config));
  }

  @Override
  public int delete(final ShapeConfig config) {
    // The lambda captures this DAO and the entity and returns the deleted-row count, 0 when the id
    // is absent.
    return (Integer)DBUtil.performBlocking(__db, false, true, (connection) -> __deleteAdapterOfShapeConfig.handle(connection, config));
  }

  @Override
  public void clear() {
    // Empties the table through the static helper; nothing is returned to the caller.
    DBUtil.performBlocking(__db, false, true, new ShapeConfigDeleteAllFunction());
  }

  // Entry points used by the function classes run inside DBUtil.performBlocking.
  public static Object insertAllInTransaction(ShapeConfigRoomDao dao, List configs, SQLiteConnection connection) {
    return dao.insertAllInternal(configs, connection);
  }

  public static Long insertInTransaction(ShapeConfigRoomDao dao, ShapeConfig config, SQLiteConnection connection) {
    return dao.insertInternal(config, connection);
  }

  public static Integer updateInTransaction(ShapeConfigRoomDao dao, ShapeConfig config, SQLiteConnection connection) {
    return dao.updateInternal(config, connection);
  }

  /**
   * queryById and queryAll let callback objects reach readById and readAll, which are private
   * instance methods because they use this DAO's enum converters.
   */
  public static ShapeConfig queryById(ShapeConfigRoomDao dao, int id, SQLiteConnection connection) {
    return dao.readById(id, connection);
  }

  public static List<ShapeConfig> queryAll(ShapeConfigRoomDao dao, SQLiteConnection connection) {
    return dao.readAll(connection);
  }

  /**
   * A DELETE without WHERE removes every row. step's return value is ignored, and null is the
   * callback result.
   */
  public static Object deleteAllInTransaction(SQLiteConnection connection) {
    // The statement is closed in finally even if step throws.
    SQLiteStatement statement = connection.prepare("DELETE FROM shape_configs");
    try {
      statement.step();
    } finally {
      statement.close();
    }
    return null;
  }

  /**
   * Forwards to the given DAO's private converter; the adapters pass ShapeConfigRoomDao.this as
   * that DAO.
   */
  static String ballShapeValue(ShapeConfigRoomDao dao, BallShape shape) {
    return dao.__ShapeConfigRoomDao_PrimitivePrimary_ballShapeToText(shape);
  }

  static String dotShapeValue(ShapeConfigRoomDao dao, DotShape shape) {
    return dao.__ShapeConfigRoomDao_PrimitivePrimary_dotShapeToText(shape);
  }

  static String frameShapeValue(ShapeConfigRoomDao dao, FrameShape shape) {
    return dao.__ShapeConfigRoomDao_PrimitivePrimary_frameShapeToText(shape);
  }

  /**
   * Each listed constant maps to its own name, which is the text stored in ball_shape. Adding a
   * constant needs a case here and in the matching FromText method, or writes throw or reads fail.
   */
  private String __ShapeConfigRoomDao_PrimitivePrimary_ballShapeToText(final BallShape _value) {
    switch (_value) {
      case DEFAULT: return "DEFAULT";
      case ROUNDED: return "ROUNDED";
      case CIRCLE: return "CIRCLE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive: "ROUNDED" gives BallShape.ROUNDED, while "rounded" or
   * any other unlisted text throws IllegalArgumentException. A null string makes the switch throw
   * NullPointerException.
   */
  private BallShape __ShapeConfigRoomDao_PrimitivePrimary_ballShapeFromText(final String _value) {
    switch (_value) {
      case "DEFAULT":
      return BallShape.DEFAULT;
      case "ROUNDED":
      return BallShape.ROUNDED;
      case "CIRCLE":
      return BallShape.CIRCLE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * DotShape alone has a STAR case, so "STAR" is valid in dot_shape but would fail the ball and
   * frame parsers.
   */
  private String __ShapeConfigRoomDao_PrimitivePrimary_dotShapeToText(final DotShape _value) {
    switch (_value) {
      case DEFAULT: return "DEFAULT";
      case ROUNDED: return "ROUNDED";
      case CIRCLE: return "CIRCLE";
      case STAR: return "STAR";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The inverse of the dot ToText converter; any text other than the four names throws
   * IllegalArgumentException.
   */
  private DotShape __ShapeConfigRoomDao_PrimitivePrimary_dotShapeFromText(final String _value) {
    switch (_value) {
      case "DEFAULT":
      return DotShape.DEFAULT;
      case "ROUNDED":
      return DotShape.ROUNDED;
      case "CIRCLE":
      return DotShape.CIRCLE;
      case "STAR":
      return DotShape.STAR;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Same name-as-text mapping as the ball converter, for the frame_shape column.
   */
  private String __ShapeConfigRoomDao_PrimitivePrimary_frameShapeToText(final FrameShape _value) {
    switch (_value) {
      case DEFAULT: return "DEFAULT";
      case ROUNDED: return "ROUNDED";
      case CIRCLE: return "CIRCLE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Parses frame_shape text back to FrameShape; unlisted text throws IllegalArgumentException.
   */
  private FrameShape __ShapeConfigRoomDao_PrimitivePrimary_frameShapeFromText(final String _value) {
    switch (_value) {
      case "DEFAULT":
      return FrameShape.DEFAULT;
      case "ROUNDED":
      return FrameShape.ROUNDED;
      case "CIRCLE":
      return FrameShape.CIRCLE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  /**
   * An empty table returns an empty list. A single row with unparsable shape text throws out of
   * the loop, so the whole read fails, and the statement is still closed in finally.
   */
  private List<ShapeConfig> readAll(SQLiteConnection connection) {
    SQLiteStatement statement = connection.prepare("SELECT * FROM shape_configs");
    List<ShapeConfig> list;
    try {
      // Each column index is resolved once before the loop. A missing column throws before any row
      // is read.
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int backgroundShapeRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "background_shape_radius");
      int paddingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "padding");
      int dotShapeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dot_shape");
      int dotRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dot_radius");
      int ballShapeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ball_shape");
      int ballRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ball_radius");
      int frameShapeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "frame_shape");
      int frameRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "frame_radius");
      list = new ArrayList<>();
      while (statement.step()) {
        // The long id is narrowed to int, so values outside the int range keep only their low 32
        // bits.
        int id = (int) statement.getLong(idIndex);
        // Narrowing double to float is exact for values written through this DAO, since they began
        // as floats.
        float backgroundShapeRadius = (float) statement.getDouble(backgroundShapeRadiusIndex);
        float padding = (float) statement.getDouble(paddingIndex);
        // Shape text is parsed per row, so one bad value aborts the read at that row.
        DotShape dotShape = __ShapeConfigRoomDao_PrimitivePrimary_dotShapeFromText(statement.getText(dotShapeIndex));
        float dotRadius = (float) statement.getDouble(dotRadiusIndex);
        BallShape ballShape = __ShapeConfigRoomDao_PrimitivePrimary_ballShapeFromText(statement.getText(ballShapeIndex));
        float ballRadius = (float) statement.getDouble(ballRadiusIndex);
        FrameShape frameShape = __ShapeConfigRoomDao_PrimitivePrimary_frameShapeFromText(statement.getText(frameShapeIndex));
        float frameRadius = (float) statement.getDouble(frameRadiusIndex);
        list.add(new ShapeConfig(id, backgroundShapeRadius, padding, dotShape, dotRadius, ballShape, ballRadius, frameShape, frameRadius));
      }
    } finally {
      statement.close();
    }
    return list;
  }

  /**
   * Returns the row whose id equals the argument, or null when there is none.
   */
  private ShapeConfig readById(int id, SQLiteConnection connection) {
    SQLiteStatement statement = connection.prepare("SELECT * FROM shape_configs WHERE id = ?");
    long idArgument = id;
    ShapeConfig config;
    try {
      // The id is bound before any column lookup or call to step.
      statement.bindLong(1, idArgument);
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int backgroundShapeRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "background_shape_radius");
      int paddingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "padding");
      int dotShapeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dot_shape");
      int dotRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dot_radius");
      int ballShapeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ball_shape");
      int ballRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ball_radius");
      int frameShapeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "frame_shape");
      int frameRadiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "frame_radius");
      // Only the first row is read; a miss leaves config null, and that null is returned after the
      // statement closes.
      if (statement.step()) {
        int rowId = (int) statement.getLong(idIndex);
        float backgroundShapeRadius = (float) statement.getDouble(backgroundShapeRadiusIndex);
        float padding = (float) statement.getDouble(paddingIndex);
        DotShape dotShape = __ShapeConfigRoomDao_PrimitivePrimary_dotShapeFromText(statement.getText(dotShapeIndex));
        float dotRadius = (float) statement.getDouble(dotRadiusIndex);
        BallShape ballShape = __ShapeConfigRoomDao_PrimitivePrimary_ballShapeFromText(statement.getText(ballShapeIndex));
        float ballRadius = (float) statement.getDouble(ballRadiusIndex);
        FrameShape frameShape = __ShapeConfigRoomDao_PrimitivePrimary_frameShapeFromText(statement.getText(frameShapeIndex));
        float frameRadius = (float) statement.getDouble(frameRadiusIndex);
        config = new ShapeConfig(rowId, backgroundShapeRadius, padding, dotShape, dotRadius, ballShape, ballRadius, frameShape, frameRadius);
      } else {
        config = null;
      }
    } finally {
      statement.close();
    }
    return config;
  }

  private Long insertInternal(ShapeConfig config, SQLiteConnection connection) {
    // insertAndReturnId returns the inserted row's id, which for an entity with id 0 is the key
    // chosen during the insert.
    return __insertAdapterOfShapeConfig.insertAndReturnId(connection, config);
  }

  private Object insertAllInternal(List configs, SQLiteConnection connection) {
    // Every element is bound and run through the same prepared statement; null is returned because
    // insertAll has no result.
    __insertAdapterOfShapeConfig.insert(connection, configs);
    return null;
  }

  private Integer updateInternal(ShapeConfig config, SQLiteConnection connection) {
    // handle gives the number of changed rows: 1 when the id exists, 0 otherwise.
    return __updateAdapterOfShapeConfig.handle(connection, config);
  }

  /**
   * Reads pass (true, false) to DBUtil.performBlocking, unlike the writes above.
   */
  @Override
  public ShapeConfig getById(final int id) {
    // A null result passes the cast unchanged and reaches the caller as null.
    return (ShapeConfig)DBUtil.performBlocking(__db, true, false, new ScanLimitCountQuery(this, id));
  }

  @Override
  public List<ShapeConfig> getAll() {
    // The unchecked cast matches readAll, which always builds an ArrayList of ShapeConfig.
    return (List<ShapeConfig>)DBUtil.performBlocking(__db, true, false, new ShapeConfigListFunction(this));
  }
}
