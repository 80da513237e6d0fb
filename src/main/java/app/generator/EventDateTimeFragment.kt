/*
 * A fragment that edits a calendar event: a title, two free-text fields, start and end date and
 * time, and an all-day flag. It keeps a working EventSettings object that it shares through an
 * activity-scoped GeneratorViewModel. Pickers and the all-day switch change the local object and
 * push it to the view model at once. Text edits change it without pushing; those changes reach the
 * view model on the next push or on onPause. Values the view model emits replace the local object
 * and redraw every field. The host calls isValid and then buildEventSummary to check the form and
 * get the event string.
 */
package app.generator

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.barcode.EventSettings
import app.ui.binding.FragmentGeneratorEventBinding
import app.util.FragmentTransitions
import app.util.HapticHelper
import app.util.SurfaceColorProvider
import viewmodel.GeneratorViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.elevation.SurfaceColors
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK
import com.google.android.material.timepicker.TimeFormat.CLOCK_12H
import com.google.android.material.timepicker.TimeFormat.CLOCK_24H
import com.beltalia.michael.qrtools.R
import drawing.BarcodeContent.CalendarEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class EventDateTimeFragment : Fragment() {
    /**
     * This is the working copy the fragment edits. applyDateRange replaces the whole object
     * whenever the view model emits a value.
     */
    private var dateRange = EventSettings()
    private lateinit var generatorViewModel: GeneratorViewModel
    private lateinit var binding: FragmentGeneratorEventBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so the settings outlive this fragment's
        // recreation. It is also the same instance for anything else in the activity that asks for
        // it.
        generatorViewModel = ViewModelProvider(requireActivity())[GeneratorViewModel::class.java]
        // This must run after generatorViewModel is assigned, because it reads and writes the view
        // model.
        ensureDefaultTimes()
        FragmentTransitions.presets.applyEnterFade(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGeneratorEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Text watchers only change the local object, so this push is what saves text typed since
        // the last picker or toggle change.
        pushDateRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyThemeColors()

        binding.startDateText.setOnClickListener(::showStartDatePicker)
        binding.endDateText.setOnClickListener(::showEndDatePicker)
        binding.startTimeText.setOnClickListener(::showStartTimePicker)
        binding.endTimeText.setOnClickListener(::showEndTimePicker)
        binding.allDaySwitch.setOnCheckedChangeListener(::onAllDayToggled)

        // The title text is stored in dateRange.location, and refreshViews writes it back from
        // there.
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing clears the error that isValid sets when the title is empty.
                binding.titleInputLayout.error = null
                binding.titleInputLayout.isErrorEnabled = false
                dateRange.location = s.toString()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dateRange.summary = s.toString()
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.locationDescriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dateRange.description = s.toString()
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // The observer also fires with the current value once the view starts, so the fields are
        // filled from the defaults or from earlier edits.
        generatorViewModel.eventSettings.observe(viewLifecycleOwner, ::applyDateRange)
    }

    private fun applyThemeColors() {
        val s1 = SurfaceColorProvider(requireContext()).getSurface1Color()
        val s4 = SurfaceColors.SURFACE_4.getColor(requireContext())
        binding.rootLayout.backgroundTintList = ColorStateList.valueOf(s1)
        binding.allDaySwitch.backgroundTintList = ColorStateList.valueOf(s4)
        binding.startDateContainer.backgroundTintList = ColorStateList.valueOf(s4)
        binding.endDateContainer.backgroundTintList = ColorStateList.valueOf(s4)
    }

    /**
     * The calendar passed in is the object showTimePicker took from dateRange when the picker
     * opened. Only hour and minute change, and the result is pushed at once.
     */
    fun onTimeConfirm(calendar: Calendar, picker: MaterialTimePicker, isStart: Boolean, v: View) {
        calendar[Calendar.HOUR_OF_DAY] = picker.hour
        calendar[Calendar.MINUTE] = picker.minute
        if (isStart) {
            dateRange.start = calendar
        } else {
            dateRange.end = calendar
        }
        pushDateRange()
    }

    fun onDateConfirm(isStartDate: Boolean, date: Any?) {
        // The date picker reports midnight UTC of the chosen day, so the fields are read in UTC.
        // In a UTC−5 zone, the same millis read locally would give 19:00 on the previous day.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = date as Long }
        // Only year, month and day are copied, and they are written into the calendar already held
        // in dateRange, so its time of day stays the same.
        val calendarToEdit = if (isStartDate) dateRange.start else dateRange.end

        calendarToEdit[Calendar.YEAR] = calendar[Calendar.YEAR]
        calendarToEdit[Calendar.MONTH] = calendar[Calendar.MONTH]
        calendarToEdit[Calendar.DATE] = calendar[Calendar.DATE]

        pushDateRange()
    }

    private fun showDatePicker(isStartDate: Boolean) {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(if (isStartDate) dateRange.start.timeInMillis else dateRange.end.timeInMillis)
            .build()
        picker.addOnPositiveButtonClickListener {
            onDateConfirm(
                isStartDate,
                it
            )
        }
        picker.show(childFragmentManager, "date")
    }

    private fun showTimePicker(isStartDate: Boolean) {
        val calendar = if (isStartDate) dateRange.start else dateRange.end
        // The clock face follows the device's 12- or 24-hour setting.
        val isDeviceSupporting24hFormat = android.text.format.DateFormat.is24HourFormat(requireContext())
        val picker = MaterialTimePicker.Builder()
            .setInputMode(INPUT_MODE_CLOCK)
            .setTimeFormat(if (isDeviceSupporting24hFormat) CLOCK_24H else CLOCK_12H)
            .setTitleText(if (isStartDate) R.string.start else R.string.end)
            .setHour(calendar[Calendar.HOUR_OF_DAY])
            .setMinute(calendar[Calendar.MINUTE])
            .build()
        // The captured calendar is assigned back to start or end on confirm. It replaces whatever
        // object that field holds at that moment.
        picker.addOnPositiveButtonClickListener { onTimeConfirm(calendar, picker, isStartDate, it) }
        picker.show(childFragmentManager, "tag")
    }

    private fun showDateText(isStart: Boolean, cal: Calendar) {
        // The text is the long weekday name, a comma, then dd.MM.yy, all in the default locale. If
        // no weekday name is available, the text starts with ", ".
        val df = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
        val day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        val s = "${day ?: ""}, ${df.format(cal.time)}"
        if (isStart) binding.startDateText.text = s else binding.endDateText.text = s
    }

    private fun showTimeText(isStart: Boolean) {
        val instant = if (isStart) dateRange.start.timeInMillis else dateRange.end.timeInMillis
        // This uses the device's preferred time format, so it matches the 12- or 24-hour choice
        // used by the picker.
        val formatter = DateFormat.getTimeFormat(requireContext())
        val s = formatter.format(instant)
        if (isStart) binding.startTimeText.text = s else binding.endTimeText.text = s
    }

    private fun refreshViews() {
        // setText fires the title watcher, which writes the same value back and clears any title
        // error. It does not push, so this cannot start an update loop.
        binding.titleInput.setText(dateRange.location)
        // An empty stored value leaves the field's current text unchanged rather than clearing it.
        if(dateRange.summary.isNotEmpty())
            binding.descriptionInput.setText(dateRange.summary)
        if(dateRange.description.isNotEmpty())
            binding.locationDescriptionInput.setText(dateRange.description)

        showDateText(true, dateRange.start)
        showDateText(false, dateRange.end)
        showTimeText(true)
        showTimeText(false)
    }

    fun showStartDatePicker(@Suppress("UNUSED_PARAMETER") v: View) { showDatePicker(true) }

    fun showEndDatePicker(@Suppress("UNUSED_PARAMETER") v: View) { showDatePicker(false) }

    fun showStartTimePicker(@Suppress("UNUSED_PARAMETER") v: View) { showTimePicker(true) }

    fun showEndTimePicker(@Suppress("UNUSED_PARAMETER") v: View) { showTimePicker(false) }

    fun onAllDayToggled(c: CompoundButton, isAllDay: Boolean) {
        HapticHelper.instance.performHapticTick(c.context, c)
        // All-day mode hides the start time and the whole end-date container.
        if (isAllDay) {
            binding.startTimeText.visibility = View.GONE
            binding.endDateContainer.visibility = View.GONE
        } else {
            binding.startTimeText.visibility = View.VISIBLE
            binding.endDateContainer.visibility = View.VISIBLE
        }
        dateRange.setAllDay(isAllDay)
        pushDateRange()
    }

    fun applyDateRange(dateRange: EventSettings?) {
        // Null emissions are ignored and the current working copy is kept.
        dateRange?.let { this.dateRange = it; refreshViews() }
    }

    private fun pushDateRange() { generatorViewModel.updateEventSettings(dateRange) }

    private fun ensureDefaultTimes() {
        // Defaults are created only when the view model holds nothing, so coming back to the
        // screen keeps earlier edits.
        if (generatorViewModel.eventSettings.value == null) {
            val newSettings = EventSettings()

            // At 14:37 this gives a start of 15:00 and an end of 16:00. Seconds and milliseconds
            // keep their current values.
            val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1); set(Calendar.MINUTE, 0) }
            val end = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2); set(Calendar.MINUTE, 0) }

            newSettings.start = start
            newSettings.end = end

            generatorViewModel.updateEventSettings(newSettings)
        }
    }

    /**
     * This check has side effects: it shows an input error or a toast. The title is checked first,
     * so only one message appears. The end must be strictly after the start, so equal times fail.
     */
    val isValid: Boolean
        get() {
            if(binding.titleInput.text.isNullOrEmpty()) {
                binding.titleInputLayout.error = getString(R.string.error_no_event_title)
                binding.titleInputLayout.isErrorEnabled = true
                return false
            }
            if (dateRange.end.timeInMillis <= dateRange.start.timeInMillis) {
                Toast.makeText(requireContext(), R.string.message_start_date_before_end_date, Toast.LENGTH_SHORT).show()
                return false
            }
            return true
        }

    /**
     * Text is read from the input views rather than from dateRange. The title becomes the event
     * summary, and the all-day flag comes from the switch, not from the stored settings.
     */
    fun buildEventSummary(): String {
        val isAllDay = binding.allDaySwitch.isChecked
        val title = binding.titleInput.text.toString()
        val summary = binding.descriptionInput.text.toString()
        val location = binding.locationDescriptionInput.text.toString()
        val start = CalendarEvent.formatDateTime(dateRange.start, isAllDay)
        val end = CalendarEvent.formatDateTime(dateRange.end, isAllDay)

        return CalendarEvent(
            summary = title,
            description = summary,
            start = start,
            end = end,
            location = location,
            isAllDay = isAllDay
        ).build()
    }
}
