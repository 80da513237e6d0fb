package ui.sheets.listeners;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetPlace;

/**
 * Passes the connectivity result unchanged, as a boxed Boolean, to
 * BottomSheetPlace.reloadMap along with the sheet.
 */
public final class PlaceSheetReloadMapForwarder implements BottomSheetPlace.ConnectivityCheckTask.Consumer {
    public final BottomSheetPlace sheet;

    public PlaceSheetReloadMapForwarder(BottomSheetPlace sh) {
        this.sheet = sh;
    }

    @Override
    public final void accept(Boolean p) {
        this.sheet.reloadMap(p);
    }
}
