/*
 * Creates an empty WifiNetworkSpecifier.Builder that the SSID and passphrase helpers here can
 * fill.
 */
package app.scan;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class NetworkSpecifierBuilderFactory {
    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
