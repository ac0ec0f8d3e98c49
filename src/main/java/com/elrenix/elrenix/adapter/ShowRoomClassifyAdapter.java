/*
 * Shows a list of named groups with a count, each row offering move-up, edit, show-detail and, in
 * edit mode, a selection check. Selection is toggled in place on the item beans, and then the list
 * is redrawn. The other three actions go to the host through EditCallback, which decides what
 * changes. The isEdit flag given to the constructor fixes whether the check icon shows and
 * responds.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShowRoomClassifyBean;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer2;

import java.util.List;

public class ShowRoomClassifyAdapter extends BaseQuickAdapter<ShowRoomClassifyBean.DataBean, BaseViewHolder> {
    /**
     * Only set in the constructor, so switching between edit and view mode takes a new adapter.
     */
    private boolean isEdit;
    private EditCallback editCallback;

    public ShowRoomClassifyAdapter(@Nullable List<ShowRoomClassifyBean.DataBean> data, boolean isEdit, EditCallback editCallback) {
        super(R.layout.item_show_room_classify, data);
        this.isEdit = isEdit;
        this.editCallback = editCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowRoomClassifyBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The count is followed by the fixed suffix "羽".
        helper.setText(R.id.tv_count, item.getCount() + "羽");

        // The first row's move-up button is drawn grey, and every other row gets the blue style.
        // The button stays clickable; the handler below does the actual blocking.
        if (helper.getLayoutPosition() == 0) {//第一项不能再上移
            helper.setTextColor(R.id.item_show_room_up, Color.parseColor("#ffa1a1a1"));
            helper.setBackgroundRes(R.id.item_show_room_up, R.drawable.round_gray4);
        } else {
            helper.setTextColor(R.id.item_show_room_up, Color.parseColor("#ffffffff"));
            helper.setBackgroundRes(R.id.item_show_room_up, R.drawable.round_blue4);
        }

        if (isEdit) {
            helper.setGone(R.id.iv_check, true);
            // The icon mirrors the item's selected flag, so flipping the flag and redrawing is
            // enough to update it.
            helper.setImageResource(R.id.iv_check, item.isSelected() ? R.mipmap.icon_shopcar_select_true : R.mipmap.icon_shopcar_select_false);
        } else {
            helper.setGone(R.id.iv_check, false);
        }

        helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("isEdit" + isEdit);
                // Outside edit mode, taps on the check area are ignored. In edit mode, the flag is
                // flipped on the bean and every row is rebound.
                if (isEdit) {
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                }
            }
        });


        helper.getView(R.id.item_show_room_up).setOnClickListener(new MyOnClickListenerer2() {
            @Override
            public void onMyClick(View v) {
                // The position is read at tap time, not bind time, so the check uses the row's
                // current place in the list.
                if (helper.getLayoutPosition() != 0) {
                    if (editCallback != null) {
                        editCallback.onUp(item);
                    }
                }
            }
        });

        helper.getView(R.id.item_show_room_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editCallback != null) {
                    editCallback.onEdit(item);
                }
            }
        });

        helper.getView(R.id.item_show_room_show).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (editCallback != null) {
                    editCallback.showDetail(item);
                }
            }
        });
    }

    void toUpClassify() {

    }

    /**
     * 编辑点击事件的传递接口
     */
    public interface EditCallback {
        /**
         * Reached only for rows not at the top, with that row's bean.
         */
        void onUp(ShowRoomClassifyBean.DataBean dataBean);

        /**
         * 编辑
         */
        void onEdit(ShowRoomClassifyBean.DataBean dataBean);

        /**
         * Called when the row's show button is tapped, with that row's bean.
         */
        void showDetail(ShowRoomClassifyBean.DataBean dataBean);
    }
}
