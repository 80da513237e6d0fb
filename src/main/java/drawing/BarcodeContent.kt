/*
 * Converts between barcode text and editable value objects for contacts, events, map points, text
 * messages, Wi-Fi networks and phone numbers. Most readers go through parsed, which trims the text
 * and hands it to ZXing's ResultParser, then keep the result only if it has the expected class.
 * vCards skip ZXing and are read by ez-vcard. Readers such as fromText and parse are members of
 * the value classes, so they are called on an instance but build a new object from their argument
 * alone; fromResult readers copy from a BarcodeResult instead. Writers (build, toVCard, format,
 * content) turn the fields back into text.
 */
package drawing

import barcode.BarcodeResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.WifiParsedResult
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Address
import ezvcard.property.Email
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The structured contents a barcode can carry, each read from and written to its standard text
 * form: vCard or MECARD contacts, BEGIN:VEVENT events, geo: points, SMSTO: messages, WIFI:
 * networks and tel: numbers. The text forms are read by ZXing's ResultParser, vCards by ez-vcard.
 * A reader returns null when the text is not of its kind.
 */
object BarcodeContent {

    /**
     * Null, empty or whitespace-only text gives null before ZXing is called. ResultParser takes a
     * ZXing Result rather than a string, so the trimmed text is wrapped in one tagged QR_CODE.
     */
    private fun parsed(text: String?): ParsedResult? =
        if (text.isNullOrBlank()) null
        else ResultParser.parseResult(Result(text.trim(), null, null, BarcodeFormat.QR_CODE))

