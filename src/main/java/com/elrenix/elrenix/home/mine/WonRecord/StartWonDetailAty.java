/*
 * Shows the detail of a lottery the user started. The activity reads a lottery id from the
 * launching intent, asks AliLive for the details with itself as the callback, and shows a progress
 * dialog while it waits. When onComplete gets a response whose URL contains myLotteryInfo and
 * whose code is 200, Gson parses the body into MvmStartWonDetailInfo and SetView copies its fields
 * into the injected views. SetView picks one of the two Glide options built in InitView for each
 * avatar, so InitView must have run before a response is handled.
 */
package com.elrenix.elrenix.home.mine.WonRecord;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MvmStartWonDetailInfo;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.UtilTools;

import java.util.Map;

/**
 * 发起的中奖抽奖详情
 */
public class StartWonDetailAty extends BaseAty {

    @ViewInject(R.id.tv_start_factor)
    private TextView tv_start_factor;
    @ViewInject(R.id.tv_join_num)
    private TextView tv_join_num;
    @ViewInject(R.id.tv_share_num)
    private TextView tv_share_num;
    @ViewInject(R.id.tv_gz_num)
    private TextView tv_gz_num;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.imv_won_person_head)
    private ImageView imv_won_person_head;
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_won_geshe)
    private TextView tv_won_geshe;
    @ViewInject(R.id.tv_won_elrenix_num)
    private TextView tv_won_elrenix_num;
    @ViewInject(R.id.tv_gift_name)
    private TextView tv_gift_name;
    @ViewInject(R.id.tv_gift_num)
    private TextView tv_gift_num;

    /**
     * Crops the avatar to a circle with a border, used when is_super is "1". It is built in
     * InitView.
     */
    private RequestOptions requestOptions_vip_cricle;
    /**
     * Crops the avatar to a plain circle, used when is_super is "2" or missing.
     */
    private RequestOptions requestOptions_normal_cricle;
    /**
     * Stays empty unless GetIntent finds an "id" extra; in that case the request is sent with the
     * empty string.
     */
    private String id="";
    /**
     * SetView only runs after this has been replaced by the parsed response, so the initial empty
     * instance is never rendered.
     */
    private MvmStartWonDetailInfo mvmStartWonDetailInfo =new MvmStartWonDetailInfo();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_start_won;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("抽奖详情");
    }

    @Override
    protected void requestData() {
        // GetIntent must run before InitData, or the request would be built before the id is read.
        GetIntent();
        InitData();
        InitView();
    }

    private void InitView() {
        // DiskCacheStrategy.ALL caches both the source image and the transformed image on disk.
        // encodeQuality 90 sets the compression quality Glide uses when it writes encoded bitmaps.
        requestOptions_vip_cricle =new RequestOptions().transform(new GlideCircleBorderTransform(this,3)).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        requestOptions_normal_cricle = new RequestOptions().transform(new GlideCircleTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
    }

    private void GetIntent() {
        if(getIntent().hasExtra("id")){
            id=getIntent().getStringExtra("id");
        }
    }

    private void InitData() {
        AliLive.StartWonListDetail(id,StartWonDetailAty.this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The URL check keeps responses to other requests from being parsed here. A code other
        // than "200" leaves the views unchanged, although the progress dialog may still be handled
        // by the superclass.
        if(url.contains("myLotteryInfo")){
            if(map.get("code").equals("200")){
                Gson gson =new Gson();
                mvmStartWonDetailInfo =gson.fromJson(strResult,MvmStartWonDetailInfo.class);
                SetView();
            }
        }
    }

    private void SetView() {
        // A lottery_type of "1" shows the share-and-follow condition. Any other value shows the
        // super-member-only condition.
        if(mvmStartWonDetailInfo.getData().getLottery_type().equals("1")){
            tv_start_factor.setText("分享并关注的鸽友");
        }else{
            tv_start_factor.setText("仅限超级会员参与，分享直播间并关注主播");
        }
        tv_join_num.setText(mvmStartWonDetailInfo.getData().getParticipants_num());
        tv_share_num.setText(mvmStartWonDetailInfo.getData().getSum());
        tv_gz_num.setText(mvmStartWonDetailInfo.getData().getFans_num());
        tv_won_geshe.setText(mvmStartWonDetailInfo.getData().getNickName());
        tv_won_elrenix_num.setText(mvmStartWonDetailInfo.getData().getSgNum());
        tv_gift_name.setText(mvmStartWonDetailInfo.getData().getLottery_name());
        // For example, a lottery_num of 3 displays "数量 x3".
        tv_gift_num.setText("数量 x"+mvmStartWonDetailInfo.getData().getLottery_num());
        // Appending "" turns the start time into the String that UnixToDate_ymd formats as a
        // year-month-day date.
        tv_start_time.setText(UtilTools.UnixToDate_ymd(mvmStartWonDetailInfo.getData().getStart_time()+""));
        // An is_super of "1" loads the bordered avatar, and "2" or null loads the plain one. Any
        // other value loads nothing and leaves the image view unchanged.
        if(mvmStartWonDetailInfo.getData().getIs_super()!=null){
            if(mvmStartWonDetailInfo.getData().getIs_super().equals("1")){
                Glide.with(StartWonDetailAty.this).load(mvmStartWonDetailInfo.getData().getPic_url()).apply(requestOptions_vip_cricle).into(imv_won_person_head);
            }else if(mvmStartWonDetailInfo.getData().getIs_super().equals("2")) {
                Glide.with(StartWonDetailAty.this).load(mvmStartWonDetailInfo.getData().getPic_url()).apply(requestOptions_normal_cricle).into(imv_won_person_head);
            }
        }else{
            Glide.with(StartWonDetailAty.this).load(mvmStartWonDetailInfo.getData().getPic_url()).apply(requestOptions_normal_cricle).into(imv_won_person_head);
        }

    }
}
