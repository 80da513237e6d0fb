/*
 * Shows a scanned calendar event in a bottom sheet and lets the user save it. onCreate reads the
 * BarcodeContent.CalendarEvent from the arguments, and onCreateView inflates the binding.
 * onViewCreated tints the detail fields, wires the save button and then fills the views.
 * bindContent parses the start and end values into Calendar objects and formats them in the device
 * locale. addCalendarEvent passes the stored event to BrowserHelper.insertCalendarEvent.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.ui.binding.EventSheetBinding
import drawing.BarcodeContent
import app.scan.BrowserHelper
import ui.sheets.listeners.EventSheetAddCalendarEventForwarder
import app.ui.listeners3.ExpandedBottomSheetFragment
import app.util.SurfaceColorProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BottomSheetEvent : ExpandedBottomSheetFragment() {

    /**
     * Empty default that is kept when no arguments bundle is set.
     */
    private var event: BarcodeContent.CalendarEvent = BarcodeContent.CalendarEvent()
    private lateinit var binding: EventSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed entry makes the cast throw instead of keeping the default.
        arguments?.let {
            event = requireArguments().getSerializable("barcode_content_calendar_event") as BarcodeContent.CalendarEvent
        }
        Firebase.analytics.logEvent("view_bottom_sheet_event", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // One surface color is fetched once and applied as the background tint of all six detail
        // fields.
        val surface2Color = SurfaceColorProvider(requireContext()).getSurface2Color()
        binding.startDateText.backgroundTintList = ColorStateList.valueOf(surface2Color)
        binding.endDateText.backgroundTintList = ColorStateList.valueOf(surface2Color)
        binding.timeStartText.backgroundTintList = ColorStateList.valueOf(surface2Color)
        binding.timeEndText.backgroundTintList = ColorStateList.valueOf(surface2Color)
        binding.allDayText.backgroundTintList = ColorStateList.valueOf(surface2Color)
        binding.locationText.backgroundTintList = ColorStateList.valueOf(surface2Color)

        binding.saveButton.setOnClickListener(EventSheetAddCalendarEventForwarder(this))

        bindContent()
    }

    private fun bindContent() {
        // The title is always set; description and location are shown only when they are neither
        // null nor empty.
        binding.titleText.text = event.title
        if (!event.description.isNullOrEmpty()) {
            binding.descriptionText.text = event.description
            binding.descriptionText.visibility = View.VISIBLE
        }
        if (!event.location.isNullOrEmpty()) {
            binding.locationText.text = event.location
            binding.locationText.visibility = View.VISIBLE
        }
        // Both dates are always formatted, but only the timed branch below decides whether the end
        // date view becomes visible.
        val startCal = BarcodeContent.CalendarEvent.parseCalendar(event.start)
        val endCal = BarcodeContent.CalendarEvent.parseCalendar(event.end)
        binding.startDateText.text = formatDate(startCal)
        binding.endDateText.text = formatDate(endCal)
        // All-day events hide both time fields and show the all-day label instead.
        if (event.allDay) {
            binding.timeStartText.visibility = View.GONE
            binding.timeEndText.visibility = View.GONE
            binding.allDayText.visibility = View.VISIBLE
        } else {
            binding.timeStartText.text = formatTime(startCal)
            binding.timeEndText.text = formatTime(endCal)
            // Compares day-of-year numbers only, so a start on day 40 and an end on day 41 reveal
            // the end date, while two times on the same day leave it hidden.
            if (startCal.get(Calendar.DAY_OF_YEAR) != endCal.get(Calendar.DAY_OF_YEAR)) {
                binding.endDateText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 24-hour pattern, so 9:05 PM formats as 21:05; a new formatter is created on each call.
     */
    private fun formatTime(calendar: Calendar): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault())
            .format(calendar.time)
    }

    /**
     * Returns the locale's long weekday name, a comma, then day.month.year with a two-digit day
     * and month; the !! throws if the locale has no such weekday name.
     */
    private fun formatDate(calendar: Calendar): String {
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())!!
        return "$dayOfWeek, ${sdf.format(calendar.time)}"
    }

    /**
     * Inserts the event as it came from the arguments; the formatted text shown in the sheet is
     * not used.
     */
    fun addCalendarEvent(view: View) {
        BrowserHelper.insertCalendarEvent(requireContext(), event)
    }
}
