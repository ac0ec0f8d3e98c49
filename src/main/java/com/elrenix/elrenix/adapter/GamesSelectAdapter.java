/*
 * Lists games with a select-status icon, a name and a match address, and reports each tap to a
 * BindSelectListener. The icon follows the bean's isSelect flag, and the adapter never changes
 * that flag, so the listener must update the bean and refresh the list for the icon to change.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GamesBean;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class GamesSelectAdapter extends BaseQuickAdapter<GamesBean, BaseViewHolder> {

    private Context context;
    /**
     * Required: a tap calls it without a null check, so passing null makes a tap throw.
     */
    private BindSelectListener bindSelectListener;

    public GamesSelectAdapter(Context context, @Nullable List<GamesBean> data , BindSelectListener bindSelectListener) {
        super(R.layout.item_games_select, data);
        this.context = context;
        this.bindSelectListener = bindSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GamesBean item) {
        if (item.isSelect()) {
            helper.setImageResource(R.id.item_select_status, R.mipmap.icon_games_select_p);
        } else {
            helper.setImageResource(R.id.item_select_status, R.mipmap.icon_games_select_n);
        }

        helper.setText(R.id.item_select_name, item.getName());
        helper.setText(R.id.item_select_area, item.getMatch_address());

        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                bindSelectListener.onBindOrUn(item);
            }
        });
    }

    /**
     * Receives the tapped bean; deciding whether to bind or unbind is left to the implementer.
     */
    public interface BindSelectListener {
        void onBindOrUn(GamesBean item);
    }

}
