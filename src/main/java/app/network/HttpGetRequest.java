/*
 * Sends one HTTPS GET and returns its status code and UTF-8 body as an HttpResponse. The
 * constructor fixes the base URL and query parameters, and addHeader collects request headers
 * before the call. execute builds the final URL with appendQuery and encodeQuery, opens the
 * connection and reads the body with readStream. It closes the stream and disconnects in its
 * finally block.
 */
package app.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

import guard.NetworkGuard;

/**
 * Builds and executes simple HTTPS GET requests with query parameters and request headers.
 */
public class HttpGetRequest {

    private final String url;

    /**
     * Keys and values must be Strings, since encodeQuery casts both; a null map makes execute fail
     * with NullPointerException.
     */
    private final Map params;

    private final Map headers;

    public HttpGetRequest(final String url, final Map params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Keys are written as given and only values are URL-encoded as UTF-8, in the map's iteration
     * order; a null value leaves the value empty. Example: {q="a b", x=null} yields "q=a+b&x=".
     */
    private String encodeQuery(final Map params) throws UnsupportedEncodingException {
        final StringBuilder sb = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        if (!it.hasNext()) {
            return "";
        }

        Object theEntry = it.next();
        final Map.Entry entry = (Map.Entry) theEntry;

        sb.append((String) entry.getKey());
        sb.append("=");
        sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");

        while (it.hasNext()) {
            theEntry = it.next();
            final Map.Entry entryC = (Map.Entry) theEntry;

            sb.append("&");
            sb.append((String) entryC.getKey());
            sb.append("=");
            sb.append(entryC.getValue() != null ? URLEncoder.encode((String) entryC.getValue(), "UTF-8") : "");
        }

        return sb.toString();
    }

    /**
     * Examples with query "a=1": "/p" gives "/p?a=1", "/p?b=2" gives "/p?b=2&a=1", and "/p?b=2&"
     * also gives "/p?b=2&a=1"; an empty query returns url unchanged.
     */
    private String appendQuery(final String url, final Map params) throws UnsupportedEncodingException {
        final String query = encodeQuery(params);
        if (query.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (url.endsWith("&")) {
                return url + query;
            }
            return url + "&" + query;
        }

        return url + "?" + query;
    }

    private String readStream(final InputStream is) throws IOException {
        final Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        final char[] buf = new char[0x2000];
        final StringBuilder sb = new StringBuilder();
        for (int c = reader.read(buf); c != -1; c = reader.read(buf)) {
            sb.append(buf, 0, c);
        }

        return sb.toString();
    }

    public HttpResponse execute() throws IOException {
        NetworkGuard.check();
        InputStream is = null;
        HttpsURLConnection conn = null;

        try {
            final String urlString = appendQuery(this.url, this.params);

            Logger.getLogger().info("GET Request URL: " + urlString);

            final URL url = new URL(urlString);

            // A URL whose scheme is not https yields a connection of another type, and this cast
            // then throws ClassCastException.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");

            for (final Object o : headers.entrySet()) {
                final Map.Entry header = (Map.Entry) o;
                conn.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }

            // Start the query
            conn.connect();

            final int responseCode = conn.getResponseCode();

            is = conn.getInputStream();

            final String result = is != null ? readStream(is) : null;
            return new HttpResponse(responseCode, result);
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns this so calls can be chained; a repeated name replaces the earlier value, and
     * headers added after execute only apply to a later execute.
     */
    public HttpGetRequest addHeader(final String name, final String value) {
        headers.put(name, value);
        return this;
    }
}
