/*
 * Hub screen for the user's own loft: a header of entry rows that open related screens, a count
 * text filled from the Setting/index reply, and a one-page ViewPager holding ChildFragment, a
 * paged notice list. The outer SmartRefreshLayout only pulls to refresh, and only while the
 * HeaderViewPager header is scrolled to the top. Its refresh calls ChildFragment.toRefresh. The
 * child runs its own load-more and calls onRefreshFinish on the activity when a request ends,
 * which stops the outer indicator. Replies to the activity's own requests arrive in onComplete and
 * onError and are told apart by URL.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.PigeonHouseNoticeAdapter;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseRecycleFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MyPigeonHouseAlDate;
import com.elrenix.elrenix.bean.ShowRoomNoticeBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.pigeon_house.ShowRoomManagerAty;
import com.elrenix.elrenix.home.mine.pigeonhouse.MyPigeonHouseaty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.GesheIntroduceAty;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.Map;

//我的鸽舍
public class MyPigeonholeAty extends BaseAty {

    /**
     * Holds the single ChildFragment; its adapter is given an empty title list.
     */
    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;
    @ViewInject(R.id.rl_1)
    private RelativeLayout rl_1;
    @ViewInject(R.id.rl_2)
    private RelativeLayout rl_2;
    @ViewInject(R.id.rl_3)
    private RelativeLayout rl_3;
    @ViewInject(R.id.rl_4)
    private RelativeLayout rl_4;
    @ViewInject(R.id.rl_5)
    private RelativeLayout rl_5;
    @ViewInject(R.id.rl_6)
    private RelativeLayout rl_6;
    @ViewInject(R.id.rl_7)
    private RelativeLayout rl_7;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_yushu)
    private TextView tv_yushu;


    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    /**
     * Header container that hands scrolling over to the child fragment's RecyclerView once the
     * header is collapsed.
     */
    @ViewInject(R.id.scrollview)
    HeaderViewPager scrollview;
    @ViewInject(R.id.rl_listview_refresh)
    private SmartRefreshLayout rl_listview_refresh;
    ArrayList<Fragment> fragmentList;
    private boolean intentPutPige = false;
    private int LimitPignon = 200;
    private int NowPigeOnCount = 0;
    private int pageNum = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_pigeonhole;
    }

    @Override
    @OnClick({R.id.tv_right, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6, R.id.rl_7})
    public void onClick(View view) {
        // ClickUtils filters rapid repeat clicks per view id. A filtered click returns before any
        // screen is opened.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        Intent intent;
        // rl_6 and rl_7 are bound by @OnClick but match no case, so clicks on them do nothing.
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(GesheIntroduceAty.class, null);
                break;
            case R.id.rl_1:
                intent = new Intent(this, MyPigeonHouseaty.class);
                startActivity(intent);
                break;
            case R.id.rl_2:
                // DovecotAty receives every filter extra as an empty string.
                intent = new Intent(this, DovecotAty.class);
                intent.putExtra("pigeon_type", "");
                intent.putExtra("sex", "");
                intent.putExtra("zt", "");
                intent.putExtra("xt", "");
                intent.putExtra("zyz", "");
                intent.putExtra("eyed_sand_id", "");
                intent.putExtra("eyed_sand_id", "");
                startActivity(intent);
                break;
            case R.id.rl_3:
                IntentUtils.execIntentActivityEvent(this, ShowRoomManagerAty.class, null);
                break;
            case R.id.rl_4:
                IntentUtils.toUserDetailAty(this, Config.getInstance().getId());
                break;
            case R.id.rl_5:
                IntentUtils.execIntentActivityEvent(this, OpinionAty.class, new IntentUtils.BundleBuilder()
                        .putData("module", "2").create());
                break;


        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("我的鸽舍");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("设置");
        fragmentList = new ArrayList<>();
        // requestData and the refresh listener cast fragmentList.get(0) to ChildFragment, so index
        // 0 must stay a ChildFragment.
        fragmentList.add(ChildFragment.newInstance());
        vp_circle.setAdapter(new VpAdapter(getSupportFragmentManager(), new ArrayList<String>(), fragmentList));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {
        // Both requests report to this activity's onComplete and onError, which match them by URL.
        PigeonHouse.House_AllDate(this);
        PigeonHouse.notice(this);
        // Load-more is switched off here because paging is done by the child fragment's own
        // refresh layout.
        rl_listview_refresh.setEnableAutoLoadMore(false);
        rl_listview_refresh.setEnableLoadMore(false);
        rl_listview_refresh.setEnableRefresh(true);
        rl_listview_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((ChildFragment) fragmentList.get(0)).toRefresh();
            }
        });
        showProgressDialog();
        if (getIntent().hasExtra("intent_put_pige")) {
            intentPutPige = true;
        }

        // HeaderViewPager asks this container for the view to scroll. The fragment's RecyclerView
        // must exist by the time scrolling starts.
        scrollview.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return ((ChildFragment) fragmentList.get(0)).getScrollableView();
            }
        });

        scrollview.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Pull-to-refresh is allowed only when the header is fully expanded (currentY 0).
                // At any other offset a downward drag scrolls the page instead of refreshing it.
                if (currentY == 0) {
                    rl_listview_refresh.setEnableRefresh(true);
                } else {
                    rl_listview_refresh.setEnableRefresh(false);
                }
            }
        });

    }

    /**
     * Called by ChildFragment after each notice request, successful or not, so the outer refresh
     * animation always stops.
     */
    public void onRefreshFinish() {
        rl_listview_refresh.finishRefresh();
        rl_listview_refresh.finishLoadMore();
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Every reply stops the outer indicators after a 500 ms delay, whichever request it
        // belongs to.
        rl_listview_refresh.finishRefresh(500);
        rl_listview_refresh.finishLoadMore(500);
        if (url.contains("Setting/index")) {
            MyPigeonHouseAlDate myPigeonHouseAlDate = new Gson().fromJson(strResult, MyPigeonHouseAlDate.class);
            // Concatenating with "" turns the code into text, so the comparison with "200" works
            // as a string comparison.
            String code = "" + myPigeonHouseAlDate.getCode();
            if ("200".equals(code)) {
                tv_yushu.setText(myPigeonHouseAlDate.getData().getSum());
                // The sum is shown as text and also kept as an int in NowPigeOnCount.
                NowPigeOnCount = Integer.valueOf(myPigeonHouseAlDate.getData().getSum());
                if (intentPutPige) {
                    intentPutPige = false;
                }
            }
        }
        if (url.contains("/Setting/notice")) {
            if (map.get("code").equals("200")) {
                String data = map.get("data");
                data = data.replace("<br>", "\n");
            }
        }
        Log.d("abcd", "onComplete: " + strResult);
    }



    /**
     * Only Setting/index errors are handled. A 402 code just closes the dialog and the loading
     * content without the base error handling, and errors for other URLs are not passed to super.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        if (url.contains("Setting/index")) {
            String error = map.get("code");
            if ("402".equals(error)) {
                removeProgressDialog();
                removeProgressContent();
            } else {
                super.onError(url, map);
            }
        }
    }

    /**
     * Notice list shown in the pager. It serves as the HeaderViewPager's scrollable container and
     * drives the activity's refresh indicators.
     */
    public static class ChildFragment extends BaseRecycleFgt implements HeaderScrollHelper.ScrollableContainer {
        public static ChildFragment newInstance() {
            Bundle bundle = new Bundle();
            ChildFragment recycleViewFragment = new ChildFragment();
            recycleViewFragment.setArguments(bundle);
            return recycleViewFragment;
        }

        @Override
        public void initRefreshLayout() {
            tv_null.setVisibility(View.GONE);
            // Refresh is off here because the activity's outer layout owns pull-to-refresh; this
            // layout only pages.
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // This pageNum is the fragment's own field, because a static nested class
                    // cannot reach the activity's instance field. It is advanced before the
                    // request is sent.
                    pageNum++;
                    toRequestNoticeList();
                }
            });
        }

        @Override
        protected void immersionInit() {
        }

        @Override
        public void initRecycleView() {
            rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), 1, false));

            quickAdapter = new PigeonHouseNoticeAdapter(sourceDataList);
            rv_circle.setAdapter(quickAdapter);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Every resume reloads from page 1, so returning from another screen shows fresh
            // notices.
            toRefresh();
        }

        public  void toRefresh(){
            pageNum = 1;
            toRequestNoticeList();
        }

        void toRequestNoticeList() {
            PigeonHouse.getPigeonAdvantageIndex(Config.getInstance().getId(), pageNum + "", "", "", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // The fragment may be detached when the reply arrives. The null check avoids
                    // casting a missing host activity.
                    if (getLifecycleActivity() != null) {
                        ((MyPigeonholeAty) getLifecycleActivity()).onRefreshFinish();
                    }
                    mRefreshLayout.finishLoadMore();
                    ShowRoomNoticeBean showRoomNoticeBean = GsonUtil.GsonToBean(strResult, ShowRoomNoticeBean.class);
                    // Page 1 replaces the rows: toRefresh sets pageNum to 1, the old rows are
                    // cleared here, and the new list is then added. Later pages only append.
                    if (pageNum == 1) {
                        sourceDataList.clear();
                    }
                    // A null bean or null list adds nothing, but the adapter is still notified. On
                    // page 1 this leaves the list empty.
                    if(showRoomNoticeBean !=null&&showRoomNoticeBean.getData().getList() != null){
                        sourceDataList.addAll(showRoomNoticeBean.getData().getList());
                    }
                    quickAdapter.notifyDataSetChanged();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    if (getLifecycleActivity() != null){
                        ((MyPigeonholeAty) getLifecycleActivity()).onRefreshFinish();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    if (getLifecycleActivity() != null) {
                        ((MyPigeonholeAty) getLifecycleActivity()).onRefreshFinish();
                    }
                    mRefreshLayout.finishLoadMore();
                }
            });
        }

        /**
         * Returned to HeaderViewPager through the ScrollableContainer that requestData registers.
         */
        public View getScrollableView() {
            return rv_circle;
        }
    }

}
