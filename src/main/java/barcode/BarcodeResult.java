/*
 * fromZxing is the only way to build one, since the constructor is private. It lets ZXing's
 * ResultParser classify the decoded text, keeps the text and the parser's display form, and
 * translates the ZXing format through formatCode. Its switch then sets the value type and at most
 * one structured part, so the other structured getters return null and callers should check
 * getValueType before picking a getter. Wi-Fi encryption and calendar times are converted by
 * encryptionType and dateTime on the way in. No setters exist, so nothing changes after fromZxing
 * returns.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One decoded barcode, read the way ML Kit's Barcode is read: raw and display value, format and
 * value type carry ML Kit's FORMAT_* and TYPE_* codes, and the structured calendar event, geo
 * point, phone number, SMS and Wi-Fi network are set when the content holds one. Decoders build
 * it from a ZXing Result, whose ResultParser reads the standard text forms.
 */
public final class BarcodeResult {

    /**
     * The format codes are distinct powers of two, one bit each, with -1 for a format not in the
     * list; they are plain ints, so callers compare against these constants.
     */
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    /**
     * Value types run from 0 to 11. fromZxing always assigns a non-zero type, because its switch
     * ends in a default of TYPE_TEXT, so TYPE_UNKNOWN is only the field's starting value.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;

    private final String rawValue;
    private final String displayValue;
    private final int format;
    private int valueType = TYPE_UNKNOWN;
    /**
     * At most one of these five is set, the one matching valueType; the rest stay null.
     */
    private CalendarEvent calendarEvent;
    private GeoPoint geoPoint;
    private Phone phone;
    private Sms sms;
    private WiFi wifi;

    private BarcodeResult(String rawValue, String displayValue, int format) {
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.format = format;
    }

    /**
     * Builds the result of one ZXing decode, parsing its text for the structured parts.
     */
    public static BarcodeResult fromZxing(Result result) {
        // ResultParser decides the parsed type, mostly from the text, and falls back to a plain
        // text result when no form matches, which lands in the default branch.
        ParsedResult parsed = ResultParser.parseResult(result);
        // The raw value is ZXing's decoded text as is; the display value is the parser's formatted
        // version, which can differ, e.g. for a Wi-Fi code it lists the network fields rather than
        // the WIFI: string.
        BarcodeResult barcode = new BarcodeResult(result.getText(), parsed.getDisplayResult(),
                formatCode(result.getBarcodeFormat()));
        switch (parsed.getType()) {
            case ADDRESSBOOK: barcode.valueType = TYPE_CONTACT_INFO; break;
            case EMAIL_ADDRESS: barcode.valueType = TYPE_EMAIL; break;
            case ISBN: barcode.valueType = TYPE_ISBN; break;
            case PRODUCT: barcode.valueType = TYPE_PRODUCT; break;
            case URI: barcode.valueType = TYPE_URL; break;
            case TEL:
                barcode.valueType = TYPE_PHONE;
                // Each cast matches the subclass ZXing produces for that parsed type.
                barcode.phone = new Phone(((TelParsedResult) parsed).getNumber());
                break;
            case SMS:
                SMSParsedResult sms = (SMSParsedResult) parsed;
                barcode.valueType = TYPE_SMS;
                // Only the first recipient is kept; an SMS code with no number yields an empty
                // string rather than null, while the body passes through as ZXing gives it.
                barcode.sms = new Sms(sms.getNumbers().length > 0 ? sms.getNumbers()[0] : "", sms.getBody());
                break;
            case WIFI:
                WifiParsedResult wifi = (WifiParsedResult) parsed;
                barcode.valueType = TYPE_WIFI;
                barcode.wifi = new WiFi(wifi.getSsid(), wifi.getPassword(), encryptionType(wifi.getNetworkEncryption()));
                break;
            case GEO:
                GeoParsedResult geo = (GeoParsedResult) parsed;
                barcode.valueType = TYPE_GEO;
                // Latitude and longitude are the degrees ZXing parsed, copied without range
                // checks.
                barcode.geoPoint = new GeoPoint(geo.getLatitude(), geo.getLongitude());
                break;
            case CALENDAR:
                CalendarParsedResult event = (CalendarParsedResult) parsed;
                barcode.valueType = TYPE_CALENDAR_EVENT;
                // Start and end go through dateTime separately, each with its own all-day flag,
                // and either is null when ZXing supplies no date.
                barcode.calendarEvent = new CalendarEvent(event.getSummary(), event.getDescription(), event.getLocation(),
                        dateTime(event.getStart(), event.isStartAllDay()), dateTime(event.getEnd(), event.isEndAllDay()));
                break;
            // Everything unmatched, including ZXing's plain TEXT and other kinds such as VIN,
            // becomes TYPE_TEXT with no structured part.
            default:
                barcode.valueType = TYPE_TEXT;
        }
        return barcode;
    }

