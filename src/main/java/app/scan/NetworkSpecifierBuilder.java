/*
 * Finishes a WifiNetworkSpecifier.Builder by calling build() and returning the specifier it
 * produces.
 */
package app.scan;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class NetworkSpecifierBuilder {
    public static WifiNetworkSpecifier build(WifiNetworkSpecifier.Builder builder) {
        return builder.build();
    }
}
