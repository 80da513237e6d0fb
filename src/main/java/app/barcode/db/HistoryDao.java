package app.barcode.db;

import androidx.lifecycle.LiveData;
import app.barcode.Barcode;
import java.util.List;

/**
 * Barcode history access; searchHistory and searchPaged return z2.o0_2 rather than a plain List.
 */
public interface HistoryDao {
    void clearHistory();

    void insertAll(List list);

    void deleteAll(List list);

    z2.o0_2 searchHistory(String[] firstValues, String[] secondValues, boolean flag, String text);

    z2.o0_2 searchPaged(String text);

    void delete(Barcode barcode);

    LiveData observeSince(long since);

    List getAll();

    void update(Barcode barcode);

    long insert(Barcode barcode);

    Barcode getById(long id);
}
