/*
 * Shows a bottom pop list of region names under an anchor view, and keeps a separate background
 * view visible while the list is open. When a row is confirmed, the chosen name is written into a
 * TextView and the matching bean is passed to a callback. A negative position only hides the
 * background. The two show methods run the same flow, one over RegionBean lists and one over
 * MatchRegionBean lists, and each has its own callback interface.
 */
package com.elrenix.elrenix.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.MatchRegionBean;
import com.elrenix.elrenix.bean.RegionBean;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengPop;

import java.util.List;

public class BusinessPopupUtil {

    /**
     * Built when the class loads; the object holds no state, so every caller shares this one
     * instance.
     */
    private static BusinessPopupUtil instance = new BusinessPopupUtil();

    public static BusinessPopupUtil getInstance() {
        return instance;
    }

    /**
     * bg is made visible here and set back to GONE only inside confirm, so hiding it depends on
     * the pop invoking confirm. dataList is read by position both when rows are drawn and when one
     * is confirmed, so it must not change while the list is open.
     */
    public void showClubRegionListPop(View bg, View outView, TextView showView, List<RegionBean> dataList, OnPopSelected onPopSelected) {
        bg.setVisibility(View.VISIBLE);
        WannengPop wannengAlertPop = WannengAlertPop.newInstance();
        // The row count is dataList.size(), and setData fills each row with that bean's name in a
        // fixed dark colour. The last argument is ToolKit.dip2px applied to 200.
        wannengAlertPop.showViewBottomPopList2(outView, dataList.size(), new WannengAlertPop.PopListClickListener() {
            @Override
            public void setData(int position, @NonNull View view, ImageView imageView, TextView textView) {
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setText(dataList.get(position).getName());
            }

            @Override
            public void getView(View view) {

            }

            @Override
            public void confirm(int position) {
                //显示隐藏背景的框
                bg.setVisibility(View.GONE);
                // A negative position leaves showView and the callback untouched.
                if (position >= 0) {
                    showView.setText(dataList.get(position).getName());
                    onPopSelected.onSelected(dataList.get(position));
                }

            }
        }, true, ToolKit.dip2px(MainApplication.getApplication().getApplicationContext(), 200));
    }

    /**
     * Same flow as showClubRegionListPop, but over MatchRegionBean items and reporting through
     * OnPopSelectedMatchRegion.
     */
    public void showClubRegionListPopMatch(View bg, View outView, TextView showView, List<MatchRegionBean> dataList, OnPopSelectedMatchRegion onPopSelected) {
        bg.setVisibility(View.VISIBLE);
        WannengPop wannengAlertPop = WannengAlertPop.newInstance();
        wannengAlertPop.showViewBottomPopList2(outView, dataList.size(), new WannengAlertPop.PopListClickListener() {
            @Override
            public void setData(int position, @NonNull View view, ImageView imageView, TextView textView) {
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setText(dataList.get(position).getName());
            }

            @Override
            public void getView(View view) {

            }

            @Override
            public void confirm(int position) {
                //显示隐藏背景的框
                bg.setVisibility(View.GONE);
                if (position >= 0) {
                    showView.setText(dataList.get(position).getName());
                    onPopSelected.onSelected(dataList.get(position));
                }

            }
        }, true, ToolKit.dip2px(MainApplication.getApplication().getApplicationContext(), 200));
    }

    /**
     * Receives the bean at the confirmed position, after its name has already been written into
     * showView.
     */
    public interface OnPopSelected {
        void onSelected(RegionBean regionBean);
    }

    public interface OnPopSelectedMatchRegion {
        void onSelected(MatchRegionBean regionBean);
    }
}
