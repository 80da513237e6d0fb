package app.scan

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.util.Patterns
import android.webkit.URLUtil
import androidx.annotation.RequiresApi
import androidx.browser.customtabs.CustomTabsIntent
import drawing.BarcodeContent

/**
 * Hands scanned content to the apps that act on it: browser (or a custom tab), dialer, messages,
 * mail, maps, contacts, calendar and the Wi-Fi connection dialog.
 */
object BrowserHelper {

    private var wifiCallback: ConnectivityManager.NetworkCallback? = null

    fun openUrl(context: Context, url: String, useCustomTabs: Boolean) {
        val uri = Uri.parse(url)
        if (useCustomTabs) {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            if (context !is Activity) customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(context, uri)
        } else {
            start(context, Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /** Opens a web link as it is; any other text is searched for on the web. */
    fun openLink(context: Context, text: String) {
        if (isValidUrl(text)) {
            openUrl(context, text, false)
        } else {
            start(context, Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", text))
        }
    }

    fun isValidUrl(url: String): Boolean = URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()

    fun isValidPhoneNumber(number: String): Boolean = Patterns.PHONE.matcher(number).matches()

    fun dialPhone(context: Context, number: String) {
        start(context, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
    }

    fun sendSms(context: Context, number: String, message: String = "") {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null))
        if (message.isNotEmpty()) intent.putExtra("sms_body", message)
        start(context, intent)
    }

    fun sendEmail(context: Context, address: String) {
        start(context, Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null)))
    }

    fun openMap(context: Context, uri: Uri) {
        start(context, Intent(Intent.ACTION_VIEW, uri))
    }

    fun openMap(context: Context, latitude: String, longitude: String) {
        openMap(context, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
    }

    /** Opens the contacts app's new-contact form filled with the contact's fields. */
    fun exportContact(context: Context, contact: BarcodeContent.Contact) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
            .putExtra(ContactsContract.Intents.Insert.COMPANY, contact.company)
        val phoneKeys = listOf(
            ContactsContract.Intents.Insert.PHONE,
            ContactsContract.Intents.Insert.SECONDARY_PHONE,
            ContactsContract.Intents.Insert.TERTIARY_PHONE
        )
        contact.phones.zip(phoneKeys).forEach { (phone, key) -> intent.putExtra(key, phone) }
        val emailKeys = listOf(
            ContactsContract.Intents.Insert.EMAIL,
            ContactsContract.Intents.Insert.SECONDARY_EMAIL,
            ContactsContract.Intents.Insert.TERTIARY_EMAIL
        )
        contact.emails.zip(emailKeys).forEach { (email, key) -> intent.putExtra(key, email) }
        contact.addresses.firstOrNull()?.let { intent.putExtra(ContactsContract.Intents.Insert.POSTAL, it) }
        if (contact.website.isNotEmpty()) {
            val website = ContentValues()
            website.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
            website.put(ContactsContract.CommonDataKinds.Website.URL, contact.website)
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(website))
        }
        start(context, intent)
    }

    /** Opens the calendar app's new-event form filled with the event. */
    fun insertCalendarEvent(context: Context, event: BarcodeContent.CalendarEvent) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, BarcodeContent.CalendarEvent.parseCalendar(event.start).timeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, BarcodeContent.CalendarEvent.parseCalendar(event.end).timeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay)
        start(context, intent)
    }

    /** Asks the system to connect to the network; it shows its own Wi-Fi dialog. */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun openWifiNetworkSettings(context: Context, wifi: BarcodeContent.WifiConfig) {
        var builder = SsidBuilderHelper.withSsid(NetworkSpecifierBuilderFactory.newBuilder(), wifi.ssid)
        if (wifi.hasPassword) builder = Wpa2PassphraseBuilderHelper.withWpa2Passphrase(builder, wifi.password)
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(NetworkSpecifierBuilder.build(builder))
            .build()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        wifiCallback?.let { runCatching { connectivityManager.unregisterNetworkCallback(it) } }
        val callback = ConnectivityManager.NetworkCallback()
        wifiCallback = callback
        connectivityManager.requestNetwork(request, callback)
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
