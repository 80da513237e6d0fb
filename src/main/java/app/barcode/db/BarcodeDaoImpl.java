/*
 * Stores and reads Barcode rows in the barcodes table through Room's connection-based API. The
 * constructor builds three statement adapters once: insert, delete by id and full-row update. The
 * public write methods run these, or a plain DELETE for clear, through DBUtil.performBlocking on
 * the caller's thread, and getAll and getById run hand-written SELECTs the same way. observeById
 * registers its read with the invalidation tracker instead. The two search methods only build SQL
 * plus a binding lambda into a RoomRawQuery and hand it to a paging source, which prepares and
 * runs it later, once per page load.
 */
package app.barcode.db;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

import androidx.lifecycle.LiveData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import app.barcode.converter.DateConverter;
import app.barcode.Barcode;

/**
 * Implements BarcodeDao over the barcodes table. Writes pass the flag pair (false, true) to the
 * shared helper and reads pass (true, false). Every write and read keeps one fixed pairing of
 * Barcode fields to columns.
 */
public final class BarcodeDaoImpl implements BarcodeDao {

    /**
     * Every method here runs against this database, and the paging sources reach it through
     * getDatabase because the field is private. The connections that the adapters and readers
     * receive come from it by way of DBUtil.
     */
    private final RoomDatabase database;
    /**
     * Built once and reused for single inserts, batch inserts and inserts that return the new row
     * id. Its SQL and binder must list the columns in the same order.
     */
    private final EntityInsertAdapter<Barcode> insertBarcodeAdapter;
    /**
     * Matches rows by id alone, so every other field of the Barcode passed in is ignored when
     * deleting.
     */
    private final EntityDeleteOrUpdateAdapter<Barcode> deleteBarcodeAdapter;
    /**
     * Rewrites all eighteen columns of the row whose id matches the entity's id.
     */
    private final EntityDeleteOrUpdateAdapter<Barcode> updateBarcodeAdapter;

