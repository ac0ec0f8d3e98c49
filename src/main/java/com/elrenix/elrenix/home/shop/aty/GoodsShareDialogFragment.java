package com.elrenix.elrenix.home.shop.aty;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.a_v2021.god.GoodsShareClickListener;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

/**
 * A dialog fragment displaying a blurred background of the activity and the fragment content in the foreground.
 * It's using {@link fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment} to do the heavy lifting.
 */
public class GoodsShareDialogFragment extends SupportBlurDialogFragment {
    /**
     * Argument bundle keys: newInstance writes them and onAttach reads them, so both sides must
     * use the same strings.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_BLURRED_ACTION_BAR = "bundle_key_blurred_action_bar";
    private static final String BUNDLE_KEY_USE_RENDERSCRIPT = "bundle_key_use_renderscript";

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    private boolean mBlurredActionBar;
    private boolean mUseRenderScript;

    /**
     * Not kept in the arguments, so it is null after the system recreates the fragment.
     * GoodsShareDialog checks for null before each callback.
     */
    private GoodsShareClickListener clickListener;

    private GoodsDetailEntity_v2.DataBean dataBean;

    /**
     * @param radius          the blur radius
     * @param downScaleFactor the factor used to downscale the screen content during the blur process
     * @param dimming         whether or not to add a dimming effect to the blurred background
     * @param debug           whether or not a debug text should be displayed
     * @param blurActionBar   whether or not the action bar is blurred too
     * @param useRenderScript whether or not to use Renderscript to blur the image
     * @param dataBean        the goods shown in the dialog
     * @return a new instance of {@link GoodsShareDialogFragment}
     */
    public static GoodsShareDialogFragment newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug, boolean blurActionBar, boolean useRenderScript, GoodsDetailEntity_v2.DataBean dataBean) {
        final GoodsShareDialogFragment fragment = new GoodsShareDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, blurActionBar);
        args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, useRenderScript);
        // The item travels as a Parcelable under "data", so it comes back with the arguments when
        // the fragment is recreated.
        args.putParcelable("data", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() is null unless the fragment was built by newInstance, and the first read
        // below would then throw NullPointerException.
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
        mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);
        dataBean = args.getParcelable("data");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // clickListener is read once, when the dialog is created, so a listener set afterwards
        // never reaches this dialog.
        return new GoodsShareDialog(getActivity(), dataBean, clickListener);
    }

    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return mBlurredActionBar;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return mUseRenderScript;
    }

    /**
     * Call before the dialog is created for clicks to be reported. Passing null simply disables
     * the callbacks.
     */
    public void setClickListener(GoodsShareClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
