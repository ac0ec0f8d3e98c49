/*
 * Builds the anchor badge in code: a round-cornered translucent bar holding an avatar, the name
 * over a like count, and a follow button. The live-room detail comes from the ILiveBusiness set
 * through setLiveBusiness, looked up with the Activity passed to bindViewData. Until both are set,
 * the follow button keeps its current visibility and taps on it do nothing. A tap on follow sends
 * the follow request for the current user and the anchor. On success it marks the detail as
 * followed and hides the button.
 */
package com.elrenix.elrenix.home.live.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.quatevo.leen_frame.HttpTool.ApiListener;

import java.util.Map;

/**
 * 直播间左上角的主播信息：头像、昵称、点赞数和关注按钮。
 */
public class ArchorAvatarView extends LinearLayout {

    /**
     * 当前点赞数
     */
    public int likeCount;

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvLikeCount;
    private TextView mTvGuanzhu;
    /**
     * Source of the current live detail; null until setLiveBusiness is called.
     */
    private ILiveBusiness iLiveBusiness;
    /**
     * Activity handed to getCurrentLiveDetailBean; null until bindViewData is called.
     */
    private Activity mActivity;

    public ArchorAvatarView(Context context) {
        super(context);
        initView(context);
    }

    public ArchorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArchorAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors, so a view inflated from XML gets the same children; the
     * attrs are used only by the LinearLayout constructor.
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = IndicatorUtils.dp2px(context, 3);
        // The right padding is three times the rest, e.g. 3 dp on the other sides and 9 dp on the
        // right.
        setPadding(pad, pad, pad * 3, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#4D000000"));
        bg.setCornerRadius(IndicatorUtils.dp2px(context, 20));
        setBackground(bg);

        int avatarSize = IndicatorUtils.dp2px(context, 34);
        mIvAvatar = new ImageView(context);
        mIvAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvAvatar, new LayoutParams(avatarSize, avatarSize));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = IndicatorUtils.dp2px(context, 5);
        addView(textLayout, textParams);

        mTvName = new TextView(context);
        mTvName.setTextColor(Color.WHITE);
        mTvName.setTextSize(13);
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        // Names wider than 90 dp are cut to one line ending in an ellipsis.
        mTvName.setMaxWidth(IndicatorUtils.dp2px(context, 90));
        textLayout.addView(mTvName);

        mTvLikeCount = new TextView(context);
        mTvLikeCount.setTextColor(Color.WHITE);
        mTvLikeCount.setTextSize(10);
        textLayout.addView(mTvLikeCount);

        mTvGuanzhu = new TextView(context);
        mTvGuanzhu.setText("关注");
        mTvGuanzhu.setTextColor(Color.WHITE);
        mTvGuanzhu.setTextSize(12);
        mTvGuanzhu.setGravity(Gravity.CENTER);
        int gzPadH = IndicatorUtils.dp2px(context, 10);
        int gzPadV = IndicatorUtils.dp2px(context, 4);
        mTvGuanzhu.setPadding(gzPadH, gzPadV, gzPadH, gzPadV);
        // The button background is built in code, so setChangeGzColor can swap the color by
        // building a new drawable with the same 14 dp corners.
        setGuanzhuBackground(context.getResources().getColor(R.color.select_red));
        LayoutParams gzParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        gzParams.leftMargin = IndicatorUtils.dp2px(context, 8);
        addView(mTvGuanzhu, gzParams);

        // Shows "0点赞" until the first real count arrives, and sets likeCount to 0.
        updateViewerCount(0);
    }

    /**
     * A fresh GradientDrawable each call, so the previous background object is left unchanged.
     */
    private void setGuanzhuBackground(int color) {
        GradientDrawable gzBg = new GradientDrawable();
        gzBg.setColor(color);
        gzBg.setCornerRadius(IndicatorUtils.dp2px(getContext(), 14));
        mTvGuanzhu.setBackground(gzBg);
    }

    /**
     * 主播昵称和头像
     */
    public void setData(String nickName, String avatar) {
        mTvName.setText(nickName);
        // Loads through the application context, so the request is not tied to the lifecycle of
        // this view's Activity.
        Glide.with(getContext().getApplicationContext()).load(avatar)
                .apply(new RequestOptions().transform(new GlideCircleTransform()))
                .into(mIvAvatar);
    }

    /**
     * 显示新的点赞数
     */
    public void updateViewerCount(int count) {
        likeCount = count;
        // The count is joined straight to the label, e.g. 12 shows as "12点赞".
        mTvLikeCount.setText(count + "点赞");
    }

    /**
     * 已关注时关注按钮换成灰色的“已关注”
     */
    public void setChangeGzColor() {
        // Changes only the text and background; visibility is left to bindIsFollowView.
        mTvGuanzhu.setText("已关注");
        setGuanzhuBackground(getContext().getResources().getColor(R.color.tvgray));
    }

    /**
     * Exposes the button itself, so callers may replace the click listener set in bindViewData.
     */
    public TextView getTvguanzhu() {
        return mTvGuanzhu;
    }

    public void setLiveBusiness(ILiveBusiness iLiveBusiness) {
        this.iLiveBusiness = iLiveBusiness;
    }

    /**
     * 绑定当前直播间：关注按钮按关注状态显示，点击关注主播
     */
    public void bindViewData(Activity activity) {
        // Stored before bindIsFollowView runs, since getLiveDetail returns null without it.
        mActivity = activity;
        bindIsFollowView();
        mTvGuanzhu.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The detail is fetched again on each tap rather than kept from bind time.
                final MvmLiveDetail detail = getLiveDetail();
                if (detail == null || detail.getData() == null) {
                    return;
                }
                final String anchorId = detail.getData().getAnchor_id();
                // Compares the logged-in id with the anchor id; equal ids end with a toast and no
                // request.
                if (Config.getInstance().getId().equals(anchorId)) {
                    Toast.makeText(getContext(), "不可以关注自己", Toast.LENGTH_SHORT).show();
                    return;
                }
                User.saveFollowFans(Config.getInstance().getId(), anchorId, "", new ApiListener() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        Toast.makeText(getContext(), "关注成功", Toast.LENGTH_SHORT).show();
                        // Updating the shared detail object makes bindIsFollowView, here and
                        // later, see the room as followed, which hides the button.
                        detail.getData().setIs_follow("1");
                        bindIsFollowView();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        // A server message under "msg" is shown when present; a null map or empty
                        // text falls back to the default failure toast.
                        String msg = map == null ? null : map.get("msg");
                        Toast.makeText(getContext(), TextUtils.isEmpty(msg) ? "关注失败" : msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void TokenOvertime() {
                    }
                });
            }
        });
    }

    /**
     * Returns null when either dependency is missing; otherwise whatever the business layer
     * returns, which may itself be null.
     */
    private MvmLiveDetail getLiveDetail() {
        if (iLiveBusiness == null || mActivity == null) {
            return null;
        }
        return iLiveBusiness.getCurrentLiveDetailBean(mActivity);
    }

    /**
     * 已关注（is_follow 为 "1"）时隐藏关注按钮，否则显示
     */
    public void bindIsFollowView() {
        MvmLiveDetail detail = getLiveDetail();
        // With no detail yet, the button keeps its current visibility.
        if (detail == null || detail.getData() == null) {
            return;
        }
        // Only the exact string "1" counts as followed; null or any other value shows the button.
        mTvGuanzhu.setVisibility("1".equals(detail.getData().getIs_follow()) ? GONE : VISIBLE);
    }
}
