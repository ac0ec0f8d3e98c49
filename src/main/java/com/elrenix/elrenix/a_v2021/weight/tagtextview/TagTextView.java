/*
 * Shows text preceded by tags, with each tag drawn as a picture of an inflated layout. The tag
 * strings are joined in front of the content, followed by a space only when tags exist. Each tag's
 * layout is rendered to a bitmap, and a CenteredImageSpan replaces that tag's own characters. A
 * tag's start offset is the summed length of the tags before it.
 */
package com.elrenix.elrenix.a_v2021.weight.tagtextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;

import java.util.List;

public class TagTextView extends androidx.appcompat.widget.AppCompatTextView {

    private Context mContext;
    private View view;
    private TextView tv_tag;
    private RelativeLayout rlTag;
    private StringBuffer content_buffer;

    public TagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {


        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /*设置标签链和文本内容*/
    public void setContentAndTag(String text, List<String> list) {

        initContentTag(text, list, 0);
    }

    /**
     * A drawable of 0 leaves the layout's own tag background and text colour.
     */
    public void setContentAndTag(String text, List<String> list, int drawable) {

        initContentTag(text, list, drawable);
    }

    /**
     * Measures the bounds of one CJK character but returns only its height.
     */
    private static float getTextBounds(Paint paint) {

        Rect bounds = new Rect();
        String text = "国";
        float[] res = new float[2];
        paint.getTextBounds(text, 0, text.length(), bounds);
        res[0] = bounds.width();
        res[1] = bounds.height();
        return res[1];
    }

    /**
     * The list must not be null, since the loop below reads it before the null check. With tags
     * ["A","BC"] and content "x", the text is "ABC x" and the spans cover [0,1) and [1,3).
     */
    private void initContentTag(String content, List<String> list, int drawable) {

        Paint paint = new Paint();
        paint.setTextSize(ToolKit.sp2px(getContext(), 16));
        content_buffer = new StringBuffer();
        for (String aList : list) {
            content_buffer.append(aList);
        }
        if (M.checkNullEmpty(list) || list.size() == 0) {
            content_buffer.append(content);
        } else {
            content_buffer.append(" " + content);
        }
        SpannableString spannableString = new SpannableString(content_buffer);
        for (int i = 0; i < list.size(); i++) {
            String tag = list.get(i);
            // A fresh view is inflated for each tag, so each bitmap shows only its own tag.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tagtext, null);
            tv_tag = view.findViewById(R.id.tv_tag);
            rlTag = view.findViewById(R.id.rl_layout);
            tv_tag.setText(tag);
            if (drawable != 0) {
                tv_tag.setBackgroundResource(drawable);
                tv_tag.setTextColor(getResources().getColor(R.color.C_FF4D45));
            }
            // This must run before rlTag's size is read, because getWidth and getHeight stay 0
            // until the view has been measured and laid out here.
            Bitmap bitmap = convertViewToBitmap(view);
            Drawable baseDrawable1 = new BitmapDrawable(bitmap);
            baseDrawable1.setBounds(0, 0, rlTag.getWidth(), rlTag.getHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(baseDrawable1);
            int start = getLastLength(list, i);
            int end = start + tag.length();
            Log.e("tag", "the start is" + start + "the end is" + end);
            // INCLUSIVE_EXCLUSIVE means text inserted at a tag's start joins its span, while text
            // inserted at its end does not.
            spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //这一步切换为设置好ImageSpan的文本显示
        setText(spannableString);
    }

    /*方法功能：实现文本的最大行为2*/
    public void setLineMax2() {

        setMaxLines(2);
    }

    /**
     * Setting max, exact and min lines together fixes the view at exactly count lines, whatever
     * the length of the text.
     */
    public void setLineMax(int count) {

        setMaxLines(count);
        setLines(count);
        setMinLines(count);
    }

    /*方法功能：获取文字的高度*/
    public int getFontHeight(float fontSize) {

        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full glyph height, rounded up. For
        // example, 9.8 - (-37.1) = 46.9 becomes 47.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * UNSPECIFIED specs let the view take its natural size. The drawing cache is then built from
     * that layout and returned as the bitmap.
     */
    private static Bitmap convertViewToBitmap(View view) {

        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Sums the lengths of the tags before index, giving that tag's offset in the joined text.
     * Index 0 yields 0.
     */
    private int getLastLength(List<String> list, int index) {

        int length = 0;
        for (int i = 0; i < index; i++) {
            length += list.get(i).length();
        }
        return length;
    }
}
