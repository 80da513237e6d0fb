package app.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats dates and times for labels and previews in the device's locale.
 */
object DateFormatter {

    /** "HH:mm" on the 24-hour clock, e.g. "14:05". */
    fun formatTime(calendar: Calendar): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)

    /** "dd.MM.yyyy", led by the short weekday name when withWeekday is set, e.g. "Mon, 01.07.2024". */
    fun formatDate(calendar: Calendar, withWeekday: Boolean): String =
        SimpleDateFormat(if (withWeekday) "EEE, dd.MM.yyyy" else "dd.MM.yyyy", Locale.getDefault()).format(calendar.time)

    /** The short weekday name and the "dd.MM.yyyy" date of the same day. */
    fun formatParts(date: Date): Array<String> = arrayOf(
        SimpleDateFormat("EEE", Locale.getDefault()).format(date),
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
    )

    /** The time of day of the date in the device's 12- or 24-hour format. */
    fun formatDate(context: Context, date: Date): String =
        android.text.format.DateFormat.getTimeFormat(context).format(date)
}
