/*
 * Round-trips the content kinds the generator can write. Each typed value builds its text, which
 * is then read back with fromText and, for most kinds, through scan(). scan() wraps the text in a
 * ZXing QR result and passes it to BarcodeResult.fromZxing. Contacts cover vCard and MECARD,
 * events cover timed and all-day forms, and the Wi-Fi, SMS, geo and phone cases cover escaping and
 * plain numbers.
 */
package drawing

import barcode.BarcodeResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import drawing.BarcodeContent.CalendarEvent
import drawing.BarcodeContent.Contact
import drawing.BarcodeContent.GeoContent
import drawing.BarcodeContent.PhoneNumber
import drawing.BarcodeContent.SmsMessage
import drawing.BarcodeContent.WifiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

/** What the generator writes, the scanner's content sheets read back, from text and from a scan. */
class BarcodeContentTest {

    /**
     * Only the text and the format are set on the ZXing result; raw bytes and result points are
     * null.
     */
    private fun scan(text: String) = BarcodeResult.fromZxing(Result(text, null, null, BarcodeFormat.QR_CODE))

    @Test
    fun contactsRoundTripThroughVCardAndMecard() {
        val vcard = Contact("Jane Roe", "ACME", listOf("+49 170 1234567", "0301234"), listOf("cell", "work"),
            listOf("jane@example.com"), listOf("work"), listOf("Main Street 1"), "https://example.com").toVCard()
        // The phone types must come back in the same order as their numbers.
        val read = Contact().fromText(vcard)!!
        assertEquals("Jane Roe", read.name)
        assertEquals("ACME", read.company)
        assertEquals(listOf("+49 170 1234567", "0301234"), read.phones)
        assertEquals(listOf("cell", "work"), read.phoneTypes)
        assertEquals(listOf("jane@example.com"), read.emails)
        assertEquals(listOf("Main Street 1"), read.addresses)
        assertEquals("https://example.com", read.website)
        assertEquals(BarcodeResult.TYPE_CONTACT_INFO, scan(vcard).valueType)

        // The MECARD name is written surname, comma, given name and is expected back as given name
        // then surname. details joins the phone and the email with a comma and a space.
        val mecard = Contact().fromText("MECARD:N:Roe,Jane;TEL:0301234;EMAIL:jane@example.com;;")!!
        assertEquals("Jane Roe", mecard.name)
        assertEquals("0301234, jane@example.com", mecard.details)
        // Text that is not a contact gives null rather than an empty contact.
        assertNull(Contact().fromText("just text"))
    }

    @Test
    fun eventsRoundTripForTimedAndAllDayEvents() {
        // Seconds are set to 0, but the milliseconds of the current time remain; formatting to
        // whole seconds drops them, so the text stays fixed.
        val start = Calendar.getInstance().apply { set(2024, Calendar.JULY, 1, 14, 30, 0) }
        val end = Calendar.getInstance().apply { set(2024, Calendar.JULY, 1, 16, 0, 0) }
        val text = CalendarEvent("Meeting", "Plans", "Office",
            CalendarEvent.formatDateTime(start, false), CalendarEvent.formatDateTime(end, false), false).build()
        for (event in listOf(CalendarEvent().fromText(text)!!, CalendarEvent().fromResult(scan(text))!!)) {
            assertEquals(listOf("Meeting", "Plans", "Office"), listOf(event.title, event.description, event.location))
            // A timed start is written as the date, a T and six time digits, with no zone suffix.
            assertEquals("20240701T143000", event.start)
            assertEquals("20240701T160000", event.end)
            assertFalse(event.allDay)
        }
        // Parsing that text back gives 14 and 30 in the hour and minute fields.
        val parsed = CalendarEvent.parseCalendar("20240701T143000")
        assertEquals(listOf(14, 30), listOf(parsed.get(Calendar.HOUR_OF_DAY), parsed.get(Calendar.MINUTE)))

        // All-day events carry eight-digit dates only and must come back with allDay true.
        val allDay = CalendarEvent("Holiday", start = "20241224", end = "20241225", isAllDay = true).build()
        val read = CalendarEvent().fromResult(scan(allDay))!!
        assertEquals(listOf("20241224", "20241225", "true"), listOf(read.start, read.end, read.allDay.toString()))
    }

    @Test
    fun wifiSmsGeoAndPhoneRoundTrip() {
        // The SSID holds a semicolon and the password holds a colon, a comma and a trailing
        // backslash. The WIFI text syntax uses these characters as separators or escapes, so this
        // checks the escaping round trip.
        val wifi = WifiConfig("My;Net", "p:a,ss\\", "WPA", null).build()
        for (read in listOf(WifiConfig().fromText(wifi)!!, WifiConfig().fromResult(scan(wifi))!!)) {
            assertEquals(listOf("My;Net", "p:a,ss\\", "WPA"), listOf(read.ssid, read.password, read.authType))
        }
        // An open network built with an empty password and NOPASS must report no password.
        val open = WifiConfig().fromResult(scan(WifiConfig("Cafe", "", "NOPASS").build()))!!
        assertEquals("NOPASS", open.authType)
        assertFalse(open.hasPassword)

        val sms = SmsMessage(listOf("+491701234567"), "See you at 5").content
        for (read in listOf(SmsMessage().fromText(sms)!!, SmsMessage().fromResult(scan(sms))!!)) {
            assertEquals(listOf("+491701234567"), read.phoneNumbers)
            assertEquals("See you at 5", read.message)
        }

        // The coordinates must come back as exactly equal doubles, so formatting may not round
        // away any of their digits.
        val geo = GeoContent(52.52, 13.405).format()
        for (read in listOf(GeoContent().fromText(geo)!!, GeoContent().fromResult(scan(geo))!!)) {
            assertEquals(listOf(52.52, 13.405), listOf(read.latitude, read.longitude))
        }

        val tel = PhoneNumber("+49 30 1234").build()
        assertEquals("+49 30 1234", PhoneNumber().parse(tel)!!.number)
        assertEquals("+49 30 1234", scan(tel).phone.number)
        // A bare number with no prefix is also accepted as it stands.
        assertEquals("030 1234", PhoneNumber().parse("030 1234")!!.number)
    }
}
