/* Stand-in for CameraX's Camera (CameraX is not served): the one camera's control and info. */
package androidx.camera.core;

public final class Camera {
    private final CameraControl cameraControl = new CameraControl();
    private final CameraInfo cameraInfo = new CameraInfo();

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
