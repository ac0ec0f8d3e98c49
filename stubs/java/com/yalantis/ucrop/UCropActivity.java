// Replacement of uCrop's crop screen (com.yalantis.ucrop): shows the picture under a crop frame of
// the asked aspect ratio; the picture can be dragged and, when the gestures allow, pinched to zoom.
// Done writes the framed part (at most the max result size) to the output Uri and returns
// RESULT_OK with it; a failure returns UCrop.RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike uCrop's screen, this one has no bottom tabs, rotation or aspect-ratio choices: the frame
 * keeps the ratio from the intent, square when none was given, and plain text glyphs stand in for
 * the toolbar icons.
 */
public class UCropActivity extends Activity {
    private CropView cropView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR, Color.DKGRAY);
        int widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOLBAR_WIDGET_COLOR, Color.WHITE);
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(toolbarColor);
        TextView back = toolbarText("✕", widgetColor, Gravity.START | Gravity.CENTER_VERTICAL);
        back.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        bar.addView(back, new FrameLayout.LayoutParams(-2, -1, Gravity.START));
        String title = intent.getStringExtra(UCrop.Options.EXTRA_TOOLBAR_TITLE);
        bar.addView(toolbarText(title == null ? "" : title, widgetColor, Gravity.CENTER),
                new FrameLayout.LayoutParams(-2, -1, Gravity.CENTER));
        TextView done = toolbarText("✓", widgetColor, Gravity.END | Gravity.CENTER_VERTICAL);
        done.setOnClickListener(v -> cropAndSave());
        bar.addView(done, new FrameLayout.LayoutParams(-2, -1, Gravity.END));
        root.addView(bar, new LinearLayout.LayoutParams(-1, (int) (56 * density)));

        cropView = new CropView(this, intent);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try {
            bitmap = decode(input);
        } catch (IOException e) {
            fail(e);
            return;
        }
        cropView.setBitmap(bitmap);
    }

    private TextView toolbarText(String text, int color, int gravity) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(18);
        view.setGravity(gravity);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no input picture");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // The input is decoded at a power-of-two sample, which keeps its longest side under 4096
        // px, and the crop is cut from that copy, while uCrop cuts from the full-size picture. For
        // 5000 px, 5000/2 = 2500 ≥ 2048 gives sample 2; then 5000/4 = 1250 stops the loop, so a
        // full crop is 2500 px wide.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 2048) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("can't read the picture " + uri);
        }
        return decoded;
    }

    private void cropAndSave() {
        if (bitmap == null) {
            return;
        }
        RectF area = cropView.getCropAreaInBitmap();
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(area.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(area.height()));
        if (width <= 0 || height <= 0) {
            fail(new IOException("empty crop area"));
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        int maxX = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min(maxX / (float) width, maxY / (float) height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null) {
                throw new IOException("can't write " + output);
            }
            // The format follows the output Uri's ending rather than a compression option: any Uri
            // not ending in .png is written as JPEG.
            boolean png = output.toString().toLowerCase().endsWith(".png");
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        // The result holds only the output Uri, width and height; uCrop also returns the crop's
        // aspect ratio and offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra("com.yalantis.ucrop.ImageWidth", cropped.getWidth())
                .putExtra("com.yalantis.ucrop.ImageHeight", cropped.getHeight()));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /** The picture under a fixed frame; dragging moves the picture, pinching scales it. */
    static class CropView extends View {
        private final Matrix matrix = new Matrix();
        private final RectF frame = new RectF();
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint gridPaint = new Paint();
        private final float ratio;
        private final boolean circle;
        private final boolean grid;
        private final boolean canScale;
        private final float maxScaleMultiplier;
        private final ScaleGestureDetector scaleDetector;
        private Bitmap bitmap;
        private float minScale;
        private float lastX;
        private float lastY;

        CropView(Context context, Intent intent) {
            super(context);
            float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            ratio = x > 0 && y > 0 ? x / y : 1f;
            circle = intent.getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false);
            grid = intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_GRID, true);
            int[] gestures = intent.getIntArrayExtra(UCrop.Options.EXTRA_ALLOWED_GESTURES);
            canScale = gestures == null || (gestures[0] & UCrop.Options.SCALE) != 0;
            maxScaleMultiplier = intent.getFloatExtra(UCrop.Options.EXTRA_MAX_SCALE_MULTIPLIER, 10f);
            dim.setColor(intent.getIntExtra(UCrop.Options.EXTRA_DIMMED_LAYER_COLOR, 0x8C000000));
            if (Color.alpha(dim.getColor()) == 0xFF) {
                dim.setAlpha(0xB0);
            }
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            framePaint.setColor(intent.getIntExtra(UCrop.Options.EXTRA_CROP_FRAME_COLOR, Color.WHITE));
            gridPaint.setColor(intent.getIntExtra(UCrop.Options.EXTRA_CROP_GRID_COLOR, Color.WHITE));
            setBackgroundColor(Color.BLACK);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float current = currentScale();
                    float factor = detector.getScaleFactor();
                    float target = Math.max(minScale, Math.min(minScale * maxScaleMultiplier, current * factor));
                    matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    invalidate();
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            fit();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float margin = Math.min(w, h) * 0.08f;
            float fw = w - 2 * margin;
            float fh = fw / ratio;
            if (fh > h - 2 * margin) {
                fh = h - 2 * margin;
                fw = fh * ratio;
            }
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
            fit();
        }

        /** Scales the picture so it just covers the frame, centred on it. */
        private void fit() {
            if (bitmap == null || frame.isEmpty()) {
                return;
            }
            minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            matrix.setScale(minScale, minScale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                    frame.centerY() - bitmap.getHeight() * minScale / 2);
        }

        private float currentScale() {
            float[] values = new float[9];
            matrix.getValues(values);
            return values[Matrix.MSCALE_X];
        }

        /**
         * This runs at once on each drag or pinch step, so the frame never shows an edge; uCrop
         * lets the picture move past the frame and animates it back on release.
         */
        private void keepFrameCovered() {
            RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
            float dx = 0;
            float dy = 0;
            if (shown.left > frame.left) {
                dx = frame.left - shown.left;
            } else if (shown.right < frame.right) {
                dx = frame.right - shown.right;
            }
            if (shown.top > frame.top) {
                dy = frame.top - shown.top;
            } else if (shown.bottom < frame.bottom) {
                dy = frame.bottom - shown.bottom;
            }
            matrix.postTranslate(dx, dy);
        }

        RectF getCropAreaInBitmap() {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            RectF area = new RectF(frame);
            inverse.mapRect(area);
            return area;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            if (canScale) {
                scaleDetector.onTouchEvent(event);
            }
            // Only one-finger drags and pinches are handled: uCrop's double-tap zoom and
            // two-finger rotation have no counterpart here.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        keepFrameCovered();
                        invalidate();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, matrix, null);
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (circle) {
                outside.addOval(frame, Path.Direction.CW);
            } else {
                outside.addRect(frame, Path.Direction.CW);
            }
            canvas.drawPath(outside, dim);
            if (grid) {
                for (int i = 1; i < 3; i++) {
                    float gx = frame.left + frame.width() * i / 3;
                    float gy = frame.top + frame.height() * i / 3;
                    canvas.drawLine(gx, frame.top, gx, frame.bottom, gridPaint);
                    canvas.drawLine(frame.left, gy, frame.right, gy, gridPaint);
                }
            }
            canvas.drawRect(frame, framePaint);
        }
    }
}
