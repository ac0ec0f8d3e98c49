/*
 * Shows a fixed row of bitmaps with a movable slider over it and reports the chosen horizontal
 * position to an OnSelectPosListener as a fraction of the view width. onMeasure fixes the view
 * height from its width so that ten cells of 720:960 proportion fit across, and on the first pass
 * it sizes the slider and strip. setCoverData must then install the list, adapter and touch
 * handling. Taps on the strip and slider drags both pass through setOnSelect, drags also re-layout
 * the two side frames, and setRatioPos moves the slider from outside.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;

import java.util.ArrayList;
import java.util.List;

public class CoverSelectView extends RelativeLayout {
    private Context mContext;
    /**
     * Number of cells that fit across the width; the slider and every item are mWidth / maxParts
     * wide.
     */
    private final int maxParts = 10;
    /**
     * Extra height in pixels added below the strip; it is subtracted again wherever the strip or
     * slider height is computed.
     */
    private int rangeHeight = 30;
    private CoverSelectBarView cover_slider;
    private FrameLayout cover_slider_frame;
    private FrameLayout cover_slider_frame2;
    private RecyclerView cover_data;
    private DataAdapter dataAdapter;
    private GestureDetector gestureDetector;
    /**
     * itemWidth and itemHeight only set the 720:960 cell proportion used in height and cell-width
     * arithmetic.
     */
    private int itemWidth = 720;
    private int itemHeight = 960;

    public CoverSelectView(Context context) {
        super(context);
        initView(context);
    }

    public CoverSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoverSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoverSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // The detector is fed directly from the strip's touch listener, so tap detection does not
        // depend on onDown's return value.
        gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Moves the slider to the tapped x and reports that same pixel position.
                int space = initcellWidth / 3;
                int curIndex = (int) e.getX() / initcellWidth;
                setOnSelect((int) e.getX());
                setOnSelect((int) (e.getX()));
                cover_slider.scrollToPos((int) e.getX(), (int) (e.getX()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        // With long press off, a held finger still ends in onSingleTapUp on release instead of
        // being taken as a long press.
        gestureDetector.setIsLongpressEnabled(false);
        inflate(this.mContext, R.layout.layout_cover_select, this);
        cover_slider = findViewById(R.id.cover_slider);
        cover_data = findViewById(R.id.cover_data);
        cover_slider_frame = findViewById(R.id.cover_slider_frame);
        cover_slider_frame2 = findViewById(R.id.cover_slider_frame2);
        cover_slider.setHorizonMoveListener(new CoverSelectBarView.OnHorizonMoveListener() {
            @Override
            public void onScroll(int newPos, int curPos) {
                // newPos is the slider's new left edge in pixels; nothing is reported or re-laid
                // out until bitmaps exist.
                if (dataList != null && dataList.size() > 0) {
                    Log.e("setHorizonMoveListener", "" + mWidth + "--" + newPos + "--" + initcellWidth);
                    setOnSelect(newPos);
                    // The first frame spans from the left edge to the slider, the second from the
                    // slider's right edge (newPos + cell width) to the view's right edge, so
                    // together they cover everything outside the slider.
                    cover_slider_frame.layout(0, cover_slider.getTop(), newPos, cover_slider.getBottom());
                    cover_slider_frame2.layout((newPos + initcellWidth), cover_slider.getTop(), mWidth, cover_slider.getBottom());
                }
            }
        });
    }

    /**
     * Converts a pixel x to a ratio with integer math before the float division: for mWidth 1080
     * and x 540, 5400 / 9 = 600, and 600 / 1080 gives about 0.556.
     */
    private void setOnSelect(int curPox) {
        if (selectPosListener != null) {
            selectPosListener.onSelect((float) ((curPox * 10) / 9) / mWidth);
        }
    }


    /**
     * Makes the slider one cell wide and tall enough for the strip plus its stroke, and sets the
     * strip height to the view height minus rangeHeight.
     */
    private void resetSliderParam() {
        RelativeLayout.LayoutParams params = (LayoutParams) cover_slider.getLayoutParams();
        params.width = mWidth / maxParts;
        params.height = mHeight - rangeHeight + cover_slider.getStoke_width();
        cover_slider.setLayoutParams(params);
        RelativeLayout.LayoutParams dataParams = (LayoutParams) cover_data.getLayoutParams();
        dataParams.height = mHeight - rangeHeight;
        cover_data.setLayoutParams(dataParams);
    }

    private int mWidth;
    private int mHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Evaluated left to right in ints: for width 1080, 1080 / 10 = 108, 108 * 960 / 720 = 144,
        // plus 30 gives 174.
        int heightx = mWidth / maxParts * itemHeight / itemWidth + rangeHeight;
        Log.e("heightx:", "" + heightx);
        // The height is forced to EXACTLY so any height from the parent or layout XML is ignored.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightx, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("mWidth", "" + mWidth + "_" + mHeight);
        // Only the first measure pass resizes the slider and sets initcellWidth; later width
        // changes keep the first values.
        if (!isFirst) {
            isFirst = true;
            resetSliderParam();
            // Cell width from the strip height and the 720:960 ratio: (174 - 30) * 720 / 960 =
            // 108, matching mWidth / maxParts.
            initcellWidth = (mHeight - rangeHeight) * itemWidth / itemHeight;
        }
    }

    private List<Bitmap> dataList = new ArrayList<>();
    private int currentIndex = 0;
    private boolean isFirst = false;
    private int initcellWidth = 0;

    /**
     * The list is kept by reference, so later changes or releaseBitmapList act on the caller's own
     * list; curRatioPos is not read here.
     */
    public void setCoverData(List<Bitmap> dataList, float curRatioPos) {
        // Reads mWidth and initcellWidth, so it gives proper sizes only after the first measure
        // pass.
        initFrame2Param();
        if (dataList != null) {
            this.dataList = dataList;
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        // Both scroll directions are off so the strip stays still and every cell keeps a fixed x
        // position for tap mapping.
        cover_data.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        });
        cover_data.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the RecyclerView never handles them
                // itself.
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
        dataAdapter = new DataAdapter();
        cover_data.setAdapter(dataAdapter);
    }

    public void initFrame2Param() {
        RelativeLayout.LayoutParams params2 = (LayoutParams) cover_slider_frame2.getLayoutParams();
        params2.width = mWidth - initcellWidth;
        cover_slider_frame2.setLayoutParams(params2);
    }

    /**
     * Ratios of zero or less are ignored; posting waits until the slider has been laid out before
     * scrolling it to ratio * mWidth pixels.
     */
    public void setRatioPos(final float ratio) {
        if (ratio > 0) {
            cover_slider.post(new Runnable() {
                @Override
                public void run() {
                    L.e("ratio" + ratio + "--" + cover_slider.getWidth());
                    cover_slider.scrollToPos((int) (ratio * mWidth), (int) (ratio * mWidth));
                }
            });
        }

    }


    class DataAdapter extends RecyclerView.Adapter<MyViewHolder> {


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_data, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.rl_iv_data.getLayoutParams();
            // Each item is one cell wide, matching the slider width, and FIT_XY stretches the
            // bitmap to fill it.
            layoutParams.width = mWidth / maxParts;
            holder.rl_iv_data.setLayoutParams(layoutParams);
            holder.iv_cover_data.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.iv_cover_data.setImageBitmap(dataList.get(position));
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_iv_data;
        public ImageView iv_cover_data;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_iv_data = itemView.findViewById(R.id.rl_iv_data);
            iv_cover_data = itemView.findViewById(R.id.iv_cover_data);
        }
    }

    /**
     * dataAdapter is created only in setCoverData, so that must be called first.
     */
    public void addBitmap(Bitmap bitmap) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(bitmap);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, which is null after releaseBitmapList.
     */
    public List<Bitmap> getDataList() {
        return dataList;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window empties and drops the bitmap list.
        releaseBitmapList();
    }

    public void releaseBitmapList() {
        try {
            if (dataList != null) {
                // Clearing before nulling also empties the list the caller passed to setCoverData.
                dataList.clear();
                dataList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnSelectPosListener {
        /**
         * ratio is the slider x converted by setOnSelect, relative to the full view width.
         */
        void onSelect(float ratio);
    }

    private OnSelectPosListener selectPosListener;

    public void setSelectPosListener(OnSelectPosListener selectPosListener) {
        this.selectPosListener = selectPosListener;
    }
}
