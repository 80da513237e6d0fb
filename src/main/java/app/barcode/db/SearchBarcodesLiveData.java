/*
 * Supplies pages of Barcode rows for the text-only search that BarcodeDaoImpl.searchPaged builds.
 * The LimitOffsetPagingSource base holds the query and watches the listed tables. convertRows runs
 * the page read on the DAO's database. queryBarcodes prepares a statement's SQL, replays its five
 * query bindings and turns each row into a Barcode using the DAO's column pairing.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.barcode.converter.DateConverter;
import app.barcode.Barcode;

// Paging source for the plain text search over the history.
class SearchBarcodesLiveData extends LimitOffsetPagingSource {

    /**
     * Used only to obtain the DAO's private database through BarcodeDaoImpl.getDatabase.
     */
    final BarcodeDaoImpl barcodeDao;

    /**
     * searchPaged passes "barcodes" as the single table name, so any write there invalidates this
     * source.
     */
    SearchBarcodesLiveData(final BarcodeDaoImpl baDao, final RoomRawQuery statement,
            final RoomDatabase db,
            final String... tableNames) {
        // The base class keeps the statement and database and decides when pages load.
        super(statement, db, tableNames);
        this.barcodeDao = baDao;
    }

    /**
     * A suspend override seen from Java. The Continuation parameter and the Object return carry
     * the coroutine result, and the read runs read-only without a transaction.
     */
    @Override
    protected Object convertRows(final RoomRawQuery statement, final int limit,
            final Continuation continuation) {
        return DBUtil.performSuspending(BarcodeDaoImpl.getDatabase(barcodeDao), true, false, new ScanSearchQuery(statement), continuation);
    }

    /**
     * Static and stateless. It reads only what the given statement and connection provide.
     */
    static List<Barcode> queryBarcodes(final RoomRawQuery statement, final SQLiteConnection _connection) {
            // The SQL is taken from the statement as searchPaged built it.
            final String _sql = statement.getSql();
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            // Binds the query into all five placeholders before the first step. Without this,
            // every placeholder would be unbound when the statement runs.
            statement.getBindingFunction().invoke(_stmt);
            try {
                // Columns are looked up by name, so SELECT * column order does not matter, and a
                // missing column throws.
                final int _cursorIndexOfId_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfName_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _cursorIndexOfDescription_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                final int _cursorIndexOfContent_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _cursorIndexOfFormat_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "format");
                final int _cursorIndexOfType_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _cursorIndexOfDateCreated_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
                final int _cursorIndexOfDateLastModified_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateLastModified");
                final int _cursorIndexOfForegroundColor_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "foregroundColor");
                final int _cursorIndexOfBackgroundColor_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
                final int _cursorIndexOfFavoriteState_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteState");
                final int _cursorIndexOfWasFastScanned_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wasFastScanned");
                final int _cursorIndexOfContentPreview_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentPreview");
                final int _cursorIndexOfScanType_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scanType");
                final int _cursorIndexOfExtraText_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_path");
                final int _cursorIndexOfLayoutIndex_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shape_config_id");
                final int _cursorIndexOfErrorCorrection_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_config_id");
                final int _cursorIndexOfStyleName_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remembered_styling_mode");
                final List<Barcode> _result = new ArrayList<>();
                // Rows arrive newest first, as the query's ORDER BY dateCreated DESC sets.
                while (_stmt.step()) {
                    // The same int narrowing as in the DAO's readers.
                    int id = (int) _stmt.getLong(_cursorIndexOfId_);
                    final String name = _stmt.isNull(_cursorIndexOfName_) ? null
                            : _stmt.getText(_cursorIndexOfName_);
                    final String description = _stmt.isNull(_cursorIndexOfDescription_) ? null
                            : _stmt.getText(_cursorIndexOfDescription_);
                    final String content = _stmt.isNull(_cursorIndexOfContent_) ? null
                            : _stmt.getText(_cursorIndexOfContent_);
                    final String format = _stmt.isNull(_cursorIndexOfFormat_) ? null
                            : _stmt.getText(_cursorIndexOfFormat_);
                    final String type = _stmt.isNull(_cursorIndexOfType_) ? null
                            : _stmt.getText(_cursorIndexOfType_);
                    final Long dateCreated1 = _stmt.isNull(_cursorIndexOfDateCreated_) ? null
                            : _stmt.getLong(_cursorIndexOfDateCreated_);
                    // A NULL timestamp is passed to DateConverter as null.
                    final Date dateCreated = DateConverter.fromTimestamp(dateCreated1);
                    final Long dateLastModified1 = _stmt.isNull(_cursorIndexOfDateLastModified_)
                            ? null : _stmt.getLong(_cursorIndexOfDateLastModified_);
                    final Date dateLastModified = DateConverter.fromTimestamp(dateLastModified1);
                    final String foregroundColor = _stmt.isNull(_cursorIndexOfForegroundColor_)
                            ? null : _stmt.getText(_cursorIndexOfForegroundColor_);
                    final String backgroundColor = _stmt.isNull(_cursorIndexOfBackgroundColor_)
                            ? null : _stmt.getText(_cursorIndexOfBackgroundColor_);
                    // Read without a null test, like the other integer columns.
                    final int favoriteState = (int) _stmt.getLong(_cursorIndexOfFavoriteState_);
                    final int wasFastScanned = (int) _stmt.getLong(_cursorIndexOfWasFastScanned_);
                    final String contentPreview = _stmt.isNull(_cursorIndexOfContentPreview_) ? null
                            : _stmt.getText(_cursorIndexOfContentPreview_);
                    final int scanType = (int) _stmt.getLong(_cursorIndexOfScanType_);
                    final String extraText = _stmt.isNull(_cursorIndexOfExtraText_) ? null
                            : _stmt.getText(_cursorIndexOfExtraText_);
                    final int layoutIndex = (int) _stmt.getLong(_cursorIndexOfLayoutIndex_);
                    final int errorCorrection = (int) _stmt.getLong(_cursorIndexOfErrorCorrection_);
                    final String styleName = _stmt.isNull(_cursorIndexOfStyleName_) ? null
                            : _stmt.getText(_cursorIndexOfStyleName_);
                    // Same constructor order as the DAO uses, so fields line up with the columns
                    // they were written from.
                    _result.add(new Barcode(id, name, description, content, format, type,
                            dateCreated, dateLastModified, foregroundColor, backgroundColor,
                            favoriteState, wasFastScanned, contentPreview, scanType, extraText,
                            layoutIndex, errorCorrection, styleName));
                }
                // An empty list when nothing matches, never null.
                return _result;
            } finally {
                // The statement is closed in every case, including a failure while reading rows.
                _stmt.close();
            }
    }
}
