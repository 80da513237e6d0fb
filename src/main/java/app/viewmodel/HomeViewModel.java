package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.barcode.HistoryEntry;
import app.repository.HistoryRepository;

/**
 * The home screen's view of the scan history: the latest entries for the preview and the count of
 * recent entries not opened yet for the badge.
 */
public final class HomeViewModel extends AndroidViewModel {
    private final HistoryRepository historyRepository;

    public HomeViewModel(Application application) {
        super(application);
        historyRepository = new HistoryRepository(application);
    }

    public LiveData<List<HistoryEntry>> getHistory(int limit) {
        return historyRepository.observeRecent(limit);
    }

    public int getHistoryCount() {
        return historyRepository.getRecentUnseen().size();
    }

    /**
     * Stores the entry, so its opened state is kept.
     */
    public void setSelectedEntry(HistoryEntry entry) {
        historyRepository.update(entry);
    }
}
