/*
 * Shows a paged gallery of image and video sources inside a RelativeLayout, one SourceFragment per
 * item in a ViewPager, with a page counter and, in full-screen mode, a video/image tab bar and
 * close button. setDataList builds the fragments and adapter and registers a page listener that
 * updates the counter and tab bar and, once scrolling settles, pauses videos on pages other than
 * the current one. A tap inside a fragment calls toShowImagePop, which switches every fragment to
 * expanded mode and calls enterFullScreen on the host listener and on this view; the close button
 * reverses this through exitFullScreen. Fragments read the view's sourceFragmentList, viewPager,
 * iv_close and uiListener directly, so those fields are shared state. setDataList must run with a
 * non-empty list before showTopTar, exitFullScreen, getSuperPlayerView or videoToBack, because
 * they dereference aty, dataList and sourceFragmentList without null checks.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.UrlUtil;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery view for image and video sources; it is driven by setDataList and by callbacks from its
 * SourceFragment pages.
 */
public class NormalImageVideoView extends RelativeLayout {
    private Context mContext;
    private NoScrollViewPager viewPager;
    private TextView pageFlag;
    private List<Fragment> sourceFragmentList;
    /**
     * Type codes compared with getViewSourceType(). Any item that is not "1" takes the video
     * branch in SourceFragment.requestData, but only "2" counts as video in pausePlayer,
     * releasePlayer and the full-screen toggles.
     */
    public static final String SourceTypeImage = "1";
    public static final String SourceTypeVideo = "2";

    /**
     * Set only by a setDataList call with a non-empty list; showTopTar, videoCanBack and
     * videoToBack look up the activity content frame through it.
     */
    private BaseAty aty;
    ViewGroup parentView;
    /**
     * The list from the last rebuild; setDataList compares a new list with it by URL to decide
     * whether to rebuild pages.
     */
    private ArrayList<NormalSourceBean> dataList;
    private ImageView iv_close;


    /**
     * Tab bar shown only in full screen; the video tab jumps to page 0 and the image tab to page
     * 1.
     */
    LinearLayout ll_video_image;
    TextView tv_video;
    View line_video;
    TextView tv_image;
    View line_image;
    LinearLayout ll_image;
    LinearLayout ll_video;

    /**
     * Host callback. toShowImagePop does nothing while it is null, so full screen cannot be
     * entered without it.
     */
    private UIListener uiListener;

    public void setUIListener(UIListener uiListener) {
        this.uiListener = uiListener;
    }

    public interface UIListener {
        void enterFullScreen();

        void exitFullScreen();
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this view.
     */
    public ArrayList<NormalSourceBean> getDataList() {
        return dataList;
    }

    public interface ISourceCallback {
        //url地址
        String getViewSourceUrl();

        //资源类型
        String getViewSourceType();
    }

