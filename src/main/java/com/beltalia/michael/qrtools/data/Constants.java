/*
 * Holds app-wide constants: a product SKU, a key string and the type tags for stored QR codes,
 * plus two mutable static flags shared across the process.
 */
package com.beltalia.michael.qrtools.data;

import androidx.annotation.Keep;

@Keep
public class Constants {
    public static final String SKU_PRO = "com.qrtools.pro";
    public static final String BASE64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_VCARD = "vcard";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_APP = "app";
    public static final String TYPE_LINK = "link";

    /**
     * Static fields, so both flags are process-wide, start false on each process start and are not
     * persisted here.
     */
    public static boolean isProVersion;
    public static boolean proWasChecked = false;

}
