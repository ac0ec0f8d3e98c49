/*
 * Binds symptom navigation entries into cells of equal width, each with a name and an image. On a
 * tap, the entry's Android parameters are first rewritten to carry a from-class tag that names
 * this entry. BannerIntentUtils.toMstartActivity then starts the target by class name, passing the
 * login flag and those parameters, and the click is reported through GodUtils.getBannerClick.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopHomeV2NavIllnessAdapter extends BaseQuickAdapter<ShopIndexV2Bean.DataBean.NavSymptomBean, BaseViewHolder> {
    public ShopHomeV2NavIllnessAdapter(@Nullable List<ShopIndexV2Bean.DataBean.NavSymptomBean> data) {
        super(R.layout.item_shophomev2_nav_illness,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopIndexV2Bean.DataBean.NavSymptomBean item) {

        LinearLayout content = (LinearLayout) helper.getView(R.id.ll_top_module1);
        // The cast assumes that ll_top_module1's parent in item_shophomev2_nav_illness is a
        // FrameLayout. Any other parent type would throw ClassCastException on bind.
        FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) content.getLayoutParams();
        // Four cells share the screen width minus 55dp of total spacing. For example, on a 1080px
        // screen where 55dp converts to 165px, each cell is (1080 - 165) / 4 = 228px; integer
        // division drops any remainder.
        layoutParams.width = (GlobalValue.getScreenWidth()- ToolKit.dip2px(MainApplication.getApplication(), 55))/4;
        content.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_top_module1, item.getName());
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getImage(), (ImageView) helper.getView(R.id.iv_top_module1));
        helper.getView(R.id.ll_top_module1).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                //GL统计
                //修改 传参GL中文名
                if(!M.checkNullEmpty(item.getAndroid_param())) {
                    try {
                        // The param is serialized with Gson and parsed back so a key can be added
                        // whatever type it holds. The tag value is GoodsFrom28's type followed by
                        // the entry name in full-width parentheses.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(item.getAndroid_param()));
                        jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom28.getType() + "（" + item.getName() + "）");
                        // The tagged JSON is stored back on the bean itself, so the next tap
                        // starts from the already-tagged value. put replaces the existing key
                        // rather than adding a second one.
                        item.setAndroid_param(jsonObject.toString());
                        M.log("Json数据",item.getAndroid_class_name() + "  ~~~");
                    } catch (JSONException e) {
                        // If parsing fails, the exception is only printed and the parameters stay
                        // unchanged; the tap still goes on to start the target.
                        e.printStackTrace();
                    }
                }

                // This call must come after the rewrite so that the started screen receives the
                // tagged parameters.
                BannerIntentUtils.toMstartActivity(mContext,item.getIs_login(),item.getAndroid_class_name(),   (item.getAndroid_param()));

                //GL统计
                GodUtils.getBannerClick(-1, item.getName(), "按症状找药", 4, "", "", "", item.getAndroid_class_name());
            }
        });
    }

}
