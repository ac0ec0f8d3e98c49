/*
 * Binds each paired-pigeon record to a row that shows two birds side by side, each with an image,
 * a foot ring and a name, plus the pair's name and an optional extra note. The user_id and
 * fromPage given to the constructor are stored once. They are copied into every launch of
 * ShowRoomPigeonAty, together with the pigeon id of whichever half of the row was tapped. Views
 * with male ids take the F-prefixed fields, and views with female ids take the M-prefixed fields.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShowRoomPairBean;
import com.elrenix.elrenix.home.mine.pigeon_house.ShowRoomPigeonAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

/**
 * 人人圈配对
 */
public class PersonCirclePairAdapter extends BaseQuickAdapter<ShowRoomPairBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Owner id, forwarded unchanged as the "user_id" extra on every detail launch.
     */
    private String user_id;
    /**
     * Origin marker, forwarded unchanged as the "fromPage" extra; this adapter never reads it
     * itself.
     */
    private String fromPage;

    public PersonCirclePairAdapter(@Nullable List<ShowRoomPairBean.DataBean.ListBean> data, String user_id,
                                   String fromPage) {
        super(R.layout.item_person_circle_pair, data);
        this.user_id = user_id;
        this.fromPage = fromPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowRoomPairBean.DataBean.ListBean item) {
        GlideUtils.loadImageViewSource(MainApplication.getApplication(), item.getF_img(), (ImageView) helper.getView(R.id.iv_male));
        GlideUtils.loadImageViewSource(MainApplication.getApplication(), item.getM_img(), (ImageView) helper.getView(R.id.iv_female));
        helper.setText(R.id.tv_male, item.getF_foot_ring());
        helper.setText(R.id.tv_female, item.getM_foot_ring());
        helper.setText(R.id.tv_male_info, item.getF_name());
        helper.setText(R.id.tv_female_info, item.getM_name());
        helper.setText(R.id.tv_name, item.getPair_name());
        // setGone(id, false) sets a view to GONE, so an empty or null extra removes both title and
        // description and the row collapses. Both branches set visibility, so a recycled row never
        // keeps the previous item's state.
        if (TextUtils.isEmpty(item.getExtra())) {
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.tv_description, false);
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.tv_description, true);
            helper.setText(R.id.tv_description, item.getExtra());
        }
        // A fresh listener is attached on every bind so that it captures the current item. A
        // recycled row therefore opens the pigeon it shows now, not the one it was first bound to.
        helper.getView(R.id.ll_male).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                IntentUtils.execIntentActivity(MainApplication.getApplication(), ShowRoomPigeonAty.class, new IntentUtils.BundleBuilder()
                        .putData("id", item.getF_pigeon_id())
                        .putData("user_id", user_id)
                        .putData("fromPage", fromPage)
                        .create());
            }
        });
        helper.getView(R.id.ll_female).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                IntentUtils.execIntentActivity(MainApplication.getApplication(), ShowRoomPigeonAty.class, new IntentUtils.BundleBuilder()
                        .putData("id", item.getM_pigeon_id())
                        .putData("user_id", user_id)
                        .putData("fromPage", fromPage)
                        .create());
            }
        });
    }
}
