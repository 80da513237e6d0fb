package ui.sheets.listeners;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetLink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called when the URL check ends, with its failure or null; shows the check's result through
 * BottomSheetLink.applyStatusOnMain.
 */
public final class LinkSheetApplyStatusOnMainForwarder implements Function1 {
    public final BottomSheetLink sheet;

    public LinkSheetApplyStatusOnMainForwarder(BottomSheetLink sh) {
        this.sheet = sh;
    }

    @Override // Function1
    public final Object invoke(Object p) {
        this.sheet.applyStatusOnMain();
        return Unit.INSTANCE;
    }
}
