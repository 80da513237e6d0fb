/*
 * Sets the SSID on a WifiNetworkSpecifier.Builder and returns that same builder, so calls can
 * chain.
 */
package app.scan;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class SsidBuilderHelper {
    public static WifiNetworkSpecifier.Builder withSsid(WifiNetworkSpecifier.Builder builder, String ssid) {
        return builder.setSsid(ssid);
    }
}
