/*
 * Stores HistoryEntry records in the history table of a Room database using Room's statement-level
 * API. Writes use three adapters built in the constructor, which hold the SQL and bind an entry's
 * fields in column order; each public write hands its work to DBUtil.performBlocking in a
 * callback. Reads prepare a SELECT, find column positions by name, step through the rows and build
 * one HistoryEntry per row, converting date_created with DateConverter and view_status from 0/1.
 * liveAll and liveNewest register reads with the invalidation tracker for history, and findByName
 * passes a bound raw query to HistorySearchQuery, which reaches the database through getDatabase.
 */
package app.barcode.db;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LiveData;
import app.barcode.HistoryEntry;
import app.barcode.converter.DateConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryDaoImpl implements HistoryDao {
    /**
     * Database that every blocking call, both LiveData views and the paging source run against;
     * getDatabase exposes it to HistorySearchQuery's convertRows.
     */
    private final RoomDatabase historyDb;
    /**
     * Used through insertEntry for one entry and insertEntries for a list.
     */
    private final EntityInsertAdapter insertAdapter;
    /**
     * Deletes by id alone; every other field of the passed entry is ignored, so a copy with stale
     * fields but the right id still removes the row.
     */
    private final EntityDeleteOrUpdateAdapter deleteAdapter;
    /**
     * Overwrites every column of the row whose id equals the entry's id.
     */
    private final EntityDeleteOrUpdateAdapter updateAdapter;

    /**
     * Builds the three adapters once; they keep only SQL and binding code, and each call supplies
     * its own connection.
     */
    public HistoryDaoImpl(RoomDatabase __db) {
        super();
        historyDb = __db;
        insertAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint conflict, such as an id already present, fail the
                // statement instead of replacing the row. nullif(?, 0) turns id 0 into NULL, so an
                // entry with id 0 is inserted with a NULL id and the table supplies one when id is
                // an integer primary key, while id 7 is written as 7.
                return "INSERT OR ABORT INTO `history` (`id`,`content`,`format`,`type`,`date_created`,`scan_type`,`view_status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, Object entry) {
                // Room passes the entity untyped; the cast throws ClassCastException for anything
                // but a HistoryEntry.
                this.bindEntry(stmt, (HistoryEntry) entry);
            }

            // Binds parameters 1 to 7 in the order of the column list in createQuery; reordering
            // one side without the other puts values in the wrong columns. Null strings are bound
            // as SQL NULL explicitly.
            protected void bindEntry(SQLiteStatement stmt, HistoryEntry entry) {
                stmt.bindLong(1, entry.getId());
                if (entry.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, entry.getContent());
                }

                if (entry.getFormat() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, entry.getFormat());
                }

                if (entry.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, entry.getType());
                }

                // When DateConverter returns null, date_created is stored as NULL.
                Long timestamp = DateConverter.toTimestamp(entry.getDateCreated());
                if (timestamp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, timestamp);
                }

                stmt.bindLong(6, entry.getScanType());
                // view_status holds 1 for viewed and 0 otherwise; the readers turn any nonzero
                // value back into true.
                stmt.bindLong(7, entry.isViewed() ? 1L : 0L);
            }
        };
        deleteAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement stmt, Object entry) {
                this.bindEntry(stmt, (HistoryEntry) entry);
            }

            protected void bindEntry(SQLiteStatement stmt, HistoryEntry entry) {
                stmt.bindLong(1, entry.getId());
            }
        };
        updateAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // Parameter 1 sets id and parameter 8 selects the row; both receive the same id,
                // so the row keeps its id. If no row has that id nothing changes and no error is
                // raised, and OR ABORT fails the statement on a constraint conflict.
                return "UPDATE OR ABORT `history` SET `id` = ?,`content` = ?,`format` = ?,`type` = ?,`date_created` = ?,`scan_type` = ?,`view_status` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement stmt, Object entry) {
                this.bindEntry(stmt, (HistoryEntry) entry);
            }

            // Same binding as the insert adapter for parameters 1 to 7, plus the WHERE id at 8.
            protected void bindEntry(SQLiteStatement stmt, HistoryEntry entry) {
                stmt.bindLong(1, entry.getId());
                if (entry.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, entry.getContent());
                }

                if (entry.getFormat() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, entry.getFormat());
                }

                if (entry.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, entry.getType());
                }

                Long timestamp = DateConverter.toTimestamp(entry.getDateCreated());
                if (timestamp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, timestamp);
                }

                stmt.bindLong(6, entry.getScanType());
                stmt.bindLong(7, entry.isViewed() ? 1L : 0L);
                stmt.bindLong(8, entry.getId());
            }
        };
    }

    /**
     * These private helpers return null so they can serve as the result of a Function1 callback;
     * nothing the adapter call produces is passed back.
     */
    private Object deleteEntry(HistoryEntry entry, SQLiteConnection connection) {
        deleteAdapter.handle(connection, entry);
        return null;
    }

    private Object deleteEntries(List entries, SQLiteConnection connection) {
        // Runs the delete statement for each entry of the list on the same connection.
        deleteAdapter.handleMultiple(connection, entries);
        return null;
    }

    private Object insertEntry(HistoryEntry entry, SQLiteConnection connection) {
        insertAdapter.insert(connection, entry);
        return null;
    }

    private Object insertEntries(List entries, SQLiteConnection connection) {
        // The list overload binds and runs the insert once per element.
        insertAdapter.insert(connection, entries);
        return null;
    }

    private Object updateEntry(HistoryEntry entry, SQLiteConnection connection) {
        updateAdapter.handle(connection, entry);
        return null;
    }

    /**
     * Returns up to limit entries, oldest date_created first, and an empty list for an empty
     * table. With dates 10, 20, 30 and limit 2 the result is the entries at 10 and 20. SQLite
     * treats a negative limit as no limit, so every row comes back, and rows with NULL
     * date_created sort before all others in ascending order.
     */
    public static List queryAscLimit(int limit, SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM history ORDER BY date_created ASC LIMIT ?");
        long limitValue = limit;
        List list;
        try {
            stmt.bindLong(1, limitValue);
            // Column positions are resolved once by name before stepping; a missing column throws
            // instead of reading the wrong one.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content");
            int formatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "format");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
            int scanTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_type");
            int viewStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "view_status");
            list = new ArrayList<>();
            // Each step that returns true leaves one row current; the loop ends when step returns
            // false.
            while (stmt.step()) {
                HistoryEntry entry = new HistoryEntry();
                // id is narrowed from long to int.
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                // Starts as null so a NULL date_created reaches DateConverter.fromTimestamp as
                // null.
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.getText(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.getText(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.getText(typeIndex));
                if (!stmt.isNull(dateCreatedIndex)) {
                    timestamp = stmt.getLong(dateCreatedIndex);
                }
                entry.setDateCreated(DateConverter.fromTimestamp(timestamp));
                entry.setScanType((int) stmt.getLong(scanTypeIndex));
                // Any nonzero view_status becomes true: 1 gives true, 0 gives false.
                entry.setViewStatus((int) stmt.getLong(viewStatusIndex) != 0);
                list.add(entry);
            }
        } finally {
            // The statement is closed even when binding or mapping throws.
            stmt.close();
        }
        return list;
    }

    /**
     * Returns entries with view_status 0 whose date_created is strictly after since, oldest first;
     * since must be in the units DateConverter stores. Unviewed rows at 100 and 200 and a viewed
     * row at 300, with since 100, give only the row at 200. Rows with NULL date_created never
     * match, because comparing NULL yields no true result.
     */
    public static List queryUnviewedSince(long since, SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM history WHERE view_status = 0 AND date_created > ? ORDER BY date_created");
        List list;
        try {
            stmt.bindLong(1, since);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content");
            int formatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "format");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
            int scanTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_type");
            int viewStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.step()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.getText(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.getText(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.getText(typeIndex));
                if (!stmt.isNull(dateCreatedIndex)) {
                    timestamp = stmt.getLong(dateCreatedIndex);
                }
                entry.setDateCreated(DateConverter.fromTimestamp(timestamp));
                entry.setScanType((int) stmt.getLong(scanTypeIndex));
                entry.setViewStatus((int) stmt.getLong(viewStatusIndex) != 0);
                list.add(entry);
            }
        } finally {
            stmt.close();
        }
        return list;
    }

    /**
     * Static bridge that lets callbacks outside this class run the private insertEntries on a
     * given connection.
     */
    public static Object callInsertEntries(HistoryDaoImpl dao, List entries, SQLiteConnection connection) {
        return dao.insertEntries(entries, connection);
    }

    /**
     * Newest date_created first, up to limit rows; used by listNewest. With dates 10, 20, 30 and
     * limit 2 it returns 30, then 20.
     */
    public static List queryDescLimit(int limit, SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM history ORDER BY date_created DESC LIMIT ?");
        long limitValue = limit;
        List list;
        try {
            stmt.bindLong(1, limitValue);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content");
            int formatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "format");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
            int scanTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_type");
            int viewStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.step()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.getText(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.getText(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.getText(typeIndex));
                if (!stmt.isNull(dateCreatedIndex)) {
                    timestamp = stmt.getLong(dateCreatedIndex);
                }
                entry.setDateCreated(DateConverter.fromTimestamp(timestamp));
                entry.setScanType((int) stmt.getLong(scanTypeIndex));
                entry.setViewStatus((int) stmt.getLong(viewStatusIndex) != 0);
                list.add(entry);
            }
        } finally {
            stmt.close();
        }
        return list;
    }

    /**
     * Static bridge to the private updateEntry.
     */
    public static Object updateOne(HistoryDaoImpl dao, HistoryEntry entry, SQLiteConnection connection) {
        return dao.updateEntry(entry, connection);
    }

    /**
     * Deletes every row. step is called once only to execute the statement, which yields no rows.
     */
    public static Object clearAll(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("DELETE FROM history");
        try {
            stmt.step();
        } finally {
            stmt.close();
        }
        return null;
    }

    /**
     * Static bridge to the private insertEntry.
     */
    public static Object callInsertEntry(HistoryDaoImpl dao, HistoryEntry entry, SQLiteConnection connection) {
        return dao.insertEntry(entry, connection);
    }

    /**
     * Reads every row with no ORDER BY, so row order is whatever SQLite returns; liveAll re-runs
     * it on each invalidation.
     */
    public static List queryAll(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM history");
        List list;
        try {
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content");
            int formatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "format");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
            int scanTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_type");
            int viewStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.step()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.getText(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.getText(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.getText(typeIndex));
                if (!stmt.isNull(dateCreatedIndex)) {
                    timestamp = stmt.getLong(dateCreatedIndex);
                }
                entry.setDateCreated(DateConverter.fromTimestamp(timestamp));
                entry.setScanType((int) stmt.getLong(scanTypeIndex));
                entry.setViewStatus((int) stmt.getLong(viewStatusIndex) != 0);
                list.add(entry);
            }
        } finally {
            stmt.close();
        }
        return list;
    }

    /**
     * Static bridge to the private deleteEntry; delete calls it from its callback.
     */
    public static Object callDeleteEntry(HistoryDaoImpl dao, HistoryEntry entry, SQLiteConnection connection) {
        return dao.deleteEntry(entry, connection);
    }

    /**
     * Returns the same rows as queryDescLimit; the trailing space in the SQL does not change the
     * result. liveNewest uses this copy.
     */
    public static List queryDescLimitTrimmed(int limit, SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM history ORDER BY date_created DESC LIMIT ? ");
        long limitValue = limit;
        List list;
        try {
            stmt.bindLong(1, limitValue);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content");
            int formatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "format");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
            int scanTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_type");
            int viewStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.step()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.getText(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.getText(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.getText(typeIndex));
                if (!stmt.isNull(dateCreatedIndex)) {
                    timestamp = stmt.getLong(dateCreatedIndex);
                }
                entry.setDateCreated(DateConverter.fromTimestamp(timestamp));
                entry.setScanType((int) stmt.getLong(scanTypeIndex));
                entry.setViewStatus((int) stmt.getLong(viewStatusIndex) != 0);
                list.add(entry);
            }
        } finally {
            stmt.close();
        }
        return list;
    }

    /**
     * Static three-argument overload; the instance deleteAll(List) reaches it by passing
     * HistoryDaoImpl.this, so changing either signature can change which overload that call
     * resolves to.
     */
    public static Object deleteAll(HistoryDaoImpl dao, List entries, SQLiteConnection connection) {
        return dao.deleteEntries(entries, connection);
    }

    /**
     * Same statement and mapping as queryAll; getAll uses this copy.
     */
    public static List queryAllList(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM history");
        List list;
        try {
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content");
            int formatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "format");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "date_created");
            int scanTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_type");
            int viewStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.step()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.getText(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.getText(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.getText(typeIndex));
                if (!stmt.isNull(dateCreatedIndex)) {
                    timestamp = stmt.getLong(dateCreatedIndex);
                }
                entry.setDateCreated(DateConverter.fromTimestamp(timestamp));
                entry.setScanType((int) stmt.getLong(scanTypeIndex));
                entry.setViewStatus((int) stmt.getLong(viewStatusIndex) != 0);
                list.add(entry);
            }
        } finally {
            stmt.close();
        }
        return list;
    }

    // Gives the paging source access to the database.
    static RoomDatabase getDatabase(HistoryDaoImpl dao) {
        return dao.historyDb;
    }

    public static List getConverters() {
        // Returns the shared immutable empty list: no type converters are registered here, and
        // dates go through direct DateConverter calls.
        return Collections.EMPTY_LIST;
    }

    /**
     * The flags are isReadOnly and inTransaction, so a write runs on a writable connection inside
     * a transaction that rolls back if the block throws. The caller's thread blocks until the
     * DELETE has run.
     */
    @Override
    public void deleteAll() {
        // In this class, writes pass false, true to DBUtil.performBlocking and reads pass true, false.
        DBUtil.performBlocking(this.historyDb, false, true, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return clearAll((SQLiteConnection) connection);
            }
        });
    }

    @Override
    public void insertAll(List entries) {
        // Blocks until ItemInsertAllFunction, holding this dao and the list, has run inside one
        // write transaction; if it throws, for example on an aborted insert, the transaction rolls
        // back.
        DBUtil.performBlocking(this.historyDb, false, true, new ItemInsertAllFunction(this, entries));
    }

    /**
     * Deletes the given entries, each matched by its id.
     */
    @Override
    public void deleteAll(final List entries) {
        DBUtil.performBlocking(this.historyDb, false, true, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return deleteAll(HistoryDaoImpl.this, entries, (SQLiteConnection) connection);
            }
        });
    }

    @Override
    public List listOldest(final int limit) {
        // Read-only connection with no transaction; returns the oldest limit entries from
        // queryAscLimit.
        return (List) DBUtil.performBlocking(this.historyDb, true, false, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return queryAscLimit(limit, (SQLiteConnection) connection);
            }
        });
    }

    @Override
    public List listUnviewedSince(long since) {
        // since is handed to ItemByIdFunction, which runs on a read-only connection without a
        // transaction.
        return (List) DBUtil.performBlocking(this.historyDb, true, false, new ItemByIdFunction(since));
    }

    @Override
    public LiveData liveNewest(final int limit) {
        // The tracker re-runs the query after writes to history while the LiveData is observed;
        // false keeps the query outside a transaction. limit is fixed at creation, so a different
        // limit needs a new LiveData.
        return this.historyDb.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return queryDescLimitTrimmed(limit, (SQLiteConnection) connection);
            }
        });
    }

    @Override
    public PagingSource findByName(final String search) {
        // NULLIF(content, '') IS NOT NULL drops rows whose content is NULL or empty. An empty
        // search matches every remaining row through ? = ''; otherwise content must contain the
        // search text, with LIKE ignoring ASCII case, so search AB matches xaby. A null search
        // makes both tests NULL, so no row matches; results come newest first.
        final RoomRawQuery query = new RoomRawQuery("SELECT * FROM history WHERE NULLIF(content, '') IS NOT NULL  AND (? = '' OR content LIKE '%' || ? || '%')  ORDER BY date_created DESC ",
                new Function1() {
            // Binds the same search value to both placeholders, 1 for the empty check and 2 for
            // the LIKE pattern; null goes in as SQL NULL.
            public Unit bind(SQLiteStatement stmt) {
                String value = search;
                if (value == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindText(1, value);
                }
                String secondValue = search;
                if (secondValue == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, secondValue);
                }
                // Unit is returned to satisfy the Kotlin function type.
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object stmt) {
                return bind((SQLiteStatement) stmt);
            }
        });
        // A new paging source is built per call and is tied to the history table, so a different
        // search text needs a new findByName call.
        return new HistorySearchQuery(this, query, this.historyDb, new String[]{"history"});
    }

    @Override
    public List listNewest(final int limit) {
        // Blocking read-only call returning at most limit entries, newest first.
        return (List) DBUtil.performBlocking(this.historyDb, true, false, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return queryDescLimit(limit, (SQLiteConnection) connection);
            }
        });
    }

    @Override
    public void insert(HistoryEntry entry) {
        // Blocks until ItemInsertFunction has run with this dao and entry inside a write
        // transaction.
        DBUtil.performBlocking(this.historyDb, false, true, new ItemInsertFunction(this, entry));
    }

    @Override
    public void update(final HistoryEntry entry) {
        // Blocks until ItemUpdateFunction has run with this dao and entry inside a write
        // transaction.
        DBUtil.performBlocking(this.historyDb, false, true, new ItemUpdateFunction(this, entry));
    }

    @Override
    public void delete(final HistoryEntry entry) {
        // Deletes by the entry's id inside a write transaction; an id with no matching row deletes
        // nothing.
        DBUtil.performBlocking(this.historyDb, false, true, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return callDeleteEntry(HistoryDaoImpl.this, entry, (SQLiteConnection) connection);
            }
        });
    }

    @Override
    public LiveData liveAll() {
        // Unordered full list, recomputed after each write to history while observed.
        return this.historyDb.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return queryAll((SQLiteConnection) connection);
            }
        });
    }

    @Override
    public List getAll() {
        // Blocking read-only snapshot of every row, in no set order.
        return (List) DBUtil.performBlocking(this.historyDb, true, false, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return queryAllList((SQLiteConnection) connection);
            }
        });
    }
}
