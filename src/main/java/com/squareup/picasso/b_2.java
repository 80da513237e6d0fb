/*
 * Picasso request handler for app asset URIs. canHandleRequest accepts file URIs whose first path
 * segment is android_asset, j strips the URI down to an asset path, and load opens that path
 * through an AssetManager fetched on first use.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/**
 * Serves requests for app local assets.
 */
class b_2 extends RequestHandler {
    /**
     * Length of the asset URI prefix, 22 characters.
     */
    private static final int d =
            ("file:///android_asset/").length();

    private final Context a;

    private AssetManager c;
    private final Object b = new Object();

    b_2(Context context) {
        this.a = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    static String j(Request data) {
        String result = data.uri.toString();
        result = result.substring(d);
        return result;
    }

    @Override
    public RequestHandler.Result load(Request data, int i) throws IOException {
        if (c == null) {
            // The second null check inside the lock on b stops threads that raced past the first
            // check from each calling getAssets.
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        Source source = Okio.source(c.open(j(data)));
        // If the asset is missing, open throws IOException and no result is built.
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
