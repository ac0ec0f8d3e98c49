/*
 * Binds recommended-pigeon entries to item_show_room_pigeon rows through BaseQuickAdapter, which
 * calls convert once per bound item. Each row shows the cover image, title, ring number, add time
 * and view count, and the constructor flags decide whether the operation area and the recommend
 * button appear. Recommend and delete taps are forwarded with the item to EditCallback. A tap on
 * the row body opens ShowRoomPigeonAty with the pigeon id, user_id and fromPage.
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
import com.elrenix.elrenix.bean.ShowRoomPigeonRecommendBean;
import com.elrenix.elrenix.home.mine.pigeon_house.ShowRoomPigeonAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShowRoomPigeon2Adapter extends BaseQuickAdapter<ShowRoomPigeonRecommendBean.DataBean, BaseViewHolder> {
    private boolean hasRecommend;
    private boolean canOperate;
    private String user_id;
    private EditCallback editCallback;
    /**
     * Passed on unchanged as the fromPage extra when a row is opened.
     */
    private String fromPage;

    public ShowRoomPigeon2Adapter(@Nullable List<ShowRoomPigeonRecommendBean.DataBean> data,
                                  EditCallback editCallback,
                                  boolean hasRecommend,
                                  boolean canOperate,
                                  String user_id,
                                  String fromPage) {
        super(R.layout.item_show_room_pigeon, data);
        this.editCallback = editCallback;
        this.hasRecommend = hasRecommend;
        this.canOperate = canOperate;
        this.user_id = user_id;
        this.fromPage = fromPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowRoomPigeonRecommendBean.DataBean item) {
        GlideUtils.loadImageViewSource(MainApplication.getApplication(), item.getCover_img(), (ImageView) helper.getView(R.id.iv_pigeicon));
        helper.setText(R.id.tv_pigeon_name, item.getPigeon_exhibition_title());
        helper.setText(R.id.foot_run_number, item.getFoot_ring());
        helper.setText(R.id.tv_creat_time, item.getAdd_time());
        helper.setText(R.id.tv_see, item.getBrowse_num());
        // In BaseViewHolder, setGone(id, true) shows the view and false sets it to GONE, so the
        // operation area appears only when canOperate is true.
        helper.setGone(R.id.ll_canOperate, canOperate);

        // Row 0 gets the grey style and every other row the blue one, the same styling that
        // ShowRoomPigeonAdapter uses.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.item_show_room_up, Color.parseColor("#ffa1a1a1"));
            helper.setBackgroundRes(R.id.item_show_room_up, R.drawable.round_gray4);
        } else {
            helper.setTextColor(R.id.item_show_room_up, Color.parseColor("#ffffffff"));
            helper.setBackgroundRes(R.id.item_show_room_up, R.drawable.round_blue4);
        }
        helper.setGone(R.id.item_show_room_recommend, hasRecommend);
        // An is_top of 1 labels the button as cancel recommend, and any other value as recommend;
        // the callback decides what the tap does.
        helper.setText(R.id.item_show_room_recommend, 1 == item.getIs_top() ? "取消推荐" : "推荐");
        helper.getView(R.id.item_show_room_recommend).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                if (editCallback != null)
                    editCallback.onRecommend(item);

            }
        });
        // The up button is hidden on every row, and this adapter's EditCallback has no up action.
        helper.setGone(R.id.item_show_room_up, false);
        helper.getView(R.id.item_show_room_del).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                if (editCallback != null)
                    editCallback.onDelete(item);
            }
        });
        helper.getView(R.id.rl_pigeonry).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // Extras: id is the item's pigeon id, while user_id and fromPage come from the
                // constructor.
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
     * Implemented by the host screen; when null, recommend and delete taps do nothing.
     */
    public interface EditCallback {
        void onDelete(ShowRoomPigeonRecommendBean.DataBean item);

        void onRecommend(ShowRoomPigeonRecommendBean.DataBean item);
    }
}
