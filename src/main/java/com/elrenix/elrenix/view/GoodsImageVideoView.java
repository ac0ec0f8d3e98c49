/*
 * Shows a goods item's images and videos in a swipeable pager, with one SourceFragment per entry,
 * and switches between an inline mode and a full-screen overlay that has a close bar and a
 * video/image tab bar. bindGoodsDetail should run before setDataList, because setDataList reads
 * the bound goods to decide which pages get a price cover. setDataList builds the fragments and a
 * page listener that updates the "n/N" counter and the tab bar, and pauses off-screen videos once
 * a swipe settles. Each fragment holds a back-reference to this view and reads its private fields
 * (close button, pager, listener, fragment list) to enter full screen, lock swiping and exit. The
 * back-handling methods look only at the first entry and treat it as the video that controls back
 * behaviour.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

public class GoodsImageVideoView extends RelativeLayout {

    /**
     * Set only by setDataList with non-empty data; showTopTar, videoCanBack and videoToBack
     * dereference it, so they need that call first.
     */
    private BaseAty aty;

    private Context mContext;
    private NoScrollViewPager viewPager;
    /**
     * Parallel to dataList: index i holds the SourceFragment for entry i, which is why later code
     * casts entries by the same index.
     */
    private List<Fragment> sourceFragmentList;
    private DynamicFragmentAdapter vpAdapter;
    private ArrayList<NormalSourceBean> dataList;
    private ImageView iv_close;
    private TextView pageFlag;
    /**
     * Type codes are compared with equals against getViewSourceType; requestData sends any value
     * other than SourceTypeImage down the video branch.
     */
    public static final String SourceTypeImage = "1";
    public static final String SourceTypeVideo = "2";
    ViewGroup parentView;
    LinearLayout ll_video_image;

    TextView tv_video, tv_image;
    LinearLayout ll_video, ll_image;
    View line_video, line_image;
    /**
     * Read by setDataList for the cover flag and by every fragment's requestData for the price
     * cover; stays null until bindGoodsDetail is called.
     */
    private GoodsDetailEntity_v2.DataBean entityGoods;


    /**
     * The tab bar is hidden in inline mode; initView and exitFullScreen call this.
     */
    public void hideTopTar() {
        ll_video_image.setVisibility(View.GONE);
    }

    /**
     * Acts only when this view is a direct child of the activity's content root, which is where
     * the full-screen helpers place it. The tab bar appears only when the first entry is a video
     * and there are at least two entries. Page 0 then highlights the video tab and any other page
     * highlights the image tab. For example, with [video, image, image] on page 2, the image tab
     * turns white and gets its underline.
     */
    public void showTopTar() {
        int index = ((ViewGroup) aty.findViewById(android.R.id.content)).indexOfChild(this);
        if (index == -1) return;
        ll_video_image.setVisibility(View.VISIBLE);
        if (ll_video_image.getVisibility() == View.VISIBLE) {
            // Needs a non-null dataList, so setDataList must have run with data before this is
            // reached.
            if (dataList.get(0).getViewSourceType().equals(SourceTypeImage) || dataList.size() == 1) {
                ll_video_image.setVisibility(View.INVISIBLE);
                return;
            } else {
                ll_video_image.setVisibility(View.VISIBLE);
            }

            if (viewPager.getCurrentItem() != 0) {
                tv_image.setTextColor(Color.parseColor("#ffffff"));
                line_image.setVisibility(View.VISIBLE);
                tv_video.setTextColor(Color.parseColor("#717171"));
                line_video.setVisibility(View.INVISIBLE);
            } else {
                tv_image.setTextColor(Color.parseColor("#717171"));
                line_image.setVisibility(View.INVISIBLE);
                tv_video.setTextColor(Color.parseColor("#ffffff"));
                line_video.setVisibility(View.VISIBLE);
            }
        }


        // The listeners are set again on every call; the video tab jumps to page 0 and the image
        // tab to page 1, the first page after the leading video.
        ll_video.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        ll_image.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

    }

    /**
     * Every constructor stores the context and inflates the same layout, so the view behaves the
     * same from code or XML.
     */
    public GoodsImageVideoView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public GoodsImageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public GoodsImageVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public GoodsImageVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }



    private void initView() {
        // Inflates the layout into this view as its parent, so the lookups below search the
        // inflated children.
        inflate(mContext, R.layout.layout_goods_image_video, this);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_circle);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        pageFlag = (TextView) findViewById(R.id.page_num);
        ll_video_image = (LinearLayout) findViewById(R.id.ll_video_image);
        tv_video = (TextView) findViewById(R.id.tv_video);
        line_video = findViewById(R.id.line_video);
        tv_image = (TextView) findViewById(R.id.tv_image);
        line_image = findViewById(R.id.line_image);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        // Starts in inline mode with the tab bar gone; showTopTar brings it back only in full
        // screen.
        hideTopTar();
        // Closing notifies the host first, then restores the inline state of this view and every
        // fragment.
        iv_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (uiListener != null) {
                    uiListener.exitFullScreen();
                }
                exitFullScreen();
            }
        });
    }


    /**
     * The pager position seen at the last idle scroll; it starts at 0, matching the first page
     * shown.
     */
    private int lastSelectPosition;

    public void bindGoodsDetail(GoodsDetailEntity_v2.DataBean entityGoods) {
        this.entityGoods = entityGoods;
    }

    public void setUIListener(UIListener uiListener) {
        this.uiListener = uiListener;
    }

    private UIListener uiListener;

    /**
     * An empty or null list only hides the counter and returns, leaving any earlier pages,
     * activity and adapter in place. Otherwise the pager is rebuilt from scratch: one fragment per
     * entry, each given the whole list and its index.
     */
    public void setDataList(BaseAty aty, ArrayList<NormalSourceBean> dataList, ViewGroup parentView) {
        if (dataList == null || dataList.size() == 0) {
            pageFlag.setVisibility(GONE);
            return;
        }

        this.aty = aty;
        this.parentView = parentView;
        // The old fragment list is emptied and the old adapter notified before new fragments
        // replace it.
        if (this.sourceFragmentList != null) {
            this.sourceFragmentList.clear();
            if (vpAdapter != null) {
                vpAdapter.notifyDataSetChanged();
            }
        }
        this.sourceFragmentList = new ArrayList<>();
        this.dataList = dataList;
        for (int i = 0; i < this.dataList.size(); i++) {
            // Computed with the goods bound at this moment, so goods bound after this call do not
            // change the flag.
            boolean showGoodsCover = entityGoods != null && "2".equals(entityGoods.getGoods_is_launch());
            SourceFragment instant = SourceFragment.newInstance(i, this.dataList, showGoodsCover);
            instant.setGoodsImageVideoView(this);
            this.sourceFragmentList.add(instant);
        }
        // The counter starts at "1/N" for N entries, and is hidden for a single entry.
        if (this.dataList.size() == 1) {
            pageFlag.setVisibility(GONE);
        } else {
            pageFlag.setVisibility(VISIBLE);
            pageFlag.setText("1/" + this.dataList.size());
        }

        vpAdapter = new DynamicFragmentAdapter(aty.getSupportFragmentManager(), new ArrayList<>(), sourceFragmentList);
        // Setting the limit to the entry count keeps every page's fragment alive, so players and
        // their state survive swiping.
        viewPager.setOffscreenPageLimit(this.dataList.size());
        viewPager.setAdapter(vpAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows position+1 over the total; selecting position 2 of 5 entries gives "3/5".
                if (GoodsImageVideoView.this.dataList.size() == 1) {
                    pageFlag.setVisibility(GONE);
                } else {
                    pageFlag.setVisibility(VISIBLE);
                    pageFlag.setText((position + 1) + "/" + dataList.size());
                }
                showTopTar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                L.e("onPageScrollStateChanged" + state);
                // Players are switched only once a swipe has settled, not while pages are moving.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    noControlCurrentReleaseOther();
                }
            }
        });
    }

    /**
     * Shows the close bar's container and, when its rules allow, the tab bar.
     */
    public void enterFullScreen() {
        ((View) iv_close.getParent()).setVisibility(VISIBLE);
        showTopTar();
    }

    /**
     * Reverses toShowImagePop: video players go back to the normal child mode, the click overlays
     * return, and the covers come back on pages flagged for them. It reads each fragment's views,
     * so the fragments must already have run requestData.
     */
    public void exitFullScreen() {
        ((View) iv_close.getParent()).setVisibility(View.GONE);
        hideTopTar();
        for (int i = 0; i < sourceFragmentList.size(); i++) {
            SourceFragment fragment = ((SourceFragment) sourceFragmentList.get(i));
            if (fragment.dataList.get(fragment.pos).getViewSourceType().equals(SourceTypeVideo)) {
                fragment.superPlayerView.setBusinessMode("goodsdetail");
                fragment.superPlayerView.setChildBusinessMode("goodsdetailnormal");
            }
            fragment.click_view.setVisibility(VISIBLE);
            if (fragment.showGoodsCover) {
                fragment.goods_bg.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Looks only at the first entry and returns its player when that entry is a video, otherwise
     * null.
     */
    public SuperPlayerView getSuperPlayerView() {
        SourceFragment fragment = ((SourceFragment) sourceFragmentList.get(0));
        if (fragment.dataList.get(0).getViewSourceType().equals(SourceTypeVideo)) {
            return fragment.superPlayerView;
        }
        return null;
    }

    /**
     * Pauses every video page except the current one. The current page is asked to resume only if
     * the position changed since the last idle state. Example: lastSelectPosition 0, now on 1 with
     * [video, video]: fragment 0 is paused and fragment 1 gets resumePlayer; the position is then
     * stored as 1.
     */
    private void noControlCurrentReleaseOther() {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == viewPager.getCurrentItem()) {
                if (lastSelectPosition != i) {
                    if (SourceTypeVideo.equals(dataList.get(i).getViewSourceType())) {
                        ((SourceFragment) sourceFragmentList.get(i)).resumePlayer();
                    }
                }
            } else {
                if (SourceTypeVideo.equals(dataList.get(i).getViewSourceType())) {
                    ((SourceFragment) sourceFragmentList.get(i)).pausePlayer();
                }
            }
        }

        lastSelectPosition = viewPager.getCurrentItem();

    }


    /**
     * Returns false (consume back) when the first entry is a video and either the activity is
     * locked to landscape or this view sits in the content root in full screen. It returns true
     * otherwise, including when there is no data.
     */
    public boolean videoCanBack() {
        if (dataList == null || dataList.size() == 0) return true;
        if (dataList.get(0).getViewSourceType().equals(SourceTypeVideo)) {
            if (aty.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                return false;
            }
            int index = ((ViewGroup) aty.findViewById(android.R.id.content)).indexOfChild(this);
            if (index != -1) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Pauses the first page's video if it is flagged as playing. It returns true whenever the
     * first entry is a video, whether or not anything was paused.
     */
    public boolean videoStopPlay() {
        if (dataList == null || dataList.size() == 0) return false;
        if (dataList.get(0).getViewSourceType().equals(SourceTypeVideo)) {
            SourceFragment fragment = ((SourceFragment) sourceFragmentList.get(0));
            if (fragment.isPlaying) {
                fragment.pausePlayer();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the first entry is a video, a landscape activity asks the player for play mode 1 and a
     * full-screen overlay is closed by clicking the close button. It always returns true and needs
     * setDataList to have run with data.
     */
    public boolean videoToBack() {

        if (dataList.get(0).getViewSourceType().equals(SourceTypeVideo)) {
            if (aty.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                SourceFragment fragment = ((SourceFragment) sourceFragmentList.get(0));
                fragment.superPlayerView.requestPlayMode(1);
                return true;
            }
            int index = ((ViewGroup) aty.findViewById(android.R.id.content)).indexOfChild(this);
            if (index == -1) {
                return true;
            } else {
                iv_close.performClick();
            }
        }
        return true;
    }

    /**
     * Host callbacks. The host's enterFullScreen runs before this view's own, and the host's
     * exitFullScreen runs before the close button resets this view.
     */
    public interface UIListener {
        void enterFullScreen();

        void exitFullScreen();
    }

    public interface ISourceCallback {
        String getViewSourceType();

        String getViewSourceUrl();
    }

    /**
     * One pager page. It gets its index and the list through arguments, and gets the owning view
     * through a setter, which the full-screen, swipe-lock and cover code all dereference.
     */
    public static class SourceFragment extends BaseFgt {
        private SuperPlayerView superPlayerView;
        private ImageView iv_play_icon;
        /**
         * This fragment's own belief that its player is running; pause, resume and click logic all
         * branch on it.
         */
        private boolean isPlaying;
        ArrayList<NormalSourceBean> dataList;
        private ImageView iv_video_cover;
        private RelativeLayout nice_video_player_parent;
        private PhotoView source_image;
        private GoodsImageVideoView goodsImageVideoView;
        private View click_view;
        private GoodsBgView goods_bg;
        /**
         * needShowCover is the flag passed in; showGoodsCover is what remains after the position
         * rules in initialized.
         */
        private boolean needShowCover;
        private boolean showGoodsCover;
        /**
         * Set when playback finishes, so the next tap restarts the video through toPlayVideo.
         */
        private boolean isPlayEnd;
        private int pos;

        public SourceFragment() {
        }


        /**
         * Packs the index, the list (Parcelable) and the cover flag into arguments, which
         * initialized reads back.
         */
        public static SourceFragment newInstance(int pos, ArrayList<NormalSourceBean> dataList, boolean needShowCover) {
            Bundle args = new Bundle();
            args.putInt("pos", pos);
            args.putParcelableArrayList("data", dataList);
            args.putBoolean("needShowCover", needShowCover);
            SourceFragment fragment = new SourceFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public void setGoodsImageVideoView(GoodsImageVideoView goodsImageVideoView) {
            this.goodsImageVideoView = goodsImageVideoView;
        }

        @Override
        protected void initialized() {
            pos = getArguments().getInt("pos");
            dataList = getArguments().getParcelableArrayList("data");
            needShowCover = getArguments().getBoolean("needShowCover");
            L.e("SourceFragment:"+dataList.get(pos).toString());
            // Covers go only on page 0 if it is a video or an image, and on page 1 only if it is
            // an image. With [video, image, image] and the flag set, pages 0 and 1 get covers and
            // page 2 does not; with [image, video], only page 0 does.
            if (needShowCover) {
                showGoodsCover = false;
                if (pos == 0 || pos == 1) {
                    if (pos == 0 && dataList.size() > pos && dataList.get(pos).getViewSourceType().equals(SourceTypeVideo)) {
                        showGoodsCover = true;
                    } else if ((pos == 0 || pos == 1) && dataList.size() > pos && dataList.get(pos).getViewSourceType().equals(SourceTypeImage)) {
                        showGoodsCover = true;
                    }
                }
            }
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.layout_goods_source;
        }


        @Override
        protected void requestData() {
            // Views are looked up here rather than in initialized; code that reads click_view,
            // goods_bg or superPlayerView needs this to have run.
            nice_video_player_parent = getView().findViewById(R.id.nice_video_player_parent);
            iv_video_cover = (ImageView) getView().findViewById(R.id.iv_video_cover);
            source_image = (PhotoView) getView().findViewById(R.id.source_image);
            goods_bg = (GoodsBgView) getView().findViewById(R.id.goods_bg);
            superPlayerView = (SuperPlayerView) getView().findViewById(R.id.nice_video_player);
            iv_play_icon = (ImageView) getView().findViewById(R.id.iv_play_icon);
            click_view = getView().findViewById(R.id.click_view);

            // Image pages show the zoomable image and hide the player; every other type takes the
            // video branch.
            if (SourceTypeImage.equals(dataList.get(pos).getViewSourceType())) {
                source_image.setVisibility(VISIBLE);
                superPlayerView.setVisibility(GONE);
                GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), dataList.get(pos).getViewSourceUrl(), source_image);

                source_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsImageVideoView.iv_close.performClick();
                    }
                });
            } else {
                if (TextUtils.isEmpty(dataList.get(pos).getVideoCover())) {
                    GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), dataList.get(pos).getVideoCover(), iv_video_cover);

                } else {
                    GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), dataList.get(pos).getVideoCover(), iv_video_cover);

                }
                source_image.setVisibility(GONE);
                superPlayerView.setVisibility(VISIBLE);
                ((View) iv_play_icon.getParent()).setVisibility(VISIBLE);
                L.e("requestData", "requestData");

                initSuperPlayerView();

                iv_play_icon.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        toPlayVideo();
                    }
                });
                // The overlay tap depends on player state. After the end it restarts. In state 2
                // or 4 it toggles playback if not flagged as playing. In state 1 it opens full
                // screen if playing, or starts playback if not.
                click_view.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        L.e("getPlayState" + superPlayerView.getPlayState() + "--");
                        if (isPlayEnd) {
                            toPlayVideo();
                            return;
                        }
                        if (superPlayerView.getPlayState() == 2 || superPlayerView.getPlayState() == 4) {
                            if (!isPlaying) {
                                superPlayerView.togglePlayState();
                                isPlaying = true;
                            }
                        } else if (superPlayerView.getPlayState() == 1) {
                            if (isPlaying) {
                                ((View) iv_play_icon.getParent()).setVisibility(View.INVISIBLE);
                                toShowImagePop(getLifecycleActivity());
                            } else {
                                toPlayVideo();
                            }
                        }
                    }
                });
            }

            // The cover needs the flag, the back-reference and bound goods together; otherwise it
            // stays invisible but keeps its space.
            if (showGoodsCover && goodsImageVideoView != null && goodsImageVideoView.entityGoods != null) {
                goods_bg.setVisibility(VISIBLE);
                String priceNumber = "";
                // String concatenation turns whatever the status getter returns into text, so it
                // can be compared with "1"; a match uses the after-coupon price, anything else the
                // plain goods price.
                if ("1".equals("" + goodsImageVideoView.entityGoods.getGood_price_after_coupon_status())) {
                    priceNumber = "" + goodsImageVideoView.entityGoods.getGood_price_after_coupon();
                } else {
                    priceNumber = goodsImageVideoView.entityGoods.getGoods_price();
                }
                goods_bg.bindData(goodsImageVideoView.entityGoods.getGoods_is_launch(), priceNumber,
                        goodsImageVideoView.entityGoods.getGoods_launch_img(), goodsImageVideoView.entityGoods.getGoods_launch_img_text(), goodsImageVideoView.entityGoods.getGoods_launch_font_color());
            } else {
                goods_bg.setVisibility(INVISIBLE);
            }

            // Set after the type branch, this replaces any earlier click listener on source_image;
            // only image pages react, by opening full screen.
            source_image.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (SourceTypeImage.equals(dataList.get(pos).getViewSourceType())) {
                        toShowImagePop(getLifecycleActivity());
                    }
                }
            });
        }


        /**
         * Builds a fresh model from this page's URL on every call, starts playback with the
         * loading view, hides the cover and play icon, and clears the ended flag so the next tap
         * does not restart.
         */
        private void toPlayVideo() {
            SuperPlayerModel model = new SuperPlayerModel();
            model.title = "";
            model.url = dataList.get(pos).getViewSourceUrl();
            superPlayerView.playWithModel(model);
            superPlayerView.showLoadingView();
            isPlaying = true;
            iv_video_cover.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
            isPlayEnd = false;
        }

        /**
         * Wires the player's callbacks. Entering the player's own full screen moves this view into
         * the content root in landscape and hides the close bar. Stopping it returns to the
         * overlay full screen with the close bar shown.
         */
        private void initSuperPlayerView() {
            superPlayerView.setBusinessMode("goodsdetail");
            superPlayerView.setChildBusinessMode("goodsdetailnormal");
            superPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
                @Override
                public void onStartFullScreenPlay() {
                    Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
                    SuperPlayerFullScreenUtil.enterFullScreenChangeLANDSCAPE(getLifecycleActivity(), goodsImageVideoView, (ViewGroup) getLifecycleActivity().findViewById(android.R.id.content));
                    ((View) goodsImageVideoView.iv_close.getParent()).setVisibility(GONE);
                }

                @Override
                public void onStopFullScreenPlay() {
                    Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
                    SuperPlayerFullScreenUtil.enterFullScreen(getLifecycleActivity(), goodsImageVideoView, (ViewGroup) getLifecycleActivity().findViewById(android.R.id.content));
                    ((View) goodsImageVideoView.iv_close.getParent()).setVisibility(VISIBLE);
                }

                @Override
                public void onClickFloatCloseBtn() {
                    Log.e("onClickFloatCloseBtn", "onClickFloatCloseBtn");
                }

                @Override
                public void onClickSmallReturnBtn() {
                    Log.e("onClickSmallReturnBtn", "onClickSmallReturnBtn");
                }

                @Override
                public void onStartFloatWindowPlay() {
                    Log.e("onStartFloatWindowPlay", "onStartFloatWindowPlay");
                }
            });
            superPlayerView.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {
                @Override
                public void onPlayPrepared() {
                    Log.e("onPlayPrepared", "onPlayPrepared");
                }

                @Override
                public void onPlayLoading() {
                    Log.e("onPlayLoading", "onPlayLoading");
                }

                @Override
                public void onPlayLoadingEnd() {
                    Log.e("onPlayLoadingEnd", "onPlayLoadingEnd");
                }

                // Brings back the cover and play icon, clears the playing flag, resets the player
                // and marks the end, so the click overlay or play button starts again from the
                // beginning.
                @Override
                public void onPlayEnd() {
                    L.e("onPlayEnd", "onPlayEnd");
                    ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    isPlaying = false;
                    superPlayerView.resetPlayer();
                    isPlayEnd = true;
                }

                @Override
                public void onStartFullScreen() {
                }

                @Override
                public void onShowQualityView() {
                }

                @Override
                public void onHideQualityView() {
                }
            });
            // Locks pager swiping while the seek bar is touched, so dragging along it does not
            // change the page, and unlocks when the touch ends.
            superPlayerView.setOnTouchEventExtendListener(new SuperPlayerView.OnTouchEventExtendListener() {
                @Override
                public void onSeekBarTouchStart() {
                    if (goodsImageVideoView.viewPager != null) {
                        L.e(".setNoScroll(true)");
                        goodsImageVideoView.viewPager.setNoScroll(true);
                    }
                }

                @Override
                public void onSeekBarTouchEnd() {
                    if (goodsImageVideoView.viewPager != null) {
                        L.e(".setNoScroll(true)");
                        goodsImageVideoView.viewPager.setNoScroll(false);
                    }
                }

                // Flips the local playing flag on each button tap; after playback has ended, the
                // tap restarts the video instead.
                @Override
                public void onClickPlayBtn() {
                    isPlaying = !isPlaying;
                    L.e("onClickPlayBtn" + superPlayerView.getPlayState());
                    if (isPlayEnd) {
                        toPlayVideo();
                    }
                }
            });
        }

        /**
         * Passes the value straight to seekToTime; the log line also prints the total duration for
         * comparison.
         */
        public void updatePlayProgress(int fastCurrentTime) {
            L.e("updatePlayProgress" + fastCurrentTime + "--" + superPlayerView.getTotalDuration());
            superPlayerView.seekToTime(fastCurrentTime);
        }


        @Override
        public void onResume() {
            super.onResume();
            // Only a page flagged as playing is resumed when the fragment comes back.
            if (isPlaying) {
                resumePlayer();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            // pausePlayer itself checks the type, the bound view, the flag and the state, so
            // calling it on every pause is harmless for image pages.
            pausePlayer();
        }

        /**
         * Does nothing without a UIListener. Otherwise it switches every video page's player to
         * the expanded child mode and hides all covers and click overlays, then lets the host and
         * this view enter full screen.
         */
        public void toShowImagePop(Activity activity) {
            if (goodsImageVideoView.uiListener != null) {

                for (int i = 0; i < goodsImageVideoView.sourceFragmentList.size(); i++) {
                    SourceFragment fragment = ((SourceFragment) goodsImageVideoView.sourceFragmentList.get(i));
                    if (fragment.dataList.get(fragment.pos).getViewSourceType().equals(SourceTypeVideo)) {
                        fragment.superPlayerView.setBusinessMode("goodsdetail");
                        fragment.superPlayerView.setChildBusinessMode("goodsdetailexpand");
                    }
                    fragment.goods_bg.setVisibility(GONE);
                    fragment.click_view.setVisibility(GONE);
                }

                goodsImageVideoView.uiListener.enterFullScreen();
                goodsImageVideoView.enterFullScreen();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops the DataManager listener under this key and releases the player when the
            // fragment goes away.
            DataManager.getInstance().removeListener("Key_Goods_Pos");
            releasePlayer();
        }

        public void pausePlayer() {
            // Pauses only a video page whose player exists, is flagged as playing and reports
            // state 1; togglePlayState then flips it, and the flag is cleared.
            if (SourceTypeVideo.equals(dataList.get(pos).getViewSourceType()) && superPlayerView != null && isPlaying) {
                if (superPlayerView.getPlayState() == 1) {
                    superPlayerView.togglePlayState();
                    isPlaying = false;
                }
            }
        }

        public void releasePlayer() {
            // Reset comes before release; any exception is printed and swallowed, so onDestroy
            // still completes.
            if (SourceTypeVideo.equals(dataList.get(pos).getViewSourceType()) && superPlayerView != null) {
                try {
                    superPlayerView.resetPlayer();
                    superPlayerView.release();
                    isPlaying = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void resumePlayer() {
            if (SourceTypeVideo.equals(dataList.get(pos).getViewSourceType()) && superPlayerView != null) {
            }
        }

        @Override
        protected void immersionInit() {

        }
    }



    /**
     * Parcelable so the whole list can travel in fragment arguments. videoCover is not set by the
     * constructor and stays null until setVideoCover is called.
     */
    public static class NormalSourceBean implements Parcelable, ISourceCallback {
        private String url;
        private String type;

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        private String videoCover;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public NormalSourceBean(String url, String type) {
            this.url = url;
            this.type = type;
        }

        @Override
        public String getViewSourceUrl() {
            return url;
        }

        @Override
        public String getViewSourceType() {
            return type;
        }

        @Override
        public String toString() {
            return "NormalSourceBean{" +
                    "url='" + url + '\'' +
                    ", type='" + type + '\'' +
                    ", videoCover='" + videoCover + '\'' +
                    '}';
        }

        /**
         * No file descriptors are written, so no special contents flags apply.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order url, type, videoCover must match the read order in the Parcel
         * constructor, or fields would swap on unparcelling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.type);
            dest.writeString(this.videoCover);
        }

        protected NormalSourceBean(Parcel in) {
            this.url = in.readString();
            this.type = in.readString();
            this.videoCover = in.readString();
        }

        /**
         * Required for getParcelableArrayList in initialized to rebuild the beans from the
         * arguments Bundle.
         */
        public static final Creator<NormalSourceBean> CREATOR = new Creator<NormalSourceBean>() {
            @Override
            public NormalSourceBean createFromParcel(Parcel source) {
                return new NormalSourceBean(source);
            }

            @Override
            public NormalSourceBean[] newArray(int size) {
                return new NormalSourceBean[size];
            }
        };
    }
}
