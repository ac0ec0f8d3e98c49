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

import java.util.List;

public class BusinessPopupUtil {

    private static BusinessPopupUtil instance = new BusinessPopupUtil();

    public static BusinessPopupUtil getInstance() {
        return instance;
    }

    public void showClubRegionListPop(View bg, View outView, TextView showView, List<RegionBean> dataList, OnPopSelected onPopSelected) {
        bg.setVisibility(View.VISIBLE);
        WannengAlertPop wannengAlertPop = (WannengAlertPop) WannengAlertPop.newInstance();
        wannengAlertPop.showViewBottomPopList2(outView, dataList.size(), new WannengAlertPop.PopListClickListener() {
            @Override
            public void setData(int i, @NonNull View view, ImageView imageView, TextView textView) {
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setText(dataList.get(i).getName());
            }

            @Override
            public void getView(View view) {

            }

            @Override
            public void confirm(int i) {
                //显示隐藏背景的框
                bg.setVisibility(View.GONE);
                if (i >= 0) {
                    showView.setText(dataList.get(i).getName());
                    onPopSelected.onSelected(dataList.get(i));
                }

            }
        }, true, ToolKit.dip2px(MainApplication.getApplication().getApplicationContext(), 200));
    }

    public void showClubRegionListPopMatch(View bg, View outView, TextView showView, List<MatchRegionBean> dataList, OnPopSelectedMatchRegion onPopSelected) {
        bg.setVisibility(View.VISIBLE);
        WannengAlertPop wannengAlertPop = (WannengAlertPop) WannengAlertPop.newInstance();
        wannengAlertPop.showViewBottomPopList2(outView, dataList.size(), new WannengAlertPop.PopListClickListener() {
            @Override
            public void setData(int i, @NonNull View view, ImageView imageView, TextView textView) {
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setText(dataList.get(i).getName());
            }

            @Override
            public void getView(View view) {

            }

            @Override
            public void confirm(int i) {
                //显示隐藏背景的框
                bg.setVisibility(View.GONE);
                if (i >= 0) {
                    showView.setText(dataList.get(i).getName());
                    onPopSelected.onSelected(dataList.get(i));
                }

            }
        }, true, ToolKit.dip2px(MainApplication.getApplication().getApplicationContext(), 200));
    }

    public interface OnPopSelected {
        void onSelected(RegionBean regionBean);
    }

    public interface OnPopSelectedMatchRegion {
        void onSelected(MatchRegionBean regionBean);
    }
}
