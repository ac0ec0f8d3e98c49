/*
 * Draws the letters evenly down the view's height and maps the height of a touch back to the
 * letter under it. The result goes to the callback set by setOnStrSelectCallBack, and
 * setDataResource swaps the letters and redraws.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Vertical strip of index letters; touching one reports its index and letter. */
public class SideBar extends View {
    /**
     * Starts empty, so drawing and touches do nothing until setDataResource is called; the array
     * passed in is kept as it is, not copied.
     */
    private String[] letters = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnStrSelectCallBack callBack;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setDataResource(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnStrSelectCallBack(OnStrSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal cell: a height of 260 with 26 letters gives cells of 10, so
        // letter 3 is centred at 35. Taking off half of ascent plus descent moves the baseline so
        // the middle of the glyph, not its baseline, sits there.
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // Uses the same split as drawing: y 35 of 260 with 26 letters gives 3.5, cut to 3. A touch
        // just above the top, such as y -5, gives -0.5, which the int cast truncates to 0.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index >= 0 && index < letters.length && callBack != null
                && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
            callBack.onSelectStr(index, letters[index]);
        }
        // Returns true for every event while letters exist, so the view keeps getting the MOVE
        // events of the same gesture.
        return true;
    }

    public interface OnStrSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
