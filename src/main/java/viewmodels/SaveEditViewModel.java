package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.Date;

import app.barcode.Barcode;
import app.barcode.BarcodeStyling;
import app.barcode.ShapeConfig;
import app.repository.BarcodeRepository;
import app.repository.ShapeConfigRepository;

/**
 * Stores the barcodes the save and edit screen writes. A barcode keeps its styling in its own row:
 * its colors, its logo path and the id of its row in shape_configs (-1 for none).
 */
public final class SaveEditViewModel extends AndroidViewModel {
    private final BarcodeRepository barcodeRepository;
    private final ShapeConfigRepository shapeConfigRepository;

    public SaveEditViewModel(Application application) {
        super(application);
        barcodeRepository = new BarcodeRepository(application);
        shapeConfigRepository = new ShapeConfigRepository(application);
    }

    /** The number of stored barcodes, which the free storage limit counts. */
    public int getSavedCount() {
        return barcodeRepository.getAll().size();
    }

    public Barcode getBarcode(int id) {
        return barcodeRepository.getById(id);
    }

    public BarcodeStyling getStyling(Barcode barcode) {
        return stylingOf(barcode, shapeConfigRepository);
    }

    /** Stores a new barcode with its styling and returns its id. */
    public int insertBarcode(Barcode barcode, BarcodeStyling styling) {
        storeStyling(barcode, styling);
        return (int) barcodeRepository.insert(barcode);
    }

    public void updateBarcode(Barcode barcode, BarcodeStyling styling) {
        storeStyling(barcode, styling);
        barcode.setDateLastModified(new Date());
        barcodeRepository.save(barcode);
    }

    /** The styling stored with a barcode; the details screen reads it the same way. */
    static BarcodeStyling stylingOf(Barcode barcode, ShapeConfigRepository shapes) {
        ShapeConfig shape = barcode.getLayoutIndex() > 0 ? shapes.getById(barcode.getLayoutIndex()) : null;
        return new BarcodeStyling(barcode.toColorConfig(), shape, barcode.getExtraText(), true);
    }

    /** Writes the styling into the barcode's row; a changed shape replaces the old shape row. */
    private void storeStyling(Barcode barcode, BarcodeStyling styling) {
        if (styling.getColorConfig() != null) {
            barcode.applyColors(styling.getColorConfig());
        }
        barcode.setExtraText(styling.getLogoPath());
        ShapeConfig old = barcode.getLayoutIndex() > 0 ? shapeConfigRepository.getById(barcode.getLayoutIndex()) : null;
        ShapeConfig shape = styling.getShapeConfig();
        if (old != null && old.equals(shape)) {
            return;
        }
        if (old != null) {
            shapeConfigRepository.delete(old);
        }
        barcode.setLayoutIndex(-1);
        if (shape != null && !shape.isAutoShape()) {
            shape.setId(0);
            shape.setId((int) shapeConfigRepository.insert(shape));
            barcode.setLayoutIndex(shape.getId());
        }
    }
}
