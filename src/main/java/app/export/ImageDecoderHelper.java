/*
 * Static wrapper around ImageDecoder.createSource, used by BitmapUtils.loadBitmap to build a
 * decode source from a content Uri.
 */
package app.export;

import android.content.ContentResolver;
import android.graphics.ImageDecoder;
import android.net.Uri;

public abstract class ImageDecoderHelper {

    public static ImageDecoder.Source createSource(ContentResolver contentResolver, Uri uri) {
        return ImageDecoder.createSource(contentResolver, uri);
    }
}
