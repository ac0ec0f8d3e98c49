/*
 * Hosts the main screen: a five-tab bottom bar that swaps fragments into R.id.home_fragment, an
 * optional startup ad before it, and a version check after the ad. On a fresh start, requestData
 * prepares the Lottie tab icons and calls startAds, which either counts down a cached banner or
 * goes straight to showFirst; showFirst asks for the version and opens the tab named by type. The
 * type string is shared state: it is set from intent extras, saved and restored with instance
 * state, rewritten by each tab switch, and read by execClickByType. Network replies arrive in
 * onComplete, where the version reply can open an update popup and the startup banner reply is
 * cached for the next launch.
 */
package com.elrenix.elrenix.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.intercall.EventManager;
import com.luck.picture.libs.intercall.IEventCall;
import com.luck.picture.libs.tools.ScreenUtils;
import com.elrenix.elrenix.FirstActivity;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.home2.ShopFgt2_V2;
import com.elrenix.elrenix.a_v2021.utils.UpdateManger;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.GetVersion;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.circle.CameraAty4;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.fgt.CircleFgt;
import com.elrenix.elrenix.home.fgt.HomeFgt3;
import com.elrenix.elrenix.home.fgt.MineFgt2;
import com.elrenix.elrenix.home.home_v42.KnowledgeFgt;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Index;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.receiver.JPushUtil;
import com.elrenix.elrenix.utils.APKVersionCodeUtils;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.CheckPermissionUtils;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.DownloadUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.LoginUtils;
import com.elrenix.elrenix.utils.PermissionHelper;
import com.elrenix.elrenix.utils.PermissionInterface;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.wanneng.FloatingView;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;
import com.taobao.idlefish.flutterboostexample.RestartUtils;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionInterface so initialized can pass this activity to PermissionHelper, and
 * CommonPopupWindow.ViewInterface so popups built here call getChildView to wire up their views.
 */
public class HomeAty2 extends BaseAty implements PermissionInterface, CommonPopupWindow.ViewInterface {
    private static final int MSG_SET_ALIAS = 1001;
    private static final String TAG = "====JPush====";
    private CommonPopupWindow MainPop;

    /**
     * Exposes the background view that requestData raises to translationZ 11, one above the bottom
     * bar.
     */
    public View getHome_view_bg() {
        return home_view_bg;
    }

    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;


    @ViewInject(R.id.startupBanner)
    private Banner banner;

    @ViewInject(R.id.tv_time)
    private TextView tv_time;

    @ViewInject(R.id.radioGroup)//底部那一堆
    private LinearLayout radioGroup;

    @ViewInject(R.id.pop_black)
    private ImageView pop_black;//悬浮窗

    @ViewInject(R.id.home_view_bg)
    private View home_view_bg;



    @ViewInject(R.id.rb_tool2)
    private LottieAnimationView rb_tool;
    @ViewInject(R.id.rb_mine)
    private LottieAnimationView rb_mine;
    @ViewInject(R.id.rb_elrenix)
    private LottieAnimationView rb_elrenix;
    @ViewInject(R.id.rb_shop)
    private LottieAnimationView rb_shop;
    @ViewInject(R.id.rb_circle)
    private LottieAnimationView rb_circle;

    @ViewInject(R.id.tv_tool)
    private TextView tv_tool;
    @ViewInject(R.id.tv_gradient_line)
    private TextView tv_gradient_line;
    @ViewInject(R.id.tv_mine)
    private TextView tv_mine;
    @ViewInject(R.id.tv_elrenix)
    private TextView tv_elrenix;
    @ViewInject(R.id.tv_shop)
    private TextView tv_shop;
    @ViewInject(R.id.tv_circle)
    private TextView tv_circle;

    @ViewInject(R.id.ll_elrenix)
    private LinearLayout ll_elrenix;
    /**
     * Countdown of the startup ad. startAds replaces this 3 with the cached "second" preference,
     * and each timer tick decrements it until it reaches zero or below.
     */
    private int secondsLeft = 3;

    /**
     * The update popup, kept so showUpData can refuse a second copy while one is showing and
     * onKeyDown can dismiss it.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Bundle from onCreate, kept so requestData can skip the startup ad when the activity is being
     * recreated.
     */
    private Bundle savedInstanceState;
    /**
     * Timer of the ad countdown; cancleAds cancels it and sets it back to null.
     */
    private Timer timer;
    /**
     * Last parsed version reply. onComplete sets it before showUpData is posted, and the popup and
     * onKeyDown read it only while the popup exists.
     */
    private GetVersion getVersion;

