/*
 * Shows the detail of a lottery the user won, in one of two layouts chosen by the intent's "type"
 * extra. GetIntent reads id and type and toggles rl_1 and rl_2 right away. For any type other than
 * "1", it also shows a title-bar service icon that opens ServiceTypeAty. InitData requests the
 * detail through AliLive with this activity as the callback, and onComplete parses a 200 response
 * for the myLotteryDrawInfo URL into MvmWonDetailInfo. With type "1", SetView fills the winner and
 * host sections using the Glide options from InitView; otherwise only the lottery name and
 * creation date are written into the alternate section.
 */
package com.elrenix.elrenix.home.mine.WonRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MvmWonDetailInfo;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Map;

/**
 * 中奖的抽奖详情
 */
public class WonDetailAty extends BaseAty {


    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.imv_won_person_head)
    private ImageView imv_won_person_head;
    @ViewInject(R.id.imv_host_person_head)
    private ImageView imv_host_person_head;
    @ViewInject(R.id.tv_won_geshe)
    private TextView tv_won_geshe;
    @ViewInject(R.id.tv_won_elrenix_num)
    private TextView tv_won_elrenix_num;
    @ViewInject(R.id.tv_gift_name)
    private TextView tv_gift_name;
    @ViewInject(R.id.tv_gift_num)
    private TextView tv_gift_num;
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_gift_namex)
    private TextView tv_gift_namex;
    @ViewInject(R.id.tv_start_timex)
    private TextView tv_start_timex;
    @ViewInject(R.id.tv_host_geshe)
    private TextView tv_host_geshe;
    @ViewInject(R.id.tv_elrenix_num)
    private TextView tv_elrenix_num;
    @ViewInject(R.id.tv_start_factor)
    private TextView tv_start_factor;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    /**
     * Shown only when type is "1".
     */
    @ViewInject(R.id.rl_1)
    private RelativeLayout rl_1;
    /**
     * Shown for every other type, including a missing one.
     */
    @ViewInject(R.id.rl_2)
    private RelativeLayout rl_2;
    private RequestOptions requestOptions_vip_cricle;
    private RequestOptions requestOptions_normal_cricle;
    /**
     * Stays empty unless an "id" extra is present; in that case the request is sent with the empty
     * string.
     */
    private String id="";
    /**
     * Stays null when there is no "type" extra. A null type takes the non-"1" path in both
     * GetIntent and onComplete.
     */
    private String type;
    /**
     * Null until the first successful response is parsed.
     */
    private MvmWonDetailInfo mvmWonDetailInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_won_detail;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("中奖详情");
    }

    @Override
    protected void requestData() {
        // GetIntent sets id before InitData sends the request. InitView builds the avatar options
        // that SetView later reads when the response arrives.
        GetIntent();
        InitData();
        InitView();
    }

    private void InitView() {
        // DiskCacheStrategy.ALL caches the source and transformed images on disk. encodeQuality 90
        // sets the compression quality of encoded bitmaps.
        requestOptions_vip_cricle =new RequestOptions().transform(new GlideCircleBorderTransform(this,3)).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        requestOptions_normal_cricle = new RequestOptions().transform(new GlideCircleTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);

    }

    private void GetIntent() {
        if(getIntent().hasExtra("id")){
            id=getIntent().getStringExtra("id");
        }
        if(getIntent().hasExtra("type")){
            type=getIntent().getStringExtra("type");
        }
        // Calling equals on the literal "1" tolerates a null type, so a missing extra selects the
        // rl_2 layout without throwing.
        if("1".equals(type)){
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.GONE);
        }else {
            rl_1.setVisibility(View.GONE);
            rl_2.setVisibility(View.VISIBLE);
            ((View) img_right.getParent()).setVisibility(View.VISIBLE);
            img_right.setImageResource(R.mipmap.icon_service_black);
            img_right.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundleext =new Bundle();
                    // ServiceTypeAty receives ContactType14's type string under the Tag_FromClass
                    // key.
                    bundleext.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType14.getType());
                    startActivity(ServiceTypeAty.class,bundleext);
                }
            });
        }
    }

    private void InitData() {
        AliLive.WonListDetail(id,WonDetailAty.this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only responses whose URL contains myLotteryDrawInfo and whose code is "200" are parsed.
        // Anything else leaves the views as they are.
        if(url.contains("myLotteryDrawInfo")){
            if(map.get("code").equals("200")){
                Gson gson=new Gson();
                mvmWonDetailInfo =gson.fromJson(strResult,MvmWonDetailInfo.class);
                // This repeats the type test from GetIntent, so the section that gets filled is
                // always the one that was made visible.
                if("1".equals(type)){
                    SetView();
                }else {
                    tv_gift_namex.setText(mvmWonDetailInfo.getData().getLottery_name());
                    // The alternate section shows only the lottery name and the creation date,
                    // formatted the same way as in SetView.
                    tv_start_timex.setText(UtilTools.UnixToDate_ymd(mvmWonDetailInfo.getData().getCreate_time()+""));
                }
            }
        }
    }


    private void SetView() {
        // A lottery_type of "1" shows the share-and-follow condition. Any other value shows the
        // super-member-only condition.
        if(mvmWonDetailInfo.getData().getLottery_type().equals("1")){
            tv_start_factor.setText("分享并关注的鸽友");
        }else{
            tv_start_factor.setText("仅限超级会员参与，分享直播间并关注主播");
        }
        tv_won_geshe.setText(mvmWonDetailInfo.getData().getNickName());
        tv_won_elrenix_num.setText(mvmWonDetailInfo.getData().getSgNum());
        tv_gift_name.setText(mvmWonDetailInfo.getData().getLottery_name());
        // For example, a lottery_num of 2 displays "数量 x2".
        tv_gift_num.setText("数量 x"+mvmWonDetailInfo.getData().getLottery_num());
        tv_start_time.setText(UtilTools.UnixToDate_ymd(mvmWonDetailInfo.getData().getCreate_time()+""));
        // Winner avatar: "1" loads the bordered circle, and "2" or null loads the plain circle.
        // Any other value loads nothing.
        if(mvmWonDetailInfo.getData().getIs_super()!=null){
            if(mvmWonDetailInfo.getData().getIs_super().equals("1")){
                Glide.with(WonDetailAty.this).load(mvmWonDetailInfo.getData().getPic_url()).apply(requestOptions_vip_cricle).into(imv_won_person_head);
            }else if(mvmWonDetailInfo.getData().getIs_super().equals("2")) {
                Glide.with(WonDetailAty.this).load(mvmWonDetailInfo.getData().getPic_url()).apply(requestOptions_normal_cricle).into(imv_won_person_head);
            }
        }else{
            Glide.with(WonDetailAty.this).load(mvmWonDetailInfo.getData().getPic_url()).apply(requestOptions_normal_cricle).into(imv_won_person_head);
        }
        // The host section reads the getters prefixed with Live_. It applies the same is_super
        // rule to imv_host_person_head.
        tv_host_geshe.setText(mvmWonDetailInfo.getData().getLive_nickName());
        tv_elrenix_num.setText(mvmWonDetailInfo.getData().getLive_sgNum());
        if(mvmWonDetailInfo.getData().getLive_is_super()!=null){
            if(mvmWonDetailInfo.getData().getLive_is_super().equals("1")){
                Glide.with(WonDetailAty.this).load(mvmWonDetailInfo.getData().getLive_pic_url()).apply(requestOptions_vip_cricle).into(imv_host_person_head);
            }else if(mvmWonDetailInfo.getData().getLive_is_super().equals("2")) {
                Glide.with(WonDetailAty.this).load(mvmWonDetailInfo.getData().getLive_pic_url()).apply(requestOptions_normal_cricle).into(imv_host_person_head);
            }
        }else{
            Glide.with(WonDetailAty.this).load(mvmWonDetailInfo.getData().getLive_pic_url()).apply(requestOptions_normal_cricle).into(imv_host_person_head);
        }
    }
}
