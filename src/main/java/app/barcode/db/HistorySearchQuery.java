/*
 * Pages the results of the findByName search: LimitOffsetPagingSource runs the raw query in slices
 * and calls convertRows for each, and convertRows maps the rows to HistoryEntry on a read-only
 * connection from the database HistoryDaoImpl holds. The table names given at construction let the
 * base class invalidate the source when history changes.
 */
package app.barcode.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.barcode.HistoryEntry;
import app.barcode.converter.DateConverter;
import java.util.ArrayList;
import java.util.List;

class HistorySearchQuery extends LimitOffsetPagingSource {
    /**
     * Kept so convertRows can fetch the database through HistoryDaoImpl.getDatabase.
     */
    final HistoryDaoImpl dao;

    HistorySearchQuery(final HistoryDaoImpl historyDaoImpl, final RoomRawQuery query, final RoomDatabase historyDb, final String... tables) {
        super(query, historyDb, tables);
        dao = historyDaoImpl;
    }

    /**
     * Prepares the query's SQL, lets its binding function fill the placeholders (for findByName
     * the search text twice), then maps every row the same way as HistoryDaoImpl's readers; no
     * rows gives an empty list.
     */
    public static List queryHistory(RoomRawQuery query, SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(query.getSql());
        // Parameters must be bound before the first step, so this runs right after prepare.
        query.getBindingFunction().invoke(stmt);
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

    @Override
    protected Object convertRows(final RoomRawQuery query, int count, final Continuation continuation) {
        // Suspending read-only call without a transaction; the continuation lets the paging
        // library resume once the rows are ready.
        return DBUtil.performSuspending(HistoryDaoImpl.getDatabase(dao), true, false, new Function1() {
            @Override
            public Object invoke(Object connection) {
                return queryHistory(query, (SQLiteConnection) connection);
            }
        }, continuation);
    }
}
