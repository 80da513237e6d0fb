/*
 * Maps each content type name to its colour, container colour, label and icon, routing lookups
 * through known so null or unrecognised names fall back to the text resources. detectType picks a
 * type from a scheme prefix and calls getLinkType for web addresses.
 */
package app.export

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.beltalia.michael.qrtools.R

/**
 * Colours, icons and labels of the barcode content types ("text", "link", "vcard", ...), and the
 * type a plain text content reads as. An unknown type is shown as "text".
 */
class ChipStyleHelper {
    companion object {
        /**
         * Exposes the companion as a static field, so Java code calls
         * ChipStyleHelper.instance.getTypeColor(...) on it.
         */
        @JvmField
        val instance: Companion = this

        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

        /**
         * Passes the fourteen listed names through and turns anything else, null included, into
         * "text"; matching is case-sensitive, so "TEXT" or "barcode" both become "text".
         */
        private fun known(type: String?): String = when (type) {
            "product", "text", "link", "app", "calendar", "wifi", "vcard", "phone", "sms", "email",
            "location", "voucher", "package", "device" -> type
            else -> "text"
        }

        /**
         * Resolves a resource by name at run time in the app's package, so colors type_<name> and
         * type_<name>_container and string type_<name> must exist for each listed name;
         * Resources.getIdentifier returns 0 when none matches.
         */
        private fun resource(context: Context, kind: String, name: String): Int =
            context.resources.getIdentifier(name, kind, context.packageName)

        /**
         * For example, getTypeColor("wifi") reads color type_wifi and getTypeColor(null) reads
         * type_text.
         */
        fun getTypeColor(type: String?, context: Context): Int =
            ContextCompat.getColor(context, resource(context, "color", "type_" + known(type)))

        fun getTypeBackgroundColor(type: String?, context: Context): Int =
            ContextCompat.getColor(context, resource(context, "color", "type_" + known(type) + "_container"))

        fun getTypeLabel(type: String?, context: Context): String =
            context.getString(resource(context, "string", "type_" + known(type)))

        fun getTypeIconRes(type: String?): Int = when (known(type)) {
            "product" -> R.drawable.ic_type_product
            "link" -> R.drawable.ic_type_link
            "app" -> R.drawable.ic_type_app
            "calendar" -> R.drawable.ic_type_calendar
            "wifi" -> R.drawable.ic_type_wifi
            "vcard" -> R.drawable.ic_type_vcard
            "phone" -> R.drawable.ic_type_phone
            "sms" -> R.drawable.ic_type_sms
            "email" -> R.drawable.ic_type_email
            "location" -> R.drawable.ic_type_location
            "voucher" -> R.drawable.ic_type_voucher
            "package" -> R.drawable.ic_type_package
            "device" -> R.drawable.ic_type_device
            else -> R.drawable.ic_type_text
        }

        fun getTypeDrawable(type: String?, context: Context): Drawable? =
            ContextCompat.getDrawable(context, getTypeIconRes(type))

        /** "app" for a Play store listing, else "link". */
        fun getLinkType(url: String): String = if (url.startsWith(PLAY_STORE_URL)) "app" else "link"

        /** The type that a text typed into the generator reads as, by its scheme or format. */
        fun detectType(content: String): String {
            // Trimming and upper-casing let " mailto:x" or "Tel:1" match their prefixes; Kotlin's
            // uppercase() does not depend on the device locale.
            val upper = content.trim().uppercase()
            return when {
                // getLinkType gets the trimmed but not upper-cased text, and its prefix check is
                // case-sensitive and https-only, so an http Play listing reads as "link".
                upper.startsWith("HTTP://") || upper.startsWith("HTTPS://") -> getLinkType(content.trim())
                upper.startsWith("MAILTO:") || upper.startsWith("MATMSG:") -> "email"
                upper.startsWith("TEL:") -> "phone"
                upper.startsWith("SMSTO:") || upper.startsWith("SMS:") -> "sms"
                upper.startsWith("WIFI:") -> "wifi"
                upper.startsWith("GEO:") -> "location"
                upper.startsWith("BEGIN:VCARD") || upper.startsWith("MECARD:") -> "vcard"
                upper.startsWith("BEGIN:VEVENT") || upper.startsWith("BEGIN:VCALENDAR") -> "calendar"
                else -> "text"
            }
        }
    }
}
