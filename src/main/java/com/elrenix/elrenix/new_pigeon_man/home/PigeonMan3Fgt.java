/*
 * Shows the weather, the first device's coordinates and device tabs for one selected pigeon house,
 * and lets the user switch houses. requestData first builds the empty tab lists and refresh
 * handler, then fetches the house list; the first house becomes current, changeHouseView shows its
 * name and starts the weather and device requests, and requestClassList builds one
 * PigeonManDeviceFgt tab per device category plus an "all" tab, each bound to the current house
 * id. Shared state is pigeonHelperTrainIndex (the latest house list), current_pos (an index into
 * it, -1 for none) and theSelectHouseId. Picker choices, EventBus messages and the
 * "Key_Refresh_Device" data key re-sync that state and push the house id to the tabs.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.adapter.DevicePigeonBellAdapter;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.DeviceClassBean;
import com.elrenix.elrenix.bean.DeviceListBean;
import com.elrenix.elrenix.bean.PigeonHelperTrainHouse;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.match.Weather2;
import com.elrenix.elrenix.home.mine.pigeon_house.WheelPop;
import com.elrenix.elrenix.http.PigeonManHelper;
import com.elrenix.elrenix.new_pigeon_man.util.ColorFlipPagerTitleView;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PigeonMan3Fgt extends BaseFgt {

    @ViewInject(R.id.tv_tianqi)
    private TextView tv_tianqi;//天气
    @ViewInject(R.id.tv_wendu)
    private TextView tv_wendu;//温度
    @ViewInject(R.id.tv_fengxiang)
    private TextView tv_fengxiang;//风向
    @ViewInject(R.id.tv_sidu)
    private TextView tv_sidu;//湿度
    @ViewInject(R.id.tv_fengsu)
    private TextView tv_fengsu;//风速
    /**
     * Filled with the first device's longitude by _requestPigeonDeviceDetails, or "-" when there
     * is no usable device position.
     */
    @ViewInject(R.id.tv_lon)
    private TextView tv_lon;
    @ViewInject(R.id.tv_lat)
    private TextView tv_lat;

    /**
     * Pull-to-refresh only, with load-more switched off in initTabLayout; the spinner is stopped
     * by the weather callbacks or by the early exits in the refresh listener.
     */
    @ViewInject(R.id.freshlayout)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Hosts one page per category tab; its page count is zero until requestClassList succeeds,
     * which the refresh listener checks.
     */
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    /**
     * Made visible when a house with a non-empty id is current, and set INVISIBLE otherwise, so
     * its space in the layout is kept.
     */
    @ViewInject(R.id.ll_weather)
    private LinearLayout ll_weather;
    @ViewInject(R.id.pigeon_house_name)
    private TextView pigeon_house_name;

    /**
     * Parallel to fragmentList: title i labels fragment i, and both are cleared and refilled
     * together in requestClassList.
     */
    private ArrayList<String> titles;
    /**
     * Created in initTabLayout, so it must run before any callback that clears or iterates this
     * list; every entry added is a PigeonManDeviceFgt, which changeHouseId and the refresh
     * listener rely on when casting.
     */
    private List<Fragment> fragmentList;
    /**
     * Index into pigeonHelperTrainIndex.getData().getData(); -1 means no house is selected, and
     * the weather, device and house-id methods all return early on a negative value.
     */
    private int current_pos = -1;
    /**
     * Device category response; the two house-list loaders build the tabs only while this is null,
     * so a successful category load happens once for the fragment when houses exist.
     */
    DeviceClassBean deviceClassBean;

    private CommonPopupWindow popupWindow;
    /**
     * Latest parsed house-list response, replaced by each of the three house-list fetches; null
     * until the first one answers.
     */
    private PigeonHelperTrainHouse pigeonHelperTrainIndex;

    List<String> theHouseIdList = new ArrayList<>();
    /**
     * Id of the house shown now, set by changeHouseView and the picker; refreshTrainIndexInfo uses
     * it to find the same house again after the list is reloaded, and an empty value makes
     * pull-to-refresh ask the user to choose a house.
     */
    String theSelectHouseId = "";

    /**
     * Creates the fragment with an empty argument bundle; it needs no arguments.
     */
    public static PigeonMan3Fgt newInstance() {
        Bundle args = new Bundle();
        PigeonMan3Fgt fragment = new PigeonMan3Fgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_pigeon_man_3;
    }

    @Override
    protected void initialized() {
        // Registering here lets refreshHouseList receive MessageEvent posts; onDestroyView
        // unregisters, so each registration is paired with one unregister.
        EventBus.getDefault().register(this);
    }

    /**
     * initTabLayout has to come before the house request, because the house callback can reach
     * requestClassList and changeHouseId, which use fragmentList and titles. Any value sent under
     * "Key_Refresh_Device" only makes the tabs pick up the current house id; the value itself is
     * ignored.
     */
    @Override
    protected void requestData() {
        initTabLayout();
        initView();
        DataManager.getInstance().addListener("Key_Refresh_Device", new IDataListener() {
            @Override
            public <T> void receive(T value) {
                changeHouseId();
            }
        });
    }

    /**
     * Runs on the main thread for every MessageEvent, whatever its contents, and reloads the house
     * list while keeping the current selection where possible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHouseList(MessageEvent messageEvent) {
        Log.d("更新鸽舍列表", "设备页刷新鸽舍数据");
        refreshTrainIndexInfo();
    }

    private void initView() {
        //首先查询鸽舍列表
        requestTrainIndexInfo();
    }

    /**
     * 鸽舍列表刷新使用
     */
    public void refreshTrainIndexInfo() {
        // Reloads the house list and restores the selection by id rather than by position, so a
        // house that moves in the list stays selected.
        PigeonManHelper.findTrainIndex(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                pigeonHelperTrainIndex = GsonUtil.GsonToBean(strResult, PigeonHelperTrainHouse.class);
                if (pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
                    List<String> houseIdList = new ArrayList<>();
                    // Collects the ids in list order, so a match at index i is also index i in
                    // pigeonHelperTrainIndex.
                    for (int i = 0; i < pigeonHelperTrainIndex.getData().getData().size(); i++) {
                        houseIdList.add(pigeonHelperTrainIndex.getData().getData().get(i).getId());
                    }

                    Log.d("当前Fgt3index为", "刷新列表后的鸽舍为" + theSelectHouseId);

                    if(!M.checkNullEmpty(houseIdList)){
                        // Falls back to the first house when the saved id is not found. Example
                        // with ids [a, b, c] and theSelectHouseId "b": i=0 does not match and sets
                        // current_pos 0, i=1 matches, sets 1 and stops the loop.
                        for (int i = 0; i < houseIdList.size(); i++) {
                            if (houseIdList.get(i).equals(theSelectHouseId)) {
                                Log.d("当前Fgt3index为", i + "");
                                current_pos = i;
                                break;
                            } else {
                                current_pos = 0;
                            }
                        }
                    }else{
                        current_pos = -1;
                    }

                    Log.d("当前Fgt3index为", current_pos + "--" + theSelectHouseId + "---" + houseIdList);
                    // Updates the house name, theSelectHouseId and the weather for the restored
                    // position; the tabs are not given the house id here.
                    changeHouseView();
                    if(deviceClassBean == null) {
                        requestClassList();
                    }
                } else {
                    // With no houses every weather field and the coordinates show placeholders,
                    // the category tabs are still requested, and current_pos becomes -1 so later
                    // weather and device requests are skipped.
                    tv_wendu.setTypeface(MainApplication.getApplication().num_typeface_bold2);
                    tv_sidu.setTypeface(MainApplication.getApplication().num_typeface_bold2);
                    tv_wendu.setText("--");
                    tv_sidu.setText("--");
                    tv_tianqi.setText("-");
                    tv_fengxiang.setText("-");
                    tv_fengsu.setText("-");
                    resetLonLat();
                    Log.d("没有设备", "dui");
                    requestClassList();
                    current_pos = -1;
                    pigeon_house_name.setText("，请选择鸽舍");
                }
            }
        });
    }

    @Override
    protected void immersionInit() {
        // Applies the status bar handling to the rel_top3 view.
        showStatusBar(R.id.rel_top3);
    }

    @Override
    @OnClick({R.id.tv_more, R.id.filter_ll})
    public void onClick(View v) {
        // tv_more opens the device list popup; filter_ll fetches the house list again before
        // showing the picker, so the picker lists current houses.
        switch (v.getId()) {
            case R.id.tv_more://设备面板
                showBottomListPop();
                break;
            case R.id.filter_ll:
                //鸽舍选择
                showProgressDialog();
                PigeonManHelper.findTrainIndex(new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        removeProgressDialog();
                        pigeonHelperTrainIndex = GsonUtil.GsonToBean(strResult, PigeonHelperTrainHouse.class);
                        if (pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
                            // Keeps the old index usable if the list shrank: with current_pos 3
                            // and a new list of two houses it resets to 0. An index of -1 is left
                            // as it is and handled below.
                            if (current_pos >= pigeonHelperTrainIndex.getData().getData().size()) current_pos = 0;
                            changeHouseView();
                            if (pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
                                String selectedName = "";
                                List<String> stringList = new ArrayList<>();
                                for (int i = 0; i < pigeonHelperTrainIndex.getData().getData().size(); i++) {
                                    stringList.add(pigeonHelperTrainIndex.getData().getData().get(i).getName());
                                }
                                if (current_pos >= 0) {
                                    // The picker preselects by name.
                                    selectedName = pigeonHelperTrainIndex.getData().getData().get(current_pos).getName();
                                    // The selected id is updated as soon as the picker opens,
                                    // before the user picks anything.
                                    theSelectHouseId = pigeonHelperTrainIndex.getData().getData().get(current_pos).getId();
                                } else {
                                    // With no current house the picker starts on the first house,
                                    // and that house's id becomes the selected id.
                                    selectedName = pigeonHelperTrainIndex.getData().getData().get(0).getName();
                                    theSelectHouseId = pigeonHelperTrainIndex.getData().getData().get(0).getId();
                                }
                                new WheelPop().showNameListPop(getLifecycleActivity(), stringList, selectedName, new WheelPop.OnSelectListener() {
                                    @Override
                                    public void onSelect(int pos) {
                                        // onSyncData moves this fragment to the picked index; the
                                        // same index is then passed to the activity's first page.
                                        // The casts require the hosting activity to be
                                        // PigeonManHelperHome with a PigeonMan1Fgt at position 0.
                                        onSyncData(pos);
                                        PigeonManHelperHome home = (PigeonManHelperHome) getLifecycleActivity();
                                        if (home != null) {
                                            PigeonMan1Fgt indexFgt = (PigeonMan1Fgt) home.fragmentList.get(0);
                                            indexFgt.onSyncData(current_pos);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showToast(MainApplication.getApplication(), "暂无鸽舍，请点击我的->我的鸽舍，进行创建");
                            }
                        } else {
                            current_pos = -1;
                            ToastUtils.showToast(MainApplication.getApplication(), "暂无鸽舍，请点击我的->我的鸽舍，进行创建");
                        }
                    }

                    // Failures only dismiss the progress dialog; the picker is not shown and the
                    // selection is unchanged.
                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        removeProgressDialog();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        removeProgressDialog();
                    }
                });
                break;
        }
    }

    /**
     * Ignores the call until a house list has loaded; pos is not range-checked, so callers must
     * pass an index inside the loaded list.
     */
    public void onSyncData(int pos) {
        if (pigeonHelperTrainIndex != null && pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
            current_pos = pos;
            changeHouseView();
            changeHouseId();
        }
    }

    /**
     * Sends the current house id to every tab page. Nothing happens without a selection, and the
     * id is read from pigeonHelperTrainIndex, which must hold the list that current_pos indexes.
     */
    private void changeHouseId() {
        if (current_pos < 0) {
            return;
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            ((PigeonManDeviceFgt) fragmentList.get(i)).setHouseId(pigeonHelperTrainIndex.getData().getData().get(current_pos).getId());
        }
    }

    /**
     * Creates the title and fragment lists that requestClassList fills, and sets up
     * pull-to-refresh.
     */
    private void initTabLayout() {
        fragmentList = new ArrayList<>();
        titles = new ArrayList<>();

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a selected house the spinner is stopped at once, since there is nothing
                // to reload.
                if (M.checkNullEmpty(theSelectHouseId)) {
                    showToast("请选择鸽舍");
                    mRefreshLayout.finishRefresh();
                } else {
                    // No pages means the category tabs have not been built yet, so there is no
                    // device fragment to refresh.
                    if (vp_circle.getChildCount() == 0) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        ((PigeonManDeviceFgt) fragmentList.get(vp_circle.getCurrentItem())).requestDeviceList();
                        requestWeatherDetail();
                    }
                }
            }
        });
    }

    /**
     * Builds the tab pages from the device category list. An "all" page comes first, then one page
     * per category, each created with the current house id or an empty id when none is selected.
     */
    private void requestClassList() {
        PigeonManHelper.findDeviceCategoryList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                try {
                    deviceClassBean = GsonUtil.GsonToBean(strResult, DeviceClassBean.class);
                    if (deviceClassBean.getData() != null && deviceClassBean.getData().getList() != null) {
                        titles.clear();
                        fragmentList.clear();
                        String theHouseId = "";
                        // The "all" tab's id joins every category id with a trailing comma:
                        // categories 3 and 7 give "3,7,".
                        DeviceClassBean.DataBean.ListBean listBean = new DeviceClassBean.DataBean.ListBean();
                        String ids = "";
                        for (int i = 0; i < deviceClassBean.getData().getList().size(); i++) {
                            ids = ids + deviceClassBean.getData().getList().get(i).getId() + ",";
                        }
                        listBean.setId(ids);
                        listBean.setName("全部");
                        listBean.setDevice_number("");
                        titles.add(listBean.getName());
                        if (current_pos >= 0) {
                            theHouseId = pigeonHelperTrainIndex.getData().getData().get(current_pos).getId();
                        }
                        fragmentList.add(PigeonManDeviceFgt.newInstance(theHouseId, listBean));
                        for (int i = 0; i < deviceClassBean.getData().getList().size(); i++) {
                            titles.add(deviceClassBean.getData().getList().get(i).getName());
                            fragmentList.add(PigeonManDeviceFgt.newInstance(theHouseId, deviceClassBean.getData().getList().get(i)));
                        }
                        // A new adapter replaces the old pages, and an offscreen limit equal to
                        // the tab count keeps every page alive while the user swipes.
                        vp_circle.setAdapter(new DynamicFragmentAdapter(getChildFragmentManager(), titles, fragmentList));
                        vp_circle.setOffscreenPageLimit(titles.size());
                        // The indicator is rebuilt only after titles is filled, because its
                        // adapter reads titles for the tab count and labels.
                        initMagicIndicatorView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
            }
        });
    }

    private void initMagicIndicatorView() {
        // Needs the fragment's view to exist when the category callback runs.
        MagicIndicator magicIndicator = getView().findViewById(R.id.magic_indicator7);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The scroll pivot of 0.65 sets where in the strip the selected title is scrolled to.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff444444"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff222222"));
                simplePagerTitleView.setTextSize(18);
                // Tapping a title switches the pager to that tab's page; ViewPagerHelper.bind
                // below moves the indicator when the user swipes.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_circle.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The indicator is a rounded bar 5dp high, exactly 15dp wide and with 3dp corners,
                // whatever the title width.
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#2A92ED"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp_circle);
    }

    /**
     * Passing a null RecyclerView makes the device request update only the coordinate labels,
     * without filling a list.
     */
    private void requestWeatherDetail() {
        requestWeatherInfo();
        _requestPigeonDeviceDetails(null);
    }

    /**
     * Requests the weather for the current house's longitude and latitude, and only when a house
     * is selected and its id is not empty.
     */
    private void requestWeatherInfo() {
        if (current_pos >= 0) {
            if (!TextUtils.isEmpty(pigeonHelperTrainIndex.getData().getData().get(current_pos).getId())) {
                PigeonManHelper.findWeatherDetail(pigeonHelperTrainIndex.getData().getData().get(current_pos).getLng(),
                        pigeonHelperTrainIndex.getData().getData().get(current_pos).getLat(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                // Each callback stops the spinner, so a pull-to-refresh that
                                // reaches this request ends whether it succeeds or fails.
                                mRefreshLayout.finishRefresh();
                                try {
                                    JSONObject jsonObject = new JSONObject(strResult);
                                    // Only the "data" object of the response is parsed, as the
                                    // current-weather bean.
                                    Weather2.ShowapiResBodyBean.NowBean nowBean = GsonUtil.GsonToBean(jsonObject.getJSONObject("data").toString(), Weather2.ShowapiResBodyBean.NowBean.class);
                                    if (nowBean != null) {
                                        tv_wendu.setTypeface(MainApplication.getApplication().num_typeface_bold2);
                                        tv_sidu.setTypeface(MainApplication.getApplication().num_typeface_bold2);
                                        tv_wendu.setText(nowBean.getTemperature());
                                        String humidity = nowBean.getSd();
                                        if (!TextUtils.isEmpty(humidity)) {
                                            // Removes the percent sign from the humidity: "65%" is
                                            // shown as "65".
                                            humidity = humidity.replace("%", "");
                                        }
                                        tv_sidu.setText(humidity);
                                        tv_tianqi.setText(nowBean.getWeather());
                                        tv_fengxiang.setText(nowBean.getWind_direction());
                                        tv_fengsu.setText(nowBean.getWind_power());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                super.onException(e, msg);
                                mRefreshLayout.finishRefresh();
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                super.onError(url, map);
                                mRefreshLayout.finishRefresh();
                            }
                        });
            }
        }
    }

    /**
     * First load of the house list: unlike refreshTrainIndexInfo it always selects the first house
     * when the list is not empty, without looking at a saved id.
     */
    private void requestTrainIndexInfo() {
        PigeonManHelper.findTrainIndex(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                pigeonHelperTrainIndex = GsonUtil.GsonToBean(strResult, PigeonHelperTrainHouse.class);
                if (pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData() != null && pigeonHelperTrainIndex.getData().getData().size() > 0) {
                    current_pos = 0;
                    changeHouseView();
                    if(deviceClassBean == null) {
                        requestClassList();
                    }
                } else {
                    tv_wendu.setTypeface(MainApplication.getApplication().num_typeface_bold2);
                    tv_sidu.setTypeface(MainApplication.getApplication().num_typeface_bold2);
                    tv_wendu.setText("--");
                    tv_sidu.setText("--");
                    tv_tianqi.setText("-");
                    tv_fengxiang.setText("-");
                    tv_fengsu.setText("-");
                    resetLonLat();
                    Log.d("没有设备", "dui");
                    requestClassList();
                    current_pos = -1;
                    pigeon_house_name.setText("，请选择鸽舍");
                }
            }

        });
    }

    /**
     * Requires the house list to be loaded whenever current_pos is not negative. For a house with
     * an id it shows the name after "，", records the id and starts the weather and device
     * requests; otherwise it hides the weather block and asks for a house.
     */
    public void changeHouseView() {
        if (current_pos >= 0 && !TextUtils.isEmpty(pigeonHelperTrainIndex.getData().getData().get(current_pos).getId())) {
            pigeon_house_name.setText("，" + pigeonHelperTrainIndex.getData().getData().get(current_pos).getName());
            theSelectHouseId = pigeonHelperTrainIndex.getData().getData().get(current_pos).getId();
            Log.d("当前Fgt3index为", theSelectHouseId + "---");
            ll_weather.setVisibility(View.VISIBLE);
            requestWeatherDetail();
        } else {
            ll_weather.setVisibility(View.INVISIBLE);
            pigeon_house_name.setText("，请选择鸽舍");
        }
    }

    /**
     * Builds a new 440dp bottom popup with the background dimmed to 0.7 on each call; the field
     * keeps the latest one so the close button can dismiss it. The list inside fills when the
     * device request answers.
     */
    private void showBottomListPop() {
        View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.popup_list_device, null);
        RecyclerView rv_data = view.findViewById(R.id.rv_data);
        TextView tv_close = view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        popupWindow = new CommonPopupWindow.Builder(getLifecycleActivity())
                .setView(view)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ToolKit.dip2px(MainApplication.getApplication(), 440))
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(getLifecycleActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        _requestPigeonDeviceDetails(rv_data);
    }

    /**
     * Fetches the current house's devices with the fixed argument "1". It updates the coordinate
     * labels and, when rv_data is given, fills that list with every device returned.
     */
    private void _requestPigeonDeviceDetails(RecyclerView rv_data) {
        if (pigeonHelperTrainIndex != null && pigeonHelperTrainIndex.getData() != null && pigeonHelperTrainIndex.getData().getData() != null && current_pos >= 0) {
            PigeonManHelper.findDeviceList(pigeonHelperTrainIndex.getData().getData().get(current_pos).getId(),
                    "1", new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            try {
                                DeviceListBean deviceListBean = GsonUtil.GsonToBean(strResult, DeviceListBean.class);
                                List<DeviceListBean.DataBeanX.DataBean> databeans = new ArrayList<>();
                                if (deviceListBean.getData() != null && deviceListBean.getData().getData() != null) {
                                    for (int i = 0; i < deviceListBean.getData().getData().size(); i++) {
                                        databeans.add(deviceListBean.getData().getData().get(i));
                                    }

                                    if (deviceListBean.getData().getData().size() > 0) {
                                        // Coordinates come only from the first device, and only
                                        // when its monitor's is_exception is "0"; otherwise, or
                                        // with no devices, both labels show "-".
                                        if ("0".equals(deviceListBean.getData().getData().get(0).getDevice_monitor().getIs_exception())) {
                                            tv_lon.setText(deviceListBean.getData().getData().get(0).getDevice_monitor().getLongitude());
                                            tv_lat.setText(deviceListBean.getData().getData().get(0).getDevice_monitor().getLatitude());
                                        } else {
                                            resetLonLat();
                                        }
                                    } else {
                                        resetLonLat();
                                    }
                                } else {
                                    resetLonLat();
                                }

                                // A null list means the call came from requestWeatherDetail, so
                                // only the labels above are updated.
                                if (rv_data != null) {
                                    rv_data.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
                                    rv_data.setAdapter(new DevicePigeonBellAdapter(databeans));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);

                        }
                    });
        }
    }

    /**
     * Shows "-" in place of both coordinates.
     */
    private void resetLonLat() {
        tv_lon.setText("-");
        tv_lat.setText("-");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Contract for components that take a house id, the same setHouseId call that changeHouseId
     * makes on each tab page.
     */
    public interface OnHouseChange {
        void setHouseId(String houseId);
    }
}
