/*
 * Shows one auction subject taken from the launching intent's "listobj" extra. The header shows
 * title, auction mode, start and end times, and a status icon. The right-hand button depends on
 * audit_status and status: it can be revoke, edit, or hidden. Three tabs hold fragments that each
 * get the same bean, and a HeaderViewPager follows the scrollable view of whichever tab is
 * selected. Revoke runs BackFollow (popup), then getChildView (the buttons), then
 * Subject.Subject_revoke, and finally onComplete, which on code "200" marks the bean as a draft,
 * redraws the header and closes the activity.
 */
package com.elrenix.elrenix.home.mine.subjectdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.home.mine.ChangeAuctionAty;
import com.elrenix.elrenix.http.Subject;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;

import java.util.ArrayList;
import java.util.Map;

public class SubjectDetailAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;//标题文字框
    @ViewInject(R.id.tv_right)
    private TextView tv_right;//右侧文字框
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;//动态横向tab栏绑定vp
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<BaseHeadTabChildFgt> fragmentList = new ArrayList<>();
    private VpAdapter vpAdapter;
    private float moveY = 0;
    private int scrolly = 0;
    private Boolean CanMove = true;
    @ViewInject(R.id.tv_subject_detail_topbar_tittle)
    private TextView tv_subject_detail_topbar_tittle;
    @ViewInject(R.id.tv_subject_detail_topbar_way)
    private TextView tv_subject_detail_topbar_way;
    @ViewInject(R.id.tv_subject_detail_topbar_stime_show)
    private TextView tv_subject_detail_topbar_stime_show;
    @ViewInject(R.id.tv_subject_detail_topbar_etime_show)
    private TextView tv_subject_detail_topbar_etime_show;
    @ViewInject(R.id.scrollView)
    private HeaderViewPager scrollView;
    @ViewInject(R.id.line)
    private View line;
    private SubjectDetailFgt subjectDetailFgt;
    private SubjectSellShowFgt subjectSellShowFgt;
    private SubjectPigeListFgt subjectPigeListFgt;
    @ViewInject(R.id.img_subject_detail_topbar_status)
    private ImageView img_subject_detail_topbar_status;
    private MyAuctionListBean.DataBean subjectMainPage;
    @ViewInject(R.id.fl_content3)
    private FrameLayout fl_content3;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_subject_detail;
    }
    /**初始化标题和状态栏*/
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("专题详情");

    }
    /**读取专题数据并初始化页签*/
    @Override
    protected void requestData() {
        // The intent must carry extras with the bean under "listobj"; without extras this line
        // throws before anything else is set up.
        subjectMainPage = (MyAuctionListBean.DataBean) getIntent().getExtras().getSerializable("listobj");
        // The header is drawn before the pager is built; it needs only the bean.
        InitUi();
        titleList = new ArrayList<>();
        fragmentList = new ArrayList();
        titleList.add("基本信息");
        titleList.add("拍卖公示");
        titleList.add("拍鸽列表");
        // Each fragment is kept both in its own field and in the list. List order sets the pager
        // index: 0 is basic info, 1 is the auction notice, 2 is the pigeon list.
        fragmentList.add(subjectDetailFgt = new SubjectDetailFgt(subjectMainPage));
        fragmentList.add(subjectSellShowFgt = new SubjectSellShowFgt(subjectMainPage));
        fragmentList.add(subjectPigeListFgt = new SubjectPigeListFgt(subjectMainPage));
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // A limit of 3 with three pages keeps every tab alive, so each fragment keeps its scroll
        // position for the header pager.
        vp_subject_detail.setOffscreenPageLimit(3);
        //下面为动态横向tab栏绑定vp部分
        String[] titles = new String[]{"基本信息", "拍卖公示", "拍鸽列表"};
        initScrollTextTabView(sv_scrollTextTabView);
        sv_scrollTextTabView.setScrollbarSize(8);
        sv_scrollTextTabView.setScrollbarColor("#ffff4d45");
        sv_scrollTextTabView.setClickColor("#222222");
        sv_scrollTextTabView.setDefaultColor("#222222");
        sv_scrollTextTabView.setGreenFlag(false);
        sv_scrollTextTabView.beginTextData(titles);
        sv_scrollTextTabView.setViewpager(vp_subject_detail);
        vp_subject_detail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The header pager follows the scrollable view that the selected fragment returns,
                // so inner and outer scrolling switch to the visible tab.
                scrollView.setCurrentScrollableContainer(fragmentList.get(position));
                onVpPageSelected(position);
            }
        });
        // After 500 ms the pager jumps to index 2, the pigeon list, so the screen settles on that
        // tab; the jump fires the page-selected listeners.
        vp_subject_detail.postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_subject_detail.setCurrentItem(2);
            }
        }, 500);
        //监听vp的滑动事件
        vp_subject_detail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollView.setCurrentScrollableContainer(fragmentList.get(position));
                onVpPageSelected(position);
            }
        });
        // No page-selected event comes for the first page, so page 0 is set as the container
        // directly until the delayed jump changes it.
        scrollView.setCurrentScrollableContainer(fragmentList.get(0));
        scrollView.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int y, int h) {
                Log.e("onScroll", y + "-" + scrollView.getCurrentScrollableContainer().getScrollableView().getScrollY());
            }
        });
    }
    /**网络请求出错*/
    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        L.i("Subject_mainpage————>error:" + map.toString());
        L.i("Subject_mainpage————>requestUrl:" + url);
    }
    /**网络请求成功*/
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only the revoke reply is acted on; other responses reach just the base handling.
        if (url.contains("AuctionSeller") && url.contains("revoke")) {
            if (map.get("code").equals("200")) {
                showToast("撤回成功");
                // Setting audit_status to "4" puts the local bean into the draft branch of InitUi
                // before the activity closes.
                subjectMainPage.setAudit_status("4");
                InitUi();
                finish();
            }
        }
    }

    /**初始化拍卖状态*/
    private void InitUi() {
        // The header is filled only when title and type are both non-empty; otherwise the layout's
        // defaults stay.
        if (!TextUtils.isEmpty(subjectMainPage.getTitle()) && !TextUtils.isEmpty(subjectMainPage.getType())) {
            tv_subject_detail_topbar_tittle.setText(subjectMainPage.getTitle());
            // Type "1" shows traditional bidding and "2" shows live-video bidding; any other value
            // leaves the mode text unchanged.
            if (subjectMainPage.getType().equals("1")) {//方式
                tv_subject_detail_topbar_way.setText("传统竞拍");
            } else if (subjectMainPage.getType().equals("2")) {
                tv_subject_detail_topbar_way.setText("视频直播竞拍");
            }
            // Audit "1" (under review) offers revoke. Each branch below sets its own icon and
            // right-button state; an audit_status outside "1" to "4" changes neither.
            if (subjectMainPage.getAudit_status().equals("1")) {
                img_subject_detail_topbar_status.setImageResource(R.mipmap.subject_topbar_checking);//审核中
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("撤回");
                tv_right.setTextColor(getResources().getColor(R.color.select_red));
                tv_right.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        BackFollow(vp_subject_detail);
                    }
                });
            } else if (subjectMainPage.getAudit_status().equals("2")) {
                // Within audit "2", status picks the icon. "1" and "2" still allow revoke, "3"
                // (auction running) and "4" (finished) hide the button, and any other status shows
                // icon_state_5 with no button.
                if (subjectMainPage.getStatus().equals("1")) {
                    img_subject_detail_topbar_status.setImageResource(R.mipmap.subject_topbar_checking);//审核中
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("撤回");
                    tv_right.setTextColor(getResources().getColor(R.color.select_red));
                    tv_right.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View view) {
                            BackFollow(vp_subject_detail);
                        }
                    });
                } else if (subjectMainPage.getStatus().equals("2")) {
                    img_subject_detail_topbar_status.setImageResource(R.mipmap.subject_topbar_unsell);//未开始
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("撤回");
                    tv_right.setTextColor(getResources().getColor(R.color.select_red));
                    tv_right.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View view) {
                            BackFollow(vp_subject_detail);
                        }
                    });
                } else if (subjectMainPage.getStatus().equals("3")) {
                    tv_right.setVisibility(View.GONE);
                    img_subject_detail_topbar_status.setImageResource(R.mipmap.subject_topbar_sell);//拍卖中
                } else if (subjectMainPage.getStatus().equals("4")) {
                    tv_right.setVisibility(View.GONE);
                    img_subject_detail_topbar_status.setImageResource(R.mipmap.subject_topbar_end);//已完结
                } else {
                    tv_right.setVisibility(View.GONE);
                    img_subject_detail_topbar_status.setImageResource(R.mipmap.icon_state_5);
                }
            } else if (subjectMainPage.getAudit_status().equals("3")) {
                // Rejected subjects ("3") can be edited. ChangeAuctionAty gets the same bean under
                // the same "listobj" key this activity reads.
                img_subject_detail_topbar_status.setImageResource(R.mipmap.subject_topbar_refuse);//拒绝
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("编辑");

                tv_right.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        Log.d("abcd", "编辑: ");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(SubjectDetailAty.this, ChangeAuctionAty.class);
                        bundle.putSerializable("listobj", subjectMainPage);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } else if (subjectMainPage.getAudit_status().equals("4")) {
                img_subject_detail_topbar_status.setImageResource(R.mipmap.subject_topbar_uncommit);//草稿
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("编辑");
                tv_right.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        Log.d("abcd", "编辑: ");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(SubjectDetailAty.this, ChangeAuctionAty.class);
                        bundle.putSerializable("listobj", subjectMainPage);
                        intent.putExtras(bundle);
                        // Drafts open the editor with request code 1003, but onActivityResult only
                        // calls super, so nothing here changes when the editor returns.
                        startActivityForResult(intent, 1003);
                    }
                });
            }
            tv_subject_detail_topbar_stime_show.setText(subjectMainPage.getStart_time());
            tv_subject_detail_topbar_etime_show.setText(subjectMainPage.getEnd_time());
        }
        // This fills the pager's single listener slot with empty callbacks. It is separate from
        // the listeners added with addOnPageChangeListener, which keep running, and each InitUi
        // call replaces it.
        vp_subject_detail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    private CommonPopupWindow popupWindow;

    private void BackFollow(View v) {
        // Repeated taps while the dialog is up do not stack a second popup.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // Passing this activity as the view interface means getChildView receives the inflated
        // pop_seller_said_del view to wire its buttons.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_seller_said_del)
                .setBackGroundLevel(0.7f)     //设置弹出窗口的背景透明度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        // The anchor view only supplies the window; the popup is centered on the screen.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }


    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only the confirmation layout from BackFollow is wired here.
        if (layoutResId == R.layout.pop_seller_said_del) {
            TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);

            tv_date.setText("确定撤回？");

            tv_back.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    popupWindow.dismiss();
                }
            });
            tv_sure.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // The revoke sends the logged-in user's id and the subject's auction_id. The
                    // popup closes at once, and the outcome arrives later in onComplete or
                    // onError.
                    Subject.Subject_revoke(Config.getInstance().getId(), subjectMainPage.getAuction_id(), SubjectDetailAty.this);
                    popupWindow.dismiss();
                }
            });

        }
    }

    /**
     * vp变化后响应
     */
    private void onVpPageSelected(int position) {

    }


}
