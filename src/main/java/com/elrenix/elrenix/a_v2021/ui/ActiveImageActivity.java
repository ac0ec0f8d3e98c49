/*
 * Shows one promotional activity's title and its picture at full height, for the activity id
 * passed in the intent. initialized reads the "active_id" extra, or shows a toast and finishes
 * when it is absent. requestData sends the current user's id and that activity id to ShopV2. The
 * anonymous listener then sets the title from the response's active_info and loads its
 * article_explain value with Glide into the image view. If the response has no usable active_info,
 * the screen shows a toast and closes.
 */
package com.elrenix.elrenix.a_v2021.ui;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.GoodShopEntity;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.ShopV2;

import java.util.Map;

public class ActiveImageActivity extends BaseAty {
    private ImageView ivPicture;
    private TextView tvTitle;
    /**
     * Stays empty until initialized copies the "active_id" extra into it; requestData sends it
     * unchanged.
     */
    private String active_id = "";

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        ivPicture = (ImageView) findViewById(R.id.iv_picture);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        // Only the presence of the key is checked, so an extra that is stored as null passes and
        // leaves active_id null.
        if (getIntent().hasExtra("active_id")) {
            active_id = getIntent().getStringExtra("active_id");
        }else {
            showToast("活动不存在");
            finish();
        }
    }


    @Override
    protected void requestData() {
        // The remaining arguments after the activity id are fixed values passed straight through
        // to ShopV2.
        ShopV2.findActivityGoodShop(Config.getInstance().getId(), active_id, 1, "1", "1","", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // M.getEntity maps the raw response onto GoodShopEntity; a null result or a
                // missing active_info takes the failure branch below.
                GoodShopEntity entity = M.getEntity(strResult, GoodShopEntity.class);
                if (entity != null && entity.getActive_info() != null) {
                    tvTitle.setText(entity.getActive_info().getActivity_name());
                    try {
                        // article_explain is the image source handed to Glide, and the view is set
                        // by hand in the target callback.
                        Glide.with(ActiveImageActivity.this).load(entity.getActive_info().getArticle_explain()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resource.getIntrinsicWidth();
                                // Sets the view's height to the drawable's intrinsic height and
                                // leaves its width as it is, so the layout's fixed height does not
                                // crop the image.
                                ViewGroup.LayoutParams params = ivPicture.getLayoutParams();
                                params.height = resource.getIntrinsicHeight();
                                ivPicture.setLayoutParams(params);
                                ivPicture.setImageDrawable(resource);
                            }
                        });
                    } catch (Exception e) {
                        // If starting the custom load throws, M.Glide loads the same source into
                        // the same view, without the height adjustment.
                        M.Glide(ActiveImageActivity.this, entity.getActive_info().getArticle_explain(), ivPicture);
                    }
                } else {
                    showToast("活动获取失败");
                    ActiveImageActivity.this.finish();
                    // The return stops the code below from reading active_info out of a response
                    // already judged unusable.
                    return;
                }

                // Parses the raw response a second time with fastjson and writes
                // active_info.activity_name to the title, the same field set above.
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                tvTitle.setText(jsonObject.getJSONObject("active_info").getString("activity_name"));

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activeimage;
    }
}
