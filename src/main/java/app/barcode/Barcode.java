/*
 * A saved barcode record whose fields arrive from three sources: the 18-argument constructor, a
 * HistoryEntry, or a live scan result. For a scan, resolveFormat and resolveType turn the
 * scanner's numeric codes into the format and type strings kept here, with a keyword check for
 * shopping content as a fallback. generateName then reads format and type to set name and
 * contentPreview, parsing the content with the matching BarcodeContent parser. Colors are stored
 * as decimal strings and converted to ColorConfig ints by applyColors and toColorConfig;
 * toZxingFormat maps the format string back to a ZXing format for rendering.
 */
package app.barcode;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.beltalia.michael.qrtools.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import drawing.BarcodeContent.CalendarEvent;
import drawing.BarcodeContent.Contact;
import drawing.BarcodeContent.GeoContent;
import drawing.BarcodeContent.PhoneNumber;
import drawing.BarcodeContent.SmsMessage;
import drawing.BarcodeContent.WifiConfig;

import preview.PreviewText;

import barcode.BarcodeResult;

import kotlin.text.StringsKt;

import style.StyleConfig;

import app.util.DateFormatter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Represents a barcode or QR code with all relevant metadata.
 * <p>
 * This class models the complete barcode information including:
 * <ul>
 *   <li>Content data and formatting type</li>
 *   <li>Visual appearance attributes (colors, styles)</li>
 *   <li>Organization attributes (favorites, timestamps)</li>
 * </ul>
 * <p>
 * The class supports various barcode formats (QR code, Code128, EAN, etc.)
 * and provides functionality for format detection, content type recognition,
 * and appearance customization.
 *
 *
 * @property id Identifier of the barcode
 * @property name User-friendly name for the barcode
 * @property description Description text
 * @property content The actual data content of the barcode
 * @property format The barcode format (qrcode, code128, ean13, etc.)
 * @property type The content type (text, link, vcard, etc.)
 * @property dateCreated Creation timestamp
 * @property dateLastModified Last update timestamp
 * @property foregroundColor Color of barcode elements
 * @property backgroundColor Background color
 * @property favorite Whether this barcode is marked as favorite
 * @property wasFastScanned Whether this barcode was fast-scanned
 * @property contentPreview Short preview of the content
 * @property scanType Type of scan the barcode was created from
 * @property extraText Additional text
 * @property layoutIndex Layout index
 * @property errorCorrection Error correction level
 * @property styleName Name of the visual style applied to the barcode
 */
public final class Barcode implements Serializable {

    private int id;

    private String name;
    private String description;
    /**
     * Raw scanned or entered text; the type, name and preview are all derived from it.
     */
    private String content;
    private String format;
    private String type;
    private Date dateCreated;
    private Date dateLastModified;
    /**
     * Both colors are decimal strings of int color values, so toColorConfig can read them back
     * with Integer.parseInt.
     */
    private String foregroundColor;
    private String backgroundColor;
    /**
     * Flag stored as an int: isFavorite is true only for exactly 1, although setFavoriteValue
     * accepts any int.
     */
    private int favorite;
    /**
     * 1 when the record came from a fast scan (scan type 103 in the HistoryEntry constructor),
     * otherwise 0.
     */
    private int wasFastScanned;
    private String contentPreview;
    private int scanType;
    private String extraText;

    /**
     * Both default to -1 when built through the mask constructor, while the plain 18-argument
     * constructor takes whatever it is given.
     */
    private int layoutIndex;
    private int errorCorrection;

    /**
     * Must be null or the exact name of a StyleConfig.Style constant, because getStyle passes it
     * to valueOf.
     */
    private  String styleName;



    /**
     * Companion holder; its public constructor only ignores the marker and delegates to the
     * private one.
     */
    public static final BarcodeCompanion Companion = new BarcodeCompanion(null);

    public static final class BarcodeCompanion{
        private  BarcodeCompanion(){};

        public BarcodeCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A new barcode with every field at its default: empty texts, format "qrcode", type "text",
     * created now, default colors.
     */
    public Barcode() {
        // Mask 262143 is 2^18 - 1, so all 18 bits are set and every argument passed here is
        // replaced by its default in the mask constructor.
        this(0, null, null, null, null, null, null, null, null, null, 0, 0, null, 0, null, 0, 0, null, 262143, null);
    }

