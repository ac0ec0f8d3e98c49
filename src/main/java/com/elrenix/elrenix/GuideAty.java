/*
 * Onboarding screen that pages through four full-screen images and offers login, register and skip
 * buttons. onCreate posts a ProtocolPop call to the root view, and each button acts only once
 * Config reports the protocol agreed. Every button path runs startHome, which logs in through
 * TIMTool with null, finishes this screen and opens MainActivity; login and register then open
 * their own screen on top of it.
 */
package com.elrenix.elrenix;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.login.RegisterAty;
import com.elrenix.elrenix.rn.MainActivity;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ProtocolPop;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.IndicatorView;
import com.taobao.idlefish.flutterboostexample.RestartUtils;

public class GuideAty extends BaseAty {

    @Override
    protected int getLayoutResId() {
        return R.layout.guide_aty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);
        //注意：super.onCreate之前设置，否则报错
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Posted rather than called directly so showProtocolPop runs after onCreate returns; the
        // callback passed to it does nothing.
        getRootView().post(new Runnable() {
            @Override
            public void run() {

                new ProtocolPop().showProtocolPop(GuideAty.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });

    }

    @Override
    protected void initialized() {


    }

    /**
     * One pager page per entry; the adapter count is this array's length, 4 here.
     */
    private int[] imagesId = {R.mipmap.icon_first_icon_1, R.mipmap.icon_first_icon_2, R.mipmap.icon_first_icon_3, R.mipmap.icon_first_icon_4};
    private ViewPager viewpager;
    private IndicatorView indicatorView;
    private TextView tv_login, tv_register, tv_finish;

    @Override
    protected void requestData() {
        viewpager = findViewById(R.id.viewpager);
        indicatorView = findViewById(R.id.indicatorView);
        tv_login = findViewById(R.id.tv_login);
        tv_register = findViewById(R.id.tv_register);
        tv_finish = findViewById(R.id.tv_finish);

        // Before protocol agreement the click does nothing. After it, MainActivity starts first
        // and the login screen second, so login sits above home in the back stack.
        tv_login.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (Config.getInstance().isAgreeProtocol()) {
                    startHome();
                    IntentUtils.execIntentLoginActivity(GuideAty.this, 0);
                    finish();
                }

            }
        });
        tv_register.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (Config.getInstance().isAgreeProtocol()) {
                    startHome();
                    startActivity(RegisterAty.class, null);
                    finish();
                }
            }
        });
        tv_finish.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (Config.getInstance().isAgreeProtocol()) {

                    startHome();

                }

            }
        });

        // Each page inflates item_guide_layout and returns that view itself as the page key, which
        // is why isViewFromObject compares by identity and destroyItem can cast the key back to a
        // View.
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagesId.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(GuideAty.this, R.layout.item_guide_layout, null);
                ((ImageView) view.findViewById(R.id.image)).setImageResource(imagesId[position]);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        // With four pages a limit of 3 keeps every page alive once created, since three neighbours
        // on each side cover all the rest.
        viewpager.setOffscreenPageLimit(3);
        indicatorView.setViewpager(viewpager);

        // Marked as seen as soon as the pages are set up, before any button is pressed.
        Config.getInstance().setGuide(true);
    }

    /**
     * finish comes before startActivity; MainActivity still launches, because finishing only
     * schedules this activity's destruction.
     */
    private void startHome() {

        TIMTool.getInstance().login(null);

        finish();
        startActivity(MainActivity.class, null);
    }
}
