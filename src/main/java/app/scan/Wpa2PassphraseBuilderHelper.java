/*
 * Sets a WPA2 passphrase on a WifiNetworkSpecifier.Builder and returns that builder, so the SSID
 * and build helpers can chain on it.
 */
package app.scan;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class Wpa2PassphraseBuilderHelper {
    public static WifiNetworkSpecifier.Builder withWpa2Passphrase(WifiNetworkSpecifier.Builder builder, String wpa2Passphrase) {
        return builder.setWpa2Passphrase(wpa2Passphrase);
    }
}