    /**
     * Starts from the all-defaults record, then copies content, type, format, creation date and
     * scan type from the history entry; name, description, preview and id keep their defaults.
     */
    public Barcode(HistoryEntry historyEntry) {
        this(0, null, null, null, null, null, null, null, null, null, 0, 0, null, 0, null, 0, 0, null, 262143, null);
        content = historyEntry.getContent();
        type = historyEntry.getType();
        format = historyEntry.getFormat();
        dateCreated = historyEntry.getDateCreated();
        scanType = historyEntry.getScanType();
        resetColors();
        // scan type 103 marks a fast scan
        if (historyEntry.getScanType() == 103) {
            wasFastScanned = 1;
        }

    }


    /**
     * Builds a record from a scanner result, with sTyp stored as the scan type; a null scanResult
     * still yields content "", type "text" and format "qrcode".
     */
    public Barcode(BarcodeResult scanResult, int sTyp) {
        this(0, null, null, null, null, null, null, null, null, null, 0, 0, null, 0, null, 0, 0, null, 262143, null);
        this.dateCreated = new Date();
        // Content falls back from raw value to display value to "", so it is never null for the
        // type check that follows.
        String content = (scanResult != null ? scanResult.getRawValue() : null);
        if (content == null) {
            if (scanResult != null) {
                content = scanResult.getDisplayValue();
                if (content == null) content = "";
            } else {
                content = "";
            }
        }
        this.content = content;
        // resolveType returns null only when scanResult is null, which is the only case in which
        // the "text" fallback is used.
        String resolvedType = resolveType(scanResult);
        this.type = resolvedType != null ? resolvedType : "text";
        String resolvedFormat = resolveFormat(scanResult);
        this.format = resolvedFormat != null ? resolvedFormat : "qrcode";
        this.scanType = sTyp;
        this.wasFastScanned = 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int value)  {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value)  {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value)  {
        this.content = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value)  {
        this.format = value;
    }

    public String getType()  {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date value) {
        this.dateCreated = value;
    }

    public Date getDateLastModified() {
        return dateLastModified;
    }

