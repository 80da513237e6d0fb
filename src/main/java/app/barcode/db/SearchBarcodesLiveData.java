package app.barcode.db;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kb.DateConverter;
import app.barcode.Barcode;

// Paging source for the plain text search over the history.
class SearchBarcodesLiveData extends l3.c_2 {

    /**
     * Kept only to reach the DAO's database through BarcodeDaoImpl.getDatabase.
     */
    final BarcodeDaoImpl barcodeDao;

    SearchBarcodesLiveData(final BarcodeDaoImpl baDao, final h3.k0_2 statement,
            final h3.z_2 db,
            final String... tableNames) {
        super(statement, db, tableNames);
        this.barcodeDao = baDao;
    }

    /**
     * Reads every row of the statement's SQL, binding the arguments recorded when searchPaged
     * built it. The column reads must match the barcodes table and the DAO's field pairing.
     */
    @Override
    protected Object i(final h3.k0_2 statement, final int limit,
            final zc.e_2 continuation) {
        return o3.b_2.e(BarcodeDaoImpl.getDatabase(barcodeDao), true, false, (_connection) -> {
            final String _sql = statement.d();
            final r3.d_2 _stmt = _connection.W0(_sql);
            // The recorded arguments are bound to the freshly prepared statement, so the SQL and
            // its argument list must agree in count and order.
            statement.c().g(_stmt);
            try {
                // Positions are looked up by column name, so the column order SELECT * returns
                // does not matter.
                final int _cursorIndexOfId_ = o3.j_2.c(_stmt, "id");
                final int _cursorIndexOfName_ = o3.j_2.c(_stmt, "name");
                final int _cursorIndexOfDescription_ = o3.j_2.c(_stmt, "description");
                final int _cursorIndexOfContent_ = o3.j_2.c(_stmt, "content");
                final int _cursorIndexOfFormat_ = o3.j_2.c(_stmt, "format");
                final int _cursorIndexOfType_ = o3.j_2.c(_stmt, "type");
                final int _cursorIndexOfDateCreated_ = o3.j_2.c(_stmt, "dateCreated");
                final int _cursorIndexOfDateLastModified_ = o3.j_2.c(_stmt, "dateLastModified");
                final int _cursorIndexOfForegroundColor_ = o3.j_2.c(_stmt, "foregroundColor");
                final int _cursorIndexOfBackgroundColor_ = o3.j_2.c(_stmt, "backgroundColor");
                final int _cursorIndexOfFavoriteState_ = o3.j_2.c(_stmt, "favoriteState");
                final int _cursorIndexOfWasFastScanned_ = o3.j_2.c(_stmt, "wasFastScanned");
                final int _cursorIndexOfContentPreview_ = o3.j_2.c(_stmt, "contentPreview");
                final int _cursorIndexOfScanType_ = o3.j_2.c(_stmt, "scanType");
                // logo_path feeds extraText, shape_config_id feeds layoutIndex, color_config_id
                // feeds errorCorrection and remembered_styling_mode feeds styleName, the same
                // pairing the DAO writes.
                final int _cursorIndexOfExtraText_ = o3.j_2.c(_stmt, "logo_path");
                final int _cursorIndexOfLayoutIndex_ = o3.j_2.c(_stmt, "shape_config_id");
                final int _cursorIndexOfErrorCorrection_ = o3.j_2.c(_stmt, "color_config_id");
                final int _cursorIndexOfStyleName_ = o3.j_2.c(_stmt, "remembered_styling_mode");
                final List<Barcode> _result = new ArrayList<>();
                // Rows keep the query's dateCreated DESC order; no match gives an empty list.
                while (_stmt.P0()) {
                    // The id is narrowed from long to int, as in the DAO.
                    int id = (int) _stmt.getLong(_cursorIndexOfId_);
                    final String name = _stmt.isNull(_cursorIndexOfName_) ? null
                            : _stmt.q0(_cursorIndexOfName_);
                    final String description = _stmt.isNull(_cursorIndexOfDescription_) ? null
                            : _stmt.q0(_cursorIndexOfDescription_);
                    final String content = _stmt.isNull(_cursorIndexOfContent_) ? null
                            : _stmt.q0(_cursorIndexOfContent_);
                    final String format = _stmt.isNull(_cursorIndexOfFormat_) ? null
                            : _stmt.q0(_cursorIndexOfFormat_);
                    final String type = _stmt.isNull(_cursorIndexOfType_) ? null
                            : _stmt.q0(_cursorIndexOfType_);
                    final Long dateCreated1 = _stmt.isNull(_cursorIndexOfDateCreated_) ? null
                            : _stmt.getLong(_cursorIndexOfDateCreated_);
                    final Date dateCreated = DateConverter.fromTimestamp(dateCreated1);
                    final Long dateLastModified1 = _stmt.isNull(_cursorIndexOfDateLastModified_)
                            ? null : _stmt.getLong(_cursorIndexOfDateLastModified_);
                    final Date dateLastModified = DateConverter.fromTimestamp(dateLastModified1);
                    final String foregroundColor = _stmt.isNull(_cursorIndexOfForegroundColor_)
                            ? null : _stmt.q0(_cursorIndexOfForegroundColor_);
                    final String backgroundColor = _stmt.isNull(_cursorIndexOfBackgroundColor_)
                            ? null : _stmt.q0(_cursorIndexOfBackgroundColor_);
                    final int favoriteState = (int) _stmt.getLong(_cursorIndexOfFavoriteState_);
                    final int wasFastScanned = (int) _stmt.getLong(_cursorIndexOfWasFastScanned_);
                    final String contentPreview = _stmt.isNull(_cursorIndexOfContentPreview_) ? null
                            : _stmt.q0(_cursorIndexOfContentPreview_);
                    final int scanType = (int) _stmt.getLong(_cursorIndexOfScanType_);
                    final String extraText = _stmt.isNull(_cursorIndexOfExtraText_) ? null
                            : _stmt.q0(_cursorIndexOfExtraText_);
                    final int layoutIndex = (int) _stmt.getLong(_cursorIndexOfLayoutIndex_);
                    final int errorCorrection = (int) _stmt.getLong(_cursorIndexOfErrorCorrection_);
                    final String styleName = _stmt.isNull(_cursorIndexOfStyleName_) ? null
                            : _stmt.q0(_cursorIndexOfStyleName_);
                    _result.add(new Barcode(id, name, description, content, format, type,
                            dateCreated, dateLastModified, foregroundColor, backgroundColor,
                            favoriteState, wasFastScanned, contentPreview, scanType, extraText,
                            layoutIndex, errorCorrection, styleName));
                }
                return _result;
            } finally {
                // The statement is closed on every path out of the read.
                _stmt.close();
            }
        }, continuation);
    }
}
