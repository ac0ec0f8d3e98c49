/*
 * Lays out live rooms in a two-column grid of cards, each with a cover, the anchor's round avatar,
 * an online count and a nickname. Each card is sized from the screen width and the cover's stated
 * size before Glide loads the images. A tap opens the room by its room id.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.LiveRoomList;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class GamesLiveListAdapter extends BaseQuickAdapter<LiveRoomList.DataBean, BaseViewHolder> {

    /**
     * Holds the cover view's own params object, which is fetched again on each bind, so no state
     * carries from one row to the next.
     */
    private ViewGroup.LayoutParams layoutParams;

    public GamesLiveListAdapter(@Nullable List<LiveRoomList.DataBean> data) {
        super(R.layout.item_games_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomList.DataBean item) {
        layoutParams = helper.getView(R.id.live_cover).getLayoutParams();
        // Half the screen width less 19 dp gives two columns. For example, a 1080 px screen at
        // density 3 gives 540 − 57 = 483 px.
        layoutParams.width = ToolKit.getScreenWidth(MainApplication.getApplication()) / 2 - ToolKit.dip2px(MainApplication.getApplication(), 19);
        if (!TextUtils.isEmpty(item.getCover_image().trim())) {
            // A stated height of "0.00" is rewritten in the bean as 200 by 200, so the cover is
            // square and later binds take the normal path.
            if (item.getCover_height().equals("0.00")){
                item.setCover_height("200");
                item.setCover_width("200");
            }
            // The height is parsed as a double and truncated, but the width goes through
            // Integer.valueOf, so the width must be integer text.
            int cover_height = (int) Double.parseDouble(item.getCover_height());
            // Multiplying before dividing keeps precision in integer math. For example, 720 × 483
            // / 1280 = 271 px.
            layoutParams.height = cover_height * layoutParams.width / Integer.valueOf(item.getCover_width());
        } else {
            // Items with a blank cover URL get a fixed 160 dp height.
            layoutParams.height = ToolKit.dip2px(MainApplication.getApplication(), 160);
        }
        helper.getView(R.id.live_cover).setLayoutParams(layoutParams);

        GlideUtils.loadImageViewSource(MainApplication.getApplication().getApplicationContext(), item.getCover_image(), ((ImageView)helper.getView(R.id.live_cover)));
        GlideUtils.loadImageViewCircle(MainApplication.getApplication().getApplicationContext(), item.getAnchor_pic_url(), ((ImageView)helper.getView(R.id.live_head)));

        helper.setText(R.id.live_playnum,item.getOnline_num()+"");
        helper.setText(R.id.live_username,item.getAnchor_nickname());

        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                LiveRoomPlayActivity.intentStartLiveActivity(item.getRoom_id());
            }
        });
    }
}
