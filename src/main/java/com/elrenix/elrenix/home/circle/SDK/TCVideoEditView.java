/*
 * Stacks a row of equal-width thumbnail cells under a RangeSlider and converts between the
 * slider's percents and milliseconds of video. setMediaFileInfo, or setMaxTime once a duration is
 * known, resets the selection to start at 0 and last up to the maximum. When a handle is released,
 * the percents become start and end times capped at mMaxTime. These go to the cut listener
 * together with the change in length.
 */
package com.elrenix.elrenix.home.circle.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 视频裁剪条：下面一排视频缩略图，上面盖着区间选择（RangeSlider）。
 * 拖动把手时回调 onCutChangeKeyDown，松手时回调选中的起止时间（毫秒）。
 */
public class TCVideoEditView extends FrameLayout {

    private final LinearLayout mThumbnailLayout;
    private final RangeSlider mRangeSlider;
    private Edit.OnCutChangeListener mCutChangeListener;
    /** 视频总长，毫秒 */
    private long mVideoDuration;
    /** 最多能选的时长，毫秒 */
    private long mMaxTime;
    /**
     * Selected start and end in milliseconds, held as int.
     */
    private int mSegmentFrom;
    private int mSegmentTo;

    public TCVideoEditView(Context context) {
        this(context, null);
    }

    public TCVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbnailLayout = new LinearLayout(context);
        mThumbnailLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mThumbnailLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRangeSlider = new RangeSlider(context);
        mRangeSlider.setOnRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onKeyDown() {
                if (mCutChangeListener != null) {
                    mCutChangeListener.onCutChangeKeyDown();
                }
            }

            @Override
            public void onKeyUp(int leftPercent, int rightPercent) {
                // Length before this drag; the listener's third argument is the new length minus
                // this one.
                int oldDuration = mSegmentTo - mSegmentFrom;
                // For a 60000 ms video, 10% and 80% give 6000 and 48000. With mMaxTime 30000 the
                // end becomes 36000, and showSegment moves the right handle back to 60%.
                mSegmentFrom = (int) (mVideoDuration * leftPercent / 100);
                mSegmentTo = (int) (mVideoDuration * rightPercent / 100);
                // 不能超过最多能选的时长：超出时从起点往后截
                if (mMaxTime > 0 && mSegmentTo - mSegmentFrom > mMaxTime) {
                    mSegmentTo = (int) (mSegmentFrom + mMaxTime);
                    showSegment();
                }
                if (mCutChangeListener != null) {
                    mCutChangeListener.onCutChangeKeyUp(mSegmentFrom, mSegmentTo, (mSegmentTo - mSegmentFrom) - oldDuration);
                }
            }
        });
        addView(mRangeSlider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 缩略图的格数
     */
    public void setCount(int count) {
        mThumbnailLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mThumbnailLayout.addView(imageView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 填第 index 格的缩略图（格子不够时补上）
     */
    public void addBitmap(int index, Bitmap bitmap) {
        // Appends empty weight-1 cells until index exists, so a bitmap may arrive before setCount
        // or beyond its count. A later setCount clears them all.
        while (mThumbnailLayout.getChildCount() <= index) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mThumbnailLayout.addView(imageView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        ((ImageView) mThumbnailLayout.getChildAt(index)).setImageBitmap(bitmap);
    }

    /**
     * 最多能选的时长，毫秒
     */
    public void setMaxTime(long maxTime) {
        mMaxTime = maxTime;
        // Without a duration the reset waits for setMediaFileInfo, so the two setters work in
        // either order.
        if (mVideoDuration > 0) {
            resetSegment();
        }
    }

    /**
     * 视频总长，毫秒；选中区间回到从头开始、最长可选的一段
     */
    public void setMediaFileInfo(long duration) {
        mVideoDuration = duration;
        resetSegment();
    }

    private void resetSegment() {
        mSegmentFrom = 0;
        // A mMaxTime of 0 or less means no limit, and the whole video is selected.
        mSegmentTo = (int) (mMaxTime > 0 ? Math.min(mMaxTime, mVideoDuration) : mVideoDuration);
        if (mVideoDuration > 0) {
            // Sets a minimum span of one second as a percent, rounded up: 60000 ms gives
            // ceil(1.67)=2. Videos under 1 s ask for more than 100, which setMinPercent cuts to
            // 100.
            mRangeSlider.setMinPercent((int) Math.ceil(1000 * 100.0 / mVideoDuration));
        }
        showSegment();
    }

    private void showSegment() {
        // Skips the percent conversion while the duration is 0, avoiding a division by zero.
        if (mVideoDuration <= 0) {
            return;
        }
        // Percents truncate, so 1500 ms of a 60000 ms video shows as 2%.
        mRangeSlider.setCutRange((int) (mSegmentFrom * 100L / mVideoDuration), (int) (mSegmentTo * 100L / mVideoDuration));
    }

    public void setCutChangeListener(Edit.OnCutChangeListener listener) {
        mCutChangeListener = listener;
    }

    /**
     * 选中区间的结束时间，毫秒
     */
    public int getSegmentTo() {
        return mSegmentTo;
    }

    public RangeSlider getRangeSlider() {
        return mRangeSlider;
    }
}