    /**
     * One gallery entry: its URL, type code and optional cover URL. It is Parcelable so that
     * newInstance can put the whole list into a fragment's Bundle.
     */
    public static class NormalSourceBean implements ISourceCallback, Parcelable {
        private String url;
        private String type;
        private String videoCover;

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        /**
         * videoCover stays null until setVideoCover is called.
         */
        public NormalSourceBean(String url, String type) {
            this.url = url;
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(String type) {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes url, type, videoCover in this order; the Parcel constructor must read them
            // back in the same order.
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
         * Needed by Parcel and Bundle to rebuild the beans, e.g. when getParcelableArrayList reads
         * the fragment arguments.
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


    public NormalImageVideoView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NormalImageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }


    public NormalImageVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    public NormalImageVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflates the layout into this view itself, so the findViewById calls below search this
        // view's own children.
        inflate(mContext, R.layout.layout_normal_image_video, this);
        viewPager = findViewById(R.id.vp_circle);
        iv_close = findViewById(R.id.iv_close);
        pageFlag = findViewById(R.id.page_num);
        ll_video_image = findViewById(R.id.ll_video_image);
        tv_video = findViewById(R.id.tv_video);
        line_video = findViewById(R.id.line_video);
        tv_image = findViewById(R.id.tv_image);
        line_image = findViewById(R.id.line_image);
        ll_video = findViewById(R.id.ll_video);
        ll_image = findViewById(R.id.ll_image);
        // Starts with the tab bar hidden; it appears only through showTopTar.
        hideTopTar();
        iv_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Notifies the host first, then restores every page to inline mode. exitFullScreen
                // walks sourceFragmentList, so the button relies on setDataList having built the
                // pages.
                if (uiListener != null) {
                    uiListener.exitFullScreen();
                }
                exitFullScreen();
            }
        });
    }

    //    隐藏顶部tar
    public void hideTopTar() {
        // GONE, so the bar also gives up its space, unlike the INVISIBLE used in showTopTar.
        ll_video_image.setVisibility(View.GONE);
    }

    //    显示顶部tar
    public void showTopTar() {
        // Shows the bar only when this view is a direct child of the activity content frame, i.e.
        // after it has been placed there for full screen; otherwise it returns without change.
        ViewGroup showViewGroup = aty.findViewById(Window.ID_ANDROID_CONTENT);
        int index = showViewGroup.indexOfChild(NormalImageVideoView.this);
        if (index != -1) {
            ll_video_image.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        if (ll_video_image.getVisibility() == View.VISIBLE) {
            // The bar stays INVISIBLE when the first item is an image or there is only one item.
            // The tabs assume the video is on page 0 and images follow. For example, with [video,
            // image, image] on page 2, the image tab turns white with its underline and the video
            // tab turns grey.
            if (dataList.get(0).getViewSourceType().equals(SourceTypeImage) || dataList.size() == 1) {
                ll_video_image.setVisibility(View.INVISIBLE);
            } else {
                ll_video_image.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == 0) {
                    tv_image.setTextColor(Color.parseColor("#717171"));
                    line_image.setVisibility(View.INVISIBLE);
                    tv_video.setTextColor(Color.parseColor("#ffffff"));
                    line_video.setVisibility(View.VISIBLE);

                } else {
                    tv_image.setTextColor(Color.parseColor("#ffffff"));
                    line_image.setVisibility(View.VISIBLE);
                    tv_video.setTextColor(Color.parseColor("#717171"));
                    line_video.setVisibility(View.INVISIBLE);
                }
                // The tab listeners are set again on each call; they only move the pager, and
                // onPageSelected then recolours the tabs.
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
        }
    }

    public void setDataList(final BaseAty aty, ArrayList<NormalSourceBean> dataList, ViewGroup parentView) {
        // A null or empty list only hides the counter; the pages, aty and dataList stay as they
        // were.
        if (dataList == null || dataList.size() == 0) {
            pageFlag.setVisibility(View.GONE);
            return;
        }
        this.aty = aty;
        this.parentView = parentView;
        boolean isNeedUpdate = true;
        // Rebuilds only when the sizes differ or a URL differs at some index. For example, old [a,
        // b] and new [a, c] rebuild, but old [a, b] and new [a, b] with other types or covers do
        // not.
        if (this.dataList != null && this.dataList.size() > 0 && this.dataList.size() == dataList.size()) {
            // 仅当所有地址都相同时才无需更新
            isNeedUpdate = false;
            for (int i = 0; i < this.dataList.size(); i++) {
                if (!this.dataList.get(i).getViewSourceUrl().equals(dataList.get(i).getViewSourceUrl())) {
                    isNeedUpdate = true;
                    break;
                }
            }
        }
        if (isNeedUpdate) {
            // Empties the old list and notifies the old adapter so it drops its pages before a new
            // adapter replaces it.
            if (sourceFragmentList != null) {
                sourceFragmentList.clear();
                if (vpAdapter != null) {
                    vpAdapter.notifyDataSetChanged();
                }
            }
            sourceFragmentList = new ArrayList<>();
            this.dataList = dataList;
            for (int i = 0; i < this.dataList.size(); i++) {
                // Each page gets its index and the whole list, and keeps a back-reference to this
                // view so it can reach shared state.
                SourceFragment pageFragment = SourceFragment.newInstance(i, this.dataList);
                pageFragment.setImageVideoView(this);
                sourceFragmentList.add(pageFragment);
            }
            if (this.dataList.size() == 1) {
                pageFlag.setVisibility(View.GONE);
            } else {
                pageFlag.setVisibility(View.VISIBLE);
                // Counter starts at page 1, e.g. "1/3" for three items.
                pageFlag.setText("1/" + this.dataList.size());
            }
            vpAdapter = new DynamicFragmentAdapter(aty.getSupportFragmentManager(), new ArrayList<String>(), sourceFragmentList);
            // A limit equal to the item count keeps every page alive off screen, so the loops that
            // touch each fragment's views find them created.
            viewPager.setOffscreenPageLimit(this.dataList.size());
            viewPager.setAdapter(vpAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (NormalImageVideoView.this.dataList.size() == 1) {
                        pageFlag.setVisibility(View.GONE);
                    } else {
                        pageFlag.setVisibility(View.VISIBLE);
                        // Shows a 1-based position, e.g. position 2 of 3 shows "3/3". showTopTar
                        // then updates the tabs for the new page.
                        pageFlag.setText((position + 1) + "/" + NormalImageVideoView.this.dataList.size());
                    }
                    showTopTar();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    L.e("onPageScrollStateChanged" + state);
                    // Pausing and resuming wait until the swipe has settled (IDLE), so pages
                    // passed mid-fling are not toggled.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        noControlCurrentReleaseOther();
                    }
                }
            });
        } else {
            L.e("isNeedUpdate" + isNeedUpdate);
        }
    }

    private DynamicFragmentAdapter vpAdapter;

    /**
     * Shows the close button's container; showTopTar shows the tab bar only if the view is already
     * in the content frame.
     */
    public void enterFullScreen() {
        ((View) iv_close.getParent()).setVisibility(View.VISIBLE);
        showTopTar();
    }

    /**
     * Reverses toShowImagePop for every page: native players go back to the "goodsdetailnormal"
     * child mode, web videos show their full-height cover and reload, and images go back to
     * FIT_XY. Each click overlay becomes visible again so the next tap reaches the click_view
     * handler.
     */
    public void exitFullScreen() {
        ((View) iv_close.getParent()).setVisibility(View.GONE);
        hideTopTar();
        for (int i = 0; i < sourceFragmentList.size(); i++) {
            SourceFragment fragment = (SourceFragment) sourceFragmentList.get(i);
            if (fragment.dataList.get(fragment.pos).getViewSourceType().equals(SourceTypeVideo)) {
                if (UrlUtil.isNativeVideo(fragment.dataList.get(fragment.pos).getViewSourceUrl())) {
                    fragment.superPlayerView.setBusinessMode("goodsdetail");
                    fragment.superPlayerView.setChildBusinessMode("goodsdetailnormal");
                } else {
                    fragment.showWebVideoCover();
                    fragment.webview.reload();
                }
            } else if (fragment.dataList.get(fragment.pos).getViewSourceType().equals(SourceTypeImage)) {
                fragment.source_image.getAttacher().setScaleType(ImageView.ScaleType.FIT_XY);
            }
            fragment.click_view.setVisibility(View.VISIBLE);
        }
    }

    public SuperPlayerView getSuperPlayerView() {
        // Looks only at the first item: it returns that page's player if the item is a video, and
        // null otherwise. An empty list throws.
        SourceFragment fragment = (SourceFragment) sourceFragmentList.get(0);
        if (fragment.dataList.get(0).getViewSourceType().equals(SourceTypeVideo)) {
            return fragment.superPlayerView;
        } else {
            return null;
        }
    }


    /**
     * Page seen at the last idle; it starts at 0, so settling back on page 0 first does not resume
     * it.
     */
    private int lastSelectPosition;

    /**
     * Pauses the video on every page except the current one, and calls resumePlayer on the current
     * page only if it changed since the last idle. For example, moving from page 0 to 2 with
     * videos on 0 and 2 pauses 0, resumes 2 and records 2.
     */
    private void noControlCurrentReleaseOther() {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == viewPager.getCurrentItem()) {
                if (lastSelectPosition != i) {
                    if (SourceTypeVideo.equals(dataList.get(i).getViewSourceType())) {
                        SourceFragment pageFragment = (SourceFragment) sourceFragmentList.get(i);
                        pageFragment.resumePlayer();
                    }
                }
            } else {
                if (SourceTypeVideo.equals(dataList.get(i).getViewSourceType())) {
                    SourceFragment pageFragment = (SourceFragment) sourceFragmentList.get(i);
                    pageFragment.pausePlayer();
                }
            }
        }
        lastSelectPosition = viewPager.getCurrentItem();
    }

    public boolean videoCanBack() {
        // Returns true (the host may handle back itself) unless the first item is a video and
        // either landscape is requested or this view sits in the content frame.
        boolean canBack = true;
        if (dataList == null || dataList.size() == 0) {
            return canBack;
        }
        if (dataList.get(0).getViewSourceType().equals(SourceTypeVideo)) {
            if (aty.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                return false;
            }
            ViewGroup showViewGroup = aty.findViewById(Window.ID_ANDROID_CONTENT);
            int index = showViewGroup.indexOfChild(NormalImageVideoView.this);
            if (index != -1) {
                return false;
            }
        }
        return canBack;
    }

    public boolean videoToBack() {
        // Expects a non-empty dataList, unlike videoCanBack. It returns true in every branch; the
        // effect is leaving landscape via the player or clicking close when in the content frame.
        if (dataList.get(0).getViewSourceType().equals(SourceTypeVideo)) {
            if (aty.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // The existing note marks mode 1 as windowed; the first page is taken as the
                // video's page, matching the type check on item 0.
                SourceFragment pageFragment = (SourceFragment) sourceFragmentList.get(0);
                // 切回窗口模式
                pageFragment.superPlayerView.requestPlayMode(1);
                return true;
            } else {
                ViewGroup showViewGroup = aty.findViewById(Window.ID_ANDROID_CONTENT);
                int index = showViewGroup.indexOfChild(NormalImageVideoView.this);
                if (index != -1) {
                    iv_close.performClick();
                    return true;
                } else {
                    return true;
                }
            }
        }
        return true;
    }


    /**
     * One gallery page. requestData reads its index and the list from the arguments, then sets up
     * an image viewer, a native player or a web view by item type.
     */
    public static class SourceFragment extends BaseFgt {
        /**
         * Package-private so the outer view can read each page's item type and URL while it loops
         * over pages.
         */
        ArrayList<NormalSourceBean> dataList;
        private int pos;
        private PhotoView source_image;
        private NormalImageVideoView imageVideoView;
        /**
         * Set by onPlayEnd and cleared by toPlayVideo; while set, a tap or play-button click
         * starts playback from scratch.
         */
        private boolean isPlayEnd;
        private BridgeWebView webview;
        private ImageView iv_video_cover;


        /**
         * 是否正在播放
         */
        private boolean isPlaying;

        /**
         * The keys "pos" and "data" must match those read in requestData.
         */
        public static SourceFragment newInstance(int position, ArrayList<NormalSourceBean> dataList) {
            Bundle args = new Bundle();
            args.putInt("pos", position);
            args.putParcelableArrayList("data", dataList);
            SourceFragment pageFragment = new SourceFragment();
            pageFragment.setArguments(args);
            return pageFragment;
        }


        public void setImageVideoView(NormalImageVideoView imageVideoView) {
            // Not part of the arguments, so it must be set before the page gets taps;
            // toShowImagePop and the callbacks dereference it.
            this.imageVideoView = imageVideoView;
        }

        public void showWebVideo() {
            hideWebVideoCover();
            webview.setVisibility(VISIBLE);

            L.e("url" + dataList.get(pos).getViewSourceUrl() + "--" + webview.getUrl());
            // The first call loads the item URL into the web view; later calls only resume it,
            // keeping the loaded page.
            if (TextUtils.isEmpty(webview.getUrl())) {
                webview.loadUrl(dataList.get(pos).getViewSourceUrl());
            } else {
                webview.onResume();
            }
            // Opening a web video also switches the gallery to full screen.
            toShowImagePop(getLifecycleActivity());
        }

        public void hideWebVideoCover() {
            iv_video_cover.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);

        }

        public void showWebVideoCover() {
            // Full-height cover, used when leaving full screen; showWebVideoCoverResize is the
            // 400dp variant used on pause.
            iv_video_cover.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) iv_video_cover.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            iv_video_cover.setLayoutParams(layoutParams);
            ((View) iv_play_icon.getParent()).setVisibility(VISIBLE);

        }

        public void showWebVideoCoverResize() {
            iv_video_cover.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) iv_video_cover.getLayoutParams();
            // 400dp converted to pixels for the current screen density.
            layoutParams.height = ToolKit.dip2px( MainApplication.getApplication(),400.0F);
            iv_video_cover.setLayoutParams(layoutParams);
            ((View) iv_play_icon.getParent()).setVisibility(VISIBLE);
        }

        @Override
        protected void requestData() {

            // The view hierarchy must exist here, because getView() is dereferenced for every
            // lookup.
            pos = getArguments().getInt("pos");
            dataList = getArguments().getParcelableArrayList("data");
            nice_video_player_parent = getView().findViewById(R.id.nice_video_player_parent);
            webview = getView().findViewById(R.id.webview);
            iv_video_cover = getView().findViewById(R.id.iv_video_cover);
            source_image = getView().findViewById(R.id.source_image);
            superPlayerView = getView().findViewById(R.id.nice_video_player);
            iv_play_icon = getView().findViewById(R.id.iv_play_icon);
            click_view = getView().findViewById(R.id.click_view);


            // Image pages show the PhotoView and load the image with Glide. The click listener set
            // here is replaced by the one set at the end of this method.
            if (SourceTypeImage.equals(dataList.get(pos).getViewSourceType())) {
                source_image.setVisibility(View.VISIBLE);
                superPlayerView.setVisibility(View.GONE);
                source_image.requestLayout();
                GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), dataList.get(pos).getViewSourceUrl(), source_image);
                source_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageVideoView.iv_close.performClick();
                    }
                });
            } else {
                /**
                 * 加载预览图
                 */
                if (TextUtils.isEmpty(dataList.get(pos).getVideoCover())) {
                    GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), dataList.get(pos).getVideoCover(), iv_video_cover);
                } else {
                    GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), dataList.get(pos).getVideoCover(), iv_video_cover);
                }

                // UrlUtil.isNativeVideo picks the in-app player; any other URL is played inside
                // the BridgeWebView.
                if (UrlUtil.isNativeVideo(dataList.get(pos).url)) {
                    superPlayerView.setVisibility(View.VISIBLE);
                    initSuperPlayerView();
                    webview.setVisibility(GONE);
                } else {
                    webview.setVisibility(View.VISIBLE);
                    superPlayerView.setVisibility(View.GONE);
                }
                source_image.setVisibility(View.GONE);
                L.e("requestData", "requestData");
                ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
                // The play icon starts native playback, or loads and shows the web video, which
                // also enters full screen.
                iv_play_icon.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (UrlUtil.isNativeVideo(dataList.get(pos).url)) {
                            toPlayVideo();
                        } else {
                            showWebVideo();
                        }

                    }
                });
                click_view.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        L.e("getPlayState" + superPlayerView.getPlayState() + "--");
                        // For native video: a finished video restarts. Play state 2 or 4 resumes
                        // through togglePlayState if not marked playing. State 1 (marked as
                        // playing in pausePlayer's note), when already marked playing, hides the
                        // icon and enters full screen; when not, playback starts again. Other
                        // states do nothing.
                        if (UrlUtil.isNativeVideo(dataList.get(pos).url)) {
                            if (isPlayEnd) {
                                toPlayVideo();
                            } else if (superPlayerView.getPlayState() == 2 || superPlayerView.getPlayState() == 4) {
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
                        } else {
                            showWebVideo();
                        }
                    }
                });
            }
            // Set for every type and replaces the image-branch listener above, so tapping an image
            // enters full screen instead of clicking close.
            source_image.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (SourceTypeImage.equals(dataList.get(pos).getViewSourceType())) {
                        toShowImagePop(getLifecycleActivity());
                    }
                }
            });
        }


        @Override
        protected void immersionInit() {

        }

        @Override
        protected void initialized() {

        }

        @Override
        protected int getLayoutResId() {
            return R.layout.layout_normal_source_video_image;
        }


        /**
         * 播放器相关
         */
        private RelativeLayout nice_video_player_parent;
        private SuperPlayerView superPlayerView;
        private ImageView iv_play_icon;
        private View click_view;


        private void toPlayVideo() {
            // Title is empty; the model carries only the item URL.
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.title = "";
            superPlayerModel.url = dataList.get(pos).getViewSourceUrl(); // 直接播放视频

            SuperPlayerView videoView = superPlayerView;
            // 开始播放
            videoView.playWithModel(superPlayerModel);
            videoView.showLoadingView();
            // Marks playing before the player reports a state, and hides the cover and play icon
            // so the player surface shows.
            isPlaying = true;
            iv_video_cover.setVisibility(View.GONE);
            ((View) iv_play_icon.getParent()).setVisibility(View.GONE);
            isPlayEnd = false;
        }

        private void initSuperPlayerView() {
            // Inline mode, the same values exitFullScreen restores; toShowImagePop switches the
            // child mode to "goodsdetailexpand".
            superPlayerView.setBusinessMode("goodsdetail");
            superPlayerView.setChildBusinessMode("goodsdetailnormal");
            superPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
                @Override
                public void onStartFullScreenPlay() {
                    Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
                    // When the player goes full screen it hands this gallery and the activity
                    // content frame to SuperPlayerFullScreenUtil's landscape entry and hides the
                    // close button, so only the player's own controls remain.
                    SuperPlayerFullScreenUtil.enterFullScreenChangeLANDSCAPE(getLifecycleActivity(), imageVideoView, (ViewGroup) getLifecycleActivity().findViewById(Window.ID_ANDROID_CONTENT));
                    ((View) imageVideoView.iv_close.getParent()).setVisibility(View.GONE);
                }

                @Override
                public void onStopFullScreenPlay() {
                    Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
                    // When the player leaves its full screen, the gallery goes back to portrait
                    // full screen in the content frame and the close button is shown again.
                    SuperPlayerFullScreenUtil.enterFullScreen(getLifecycleActivity(), imageVideoView, (ViewGroup) getLifecycleActivity().findViewById(Window.ID_ANDROID_CONTENT));
                    ((View) imageVideoView.iv_close.getParent()).setVisibility(View.VISIBLE);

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
            // 设置播放器事件监听器
            superPlayerView.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {
                @Override
                public void onPlayPrepared() {
                    Log.e("onPlayPrepared", "onPlayPrepared");
                    // 播放准备
                }

                @Override
                public void onPlayLoading() {
                    Log.e("onPlayLoading", "onPlayLoading");
                    // 加载中
                }

                @Override
                public void onPlayLoadingEnd() {
                    Log.e("onPlayLoadingEnd", "onPlayLoadingEnd");
                }

                @Override
                public void onPlayEnd() {
                    // On finish, shows the icon and cover again, resets the player and sets
                    // isPlayEnd so the next tap calls toPlayVideo.
                    L.e("onPlayEnd", "onPlayEnd");
                    ((View) iv_play_icon.getParent()).setVisibility(View.VISIBLE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    isPlaying = false;
                    superPlayerView.resetPlayer();
                    isPlayEnd = true;
                    // 播放完毕
                }

                @Override
                public void onShowQualityView() {

                }

                @Override
                public void onHideQualityView() {

                }

                @Override
                public void onStartFullScreen() {

                }
            });
            superPlayerView.setOnTouchEventExtendListener(new SuperPlayerView.OnTouchEventExtendListener() {
                @Override
                public void onSeekBarTouchStart() {
                    if (imageVideoView.viewPager != null) {
                        L.e(".setNoScroll(true)");
                        // Paging is blocked while the seek bar is dragged and unblocked when the
                        // drag ends.
                        imageVideoView.viewPager.setNoScroll(true);
                    }
                }

                @Override
                public void onSeekBarTouchEnd() {
                    if (imageVideoView.viewPager != null) {
                        L.e(".setNoScroll(true)");
                        imageVideoView.viewPager.setNoScroll(false);
                    }
                }

                @Override
                public void onClickPlayBtn() {
                    // Flips the local flag to follow the player's own play button, so click_view
                    // and pausePlayer see the same state; a finished video restarts instead.
                    isPlaying = !isPlaying;
                    L.e("onClickPlayBtn" + superPlayerView.getPlayState());
                    if (isPlayEnd) {
                        toPlayVideo();
                    }
                }
            });
        }


        //更新播放进度
        public void updatePlayProgress(int show_jump_pos) {
            // Seeks the native player to the given position; it expects superPlayerView to have
            // been found in requestData.
            L.e("updatePlayProgress" + show_jump_pos + "--" + superPlayerView.getTotalDuration());
            superPlayerView.seekToTime(show_jump_pos);
        }

        public void resumePlayer() {
        }

        @Override
        public void onResume() {
            super.onResume();
            // Resuming is a hook that the pager's idle handler also calls for the current page.
            resumePlayer();
        }

        @Override
        public void onPause() {
            super.onPause();
            // Leaving the page's lifecycle pauses its video, just like swiping away.
            pausePlayer();
        }

        public void pausePlayer() {
            // Only video pages act. A native player toggles only when marked playing and in state
            // 1, so a paused player is not restarted by the toggle.
            if (SourceTypeVideo.equals(dataList.get(pos).getViewSourceType())) {
                if (UrlUtil.isNativeVideo(dataList.get(pos).url)) {
                    if (superPlayerView != null) {
                        if (isPlaying) {
                            // 1 为播放中状态
                            if (superPlayerView.getPlayState() == 1) {
                                superPlayerView.togglePlayState();
                                isPlaying = false;
                            }
                        }
                    }
                } else {
                    /**
                     * 变成封面样式
                     */
                    showWebVideoCoverResize();
                    // A web video drops back to its 400dp cover and its WebView is paused, not
                    // unloaded, so showWebVideo can resume it later.
                    webview.onPause();
                }
            }

        }

        public void toShowImagePop(Activity activity) {
            // Does nothing without a host listener. Otherwise it puts every page into expanded
            // mode: native players get the "goodsdetailexpand" child mode, images get FIT_CENTER,
            // and each click overlay is hidden so taps reach the player or photo directly.
            if (imageVideoView.uiListener != null) {
                for (int i = 0; i < imageVideoView.sourceFragmentList.size(); i++) {
                    SourceFragment fragment = (SourceFragment) imageVideoView.sourceFragmentList.get(i);
                    if (fragment.dataList.get(fragment.pos).getViewSourceType().equals(SourceTypeVideo)) {
                        if (UrlUtil.isNativeVideo(fragment.dataList.get(fragment.pos).url)) {
                            fragment.superPlayerView.setBusinessMode("goodsdetail");
                            fragment.superPlayerView.setChildBusinessMode("goodsdetailexpand");
                        }
                    } else if (fragment.dataList.get(fragment.pos).getViewSourceType().equals(SourceTypeImage)) {
                        fragment.source_image.getAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                    fragment.click_view.setVisibility(GONE);
                }
                // The host is notified before the view shows its close button and tab bar, the
                // opposite order to the close handler.
                imageVideoView.uiListener.enterFullScreen();
                imageVideoView.enterFullScreen();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops the DataManager listener under "Key_Goods_Pos" before releasing the player.
            DataManager.getInstance().removeListener("Key_Goods_Pos");
            releasePlayer();
        }

        //释放播放器
        public void releasePlayer() {
            // Only video-type pages hold a player to free. Reset and release run inside a try, so
            // a failure is printed and the fragment is still destroyed.
            if (SourceTypeVideo.equals(dataList.get(pos).getViewSourceType())) {
                if (superPlayerView != null) {
                    try {
                        superPlayerView.resetPlayer();
                        superPlayerView.release();
                        isPlaying = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
