package app.barcode.db;

import androidx.lifecycle.LiveData;
import app.barcode.HistoryEntry;
import java.util.List;

public interface ItemDao {
    void insert(HistoryEntry item);
    
    void insertAll(List<HistoryEntry> items);
    
    void update(HistoryEntry item);

    void updateAll(List<HistoryEntry> items);
    
    void delete(HistoryEntry item);
    
    List<HistoryEntry> getAll();

    /**
     * liveAll and liveById return LiveData for observers, while getAll and the list queries return
     * values directly.
     */
    LiveData<List<HistoryEntry>> liveAll();
    
    List<HistoryEntry> listByType(int type);
    
    List<HistoryEntry> listByParent(int parentId);
    
    z2.o0_2 findByName(String name);
    
    List<HistoryEntry> listSince(long timestamp);

    LiveData<HistoryEntry> liveById(int id);
    
    void deleteAll();
}
