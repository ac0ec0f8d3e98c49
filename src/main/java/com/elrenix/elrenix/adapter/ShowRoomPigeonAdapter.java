/*
 * Binds pigeon show-room list entries to item_show_room_pigeon rows, with one convert call per
 * bound item. Besides the cover, title, ring, time and view count, three constructor flags control
 * whether the operation area, the move-up button and the recommend button are shown. Recommend,
 * move-up and delete taps pass the item to EditCallback. The first row's up button is styled grey
 * and ignores taps, since that row cannot move higher. Tapping the row body opens
 * ShowRoomPigeonAty with the pigeon id, user_id and fromPage.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShowRoomPigeonBean;
import com.elrenix.elrenix.home.mine.pigeon_house.ShowRoomPigeonAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer2;

import java.util.List;

public class ShowRoomPigeonAdapter extends BaseQuickAdapter<ShowRoomPigeonBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * When false, the up button is set to GONE on every row.
     */
    private boolean hasUp;
    private boolean hasRecommend;
    private boolean canOperate;

    public ShowRoomPigeonAdapter(@Nullable List<ShowRoomPigeonBean.DataBean.ListBean> data,
                                 EditCallback editCallback,
                                 boolean hasRecommend,
                                 boolean canOperate,
                                 boolean hasUp,
                                 String user_id,
                                 String fromPage
                                 ) {
        super(R.layout.item_show_room_pigeon, data);

        this.editCallback = editCallback;
        this.hasRecommend = hasRecommend;
        this.canOperate = canOperate;
        this.hasUp = hasUp;
        this.user_id = user_id;
        this.fromPage = fromPage;
    }

    private String user_id;
    private String fromPage;
    /**
     * May be null; each tap handler checks it before calling.
     */
    private EditCallback editCallback;

    @Override
    protected void convert(BaseViewHolder helper, ShowRoomPigeonBean.DataBean.ListBean item) {
        GlideUtils.loadImageViewSource(MainApplication.getApplication(), item.getCover_img(), (ImageView) helper.getView(R.id.iv_pigeicon));
        helper.setText(R.id.tv_pigeon_name, item.getPigeon_exhibition_title());
        helper.setText(R.id.foot_run_number, item.getFoot_ring());
        helper.setText(R.id.tv_creat_time, item.getAdd_time());
        helper.setText(R.id.tv_see, item.getBrowse_num());
        helper.setGone(R.id.ll_canOperate, canOperate);

        // Grey for row 0 and blue for the rest, so only rows that can move up look active.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.item_show_room_up, Color.parseColor("#ffa1a1a1"));
            helper.setBackgroundRes(R.id.item_show_room_up, R.drawable.round_gray4);
        } else {
            helper.setTextColor(R.id.item_show_room_up, Color.parseColor("#ffffffff"));
            helper.setBackgroundRes(R.id.item_show_room_up, R.drawable.round_blue4);
        }
        helper.setGone(R.id.item_show_room_up, hasUp);
        helper.setGone(R.id.item_show_room_recommend, hasRecommend);
        // An is_top of 1 shows the cancel recommend label; any other value shows recommend.
        helper.setText(R.id.item_show_room_recommend, 1 == item.getIs_top() ? "取消推荐" : "推荐");
        helper.getView(R.id.item_show_room_recommend).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                if (editCallback != null)
                    editCallback.onRecommend(item);
            }
        });
        helper.getView(R.id.item_show_room_up).setOnClickListener(new MyOnClickListenerer2() {
            @Override
            public void onMyClick(View view) {
                // The position is read at tap time, not at bind time. A tap on the row now at
                // position 3 calls onUp, while a tap on the row at 0 returns without any callback.
                if (helper.getLayoutPosition() == 0)
                    return;
                if (editCallback != null)
                    editCallback.onUp(item);

            }
        });
        helper.getView(R.id.item_show_room_del).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                if (editCallback != null)
                    editCallback.onDelete(item);
            }
        });
        // Opens the detail screen with id set to the pigeon id, plus the constructor's user_id and
        // fromPage.
        helper.getView(R.id.rl_pigeonry).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                IntentUtils.execIntentActivity(MainApplication.getApplication(), ShowRoomPigeonAty.class,
                        new IntentUtils.BundleBuilder()
                                .putData("id", item.getPigeon_id())
                                .putData("user_id", user_id)
                                .putData("fromPage", fromPage)
                                .create());
            }
        });
    }

    /**
     * Host-side actions; the adapter only reports the tapped item and does not reorder or remove
     * data itself.
     */
    public interface EditCallback {
        void onDelete(ShowRoomPigeonBean.DataBean.ListBean item);

        void onUp(ShowRoomPigeonBean.DataBean.ListBean item);

        void onRecommend(ShowRoomPigeonBean.DataBean.ListBean item);
    }
}
