package app.barcode.db;

import app.barcode.ShapeConfig;
import drawing.BarcodeRenderer.BallShape;
import drawing.BarcodeRenderer.DotShape;
import drawing.BarcodeRenderer.FrameShape;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps ShapeConfig rows in shape_configs. Shapes are stored as their constant names. Radii and
 * padding are bound as floating values and read back as float.
 */
public final class ShapeConfigRoomDao implements ShapeConfigDao {
  private final h3.z_2 __db;

  private final h3.j_2<ShapeConfig> __insertAdapterOfShapeConfig;

  private final h3.h_2<ShapeConfig> __deleteAdapterOfShapeConfig;

  private final h3.h_2<ShapeConfig> __updateAdapterOfShapeConfig;

  public ShapeConfigRoomDao(h3.z_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfShapeConfig = new h3.j_2<ShapeConfig>() {
      @Override
      protected String b() {
        // nullif(?, 0) binds NULL instead of an id of 0, so 0 never reaches the id column; any
        // other id is inserted as given. OR ABORT makes a conflicting row fail the statement
        // instead of replacing it.
        return "INSERT OR ABORT INTO `shape_configs` (`id`,`background_shape_radius`,`padding`,`dot_shape`,`dot_radius`,`ball_shape`,`ball_radius`,`frame_shape`,`frame_radius`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void a(r3.d_2 statement, ShapeConfig entity) {
        // Parameter positions follow the column list in b(), so adding or reordering a column
        // means changing both together.
        statement.g(1, entity.getId());
        statement.d(2, entity.getBackgroundShapeRadius());
        statement.d(3, entity.getPadding());
        // Shapes are bound through the same name mapping that the readers reverse.
        final String _tmp = ShapeConfigRoomDao.dotShapeValue(ShapeConfigRoomDao.this, entity.getDotShape());
        statement.S(4, _tmp);
        statement.d(5, entity.getDotRadius());
        final String _tmp_1 = ShapeConfigRoomDao.ballShapeValue(ShapeConfigRoomDao.this, entity.getBallShape());
        statement.S(6, _tmp_1);
        statement.d(7, entity.getBallRadius());
        final String _tmp_2 = ShapeConfigRoomDao.frameShapeValue(ShapeConfigRoomDao.this, entity.getFrameShape());
        statement.S(8, _tmp_2);
        statement.d(9, entity.getFrameRadius());
      }
    };
    this.__deleteAdapterOfShapeConfig = new h3.h_2<ShapeConfig>() {
      @Override
      protected String b() {
        return "DELETE FROM `shape_configs` WHERE `id` = ?";
      }

      @Override
      protected void a(r3.d_2 statement, ShapeConfig entity) {
        statement.g(1, entity.getId());
      }
    };
    this.__updateAdapterOfShapeConfig = new h3.h_2<ShapeConfig>() {
      @Override
      protected String b() {
        // id is both set and matched. Position 10 binds the entity's id again, so the row is found
        // by its own id and the id stays unchanged.
        return "UPDATE OR ABORT `shape_configs` SET `id` = ?,`background_shape_radius` = ?,`padding` = ?,`dot_shape` = ?,`dot_radius` = ?,`ball_shape` = ?,`ball_radius` = ?,`frame_shape` = ?,`frame_radius` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(r3.d_2 statement, ShapeConfig entity) {
        statement.g(1, entity.getId());
        statement.d(2, entity.getBackgroundShapeRadius());
        statement.d(3, entity.getPadding());
        final String _tmp = ShapeConfigRoomDao.dotShapeValue(ShapeConfigRoomDao.this, entity.getDotShape());
        statement.S(4, _tmp);
        statement.d(5, entity.getDotRadius());
        final String _tmp_1 = ShapeConfigRoomDao.ballShapeValue(ShapeConfigRoomDao.this, entity.getBallShape());
        statement.S(6, _tmp_1);
        statement.d(7, entity.getBallRadius());
        final String _tmp_2 = ShapeConfigRoomDao.frameShapeValue(ShapeConfigRoomDao.this, entity.getFrameShape());
        statement.S(8, _tmp_2);
        statement.d(9, entity.getFrameRadius());
        statement.g(10, entity.getId());
      }
    };
  }

