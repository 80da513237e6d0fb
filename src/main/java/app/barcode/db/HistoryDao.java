/*
 * Declares the operations on stored HistoryEntry records: single and bulk insert, update and
 * delete, clearing everything, full and count-limited reads, a read filtered by a timestamp, a
 * PagingSource for a name search and two LiveData views of the data.
 */
package app.barcode.db;

import androidx.paging.PagingSource;

import androidx.lifecycle.LiveData;
import app.barcode.HistoryEntry;
import java.util.List;

public interface HistoryDao {
    void insert(HistoryEntry item);
    
    void insertAll(List<HistoryEntry> items);
    
    void update(HistoryEntry item);

    void deleteAll(List<HistoryEntry> items);
    
    void delete(HistoryEntry item);
    
    List<HistoryEntry> getAll();

    /**
     * liveAll and liveNewest return LiveData for observers, while getAll and the list queries return
     * values directly.
     */
    LiveData<List<HistoryEntry>> liveAll();
    
    List<HistoryEntry> listNewest(int limit);
    
    List<HistoryEntry> listOldest(int limit);
    
    PagingSource findByName(String name);
    
    List<HistoryEntry> listUnviewedSince(long timestamp);

    LiveData<List<HistoryEntry>> liveNewest(int limit);
    
    void deleteAll();
}
