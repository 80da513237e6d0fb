/*
 * Moves content between the app and the system clipboard. Text is copied and pasted directly. A
 * bitmap is first written to the cache as a PNG and placed on the clipboard as a content URI. Each
 * method looks up the clipboard service on every call and skips the clipboard step when the
 * service is unavailable.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import com.beltalia.michael.qrtools.R;

public final class ClipboardHelper {

    public static final ClipboardHelper instance = new ClipboardHelper();

    private ClipboardHelper() {
    }

    public final void copyBitmapToClipboard(final Context context, final String title, final Bitmap bitmap) {
        FileShare.FileShareHelpers helpers = FileShare.factory;
        // The label, built from the app name, title and current time, becomes the cache file name.
        String label = helpers.generateLabeledFileName(context, title);
        Uri uri = helpers.saveBitmapToCache(context, bitmap, label);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        ClipData clip = ClipData.newUri(context.getContentResolver(), title, uri);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public final void copyTextToClipboard(final Context context, final String label, final String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText(label, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public final void pasteTextFromClipboard(final Context context, final EditText textInput) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first item of a clip is pasted.
            ClipData.Item item = clip != null ? clip.getItemAt(0) : null;
            textInput.setText(String.valueOf(item != null ? item.getText() : null));
        } else {
            // Reached both when the clipboard service is missing and when it holds no clip.
            Toast.makeText(context, R.string.message_clipboard_empty, Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isAtMostAndroid12L() {
        // True on API level 32 and below, checked against the running device.
        return Build.VERSION.SDK_INT <= 32;
    }
}
