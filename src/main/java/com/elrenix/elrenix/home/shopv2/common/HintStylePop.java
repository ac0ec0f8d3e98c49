/*
 * Shows a one-line hint popup with the given text at a chosen window position. A call made while a
 * popup is showing is ignored, and tapping the popup's layout dismisses it.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.elrenix.elrenix.R;

/**
 * 样式提示弹窗
 */

public class HintStylePop {

    private CommonPopupWindow commonPopupWindow;

    public void showHintStylePop(Context context, View view, int w, int h, int x, int y, String content) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing())
            return;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_hint_style, null);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        tv_title.setText(content);
        RelativeLayout rl_layout = contentView.findViewById(R.id.rl_layout);
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonPopupWindow != null)
                    commonPopupWindow.dismiss();
            }
        });

        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(contentView)
                .setWidthAndHeight(w == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT:w, h == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT:h)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();

        // x and y are offsets from the top-left corner of the window that holds view.
        commonPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, x, y);
    }
}