    /**
     * Marks which bottom tab is selected. Each tab method returns early when its own flag is set,
     * so a repeated tap does not reload the fragment. A switch sets its own flag and clears only
     * the first other flag it finds true, checked in a fixed order.
     */
    private boolean circleActive = false;
    private boolean shopActive = false;
    private boolean elrenixActive = false;
    private boolean toolActive = false;
    private boolean mineActive = false;


    /**
     * Permissions for the helper created in initialized; initialized checks the same set before
     * deciding to ask.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code identifying the permission request made through PermissionHelper.
        return 10000;
    }

    @Override
    public void requestPermissionsSuccess() {

    }

    @Override
    public void requestPermissionsFail() {
        // Only shows a toast; nothing here is disabled when the user denies.
        showToast("权限未被允许");
    }

    private PermissionHelper mPermissionHelper;
    private DownloadUtils downloadUtils;
    private ProgressDialog pd;

    @Override
    protected void initialized() {
        noErrorView = true;
        pd = new ProgressDialog(this);
        // From Android 6.0 permissions are granted at run time, so a request goes out only when at
        // least one checked permission is missing; otherwise mPermissionHelper stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(HomeAty2.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(HomeAty2.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(HomeAty2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(HomeAty2.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(HomeAty2.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Builds an 11025 Hz, mono, 16-bit PCM recorder with the platform's minimum buffer
                // size for these settings; the object is not kept in a field.
                int mSamplingRate = 11025;
                int mFormat = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                int mBits = AudioFormat.ENCODING_PCM_16BIT;
                int mBufferSize = AudioRecord.getMinBufferSize(mSamplingRate, mFormat, mBits);//一个声音采样的大小
                new AudioRecord(MediaRecorder.AudioSource.MIC, mSamplingRate, mFormat, mBits, mBufferSize);
                // The helper receives this activity both as context and as its
                // PermissionInterface, whose getPermissions and getPermissionsRequestCode describe
                // the request.
                mPermissionHelper = new PermissionHelper(this, this);
                mPermissionHelper.requestPermissions();
            }
        } else {
            // Below Android 6.0 permissions are granted at install time, and only the audio record
            // check runs.
            CheckPermissionUtils.isHasAudioRecordPermission(this);
        }

        // The download helper shares the progress dialog created above.
        downloadUtils = new DownloadUtils(this, pd);
    }

    /**
     * The layout must contain every view bound with ViewInject above, including the ad layer, tab
     * bar and guide overlay.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_home2;
    }

    /**
     * addFragment places each tab's fragment into this container.
     */
    @Override
    protected int getFragmentContainerId() {
        return R.id.home_fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Marks the app status as normal in RestartUtils before the base class builds the screen.
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);
        // Stored before super.onCreate, so the bundle is already in place for the fresh-start
        // check in requestData.
        this.savedInstanceState = savedInstanceState;
        // The theme has to be applied before super.onCreate inflates any view, or this window
        // would not use it.
        setTheme(R.style.mainTitleBar);
        super.onCreate(savedInstanceState);
    }

    /**
     * Name of the tab to open: "home", "shop", "elrenix", "mine" or "circle_0" to "circle_2".
     * execClickByType maps it to a tab; any other value opens none.
     */
    private String type = "home";

    /**
     * Returns the current tab name, which changes on every tab switch, not only at launch.
     */
    public String getType() {
        return type;
    }

    @Override
    protected void requestData() {
        User.addActionLog(Config.getInstance().getId(), "1", "", "", new LiveApiListener());
        // translationZ exists from API 21. Raising the bottom bar to 10 and home_view_bg to 11
        // draws both above the fragment content, with the background over the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            radioGroup.setTranslationZ(10);
            home_view_bg.setTranslationZ(11);
        }
        // An intent "type" extra picks the first tab; a missing or empty value falls back to
        // "home".
        if (getIntent().hasExtra("type")) type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) type = "home";

        // Each icon loads its Lottie file at frame 0 with repeat count 0. A later playAnimation
        // therefore runs once and stays on the last frame until a tab switch resets progress to 0.
        rb_circle.setAnimation("Tab_Home.json");
        rb_circle.setProgress(0);
        rb_circle.setRepeatCount(0);
        rb_shop.setAnimation("Tab_Mall.json");
        rb_shop.setRepeatCount(0);
        rb_shop.setProgress(0);
        rb_elrenix.setAnimation("Tab_Knowledge.json");
        rb_elrenix.setRepeatCount(0);
        rb_elrenix.setProgress(0);
        rb_tool.setAnimation("Tab_Community_Active.json");
        rb_tool.setRepeatCount(0);
        rb_tool.setProgress(0);
        rb_mine.setAnimation("Tab_Mine.json");
        rb_mine.setRepeatCount(0);
        rb_mine.setProgress(0);

        JPushUtil.getInstance().setAliasFirst();
        // A non-null bundle means the activity is being recreated. The ad and showFirst, including
        // its version check, are skipped here, and onRestoreInstanceState reopens the saved tab
        // instead.
        if (savedInstanceState == null) {
            startAds();
        }
        FlutterBoastUtil.invokeHttpMethod();
        FlutterBoastUtil.invokeDeviceMethod();
        // Registers the video compression handler before any screen can ask for it.
        initCompress();
        // The first runnable checks for a forced logout and the second logs into the chat SDK;
        // which one runs is decided inside LoginUtils.
        LoginUtils.checkUserLogin2(this, new Runnable() {
            @Override
            public void run() {
                processUserLogin2Result();
            }
        }, new Runnable() {
            @Override
            public void run() {
                TIMTool.getInstance().login(null);
            }
        });
    }

    /**
     * Installs a global handler so the picture library's video compression goes through
     * CameraImplV2. Only retCode 0 reaches videoCompress, with onSuccess(0L). Any other code shows
     * result.descMsg as a toast and makes no call on videoCompress.
     */
    private void initCompress() {
        EventManager.setEventCall(new IEventCall() {
            @Override
            public void compressVideo(String inputPath, String outputPath, EventManager.IVideoCompress videoCompress) {
                CameraImplV2.getInstance().compressVideo(2, inputPath, outputPath, new TXVideoEditer.TXVideoGenerateListener() {
                    @Override
                    public void onGenerateProgress(float v) {

                    }

                    @Override
                    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                        if (result.retCode == 0) {
                            videoCompress.onSuccess(0L);
                        } else {
                            Toast.makeText(HomeAty2.this, result.descMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 隐藏启动引导页
     */
    private void cancleAds() {
        // Cancelling the timer first stops further ticks from calling this again. The ad layer is
        // then hidden and the normal start flow continues through showFirst. A null timer is
        // skipped, so a second call only hides the layer and runs showFirst again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        rl_layout.setVisibility(View.GONE);
        showFirst();
    }

    /**
     * 显示启动引导页
     */
    private void startAds() {
        // Only a banner cached from an earlier Home/startupBanner reply shows the ad; with none
        // cached, the flow goes straight to showFirst.
        if (!PreferencesUtils.getString(this, "startupBanner", "").equals("")) {

            rl_layout.setVisibility(View.VISIBLE);
            // Tapping the countdown label skips the ad.
            tv_time.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    cancleAds();
                }
            });
            // The cached JSON is parsed into banners; a null or empty result ends the ad at once.
            List<BannerBean_v2> list = BannerIntentUtils.getBannerList(PreferencesUtils.getString(this, "startupBanner", ""));
            if (list == null || list.size() == 0) {
                cancleAds();
                return;
            }
            try {
                try {
                    // The cached "second" value replaces the countdown. If it is not a number, the
                    // exception is only printed and secondsLeft keeps its previous value, 3 on
                    // first use.
                    secondsLeft = Integer.parseInt(PreferencesUtils.getString(this, "second", "0"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner.setImages(list.subList(0, 1));
                //banner设置方法全部调用完毕时最后调用
                banner.start();

                // Only the first banner is displayed. A click closes the ad first, which also
                // cancels the countdown and runs showFirst. It then opens the banner's target and
                // logs and records the click.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        cancleAds();
                        BannerIntentUtils.startBanner(list, position, HomeAty2.this, GodEnum.GoodsFrom.GoodsFrom38.getType());
                        User.addActionLog(Config.getInstance().getId(),
                                "19"
                                , list == null || list.size() <= 0 ? "" : list.get(position).getId(), "", new LiveApiListener());
                        MtjStatistics.getInstance().recordSourceBannerBean_v2(list.get(position), HomeAty2.class, "开屏广告");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The first tick comes 1.5 s after start, then one every second. With "second" = 3
                // the label reads 3, then 2 at 1.5 s, 1 at 2.5 s and 0 at 3.5 s, where cancleAds
                // ends the ad. With 0 the first tick shows -1 and ends it at 1.5 s.
                timer = new Timer();
                tv_time.setText("跳过 " + secondsLeft + "");
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on a background thread, while the label update and
                        // cancleAds touch views, so they are moved to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                secondsLeft--;
                                tv_time.setText("跳过 " + secondsLeft + "");
                                if (secondsLeft <= 0) {
                                    cancleAds();
                                }
                            }
                        });
                    }
                }, 1500, 1000);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else {
            showFirst();
        }

    }

    /**
     * Image loader for the startup banner. A String is loaded as a URL; a BannerBean_v2 is loaded
     * from the startup_image entry that fits the screen's aspect ratio. Both paths stretch the
     * image with FIT_XY.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object object, ImageView imageView) {
            if (object instanceof String) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Off the main thread the call returns without loading anything.
                if (Util.isOnMainThread()) {
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(HomeAty2.this).load(object).apply(options).into(imageView);
                }
            } else if (object instanceof BannerBean_v2) {
                BannerBean_v2 bannerBean = (BannerBean_v2) object;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);


                if (Util.isOnMainThread()) {
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    String url = "";
                    if (bannerBean.getStartup_image() != null) {
                        try {
                            // startup_image goes through Gson into a JSONObject, so that each key,
                            // such as "18:9" or "16:9", can be copied as a string into a Bundle.
                            JSONObject jsStr = new JSONObject(new Gson().toJson(bannerBean.getStartup_image()));
                            Bundle b = new Bundle();
                            Iterator it = jsStr.keys();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                String value = jsStr.getString(key);
                                System.out.println("key: " + key + ",value:" + value);
                                b.putString(key, value);
                            }
                            // Picks whichever of 18:9 (2.0) or 16:9 (about 1.778) is nearer to the
                            // height/width ratio. At ratio 2.0, 0.222 - 0 > 0 gives "18:9"; at
                            // ratio 1.7, 0.078 - 0.3 < 0 gives "16:9". A tie picks "16:9".
                            double height = GlobalValue.getScreenHeight() / GlobalValue.getScreenWidth();
                            double height18 = 18.0 / 9.0;
                            double height16 = 16.0 / 9.0;
                            double deval18 = Math.abs(height16 - height) - Math.abs(height18 - height);
                            url = deval18 > 0 ? b.getString("18:9") : b.getString("16:9");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // If startup_image is null or its JSON fails, url is still empty when it
                    // reaches Glide; a missing key gives null.
                    Glide.with(HomeAty2.this).load(url).apply(options).into(imageView);
                }

            }
        }
    }

    /**
     * Runs once the ad is gone or was never shown: asks for the version, then opens the tab named
     * by type.
     */
    private void showFirst() {
        getVersionData();
        execClickByType();
        M.M("打开app广告页加载完毕,调用优惠券");
    }

    /**
     * Sends "2" and the installed version code as text; the reply reaches onComplete because this
     * activity is passed as the listener.
     */
    private void getVersionData() {
        Index.getVersion("2", APKVersionCodeUtils.getVersionCode(this) + "", this);
    }


    /**
     * Bound to the five tab containers and to rb_tool. ClickUtils drops a tap on the same id
     * within 1000 ms before any switch happens.
     */
    @OnClick({
            R.id.ll_circle, R.id.ll_shop, R.id.ll_elrenix, R.id.ll_tool, R.id.ll_mine, R.id.rb_tool
    })
    @Override
    public void onClick(View v) {
        //防止重复点击
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            // A tap on the community icon itself plays that icon and resets the first of circle,
            // knowledge, shop or mine found active. It colours the community label red, then sets
            // circleActive and type "home" and loads HomeFgt3, with no early return.
            case R.id.rb_tool:
                rb_tool.playAnimation();
                if (circleActive) {
                    rb_circle.pauseAnimation();
                    rb_circle.setProgress(0);
                    circleActive = false;
                } else if (elrenixActive) {
                    rb_elrenix.pauseAnimation();
                    rb_elrenix.setProgress(0);
                    elrenixActive = false;
                } else if (shopActive) {
                    rb_shop.pauseAnimation();
                    rb_shop.setProgress(0);
                    shopActive = false;
                } else if (mineActive) {
                    rb_mine.pauseAnimation();
                    rb_mine.setProgress(0);
                    mineActive = false;
                }

                tv_circle.setTextColor(getResources().getColor(R.color.bottom_black));
                tv_shop.setTextColor(getResources().getColor(R.color.bottom_black));
                tv_elrenix.setTextColor(getResources().getColor(R.color.bottom_black));
                tv_tool.setTextColor(getResources().getColor(R.color.red));
                tv_mine.setTextColor(getResources().getColor(R.color.bottom_black));
                circleActive = true;
                type="home";
                addFragment(HomeFgt3.class, null);
                break;
            // Each tab tap switches through its exec method and then records the visit path. The
            // path is recorded even when the tab was already active.
            case R.id.ll_elrenix:
                execClickBtnKnowledge();
                MtjStatistics.getInstance().recordPathAppend(new MtjStatistics.PathBean("知识首页","知识首页"));
                break;
            case R.id.ll_shop:
                execClickBtnShop();
                MtjStatistics.getInstance().recordSourceShopHome(HomeFgt3.class);
                break;

            case R.id.ll_circle:
                execClickBtnHome();
                MtjStatistics.getInstance().recordPathAppend(new MtjStatistics.PathBean("app首页","app首页"));
                break;

            case R.id.ll_tool:
                execClickBtnTool();
                MtjStatistics.getInstance().recordPathAppend(new MtjStatistics.PathBean("社区首页","社区首页"));
                break;

            case R.id.ll_mine:
                execClickBtnMine();
                MtjStatistics.getInstance().recordPathAppend(new MtjStatistics.PathBean("我的","我的"));
                break;
            default:
                break;
        }
    }

    /**
     * Selects the home tab. It reloads Tab_Home.json before playing it, resets the first other
     * active icon, colours only the home label red and loads HomeFgt3. It does nothing if the tab
     * is already active.
     */
    private void execClickBtnHome() {
        if (!circleActive) {
            rb_circle.setAnimation("Tab_Home.json");
            rb_circle.playAnimation();
            circleActive = true;
            if (shopActive) {
                rb_shop.pauseAnimation();
                rb_shop.setProgress(0);
                shopActive = false;
            } else if (elrenixActive) {
                rb_elrenix.pauseAnimation();
                rb_elrenix.setProgress(0);
                elrenixActive = false;
            } else if (toolActive) {
                rb_tool.pauseAnimation();
                rb_tool.setProgress(0);
                toolActive = false;
            } else if (mineActive) {
                rb_mine.pauseAnimation();
                rb_mine.setProgress(0);
                mineActive = false;
            }

            tv_circle.setTextColor(getResources().getColor(R.color.red));
            tv_shop.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_elrenix.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_tool.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_mine.setTextColor(getResources().getColor(R.color.bottom_black));
            type = "home";
            addFragment(HomeFgt3.class, null);
        }
    }

    /**
     * Same pattern for the shop tab with type "shop". After ShopFgt2_V2 is added, the shop guide
     * overlay is checked.
     */
    private void execClickBtnShop() {
        if (!shopActive) {
            rb_shop.playAnimation();
            shopActive = true;
            if (circleActive) {
                rb_circle.pauseAnimation();
                rb_circle.setProgress(0);
                circleActive = false;
            } else if (elrenixActive) {
                rb_elrenix.pauseAnimation();
                rb_elrenix.setProgress(0);
                elrenixActive = false;
            } else if (toolActive) {
                rb_tool.pauseAnimation();
                rb_tool.setProgress(0);
                toolActive = false;
            } else if (mineActive) {
                rb_mine.pauseAnimation();
                rb_mine.setProgress(0);
                mineActive = false;
            }

            tv_circle.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_shop.setTextColor(getResources().getColor(R.color.red));
            tv_elrenix.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_tool.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_mine.setTextColor(getResources().getColor(R.color.bottom_black));
            type = "shop";
            addFragment(ShopFgt2_V2.class, null);
            checkGuideShop(ShopFgt2_V2.class.getSimpleName());
        }
    }

    /**
     * Community tab: loads CircleFgt and sets type to "circle_1", so a save and restore reopens
     * sub-page 1 whichever sub-page was selected.
     */
    private void execClickBtnTool() {
        if (!toolActive) {
            rb_tool.playAnimation();
            toolActive = true;
            if (circleActive) {
                rb_circle.pauseAnimation();
                rb_circle.setProgress(0);
                circleActive = false;
            } else if (elrenixActive) {
                rb_elrenix.pauseAnimation();
                rb_elrenix.setProgress(0);
                elrenixActive = false;
            } else if (shopActive) {
                rb_shop.pauseAnimation();
                rb_shop.setProgress(0);
                shopActive = false;
            } else if (mineActive) {
                rb_mine.pauseAnimation();
                rb_mine.setProgress(0);
                mineActive = false;
            }

            tv_circle.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_shop.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_elrenix.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_tool.setTextColor(getResources().getColor(R.color.red));
            tv_mine.setTextColor(getResources().getColor(R.color.bottom_black));
            type = "circle_1";
            addFragment(CircleFgt.class, null);
        }
    }

    /**
     * Knowledge tab: plays its icon, resets the first other active tab and loads KnowledgeFgt with
     * type "elrenix".
     */
    private void execClickBtnKnowledge() {
        if (!elrenixActive) {
            rb_elrenix.playAnimation();
            elrenixActive = true;
            if (circleActive) {
                rb_circle.pauseAnimation();
                rb_circle.setProgress(0);
                circleActive = false;
            } else if (shopActive) {
                rb_shop.pauseAnimation();
                rb_shop.setProgress(0);
                shopActive = false;
            } else if (toolActive) {
                rb_tool.pauseAnimation();
                rb_tool.setProgress(0);
                toolActive = false;
            } else if (mineActive) {
                rb_mine.pauseAnimation();
                rb_mine.setProgress(0);
                mineActive = false;
            }

            tv_circle.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_shop.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_elrenix.setTextColor(getResources().getColor(R.color.red));
            tv_tool.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_mine.setTextColor(getResources().getColor(R.color.bottom_black));
            type = "elrenix";
            addFragment(KnowledgeFgt.class, null);
        }
    }

    /**
     * Mine tab: loads MineFgt2 with type "mine", then checks the three-step mine guide.
     */
    private void execClickBtnMine() {
        if (!mineActive) {
            rb_mine.playAnimation();
            mineActive = true;
            if (circleActive) {
                rb_circle.pauseAnimation();
                rb_circle.setProgress(0);
                circleActive = false;
            } else if (shopActive) {
                rb_shop.pauseAnimation();
                rb_shop.setProgress(0);
                shopActive = false;
            } else if (elrenixActive) {
                rb_elrenix.pauseAnimation();
                rb_elrenix.setProgress(0);
                elrenixActive = false;
            } else if (toolActive) {
                rb_tool.pauseAnimation();
                rb_tool.setProgress(0);
                toolActive = false;
            }

            tv_circle.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_shop.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_elrenix.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_tool.setTextColor(getResources().getColor(R.color.bottom_black));
            tv_mine.setTextColor(getResources().getColor(R.color.red));
            type = "mine";
            addFragment(MineFgt2.class, null);
            checkGuideMine(MineFgt2.class.getSimpleName());
        }
    }

    /**
     * Lets other code switch tabs by view id. It goes through onClick, so the 1000 ms repeat
     * filter and the path statistics apply.
     */
    public void toActById(int id) {
        onClick(findViewById(id));
    }

    /**
     * Sorts every network reply by a substring of its URL, and more than one check can match a
     * single reply. Every branch except the version one needs map code "200".
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

        if (url.contains("/Api/Index/getVersion")) {
            L.e("版本" + strResult);
            // The update is offered only when the installed code is below the server's code; for
            // example, installed 41 and code "42" posts the popup.
            getVersion = new Gson().fromJson(strResult, GetVersion.class);

            String code = getVersion.getData().getCode();
            getVersion.getData().getContent();
            getVersion.getData().getIs_force();
            getVersion.getData().getApk_url();
            if (APKVersionCodeUtils.getVersionCode(this) < Integer.parseInt(code)) {
                // Posting to the root view delays showUpData until the view hierarchy can host a
                // popup window.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        showUpData(getRootView());
                    }
                });
            }
        }
        // The welcome reply stores the service id and text, then sends the IP request handled
        // below.
        if (url.contains("CustomerService/getWelcome") && map.get("code").equals("200")) {
            Config.getInstance().setServiceUuId(map.get("customer_service_uuid"));
            Config.getInstance().setWelcome(map.get("content"));
            Index.getIp(this);
        }
        // Caches the startup banner and its duration for startAds on the next launch; this
        // launch's ad already used the older cache.
        if (url.contains("Home/startupBanner") && map.get("code").equals("200")) {
            PreferencesUtils.putString(this, "startupBanner", map.get("data"));
            PreferencesUtils.putString(this, "second", map.get("second"));
        }
        if (url.contains("Api/Index/getIp") && map.get("code").equals("200")) {
            Config.getInstance().setIp(map.get("ip"));
        }
    }

    private long exitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the update popup is showing, back dismisses it only when is_force is not "1",
            // the same case in which the cancel button is visible. Otherwise back goes to the exit
            // prompt.
            if (popupWindow != null && popupWindow.isShowing() && !"1".equals(getVersion.getData().getIs_force())) {
                popupWindow.dismiss();
            } else {
                exit();
            }
            // super.onKeyDown is not called for back, so the default back action never runs; the
            // activity only closes through exit().
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two back presses within 2000 ms close every activity via AppManager. A press at t shows the
     * toast; a press at t+1500 exits, while one at t+2500 shows the toast again and starts a new
     * window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitAllActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // With no helper, meaning initialized made no request, the result is dropped without
        // calling super. Otherwise super runs only when the helper does not claim the result.
        if (mPermissionHelper == null) return;
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the message with one OK button that opens LoginAty; this activity is not finished
     * here.
     */
    private void showLogout(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);

        builder.setMessage(text);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(LoginAty.class, null);
            }
        });

        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FirstActivity.bannerBean_v2 is a one-time static hand-off: it is opened and recorded
        // once, then cleared so later resumes do not open it again.
        if (FirstActivity.bannerBean_v2 != null) {
            L.e("魔链需要跳转");
            BannerIntentUtils.startBanner(FirstActivity.bannerBean_v2, this);
            MtjStatistics.getInstance().recordSourceBannerBean_v2(FirstActivity.bannerBean_v2, HomeAty2.class, "网页广告");
            FirstActivity.bannerBean_v2 = null;
        }

        // The forced-logout check runs on every resume, not only at launch.
        processUserLogin2Result();
        onResumeBaiduAtyStatistics();
    }

    /**
     * Acts only when the other-login flag is set while the user is not logged in. Both flags are
     * cleared first, so the dialog appears once per event. Chat then logs out, the home tab opens,
     * and the dialog shows the intent's push message if there is one, else a default expiry text.
     */
    private void processUserLogin2Result() {
        if (Config.getInstance().isOtherLogin() && !Config.getInstance().isLogin()) {
            Config.getInstance().setLoginState(false);
            Config.getInstance().setOtherLogin(false);
            TIMTool.getInstance().quit();
            type = "home";
            execClickByType();
            if (getIntent().hasExtra(JPushInterface.EXTRA_MESSAGE)) {
                showLogout(getIntent().getStringExtra(JPushInterface.EXTRA_MESSAGE));
            } else {
                showLogout("登录信息过期，请重新登录！");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseBaiduAtyStatistics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Refuses to stack a second update popup. The popup fills the screen and ignores outside
     * touches; its views are wired in getChildView through the ViewInterface callback.
     */
    private void showUpData(View parent) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_updata)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Wires a popup's views according to its layout id; other layouts are left as they are.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            // Media chooser. Short video first requires a login and is refused while FloatingView
            // reports an upload in progress; live goes straight to LiveRoomPushActivity.
            case R.layout.pop_main_live_svideo:
                RelativeLayout rl_svideo = (RelativeLayout) view.findViewById(R.id.rl_svideo);
                RelativeLayout rl_alive = (RelativeLayout) view.findViewById(R.id.rl_alive);

                rl_svideo.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        IntentUtils.execIntentLoginActivity(HomeAty2.this, new Runnable() {
                            @Override
                            public void run() {
                                if (FloatingView.get().isUp() == false) {
                                    startActivity(CameraAty4.class, null);
                                } else {
                                    showToast("正在上传中...");
                                }
                            }
                        });
                    }
                });
                rl_alive.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        LiveRoomPushActivity.intentStartLiveActivity();
                    }
                });
                break;
            case R.layout.popup_updata:
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                TextView tv_updata = (TextView) view.findViewById(R.id.tv_updata);
                TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
                RelativeLayout lin_bg = (RelativeLayout) view.findViewById(R.id.lin_bg);
                RelativeLayout rl_updata_bg = (RelativeLayout) view.findViewById(R.id.rl_updata_bg);
                // The empty click listener makes the background take taps, so they do not fall
                // through to the screen below.
                lin_bg.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                    }
                });

                tv_version.setText("v" + getVersion.getData().getVersion());
                tv_content.setText(getVersion.getData().getContent());
                // is_force "1" hides cancel and leaves update as the only button; onKeyDown uses
                // the same test for back.
                if ("1".equals(getVersion.getData().getIs_force())) {
                    tv_cancel.setVisibility(View.GONE);
                } else {
                    tv_cancel.setVisibility(View.VISIBLE);
                }
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                tv_updata.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The download file name joins the server code with the current
                        // milliseconds, e.g. code "42" gives elrenix_42_ followed by the time, so
                        // repeated downloads get distinct names.
                        new UpdateManger(HomeAty2.this, getVersion.getData().getApk_url(), "版本更新", "elrenix_" + getVersion.getData().getCode() + "_" + System.currentTimeMillis()).checkUpdate();
                        popupWindow.dismiss();
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Returns screen x,y for a popup anchored to a view. x lines the popup's right edge up with
     * the screen's. y puts it below the anchor unless the space under the anchor is smaller than
     * the popup's height, then above. Screen 1920 tall, anchor top 1700 and height 100, popup 300
     * tall: 120 < 300, so y = 1400; a 100-tall popup gets y = 1800.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED lets the content report its natural size before it has been
        // shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        windowPos[0] = screenWidth - windowWidth;
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current tab so onRestoreInstanceState can reopen it after the activity is
        // recreated.
        outState.putString("type", type);
        L.e("onSaveInstanceState", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation all tab flags start false, so the tab method does not return early and
        // the fragment is added again. A missing key gives null, which execClickByType ignores.
        type = savedInstanceState.getString("type");
        L.e("onRestoreInstanceState", type);
        execClickByType();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the push message lookup in
        // processUserLogin2Result, read this new intent. Without a "type" extra, type keeps its
        // current value; an empty one becomes "home".
        setIntent(intent);
        if (getIntent().hasExtra("type")) type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) type = "home";
        execClickByType();
    }

    /**
     * Maps type to a tab; null, empty or unknown values change nothing. The circle values open the
     * community tab, then select sub-page 0, 1 or 2 when currentFragment is a CircleFgt.
     */
    public void execClickByType() {
        if (type != null && !type.equals("")) {
            switch (type) {
                case "home":
                    execClickBtnHome();
                    break;
                case "circle_0":
                    execClickBtnTool();
                    if (currentFragment instanceof CircleFgt)
                        ((CircleFgt) currentFragment).setSeleted(0);
                    break;
                case "circle_1":
                    execClickBtnTool();
                    if (currentFragment instanceof CircleFgt)
                        ((CircleFgt) currentFragment).setSeleted(1);
                    break;
                case "circle_2":
                    execClickBtnTool();
                    if (currentFragment instanceof CircleFgt)
                        ((CircleFgt) currentFragment).setSeleted(2);
                    break;
                case "shop":
                    execClickBtnShop();
                    break;
                case "elrenix":
                    execClickBtnKnowledge();
                    break;
                case "mine":
                    execClickBtnMine();
                    break;
            }
        }
    }

    /**
     * Step of the guide overlay; both guides reset it to 0, and only the mine guide advances it.
     */
    int currentStep = 0;

    /**
     * ShopUtil.setGuide gets one runnable that shows the overlay and one that hides it. The mine
     * guide has three images: taps on iv_guide_go at steps 0 and 1 swap to the next image, and the
     * third tap hides the overlay.
     */
    private void checkGuideMine(String type) {
        currentStep = 0;
        ShopUtil.setGuide(type, new Runnable() {
            @Override
            public void run() {
                RelativeLayout rl_guide = findViewById(R.id.rl_guide);
                // The empty listener makes the overlay take taps, so the screen behind cannot be
                // used while it shows.
                rl_guide.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                    }
                });
                rl_guide.setVisibility(View.VISIBLE);
                ImageView iv_guide = findViewById(R.id.iv_guide);
                iv_guide.setImageResource(R.mipmap.icon_mask_mine_home);
                ImageView iv_guide_go = findViewById(R.id.iv_guide_go);
                iv_guide_go.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (currentStep == 0) {
                            iv_guide.setImageResource(R.mipmap.icon_mask_mine_home2);
                            currentStep++;
                        } else if (currentStep == 1) {
                            iv_guide.setImageResource(R.mipmap.icon_mask_mine_home3);
                            currentStep++;
                        } else {
                            rl_guide.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.rl_guide).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Single-image shop guide: one tap on iv_guide_go hides it. It uses the same rl_guide as the
     * mine guide, so whichever guide ran last sets the image and the listener.
     */
    private void checkGuideShop(String type) {
        currentStep = 0;
        ShopUtil.setGuide(type, new Runnable() {
            @Override
            public void run() {
                RelativeLayout rl_guide = findViewById(R.id.rl_guide);
                rl_guide.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                    }
                });
                rl_guide.setVisibility(View.VISIBLE);
                ImageView iv_guide = findViewById(R.id.iv_guide);
                iv_guide.setImageResource(R.mipmap.icon_mask_shop_home);
                ImageView iv_guide_go = findViewById(R.id.iv_guide_go);
                iv_guide_go.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        rl_guide.setVisibility(View.GONE);
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.rl_guide).setVisibility(View.GONE);
            }
        });
    }
}
