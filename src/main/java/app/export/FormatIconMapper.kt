/*
 * Maps format names to drawables and display strings by exact, case-sensitive match. Each of the
 * twelve non-QR names has its own branch, and everything else, null included, lands on the QR code
 * resources.
 */
package app.export

import android.content.Context
import com.beltalia.michael.qrtools.R

/**
 * Icons and display names of the barcode formats ("qrcode", "ean13", ...); an unknown format is
 * shown as a QR code.
 */
class FormatIconMapper {
    companion object {
        /**
         * Lets Java code reach the methods as FormatIconMapper.instance.getIconRes(...).
         */
        @JvmField
        val instance: Companion = this

        /**
         * For example, "EAN13" and null both give ic_format_qrcode, because only the lower-case
         * names listed here match.
         */
        fun getIconRes(format: String?): Int = when (format) {
            "datamatrix" -> R.drawable.ic_format_datamatrix
            "aztec" -> R.drawable.ic_format_aztec
            "pdf417" -> R.drawable.ic_format_pdf417
            "ean8" -> R.drawable.ic_format_ean8
            "ean13" -> R.drawable.ic_format_ean13
            "upca" -> R.drawable.ic_format_upca
            "upce" -> R.drawable.ic_format_upce
            "code39" -> R.drawable.ic_format_code39
            "code93" -> R.drawable.ic_format_code93
            "code128" -> R.drawable.ic_format_code128
            "itf" -> R.drawable.ic_format_itf
            "codabar" -> R.drawable.ic_format_codabar
            else -> R.drawable.ic_format_qrcode
        }

        /**
         * Lists the same twelve names as getIconRes and BarcodeFilter's format array; a name added
         * to one list but not the others shows as a QR code here.
         */
        fun getFormatName(format: String?, context: Context): String = context.getString(
            when (format) {
                "datamatrix" -> R.string.format_datamatrix
                "aztec" -> R.string.format_aztec
                "pdf417" -> R.string.format_pdf417
                "ean8" -> R.string.format_ean8
                "ean13" -> R.string.format_ean13
                "upca" -> R.string.format_upca
                "upce" -> R.string.format_upce
                "code39" -> R.string.format_code39
                "code93" -> R.string.format_code93
                "code128" -> R.string.format_code128
                "itf" -> R.string.format_itf
                "codabar" -> R.string.format_codabar
                else -> R.string.format_qrcode
            }
        )
    }
}
