/*
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not served, and a JVM host has no
 * camera). Its one camera films a picture file: while an ImageAnalysis is bound to a started
 * lifecycle, its analyzer gets the picture named by the system property "qrtools.camera.picture"
 * as a frame every FRAME_INTERVAL_MS, each one after the previous frame was closed. Without the
 * property or the file, no frame comes.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

public final class ProcessCameraProvider {
    public static final String PICTURE_PROPERTY = "qrtools.camera.picture";
    public static final long FRAME_INTERVAL_MS = 100;

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Camera camera = new Camera();
    private final Map<ImageAnalysis, LifecycleOwner> analyses = new HashMap<>();

    private ProcessCameraProvider() {
    }

    /**
     * The future is already resolved with the single shared provider and the context goes unused,
     * whereas CameraX initialises its provider from that context.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis && !analyses.containsKey(useCase)) {
                analyses.put((ImageAnalysis) useCase, owner);
                scheduleFrame((ImageAnalysis) useCase);
            }
        }
        return camera;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            analyses.remove(useCase);
        }
    }

    public void unbindAll() {
        analyses.clear();
    }

    private void scheduleFrame(ImageAnalysis analysis) {
        handler.postDelayed(() -> nextFrame(analysis), FRAME_INTERVAL_MS);
    }

    private void nextFrame(ImageAnalysis analysis) {
        LifecycleOwner owner = analyses.get(analysis);
        if (owner == null) {
            return;
        }
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            analyses.remove(analysis);
            return;
        }
        Bitmap picture = state.isAtLeast(Lifecycle.State.STARTED) ? readPicture() : null;
        if (picture == null || !analysis.deliver(new Frame(picture, analysis))) {
            scheduleFrame(analysis);
        }
    }

    private static Bitmap readPicture() {
        String path = System.getProperty(PICTURE_PROPERTY);
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    private final class Frame implements ImageProxy {
        private final Bitmap bitmap;
        private final ImageAnalysis analysis;
        private boolean closed;

        Frame(Bitmap bitmap, ImageAnalysis analysis) {
            this.bitmap = bitmap;
            this.analysis = analysis;
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        @Override
        public void close() {
            if (!closed) {
                closed = true;
                scheduleFrame(analysis);
            }
        }
    }
}
