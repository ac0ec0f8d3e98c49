/*
 * Builds the question-and-answer home screen: shortcut entries, a banner, and four FollowAnswerFgt
 * pages of types "1" to "4" in a HeaderViewPager, all inside a SmartRefreshLayout. requestData
 * wires the shortcuts, builds the tabs and pages, sets up pull-to-refresh, and loads the banner
 * through AnsWer2.getAppBanner. Pull-to-refresh is allowed only while the header pager is at
 * scroll 0. A refresh asks the visible page to reload and fetches the banner again.
 * refreshComplete, the OnRefreshComplete callback, closes the refresh header.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.Widget.view.RoundImageView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.Notice2Aty;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnswerHome extends BaseAty implements OnRefreshComplete {

    @ViewInject(R.id.scrollableLayout)
    private HeaderViewPager scrollableLayout;
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    private VpAdapter vpAdapter;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    @ViewInject(R.id.et_search)
    private TextView et_search;
    /**
     * Set by the header scroll listener and read by the ScrollBoundaryDecider, so a pull starts a
     * refresh only while the header is at the top.
     */
    private boolean canRefresh;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.banner)
    private Banner banner;
    @ViewInject(R.id.banner_layout)
    private RelativeLayout banner_layout;
    @ViewInject(R.id.headTop)
    private RelativeLayout headTop;
    /**
     * The four pages are held here and also in fragmentList, which the refresh handler and the
     * container switching index by ViewPager position.
     */
    private FollowAnswerFgt answerFgt1;
    private FollowAnswerFgt answerFgt2;
    private FollowAnswerFgt answerFgt3;
    private FollowAnswerFgt answerFgt4;

    @ViewInject(R.id.rl_message)
    private LinearLayout rl_message;
    @ViewInject(R.id.iv_icon_answer)
    private ImageView iv_icon_answer;
    @ViewInject(R.id.ll1)
    private LinearLayout ll1;
    @ViewInject(R.id.ll2)
    private LinearLayout ll2;
    @ViewInject(R.id.ll3)
    private LinearLayout ll3;


    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_home;
    }

    @Override
    protected void requestData() {
        iv_icon_answer.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivityEvent(AnswerHome.this, FastAnswerAty.class, null);
            }
        });
        ll1.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivityEvent(AnswerHome.this, AnswerRewardAty.class, null);
            }
        });
        // ll2 and ll3 open the same MyAnswer screen and differ only in the "pos" extra they pass,
        // 2 or 1.
        ll2.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Bundle b = new Bundle();
                b.putInt("pos", 2);
                IntentUtils.execIntentActivityEvent(AnswerHome.this, MyAnswer.class, b);
            }
        });
        ll3.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Bundle b = new Bundle();
                b.putInt("pos", 1);
                IntentUtils.execIntentActivityEvent(AnswerHome.this, MyAnswer.class, b);
            }
        });
        rl_message.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivityEvent(AnswerHome.this, Notice2Aty.class, null);
            }
        });

        et_search.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                startActivity(AnsWerSearcyAty.class, null);
            }
        });

        String[] tabs = {"推荐", "最新", "已解决", "关注问题"};

        initScrollTextTabView(sv_scrollTextTabView);
        sv_scrollTextTabView.setScrollbarSize(8);
        sv_scrollTextTabView.setClickColor("#222222");
        sv_scrollTextTabView.setDefaultColor("#222222");
        sv_scrollTextTabView.setGreenFlag(true);
        sv_scrollTextTabView.beginTextData(tabs);
        //集合   页面对应的状态
        ArrayList<String> list = new ArrayList<>();
        //集合   对应的页面
        final ArrayList fragmentList = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        answerFgt1 = new FollowAnswerFgt(Config.getInstance().getId(), "1");
        answerFgt2 = new FollowAnswerFgt(Config.getInstance().getId(), "2");
        answerFgt3 = new FollowAnswerFgt(Config.getInstance().getId(), "3");
        answerFgt4 = new FollowAnswerFgt(Config.getInstance().getId(), "4");
        fragmentList.add(answerFgt1);
        fragmentList.add(answerFgt2);
        fragmentList.add(answerFgt3);
        fragmentList.add(answerFgt4);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), list, fragmentList);
        viewpager.setAdapter(vpAdapter);
        // A limit of 4 covers the farthest page, which is index 3 seen from index 0. All four
        // pages therefore stay alive, and switching tabs never recreates a fragment.
        viewpager.setOffscreenPageLimit(4);
        sv_scrollTextTabView.setViewpager(viewpager);

        //设置刷新全局
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        //关闭滑动自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        // With nested scrolling off, whether a pull may start a refresh is decided only by the
        // ScrollBoundaryDecider below.
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Reloads only the page currently shown, found by its ViewPager index, then fetches
            // the banner again.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((FollowAnswerFgt) fragmentList.get(viewpager.getCurrentItem())).onRefreshAction();
                // Unlike the first banner load at the end of requestData, this one sets a 5-second
                // delay and logs each banner click before opening it.
                AnsWer2.getAppBanner("29", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        // A null or empty banner list hides the whole banner area instead of
                        // showing an empty banner.
                        List<BannerBean_v2> list = BannerIntentUtils.getBannerList(map);
                        if (list != null && list.size() != 0) {
                            banner_layout.setVisibility(View.VISIBLE);
                            banner.setImageLoader(new MyGlideImageLoader());
                            banner.setImages(list);
                            banner.setDelayTime(5000);
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Logging runs inside try, so an exception there is only
                                    // printed and the banner still opens. A null entry returns
                                    // before anything opens.
                                    try {
                                        BannerBean_v2 bannerBean = list.get(position);
                                        if (bannerBean == null) {
                                            return;
                                        }
                                        User.addActionLog(Config.getInstance().getId(), "19", bannerBean.getId(), "", new LiveApiListener());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    BannerIntentUtils.startBanner(list, position, AnswerHome.this);
                                }
                            });
                            banner.start();
                        } else {
                            banner_layout.setVisibility(View.GONE);
                        }

                    }
                });
            }
        });
        // Load-more is never allowed. A refresh needs both the header pager's canPtr and the
        // header being at scroll 0.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }

            @Override
            public boolean canRefresh(View content) {
                return scrollableLayout.canPtr() && canRefresh;
            }
        });


        // The page-change listener is added afterwards and never fires for the starting page, so
        // page 0 is set as the container here.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));
            }
        });


        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                Log.e("onScroll", currentY + "-" + maxY + "-" + scrollableLayout.canPtr());
                // Moves the header down by half the scroll distance, using integer division. For
                // example, currentY 101 gives a translation of 50.
                headTop.setTranslationY(currentY / 2);
                // Besides updating the flag, the refresh layout is switched off completely while
                // the header is scrolled away from the top.
                if (currentY == 0) {
                    canRefresh = true;
                    mRefreshLayout.setEnabled(canRefresh);
                } else {
                    canRefresh = false;
                    mRefreshLayout.setEnabled(canRefresh);
                }
            }
        });



        // First banner load. It sets no delay and logs nothing on click, and a click only opens
        // the banner.
        AnsWer2.getAppBanner("29", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<BannerBean_v2> list = BannerIntentUtils.getBannerList(map);
                if (list != null && list.size() != 0) {
                    banner_layout.setVisibility(View.VISIBLE);
                    banner.setImageLoader(new MyGlideImageLoader());
                    banner.setImages(list);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            BannerIntentUtils.startBanner(list, position, AnswerHome.this);
                        }
                    });
                    banner.start();
                } else {
                    banner_layout.setVisibility(View.GONE);
                }
            }
        });


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Closes the refresh header 100 ms after this callback arrives.
     */
    @Override
    public void refreshComplete() {
        mRefreshLayout.finishRefresh(100);
    }

    private void reData() {


    }


    /**
     * Only BannerBean_v2 items are loaded, using their image address. Any other item leaves its
     * view empty. Each banner slide is a RoundImageView, created in createImageView.
     */
    class MyGlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (path instanceof BannerBean_v2) {
                BannerBean_v2 bean = (BannerBean_v2) path;
                GlideUtils.loadImageViewCenterCrop(AnswerHome.this, bean.getImage(), imageView);
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }

    }


}
