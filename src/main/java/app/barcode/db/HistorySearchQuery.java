package app.barcode.db;

import app.barcode.HistoryEntry;
import app.barcode.converter.DateConverter;
import java.util.ArrayList;
import java.util.List;

/**
 * Query source built by findByName; it reruns the bound query on the DAO's database, reading the
 * same seven columns as HistoryDaoImpl.
 */
class HistorySearchQuery extends l3.c_2 {
    final HistoryDaoImpl dao;

    HistorySearchQuery(final HistoryDaoImpl historyDaoImpl, final h3.k0_2 query, final h3.z_2 historyDb, final String... tables) {
        super(query, historyDb, tables);
        dao = historyDaoImpl;
    }

    public static List queryHistory(h3.k0_2 query, r3.b_2 connection) {
        // The query's own binder fills the parameters before stepping; for findByName that binds
        // the search text twice.
        r3.d_2 stmt = connection.W0(query.d());
        query.c().g(stmt);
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

    @Override
    protected Object i(final h3.k0_2 query, int count, final zc.e_2 continuation) {
        return o3.b_2.e(HistoryDaoImpl.getDatabase(dao), true, false, new id.l_2() {
            @Override
            public Object g(Object connection) {
                return queryHistory(query, (r3.b_2) connection);
            }
        }, continuation);
    }
}
