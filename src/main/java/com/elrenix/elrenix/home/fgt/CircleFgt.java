/*
 * Hosts the social section of the home screen: a three-page pager with a tab strip (Follow,
 * Recommended, Live), a publish popup menu, a search entry and the signed-in user's avatar.
 * requestData builds the pages and picks the starting page from the "index" argument, which
 * newInstance or setSeleted supply. onResume asks Member.detail for the user's profile when logged
 * in, and onComplete stores the returned identify value and updates the avatar. onClick routes
 * header taps; the publish button opens a popup whose dismiss listener undoes the highlight and
 * overlays it turned on. Opening the Follow tab and publishing a short video both require login.
 */
package com.elrenix.elrenix.home.fgt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.circle.CameraAty4;
import com.elrenix.elrenix.home.circle.RecommendFgt;
import com.elrenix.elrenix.home.live.LiveFgt;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.mine.MyPigeonholeAty;
import com.elrenix.elrenix.home.seek.activity.SeekForFirstActivity2;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.FloatingView;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.Map;

public class CircleFgt extends BaseFgt {
    @ViewInject(R.id.tl_circle)
    private TabLayout tl_circle;

    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;

    private VpAdapter vpAdapter;

    /**
     * Index-aligned with fragmentList: title i labels fragment i in the adapter. Both lists are
     * filled only in requestData.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Holds the Follow feed, the Recommended feed and the live page, in that order. setSeleted
     * reads position 2 as a LiveFgt.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_circle;
    }

    @ViewInject(R.id.iv_head)
    private ImageView iv_head;

    /**
     * Stores the page as a string ("0", "1" or "2") because requestData switches on the string
     * form.
     */
    public static CircleFgt newInstance(String index) {
        Bundle args = new Bundle();
        args.putString("index",index);
        CircleFgt fragment = new CircleFgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialized() {

    }

    /**
     * Before the views exist, vp_circle is null, so the index is saved as the argument and
     * requestData applies it later. Once built, the pager moves at once. Indexes above 2 are
     * ignored in both cases.
     */
    public void setSeleted(int index) {
        if(vp_circle!=null && index<=2) {
            vp_circle.setCurrentItem(index);
            // A size of 3 shows requestData has run; the live page is then refreshed on every
            // call, whichever tab was chosen.
            if (fragmentList.size() == 3) {
                // With three entries, 2 % 3 is 2, the live page.
                LiveFgt liveFgt = (LiveFgt) fragmentList.get(2 % fragmentList.size());
                liveFgt.toRefresh();
            }
        }else if(vp_circle==null && index<=2){
            Bundle args = new Bundle();
            args.putString("index",""+index);
            setArguments(args);
        }
    }

    @Override
    protected void requestData() {
        titleList.add("关注");
        titleList.add("推荐");
        titleList.add("直播");
        fragmentList.add(RecommendFgt.newInstance("2"));
        fragmentList.add(RecommendFgt.newInstance("1"));
        fragmentList.add(new LiveFgt());

        vpAdapter = new VpAdapter(getChildFragmentManager(), titleList, fragmentList);

        vp_circle.setAdapter(vpAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        vp_circle.setOffscreenPageLimit(3);
        tl_circle.setupWithViewPager(vp_circle, true);
        tl_circle.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_circle);

        // Defaults to the Recommended page when no arguments were set.
        String index = "1";
        if(getArguments()!=null)index = getArguments().getString("index");
        switch (index) {
            case "1":
                vp_circle.setCurrentItem(1);
                break;
            case "2":
                vp_circle.setCurrentItem(2);
                break;
            case "0":
                vp_circle.setCurrentItem(0);
                break;
        }
        // Registered after the initial setCurrentItem, so choosing the starting page does not
        // trigger the login check below.
        tl_circle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Any open publish popup is closed on a tab change so it is not left floating over
                // another page.
                if(commonPopupWindow!=null && commonPopupWindow.isShowing()){commonPopupWindow.dismiss();}
                if(tab.getPosition()==0){
                    // Only the Follow tab needs login. A logged-out user is sent to LoginAty, and
                    // onResume moves the pager off this tab if they come back still logged out.
                    if(!Config.getInstance().isLogin()) {
                        Intent intent = new Intent(getLifecycleActivity(), LoginAty.class);
                        intent.putExtra("startHomeAty", false);
                        intent.putExtra("backRecommand",true);
                        startActivityForResult(intent, 12111);
                    }
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void immersionInit() {
        showStatusBar(R.id.rel_top);
    }

    @OnClick({2131297440, 2131297453, R.id.layout_start, R.id.view_bg, R.id.ll_search_circle, R.id.ll_head, R.id.ll_circle_publish})
    @Override
    public void onClick(View view) {
        // A repeated tap on the same view id, as judged by ClickUtils, is dropped so an action is
        // not started twice.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_head:
                IntentUtils.toUserDetailAty(getLifecycleActivity(), Config.getInstance().getId());
                break;
            case R.id.ll_circle_publish:
                // A new short video is started only when FloatingView reports no upload in
                // progress; otherwise a toast says one is uploading.
                if (!FloatingView.get().isUp()) {
                    L.e("并未执行上传则");
                    IntentUtils.execIntentActivityEvent(getLifecycleActivity(), CameraAty4.class, null);
                } else {
                    ToastUtils.showToast(MainApplication.getApplication(), "正在上传中...");
                    L.e("上传中");
                }
                break;
            case R.id.view_bg:
                if(commonPopupWindow!=null && commonPopupWindow.isShowing()){commonPopupWindow.dismiss();}
                break;
            case R.id.layout_start:
                // Works as a toggle: a second tap on the publish button closes the open popup
                // instead of opening another.
                if(commonPopupWindow!=null && commonPopupWindow.isShowing()){
                    commonPopupWindow.dismiss();
                    return;
                }
                // The host activity's own dim overlay is shown too, so a tap anywhere on the home
                // screen, not only inside this fragment, closes the popup.
                if(getLifecycleActivity() instanceof HomeAty2){
                    ((HomeAty2) getLifecycleActivity()).getHome_view_bg().setVisibility(View.VISIBLE);
                    ((HomeAty2) getLifecycleActivity()).getHome_view_bg().setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            if(commonPopupWindow!=null && commonPopupWindow.isShowing()){commonPopupWindow.dismiss();}
                        }
                    });
                }
                // The publish button is drawn in red while the popup is open; onDismiss restores
                // the grey colour and normal icon.
                tv_fabu.setTextColor(Color.parseColor("#FF4D45"));
                icon_start.setBackgroundResource(R.mipmap.icon_start_function_red);
                view_bg.setVisibility(View.VISIBLE);
                commonPopupWindow = WannengAlertPop.newInstance().showPopList(getView().findViewById(R.id.layout_start), 2, false, new WannengAlertPop.PopListClickListener() {
                    @Override
                    public void setData(int position, View contentView, ImageView icon, TextView title) {
                        title.setTextColor(Color.BLACK);
                        switch (position) {
                        case 0:
                            icon.setImageResource(R.mipmap.icon_alive);
                            title.setText("短视频");
                            break;
                        case 1:
                            icon.setImageResource(R.mipmap.icon_short_video);
                            title.setText("直播");
                            break;
                        case 2:
                            icon.setImageResource(R.mipmap.popup_icon_pigeon);
                            title.setText("信鸽录入");
                            break;
                        case 3:
                            icon.setImageResource(R.mipmap.popup_icon_auction);
                            title.setText("发起拍卖");
                            break;
                    }
                    }

                    @Override
                    public void confirm(int position) {
                        switch (position) {
                            case 2:
                                // Opens the pigeon archive screen with the intent_put_pige flag
                                // set to true.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("intent_put_pige", true);
                                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), MyPigeonholeAty.class, bundle);
                                break;
                            case 0:
                                // The runnable runs behind the login check, and checks again for
                                // an upload in progress before opening the camera.
                                IntentUtils.execIntentLoginActivity(CircleFgt.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!FloatingView.get().isUp()) {
                                            startActivity(CameraAty4.class, null);
                                        } else {
                                            showToast("正在上传中...");
                                        }
                                    }
                                });
                                break;
                            case 1:
                                LiveRoomPushActivity.intentStartLiveActivity();
                                break;
                        }
                    }

                    @Override
                    public void getView(View contentView) {
                        // Shows the popup's pointer arrow and pins it to the right edge, 10 dp in,
                        // so it points back at the publish button.
                        ImageView view = contentView.findViewById(R.id.bottom_arrow);
                        view.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.rightMargin = WannengUtils.dp2px(getLifecycleActivity(),10);
                    }
                });
                // With outside touches and focus turned off, the popup closes only through the
                // overlays, a tab change or a second tap on the publish button.
                commonPopupWindow.setOutsideTouchable(false);
                commonPopupWindow.setFocusable(false);
                commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(getLifecycleActivity() instanceof HomeAty2){
                            ((HomeAty2) getLifecycleActivity()).getHome_view_bg().setVisibility(View.GONE);
                        }
                        view_bg.setVisibility(View.GONE);
                        tv_fabu.setTextColor(Color.parseColor("#A1A1A1"));
                        icon_start.setBackgroundResource(R.mipmap.icon_start_function);
                    }
                });
                // The popup's left edge is half its reported width left of the anchor, and its top
                // is 40 px below the anchor. With the anchor at (500, 1200), 60 px tall, and a
                // width of 300, it shows at (350, 1300).
                int[] location = new int[2];
                view.getLocationInWindow(location);
                commonPopupWindow.showAtLocation(view, Gravity.TOP|Gravity.LEFT, location[0] - (commonPopupWindow.getWidth() / 2),location[1]+view.getHeight()+40);
                break;
            case R.id.ll_search_circle:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), SeekForFirstActivity2.class, null);
                break;
        }
    }

    @ViewInject(R.id.icon_start)
    private ImageView icon_start;

    @ViewInject(R.id.tv_fabu)
    private TextView tv_fabu;

    @ViewInject(R.id.view_bg)
    private View view_bg;

    private CommonPopupWindow commonPopupWindow;

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only profile responses are handled here; other results pass only through the base class.
        if(url.contains("Member/detail")){
            UserDetail userDetail = new Gson().fromJson(strResult, UserDetail.class);
            // The identify value is saved only on code 200, but the avatar is refreshed whatever
            // the response code was.
            if (userDetail.getCode() == 200) {
                PreferencesUtils.putString(getContext(), "identify", ""+userDetail.getData().getIdentify());
            }
            cmdShowHideHead();
        }
    }

    /**
     * 根据登录状态显示或隐藏头像
     */
    private void cmdShowHideHead(){
        // Reads login state and cover URL from Config, so this also hides the avatar after a
        // logout.
        if(Config.getInstance().isLogin()){
            iv_head.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewCircle(MainApplication.getApplication(), Config.getInstance().getUserCover(), iv_head);
        }else{
            iv_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records leaving this page under the "社交" (social) label; onResume records entering it
        // under the same label.
        onPauseBaiduFgtStatistics("社交");
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, the avatar is updated only after the profile request returns in
        // onComplete. When logged out, it is hidden at once.
        if (Config.getInstance().isLogin()) {
            Member.detail(Config.getInstance().getId(), this);
        }else {
            cmdShowHideHead();
        }
        onResumeBaiduFgtStatistics("社交");
        // Runs after the profile request starts, so a logged-out user who left the login screen
        // from the Follow tab is moved to Recommended.
        try {
            if(!Config.getInstance().isLogin() && vp_circle!=null){//未登录时离开关注页，切到推荐
                if(vp_circle.getCurrentItem()==0){
                    vp_circle.setCurrentItem(1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private final int PER_CAMERA = 0x03;


}
