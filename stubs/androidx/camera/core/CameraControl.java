/*
 * Stand-in for CameraX's CameraControl (CameraX is not served): records torch and zoom, which the
 * stand-in camera's frames do not depend on.
 */
package androidx.camera.core;

public final class CameraControl {
    private boolean torchEnabled;
    private float linearZoom;

    public void enableTorch(boolean torch) {
        torchEnabled = torch;
    }

    public void setLinearZoom(float linearZoom) {
        this.linearZoom = linearZoom;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public float getLinearZoom() {
        return linearZoom;
    }
}
