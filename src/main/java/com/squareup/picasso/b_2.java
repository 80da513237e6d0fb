package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import xe.z_2;

/**
 * Serves requests for app local assets.
 */
class b_2 extends v_2 {
    private static final int d =
            ("file:///android_asset/").length();

    private final Context a;

    private AssetManager c;
    private final Object b = new Object();

    b_2(Context context) {
        this.a = context;
    }

    @Override
    public boolean c(t_2 data) {
        Uri uri = data.d;
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    static String j(t_2 data) {
        String result = data.d.toString();
        result = result.substring(d);
        return result;
    }

    @Override
    public v_2.a_2 f(t_2 data, int i) throws IOException {
        if (c == null) {
            // Fetched on the first load only, then rechecked under the lock in case another thread
            // set it first.
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        z_2 source = xe.o_2.l(c.open(j(data)));
        return new v_2.a_2(source, q_2.e_2.DISK);
    }
}