    private static int formatCode(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return FORMAT_CODE_128;
            case CODE_39: return FORMAT_CODE_39;
            case CODE_93: return FORMAT_CODE_93;
            case CODABAR: return FORMAT_CODABAR;
            case DATA_MATRIX: return FORMAT_DATA_MATRIX;
            case EAN_13: return FORMAT_EAN_13;
            case EAN_8: return FORMAT_EAN_8;
            case ITF: return FORMAT_ITF;
            case QR_CODE: return FORMAT_QR_CODE;
            case UPC_A: return FORMAT_UPC_A;
            case UPC_E: return FORMAT_UPC_E;
            case PDF_417: return FORMAT_PDF417;
            case AZTEC: return FORMAT_AZTEC;
            // ZXing formats without an entry here, such as MAXICODE or RSS_14, map to
            // FORMAT_UNKNOWN; PDF_417 maps to the constant spelled FORMAT_PDF417.
            default: return FORMAT_UNKNOWN;
        }
    }

    // ZXing names "nopass" for an open network; anything else but WEP is a WPA variant.
    private static int encryptionType(String encryption) {
        // A missing or empty field counts as open too, and the comparison ignores case, so NOPASS
        // also means open.
        if (encryption == null || encryption.isEmpty() || encryption.equalsIgnoreCase("nopass")) {
            return WiFi.TYPE_OPEN;
        }
        // Locale.ROOT keeps the upper-casing independent of the device language. Example: "wep"
        // becomes "WEP" and gives TYPE_WEP, while "WPA2" or any other label gives TYPE_WPA.
        return encryption.toUpperCase(Locale.ROOT).startsWith("WEP") ? WiFi.TYPE_WEP : WiFi.TYPE_WPA;
    }

    // All-day dates come from ZXing as midnight GMT, timed ones as instants shown in local time.
    private static CalendarDateTime dateTime(Date date, boolean allDay) {
        // A missing date stays null, so CalendarEvent.getStart and getEnd can return null.
        if (date == null) {
            return null;
        }
        // A new formatter on each call, since SimpleDateFormat is not thread-safe and so is not
        // kept in a shared field.
        SimpleDateFormat format = new SimpleDateFormat(allDay ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss", Locale.US);
        // Formatting all-day dates in GMT keeps the calendar day ZXing meant; in a UTC-5 zone,
        // midnight GMT would otherwise print as the previous day. A timed instant of 14:30:00 UTC
        // on a device at UTC+2 gives the suffix T163000, with no zone marker.
        format.setTimeZone(allDay ? TimeZone.getTimeZone("GMT") : TimeZone.getDefault());
        return new CalendarDateTime(format.format(date));
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public int getFormat() {
        return format;
    }

    public int getValueType() {
        return valueType;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public Phone getPhone() {
        return phone;
    }

    public Sms getSms() {
        return sms;
    }

    public WiFi getWifi() {
        return wifi;
    }

    /**
     * The text fields are ZXing's values and may be null; start and end come from dateTime.
     */
    public static final class CalendarEvent {
        private final String summary;
        private final String description;
        private final String location;
        private final CalendarDateTime start;
        private final CalendarDateTime end;

        CalendarEvent(String summary, String description, String location, CalendarDateTime start, CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.start = start;
            this.end = end;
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

        public CalendarDateTime getStart() {
            return start;
        }

        public CalendarDateTime getEnd() {
            return end;
        }
    }

    /** A date ("yyyyMMdd") or a local date and time ("yyyyMMdd'T'HHmmss"). */
    public static final class CalendarDateTime {
        /**
         * In this class it is written only by dateTime, in one of the two patterns, and the string
         * carries no time zone.
         */
        private final String rawValue;

        CalendarDateTime(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    public static final class GeoPoint {
        private final double lat;
        private final double lng;

        GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static final class Phone {
        private final String number;

        Phone(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static final class Sms {
        private final String phoneNumber;
        private final String message;

        Sms(String phoneNumber, String message) {
            this.phoneNumber = phoneNumber;
            this.message = message;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class WiFi {
        /**
         * These codes are separate from the outer TYPE_* values; encryptionType picks one of the
         * three.
         */
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WPA = 2;
        public static final int TYPE_WEP = 3;

        private final String ssid;
        private final String password;
        private final int encryptionType;

        WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }

        public int getEncryptionType() {
            return encryptionType;
        }
    }
}
