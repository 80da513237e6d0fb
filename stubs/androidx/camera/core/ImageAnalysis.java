/*
 * Stand-in for CameraX's ImageAnalysis (CameraX is not served): holds the analyzer and its
 * executor; ProcessCameraProvider feeds it frames while it is bound.
 */
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Hands one frame to the analyzer on its executor; false when no analyzer is set. */
    public boolean deliver(ImageProxy frame) {
        if (analyzer == null) {
            return false;
        }
        Analyzer target = analyzer;
        executor.execute(() -> target.analyze(frame));
        return true;
    }
}