    /**
     * Phone and e-mail types are kept in their own lists at the same index as the entry they
     * describe.
     */
    class Contact(
        var name: String = "",
        var organization: String = "",
        var phoneNumbers: List<String> = emptyList(),
        var phoneTypes: List<String> = emptyList(),
        var emails: List<String> = emptyList(),
        var emailTypes: List<String> = emptyList(),
        var addresses: List<String> = emptyList(),
        var website: String = ""
    ) : Serializable {

        val company: String get() = organization

        val phones: List<String> get() = phoneNumbers

        /** The first phone number, the first e-mail address and the organization, for a preview. */
        val details: String
            get() = listOfNotNull(phoneNumbers.firstOrNull(), emails.firstOrNull(), organization)
                .filter { it.isNotEmpty() }.joinToString(", ")

        /** Reads a vCard, a MECARD or a BIZCARD. */
        fun fromText(text: String?): Contact? {
            // vCard text is detected after skipping leading whitespace, in any letter case, and
            // sent to fromVCard. Only other text reaches ZXing.
            if (text != null && text.trimStart().startsWith("BEGIN:VCARD", ignoreCase = true)) return fromVCard(text)
            // Text that ZXing does not read as an address-book entry gives null.
            val result = parsed(text) as? AddressBookParsedResult ?: return null
            // Only the first name and the first URL are kept. Null arrays from ZXing become empty
            // lists, and null type entries become "" so each type keeps its position.
            return Contact(
                name = result.names?.firstOrNull().orEmpty(),
                organization = result.org.orEmpty(),
                phoneNumbers = result.phoneNumbers.orEmpty().toList(),
                phoneTypes = result.phoneTypes.orEmpty().map { it.orEmpty() },
                emails = result.emails.orEmpty().toList(),
                emailTypes = result.emailTypes.orEmpty().map { it.orEmpty() },
                addresses = result.addresses.orEmpty().toList(),
                website = result.urLs?.firstOrNull().orEmpty()
            )
        }

        fun parse(text: String?): Contact? = fromText(text)

        fun fromVCard(text: String?): Contact? {
            // Only the first card in the text is read; when ez-vcard finds no card, this returns
            // null.
            val card = text?.let { Ezvcard.parse(it).first() } ?: return null
            // FN wins; otherwise given and family names are joined by a space, so "Ada" and
            // "Lovelace" give "Ada Lovelace", and a card with neither gives "".
            val name = card.formattedName?.value
                ?: listOfNotNull(card.structuredName?.given, card.structuredName?.family).joinToString(" ")
            // Organization units are joined by a space. A telephone given only as a tel: URI
            // contributes that URI's number. Only the first type of each number and e-mail is
            // kept. Each address is flattened to its non-empty parts in the order street, postal
            // code, locality, region, country, joined by ", ".
            return Contact(
                name = name,
                organization = card.organization?.values?.joinToString(" ").orEmpty(),
                phoneNumbers = card.telephoneNumbers.map { it.text ?: it.uri?.number.orEmpty() },
                phoneTypes = card.telephoneNumbers.map { it.types.firstOrNull()?.value.orEmpty() },
                emails = card.emails.map { it.value.orEmpty() },
                emailTypes = card.emails.map { it.types.firstOrNull()?.value.orEmpty() },
                addresses = card.addresses.map { address ->
                    listOf(address.streetAddress, address.postalCode, address.locality, address.region, address.country)
                        .filter { !it.isNullOrEmpty() }.joinToString(", ")
                },
                website = card.urls.firstOrNull()?.value.orEmpty()
            )
        }

        // The single empty type keeps phoneTypes as long as phoneNumbers.
        fun withPhone(number: String): Contact = Contact(phoneNumbers = listOf(number), phoneTypes = listOf(""))

        /** Writes the contact as a vCard 3.0. */
        fun toVCard(): String {
            val card = VCard()
            card.setFormattedName(name)
            // The whole name also goes in as the given name, so readers that ignore FN still see
            // it.
            card.structuredName = StructuredName().apply { given = name }
            if (organization.isNotEmpty()) card.setOrganization(organization)
            phoneNumbers.forEachIndexed { i, number ->
                val telephone = Telephone(number)
                // A type is added only when one exists at the same index and is non-empty.
                phoneTypes.getOrNull(i)?.takeIf { it.isNotEmpty() }?.let { telephone.types.add(TelephoneType.get(it)) }
                card.addTelephoneNumber(telephone)
            }
            emails.forEachIndexed { i, address ->
                val email = Email(address)
                emailTypes.getOrNull(i)?.takeIf { it.isNotEmpty() }?.let { email.types.add(EmailType.get(it)) }
                card.addEmail(email)
            }
            // Each address string goes whole into the street field. fromVCard then reads it back
            // unchanged, because the other parts are empty.
            addresses.forEach { card.addAddress(Address().apply { streetAddress = it }) }
            if (website.isNotEmpty()) card.addUrl(website)
            // prodId(false) leaves out the PRODID line that ez-vcard would otherwise write.
            return Ezvcard.write(card).version(VCardVersion.V3_0).prodId(false).go()
        }
    }

