package app.barcode.db;

import androidx.lifecycle.LiveData;
import app.barcode.HistoryEntry;
import app.barcode.converter.DateConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the history table. Every reader maps the same seven columns into a HistoryEntry, so
 * renaming a column means changing the SQL strings, both binders and all row readers together.
 */
public final class HistoryDaoImpl implements ItemDao {
    private final h3.z_2 historyDb;
    private final h3.j_2 insertAdapter;
    private final h3.h_2 deleteAdapter;
    private final h3.h_2 updateAdapter;

    public HistoryDaoImpl(h3.z_2 __db) {
        super();
        historyDb = __db;
        insertAdapter = new h3.j_2() {
            @Override
            protected String b() {
                // nullif(?, 0) stores NULL instead of an id of 0, so an unsaved entry does not
                // claim id 0. Any nonzero id is inserted as given, and OR ABORT makes a constraint
                // conflict abort the statement.
                return "INSERT OR ABORT INTO `history` (`id`,`content`,`format`,`type`,`date_created`,`scan_type`,`view_status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void a(r3.d_2 stmt, Object entry) {
                this.bindEntry(stmt, (HistoryEntry) entry);
            }

            protected void bindEntry(r3.d_2 stmt, HistoryEntry entry) {
                // Parameter numbers follow the column list: 1 id, 2 content, 3 format, 4 type, 5
                // date_created, 6 scan_type, 7 view_status.
                stmt.g(1, entry.getId());
                // Null strings are bound as SQL NULL explicitly instead of being passed to the
                // string binder.
                if (entry.getContent() == null) {
                    stmt.i(2);
                } else {
                    stmt.S(2, entry.getContent());
                }

                if (entry.getFormat() == null) {
                    stmt.i(3);
                } else {
                    stmt.S(3, entry.getFormat());
                }

                if (entry.getType() == null) {
                    stmt.i(4);
                } else {
                    stmt.S(4, entry.getType());
                }

                // Dates are stored as the long from DateConverter; a null result leaves
                // date_created NULL, and readers pass that null back to fromTimestamp.
                Long timestamp = DateConverter.toTimestamp(entry.getDateCreated());
                if (timestamp == null) {
                    stmt.i(5);
                } else {
                    stmt.g(5, timestamp);
                }

                stmt.g(6, entry.getScanType());
                // view_status is written as 1 or 0; readers treat any nonzero value as viewed.
                stmt.g(7, entry.isViewed() ? 1L : 0L);
            }
        };
        deleteAdapter = new h3.h_2() {
            @Override
            protected String b() {
                // Only the id is bound, so the other fields of the entry have no effect on which
                // row is deleted.
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            protected void a(r3.d_2 stmt, Object entry) {
                this.bindEntry(stmt, (HistoryEntry) entry);
            }

            protected void bindEntry(r3.d_2 stmt, HistoryEntry entry) {
                stmt.g(1, entry.getId());
            }
        };
        updateAdapter = new h3.h_2() {
            @Override
            protected String b() {
                // The id is bound twice: parameter 1 sets the column and parameter 8 selects the
                // row. Both come from getId, so an update never moves a row to another id.
                return "UPDATE OR ABORT `history` SET `id` = ?,`content` = ?,`format` = ?,`type` = ?,`date_created` = ?,`scan_type` = ?,`view_status` = ? WHERE `id` = ?";
            }

            @Override
            protected void a(r3.d_2 stmt, Object entry) {
                this.bindEntry(stmt, (HistoryEntry) entry);
            }

            protected void bindEntry(r3.d_2 stmt, HistoryEntry entry) {
                stmt.g(1, entry.getId());
                if (entry.getContent() == null) {
                    stmt.i(2);
                } else {
                    stmt.S(2, entry.getContent());
                }

                if (entry.getFormat() == null) {
                    stmt.i(3);
                } else {
                    stmt.S(3, entry.getFormat());
                }

                if (entry.getType() == null) {
                    stmt.i(4);
                } else {
                    stmt.S(4, entry.getType());
                }

                Long timestamp = DateConverter.toTimestamp(entry.getDateCreated());
                if (timestamp == null) {
                    stmt.i(5);
                } else {
                    stmt.g(5, timestamp);
                }

                stmt.g(6, entry.getScanType());
                stmt.g(7, entry.isViewed() ? 1L : 0L);
                // Must equal parameter 1; if they differed, the matched row would be renumbered.
                stmt.g(8, entry.getId());
            }
        };
    }

    /**
     * These helpers return null so they can serve as callback bodies that must return an Object.
     */
    private Object deleteEntry(HistoryEntry entry, r3.b_2 connection) {
        deleteAdapter.c(connection, entry);
        return null;
    }

    private Object deleteEntries(List entries, r3.b_2 connection) {
        deleteAdapter.d(connection, entries);
        return null;
    }

    private Object insertEntry(HistoryEntry entry, r3.b_2 connection) {
        insertAdapter.d(connection, entry);
        return null;
    }

    private Object insertEntries(List entries, r3.b_2 connection) {
        insertAdapter.c(connection, entries);
        return null;
    }

    private Object updateEntry(HistoryEntry entry, r3.b_2 connection) {
        updateAdapter.c(connection, entry);
        return null;
    }

    /**
     * Oldest first, at most limit rows. In SQLite, NULL date_created values sort first in
     * ascending order, and a negative limit returns every row.
     */
    public static List queryAscLimit(int limit, r3.b_2 connection) {
        r3.d_2 stmt = connection.W0("SELECT * FROM history ORDER BY date_created ASC LIMIT ?");
        // Widened to long because the statement only binds integers as long.
        long limitValue = limit;
        List list;
        try {
            stmt.g(1, limitValue);
            // Column indices are looked up by name once, before stepping, so the column order of
            // SELECT * does not matter.
            int idIndex = o3.j_2.c(stmt, "id");
            int contentIndex = o3.j_2.c(stmt, "content");
            int formatIndex = o3.j_2.c(stmt, "format");
            int typeIndex = o3.j_2.c(stmt, "type");
            int dateCreatedIndex = o3.j_2.c(stmt, "date_created");
            int scanTypeIndex = o3.j_2.c(stmt, "scan_type");
            int viewStatusIndex = o3.j_2.c(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.P0()) {
                HistoryEntry entry = new HistoryEntry();
                // The long id is cast to int; a value above 2147483647 would wrap to a negative
                // id.
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.q0(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.q0(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.q0(typeIndex));
                if (!stmt.isNull(dateCreatedIndex)) {
                    timestamp = stmt.getLong(dateCreatedIndex);
                }
                // fromTimestamp receives null when the column is NULL.
                entry.setDateCreated(DateConverter.fromTimestamp(timestamp));
                entry.setScanType((int) stmt.getLong(scanTypeIndex));
                entry.setViewStatus((int) stmt.getLong(viewStatusIndex) != 0);
                list.add(entry);
            }
        } finally {
            // Closed in finally so the statement is released even if reading a row throws.
            stmt.close();
        }
        return list;
    }

    /**
     * Only unviewed rows dated strictly after since, oldest first. A row dated exactly since is
     * excluded, and a row with NULL date_created never matches because NULL > ? is not true.
     */
    public static List queryUnviewedSince(long since, r3.b_2 connection) {
        r3.d_2 stmt = connection.W0("SELECT * FROM history WHERE view_status = 0 AND date_created > ? ORDER BY date_created");
        List list;
        try {
            stmt.g(1, since);
            int idIndex = o3.j_2.c(stmt, "id");
            int contentIndex = o3.j_2.c(stmt, "content");
            int formatIndex = o3.j_2.c(stmt, "format");
            int typeIndex = o3.j_2.c(stmt, "type");
            int dateCreatedIndex = o3.j_2.c(stmt, "date_created");
            int scanTypeIndex = o3.j_2.c(stmt, "scan_type");
            int viewStatusIndex = o3.j_2.c(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.P0()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.q0(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.q0(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.q0(typeIndex));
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

    public static Object callInsertEntries(HistoryDaoImpl dao, List entries, r3.b_2 connection) {
        return dao.insertEntries(entries, connection);
    }

    /**
     * Newest first, at most limit rows; here NULL dates sort last.
     */
    public static List queryDescLimit(int limit, r3.b_2 connection) {
        r3.d_2 stmt = connection.W0("SELECT * FROM history ORDER BY date_created DESC LIMIT ?");
        long limitValue = limit;
        List list;
        try {
            stmt.g(1, limitValue);
            int idIndex = o3.j_2.c(stmt, "id");
            int contentIndex = o3.j_2.c(stmt, "content");
            int formatIndex = o3.j_2.c(stmt, "format");
            int typeIndex = o3.j_2.c(stmt, "type");
            int dateCreatedIndex = o3.j_2.c(stmt, "date_created");
            int scanTypeIndex = o3.j_2.c(stmt, "scan_type");
            int viewStatusIndex = o3.j_2.c(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.P0()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.q0(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.q0(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.q0(typeIndex));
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

    public static Object updateOne(HistoryDaoImpl dao, HistoryEntry entry, r3.b_2 connection) {
        return dao.updateEntry(entry, connection);
    }

    /**
     * Deletes every row. P0 is called once only to execute the statement, which yields no rows.
     */
    public static Object clearAll(r3.b_2 connection) {
        r3.d_2 stmt = connection.W0("DELETE FROM history");
        try {
            stmt.P0();
        } finally {
            stmt.close();
        }
        return null;
    }

    public static Object callInsertEntry(HistoryDaoImpl dao, HistoryEntry entry, r3.b_2 connection) {
        return dao.insertEntry(entry, connection);
    }

    /**
     * No ORDER BY, so row order is whatever SQLite returns.
     */
    public static List queryAll(r3.b_2 connection) {
        r3.d_2 stmt = connection.W0("SELECT * FROM history");
        List list;
        try {
            int idIndex = o3.j_2.c(stmt, "id");
            int contentIndex = o3.j_2.c(stmt, "content");
            int formatIndex = o3.j_2.c(stmt, "format");
            int typeIndex = o3.j_2.c(stmt, "type");
            int dateCreatedIndex = o3.j_2.c(stmt, "date_created");
            int scanTypeIndex = o3.j_2.c(stmt, "scan_type");
            int viewStatusIndex = o3.j_2.c(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.P0()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.q0(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.q0(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.q0(typeIndex));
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

    public static Object callDeleteEntry(HistoryDaoImpl dao, HistoryEntry entry, r3.b_2 connection) {
        return dao.deleteEntry(entry, connection);
    }

    /**
     * Returns the same rows as queryDescLimit; the trailing space in the SQL does not change the
     * result. liveById uses this copy.
     */
    public static List queryDescLimitTrimmed(int limit, r3.b_2 connection) {
        r3.d_2 stmt = connection.W0("SELECT * FROM history ORDER BY date_created DESC LIMIT ? ");
        long limitValue = limit;
        List list;
        try {
            stmt.g(1, limitValue);
            int idIndex = o3.j_2.c(stmt, "id");
            int contentIndex = o3.j_2.c(stmt, "content");
            int formatIndex = o3.j_2.c(stmt, "format");
            int typeIndex = o3.j_2.c(stmt, "type");
            int dateCreatedIndex = o3.j_2.c(stmt, "date_created");
            int scanTypeIndex = o3.j_2.c(stmt, "scan_type");
            int viewStatusIndex = o3.j_2.c(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.P0()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.q0(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.q0(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.q0(typeIndex));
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

    public static Object deleteAll(HistoryDaoImpl dao, List entries, r3.b_2 connection) {
        return dao.deleteEntries(entries, connection);
    }

    /**
     * Same query as queryAll; getAll uses this one, while liveAll uses queryAll.
     */
    public static List queryAllList(r3.b_2 connection) {
        r3.d_2 stmt = connection.W0("SELECT * FROM history");
        List list;
        try {
            int idIndex = o3.j_2.c(stmt, "id");
            int contentIndex = o3.j_2.c(stmt, "content");
            int formatIndex = o3.j_2.c(stmt, "format");
            int typeIndex = o3.j_2.c(stmt, "type");
            int dateCreatedIndex = o3.j_2.c(stmt, "date_created");
            int scanTypeIndex = o3.j_2.c(stmt, "scan_type");
            int viewStatusIndex = o3.j_2.c(stmt, "view_status");
            list = new ArrayList<>();
            while (stmt.P0()) {
                HistoryEntry entry = new HistoryEntry();
                entry.setId((int) stmt.getLong(idIndex));
                boolean contentIsNull = stmt.isNull(contentIndex);
                Long timestamp = null;
                entry.setContent(contentIsNull ? null : stmt.q0(contentIndex));
                entry.setFormat(stmt.isNull(formatIndex) ? null : stmt.q0(formatIndex));
                entry.setType(stmt.isNull(typeIndex) ? null : stmt.q0(typeIndex));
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
    static h3.z_2 getDatabase(HistoryDaoImpl dao) {
        return dao.historyDb;
    }

    /**
     * No type converters are listed; dates go through DateConverter directly in the binders and
     * readers.
     */
    public static List getConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteAll() {
        // In this class, writes pass false, true to o3.b_2.d and reads pass true, false.
        o3.b_2.d(this.historyDb, false, true, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return clearAll((r3.b_2) connection);
            }
        });
    }

    @Override
    public void insertAll(List entries) {
        o3.b_2.d(this.historyDb, false, true, new ItemInsertAllFunction(this, entries));
    }

    /**
     * updateAll deletes the given entries by id through deleteAll; no UPDATE statement runs.
     */
    @Override
    public void updateAll(final List entries) {
        o3.b_2.d(this.historyDb, false, true, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return deleteAll(HistoryDaoImpl.this, entries, (r3.b_2) connection);
            }
        });
    }

    /**
     * Returns the limit oldest entries through queryAscLimit.
     */
    @Override
    public List listByParent(final int limit) {
        return (List) o3.b_2.d(this.historyDb, true, false, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return queryAscLimit(limit, (r3.b_2) connection);
            }
        });
    }

    @Override
    public List listSince(long since) {
        return (List) o3.b_2.d(this.historyDb, true, false, new ItemByIdFunction(since));
    }

    @Override
    public LiveData liveById(final int limit) {
        // history is the only table name listed for this result.
        return this.historyDb.u().m(new String[]{"history"}, false, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return queryDescLimitTrimmed(limit, (r3.b_2) connection);
            }
        });
    }

    @Override
    public z2.o0_2 findByName(final String search) {
        // Rows with NULL or empty content are always excluded. The search text is bound twice: an
        // empty search matches every remaining row; otherwise content must contain it, so "ab"
        // matches "xabc". In LIKE, % and _ in the search act as wildcards. A null search makes
        // both tests NULL, so no rows are returned.
        final h3.k0_2 query = new h3.k0_2("SELECT * FROM history WHERE NULLIF(content, '') IS NOT NULL  AND (? = '' OR content LIKE '%' || ? || '%')  ORDER BY date_created DESC ",
                new id.l_2() {
            public vc.b0_2 bind(r3.d_2 stmt) {
                String value = search;
                if (value == null) {
                    stmt.i(1);
                } else {
                    stmt.S(1, value);
                }
                // Must receive the same value as parameter 1, or the empty-search shortcut and the
                // LIKE test would disagree.
                String secondValue = search;
                if (secondValue == null) {
                    stmt.i(2);
                } else {
                    stmt.S(2, secondValue);
                }
                return vc.b0_2.a;
            }

            @Override
            public Object g(Object stmt) {
                return bind((r3.d_2) stmt);
            }
        });
        return new HistorySearchQuery(this, query, this.historyDb, new String[]{"history"});
    }

    @Override
    public List listByType(final int limit) {
        return (List) o3.b_2.d(this.historyDb, true, false, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return queryDescLimit(limit, (r3.b_2) connection);
            }
        });
    }

    /**
     * insert runs ItemUpdateFunction and delete runs ItemInsertFunction with the entry.
     */
    @Override
    public void insert(HistoryEntry entry) {
        o3.b_2.d(this.historyDb, false, true, new ItemUpdateFunction(this, entry));
    }

    @Override
    public void update(final HistoryEntry entry) {
        o3.b_2.d(this.historyDb, false, true, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return updateOne(HistoryDaoImpl.this, entry, (r3.b_2) connection);
            }
        });
    }

    @Override
    public void delete(HistoryEntry entry) {
        o3.b_2.d(this.historyDb, false, true, new ItemInsertFunction(this, entry));
    }

    @Override
    public LiveData liveAll() {
        return this.historyDb.u().m(new String[]{"history"}, false, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return queryAll((r3.b_2) connection);
            }
        });
    }

    @Override
    public List getAll() {
        return (List) o3.b_2.d(this.historyDb, true, false, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return queryAllList((r3.b_2) connection);
            }
        });
    }
}
