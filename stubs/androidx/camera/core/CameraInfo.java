/* Stand-in for CameraX's CameraInfo (CameraX is not served): the stand-in camera has a flash unit. */
package androidx.camera.core;

public final class CameraInfo {
    public boolean hasFlashUnit() {
        return true;
    }
}
