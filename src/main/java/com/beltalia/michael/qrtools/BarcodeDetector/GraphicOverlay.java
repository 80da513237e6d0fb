/*
 * Draws a set of Graphic items over the camera preview and gives them helpers that map
 * preview-frame coordinates onto this view. setCameraInfo stores the preview size and camera
 * facing. Each onDraw recomputes the width and height scale factors from the canvas size and then
 * draws every graphic, all under the lock that also guards the graphic set.
 */
package com.beltalia.michael.qrtools.BarcodeDetector;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

  private final Object lock = new Object();
  private int previewWidth;
  private int previewHeight;

  private float widthScaleFactor = 1.0f;
  private float heightScaleFactor = 1.0f;
  private int facing = 0;
  /**
   * A HashSet gives no drawing order and holds each graphic only once.
   */
  private Set<T> graphics = new HashSet();

  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public List<T> getGraphics() {
    synchronized (this.lock) {
      // Returns a copy, so callers can iterate it without holding the lock.
      return new Vector(this.graphics);
    }
  }

  public float getHeightScaleFactor() {
    return this.heightScaleFactor;
  }

  public float getWidthScaleFactor() {
    return this.widthScaleFactor;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Object object = this.lock;
    synchronized (object) {
      // Until a nonzero preview size is set, the factors keep their last values, initially 1.0;
      // for example, a 1080-pixel-wide canvas over a 540-pixel-wide preview gives 2.0.
      if (this.previewWidth != 0 && this.previewHeight != 0) {
        this.widthScaleFactor = (float) canvas.getWidth()
            / (float) this.previewWidth;
        this.heightScaleFactor = (float) canvas.getHeight()
            / (float) this.previewHeight;
      }
      Iterator iterator = this.graphics.iterator();
      while (iterator.hasNext()) {
        ((Graphic) iterator.next()).draw(canvas);
      }
    }
  }

  public void clear() {
    Object object = this.lock;
    synchronized (object) {
      this.graphics.clear();
    }
    // postInvalidate is used because clear and removal may be called off the UI thread.
    postInvalidate();
  }

  public void removeGraphic(T graphic) {
    Object object = this.lock;
    synchronized (object) {
      this.graphics.remove(graphic);
    }
    postInvalidate();
  }

  public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
    Object object = this.lock;
    synchronized (object) {
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
      this.facing = facing;
    }
    postInvalidate();
  }

  public static abstract class Graphic {
    private GraphicOverlay overlay;

    public Graphic(GraphicOverlay graphicOverlay) {
      this.overlay = graphicOverlay;
    }

    public abstract void draw(Canvas canvas);

    public float scaleX(float x) {
      return x * this.overlay.widthScaleFactor;
    }

    public float scaleY(float y) {
      return y * this.overlay.heightScaleFactor;
    }

    // The front camera image is mirrored horizontally.
    public float translateX(float x) {
      if (this.overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        // For example, with a view width of 1080 and a width factor of 2.0, x = 100 scales to 200
        // and is mirrored to 880.
        return this.overlay.getWidth() - this.scaleX(x);
      }
      return this.scaleX(x);
    }

    public float translateY(float y) {
      return this.scaleY(y);
    }

    /**
     * Graphics call this after their data changes; it redraws the whole overlay, not just that
     * graphic.
     */
    public void update() {
      this.overlay.postInvalidate();
    }
  }

}