    /**
     * An event; start and end are a date ("yyyyMMdd") for all-day events, else a local date and
     * time ("yyyyMMdd'T'HHmmss"), as in the DTSTART and DTEND lines.
     */
    class CalendarEvent(
        var summary: String = "",
        var description: String = "",
        var location: String = "",
        var start: String = "",
        var end: String = "",
        var isAllDay: Boolean = false
    ) : Serializable {

        val title: String get() = summary

        val allDay: Boolean get() = isAllDay

        /**
         * SUMMARY and DTSTART are always written, even when empty; DESCRIPTION, LOCATION and DTEND
         * only when set. Lines are joined by "\n", with no VCALENDAR wrapper.
         */
        fun build(): String {
            val lines = mutableListOf("BEGIN:VEVENT", "SUMMARY:$summary")
            if (description.isNotEmpty()) lines.add("DESCRIPTION:$description")
            if (location.isNotEmpty()) lines.add("LOCATION:$location")
            lines.add("DTSTART:$start")
            if (end.isNotEmpty()) lines.add("DTEND:$end")
            lines.add("END:VEVENT")
            return lines.joinToString("\n")
        }

        fun fromText(text: String?): CalendarEvent? {
            val result = parsed(text) as? CalendarParsedResult ?: return null
            // The start is formatted as a date or a date-time depending on whether ZXing marked it
            // all-day.
            val start = format(result.startTimestamp, result.isStartAllDay)
            // A negative end timestamp means ZXing found no end, so the end copies the start.
            // isAllDay follows the start only.
            return CalendarEvent(
                summary = result.summary.orEmpty(),
                description = result.description.orEmpty(),
                location = result.location.orEmpty(),
                start = start,
                end = if (result.endTimestamp < 0) start else format(result.endTimestamp, result.isEndAllDay),
                isAllDay = result.isStartAllDay
            )
        }

        fun parse(text: String?): CalendarEvent? = fromText(text)

        fun fromResult(result: BarcodeResult?): CalendarEvent? {
            val event = result?.calendarEvent ?: return null
            // The raw DTSTART and DTEND texts are used as they are.
            val start = event.start?.rawValue.orEmpty()
            // A start of exactly eight characters has no time part, so it marks an all-day event.
            // A missing end copies the start.
            return CalendarEvent(
                event.summary.orEmpty(), event.description.orEmpty(), event.location.orEmpty(),
                start, event.end?.rawValue ?: start, start.length == 8
            )
        }

        // ZXing gives all-day dates as midnight GMT and timed ones as instants.
        private fun format(timestamp: Long, allDay: Boolean): String {
            // With GMT, an all-day midnight formats as the same day whatever the device's zone.
            // Timed instants show in the device's local time.
            val calendar = Calendar.getInstance(if (allDay) TimeZone.getTimeZone("GMT") else TimeZone.getDefault())
            calendar.timeInMillis = timestamp
            return formatDateTime(calendar, allDay)
        }

        companion object {
            @JvmStatic
            fun formatDateTime(calendar: Calendar, allDay: Boolean): String {
                // Locale.US keeps the digits ASCII.
                val format = SimpleDateFormat(if (allDay) "yyyyMMdd" else "yyyyMMdd'T'HHmmss", Locale.US)
                // The formatter takes the calendar's zone, so the text shows that calendar's
                // fields rather than the device's.
                format.timeZone = calendar.timeZone
                return format.format(calendar.time)
            }

            /**
             * Reads a date or a date and time, with or without separators; a trailing Z means UTC.
             * Text that is no date gives the current time.
             */
            @JvmStatic
            fun parseCalendar(value: String?): Calendar {
                val calendar = Calendar.getInstance()
                // Dashes and colons are removed first. A value written as yyyy-MM-ddTHH:mm thus
                // becomes 13 characters and picks the minutes pattern; 15 or more pick seconds;
                // anything shorter is read as a date.
                val text = value.orEmpty().trim().replace("-", "").replace(":", "")
                val utc = text.endsWith("Z")
                val digits = text.removeSuffix("Z")
                val pattern = when {
                    digits.length >= 15 -> "yyyyMMdd'T'HHmmss"
                    digits.length >= 13 -> "yyyyMMdd'T'HHmm"
                    else -> "yyyyMMdd"
                }
                val format = SimpleDateFormat(pattern, Locale.US)
                // Without the Z, the device's default zone applies.
                if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    // A failed or null parse leaves the calendar at the current time from
                    // Calendar.getInstance.
                    calendar.time = format.parse(digits) ?: return calendar
                } catch (e: ParseException) {
                    return calendar
                }
                return calendar
            }
        }
    }

    class GeoContent(
        var latitude: Double = 0.0,
        var longitude: Double = 0.0
    ) : Serializable {

        /**
         * Uses Kotlin's Double text, so 48.5 and 2.25 give "geo:48.5,2.25". No altitude or query
         * is written.
         */
        fun format(): String = "geo:$latitude,$longitude"

        fun fromText(text: String?): GeoContent? {
            val result = parsed(text) as? GeoParsedResult ?: return null
            return GeoContent(result.latitude, result.longitude)
        }

        fun parse(text: String?): GeoContent? = fromText(text)

        fun fromResult(result: BarcodeResult?): GeoContent? {
            val point = result?.geoPoint ?: return null
            return GeoContent(point.lat, point.lng)
        }
    }

    /**
     * content joins the numbers with commas before the message: numbers "123" and "456" with "Hi"
     * give "SMSTO:123,456:Hi".
     */
    class SmsMessage(
        var phoneNumbers: List<String> = emptyList(),
        var message: String = ""
    ) : Serializable {

        /** The SMSTO: text of the message. */
        val content: String get() = "SMSTO:${phoneNumbers.joinToString(",")}:$message"

        fun fromText(text: String?): SmsMessage? {
            val result = parsed(text) as? SMSParsedResult ?: return null
            // Missing numbers or body become an empty list or "".
            return SmsMessage(result.numbers.orEmpty().toList(), result.body.orEmpty())
        }

        fun parse(text: String?): SmsMessage? = fromText(text)

        fun fromResult(result: BarcodeResult?): SmsMessage? {
            val sms = result?.sms ?: return null
            // A BarcodeResult message carries one number, "" when absent.
            return SmsMessage(listOf(sms.phoneNumber.orEmpty()), sms.message.orEmpty())
        }
    }

    /** A network; authType is "WPA", "WEP" or "NOPASS". */
    class WifiConfig(
        var ssid: String = "",
        var password: String = "",
        var authType: String = "",
        var hidden: Boolean? = null
    ) : Serializable {

        val hasPassword: Boolean get() = password.isNotEmpty()

        fun build(): String {
            // An empty type or NOPASS in any case is written as "nopass"; any other type is
            // written as stored.
            val type = if (authType.isEmpty() || authType.equals("NOPASS", ignoreCase = true)) "nopass" else authType
            val builder = StringBuilder("WIFI:T:").append(type).append(";S:").append(escape(ssid)).append(';')
            // The password is left out for open networks even when one is set.
            if (type != "nopass") builder.append("P:").append(escape(password)).append(';')
            // H:true is written only when hidden is true; false and null both omit it.
            if (hidden == true) builder.append("H:true;")
            // The extra ';' ends the text with ";;". With ssid "Cafe", type WPA and password
            // "a;b", this gives "WIFI:T:WPA;S:Cafe;P:a\;b;;".
            return builder.append(';').toString()
        }

        fun fromText(text: String?): WifiConfig? {
            val result = parsed(text) as? WifiParsedResult ?: return null
            // The encryption is upper-cased, and an empty one becomes "NOPASS", the form build
            // expects.
            return WifiConfig(
                result.ssid.orEmpty(), result.password.orEmpty(),
                result.networkEncryption.orEmpty().uppercase(Locale.ROOT).ifEmpty { "NOPASS" }, result.isHidden
            )
        }

        fun parse(text: String?): WifiConfig? = fromText(text)

        fun fromResult(result: BarcodeResult?): WifiConfig? {
            val wifi = result?.wifi ?: return null
            // Any other encryption type, open networks included, maps to "NOPASS". hidden stays
            // null here.
            val type = when (wifi.encryptionType) {
                BarcodeResult.WiFi.TYPE_WEP -> "WEP"
                BarcodeResult.WiFi.TYPE_WPA -> "WPA"
                else -> "NOPASS"
            }
            return WifiConfig(wifi.ssid.orEmpty(), wifi.password.orEmpty(), type)
        }

        // Backslash, semicolon, comma, colon and double quote are escaped in WIFI: fields.
        private fun escape(value: String): String = value.replace(Regex("""([\\;,:"])"""), """\\$1""")
    }

    class PhoneNumber(var number: String = "") : Serializable {

        fun build(): String = "tel:$number"

        /** Reads a tel: URI or a bare number. */
        fun parse(text: String?): PhoneNumber? {
            val result = parsed(text)
            // A tel: URI is recognised by ZXing.
            if (result is TelParsedResult) return PhoneNumber(result.number)
            val bare = text.orEmpty().trim()
            // Otherwise the whole trimmed text must be an optional '+', a digit, then digits,
            // spaces, parentheses, slashes, dots or hyphens. "+1 (555) 0100" is accepted;
            // "555-CALL" gives null.
            return if (bare.matches(Regex("""\+?[0-9][0-9 ()/.-]*"""))) PhoneNumber(bare) else null
        }
    }
}
