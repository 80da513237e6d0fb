package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.barcode.HistoryEntry;
import app.repository.HistoryRepository;

/**
 * The camera scanner's access to the history: each scan is added, and a full history loses its
 * oldest entry.
 */
public final class ScannerViewModel extends AndroidViewModel {
    private final HistoryRepository historyRepository;

    public ScannerViewModel(Application application) {
        super(application);
        historyRepository = new HistoryRepository(application);
    }

    public void addHistoryEntry(HistoryEntry entry) {
        historyRepository.insert(entry);
    }

    public int getHistoryCount() {
        return historyRepository.getAll2().size();
    }

    public void trimHistory() {
        historyRepository.removeOldest(1);
    }
}
