/*
 * Declares the stored-barcode operations: single and bulk writes, lookup and observation by id, a
 * full listing, clearing, and two text searches.
 */
package app.barcode.db;

import androidx.paging.PagingSource;

import androidx.lifecycle.LiveData;
import app.barcode.Barcode;
import java.util.List;

/**
 * Stored barcode access; searchFiltered and searchPaged return PagingSource rather than a plain List.
 */
public interface BarcodeDao {
    void clear();

    void insertAll(List<Barcode> list);

    void deleteAll(List<Barcode> list);

    /**
     * BarcodeFilter's getFormats and getTypeValues, which hold format and type names of this kind,
     * never return an empty array.
     */
    PagingSource searchFiltered(String[] formats, String[] types, boolean favoritesOnly, String text);

    PagingSource searchPaged(String text);

    void delete(Barcode barcode);

    LiveData observeById(long id);

    List getAll();

    void update(Barcode barcode);

    long insert(Barcode barcode);

    Barcode getById(long id);
}
