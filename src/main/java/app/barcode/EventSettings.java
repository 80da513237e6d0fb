package app.barcode;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Calendar event data for barcode content.
 * <p>
 * This class encapsulates all information needed to create a calendar event,
 * including timing information, event details, and human-readable metadata:
 * <ul>
 *   <li>Start and end timing (date, time)</li>
 *   <li>All-day event flag</li>
 *   <li>Summary (title), location, and description</li>
 * </ul>
 *
 * @property summary The event title or summary
 * @property location Location of the event
 * @property description Description of the event
 * @property start Start timestamp of the event
 * @property end End timestamp of the event
 * @property allDay Whether this is an all-day event
 */
public final class EventSettings implements Serializable {


    /**
     * Text fields start as empty strings, not null.
     */
    private String summary = "";
    private String location = "";
    private String description = "";

    private Calendar start;
    private Calendar end;

    private boolean allDay;

    public Calendar getEnd() {
        return end;
    }
    public Calendar getStart() {
        return start;
    }

    public String getSummary() {
        return summary;
    }
    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public void setAllDay(boolean allDay){
        this.allDay =  allDay;
    }
    public void setEnd(Calendar end) {
        this.end = end;
    }
    public void setStart(Calendar start) {
        this.start = start;
    }
    public void  setSummary(String summary){
        this.summary = summary;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Defaults to a one-hour slot starting at the next full hour. At 14:37, start is 15:00 and end
     * is 16:00. Only minutes are zeroed, so seconds and milliseconds keep the current values, and
     * adding past midnight rolls the date forward.
     */
    public EventSettings() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, 1);
        start.set(Calendar.MINUTE, 0);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.HOUR_OF_DAY, 2);
        end.set(Calendar.MINUTE, 0);
        this.start = start;
        this.end = end;
    }
}
