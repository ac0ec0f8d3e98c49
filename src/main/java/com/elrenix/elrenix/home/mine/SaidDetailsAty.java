/*
 * Displays one seller introduction that arrives as the "listobj" extra: its title, its description
 * and its media in a VetialRecyclerView with addMode set to false. The two title-bar icons either
 * open a delete confirmation popup, whose confirm button calls Auction.delseller, or open
 * SaidChangeAty with the same object. The screen registers with EventBus in initialized and
 * unregisters in onDestroy. It closes when the edit screen posts its save message, and also when
 * the delete endpoint replies with "200".
 */
package com.elrenix.elrenix.home.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.SellerSaidListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.VetialRecyclerView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaidDetailsAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.img_right)
    private ImageView ivright;
    @ViewInject(R.id.iv_right2)
    private ImageView ivrignt2;
    @ViewInject(R.id.tv_title1)
    private TextView tvtitle1;
    @ViewInject(R.id.tv_content)
    private TextView tvcontent;
    @ViewInject(R.id.recycler_view)
    private VetialRecyclerView recyclerView;
    /**
     * Media beans for the viewer, with every non-"1" file moved to the front.
     */
    private ArrayList<VetialRecyclerView.MultimediaBean> multimediaBeanArray = new ArrayList<>();
    SellerSaidListBean.DataBean listObj;
    private CommonPopupWindow popupWindow;
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("介绍信息");
        ((View) ivright.getParent()).setVisibility(View.VISIBLE);
        ((View) ivrignt2.getParent()).setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_del_seller);
        ivrignt2.setImageResource(R.mipmap.icon_in_cloud);
        // Must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this); //注册
    }

    @Override
    protected void requestData() {
        listObj = (SellerSaidListBean.DataBean) getIntent().getSerializableExtra("listobj");
        tvtitle1.setText(listObj.getTitle());
        tvcontent.setText(listObj.getDescription());
        for (int i = 0; i < listObj.getFiles().size(); i++) {
            // Files with an empty URL are skipped entirely.
            if (listObj.getFiles().get(i).getUrl().length() > 0) {
                if (listObj.getFiles().get(i).getType().equals("1")) {
                    VetialRecyclerView.MultimediaBean multimediaBean = recyclerView.createBean().setType(0)
                            .setUrl(listObj.getFiles().get(i).getUrl()).getMultimediaBean();
                    multimediaBeanArray.add(multimediaBean);
                } else {
                    VetialRecyclerView.MultimediaBean multimediaBean = recyclerView.createBean().setType(1)
                            .setUrl(listObj.getFiles().get(i).getUrl()).getMultimediaBean();
                    // Each insert at index 0 goes ahead of earlier ones, so several such files end
                    // up in reverse order. For example, files [img1, vid1, vid2] become [vid2,
                    // vid1, img1].
                    multimediaBeanArray.add(0,multimediaBean); //将视频放在首位
                }
            }
        }
        // false here, while the edit screen passes true to the same kind of call.
        recyclerView.addMode(false);
        recyclerView.initAdapter(multimediaBeanArray);
    }

    @Override
    @OnClick({R.id.img_right, R.id.iv_right2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                showFollow(tvtitle);
                break;
            case R.id.iv_right2:
                Bundle bundle = new Bundle();
                // The "objlist" key matches what SaidChangeAty reads in its requestData.
                bundle.putSerializable("objlist", listObj);
                startActivity(SaidChangeAty.class, bundle);
                break;
        }
    }

    private void showFollow(View anchor) {
        // Returns early while the popup is showing, so a second tap cannot stack another popup on
        // top.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // setViewOnclickListener(this, 0) hands the popup's inflated layout to getChildView to
        // wire up its buttons.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_seller_said_del)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0); //显示位置
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if(url.contains("/Api/AuctionSellerIntro/del")){
            if(map.get("code").equals("200")){
                finish();
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_seller_said_del:
                TextView tvback = view.findViewById(R.id.tv_back);
                TextView tvsure = view.findViewById(R.id.tv_sure);
                TextView tvissure = view.findViewById(R.id.tv_date);

                // The confirmation text includes the intro's title.
                tvissure.setText("是否删除【"+listObj.getTitle()+"】");

                tvback.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                tvsure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The popup closes as soon as the request is sent; the screen only
                        // finishes once onComplete sees a "200" reply from the delete endpoint.
                        Auction.delseller(listObj.getIntro_id(),Config.getInstance().getId(),SaidDetailsAty.this);
                        popupWindow.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_said_details;
    }

    /**
     * Runs on the main thread. The string must match exactly what SaidChangeAty posts after a
     * successful save, so this screen closes together with the edit screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        String name = event.getMessage();
        if (name.equals("关闭介绍信息")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
