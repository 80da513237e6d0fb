package app.barcode.converter;

import java.util.Date;

/**
 * Converts dates to and from the epoch milliseconds stored in the database. A null value stays
 * null in both directions.
 */
public final class DateConverter {

    private DateConverter() {
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
