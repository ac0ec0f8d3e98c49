/*
 * Draws a light grey disc sized to the smaller half-side, then an inner shape on top of it.
 * videoMode picks the shape's colour and recording picks its form, and both setters redraw.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round shutter button: white for photos, red in video mode, and a red square while recording.
 */
public class TakePhotoButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean videoMode;
    private boolean recording;

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(boolean videoMode) {
        this.videoMode = videoMode;
        invalidate();
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 by 80 view the centre is (50, 40) and r is 40, so the disc touches the shorter
        // sides.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        // The colour is picked before the branch, so while recording outside video mode the square
        // is white.
        paint.setColor(videoMode ? Color.RED : Color.WHITE);
        if (recording) {
            canvas.drawRect(cx - r / 3, cy - r / 3, cx + r / 3, cy + r / 3, paint);
        } else {
            // With r at 40 this circle has radius 32, leaving an 8 pixel grey ring.
            canvas.drawCircle(cx, cy, r * 0.8f, paint);
        }
    }
}