    public void setDateLastModified(Date value) {
        this.dateLastModified = value;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public int getWasFastScanned() {
        return wasFastScanned;
    }

    public boolean isFastScanned() {
        return this.wasFastScanned == 1;
    }

    /**
     * Optional-argument helper: bit 4 of mask replaces nameHint with "", so callers can leave the
     * hint out; other bits and handler play no part in the call.
     */
    public static void generateName$default(Barcode barcode, Context context, int index, String nameHint, int mask, Object handler) {
        if ((mask & 4) != 0) {
            nameHint = "";
        }
        barcode.generateName(context, index, nameHint);
    }

    // Maps the scanner's numeric format constant to the stored format name.
    private String resolveFormat(BarcodeResult result) {
        if (result == null) {
            return null;
        }
        // Each scanner code is a single bit value. Any code not listed, 256 included, ends at the
        // "qrcode" return below; for example 2048 gives "pdf417" and 300 gives "qrcode".
        switch (result.getFormat()) {
            case 1: return "code128";
            case 2: return "code39";
            case 4: return "code93";
            case 8: return "codabar";
            case 16: return "datamatrix";
            case 32: return "ean13";
            case 64: return "ean8";
            case 128: return "itf";
            case 512: return "upca";
            case 1024: return "upce";
            case 2048: return "pdf417";
            case 4096: return "aztec";
        }
        return "qrcode";
    }

    /**
     * Chooses the content type from the format code first and, only for format 256, from the
     * scanner's value type. Anything not settled there goes to the keyword check, so an AMAZON
     * label scanned as format 1 becomes "package", and plain text becomes "text".
     */
    private String resolveType(BarcodeResult result) {
        if (result == null) {
            return null;
        }
        // Content is resolved the same way as in the constructor, so startsWith and
        // isShoppingContent never see null here.
        int formatNum = result.getFormat();
        String content = result.getRawValue();
        if (content == null) {
            content = result.getDisplayValue();
            if (content == null) {
                content = "";
            }
        }
        // 32/64: EAN-13/EAN-8, 256: QR code, 512/1024: UPC-A/UPC-E
        if (formatNum == 32 || formatNum == 64) {
            return "product";
        }
        if (formatNum == 256) {
            int contentType = result.getValueType();
            switch (contentType) {
                case 1:
                    return "vcard";
                case 4:
                    return "phone";
                case 8:
                    // Value type 8 becomes "app" or "link" depending on whether it starts with the store
                    // URL.
                    return StringsKt.startsWith(content, "https://play.google.com/store/apps/details?id=", false) ? "app" : "link";
                case 9:
                    return "wifi";
                case 10:
                    return "location";
                case 11:
                    return "calendar";
                default:
                    // Unmatched value types still become "phone" if the content passes the
                    // platform's global phone number check or start with "+4". Otherwise they fall
                    // through.
                    if (PhoneNumberUtils.isGlobalPhoneNumber(content) || StringsKt.startsWith(content, "+4", false)) {
                        return "phone";
                    }
                    // Leaving the switch sends format-256 content to the shopping keyword check
                    // and then to "text".
                    break;
            }
        } else if (formatNum == 512 || formatNum == 1024) {
            return "product";
        }
        if (isShoppingContent(content)) {
            return "package";
        }
        return "text";
    }

    /**
     * True only for the four retail formats ean8, ean13, upca and upce, which are the same formats
     * resolveType marks as "product".
     */
    public boolean isProductFormat() {
        boolean isProduct = Intrinsics.areEqual(this.format, "ean8");
        if (!isProduct) {
            isProduct = Intrinsics.areEqual(this.format, "ean13");
        }
        if (!isProduct) {
            isProduct = Intrinsics.areEqual(this.format, "upca");
        }
        if (!isProduct) {
            isProduct = Intrinsics.areEqual(this.format, "upce");
        }
        return isProduct;
    }

    public boolean isQrCode() {
        return Intrinsics.areEqual(this.format, "qrcode");
    }

    /**
     * Anything other than the four 2D format names counts as linear, including a null or unknown
     * format.
     */
    public boolean isLinearBarcode() {
        return !Intrinsics.areEqual(this.format, "qrcode") && !Intrinsics.areEqual(this.format, "datamatrix") && !Intrinsics.areEqual(this.format, "aztec") && !Intrinsics.areEqual(this.format, "pdf417");
    }

    /**
     * Upper-cases with the default locale before matching, so "amazon" and "Amazon" both match;
     * content must not be null or toUpperCase throws.
     */
    public boolean isShoppingContent(String content)   {
        java.util.Locale locale = Locale.getDefault();
        String upperCase = content.toUpperCase(locale);
        return StringsKt.contains(upperCase, "RON|", false) || StringsKt.contains(upperCase, "AMAZON", false) || StringsKt.contains(upperCase, "RETOURE", false);
    }

    public boolean isFavorite() {
        return this.favorite == 1;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when styleName is not a constant name, so only
     * values taken from StyleConfig.Style names belong in styleName.
     */
    public final StyleConfig.Style getStyle()
    {
        if (this.styleName != null) {
            return StyleConfig.Style.valueOf(this.styleName);
        }
        return StyleConfig.Style.NO_STYLE;
    }

    public void setFavorite(boolean value) {
        this.favorite = value ? 1 : 0;
    }

    public int getFavoriteValue() {
        return this.favorite;
    }

    public void setFavoriteValue(int value) {
        this.favorite = value;
    }

    /**
     * Writes the same default strings that the mask constructor uses for bits 256 and 512.
     */
    public void resetColors() {
        this.foregroundColor = "-16777216";
        this.backgroundColor = "-1";
    }
    public int getErrorCorrection() {
        return this.errorCorrection;
    }

    /**
     * A null color set restores the default colors instead of leaving the old ones in place.
     */
    public void applyColors(ColorConfig colorSet) {
        if (colorSet != null) {
            this.foregroundColor = String.valueOf(colorSet.getForegroundColor());
            this.backgroundColor = String.valueOf(colorSet.getBackgroundColor());
        } else {
            this.resetColors();
        }
    }

    /**
     * index is zero-based and shown one-based, so index 0 produces a name with "1"; the preview is
     * built from the full content.
     */
    public void applyDefaultName(Context context, int index) {
        this.name = isQrCode() ?
                context.getString(R.string.ph_qrcode_name_text, String.valueOf(index + 1)) :
                context.getString(R.string.ph_barcode_name, String.valueOf(index + 1));
        this.contentPreview = PreviewText.create(this.content);
    }

    /**
     * Sets name and contentPreview from format and type. Non-QR codes get only the package or
     * default name. QR codes of type calendar, sms, wifi, phone and vcard are parsed, and a null
     * parse falls back to applyDefaultName. Any other type goes to the shopping check and the
     * default name. nameHint must be non-null because its length is read.
     */
    public void generateName(Context context, int index, String nameHint) {
        String newName;
        if (!this.isQrCode()) {
            if (this.isShoppingContent(this.content)) {
                this.name = context.getString(R.string.ph_barcode_name_package, String.valueOf(index + 1));
                this.contentPreview = PreviewText.create(this.content);
                return;
            }
            this.applyDefaultName(context, index);
            return;
        }
        String type = this.type;
        // A switch on a String throws NullPointerException when type is null, so QR codes need a
        // non-null type before naming.
        switch (type) {
            case "calendar":
                CalendarEvent event = new CalendarEvent().parse(this.content);
                if (event != null) {
                    this.name = context.getString(R.string.ph_qrcode_name_event, event.getSummary());
                    Calendar calendar = CalendarEvent.Companion.parseCalendar(event.getStart());
                    String time = DateFormatter.INSTANCE.formatTime(calendar);
                    String date = DateFormatter.INSTANCE.formatDate(calendar, true);
                    // Preview is the date followed by either the all-day label or the time in
                    // parentheses, plus " - location" when a location is set, e.g. "date (time) -
                    // Office".
                    String preview = event.isAllDay() ?
                            (event.getLocation() != null && event.getLocation().length() != 0 ? date + " (" + context.getString(R.string.all_day) + ") - " + event.getLocation() : date + " (" + context.getString(R.string.all_day) + ")") :
                            (event.getLocation() != null && event.getLocation().length() != 0 ? date + " (" + time + ") - " + event.getLocation() : date + " (" + time + ")");
                    this.contentPreview = preview;
                    return;
                }
                this.applyDefaultName(context, index);
                return;
            case "sms":
                SmsMessage sms = new SmsMessage().parse(this.content);
                if (sms != null) {
                    // A non-empty hint, such as a contact name, replaces the first phone number in
                    // the SMS name.
                    if (nameHint.length() > 0) {
                        newName = context.getString(R.string.ph_qrcode_name_sms, nameHint);
                    } else {
                        newName = context.getString(R.string.ph_qrcode_name_sms, sms.getPhoneNumbers().get(0));
                    }
                    this.name = newName;
                    this.contentPreview = PreviewText.create(sms.getMessage());
                    return;
                }
                this.applyDefaultName(context, index);
                return;
            case "wifi":
                WifiConfig wifi = new WifiConfig().parse(this.content);
                if (wifi != null) {
                    this.name = context.getString(R.string.ph_qrcode_name_wifi, wifi.getSsid());
                    // Auth type "NOPASS" selects the open-network label; any other value is shown
                    // inside the secured-network label.
                    this.contentPreview = Intrinsics.areEqual(wifi.getAuthType(), "NOPASS") ?
                            context.getString(R.string.wifi_open_network) :
                            context.getString(R.string.wifi_secured_network, wifi.getAuthType());
                    return;
                }
                this.applyDefaultName(context, index);
                return;
            case "phone":
                PhoneNumber phoneNumber = new PhoneNumber().parse(this.content);
                if (phoneNumber != null) {
                    if (nameHint.length() > 0) {
                        // The hint, when given, is appended in parentheses to the phone label; the
                        // preview is the parsed number, not the raw content.
                        newName = context.getString(R.string.phone_number)+" (" + nameHint + ")";
                    } else {
                        newName = context.getString(R.string.phone_number);
                    }
                    this.name = newName;
                    this.contentPreview = phoneNumber.getNumber();
                    return;
                }
                this.applyDefaultName(context, index);
                return;
            case "vcard":
                Contact contactAddress = new Contact().parse(this.content);
                if (contactAddress != null) {
                    this.name = context.getString(R.string.ph_qrcode_name_vcard, contactAddress.getName());
                    this.contentPreview = contactAddress.getDetails();
                    return;
                }
                this.applyDefaultName(context, index);
                return;
            case "location":
                GeoContent geoPoint = new GeoContent().parse(this.content);
                if (geoPoint != null) {
                    // This placeholder is one-based, like the others.
                    this.name = nameHint.length() > 0 ?
                            nameHint :
                            context.getString(R.string.ph_qrcode_name_location, String.valueOf(index + 1));
                    this.contentPreview = context.getString(R.string.ph_lat_long, String.valueOf(geoPoint.getLatitude()), String.valueOf(geoPoint.getLongitude()));
                    return;
                }
                return;
        }
        // Reached only for QR types not handled by the switch above, such as text, link, app,
        // product or package.
        if (this.isShoppingContent(this.content)) {
            this.name = context.getString(R.string.ph_barcode_name_package, String.valueOf(index + 1));
            this.contentPreview = PreviewText.create(this.content);
            return;
        }
        this.applyDefaultName(context, index);
    }

    public String getKindLabel(Context context){

        if(this.isQrCode()){
            return context.getString(R.string.qr_code);
        }
        else{
            return context.getString(R.string.barcode);
        }

    }

    /**
     * Assigns every argument as given, nulls included; defaults are applied only by the mask
     * constructor below.
     */
    public Barcode(int id, String name, String description, String content, String format, String type, Date dateCreated, Date dateLastModified, String foregroundColor, String backgroundColor, int favorite, int wasFastScanned, String contentPreview, int scanType, String extraText, int layoutIndex, int errorCorrection, String styleName) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.content = content;
        this.format = format;
        this.type = type;
        this.dateCreated = dateCreated;
        this.dateLastModified = dateLastModified;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.favorite = favorite;
        this.wasFastScanned = wasFastScanned;
        this.contentPreview = contentPreview;
        this.scanType = scanType;
        this.extraText = extraText;
        this.layoutIndex = layoutIndex;
        this.errorCorrection = errorCorrection;
        this.styleName = styleName;
    }

    // Every bit set in mask replaces the matching argument with its default value.
    public Barcode(int id, String name, String description, String content, String format, String type, Date dateCreated, Date dateLastModified, String foregroundColor, String backgroundColor, int favorite, int wasFastScanned, String contentPreview, int scanType, String extraText, int layoutIndex, int errorCorrection, String styleName, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order from 1 for id up to 131072 for styleName. For example, mask
        // 64 gives the record a new creation time, and mask 32768 sets layoutIndex to -1.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : description, (mask & 8) != 0 ? "" : content, (mask & 16) != 0 ? "qrcode" : format, (mask & 32) != 0 ? "text" : type, (mask & 64) != 0 ? new Date() : dateCreated, (mask & 128) != 0 ? null : dateLastModified, (mask & 256) != 0 ? "-16777216" : foregroundColor, (mask & 512) != 0 ? "-1" : backgroundColor, (mask & 1024) != 0 ? 0 : favorite, (mask & 2048) != 0 ? 0 : wasFastScanned, (mask & 4096) != 0 ? "" : contentPreview, (mask & 8192) != 0 ? 0 : scanType, (mask & 16384) != 0 ? null : extraText, (mask & 32768) != 0 ? -1 : layoutIndex, (mask & 65536) != 0 ? -1 : errorCorrection, (mask & 131072) != 0 ? null : styleName);
    }
    /**
     * Carries over only name, type, format, content and both colors; everything else, id and
     * creation time included, is reset as in the default constructor, so the copy is not equal to
     * the original.
     */
    public Barcode copy() {
        Barcode newBarcode = new Barcode(0, null, null, null, null, null, null, null, null, null, 0, 0, null, 0, null, 0, 0, null, 262143, null);
        newBarcode.name = this.name;
        newBarcode.type = this.type;
        newBarcode.format = this.format;
        newBarcode.content = this.content;
        newBarcode.foregroundColor = this.foregroundColor;
        newBarcode.backgroundColor = this.backgroundColor;
        return newBarcode;
    }

    /**
     * Compares all 18 fields, so two records with the same content but different ids or creation
     * times are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Barcode)) {
            return false;
        }
        Barcode o = (Barcode) other;
        if (this.id != o.id) {
            return false;
        } else if (!Intrinsics.areEqual(this.name, o.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.description, o.description)) {
            return false;
        } else if (!Intrinsics.areEqual(this.content, o.content)) {
            return false;
        } else if (!Intrinsics.areEqual(this.format, o.format)) {
            return false;
        } else if (!Intrinsics.areEqual(this.type, o.type)) {
            return false;
        } else if (!Intrinsics.areEqual(this.dateCreated, o.dateCreated)) {
            return false;
        } else if (!Intrinsics.areEqual(this.dateLastModified, o.dateLastModified)) {
            return false;
        } else if (!Intrinsics.areEqual(this.foregroundColor, o.foregroundColor)) {
            return false;
        } else if (!Intrinsics.areEqual(this.backgroundColor, o.backgroundColor)) {
            return false;
        } else if (this.favorite != o.favorite) {
            return false;
        } else if (this.wasFastScanned != o.wasFastScanned) {
            return false;
        } else if (!Intrinsics.areEqual(this.contentPreview, o.contentPreview)) {
            return false;
        } else if (this.scanType != o.scanType) {
            return false;
        } else if (!Intrinsics.areEqual(this.extraText, o.extraText)) {
            return false;
        } else if (this.layoutIndex != o.layoutIndex) {
            return false;
        } else if (this.errorCorrection != o.errorCorrection) {
            return false;
        } else if (!Intrinsics.areEqual(this.styleName, o.styleName)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals. name, description, content, format, type, dateCreated, both
     * colors and contentPreview are hashed without null checks, so any of them being null throws
     * NullPointerException here.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.description.hashCode();
        result = result * 31 + this.content.hashCode();
        result = result * 31 + this.format.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.dateCreated.hashCode();
        result = result * 31 + (this.dateLastModified == null ? 0 : this.dateLastModified.hashCode());
        result = result * 31 + this.foregroundColor.hashCode();
        result = result * 31 + this.backgroundColor.hashCode();
        result = result * 31 + Integer.hashCode(this.favorite);
        result = result * 31 + Integer.hashCode(this.wasFastScanned);
        result = result * 31 + this.contentPreview.hashCode();
        result = result * 31 + Integer.hashCode(this.scanType);
        result = result * 31 + (this.extraText == null ? 0 : this.extraText.hashCode());
        result = result * 31 + Integer.hashCode(this.layoutIndex);
        result = result * 31 + Integer.hashCode(this.errorCorrection);
        return result * 31 + (this.styleName == null ? 0 : this.styleName.hashCode());
    }

    /**
     * Lists fields up to scanType only; extraText, layoutIndex, errorCorrection and styleName do
     * not appear.
     */
    @Override
    public String toString() {
        return "CodoraBarcode{id=" + this.id + ", name='" + this.name + "', description='" + this.description + "', content='" + this.content + "', format='" + this.format + "', type='" + this.type + "', dateCreated=" + this.dateCreated + ", dateLastModified=" + this.dateLastModified + ", foregroundColor='" + this.foregroundColor + "', backgroundColor='" + this.backgroundColor + "', isFavorite=" + this.favorite + ", wasFastScanned=" + this.wasFastScanned + ", contentPreview='" + this.contentPreview + "', scanType=" + this.scanType + '}';
    }
    public int getScanType() {
        return scanType;
    }

    public String getExtraText() {
        return extraText;
    }
    public int getLayoutIndex() {
        return layoutIndex;
    }
    public String getStyleName() {
        return  styleName;
    }
    public void setLayoutIndex(int index){
        this.layoutIndex = index;
    }
    public void setExtraText(String text){
        this.extraText = text;
    }
    public void setErrorCorrection(int value){
        this.errorCorrection = value;
    }
    public void setStyleName(String name){this.styleName = name;}
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getContentPreview() {
        return contentPreview;
    }
    /**
     * Integer.parseInt throws NumberFormatException if either color string is not a decimal int;
     * mask 1 sets the new config's id to 0.
     */
    public ColorConfig toColorConfig() {
        int foreground = Integer.parseInt(this.foregroundColor);
        return new ColorConfig(0, Integer.parseInt(this.backgroundColor), foreground, 1, null);
    }


    /**
     * Reverses the names produced by resolveFormat; a null, "qrcode" or unrecognised name all map
     * to QR_CODE.
     */
    public com.google.zxing.BarcodeFormat toZxingFormat() {
        if (this.format == null) {
            return com.google.zxing.BarcodeFormat.QR_CODE;
        }
        switch (this.format) {
            case "code39":
                return com.google.zxing.BarcodeFormat.CODE_39;
            case "code93":
                return com.google.zxing.BarcodeFormat.CODE_93;
            case "pdf417":
                return com.google.zxing.BarcodeFormat.PDF_417;
            case "itf":
                return com.google.zxing.BarcodeFormat.ITF;
            case "ean8":
                return com.google.zxing.BarcodeFormat.EAN_8;
            case "upca":
                return com.google.zxing.BarcodeFormat.UPC_A ;
            case "upce":
                return com.google.zxing.BarcodeFormat.UPC_E;
            case "aztec":
                return com.google.zxing.BarcodeFormat.AZTEC;
            case "code128":
                return com.google.zxing.BarcodeFormat.CODE_128;
            case "codabar":
                return com.google.zxing.BarcodeFormat.CODABAR;
            case "ean13":
                return com.google.zxing.BarcodeFormat.EAN_13;
            case "datamatrix":
                return com.google.zxing.BarcodeFormat.DATA_MATRIX;
            default:
                return com.google.zxing.BarcodeFormat.QR_CODE;
        }
    }

}
