package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.barcode.Barcode;
import app.barcode.BarcodeStyling;
import app.repository.BarcodeRepository;
import app.repository.ShapeConfigRepository;
import kotlin.Pair;
import style.StyleConfig;

/**
 * The barcode of the details screen and the styling it is drawn with. A stored barcode follows its
 * row, so edits made elsewhere show when the screen comes back.
 */
public final class DetailsViewModel extends AndroidViewModel {

    /** CUSTOM draws the stored colors, shapes and logo; NO_STYLE the plain code. */
    public enum StylingMode { CUSTOM, NO_STYLE }

    private final BarcodeRepository barcodeRepository;
    private final ShapeConfigRepository shapeConfigRepository;
    private final MediatorLiveData<Pair<Barcode, StylingMode>> barcodeWithStyling = new MediatorLiveData<>();
    private LiveData<Barcode> storedBarcode;
    private Barcode barcode;
    private StylingMode stylingMode;

    public DetailsViewModel(Application application) {
        super(application);
        barcodeRepository = new BarcodeRepository(application);
        shapeConfigRepository = new ShapeConfigRepository(application);
    }

    /**
     * Shows the barcode in its remembered style. Outside the decoder the barcode is stored, and its
     * row replaces it whenever it changes.
     */
    @SuppressWarnings("unchecked")
    public void loadBarcode(Barcode barcode, StyleConfig.Style style, boolean decoderMode) {
        this.barcode = barcode;
        this.stylingMode = StylingMode.valueOf(style.name());
        if (!decoderMode && storedBarcode == null) {
            storedBarcode = barcodeRepository.observeById(barcode.getId());
            barcodeWithStyling.addSource(storedBarcode, stored -> {
                if (stored != null) {
                    this.barcode = stored;
                    publish();
                }
            });
        }
        publish();
    }

    public LiveData<Pair<Barcode, StylingMode>> getBarcodeWithStyling() {
        return barcodeWithStyling;
    }

    public BarcodeStyling getBarcodeStyling(Barcode barcode) {
        return SaveEditViewModel.stylingOf(barcode, shapeConfigRepository);
    }

    public void setStylingMode(StylingMode mode) {
        stylingMode = mode;
        publish();
    }

    /** Remembers the mode with the stored barcode, so the screen opens in it next time. */
    public void saveStylingMode(StylingMode mode) {
        if (barcode != null && barcode.getId() != 0) {
            barcode.setStyleName(mode.name());
            barcodeRepository.save(barcode);
        }
    }

    public void updateBarcode(Barcode barcode) {
        barcodeRepository.save(barcode);
    }

    public void deleteBarcode(Barcode barcode) {
        barcodeRepository.delete(barcode);
    }

    private void publish() {
        barcodeWithStyling.setValue(new Pair<>(barcode, stylingMode));
    }
}
