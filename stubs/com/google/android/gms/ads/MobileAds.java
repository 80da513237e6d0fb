/* Stand-in for AdMob's MobileAds (see AdView): initialising the ad service does nothing here. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
