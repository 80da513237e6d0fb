/*
 * Provides the concrete Room database behind AppDatabase. createOpenDelegate gives Room the
 * callbacks it uses when opening the file: createAllTables builds a fresh install directly at
 * version 6, while older files pass through the builder's migrations plus the two from
 * getAutoMigrations. onValidateSchema then compares each of the four tables with its expected
 * columns. createInvalidationTracker and clearAllTables name the same four tables. Each DAO
 * accessor builds its implementation on first use and keeps it in a volatile field.
 */
package com.beltalia.michael.qrtools.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.barcode.db.BarcodeDaoImpl;
import app.barcode.db.ColorConfigDao;
import app.barcode.db.ColorConfigRoomDao;
import app.barcode.db.BarcodeDao;
import app.barcode.db.HistoryDao;
import app.barcode.db.HistoryDaoImpl;
import app.barcode.db.ScanDao;
import app.barcode.db.ShapeConfigRoomDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAOs start as null until first requested. They are volatile so that a thread reading a
   * non-null value outside the lock sees a fully built object.
   */
  private volatile HistoryDao _historyDao;

  private volatile ColorConfigDao _colorConfigDao;

  private volatile BarcodeDao _barcodeDao;

  private volatile ScanDao _shapeConfigDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // 6 is the version the file must reach. The first hash is the identity written into
    // room_master_table and compared on later opens, so it must stay identical to the string
    // inserted in createAllTables.
    return new RoomOpenDelegate(6, "75e546167ea626b2f4cacf4e821a35dc", "698d36ae45891b1a1f77fd18b8807750") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // These statements build a fresh install directly at version 6. They must yield the same
        // columns that migrations 2→6 produce, or the check in onValidateSchema fails on one of the two paths.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `barcodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `content` TEXT NOT NULL, `format` TEXT NOT NULL, `type` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL, `dateLastModified` INTEGER, `foregroundColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `favoriteState` INTEGER NOT NULL, `wasFastScanned` INTEGER NOT NULL, `contentPreview` TEXT NOT NULL, `scanType` INTEGER NOT NULL, `logo_path` TEXT, `shape_config_id` INTEGER NOT NULL DEFAULT -1, `color_config_id` INTEGER NOT NULL DEFAULT -1, `remembered_styling_mode` TEXT)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `format` TEXT NOT NULL, `type` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `scan_type` INTEGER NOT NULL, `view_status` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `color_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `background_color` INTEGER NOT NULL, `foreground_color` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `shape_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `background_shape_radius` REAL NOT NULL, `padding` REAL NOT NULL, `dot_shape` TEXT NOT NULL, `dot_radius` REAL NOT NULL, `ball_shape` TEXT NOT NULL, `ball_radius` REAL NOT NULL, `frame_shape` TEXT NOT NULL, `frame_radius` REAL NOT NULL)");
        // Room keeps a single row with id 42 that holds the identity hash, and INSERT OR REPLACE
        // overwrites that row rather than adding a second one.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75e546167ea626b2f4cacf4e821a35dc')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Only the four entity tables are dropped. room_master_table survives and is rewritten by
        // createAllTables through IF NOT EXISTS and INSERT OR REPLACE.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `barcodes`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `history`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `color_configs`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `shape_configs`");
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // Registers the open connection with the tracker from createInvalidationTracker, so
        // observers of any of the four tables are told when they change.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Each Column holds a name, SQL type, NOT NULL flag, primary key position (1 for id, 0
        // elsewhere), default and source flag. The capacity of 18 equals the column count. A
        // version-4 file upgraded by Migration4To5 reads back DEFAULT -1 for shape_config_id and
        // color_config_id, which matches the "-1" expected at those two entries.
        final HashMap<String, TableInfo.Column> _columnsBarcodes = new HashMap<String, TableInfo.Column>(18);
        _columnsBarcodes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBarcodes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsBarcodes.put("dateLastModified", new TableInfo.Column("dateLastModified", "INTEGER", false, 0, null, 1));
        _columnsBarcodes.put("foregroundColor", new TableInfo.Column("foregroundColor", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("favoriteState", new TableInfo.Column("favoriteState", "INTEGER", true, 0, null, 1));
        _columnsBarcodes.put("wasFastScanned", new TableInfo.Column("wasFastScanned", "INTEGER", true, 0, null, 1));
        _columnsBarcodes.put("contentPreview", new TableInfo.Column("contentPreview", "TEXT", true, 0, null, 1));
        _columnsBarcodes.put("scanType", new TableInfo.Column("scanType", "INTEGER", true, 0, null, 1));
        // logo_path and remembered_styling_mode are nullable because they were added by ALTER
        // TABLE with DEFAULT NULL and can stay empty on old rows.
        _columnsBarcodes.put("logo_path", new TableInfo.Column("logo_path", "TEXT", false, 0, null, 1));
        _columnsBarcodes.put("shape_config_id", new TableInfo.Column("shape_config_id", "INTEGER", true, 0, "-1", 1));
        _columnsBarcodes.put("color_config_id", new TableInfo.Column("color_config_id", "INTEGER", true, 0, "-1", 1));
        _columnsBarcodes.put("remembered_styling_mode", new TableInfo.Column("remembered_styling_mode", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBarcodes = new HashSet(0);
        final HashSet _indicesBarcodes = new HashSet(0);
        final TableInfo _infoBarcodes = new TableInfo("barcodes", _columnsBarcodes, _foreignKeysBarcodes, _indicesBarcodes);
        // TableInfo.read builds the same structure from the live table, so the comparison catches
        // a missing column, a changed type or a different nullability.
        final TableInfo _existingBarcodes = TableInfo.read(db, "barcodes");
        // Returns at the first mismatching table, so later tables go unchecked. Room then fails
        // the open with this text, which names the entity class and prints both descriptions.
        if (!_infoBarcodes.equals(_existingBarcodes)) {
          return new RoomOpenDelegate.ValidationResult(false, "barcodes(com.beltalia.michael.qrtools.models.CodoraBarcode).\n"
                  + " Expected:\n" + _infoBarcodes + "\n"
                  + " Found:\n" + _existingBarcodes);
        }
        // view_status is NOT NULL with no default here. On upgraded files, older history rows got
        // their value from the step to version 4.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsHistory.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsHistory.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("scan_type", new TableInfo.Column("scan_type", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("view_status", new TableInfo.Column("view_status", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHistory = new HashSet(0);
        final HashSet _indicesHistory = new HashSet(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "history(com.beltalia.michael.qrtools.models.HistoryEntry).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // color_configs and shape_configs exist only from version 5. On upgraded files they come
        // from Migration4To5, whose CREATE statements match createAllTables column for column.
        final HashMap<String, TableInfo.Column> _columnsColorConfigs = new HashMap<String, TableInfo.Column>(3);
        _columnsColorConfigs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsColorConfigs.put("background_color", new TableInfo.Column("background_color", "INTEGER", true, 0, null, 1));
        _columnsColorConfigs.put("foreground_color", new TableInfo.Column("foreground_color", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysColorConfigs = new HashSet(0);
        final HashSet _indicesColorConfigs = new HashSet(0);
        final TableInfo _infoColorConfigs = new TableInfo("color_configs", _columnsColorConfigs, _foreignKeysColorConfigs, _indicesColorConfigs);
        final TableInfo _existingColorConfigs = TableInfo.read(db, "color_configs");
        if (!_infoColorConfigs.equals(_existingColorConfigs)) {
          return new RoomOpenDelegate.ValidationResult(false, "color_configs(com.beltalia.michael.qrtools.models.ColorConfig).\n"
                  + " Expected:\n" + _infoColorConfigs + "\n"
                  + " Found:\n" + _existingColorConfigs);
        }
        final HashMap<String, TableInfo.Column> _columnsShapeConfigs = new HashMap<String, TableInfo.Column>(9);
        _columnsShapeConfigs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShapeConfigs.put("background_shape_radius", new TableInfo.Column("background_shape_radius", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("padding", new TableInfo.Column("padding", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("dot_shape", new TableInfo.Column("dot_shape", "TEXT", true, 0, null, 1));
        _columnsShapeConfigs.put("dot_radius", new TableInfo.Column("dot_radius", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("ball_shape", new TableInfo.Column("ball_shape", "TEXT", true, 0, null, 1));
        _columnsShapeConfigs.put("ball_radius", new TableInfo.Column("ball_radius", "REAL", true, 0, null, 1));
        _columnsShapeConfigs.put("frame_shape", new TableInfo.Column("frame_shape", "TEXT", true, 0, null, 1));
        _columnsShapeConfigs.put("frame_radius", new TableInfo.Column("frame_radius", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysShapeConfigs = new HashSet(0);
        final HashSet _indicesShapeConfigs = new HashSet(0);
        final TableInfo _infoShapeConfigs = new TableInfo("shape_configs", _columnsShapeConfigs, _foreignKeysShapeConfigs, _indicesShapeConfigs);
        final TableInfo _existingShapeConfigs = TableInfo.read(db, "shape_configs");
        if (!_infoShapeConfigs.equals(_existingShapeConfigs)) {
          return new RoomOpenDelegate.ValidationResult(false, "shape_configs(com.beltalia.michael.qrtools.models.ShapeConfig).\n"
                  + " Expected:\n" + _infoShapeConfigs + "\n"
                  + " Found:\n" + _existingShapeConfigs);
        }
        // Reached only when all four tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The varargs
    // list the tables whose changes the tracker reports.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "barcodes", "history", "color_configs", "shape_configs");
  }

  @Override
  public void clearAllTables() {
    // false says there are no foreign keys, matching the empty foreign-key sets built in
    // onValidateSchema.
    super.performClear(false, "barcodes", "history", "color_configs", "shape_configs");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List> _typeConvertersMap = new HashMap<Class<?>, List>();
    // Each key is paired with the implementation class that its accessor below instantiates. For
    // example, barcodeDao builds BarcodeDaoImpl, so BarcodeDao maps to BarcodeDaoImpl's
    // converters.
    _typeConvertersMap.put(BarcodeDao.class, BarcodeDaoImpl.getRequiredConverters());
    // HistoryDaoImpl exposes its list through getConverters instead of getRequiredConverters. The
    // key is still the interface that historyDao returns.
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getConverters());
    _typeConvertersMap.put(ColorConfigDao.class, ColorConfigRoomDao.getRequiredConverters());
    // ScanDao pairs with ShapeConfigRoomDao because shapeConfigDao, the accessor typed ScanDao,
    // constructs that class.
    _typeConvertersMap.put(ScanDao.class, ShapeConfigRoomDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Empty because neither Migration4To5 nor Migration5To6 takes a spec object, and
    // getAutoMigrations ignores its map argument.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // Room chains these with MIGRATION_2_3 and MIGRATION_3_4 from getDatabase. For example, a
    // version-3 file runs 3→4, then 4→5, then 5→6, and onValidateSchema checks it afterwards.
    final List<Migration> _migrations = new ArrayList<Migration>();
    _migrations.add(new Migration4To5());
    _migrations.add(new Migration5To6());
    return _migrations;
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: after the first call, the unlocked read serves every request. Inside
    // the lock the null test is repeated, so two threads racing on first use still create only one
    // HistoryDaoImpl.
    if (this._historyDao != null) {
      return this._historyDao;
    } else {
      synchronized(this) {
        if(this._historyDao == null) {
          this._historyDao = new HistoryDaoImpl(this);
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
      // Same pattern as historyDao. All four accessors lock on this one database object, so their
      // first calls run one at a time.
      synchronized(this) {
        if(this._colorConfigDao == null) {
          this._colorConfigDao = new ColorConfigRoomDao(this);
        }
        return this._colorConfigDao;
      }
    }
  }

  @Override
  public BarcodeDao barcodeDao() {
    if (this._barcodeDao != null) {
      return this._barcodeDao;
    } else {
      synchronized(this) {
        if(this._barcodeDao == null) {
          // Built with this database. getRequiredTypeConverters pairs BarcodeDao with this class's
          // converters.
          this._barcodeDao = new BarcodeDaoImpl(this);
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
      synchronized(this) {
        if(this._shapeConfigDao == null) {
          // The object is a ShapeConfigRoomDao typed as ScanDao, and its cache field is named
          // after the accessor rather than the type.
          this._shapeConfigDao = new ShapeConfigRoomDao(this);
        }
        return this._shapeConfigDao;
      }
    }
  }
}
