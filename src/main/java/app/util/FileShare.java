/*
 * Writes bitmaps and text to the app's external cache directory and returns FileProvider content
 * URIs for them. The share methods and the clipboard code hand these URIs to other apps. All
 * helpers live on the single FileShareHelpers instance in factory. The save methods return null
 * when no external cache directory is available.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public abstract class FileShare {

    public static final FileShareHelpers factory = new FileShareHelpers();

    public static final class FileShareHelpers {
        private FileShareHelpers() {
        }

        public final String generateCacheFileName() {
            long timestamp = System.currentTimeMillis();
            // The name holds only the time in milliseconds, so two saves in the same millisecond
            // target one file and the second overwrites the first.
            return "codora_barcode_" + timestamp + ".png";
        }

        public final String generateLabeledFileName(final Context context, final String objectLabel) {
            String applicationName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            long timestamp = System.currentTimeMillis();
            return applicationName + "_" + objectLabel + "_" + timestamp + ".png";
        }

        public final Uri saveBitmapToCache(final Context context, final Bitmap bitmap, final String filename) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                return null;
            }
            cacheDir.mkdirs();
            File barcodeFile = new File(cacheDir, filename);
            try {
                FileOutputStream fos = new FileOutputStream(barcodeFile);
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the external cache, otherwise getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, "com.example.fileprovider", barcodeFile);
        }

        public final Uri saveTextToCache(final Context context, final String text, final String filename) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                return null;
            }
            cacheDir.mkdirs();
            File barcodeFile = new File(cacheDir, filename);
            try (FileWriter writer = new FileWriter(barcodeFile)) {
                writer.append(text);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed text write returns null here instead of a URI.
                return null;
            }
            return FileProvider.getUriForFile(context, "com.example.fileprovider", barcodeFile);
        }

        public final void shareBitmap(final Context context, final String title, final Bitmap bitmap) {
            Uri uri = saveBitmapToCache(context, bitmap, generateCacheFileName());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setDataAndType(uri, "image/*");
            // Grants the receiving app read access to the content URI; setFlags replaces any flags
            // set earlier.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, title));
        }

        /**
         * Sends the text itself, so no cache file is written.
         */
        public final void shareText(final Context context, final String title, final String text) {
            Intent intent = new Intent();
            intent.setType("text/plain");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(intent, title));
        }
    }
}
