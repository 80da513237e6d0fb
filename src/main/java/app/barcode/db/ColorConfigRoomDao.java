package app.barcode.db;

import app.barcode.ColorConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps ColorConfig rows in color_configs. Both colors are bound as integers and read back as int.
 */
public final class ColorConfigRoomDao implements ColorConfigDao {
  private final h3.z_2 __db;

  private final h3.j_2<ColorConfig> __insertAdapterOfColorConfig;

  private final h3.h_2<ColorConfig> __deleteAdapterOfColorConfig;

  private final h3.h_2<ColorConfig> __updateAdapterOfColorConfig;

  public ColorConfigRoomDao(h3.z_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfColorConfig = new h3.j_2<ColorConfig>() {
      @Override
      protected String b() {
        // nullif(?, 0) binds NULL for an id of 0; any other id is inserted as given, and a
        // conflict aborts the statement.
        return "INSERT OR ABORT INTO `color_configs` (`id`,`background_color`,`foreground_color`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void a(r3.d_2 statement, ColorConfig entity) {
        statement.g(1, entity.getId());
        statement.g(2, entity.getBackgroundColor());
        statement.g(3, entity.getForegroundColor());
      }
    };
    this.__deleteAdapterOfColorConfig = new h3.h_2<ColorConfig>() {
      @Override
      protected String b() {
        return "DELETE FROM `color_configs` WHERE `id` = ?";
      }

      @Override
      protected void a(r3.d_2 statement, ColorConfig entity) {
        statement.g(1, entity.getId());
      }
    };
    this.__updateAdapterOfColorConfig = new h3.h_2<ColorConfig>() {
      @Override
      protected String b() {
        // Position 4 binds the same id as position 1, so the row is matched by its own id and the
        // id stays unchanged.
        return "UPDATE OR ABORT `color_configs` SET `id` = ?,`background_color` = ?,`foreground_color` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(r3.d_2 statement, ColorConfig entity) {
        statement.g(1, entity.getId());
        statement.g(2, entity.getBackgroundColor());
        statement.g(3, entity.getForegroundColor());
        statement.g(4, entity.getId());
      }
    };
  }

  // Entry points used by the function classes run inside o3.b_2.d.
  public static Object insertAllInTransaction(ColorConfigRoomDao dao, List configs, r3.b_2 connection) {
    return dao.insertAllInternal(configs, connection);
  }

  public static Long insertInTransaction(ColorConfigRoomDao dao, ColorConfig config, r3.b_2 connection) {
    return dao.insertInternal(config, connection);
  }

  public static Integer updateInTransaction(ColorConfigRoomDao dao, ColorConfig config, r3.b_2 connection) {
    return dao.updateInternal(config, connection);
  }

  /**
   * Static because it uses no instance state. An empty table gives an empty list, never null.
   */
  public static List<ColorConfig> queryAll(r3.b_2 connection) {
    r3.d_2 statement = connection.W0("SELECT * FROM color_configs");
    List<ColorConfig> list;
    try {
      int idIndex = o3.j_2.c(statement, "id");
      int backgroundColorIndex = o3.j_2.c(statement, "background_color");
      int foregroundColorIndex = o3.j_2.c(statement, "foreground_color");
      list = new ArrayList<>();
      while (statement.P0()) {
        // (int) keeps only the low 32 bits. A color that fits in an int, such as -16777216, reads
        // back unchanged.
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

  /**
   * Returns null when no row has this id; only the first row is read.
   */
  public static ColorConfig queryById(int id, r3.b_2 connection) {
    r3.d_2 statement = connection.W0("SELECT * FROM color_configs WHERE id = ?");
    long idArgument = id;
    ColorConfig config;
    try {
      statement.g(1, idArgument);
      int idIndex = o3.j_2.c(statement, "id");
      int backgroundColorIndex = o3.j_2.c(statement, "background_color");
      int foregroundColorIndex = o3.j_2.c(statement, "foreground_color");
      if (statement.P0()) {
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

  public static Object deleteAllInTransaction(r3.b_2 connection) {
    // The statement is closed in finally even if P0 throws.
    r3.d_2 statement = connection.W0("DELETE FROM color_configs");
    try {
      statement.P0();
    } finally {
      statement.close();
    }
    return null;
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  private Long insertInternal(ColorConfig config, r3.b_2 connection) {
    return __insertAdapterOfColorConfig.e(connection, config);
  }

  private Object insertAllInternal(List configs, r3.b_2 connection) {
    __insertAdapterOfColorConfig.c(connection, configs);
    return null;
  }

  private Integer updateInternal(ColorConfig config, r3.b_2 connection) {
    return __updateAdapterOfColorConfig.c(connection, config);
  }

  @Override
  public long insert(final ColorConfig config) {
    // The boxed result is unboxed to long, so a null return throws NullPointerException.
    return (long)o3.b_2.d(__db, false, true, new ColorConfigInsertFunction(this, config));
  }

  @Override
  public void insertAll(final List<ColorConfig> configs) {
    o3.b_2.d(__db, false, true, new ColorConfigInsertAllFunction(this, configs));
  }

  @Override
  public int update(final ColorConfig config) {
    return (int)o3.b_2.d(__db, false, true, new ColorConfigUpdateFunction(this, config));
  }

  @Override
  public void deleteAll() {
    o3.b_2.d(__db, false, true, new ColorConfigDeleteAllFunction());
  }

  @Override
  public ColorConfig getById(final int id) {
    // Reads pass (true, false) and writes pass (false, true) to o3.b_2.d.
    return (ColorConfig)o3.b_2.d(__db, true, false, new ColorConfigByIdFunction(id));
  }

  @Override
  public List<ColorConfig> getAll() {
    return (List<ColorConfig>)o3.b_2.d(__db, true, false, new ColorConfigListFunction());
  }
}
