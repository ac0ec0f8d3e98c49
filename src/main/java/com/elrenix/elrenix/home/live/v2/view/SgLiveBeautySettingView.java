/*
 * Live-stream beauty panel that switches between a preset list (LiveBeautyDefaultSettingView) and
 * a detailed editor (Beauty2), both inflated from one layout. The host hands in a BeautyParams
 * object through setParams; choosing a preset overwrites fields of that same object in place,
 * tells the host listener, and pushes it to the detail editor. Changes made in the detail editor
 * go straight on to the host listener. Tapping the blank area notifies the hide listener and then
 * saves the editor's progress. Because the children are found during construction, setParams and
 * setSelectPos only work on an instance built outside the layout editor.
 */
package com.elrenix.elrenix.home.live.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.BeautyParams;
import com.elrenix.elrenix.home.live.listener.OnBeautyParamsChangeListener;
import com.elrenix.elrenix.home.live.listener.OnItemSeletedListener;
import com.elrenix.elrenix.home.live.listener.OnViewClickListener;
import com.elrenix.elrenix.home.live.utils.AnimUitls;
import com.elrenix.elrenix.home.live.utils.BeautyConstants;
import com.elrenix.elrenix.home.live.v2.component.beauty.Beauty2;
import com.elrenix.elrenix.home.live.v2.component.beauty.LiveBeautyDefaultSettingView;

/**
 * live 美颜参数设置View
 */
public class SgLiveBeautySettingView extends FrameLayout {

    private Context mContext;
    private BeautyParams mParams;
    private LiveBeautyDefaultSettingView mDefaultSettingView;
    private Beauty2 mDetailSettingView;
    private View mBlankBiew;
    private OnViewClickListener mHideClickListener;
    private OnBeautyParamsChangeListener mBeautyParamsChangeListener;
    private final String TAG="BeautySettingView";


    public SgLiveBeautySettingView(Context context) {
        super(context);
        // In the layout editor preview the inflation is skipped, so every child field and mContext
        // stay null for that instance.
        if(isInEditMode()){
            return;
        }
        mContext=context;
        initView();
    }

    public SgLiveBeautySettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(isInEditMode()){
            return;
        }
        mContext=context;
        initView();

    }

    public SgLiveBeautySettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(isInEditMode()){
            return;
        }
        mContext=context;
        initView();

    }

    /**
     * 设置美颜参数
     * @param params 美颜参数
     */
    public void setParams(BeautyParams params) {
        // The detail editor is given the object before it is stored; the stored reference is the
        // one later changed in place by preset selection, so the host and both child views share
        // the same instance.
        mDetailSettingView.setParams(params);
        mParams=params;
    }
    public void setBeautyParamsChangeListener(OnBeautyParamsChangeListener listener){
        mBeautyParamsChangeListener =listener;
    }
    public void setHideClickListener(OnViewClickListener listener){
        mHideClickListener=listener;
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.live_alivc_beauty_layout,this);
        mDefaultSettingView=findViewById(R.id.default_setting);
        mDetailSettingView=findViewById(R.id.ssss);
        mBlankBiew=findViewById(R.id.blank_view);
        // The blank area is the tap-outside region; saveProgress runs only when a hide listener is
        // set, and always after the host's onClick.
        mBlankBiew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHideClickListener!=null){
                    mHideClickListener.onClick();
                    mDetailSettingView.saveProgress();
                }
            }
        });
        mDefaultSettingView.setItemSelectedListener(new OnItemSeletedListener() {
            @Override
            public void onItemSelected(int pos) {
                // Positions at or past the preset map's size are ignored, as is any selection made
                // before setParams has supplied an object.
                if(pos<BeautyConstants.BEAUTY_MAP.size()){
                    if(mParams==null){
                        return;
                    }
                    // Only these seven fields are copied from the chosen preset, e.g. pos 2 takes
                    // all seven from BEAUTY_MAP.get(2); any other fields of BeautyParams keep
                    // their current values.
                    mParams.beautyBuffing= BeautyConstants.BEAUTY_MAP.get(pos).beautyBuffing;
                    mParams.beautyRuddy=BeautyConstants.BEAUTY_MAP.get(pos).beautyRuddy;
                    mParams.beautyCheekPink=BeautyConstants.BEAUTY_MAP.get(pos).beautyCheekPink;
                    mParams.beautyBigEye=BeautyConstants.BEAUTY_MAP.get(pos).beautyBigEye;
                    mParams.beautySlimFace=BeautyConstants.BEAUTY_MAP.get(pos).beautySlimFace;
                    mParams.beautyShortenFace=BeautyConstants.BEAUTY_MAP.get(pos).beautyShortenFace;
                    mParams.beautyWhite=BeautyConstants.BEAUTY_MAP.get(pos).beautyWhite;
                    // The host is notified before the detail editor is refreshed, and both receive
                    // the same mutated object rather than a copy.
                    if(mBeautyParamsChangeListener !=null){
                        mBeautyParamsChangeListener.onBeautyChange(mParams);
                    }
                    if(mDetailSettingView!=null){
                        mDetailSettingView.setParams(mParams);
                    }
                }
            }
        });
        // The settings entry slides the detail editor in and the preset list out, setting
        // visibility right after starting each animation.
        mDefaultSettingView.setSettingClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                AnimUitls.startAppearAnimY(mDetailSettingView);
                mDetailSettingView.setVisibility(VISIBLE);
                AnimUitls.startDisappearAnimY(mDefaultSettingView);
                mDefaultSettingView.setVisibility(GONE);

            }
        });
        mDetailSettingView.setBeautyParamsChangeListener(new OnBeautyParamsChangeListener() {
            @Override
            public void onBeautyChange(BeautyParams params) {
                Log.d(TAG, "onBeautyChange");
                if(mBeautyParamsChangeListener !=null){
                    mBeautyParamsChangeListener.onBeautyChange(params);
                }
            }
        });
        // Going back swaps visibility directly, with no animation, unlike the forward transition.
        mDetailSettingView.setBackClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                mDefaultSettingView.setVisibility(VISIBLE);
                mDetailSettingView.setVisibility(GONE);
            }
        });

    }

    /**
     * Delegates to the preset list to restore its default selection; it does not touch mParams.
     */
    public void setSelectPos() {
        mDefaultSettingView.setDefaultSelectPos();
    }
}