  /**
   * Writes pass (false, true) to o3.b_2.d and reads pass (true, false); keep that pairing when
   * adding methods. The result is cast to Long, so the function must return one.
   */
  @Override
  public long insert(final ShapeConfig config) {
    return (Long)o3.b_2.d(__db, false, true, new ScanFindQuery(this, config));
  }

  @Override
  public void insertAll(final List<ShapeConfig> configs) {
    o3.b_2.d(__db, false, true, new ShapeConfigInsertAllFunction(this, configs));
  }

  @Override
  public int update(final ShapeConfig config) {
    // The Integer result is unboxed, so a null return throws NullPointerException.
    return (Integer)o3.b_2.d(__db, false, true, new ScanUpdateQuery(this, config));
  }

  @Override
  public void clear() {
    // Removes every shape row, whatever its id.
    o3.b_2.d(__db, false, true, new ShapeConfigDeleteAllFunction());
  }

  // Entry points used by the function classes run inside o3.b_2.d.
  public static Object insertAllInTransaction(ShapeConfigRoomDao dao, List configs, r3.b_2 connection) {
    return dao.insertAllInternal(configs, connection);
  }

  public static Long insertInTransaction(ShapeConfigRoomDao dao, ShapeConfig config, r3.b_2 connection) {
    return dao.insertInternal(config, connection);
  }

  public static Integer updateInTransaction(ShapeConfigRoomDao dao, ShapeConfig config, r3.b_2 connection) {
    return dao.updateInternal(config, connection);
  }

  public static ShapeConfig queryById(ShapeConfigRoomDao dao, int id, r3.b_2 connection) {
    return dao.readById(id, connection);
  }

  public static List<ShapeConfig> queryAll(ShapeConfigRoomDao dao, r3.b_2 connection) {
    return dao.readAll(connection);
  }

  public static Object deleteAllInTransaction(r3.b_2 connection) {
    // The statement is closed in finally even if P0 throws.
    r3.d_2 statement = connection.W0("DELETE FROM shape_configs");
    try {
      statement.P0();
    } finally {
      statement.close();
    }
    // There is no result to report, so null satisfies the Object return.
    return null;
  }

  /**
   * Static wrappers that the adapters call with ShapeConfigRoomDao.this to reach the private
   * converters.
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
   * The stored text is the constant's name. Changing a string here without the matching FromText
   * case makes saved rows unreadable. A null shape throws NullPointerException from the switch.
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
   * Inverse of ballShapeToText. Any other text, including a name in different case, throws
   * IllegalArgumentException and fails the whole read.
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
   * Only DotShape has STAR, so a STAR value fed to the ball or frame conversion throws
   * IllegalArgumentException.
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

  private String __ShapeConfigRoomDao_PrimitivePrimary_frameShapeToText(final FrameShape _value) {
    switch (_value) {
      case DEFAULT: return "DEFAULT";
      case ROUNDED: return "ROUNDED";
      case CIRCLE: return "CIRCLE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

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
   * The list is created before the loop, so an empty table gives an empty list, never null.
   */
  private List<ShapeConfig> readAll(r3.b_2 connection) {
    r3.d_2 statement = connection.W0("SELECT * FROM shape_configs");
    List<ShapeConfig> list;
    try {
      // Indexes are looked up once, before any row is read, and reused for every row.
      int idIndex = o3.j_2.c(statement, "id");
      int backgroundShapeRadiusIndex = o3.j_2.c(statement, "background_shape_radius");
      int paddingIndex = o3.j_2.c(statement, "padding");
      int dotShapeIndex = o3.j_2.c(statement, "dot_shape");
      int dotRadiusIndex = o3.j_2.c(statement, "dot_radius");
      int ballShapeIndex = o3.j_2.c(statement, "ball_shape");
      int ballRadiusIndex = o3.j_2.c(statement, "ball_radius");
      int frameShapeIndex = o3.j_2.c(statement, "frame_shape");
      int frameRadiusIndex = o3.j_2.c(statement, "frame_radius");
      list = new ArrayList<>();
      while (statement.P0()) {
        // (int) keeps only the low 32 bits of the stored id. The floating columns are narrowed
        // from double to float, so 0.1 reads back as 0.1f.
        int id = (int) statement.getLong(idIndex);
        float backgroundShapeRadius = (float) statement.getDouble(backgroundShapeRadiusIndex);
        float padding = (float) statement.getDouble(paddingIndex);
        DotShape dotShape = __ShapeConfigRoomDao_PrimitivePrimary_dotShapeFromText(statement.q0(dotShapeIndex));
        float dotRadius = (float) statement.getDouble(dotRadiusIndex);
        BallShape ballShape = __ShapeConfigRoomDao_PrimitivePrimary_ballShapeFromText(statement.q0(ballShapeIndex));
        float ballRadius = (float) statement.getDouble(ballRadiusIndex);
        FrameShape frameShape = __ShapeConfigRoomDao_PrimitivePrimary_frameShapeFromText(statement.q0(frameShapeIndex));
        float frameRadius = (float) statement.getDouble(frameRadiusIndex);
        list.add(new ShapeConfig(id, backgroundShapeRadius, padding, dotShape, dotRadius, ballShape, ballRadius, frameShape, frameRadius));
      }
    } finally {
      // Closing in finally also releases the statement when a shape text fails to convert.
      statement.close();
    }
    return list;
  }

