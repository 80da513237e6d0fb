package viewmodels;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.barcode.HistoryEntry;
import app.repository.HistoryRepository;
import barcode.BarcodeResult;

/**
 * Keeps the image scanner's picture and the codes found in it while the screen is away, and adds
 * its results to the history, where a full history loses its oldest entry.
 */
public final class ImageDetectionViewModel extends AndroidViewModel {
    private final HistoryRepository historyRepository;
    private final MutableLiveData<Uri> imageUri = new MutableLiveData<>();
    private final MutableLiveData<List<BarcodeResult>> barcodes = new MutableLiveData<>();

    public ImageDetectionViewModel(Application application) {
        super(application);
        historyRepository = new HistoryRepository(application);
    }

    public void setImageUri(Uri uri) {
        imageUri.setValue(uri);
    }

    public LiveData<Uri> getImageUri() {
        return imageUri;
    }

    public void setBarcodes(List<BarcodeResult> list) {
        barcodes.setValue(list);
    }

    public LiveData<List<BarcodeResult>> getBarcodes() {
        return barcodes;
    }

    public void addEntry(HistoryEntry entry) {
        historyRepository.insert(entry);
    }

    public int getCount() {
        return historyRepository.getAll2().size();
    }

    public void trim() {
        historyRepository.removeOldest(1);
    }
}
