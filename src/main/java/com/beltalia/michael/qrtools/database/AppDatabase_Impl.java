package com.beltalia.michael.qrtools.database;

import app.barcode.db.BarcodeDaoImpl;
import app.barcode.db.ColorConfigDao;
import app.barcode.db.ColorConfigRoomDao;
import app.barcode.db.HistoryDao;
import app.barcode.db.HistoryDaoImpl;
import app.barcode.db.ItemDao;
import app.barcode.db.ScanDao;
import app.barcode.db.ShapeConfigRoomDao;

import h3.g0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o3.o_2;

/**
 * Concrete database supplying table creation, schema validation, migrations and lazily built DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile HistoryDao _historyDao;

  private volatile ColorConfigDao _colorConfigDao;

  private volatile ItemDao _barcodeDao;

  private volatile ScanDao _shapeConfigDao;

  @Override
  protected g0_2 o() {
    // 6 is the schema version and must equal the highest migration target (Migration5To6). The
    // first hash is the same value written to room_master_table below, and the two must stay
    // identical.
    return new g0_2(6, "75e546167ea626b2f4cacf4e821a35dc", "69429f8840153e04e8490857549f806e") {
      @Override
      public void a(final r3.b_2 db) {
        // These statements build a fresh install directly at version 6. They must yield the same
        // columns that migrations 2→6 produce, or the check in j fails on one of the two paths.
        r3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `barcodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `content` TEXT NOT NULL, `format` TEXT NOT NULL, `type` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL, `dateLastModified` INTEGER, `foregroundColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `favoriteState` INTEGER NOT NULL, `wasFastScanned` INTEGER NOT NULL, `contentPreview` TEXT NOT NULL, `scanType` INTEGER NOT NULL, `logo_path` TEXT, `shape_config_id` INTEGER NOT NULL DEFAULT -1, `color_config_id` INTEGER NOT NULL DEFAULT -1, `remembered_styling_mode` TEXT)");
        r3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `format` TEXT NOT NULL, `type` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `scan_type` INTEGER NOT NULL, `view_status` INTEGER NOT NULL)");
        r3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `color_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `background_color` INTEGER NOT NULL, `foreground_color` INTEGER NOT NULL)");
        r3.a_2.a(db, "CREATE TABLE IF NOT EXISTS `shape_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `background_shape_radius` REAL NOT NULL, `padding` REAL NOT NULL, `dot_shape` TEXT NOT NULL, `dot_radius` REAL NOT NULL, `ball_shape` TEXT NOT NULL, `ball_radius` REAL NOT NULL, `frame_shape` TEXT NOT NULL, `frame_radius` REAL NOT NULL)");
        r3.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row.
        r3.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75e546167ea626b2f4cacf4e821a35dc')");
      }

      @Override
      public void b(final r3.b_2 db) {
        // Only the four data tables are dropped; room_master_table is left in place.
        r3.a_2.a(db, "DROP TABLE IF EXISTS `barcodes`");
        r3.a_2.a(db, "DROP TABLE IF EXISTS `history`");
        r3.a_2.a(db, "DROP TABLE IF EXISTS `color_configs`");
        r3.a_2.a(db, "DROP TABLE IF EXISTS `shape_configs`");
      }

      @Override
      public void f(final r3.b_2 db) {
      }

      @Override
      public void g(final r3.b_2 db) {
        AppDatabase_Impl.this.L(db);
      }

      @Override
      public void h(final r3.b_2 db) {
      }

      @Override
      public void i(final r3.b_2 db) {
        o3.b_2.a(db);
      }

      @Override
      public g0_2.a_2 j(final r3.b_2 db) {
        // Capacity 18 equals the number of barcodes columns, just as 7, 3 and 9 do for the other
        // tables.
        final HashMap<String, o_2.a_2> _columnsBarcodes = new HashMap<String, o_2.a_2>(18);
        _columnsBarcodes.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBarcodes.put("name", new o_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("description", new o_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("content", new o_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("format", new o_2.a_2("format", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("type", new o_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("dateCreated", new o_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsBarcodes.put("dateLastModified", new o_2.a_2("dateLastModified", "INTEGER", false, 0, null, 1));
        _columnsBarcodes.put("foregroundColor", new o_2.a_2("foregroundColor", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("backgroundColor", new o_2.a_2("backgroundColor", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("favoriteState", new o_2.a_2("favoriteState", "INTEGER", true, 0, null, 1));
        _columnsBarcodes.put("wasFastScanned", new o_2.a_2("wasFastScanned", "INTEGER", true, 0, null, 1));
        _columnsBarcodes.put("contentPreview", new o_2.a_2("contentPreview", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("scanType", new o_2.a_2("scanType", "INTEGER", true, 0, null, 1));
        _columnsBarcodes.put("logo_path", new o_2.a_2("logo_path", "TEXT", false, 0, null, 1));
        // The "-1" default must match DEFAULT -1 in both the CREATE TABLE above and Migration4To5,
        // or the comparison below fails.
        _columnsBarcodes.put("shape_config_id", new o_2.a_2("shape_config_id", "INTEGER", true, 0, "-1", 1));
        _columnsBarcodes.put("color_config_id", new o_2.a_2("color_config_id", "INTEGER", true, 0, "-1", 1));
        _columnsBarcodes.put("remembered_styling_mode", new o_2.a_2("remembered_styling_mode", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBarcodes = new HashSet(0);
        final HashSet _indicesBarcodes = new HashSet(0);
        final o_2 _infoBarcodes = new o_2("barcodes", _columnsBarcodes, _foreignKeysBarcodes, _indicesBarcodes);
        // Tables are checked in the order barcodes, history, color_configs, shape_configs. The
        // first mismatch is returned with the expected and found text, and later tables are not
        // checked.
        final o_2 _existingBarcodes = o_2.a(db, "barcodes");
        if (!_infoBarcodes.equals(_existingBarcodes)) {
          return new g0_2.a_2(false, "barcodes(com.beltalia.michael.qrtools.models.CodoraBarcode).\n"
                  + " Expected:\n" + _infoBarcodes + "\n"
                  + " Found:\n" + _existingBarcodes);
        }
        final HashMap<String, o_2.a_2> _columnsHistory = new HashMap<String, o_2.a_2>(7);
        _columnsHistory.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("content", new o_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsHistory.put("format", new o_2.a_2("format", "TEXT", true, 0, null, 1));
        _columnsHistory.put("type", new o_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsHistory.put("date_created", new o_2.a_2("date_created", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("scan_type", new o_2.a_2("scan_type", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("view_status", new o_2.a_2("view_status", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHistory = new HashSet(0);
        final HashSet _indicesHistory = new HashSet(0);
        final o_2 _infoHistory = new o_2("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final o_2 _existingHistory = o_2.a(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new g0_2.a_2(false, "history(com.beltalia.michael.qrtools.models.HistoryEntry).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, o_2.a_2> _columnsColorConfigs = new HashMap<String, o_2.a_2>(3);
        _columnsColorConfigs.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsColorConfigs.put("background_color", new o_2.a_2("background_color", "INTEGER", true, 0, null, 1));
        _columnsColorConfigs.put("foreground_color", new o_2.a_2("foreground_color", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysColorConfigs = new HashSet(0);
        final HashSet _indicesColorConfigs = new HashSet(0);
        final o_2 _infoColorConfigs = new o_2("color_configs", _columnsColorConfigs, _foreignKeysColorConfigs, _indicesColorConfigs);
        final o_2 _existingColorConfigs = o_2.a(db, "color_configs");
        if (!_infoColorConfigs.equals(_existingColorConfigs)) {
          return new g0_2.a_2(false, "color_configs(com.beltalia.michael.qrtools.models.ColorConfig).\n"
                  + " Expected:\n" + _infoColorConfigs + "\n"
                  + " Found:\n" + _existingColorConfigs);
        }
        final HashMap<String, o_2.a_2> _columnsShapeConfigs = new HashMap<String, o_2.a_2>(9);
        _columnsShapeConfigs.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsShapeConfigs.put("background_shape_radius", new o_2.a_2("background_shape_radius", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("padding", new o_2.a_2("padding", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("dot_shape", new o_2.a_2("dot_shape", "TEXT", true, 0, null, 1));
        _columnsShapeConfigs.put("dot_radius", new o_2.a_2("dot_radius", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("ball_shape", new o_2.a_2("ball_shape", "TEXT", true, 0, null, 1));
        _columnsShapeConfigs.put("ball_radius", new o_2.a_2("ball_radius", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("frame_shape", new o_2.a_2("frame_shape", "TEXT", true, 0, null, 1));
        _columnsShapeConfigs.put("frame_radius", new o_2.a_2("frame_radius", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysShapeConfigs = new HashSet(0);
        final HashSet _indicesShapeConfigs = new HashSet(0);
        final o_2 _infoShapeConfigs = new o_2("shape_configs", _columnsShapeConfigs, _foreignKeysShapeConfigs, _indicesShapeConfigs);
        final o_2 _existingShapeConfigs = o_2.a(db, "shape_configs");
        if (!_infoShapeConfigs.equals(_existingShapeConfigs)) {
          return new g0_2.a_2(false, "shape_configs(com.beltalia.michael.qrtools.models.ShapeConfig).\n"
                  + " Expected:\n" + _infoShapeConfigs + "\n"
                  + " Found:\n" + _existingShapeConfigs);
        }
        // Success is reported only when all four tables matched.
        return new g0_2.a_2(true, null);
      }
    };
  }

  @Override
  protected androidx.room.InvalidationTracker n() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every data table must be listed here; a table left out is not tracked for change
    // notifications.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "barcodes", "history", "color_configs", "shape_configs");
  }

  @Override
  protected Map B() {
    final HashMap<Class<?>, List> _typeConvertersMap = new HashMap<Class<?>, List>();
    // Each key is paired with the implementation class that its accessor below instantiates. For
    // example, historyDao builds BarcodeDaoImpl, so HistoryDao maps to BarcodeDaoImpl's
    // converters.
    _typeConvertersMap.put(HistoryDao.class, BarcodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, HistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ColorConfigDao.class, ColorConfigRoomDao.getRequiredConverters());
    _typeConvertersMap.put(ScanDao.class, ShapeConfigRoomDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set y() {
    // Empty, so no auto-migration specs are supplied.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List r(final Map autoMigrationSpecs) {
    // Together with MIGRATION_2_3 and MIGRATION_3_4 from getDatabase, these cover each step up to
    // version 6. A new version needs its own step appended here.
    final List<k3.b_2> _migrations = new ArrayList<k3.b_2>();
    _migrations.add(new Migration4To5());
    _migrations.add(new Migration5To6());
    return _migrations;
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists. The second
    // check inside the lock ensures only one DAO is built per database instance.
    if (this._historyDao != null) {
      return this._historyDao;
    } else {
      synchronized(this) {
        if(this._historyDao == null) {
          this._historyDao = new BarcodeDaoImpl(this);
        }
        return this._historyDao;
      }
    }
  }

  @Override
  public ColorConfigDao colorConfigDao() {
    if (this._colorConfigDao != null) {
      return this._colorConfigDao;
    } else {
      // Same double-checked pattern as historyDao.
      synchronized(this) {
        if(this._colorConfigDao == null) {
          this._colorConfigDao = new ColorConfigRoomDao(this);
        }
        return this._colorConfigDao;
      }
    }
  }

  @Override
  public ItemDao barcodeDao() {
    if (this._barcodeDao != null) {
      return this._barcodeDao;
    } else {
      // Same double-checked pattern as historyDao.
      synchronized(this) {
        if(this._barcodeDao == null) {
          this._barcodeDao = new HistoryDaoImpl(this);
        }
        return this._barcodeDao;
      }
    }
  }

  @Override
  public ScanDao shapeConfigDao() {
    if (this._shapeConfigDao != null) {
      return this._shapeConfigDao;
    } else {
      // Same double-checked pattern as historyDao.
      synchronized(this) {
        if(this._shapeConfigDao == null) {
          this._shapeConfigDao = new ShapeConfigRoomDao(this);
        }
        return this._shapeConfigDao;
      }
    }
  }
}
