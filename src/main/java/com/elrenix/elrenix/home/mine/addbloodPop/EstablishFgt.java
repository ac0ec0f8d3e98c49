/*
 * Lets the user type a number of at least two characters, then posts it as a type-1 EstablishBean
 * on the default EventBus and swaps the input area for a looping loading animation. The input area
 * comes back when a type-3 EstablishBean arrives. The fragment registers with EventBus in
 * initialized and unregisters in onDestroyView. The same trimmed-length rule of two characters
 * decides both the button's look and whether a click posts anything.
 */
package com.elrenix.elrenix.home.mine.addbloodPop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.home.mine.addbloodPop.EventBusBean.EstablishBean;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstablishFgt extends BaseFgt {


    private static final String KEY="title";

    @ViewInject(R.id.foot_run_number)
    EditText foot_run_number;
    @ViewInject(R.id.ll_seek_father)
    LinearLayout ll_seek_father;
    @ViewInject(R.id.loading)
    LottieAnimationView lottieAnimationView;
    @ViewInject(R.id.tv_seek_mh)
    TextView tv_seek_mh;


    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.establist_fgt;
    }


    @Override
    protected void requestData() {
        // The animation is started only once, here; the click and the type-3 handler just toggle
        // its visibility, so it keeps looping across searches.
        lottieAnimationView.setAnimation("Loading_Active.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.loop(true);
        foot_run_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed length decides the style, so "  7 " counts as one character and keeps
                // the grey look, while "12" switches to the blue background and white text.
                if (editable.toString().trim().length() >= 2) {
                    tv_seek_mh.setBackgroundResource(R.drawable.shape_blue_10_bg);
                    tv_seek_mh.setTextColor(Color.parseColor("#ffffff"));

                }else{
                    tv_seek_mh.setBackgroundResource(R.drawable.shape_white_b_10);
                    tv_seek_mh.setTextColor(Color.parseColor("#ffa1a1a1"));
                }
            }
        });
        tv_seek_mh.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // The watcher only restyles the button and never disables it, so the length check
                // is repeated here; a short entry just shows a toast.
                if (foot_run_number.getText().toString().trim().length() < 2){
                    ToastUtils.showToast(getContext(),"足环号输入最少为2位");
                }else{
                    ll_seek_father.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    // Country and years are sent empty with type 1. This fragment also receives
                    // its own post, and the type check in onEstablishEvent ignores it.
                    EventBus.getDefault().post(new EstablishBean(foot_run_number.getText().toString().trim(),1,"",""));
                }
            }
        });
    }

    /**
     * Stores the title in the argument bundle under KEY, so the framework can restore it when it
     * recreates the fragment.
     */
    public static EstablishFgt newInstance(String title) {
        EstablishFgt mainFragment = new EstablishFgt();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initialized; without it EventBus keeps a reference to the
        // fragment and would keep delivering events to a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    //接收事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEstablishEvent(EstablishBean bean) {
        if (bean.getType() == 3) {
            ll_seek_father.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
        }
    }
}
