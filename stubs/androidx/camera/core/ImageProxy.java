/*
 * Stand-in for CameraX's ImageProxy (CameraX is not served): one camera frame. Closing it lets the
 * stand-in camera deliver the next frame.
 */
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    Bitmap toBitmap();

    @Override
    void close();
}
