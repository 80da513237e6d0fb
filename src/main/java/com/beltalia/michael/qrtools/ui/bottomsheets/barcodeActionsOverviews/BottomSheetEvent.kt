/*
 * Shows a scanned calendar event in a bottom sheet with its title, optional location and
 * description, and formatted start and end, plus a button that adds the event to the calendar.
 * onCreate reads the serialized event from the arguments. onViewCreated then tints the date and
 * time views, wires the button and fills the fields. Dates pass through parseCalendar and the two
 * local formatters, and the all-day flag decides whether times or an all-day label appear.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeActionsOverviews

import actions.BarcodeActions
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import barcodes.BarcodeContent
import colors.ColorRole
import com.beltalia.michael.qrtools.ui.bottomsheets.BaseBottomSheet
import databinding.EventSheetBinding
import providers.AnalyticsProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BottomSheetEvent : BaseBottomSheet() {
    private lateinit var binding: EventSheetBinding
    /**
     * The empty default keeps binding usable when no arguments bundle was supplied.
     */
    private var barcodeContent: BarcodeContent.CalendarEvent = BarcodeContent.CalendarEvent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            barcodeContent =
                requireArguments().getSerializable("barcode_content_calendar_event") as BarcodeContent.CalendarEvent
        }
        
        val analytics = Analytics.getInstance(AnalyticsProvider)
        analytics.logEvent("view_bottom_sheet_event", null)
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
        // Tinting runs before the fields are filled, so views that bindEventFields later makes
        // visible already carry the surface color.
        applyTintColor()
        binding.buttonAddToCalendar.setOnClickListener { addToCalendar() }
        bindEventFields()
    }

    private fun bindEventFields() {
        binding.textTitle.text = barcodeContent.title
        // Location and description may be null as well as empty; in either case the view's
        // visibility is left untouched.
        if (!barcodeContent.location.isNullOrEmpty()) {
            binding.textLocation.text = barcodeContent.location
            binding.textLocation.visibility = View.VISIBLE
        }
        if (!barcodeContent.description.isNullOrEmpty()) {
            binding.textDescription.text = barcodeContent.description
            binding.textDescription.visibility = View.VISIBLE
        }
        val startCal = BarcodeContent.CalendarEvent.parseCalendar(barcodeContent.startDate)
        val endCal = BarcodeContent.CalendarEvent.parseCalendar(barcodeContent.endDate)
        binding.textStartDate.text = formatDate(startCal)
        binding.textEndDate.text = formatDate(endCal)
        if (barcodeContent.allDay) {
            // Zeiten ausblenden f√ºr ganztagig
            binding.textStartTime.visibility = View.GONE
            binding.textEndTime.visibility = View.GONE
            binding.textAllDay.visibility = View.VISIBLE
        } else {
            binding.textStartTime.text = formatTime(startCal)
            binding.textEndTime.text = formatTime(endCal)
            // In the timed branch, the end date is forced visible only when start and end fall on
            // different days of the year.
            if (startCal.get(Calendar.DAY_OF_YEAR) != endCal.get(Calendar.DAY_OF_YEAR)) {
                binding.textEndDate.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resolves the surface color role once against the current context and applies it as a
     * single-color tint to the six date, time, all-day and description views.
     */
    private fun applyTintColor() {
        val surfaceColor = ColorRole.SURFACE_1.resolve(requireContext())
        binding.textStartDate.backgroundTintList = android.content.res.ColorStateList.valueOf(surfaceColor)
        binding.textEndDate.backgroundTintList = android.content.res.ColorStateList.valueOf(surfaceColor)
        binding.textStartTime.backgroundTintList = android.content.res.ColorStateList.valueOf(surfaceColor)
        binding.textEndTime.backgroundTintList = android.content.res.ColorStateList.valueOf(surfaceColor)
        binding.textAllDay.backgroundTintList = android.content.res.ColorStateList.valueOf(surfaceColor)
        binding.textDescription.backgroundTintList = android.content.res.ColorStateList.valueOf(surfaceColor)
    }


    /**
     * Produces the locale's full weekday name and a comma, followed by day.month.year with a
     * two-digit day and month and a four-digit year.
     */
    private fun formatDate(cal: Calendar): String {
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())!!
        return "$day, ${format.format(cal.time)}"
    }

    /**
     * Uses a 24-hour clock with zero padding, so a time of 9:05 in the evening prints as 21:05.
     */
    private fun formatTime(cal: Calendar): String {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        return format.format(cal.time)
    }

    /**
     * Hands over the full event object, with its all-day flag and raw date values rather than the
     * formatted strings shown here.
     */
    private fun addToCalendar() {
        BarcodeActions.addEvent(requireContext(), barcodeContent)
    }
}
