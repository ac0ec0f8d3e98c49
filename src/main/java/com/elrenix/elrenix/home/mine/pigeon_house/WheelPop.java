/*
 * Shows bottom-anchored popup windows holding one or two wheel pickers filled from string lists,
 * and reports the confirmed choice through a callback. Each show method inflates a layout, wires
 * cancel and confirm buttons, optionally recolors text, loads the data, and preselects the first
 * entry equal to the start value. It then builds the popup into the shared popupWindow field and
 * shows it. Cancel only dismisses; confirm dismisses, reads the wheel positions and passes them to
 * the listener. Every call overwrites popupWindow and the handlers read it when clicked, so a
 * dismiss acts on the popup this instance created last.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class WheelPop {
    private CommonPopupWindow popupWindow;

    /**
     * Receives the chosen index, which points into the list given to showNameListPop.
     */
    public interface OnSelectListener {
        public void onSelect(int position);
    }

    /**
     * Receives both wheel indexes from show2NameListPop plus the two chosen strings joined by a
     * hyphen.
     */
    public interface OnSelectListener2 {
        public void onSelect(int position,int position2,String result);
    }

    public void showNameListPop(final Activity mContext, final List<String> dataList, String startSelect, final OnSelectListener mListener) {
        // Empty colors fail the isEmpty checks, so the picker and confirm button keep the layout's
        // colors.
        showNameListPop(mContext,dataList,startSelect,mListener,"","");
    }
    /**
     * qdColor sets the picker's selected-item text color and textColor the confirm button's; each
     * must be a string Color.parseColor accepts, such as "#FF0000", and a nonempty value it can't
     * parse throws IllegalArgumentException before the popup is shown.
     */
    public void showNameListPop(final Activity mContext, final List<String> dataList,String startSelect,final OnSelectListener mListener,String qdColor,String textColor) {
        final View pop = LayoutInflater.from(mContext).inflate(R.layout.popup_wheel_list, null);
        final WheelPicker wheel_picker = pop.findViewById(R.id.wheel_picker);
        TextView tv_cancel = pop.findViewById(R.id.tv_cancel);
        TextView tv_sure = pop.findViewById(R.id.tv_sure);
        wheel_picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Only logs scrolling; nothing here is stored, and the position sent to the
                // listener is read from the wheel on confirm.
                L.e("onItemSelected"+position);
            }
        });
        if (!TextUtils.isEmpty(qdColor)){
            wheel_picker.setSelectedItemTextColor(Color.parseColor(qdColor));
        }
        if (!TextUtils.isEmpty(textColor)){
            tv_sure.setTextColor(Color.parseColor(textColor));
        }
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                popupWindow.dismiss();
                // Read from the wheel when confirm is pressed, so it is wherever the user left the
                // wheel, independent of the logging listener above.
                final int position = wheel_picker.getCurrentItemPosition();

                L.e("setOnClickListener"+position);
                mListener.onSelect(position);
            }
        });
        wheel_picker.setData(dataList);
        // Preselects the first element equal to startSelect, e.g. ["A","B","C"] with "B" selects
        // index 1; with no match, or a null startSelect, the wheel's position is not set here.
        // equals is called on each list element, so a null element throws NullPointerException.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(startSelect)){
                wheel_picker.setSelectedItemPosition(i,false);
                break;
            }
        }
        // Dims the background to level 0.7 and spans the full width with wrapped height; the
        // ViewInterface callback is empty, so no child views are wired here.
        popupWindow = new CommonPopupWindow.Builder(mContext).setView(pop)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                    }
                }, 0)
                .create();
        // Shown over the activity's decor view at the bottom with zero offsets, so the activity
        // must have a window when this is called.
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    public void show2NameListPop(final Activity mContext, final List<String> dataList,final List<String> dataList2, String startSelect,String startSelect2,final OnSelectListener2 mListener2, String qdColor, String textColor) {
        final View pop = LayoutInflater.from(mContext).inflate(R.layout.popup_wheel_list2, null);
        final WheelPicker wheel_picker = pop.findViewById(R.id.wheel_picker1);
        final WheelPicker wheel_picker2 = pop.findViewById(R.id.wheel_picker2);
        TextView tv_cancel = pop.findViewById(R.id.tv_cancel);
        TextView tv_sure = pop.findViewById(R.id.tv_sure);
        wheel_picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                L.e("onItemSelected"+position);
            }
        });
        if (!TextUtils.isEmpty(qdColor)){
            // Both wheels share the selected-item color, but only the first wheel has the logging
            // listener.
            wheel_picker.setSelectedItemTextColor(Color.parseColor(qdColor));
            wheel_picker2.setSelectedItemTextColor(Color.parseColor(qdColor));
        }
        if (!TextUtils.isEmpty(textColor)){
            tv_sure.setTextColor(Color.parseColor(textColor));
        }
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                popupWindow.dismiss();
                final int position = wheel_picker.getCurrentItemPosition();
                final int position2 = wheel_picker2.getCurrentItemPosition();

                // Example: positions 2 and 0 over ["1","2","3"] and ["am","pm"] give "3-am"; a
                // position outside its list throws IndexOutOfBoundsException.
                final String result = dataList.get(position)+"-"+dataList2.get(position2);
                L.e("setOnClickListener"+result);
                mListener2.onSelect(position,position2,result);
            }
        });
        wheel_picker.setData(dataList);
        wheel_picker2.setData(dataList2);
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(startSelect)){
                wheel_picker.setSelectedItemPosition(i,false);
                break;
            }
        }
        // Each wheel is matched on its own, so a miss in one list leaves the other wheel's
        // preselection unaffected.
        for (int i = 0; i < dataList2.size(); i++) {
            if (dataList2.get(i).equals(startSelect2)){
                wheel_picker2.setSelectedItemPosition(i,false);
                break;
            }
        }
        popupWindow = new CommonPopupWindow.Builder(mContext).setView(pop)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }
}
