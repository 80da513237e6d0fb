/*
 * Cell transform for joinToString in the CSV export: it casts each cell to String and returns the
 * escaped form from formatCell.
 */
package app.export;

import kotlin.jvm.functions.Function1;

public final class CsvEscapeMapper implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return GarriRelHelper.CsvExport.CsvWriter.formatCell((String) p0);
    }
}