  /**
   * Returns null when no row matches; only the first row is read.
   */
  private ShapeConfig readById(int id, r3.b_2 connection) {
    r3.d_2 statement = connection.W0("SELECT * FROM shape_configs WHERE id = ?");
    long idArgument = id;
    ShapeConfig config;
    try {
      // The id is bound before any column lookup or call to P0.
      statement.g(1, idArgument);
      int idIndex = o3.j_2.c(statement, "id");
      int backgroundShapeRadiusIndex = o3.j_2.c(statement, "background_shape_radius");
      int paddingIndex = o3.j_2.c(statement, "padding");
      int dotShapeIndex = o3.j_2.c(statement, "dot_shape");
      int dotRadiusIndex = o3.j_2.c(statement, "dot_radius");
      int ballShapeIndex = o3.j_2.c(statement, "ball_shape");
      int ballRadiusIndex = o3.j_2.c(statement, "ball_radius");
      int frameShapeIndex = o3.j_2.c(statement, "frame_shape");
      int frameRadiusIndex = o3.j_2.c(statement, "frame_radius");
      if (statement.P0()) {
        int rowId = (int) statement.getLong(idIndex);
        float backgroundShapeRadius = (float) statement.getDouble(backgroundShapeRadiusIndex);
        float padding = (float) statement.getDouble(paddingIndex);
        DotShape dotShape = __ShapeConfigRoomDao_PrimitivePrimary_dotShapeFromText(statement.q0(dotShapeIndex));
        float dotRadius = (float) statement.getDouble(dotRadiusIndex);
        BallShape ballShape = __ShapeConfigRoomDao_PrimitivePrimary_ballShapeFromText(statement.q0(ballShapeIndex));
        float ballRadius = (float) statement.getDouble(ballRadiusIndex);
        FrameShape frameShape = __ShapeConfigRoomDao_PrimitivePrimary_frameShapeFromText(statement.q0(frameShapeIndex));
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

  private Long insertInternal(ShapeConfig config, r3.b_2 connection) {
    return __insertAdapterOfShapeConfig.e(connection, config);
  }

  private Object insertAllInternal(List configs, r3.b_2 connection) {
    // Returns null, so ids assigned to the inserted rows are not reported.
    __insertAdapterOfShapeConfig.c(connection, configs);
    return null;
  }

  private Integer updateInternal(ShapeConfig config, r3.b_2 connection) {
    return __updateAdapterOfShapeConfig.c(connection, config);
  }

  /**
   * Reads pass (true, false) to o3.b_2.d, unlike the writes above.
   */
  @Override
  public ShapeConfig getById(final int id) {
    return (ShapeConfig)o3.b_2.d(__db, true, false, new ScanLimitCountQuery(this, id));
  }

  @Override
  public List<ShapeConfig> getAll() {
    return (List<ShapeConfig>)o3.b_2.d(__db, true, false, new ShapeConfigListFunction(this));
  }
}
