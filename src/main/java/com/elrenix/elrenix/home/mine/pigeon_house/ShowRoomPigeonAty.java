/*
 * Shows one showroom pigeon's details, driven by the "id" and "user_id" intent extras. requestData
 * wires the views and builds a two-page ViewPager; each page also acts as the header pager's
 * scrollable container, and pull-to-refresh is allowed only while both are at the top. Both
 * onResume and a pull-to-refresh call toRequestDetail. On success it stores the parsed bean in
 * _pigeonDataBean, then fills the media strip, the text fields and both pages. The top-right entry
 * opens ShowRoomPigeonEditAty, and it becomes visible only when the logged-in user owns the pigeon
 * and the page was not opened from NicePigeOnCircleFgt.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomPigeonDataBean;
import com.elrenix.elrenix.home.circle.NicePigeOnCircleFgt;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.PigeonUtil;
import com.elrenix.elrenix.view.NormalImageVideoView;
import com.elrenix.elrenix.view.ResizeView;
import com.elrenix.elrenix.view.SuperPlayerFullScreenUtil;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.Map;

public class ShowRoomPigeonAty extends BaseAty implements View.OnClickListener {
    /**
     * Both are read from the intent; an empty id means toRequestDetail never sends a request.
     */
    String userId;
    String id;
    String fromPage;
    SmartRefreshLayout freshlayout;
    /**
     * Stays null until the first successful response, which is why the media builder and the
     * rl_right click check it first.
     */
    ShowRoomPigeonDataBean _pigeonDataBean;
    private HeaderViewPager head_viewPage;
    private RelativeLayout rl_right;
    ResizeView image_video_view_parent;
    NormalImageVideoView image_video_view;
    TextView tv_name;
    TextView tv_ring_number;
    TextView tv_name2;
    TextView tv_pigeon_yuse;
    TextView tv_pigeon_blood;
    TextView tv_pigeon_eye;
    TextView tv_pigeon_sex;
    CardView card_pigeon_extra;
    TextView tv_extra;
    TextView iv_show_position_1;
    TextView iv_show_position_2;
    ViewPager viewpager;
    /**
     * Index order matters: 0 must be ShowRoomPigeonInfoFgt1 and 1 ShowRoomPigeonInfoFgt2, because
     * initPigeonInfo casts by index and the two tab buttons select pages 0 and 1.
     */
    ArrayList<Fragment> fragments;
    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    @Override
    protected void requestData() {
        userId = getIntent().getStringExtra("user_id");
        id = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        }
        freshlayout = findViewById(R.id.freshlayout);
        rl_right = findViewById(R.id.rl_right);
        rl_right.setOnClickListener(this);
        // Starts hidden so the edit entry cannot be tapped before the response has shown who owns
        // the pigeon.
        rl_right.setVisibility(View.INVISIBLE);
        head_viewPage = findViewById(R.id.head_viewPage);
        image_video_view_parent = findViewById(R.id.image_video_view_parent);
        image_video_view = findViewById(R.id.image_video_view);
        tv_name = findViewById(R.id.tv_name);
        tv_ring_number = findViewById(R.id.tv_ring_number);
        tv_name2 = findViewById(R.id.tv_name2);
        tv_pigeon_yuse = findViewById(R.id.tv_pigeon_yuse);
        tv_pigeon_blood = findViewById(R.id.tv_pigeon_blood);
        tv_pigeon_eye = findViewById(R.id.tv_pigeon_eye);
        tv_pigeon_sex = findViewById(R.id.tv_pigeon_sex);
        card_pigeon_extra = findViewById(R.id.card_pigeon_extra);
        tv_extra = findViewById(R.id.tv_extra);
        iv_show_position_1 = findViewById(R.id.iv_show_position_1);
        iv_show_position_2 = findViewById(R.id.iv_show_position_2);
        iv_show_position_1.setOnClickListener(this);
        iv_show_position_2.setOnClickListener(this);
        viewpager = findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        fragments.add(ShowRoomPigeonInfoFgt1.newInstance());
        fragments.add(ShowRoomPigeonInfoFgt2.newInstance());
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager(), new ArrayList<>(), fragments);

        viewpager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive when switching, so data
        // bound to the hidden page is kept.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page fragment must implement ScrollableContainer or this cast fails; the
                // header pager then follows the scroll of whichever page is showing.
                head_viewPage.setCurrentScrollableContainer(((HeaderScrollHelper.ScrollableContainer) fragments.get(position)));
            }
        });
        // Set by hand for page 0, since ViewPager does not call onPageSelected for the page it
        // starts on.
        head_viewPage.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        head_viewPage.setOnScrollListener((currentY, maxY) -> {
            Log.e("onScroll", currentY + "-" + head_viewPage.getCurrentScrollableContainer().getScrollableView().getScrollY());
            // Refresh is enabled only when the header is fully expanded (currentY 0) and the inner
            // view is at its top; at currentY 40 the refresh layout is disabled.
            if (head_viewPage.isScrollableTop() && currentY == 0) {
                freshlayout.setEnabled(true);
            } else {
                freshlayout.setEnabled(false);
            }
        });

        freshlayout.setEnableRefresh(true);
        freshlayout.setEnableLoadMore(false);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRequestDetail();
            }
        });
        freshlayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // A second guard: even while enabled, the pull starts only if the inner scrollable
                // view is at its top.
                return head_viewPage.isScrollableTop();//判断刷新
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;//判断加载
            }
        });
        // Runs the tab-2 branch of onClick, so page 1 is styled and shown by default.
        iv_show_position_2.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the edit screen show up on return.
        toRequestDetail();
    }

    void toRequestDetail() {
        if (!TextUtils.isEmpty(id)) {
            showProgressDialog();
            PigeonHouse.getPigeonExhibitionPigeonDetail(userId, id, new LiveApiListener(this) {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // Each of the three callbacks finishes the refresh, so the spinner stops
                    // whatever the outcome.
                    freshlayout.finishRefresh();
                    _pigeonDataBean = GsonUtil.GsonToBean(strResult, ShowRoomPigeonDataBean.class);
                    // Opened from NicePigeOnCircleFgt, the entry is removed whoever owns the
                    // pigeon. Otherwise it turns visible only when the pigeon's user_id equals the
                    // logged-in id, and is never re-hidden here.
                    if (!TextUtils.isEmpty(fromPage) && fromPage.equals(NicePigeOnCircleFgt.class.getSimpleName())) {
                        rl_right.setVisibility(View.GONE);
                    } else {
                        if (_pigeonDataBean.getData().getUser_id().equals(Config.getInstance().getId())) {
                            rl_right.setVisibility(View.VISIBLE);
                        }
                    }
                    // Media first, then the text fields and pages; both read _pigeonDataBean,
                    // which has just been assigned.
                    initVideoImageView();
                    initPigeonInfo();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    freshlayout.finishRefresh();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    freshlayout.finishRefresh();
                }
            });
        }
    }

    void initVideoImageView() {
        //初始化视频
        ArrayList<NormalImageVideoView.NormalSourceBean> list = new ArrayList<>();
        // A video goes at the head of the list with type "2" and its cover image.
        if (_pigeonDataBean != null && !TextUtils.isEmpty(_pigeonDataBean.getData().getPigeon_video())) {
            NormalImageVideoView.NormalSourceBean normalSourceBean = new NormalImageVideoView.NormalSourceBean(_pigeonDataBean.getData().getPigeon_video(), "2");
            normalSourceBean.setVideoCover(_pigeonDataBean.getData().getCover_img());
            list.add(normalSourceBean);
        }
        //初始化图片
        if (_pigeonDataBean != null && _pigeonDataBean.getData().getPigeon_image() != null && _pigeonDataBean.getData().getPigeon_image().size() > 0) {
            for (int i = 0; i < _pigeonDataBean.getData().getPigeon_image().size(); i++) {
                // Only images whose is_show is "1" are added, with type "1". A video plus three
                // images, two of them flagged "1", gives three entries with the video first.
                if ("1".equals(_pigeonDataBean.getData().getPigeon_image().get(i).getIs_show())) {
                    list.add(new NormalImageVideoView.NormalSourceBean(_pigeonDataBean.getData().getPigeon_image().get(i).getUrl(), "1"));
                }
            }
        }

        // With nothing to show, the whole parent container is hidden and no listener or data is
        // set.
        if (list.size() > 0) {
            image_video_view_parent.setVisibility(View.VISIBLE);
            image_video_view.setUIListener(new NormalImageVideoView.UIListener() {
                @Override
                public void enterFullScreen() {
                    // Both full-screen hooks hand the view and its parent container to
                    // SuperPlayerFullScreenUtil.
                    SuperPlayerFullScreenUtil.enterFullScreen(ShowRoomPigeonAty.this, image_video_view, image_video_view_parent);
                }

                @Override
                public void exitFullScreen() {
                    SuperPlayerFullScreenUtil.exitFullScreen(ShowRoomPigeonAty.this, image_video_view, image_video_view_parent);
                }
            });
            image_video_view.setDataList(this, list, image_video_view_parent);
        } else {
            image_video_view_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes _pigeonDataBean is set, since it is only called after a parse. It ends by passing
     * the same bean and fromPage to both page fragments, cast by their index.
     */
    void initPigeonInfo() {
        //名称
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getPigeon_exhibition_title())) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(_pigeonDataBean.getData().getPigeon_exhibition_title());
        } else {
            tv_name.setVisibility(View.GONE);
        }
        //脚环号
        tv_ring_number.setText(_pigeonDataBean.getData().getFoot_ring());
        //小名
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getName())) {
            tv_name2.setVisibility(View.VISIBLE);
            tv_name2.setText(_pigeonDataBean.getData().getName());
        } else {
            tv_name2.setVisibility(View.GONE);
        }
        //羽色
        tv_pigeon_yuse.setText(_pigeonDataBean.getData().getPlumage_color());
        //血统
        tv_pigeon_blood.setText(_pigeonDataBean.getData().getAncestry());
        //眼沙
        tv_pigeon_eye.setText(PigeonUtil.getPigeonEyeStr(_pigeonDataBean.getData().getEyed_sand_id()));
        //性别
        tv_pigeon_sex.setText(PigeonUtil.getPigeonSexStr2(_pigeonDataBean.getData().getSex()));

        // The literal text "null" counts as absent, just like an empty string, so the card is
        // hidden in both cases.
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getExtra()) && !"null".equals(_pigeonDataBean.getData().getExtra())) {
            card_pigeon_extra.setVisibility(View.VISIBLE);
            tv_extra.setText(_pigeonDataBean.getData().getExtra());
        } else {
            card_pigeon_extra.setVisibility(View.GONE);
        }

        ((ShowRoomPigeonInfoFgt1) fragments.get(0)).bindData(_pigeonDataBean, fromPage);
        ((ShowRoomPigeonInfoFgt2) fragments.get(1)).bindData(_pigeonDataBean, fromPage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both tab cases mirror each other. They restyle the chosen button and dim the other, then
        // jump to its page without animation.
        switch (v.getId()) {
            case R.id.iv_show_position_1:
                iv_show_position_2.setTextColor(Color.parseColor("#ffa1a1a1"));
                iv_show_position_2.setBackground(getDrawable(R.drawable.round_gray4));
                iv_show_position_1.setTextColor(Color.parseColor("#ffffffff"));
                iv_show_position_1.setBackground(getDrawable(R.drawable.round_blue4));
                viewpager.setCurrentItem(0,false);
                break;
            case R.id.iv_show_position_2:
                iv_show_position_1.setTextColor(Color.parseColor("#ffa1a1a1"));
                iv_show_position_1.setBackground(getDrawable(R.drawable.round_gray4));
                iv_show_position_2.setTextColor(Color.parseColor("#ffffffff"));
                iv_show_position_2.setBackground(getDrawable(R.drawable.round_blue4));
                viewpager.setCurrentItem(1,false);
                break;
            case R.id.rl_right:
                // Does nothing before data has loaded; otherwise it passes the pigeon_id under the
                // key "data" to the edit screen.
                if (_pigeonDataBean != null) {
                    IntentUtils.execIntentActivity(this, ShowRoomPigeonEditAty.class,
                            new IntentUtils.BundleBuilder()
                                    .putData("data", _pigeonDataBean.getData().getPigeon_id())
                                    .create());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When videoCanBack is false, back calls videoToBack and consumes the key, so the activity
        // stays open. Otherwise normal back handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                L.e("KEYCODE_BACK" + image_video_view.videoCanBack() + "");
                if (!image_video_view.videoCanBack()) {
                    image_video_view.videoToBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_show_room_pigeon;
    }
}
