/*
 * A four-option sort bar for shop lists. Each row's listener passes its option number (1 to 4) to
 * changeSortAndMode. That method updates the public sort and sort_mode strings, repaints the
 * highlight and arrow through bindUIbgSortAndMode, and then asks the registered DataListener to
 * refresh, so the caller can read sort and sort_mode for the new query. Only option 4 switches
 * between ascending and descending on repeated taps. resetStatus returns to option 1 ascending
 * without starting a refresh.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

public class ListChoiceView extends FrameLayout {
    private Context mContext;

    private LinearLayout ll_layout;
    private RelativeLayout ll_1, ll_2, ll_3, ll_4;
    private TextView tv_1, tv_2, tv_3, tv_4;
    /**
     * Holds the four labels in option order, so index i belongs to option i + 1;
     * bindUIbgSortAndMode relies on this order to pick the highlighted label.
     */
    private TextView[] tvs = new TextView[4];
    private ImageView iv_sort;//1默认 2升序 3降序

    /**
     * Kept as a decimal string from 1 to 4, compared with sortValue + "" and read back with
     * Integer.parseInt; a non-numeric value makes bindUIbgSortAndMode throw, and a number outside
     * 1 to 4 highlights no label.
     */
    public String sort = "1"; //排序方式 默认综合 1-综合 2-销量 3-新品 4-价格
    public String sort_mode = "1";//排序模式 默认升序 1正序2降序
    private ShopAdapterUtil.DataListener dataListener;

    /**
     * Option numbers bound to the four rows in order; init reads them once, so changing the array
     * afterwards does not change what the existing listeners send.
     */
    public int[] array_sort = {1, 2, 3, 4};


    public ListChoiceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ListChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ListChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Labels are assigned in order from the first row; with more than four entries the length
     * check fails on every pass and no label changes, while a shorter array leaves the remaining
     * rows as they were.
     */
    public void setText(String[] s) {
        int count = 0;
        for (String la : s) {
            if (s.length <= 4) {
                tvs[count].setText(la);
                count = count+1;
            }
        }
    }

    /**
     * Hides the row for option 3; a view that is GONE receives no taps, so that option can then
     * only be reached by setting sort directly.
     */
    public void setGoneXinpin() {
        ll_3.setVisibility(GONE);
    }


    private void init(Context context) {
        // In the layout editor preview nothing is inflated, so every view field stays null.
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        inflate(mContext, R.layout.layout_list_choice, this);
        ll_layout = findViewById(R.id.ll_layout);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        ll_4 = findViewById(R.id.ll_4);
        iv_sort = findViewById(R.id.iv_sort);
        // Each row reports the option at the same position in array_sort, so row 1 sends 1 and row
        // 4 sends 4.
        ll_1.setOnClickListener(generateClickListener(array_sort[0]));
        ll_2.setOnClickListener(generateClickListener(array_sort[1]));
        ll_3.setOnClickListener(generateClickListener(array_sort[2]));
        ll_4.setOnClickListener(generateClickListener(array_sort[3]));
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);
        tvs[0] = tv_1;
        tvs[1] = tv_2;
        tvs[2] = tv_3;
        tvs[3] = tv_4;
        // Paints the default state (option 1 highlighted, neutral icon) without calling the data
        // listener.
        bindUIbgSortAndMode();
    }

    private void changeSortAndMode(int sortValue) {
        // Example: with sort "4" and sort_mode "1", tapping price again gives sort_mode "2";
        // tapping option 2 next gives sort "2" and sort_mode "1"; tapping option 2 again changes
        // nothing but still refreshes.
        if (sort.equals(sortValue + "")) {//当前排序对象被点中了,改排序模式
            if (sortValue == 4) {//价格排序
                sort_mode = "1".equals(sort_mode) ? "2" : "1";
            }
        } else {//当前排序对象没有被点中
            sort = sortValue + "";
            sort_mode = "1";//初始都为升序
        }
        // The UI is repainted before the listener runs, and the listener is called on every tap,
        // even a repeated tap that changed no value.
        bindUIbgSortAndMode();
        if (dataListener != null) {
            dataListener.onRefresh();
        }
    }

    /**
     * 绑定UI样式
     */
    private void bindUIbgSortAndMode() {
        for (int i = 0; i < tvs.length; i++) {
            // Option n highlights label n − 1; with sort "3", tvs[2] turns red and the other three
            // grey.
            if (i == Integer.parseInt(sort) - 1) {
                tvs[i].setTextColor(Color.parseColor("#FF4D45"));
            } else {
                tvs[i].setTextColor(Color.parseColor("#A1A1A1"));
            }
        }
        //排序模式1升序为正三角2降序为倒三角
        if (Integer.parseInt(sort) - 1 != 3) {
            iv_sort.setImageResource(R.mipmap.icon_shopping_sort);
        } else {
            if (sort_mode.equals("1")) {
                iv_sort.setImageResource(R.mipmap.icon_shopping_sort_up);
            } else {
                iv_sort.setImageResource(R.mipmap.icon_shopping_sort_down);
            }
        }
    }

    private MyOnClickListenerer generateClickListener(int pos) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                changeSortAndMode(pos);
            }
        };
    }

    public void setDataListener(ShopAdapterUtil.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner ll_layout rather than this FrameLayout, so callers set the bar colour
        // through the usual method.
        ll_layout.setBackgroundColor(color);
    }

    /**
     * Unlike a tap, this does not notify the DataListener; callers that need fresh data must start
     * the refresh themselves.
     */
    public void resetStatus() {
        sort = "1";
        sort_mode = "1";
        bindUIbgSortAndMode();
    }
}
