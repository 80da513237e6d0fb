/*
 * One-argument function object for the history sheet: invoke casts its argument to List and
 * returns whatever the sheet class's static invoke returns for it.
 */
package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.HistoryInfoBottomSheet;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HistoryInfoListCallback implements Function1 {
    public final HistoryInfoBottomSheet sheet;

    public HistoryInfoListCallback(HistoryInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object o) {
        return HistoryInfoBottomSheet.invoke(sheet, (List) o);
    }
}
