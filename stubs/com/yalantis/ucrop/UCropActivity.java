/*
 * Stand-in for uCrop's crop screen (uCrop is not served): shows the picture with a frame, which
 * starts as the largest centred square (or the given aspect ratio) and is redrawn by dragging
 * across the picture; the button writes the framed part to the output Uri and returns it.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private Bitmap picture;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            picture = null;
        }
        if (picture == null) {
            // An unreadable picture cancels here, where uCrop returns UCrop.RESULT_ERROR with the
            // error in the intent.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR));
        layout.addView(title);
        cropView = new CropView(this, picture, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> cropAndFinish());
        layout.addView(crop);
        setContentView(layout);
    }

    private void cropAndFinish() {
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Rect area = cropView.crop;
        Bitmap cropped = Bitmap.createBitmap(picture, area.left, area.top, area.width(), area.height());
        String format = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                    intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), out);
        } catch (IOException e) {
            // A failed write also cancels, where uCrop reports UCrop.RESULT_ERROR.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Only the output Uri is returned; uCrop also adds the cropped width, height and aspect
        // ratio.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** Draws the picture fitted into the view and the frame over it; a drag draws a new frame. */
    private static final class CropView extends View {
        private final Bitmap picture;
        private final Rect crop;
        private final Paint framePaint = new Paint();
        private final RectF shown = new RectF();
        private float downX;
        private float downY;

        CropView(Context context, Bitmap picture, float ratioX, float ratioY) {
            super(context);
            this.picture = picture;
            int w = picture.getWidth();
            int h = picture.getHeight();
            float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : (float) w / h;
            int cw = Math.min(w, Math.round(h * ratio));
            int ch = Math.min(h, Math.round(cw / ratio));
            crop = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4f);
            framePaint.setColor(Color.WHITE);
        }

        private float scale() {
            return Math.min((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            shown.set(0, 0, picture.getWidth() * s, picture.getHeight() * s);
            canvas.drawBitmap(picture, null, shown, null);
            canvas.drawRect(crop.left * s, crop.top * s, crop.right * s, crop.bottom * s, framePaint);
        }

        /**
         * No pinch scaling or rotation is handled, though uCrop offers both.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float s = scale();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX() / s;
                downY = event.getY() / s;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                int left = clamp(Math.min(downX, event.getX() / s), picture.getWidth());
                int top = clamp(Math.min(downY, event.getY() / s), picture.getHeight());
                int right = clamp(Math.max(downX, event.getX() / s), picture.getWidth());
                int bottom = clamp(Math.max(downY, event.getY() / s), picture.getHeight());
                if (right > left && bottom > top) {
                    // A drag sets any shape and ignores the aspect ratio, while uCrop keeps the
                    // ratio unless free-style crop is on.
                    crop.set(left, top, right, bottom);
                    invalidate();
                }
            }
            return true;
        }

        private static int clamp(float value, int max) {
            return Math.max(0, Math.min(max, Math.round(value)));
        }
    }
}
