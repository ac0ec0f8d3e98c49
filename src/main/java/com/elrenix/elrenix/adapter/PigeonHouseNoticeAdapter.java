/*
 * Binds pigeon-friend notices to rows with a cover logo, title, view count and time, and opens
 * WebAty2 with the notice's title, id and content when the row's content container is tapped.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShowRoomNoticeBean;
import com.elrenix.elrenix.home.tool.WebAty2;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

/**
 * 鸽友通知
 */
public class PigeonHouseNoticeAdapter extends BaseQuickAdapter<ShowRoomNoticeBean.DataBean.ListBean, BaseViewHolder> {

    public PigeonHouseNoticeAdapter(@Nullable List<ShowRoomNoticeBean.DataBean.ListBean> data) {
        super(R.layout.item_pigeon_house_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowRoomNoticeBean.DataBean.ListBean item) {
        // Uses the loader variant that also takes a mipmap icon, handing it the empty-notice icon
        // along with the logo URL.
        GlideUtils.loadImageViewSourceWithEmpty(MainApplication.getApplication(), item.getLogo(), (ImageView) helper.getView(R.id.iv_cover), R.mipmap.icon_show_room_notice_empty);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_see, item.getBrowse());
        helper.setText(R.id.tv_time, item.getAddtime());
        // The click target is the content container rather than the whole item view, so taps
        // outside it start nothing. The listener is rebound on each bind so that it carries the
        // row's current item.
        helper.getView(R.id.content_container).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // mContext is the context that BaseQuickAdapter keeps, unlike the application
                // context used by the pair adapter.
                IntentUtils.execIntentActivity(mContext, WebAty2.class, new IntentUtils.BundleBuilder()
                        .putData("title", item.getTitle())
                        .putData("id", item.getId())
                        .putData("content", item.getContent())
                        .create());
            }
        });
    }
}
