/*
 * A fragment that shows the currently selected pigeon house in a title row and a grid of entries,
 * most of which open pages scoped to that house. The house list comes from
 * PigeonManHelper.findTrainIndex, which is called in three places: on the first data request, on
 * any EventBus MessageEvent, and when the filter row is tapped. Each response replaces
 * pigeonHelperTrainIndex. The state shared across methods is that response, current_pos (the index
 * into its house list) and theSelectHouseId, which changeHouseView keeps in step with the title
 * text. Most entries check checkDataValid first and then pass the selected house's id or member
 * number to a PageRouter page or an activity. A wheel popup lets the user pick another house, and
 * that pick is mirrored into the third fragment of the host activity.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.UserDataManager;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.PigeonHelperTrainHouse;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.home_v42.KnowNewAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.mine.pigeon_house.WheelPop;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.PigeonManHelper;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.ResizeRoundView;
import com.taobao.idlefish.flutterboostexample.PageRouter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PigeonMan1Fgt extends BaseFgt {


    @ViewInject(R.id.filter_tv)
    private TextView filter_tv;
    /**
     * Last parsed findTrainIndex response. It is null until the first callback arrives, and each
     * of the three findTrainIndex callbacks overwrites it completely, even when the new list is
     * empty.
     */
    private PigeonHelperTrainHouse pigeonHelperTrainIndex;
    /**
     * A value of -1 means no house is selected. checkDataValid accepts only values from 0 up to
     * the list size minus one, so any other value disables the house-scoped entries.
     */
    private int current_pos = -1;//当前待展示的index
    /**
     * Id of the house shown in the title, written by changeHouseView and by the filter_ll
     * callback. refreshTrainIndexInfo uses it to find the same house again after the list is
     * reloaded, because positions can shift between loads.
     */
    String theSelectHouseId = "";


    @ViewInject(R.id.banner_topic)
    Banner banner_topic;//轮播图
    @ViewInject(R.id.banner_layout)
    ResizeRoundView banner_layout;//轮播图布局

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them in the code shown.
     */
    public static PigeonMan1Fgt newInstance() {
        Bundle args = new Bundle();
        PigeonMan1Fgt fragment = new PigeonMan1Fgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_pigeon_man_1;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
    }

    /**
     * The event's content is never read; any MessageEvent posted on the default bus triggers a
     * reload, and ThreadMode.MAIN lets the callback touch filter_tv directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHouseList(MessageEvent messageEvent) {
        Log.d("更新鸽舍列表", "鸽友帮首页刷新鸽舍数据");
        refreshTrainIndexInfo();
    }

    //刷新训鸽首页鸽舍数据
    public void refreshTrainIndexInfo() {
        PigeonManHelper.findTrainIndex(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                pigeonHelperTrainIndex = GsonUtil.GsonToBean(strResult, PigeonHelperTrainHouse.class);
                if (pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
                    // Ids are collected in the same order as the response list, so a match index
                    // here is a valid current_pos.
                    List<String> houseIdList = new ArrayList<>();
                    for (int i = 0; i < pigeonHelperTrainIndex.getData().getData().size(); i++) {
                        houseIdList.add(pigeonHelperTrainIndex.getData().getData().get(i).getId());
                    }
                    Log.d("当前Fgt1index为", "刷新列表后的鸽舍为" + theSelectHouseId);
                    if (!M.checkNullEmpty(houseIdList)) {
                        for (int i = 0; i < houseIdList.size(); i++) {
                            if ((houseIdList.get(i).equals(theSelectHouseId))) {
                                Log.d("当前Fgt1index为", "" + i);
                                current_pos = i;
                                break;
                            } else {
                                current_pos = 0;
                            }
                        }

                    } else {
                        current_pos = -1;
                    }
                    Log.d("当前Fgt1index为", current_pos + "--" + theSelectHouseId + "---" + houseIdList);

                    // Applies the restored index to the title and rewrites theSelectHouseId from
                    // it.
                    changeHouseView();
                } else {
                    // With an empty list, -1 makes checkDataValid fail, so the house-scoped
                    // entries do nothing until houses exist.
                    current_pos = -1;
                    filter_tv.setText("请选择鸽舍");
                }
            }
        });
    }

    @Override
    protected void requestData() {
        requestTrainIndexInfo();
        requestBanner();
    }

    @Override
    protected void immersionInit() {
        showStatusBar(R.id.rel_top);
    }

    @Override
    @OnClick({R.id.filter_ll,
            R.id.ll1,
            R.id.ll2,
            R.id.ll3,
            R.id.ll4,
            R.id.ll5,
            R.id.ll6,
            R.id.ll7,
            R.id.ll8,
            R.id.ll9,
            R.id.ll10,
            R.id.ll11,
            R.id.ll12,
            R.id.ll13,
            R.id.ll14,
            R.id.rl_1,
            R.id.rl_2,
            R.id.rl_3,
            R.id.rl_4
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_ll:
                // The dialog is removed in onComplete, onError and onException, so it is closed
                // whichever way the request ends.
                showProgressDialog();
                PigeonManHelper.findTrainIndex(new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        removeProgressDialog();
                        pigeonHelperTrainIndex = GsonUtil.GsonToBean(strResult, PigeonHelperTrainHouse.class);
                        if (pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
                            // Clamps a stale index after the list has shrunk. For example, if
                            // current_pos was 3 and only 2 houses come back, it becomes 0. A value
                            // of -1 is left as it is.
                            if (current_pos >= pigeonHelperTrainIndex.getData().getData().size()) {
                                current_pos = 0;
                            }
                            changeHouseView();

                            List<String> str_datas = new ArrayList<>();
                            for (int i = 0; i < pigeonHelperTrainIndex.getData().getData().size(); i++) {
                                str_datas.add(pigeonHelperTrainIndex.getData().getData().get(i).getName());
                            }
                            // Chooses the wheel's preselected name. When current_pos is -1, the
                            // first house is preselected and theSelectHouseId is set to its id,
                            // while current_pos itself stays -1.
                            String default_text = "";
                            if (current_pos >= 0) {
                                default_text = pigeonHelperTrainIndex.getData().getData().get(current_pos).getName();
                                theSelectHouseId = pigeonHelperTrainIndex.getData().getData().get(current_pos).getId();
                            } else {
                                default_text = pigeonHelperTrainIndex.getData().getData().get(0).getName();
                                theSelectHouseId = pigeonHelperTrainIndex.getData().getData().get(0).getId();
                            }
                            // The list of names is built in response order, so the position the
                            // wheel reports can be used directly as a house index.
                            new WheelPop().showNameListPop(getLifecycleActivity(), str_datas, default_text, new WheelPop.OnSelectListener() {
                                @Override
                                public void onSelect(final int position) {
                                    // onSyncData updates this fragment first, then the same index
                                    // is sent to the third fragment so both show the same house.
                                    onSyncData(position);
                                    // This requires the host to be a PigeonManHelperHome whose
                                    // fragmentList has a PigeonMan3Fgt at index 2; any other host
                                    // would make the cast fail.
                                    PigeonManHelperHome activity = (PigeonManHelperHome) getLifecycleActivity();
                                    if (null != activity) {
                                        PigeonMan3Fgt pigeonMan3Fgt = (PigeonMan3Fgt) activity.fragmentList.get(2);
                                        pigeonMan3Fgt.onSyncData(current_pos);
                                    }
                                }
                            });
                        } else {
                            // No houses were returned, so the selection is cleared and the user is
                            // told to create a house first.
                            ToastUtils.showToast(MainApplication.getApplication(), "暂无鸽舍，请点击我的->我的鸽舍，进行创建");
                            current_pos = -1;
                        }
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        removeProgressDialog();
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        removeProgressDialog();
                    }
                });
                break;
            // ll1 and ll2 open the same train_fly_manager route and differ only in the type value,
            // "1" versus "2".
            case R.id.ll1:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    // Every PageRouter call in this method sends is_login "2" together with its
                    // route-specific values.
                    params.put("is_login", "2");
                    params.put("type", "1");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "train_fly_manager", params);
                }
                break;
            case R.id.ll2:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("type", "2");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "train_fly_manager", params);
                }
                break;
            case R.id.ll3:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "train_pigeon_manager", params);
                }
                break;
            case R.id.ll4:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "train_pigeon_data_statistics", params);
                }
                break;
            // ll5 to ll8 send the house id and member number nested in a String map under
            // "enterMap", rather than as top-level house_id the way the other routes do.
            case R.id.ll5:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");


                    HashMap<String, String> enterMap = new HashMap<>();
                    enterMap.put("houseId", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    enterMap.put("member_number", pigeonHelperTrainIndex.getData().getData().get(current_pos).getMember_number());

                    params.put("enterMap", enterMap);
                    PageRouter.openPageByUrl(getLifecycleActivity(), "SponsorListPage", params);

                }
                break;
            case R.id.ll6:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");

                    HashMap<String, String> enterMap = new HashMap<>();
                    enterMap.put("houseId", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    enterMap.put("member_number", pigeonHelperTrainIndex.getData().getData().get(current_pos).getMember_number());

                    params.put("enterMap", enterMap);
                    PageRouter.openPageByUrl(getLifecycleActivity(), "EventManagementPage", params);

                }
                break;
            case R.id.ll7:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");

                    HashMap<String, String> enterMap = new HashMap<>();
                    enterMap.put("houseId", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    enterMap.put("member_number", pigeonHelperTrainIndex.getData().getData().get(current_pos).getMember_number());

                    params.put("enterMap", enterMap);
                    PageRouter.openPageByUrl(getLifecycleActivity(), "MymatchListPage", params);

                }
                break;
            case R.id.ll8:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");

                    HashMap<String, String> enterMap = new HashMap<>();
                    enterMap.put("houseId", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    enterMap.put("member_number", pigeonHelperTrainIndex.getData().getData().get(current_pos).getMember_number());

                    params.put("enterMap", enterMap);
                    PageRouter.openPageByUrl(getLifecycleActivity(), "train_match_all_helper", params);

                }
                break;
            // The only grid entry that needs no house: it opens a fixed web page in WebAty with a
            // url and a title extra.
            case R.id.ll9:
                Intent intent = new Intent(getLifecycleActivity(), WebAty.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.windy.com/");
                bundle.putString("title", "Windy");
                intent.putExtras(bundle);
                getLifecycleActivity().startActivity(intent);
                break;
            case R.id.ll10:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "electronic_ring_manage", params);
                }
                break;
            case R.id.ll11:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "msg_manager_home", params);
                }
                break;
            case R.id.ll12:
                if (checkDataValid()) {
                    // Device check opens a native activity, so the house id travels as an Intent
                    // extra instead of a PageRouter parameter.
                    Intent deviceCheckIntent = new Intent(getLifecycleActivity(), DeviceCheckAty.class);
                    deviceCheckIntent.putExtra("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    startActivity(deviceCheckIntent);
                }
                break;
            case R.id.ll13:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "ring_test_list", params);
                }
                break;
            case R.id.ll14:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("house_id", pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "scan_data_list", params);
                }
                break;
            // rl_1 and rl_3 send buy_bg and buy_id, which belong to the whole response rather than
            // to one house. They are still guarded by checkDataValid, so they also need a house to
            // be selected.
            case R.id.rl_1:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("buy_bg", pigeonHelperTrainIndex.getData().getBuy_bg());
                    params.put("buy_id", pigeonHelperTrainIndex.getData().getBuy_id());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "channel_together", params);
                }
                break;
            case R.id.rl_2:
                // The Runnable opens KnowNewAty only when user detail data has been loaded,
                // passing its match_newbie_know_id as category_id; otherwise nothing happens.
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        if (UserDataManager.getInstance().getUserDetailData() != null) {
                            IntentUtils.execIntentActivity(getLifecycleActivity(), KnowNewAty.class, new IntentUtils.BundleBuilder()
                                    .putData("category_id", UserDataManager.getInstance().getUserDetailData().match_newbie_know_id).create());
                        }
                    }
                });
                break;
            case R.id.rl_3:
                if (checkDataValid()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("is_login", "2");
                    params.put("buy_bg", pigeonHelperTrainIndex.getData().getBuy_bg());
                    params.put("buy_id", pigeonHelperTrainIndex.getData().getBuy_id());
                    PageRouter.openPageByUrl(getLifecycleActivity(), "pigeon_man_desc", params);

                }
                break;
            case R.id.rl_4:
                // Opens the service type screen without any house or login check.
                startActivity(ServiceTypeAty.class, null);

                break;
        }
    }

    //同步数据
    public void onSyncData(int position) {
        if (pigeonHelperTrainIndex != null && pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
            current_pos = position;
            changeHouseView();
        }
    }

    /**
     * Returns true only when a response exists and 0 <= current_pos < list size. For example, with
     * 3 houses, indexes 0 to 2 pass and -1 or 3 fail. Every house-scoped entry relies on this
     * before calling get(current_pos).
     */
    private boolean checkDataValid() {
        if (pigeonHelperTrainIndex == null || pigeonHelperTrainIndex.getData() == null || current_pos < 0 || current_pos >= pigeonHelperTrainIndex.getData().getData().size())
            return false;
        return true;
    }

    //请求获取训鸽首页鸽舍数据
    private void requestTrainIndexInfo() {
        PigeonManHelper.findTrainIndex(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                pigeonHelperTrainIndex = GsonUtil.GsonToBean(strResult, PigeonHelperTrainHouse.class);
                if (pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
                    current_pos = 0;
                    changeHouseView();
                    Log.d("当前Fgt1index为", theSelectHouseId + "---");
                } else {
                    current_pos = -1;
                    filter_tv.setText("请选择鸽舍");
                }
            }
        });
    }

    /**
     * When current_pos >= 0, this reads pigeonHelperTrainIndex, so it must only run after a
     * response has been stored. If the selected house has an empty id, the placeholder text is
     * shown and theSelectHouseId keeps its old value.
     */
    public void changeHouseView() {
        if (current_pos >= 0 && !TextUtils.isEmpty(pigeonHelperTrainIndex.getData().getData().get(current_pos).getId())) {
            filter_tv.setText(pigeonHelperTrainIndex.getData().getData().get(current_pos).getName());
            theSelectHouseId = pigeonHelperTrainIndex.getData().getData().get(current_pos).getId();
            Log.d("当前Fgt3index为", theSelectHouseId + "---");
        } else {
            filter_tv.setText("请选择鸽舍");
        }
    }

    //获取轮播图
    private void requestBanner() {
        // The same "56" key is passed to both getAppBanner and initBanner, so the request and the
        // banner setup refer to the same banner slot.
        AnsWer2.getAppBanner("56", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The banner list is read from the response map's "data", not from the body. A null or
                // empty list hides the whole banner area.
                List<BannerBean_v2> betweenBannerList = BannerIntentUtils.getBannerList(map);
                if (null == betweenBannerList || betweenBannerList.size() == 0) {
                    banner_layout.setVisibility(View.GONE);
                    return;
                }

                banner_layout.setVisibility(View.VISIBLE);
                // The layout is made visible again here because an earlier empty response may have
                // hidden it.
                BannerIntentUtils.initBanner(banner_topic, getLifecycleActivity(), betweenBannerList, "56");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