    /**
     * Only stores the database and builds the adapters. No SQL is prepared or run until a method
     * is called.
     */
    public BarcodeDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertBarcodeAdapter = new EntityInsertAdapter<Barcode>() {
            @Override
            protected String createQuery() {
                // Eighteen columns take eighteen placeholders in the order bind fills them.
                // nullif(?, 0) stores NULL instead of 0 for the id, so id 0 becomes NULL while id
                // 7 stays 7. OR ABORT makes a constraint conflict, such as an id already present,
                // fail the statement with an error instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `barcodes` (`id`,`name`,`description`,`content`,`format`,`type`,`dateCreated`,`dateLastModified`,`foregroundColor`,`backgroundColor`,`favoriteState`,`wasFastScanned`,`contentPreview`,`scanType`,`logo_path`,`shape_config_id`,`color_config_id`,`remembered_styling_mode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the entity's fields to the placeholders in column order.
            @Override
            protected void bind(final SQLiteStatement statement,
                    final Barcode entity) {
                // Placeholders are 1-based. Index 1 is the id that nullif inspects, so an entity
                // whose id is still 0 reaches the table as NULL.
                statement.bindLong(1, entity.getId());
                // Each nullable text field is tested and bound as SQL NULL explicitly. The same
                // pattern repeats for every text column below.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDescription());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getContent());
                }
                if (entity.getFormat() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getFormat());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getType());
                }
                // Dates are stored as the Long that DateConverter produces. A null result is
                // written as NULL rather than a number.
                final Long _tmp = DateConverter.toTimestamp(entity.getDateCreated());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                final Long _tmp_1 = DateConverter.toTimestamp(entity.getDateLastModified());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }
                if (entity.getForegroundColor() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getForegroundColor());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getBackgroundColor());
                }
                // The favorite and fast-scanned values are bound as integers with no null test,
                // unlike the text columns around them.
                statement.bindLong(11, entity.getFavoriteValue());
                statement.bindLong(12, entity.getWasFastScanned());
                if (entity.getContentPreview() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getContentPreview());
                }
                statement.bindLong(14, entity.getScanType());
                // From here on, fields and columns pair as getExtraText to logo_path (15),
                // getLayoutIndex to shape_config_id (16), getErrorCorrection to color_config_id
                // (17) and getStyleName to remembered_styling_mode (18). Every reader in these
                // files uses the same pairing.
                if (entity.getExtraText() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getExtraText());
                }
                statement.bindLong(16, entity.getLayoutIndex());
                statement.bindLong(17, entity.getErrorCorrection());
                if (entity.getStyleName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getStyleName());
                }
            }
        };
        this.deleteBarcodeAdapter = new EntityDeleteOrUpdateAdapter<Barcode>() {
            @Override
            protected String createQuery() {
                // No other column takes part, so two Barcodes with the same id delete the same
                // row.
                return "DELETE FROM `barcodes` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SQLiteStatement statement,
                    final Barcode entity) {
                // If no row has this id, nothing is deleted and handle reports 0 rows.
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateBarcodeAdapter = new EntityDeleteOrUpdateAdapter<Barcode>() {
            @Override
            protected String createQuery() {
                // Nineteen placeholders: the first eighteen are the SET values in insert order and
                // the nineteenth is the WHERE id. The id is also set, to the same value it is
                // matched on.
                return "UPDATE OR ABORT `barcodes` SET `id` = ?,`name` = ?,`description` = ?,`content` = ?,`format` = ?,`type` = ?,`dateCreated` = ?,`dateLastModified` = ?,`foregroundColor` = ?,`backgroundColor` = ?,`favoriteState` = ?,`wasFastScanned` = ?,`contentPreview` = ?,`scanType` = ?,`logo_path` = ?,`shape_config_id` = ?,`color_config_id` = ?,`remembered_styling_mode` = ? WHERE `id` = ?";
            }

            // Binds all columns, then the id again for the WHERE clause.
            @Override
            protected void bind(final SQLiteStatement statement,
                    final Barcode entity) {
                // Binding at 1 through 18 follows the insert binder exactly. Changing the order in
                // one place and not the other would store fields in the wrong columns.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDescription());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getContent());
                }
                if (entity.getFormat() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getFormat());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getType());
                }
                // Null dates are written as NULL, as on insert.
                final Long _tmp = DateConverter.toTimestamp(entity.getDateCreated());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                final Long _tmp_1 = DateConverter.toTimestamp(entity.getDateLastModified());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }
                if (entity.getForegroundColor() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getForegroundColor());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getBackgroundColor());
                }
                statement.bindLong(11, entity.getFavoriteValue());
                statement.bindLong(12, entity.getWasFastScanned());
                if (entity.getContentPreview() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getContentPreview());
                }
                // scanType, like the two integers after the pairing below, is bound without a null
                // test.
                statement.bindLong(14, entity.getScanType());
                if (entity.getExtraText() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getExtraText());
                }
                statement.bindLong(16, entity.getLayoutIndex());
                statement.bindLong(17, entity.getErrorCorrection());
                if (entity.getStyleName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getStyleName());
                }
                // The WHERE id takes the same value as index 1. If no row has it, nothing changes
                // and handle returns 0 instead of failing.
                statement.bindLong(19, entity.getId());
            }
        };
    }

    /**
     * Gives the paging sources in this package access to the private database so they can run
     * their reads on it.
     */
    static RoomDatabase getDatabase(final BarcodeDaoImpl dao) {
        return dao.database;
    }

    // Entry points for the Scan*Query callbacks; each runs on the connection it is handed.
    static Object callInsertBarcodes(final BarcodeDaoImpl dao, final List<Barcode> barcodes, final SQLiteConnection _db) {
        // Inserts each Barcode of the list in order. The null result exists only because the
        // callback must return a value.
        dao.insertBarcodeAdapter.insert(_db, barcodes);
        return null;
    }

    static Long callInsertBarcodeAndGetId(final BarcodeDaoImpl dao, final Barcode barcode, final SQLiteConnection _db) {
        // Returns the row id that the adapter reports for the inserted row.
        return dao.insertBarcodeAdapter.insertAndReturnId(_db, barcode);
    }

    static Integer callUpdateBarcode(final BarcodeDaoImpl dao, final Barcode barcode, final SQLiteConnection _db) {
        // Returns the number of rows the update changed, 0 when the id is not in the table.
        return dao.updateBarcodeAdapter.handle(_db, barcode);
    }

    static Integer callDeleteBarcode(final BarcodeDaoImpl dao, final Barcode barcode, final SQLiteConnection _db) {
        // Returns how many rows were deleted, 0 or 1 since the match is on id.
        return dao.deleteBarcodeAdapter.handle(_db, barcode);
    }

    static Integer callDeleteBarcodes(final BarcodeDaoImpl dao, final List<Barcode> barcodes, final SQLiteConnection _db) {
        // handleMultiple deletes each Barcode by id and returns the total count. For example,
        // three Barcodes of which one id is absent yield 2.
        return dao.deleteBarcodeAdapter.handleMultiple(_db, barcodes);
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because DateConverter is called through static methods here, so Room has no
        // converter instance to supply.
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Runs as a write inside a transaction and removes every row. The returned null is
        // discarded.
        DBUtil.performBlocking(this.database, false, true, (_db) -> deleteAllBarcodesInTx(_db));
    }

    /**
     * Takes whatever connection the helper hands it. The statement is closed in finally even when
     * step throws.
     */
    static Object deleteAllBarcodesInTx(final SQLiteConnection _db) {
            // Without a WHERE clause the statement removes all rows of the table.
            final String _sql = "DELETE FROM barcodes";
            final SQLiteStatement _stmt = _db.prepare(_sql);
            try {
                // A single step executes the DELETE, and it yields no result rows to read.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            // The null return only satisfies the helper's value-returning block.
            return null;
    }

    @Override
    public void insertAll(final List<Barcode> listOfBarcodes) {
        // Fails with a NullPointerException before any connection is taken.
        Objects.requireNonNull(listOfBarcodes);
        // The true flag runs the whole list in one transaction, so a row that aborts the insert
        // makes the call throw and the rows before it in the same call are rolled back. An empty
        // list inserts nothing.
        DBUtil.performBlocking(this.database, false, true, (_db) -> {
            BarcodeDaoImpl.this.insertBarcodeAdapter.insert(_db, listOfBarcodes);
            return null;
        });
    }

    @Override
    public void deleteAll(final List<Barcode> listOfBarcodes) {
        // Fails fast on null before reaching the database.
        Objects.requireNonNull(listOfBarcodes);
        // Each Barcode is deleted by its id within one transaction. The count of removed rows is
        // dropped, so absent ids go unnoticed.
        DBUtil.performBlocking(this.database, false, true, (_db) -> {
            BarcodeDaoImpl.this.deleteBarcodeAdapter.handleMultiple(_db, listOfBarcodes);
            return null;
        });
    }

    @Override
    public PagingSource searchFiltered(final String[] allowedFormats,
            final String[] allowedTypes, final boolean showFavoritesOnly, final String query) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The SQL is assembled at call time because the two IN lists take one placeholder per
        // array element.
        _stringBuilder.append("SELECT * FROM barcodes WHERE format IN (");
        // An empty formats array leaves "format IN ()". SQLite accepts that and matches no row, so
        // the whole search returns nothing.
        final int _inputSize = allowedFormats.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND type IN (");
        // The same rule applies to types: zero entries means no row can pass.
        final int _inputSize_1 = allowedTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        // The first text placeholder makes an empty query a match-all. With query "" the test "''
        // = ''" is true and the LIKE tests are skipped.
        _stringBuilder.append("AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" = '' OR ");
        _stringBuilder.append("content");
        // Each LIKE wraps the query in wildcards for a substring test. For example, query "12"
        // matches content "A123". SQLite's default LIKE ignores ASCII case.
        _stringBuilder.append(" LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' OR ");
        _stringBuilder.append("name");
        _stringBuilder.append(" LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' OR ");
        _stringBuilder.append("description");
        _stringBuilder.append(" LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' OR ");
        _stringBuilder.append("contentPreview");
        _stringBuilder.append(" LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%') ");
        // Both placeholders take the same flag. With 1, a row passes only when favoriteState = 1.
        // With 0, the ELSE branch passes rows whose favoriteState is 0 or 1, so other values never
        // appear in either case.
        _stringBuilder.append("AND CASE WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = 1 THEN favoriteState = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE favoriteState = 0 OR favoriteState = 1 END ");
        // Newest first. SQLite treats NULL as smaller than any value, so rows with no dateCreated
        // come last in descending order.
        _stringBuilder.append("ORDER BY dateCreated DESC");
        final String _sql = _stringBuilder.toString();
        // The lambda is not run here. It binds the statement each time the paging source prepares
        // the SQL, and it captures the arrays and the query for those later runs.
        final RoomRawQuery _statement = new RoomRawQuery(_sql, (_stmt) -> {
            int _argIndex = 1;
            // Formats fill placeholders 1 to n in array order. A null element is bound as NULL,
            // which IN never treats as a match.
            for (final String _item : allowedFormats) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // Computed from the sizes rather than continued, so the start of each group stays
            // exact. With 2 formats and 3 types, types fill 3 to 5.
            _argIndex = 1 + _inputSize;
            for (final String _item_1 : allowedTypes) {
                if (_item_1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item_1);
                }
                _argIndex++;
            }
            // The query fills the five text placeholders after both lists. In the same example
            // they are 6 to 10, and 6 is the "= ''" test.
            _argIndex = 1 + _inputSize + _inputSize_1;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 2 + _inputSize + _inputSize_1;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 3 + _inputSize + _inputSize_1;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 4 + _inputSize + _inputSize_1;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 5 + _inputSize + _inputSize_1;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 6 + _inputSize + _inputSize_1;
            // The two favorite placeholders follow the text group: 11 and 12 in the example. true
            // binds 1 to both, false binds 0.
            final int _tmp = showFavoritesOnly ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 7 + _inputSize + _inputSize_1;
            final int _tmp_1 = showFavoritesOnly ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp_1);
            // The binding function is a Kotlin lambda returning Unit, so Unit.INSTANCE is its
            // required result.
            return Unit.INSTANCE;
        });

        // The paging source is tied to the barcodes table, so a write there invalidates it and
        // paging reloads with the same query and bindings.
        return new FilterBarcodesLiveData(this, _statement, this.database, "barcodes");
    }

    @Override
    public PagingSource searchPaged(final String query) {
        // Same text test as searchFiltered without the format, type and favorite filters, so all
        // five placeholders take the query. A null query returns no rows here as well.
        final String _sql =
                "SELECT * FROM barcodes WHERE (? = '' OR content LIKE '%' || ? || '%' OR name LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' OR contentPreview LIKE '%' || ? || '%') ORDER BY dateCreated DESC";
        // The five placeholders have fixed positions because this query has no variable-length
        // lists.
        final RoomRawQuery _statement = new RoomRawQuery(_sql, (_stmt) -> {
            int _argIndex = 1;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 2;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 3;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 4;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            _argIndex = 5;
            if (query == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, query);
            }
            return Unit.INSTANCE;
        });

        // Tied to the barcodes table like the filtered search, so any change there triggers a
        // reload.
        return new SearchBarcodesLiveData(this, _statement, this.database, "barcodes");
    }

    @Override
    public void delete(final Barcode barcode) {
        // Rejects null before a connection is taken.
        Objects.requireNonNull(barcode);
        // Deletes within a transaction by id. A Barcode whose id is absent removes nothing and
        // raises no error.
        DBUtil.performBlocking(this.database, false, true, (_db) -> {
            BarcodeDaoImpl.this.deleteBarcodeAdapter.handle(_db, barcode);
            return null;
        });
    }

    /**
     * Observes the row whose id equals the argument. The result is null when no row matches.
     */
    @Override
    public LiveData observeById(final long id) {
        // Only the barcodes table is listed.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"barcodes"}, false, (_connection) -> readBarcodeByIdFromDb(id, _connection));
    }

    // The statement is closed in finally on each run, including when reading fails.
    static Barcode readBarcodeByIdFromDb(final long id, final SQLiteConnection _connection) {
            // Matches on id, so the result is at most the first row returned.
            final String _sql = "SELECT * FROM barcodes where id=?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // The long id is bound as is. The narrowing to int happens only when the row is
                // read back.
                _stmt.bindLong(_argIndex, id);
                // Columns are resolved by name, so the reads do not depend on the column order
                // that SELECT * returns. A missing column makes this throw before any row is read.
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _cursorIndexOfFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "format");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
                final int _cursorIndexOfDateLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateLastModified");
                final int _cursorIndexOfForegroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "foregroundColor");
                final int _cursorIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
                final int _cursorIndexOfFavoriteState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteState");
                final int _cursorIndexOfWasFastScanned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wasFastScanned");
                final int _cursorIndexOfContentPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentPreview");
                final int _cursorIndexOfScanType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scanType");
                // logo_path fills extraText. The next three lookups follow the same pairing the
                // adapters use for binding.
                final int _cursorIndexOfExtraText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_path");
                final int _cursorIndexOfLayoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape_config_id");
                final int _cursorIndexOfErrorCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_config_id");
                final int _cursorIndexOfStyleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remembered_styling_mode");
                final Barcode _result;
                // Only the first step is used. When it returns false the id is absent and the
                // result stays null.
                if (_stmt.step()) {
                    // The stored id is narrowed to int. A value above 2147483647 would wrap, for
                    // example 2147483648 becomes -2147483648.
                    int id1 = (int) _stmt.getLong(_cursorIndexOfId);
                    final String name;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        name = null;
                    } else {
                        name = _stmt.getText(_cursorIndexOfName);
                    }
                    final String description;
                    if (_stmt.isNull(_cursorIndexOfDescription)) {
                        description = null;
                    } else {
                        description = _stmt.getText(_cursorIndexOfDescription);
                    }
                    final String content;
                    if (_stmt.isNull(_cursorIndexOfContent)) {
                        content = null;
                    } else {
                        content = _stmt.getText(_cursorIndexOfContent);
                    }
                    final String format;
                    if (_stmt.isNull(_cursorIndexOfFormat)) {
                        format = null;
                    } else {
                        format = _stmt.getText(_cursorIndexOfFormat);
                    }
                    final String type;
                    if (_stmt.isNull(_cursorIndexOfType)) {
                        type = null;
                    } else {
                        type = _stmt.getText(_cursorIndexOfType);
                    }
                    // NULL becomes a null Long, which is what DateConverter.fromTimestamp
                    // receives.
                    final Long _tmp;
                    if (_stmt.isNull(_cursorIndexOfDateCreated)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfDateCreated);
                    }
                    final Date dateCreated = DateConverter.fromTimestamp(_tmp);
                    final Long _tmp_1;
                    if (_stmt.isNull(_cursorIndexOfDateLastModified)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_cursorIndexOfDateLastModified);
                    }
                    final Date dateLastModified = DateConverter.fromTimestamp(_tmp_1);
                    final String foregroundColor;
                    if (_stmt.isNull(_cursorIndexOfForegroundColor)) {
                        foregroundColor = null;
                    } else {
                        foregroundColor = _stmt.getText(_cursorIndexOfForegroundColor);
                    }
                    final String backgroundColor;
                    if (_stmt.isNull(_cursorIndexOfBackgroundColor)) {
                        backgroundColor = null;
                    } else {
                        backgroundColor = _stmt.getText(_cursorIndexOfBackgroundColor);
                    }
                    // The integer columns are read without a null test, unlike the text and date
                    // columns.
                    final int favoriteState = (int) _stmt.getLong(_cursorIndexOfFavoriteState);
                    final int wasFastScanned = (int) _stmt.getLong(_cursorIndexOfWasFastScanned);
                    final String contentPreview;
                    if (_stmt.isNull(_cursorIndexOfContentPreview)) {
                        contentPreview = null;
                    } else {
                        contentPreview = _stmt.getText(_cursorIndexOfContentPreview);
                    }
                    final int scanType = (int) _stmt.getLong(_cursorIndexOfScanType);
                    final String extraText;
                    if (_stmt.isNull(_cursorIndexOfExtraText)) {
                        extraText = null;
                    } else {
                        extraText = _stmt.getText(_cursorIndexOfExtraText);
                    }
                    final int layoutIndex = (int) _stmt.getLong(_cursorIndexOfLayoutIndex);
                    final int errorCorrection = (int) _stmt.getLong(_cursorIndexOfErrorCorrection);
                    final String styleName;
                    if (_stmt.isNull(_cursorIndexOfStyleName)) {
                        styleName = null;
                    } else {
                        styleName = _stmt.getText(_cursorIndexOfStyleName);
                    }
                    // The argument order must match Barcode's constructor and the adapters'
                    // binding order, which is the same eighteen fields in the same sequence.
                    _result = new Barcode(id1, name, description, content, format, type,
                            dateCreated, dateLastModified, foregroundColor, backgroundColor,
                            favoriteState, wasFastScanned, contentPreview, scanType, extraText,
                            layoutIndex, errorCorrection, styleName);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Barcode> getAll() {
        // Runs as a read outside any transaction. The unchecked cast assumes the ScanAllQuery
        // block yields a list of Barcode.
        return (List<Barcode>) DBUtil.performBlocking(this.database, true, false, new ScanAllQuery());
    }

    /**
     * No ORDER BY is given, so the row order is whatever SQLite returns, unlike the searches,
     * which sort by dateCreated.
     */
    static List<Barcode> queryAllBarcodes(final SQLiteConnection _connection) {
            final String _sql = "SELECT * FROM barcodes";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _cursorIndexOfFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "format");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
                final int _cursorIndexOfDateLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateLastModified");
                final int _cursorIndexOfForegroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "foregroundColor");
                final int _cursorIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
                final int _cursorIndexOfFavoriteState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteState");
                final int _cursorIndexOfWasFastScanned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wasFastScanned");
                final int _cursorIndexOfContentPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentPreview");
                final int _cursorIndexOfScanType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scanType");
                final int _cursorIndexOfExtraText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_path");
                final int _cursorIndexOfLayoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape_config_id");
                final int _cursorIndexOfErrorCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_config_id");
                final int _cursorIndexOfStyleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remembered_styling_mode");
                // An empty table yields an empty list, never null.
                final List<Barcode> _result = new ArrayList<>();
                // Each step advances one row. The column indexes found above are reused for every
                // row.
                while (_stmt.step()) {
                    // The same int narrowing as in the single-row readers.
                    int id = (int) _stmt.getLong(_cursorIndexOfId);
                    final String name = _stmt.isNull(_cursorIndexOfName)
                            ? null : _stmt.getText(_cursorIndexOfName);
                    final String description = _stmt.isNull(_cursorIndexOfDescription)
                            ? null : _stmt.getText(_cursorIndexOfDescription);
                    final String content = _stmt.isNull(_cursorIndexOfContent)
                            ? null : _stmt.getText(_cursorIndexOfContent);
                    final String format = _stmt.isNull(_cursorIndexOfFormat)
                            ? null : _stmt.getText(_cursorIndexOfFormat);
                    final String type = _stmt.isNull(_cursorIndexOfType)
                            ? null : _stmt.getText(_cursorIndexOfType);
                    final Long dateCreated1 = _stmt.isNull(_cursorIndexOfDateCreated) ? null
                            : _stmt.getLong(_cursorIndexOfDateCreated);
                    // A NULL column reaches fromTimestamp as null rather than as 0.
                    final Date dateCreated = DateConverter.fromTimestamp(dateCreated1);
                    final Long dateLastModified1 = _stmt.isNull(_cursorIndexOfDateLastModified)
                            ? null : _stmt.getLong(_cursorIndexOfDateLastModified);
                    final Date dateLastModified = DateConverter.fromTimestamp(dateLastModified1);
                    final String foregroundColor = _stmt.isNull(_cursorIndexOfForegroundColor)
                            ? null : _stmt.getText(_cursorIndexOfForegroundColor);
                    final String backgroundColor = _stmt.isNull(_cursorIndexOfBackgroundColor)
                            ? null : _stmt.getText(_cursorIndexOfBackgroundColor);
                    final int favoriteState = (int) _stmt.getLong(_cursorIndexOfFavoriteState);
                    final int wasFastScanned = (int) _stmt.getLong(_cursorIndexOfWasFastScanned);
                    final String contentPreview = _stmt.isNull(_cursorIndexOfContentPreview) ? null
                            : _stmt.getText(_cursorIndexOfContentPreview);
                    final int scanType = (int) _stmt.getLong(_cursorIndexOfScanType);
                    final String extraText = _stmt.isNull(_cursorIndexOfExtraText) ? null
                            : _stmt.getText(_cursorIndexOfExtraText);
                    final int layoutIndex = (int) _stmt.getLong(_cursorIndexOfLayoutIndex);
                    final int errorCorrection = (int) _stmt.getLong(_cursorIndexOfErrorCorrection);
                    final String styleName = _stmt.isNull(_cursorIndexOfStyleName) ? null
                            : _stmt.getText(_cursorIndexOfStyleName);
                    // Rows are added in step order, so the list keeps the database's order.
                    _result.add(new Barcode(id, name, description, content, format, type,
                            dateCreated, dateLastModified, foregroundColor, backgroundColor,
                            favoriteState, wasFastScanned, contentPreview, scanType, extraText,
                            layoutIndex, errorCorrection, styleName));
                }
                return _result;
            } finally {
                // Closed even when a read or a Barcode construction throws midway through the
                // loop.
                _stmt.close();
            }
    }

    @Override
    public void update(final Barcode barcode) {
        Objects.requireNonNull(barcode);
        // Full-row update by id inside a transaction. An id with no row leaves the table unchanged
        // and throws nothing.
        DBUtil.performBlocking(this.database, false, true, (_db) -> {
            BarcodeDaoImpl.this.updateBarcodeAdapter.handle(_db, barcode);
            return null;
        });
    }

    @Override
    public long insert(final Barcode barcode) {
        Objects.requireNonNull(barcode);
        // The Long from the helper is unboxed to long. It is the row id that insertAndReturnId
        // reports for this insert.
        return (Long) DBUtil.performBlocking(this.database, false, true, (_db) -> BarcodeDaoImpl.this.insertBarcodeAdapter.insertAndReturnId(_db, barcode));
    }

    @Override
    public Barcode getById(final long id) {
        // Same lookup as observeById, read once instead of observed; returns null when no row has
        // this id.
        return (Barcode) DBUtil.performBlocking(this.database, true, false, (_connection) -> readBarcodeById(id, _connection));
    }

    /**
     * Same SQL and row mapping as readBarcodeByIdFromDb. A column change has to be made in both
     * methods to keep the two reads identical.
     */
    static Barcode readBarcodeById(final long id, final SQLiteConnection _connection) {
            final String _sql = "SELECT * FROM barcodes where id=?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // The id is bound at placeholder 1, the only placeholder in the SQL.
                _stmt.bindLong(_argIndex, id);
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _cursorIndexOfFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "format");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
                final int _cursorIndexOfDateLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateLastModified");
                final int _cursorIndexOfForegroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "foregroundColor");
                final int _cursorIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
                final int _cursorIndexOfFavoriteState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteState");
                final int _cursorIndexOfWasFastScanned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wasFastScanned");
                final int _cursorIndexOfContentPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentPreview");
                final int _cursorIndexOfScanType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scanType");
                // Same field-to-column pairing as the adapters: logo_path fills extraText, and so
                // on.
                final int _cursorIndexOfExtraText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_path");
                final int _cursorIndexOfLayoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape_config_id");
                final int _cursorIndexOfErrorCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_config_id");
                final int _cursorIndexOfStyleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remembered_styling_mode");
                final Barcode _result;
                // A second matching row, if any, is never read.
                if (_stmt.step()) {
                    // Narrowed to int like the other readers, with the same wrap above 2147483647.
                    int id1 = (int) _stmt.getLong(_cursorIndexOfId);
                    final String name;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        name = null;
                    } else {
                        name = _stmt.getText(_cursorIndexOfName);
                    }
                    final String description;
                    if (_stmt.isNull(_cursorIndexOfDescription)) {
                        description = null;
                    } else {
                        description = _stmt.getText(_cursorIndexOfDescription);
                    }
                    final String content;
                    if (_stmt.isNull(_cursorIndexOfContent)) {
                        content = null;
                    } else {
                        content = _stmt.getText(_cursorIndexOfContent);
                    }
                    final String format;
                    if (_stmt.isNull(_cursorIndexOfFormat)) {
                        format = null;
                    } else {
                        format = _stmt.getText(_cursorIndexOfFormat);
                    }
                    final String type;
                    if (_stmt.isNull(_cursorIndexOfType)) {
                        type = null;
                    } else {
                        type = _stmt.getText(_cursorIndexOfType);
                    }
                    final Long _tmp;
                    if (_stmt.isNull(_cursorIndexOfDateCreated)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfDateCreated);
                    }
                    final Date dateCreated = DateConverter.fromTimestamp(_tmp);
                    final Long _tmp_1;
                    if (_stmt.isNull(_cursorIndexOfDateLastModified)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_cursorIndexOfDateLastModified);
                    }
                    final Date dateLastModified = DateConverter.fromTimestamp(_tmp_1);
                    final String foregroundColor;
                    if (_stmt.isNull(_cursorIndexOfForegroundColor)) {
                        foregroundColor = null;
                    } else {
                        foregroundColor = _stmt.getText(_cursorIndexOfForegroundColor);
                    }
                    final String backgroundColor;
                    if (_stmt.isNull(_cursorIndexOfBackgroundColor)) {
                        backgroundColor = null;
                    } else {
                        backgroundColor = _stmt.getText(_cursorIndexOfBackgroundColor);
                    }
                    // Read without a null check, like the other integer columns.
                    final int favoriteState = (int) _stmt.getLong(_cursorIndexOfFavoriteState);
                    final int wasFastScanned = (int) _stmt.getLong(_cursorIndexOfWasFastScanned);
                    final String contentPreview;
                    if (_stmt.isNull(_cursorIndexOfContentPreview)) {
                        contentPreview = null;
                    } else {
                        contentPreview = _stmt.getText(_cursorIndexOfContentPreview);
                    }
                    final int scanType = (int) _stmt.getLong(_cursorIndexOfScanType);
                    final String extraText;
                    if (_stmt.isNull(_cursorIndexOfExtraText)) {
                        extraText = null;
                    } else {
                        extraText = _stmt.getText(_cursorIndexOfExtraText);
                    }
                    final int layoutIndex = (int) _stmt.getLong(_cursorIndexOfLayoutIndex);
                    final int errorCorrection = (int) _stmt.getLong(_cursorIndexOfErrorCorrection);
                    final String styleName;
                    if (_stmt.isNull(_cursorIndexOfStyleName)) {
                        styleName = null;
                    } else {
                        styleName = _stmt.getText(_cursorIndexOfStyleName);
                    }
                    // Constructor order mirrors the binding order used for inserts and updates.
                    _result = new Barcode(id1, name, description, content, format, type,
                            dateCreated, dateLastModified, foregroundColor, backgroundColor,
                            favoriteState, wasFastScanned, contentPreview, scanType, extraText,
                            layoutIndex, errorCorrection, styleName);
                } else {
                    // Null here is what getById passes on to its caller for an absent id.
                    _result = null;
                }
                return _result;
            } finally {
                // Runs whether the lookup returns a Barcode, returns null or throws.
                _stmt.close();
            }
    }
}
