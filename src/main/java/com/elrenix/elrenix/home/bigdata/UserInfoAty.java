/*
 * Shows a member's home page: a header with name, region and counts plus a follow button, above a
 * pager of four tabs whose scrolling is coordinated with a collapsing header. initialized wires
 * the tabs, the pager and the header scrolling, then requests the profile. Each server reply that
 * names this activity as listener comes back through onComplete, which routes by URL substring to
 * repaint the header, the follow button and the blacklist overlay. The top-right buttons open a
 * share image or a bottom sheet, and getChildView reads the type field to fill that sheet with
 * either a report/block menu or a list of report reasons.
 */
package com.elrenix.elrenix.home.bigdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.circle.PersonCircleFgt;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.Map;

public class UserInfoAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.fl_right)
    private FrameLayout fl_right;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.fl_right2)
    private FrameLayout fl_right2;
    @ViewInject(R.id.tv_right)
    private ImageView tv_right;
    @ViewInject(R.id.elrenix_head_image_view)
    private ElrenixHeadImageView elrenix_head_image_view;
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(R.id.scrollableLayout)
    private HeaderViewPager scrollableLayout;
    @ViewInject(R.id.ll_layout4)
    private LinearLayout ll_layout4;
    /**
     * Records which icon set the title bar shows, so onScroll swaps images only when the scroll
     * fraction crosses 0.5, not on every scroll event.
     */
    private boolean styleColor = false;
    private VpAdapter vpAdapter;
    private NoticeFgt noticeFgt;
    /**
     * Target member, taken from the "member_id" intent extra; it stays null when the extra is
     * absent and is still passed to the fragments and to every request.
     */
    private String member_id;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_peng)
    private TextView tv_peng;
    @ViewInject(R.id.tv_local)
    private TextView tv_local;
    @ViewInject(R.id.tv_sougenm)
    private TextView tv_sougenm;
    @ViewInject(R.id.tv_follow)
    private TextView tv_follow;
    @ViewInject(R.id.tv_follow_number)
    private TextView tv_follow_number;
    @ViewInject(R.id.tv_fans_number)
    private TextView tv_fans_number;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.tv_good_number)
    private TextView tv_good_number;
    @ViewInject(R.id.headTop)
    private RelativeLayout headTop;
    @ViewInject(R.id.rl_black_bg)
    private RelativeLayout rl_black_bg;
    /**
     * Selects the bottom sheet content in getChildView: 1 builds the two-item menu (report, block)
     * and 0 builds the eight report reasons. fl_right2 sets 1, and tapping the menu's report item
     * sets 0 and reopens the sheet.
     */
    private int type = 0;
    /**
     * Holds the sheet last built by showBlack; the listeners set up in getChildView dismiss
     * through this field, so it must be assigned before any of them fire.
     */
    private CommonPopupWindow popupWindow;

    @Override
    @OnClick({R.id.fl_right, R.id.fl_right2})
    public void onClick(View v) {
        super.onClick(v);
        // Repeated taps on the same id, as judged by ClickUtils, are dropped so a second share
        // image or sheet is not opened.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) return;
        switch (v.getId()) {
            case R.id.fl_right:
                // Builds the share image and passes it to the share dialog; this screen reacts to
                // none of the dialog's callbacks.
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void dissmis() {

                    }

                    @Override
                    public void settingView(View view) {

                    }
                });
                break;
            case R.id.fl_right2:
                // Menu mode must be set before showBlack, because getChildView reads type to
                // decide what the sheet contains.
                type = 1;
                showBlack(v);
                break;
        }
    }

    /**
     * Captures the screen, paints a bottom banner image over its lower edge, then shrinks and
     * compresses the result for sharing. The banner is scaled to the capture's width, and Canvas
     * needs the captured bitmap to be mutable or its constructor throws. For a 1080-pixel-wide
     * capture, the banner is drawn at y = height minus banner height, and the final image is
     * scaled to 1070 wide.
     */
    private Bitmap screenBitmap() {
        Bitmap screen = WannengUtils.captureScreen(this);
        Bitmap bottom = WannengUtils.imageScale(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom), screen.getWidth());
        Canvas canvas = new Canvas(screen);  //创建画布
        //放置图片
        canvas.drawBitmap(bottom, 0, screen.getHeight() - bottom.getHeight(), null);
        Bitmap scaled = WannengUtils.imageScale(screen, screen.getWidth() - 10);
        return WannengUtils.qualityCompress1(scaled, 100);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_info_layout;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        if (getIntent().hasExtra("member_id")) {
            member_id = getIntent().getStringExtra("member_id");
        }
        String[] titles = new String[]{"公告", "赛季", "主办方资料", "社区动态"};
        initScrollTextTabView(sv_scrollTextTabView);
        sv_scrollTextTabView.setScrollbarSize(8);
        sv_scrollTextTabView.setClickColor("#222222");
        sv_scrollTextTabView.setDefaultColor("#222222");
        sv_scrollTextTabView.setGreenFlag(true, "#FF4D45", "#FF847B");
        sv_scrollTextTabView.beginTextData(titles);
        final ArrayList<String> list = new ArrayList<>();
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        noticeFgt = NoticeFgt.newInstance(member_id);
        OutGamesFgt outGamesFgt = OutGamesFgt.newInstance(member_id);
        SponsorInfoFgt sponsorInfoFgt = SponsorInfoFgt.newInstance(member_id);
        PersonCircleFgt personCircleFgt = PersonCircleFgt.newInstance(member_id, "", "", true);
        fragmentList.add(noticeFgt);
        fragmentList.add(outGamesFgt);
        fragmentList.add(sponsorInfoFgt);
        fragmentList.add(personCircleFgt);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), list, fragmentList);
        viewpager.setAdapter(vpAdapter);
        // A limit of 4 with four pages keeps every fragment's view alive, so switching tabs does
        // not destroy the other pages.
        viewpager.setOffscreenPageLimit(4);
        sv_scrollTextTabView.setViewpager(viewpager);
        // The header hands scrolling to the current page's scrollable content, and the first page
        // starts selected. Every fragment in fragmentList must implement ScrollableContainer, or
        // this cast and the one in onPageSelected throw ClassCastException.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switches the header's scroll target on each page change so it follows the
                // visible tab.
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                Log.e("onScroll", currentY + "-" + maxY + "-" + scrollableLayout.canPtr());
                // direction is the fraction of the header scrolled away; for example, currentY 300
                // of maxY 500 gives 0.6, which passes 0.5 and switches to the dark icons.
                float direction = (float) currentY / maxY;
                if (direction > 0.5 && !styleColor) {
                    styleColor = true;
                    img_left.setImageResource(R.mipmap.icon_shoppin_back);
                    img_right.setImageResource(R.mipmap.icon_share);
                    tv_right.setImageResource(R.mipmap.icon_more_black);
                } else if (direction <= 0.5 && styleColor) {
                    styleColor = false;
                    img_left.setImageResource(R.mipmap.icon_back_arrow_white);
                    img_right.setImageResource(R.mipmap.icon_share_white);
                    tv_right.setImageResource(R.mipmap.icon_more_white);
                }
                // The bar background blends between the two colours by the same fraction on every
                // scroll event; the helper's result must be a string Color.parseColor accepts.
                String color = UtilTools.transColor("#343A54", "#FFFFFF", direction);
                int containerBgColor = Color.parseColor(color);
                ll_layout4.setBackgroundColor(containerBgColor);
            }
        });
        // Loads the profile; the reply arrives in the Member/getHomePage branch of onComplete,
        // which fills the header and builds the follow button.
        Member.getHomePage(Config.getInstance().getId(), member_id, UserInfoAty.this);
        tv_null.setLineSpacing(ToolKit.dip2px(UserInfoAty.this, 10), 1.0f);
        tv_null.setText("你已将对方加入黑名单");
        // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to the
        // intrinsic size first. The icon goes in the top slot, and the left, right and bottom
        // drawables already on tv_null are kept.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_block_record);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], drawable, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[3]);
    }

    /**
     * Repaints the follow button and replaces its click listener, so each state's tap sends the
     * opposite request. The followed state shows a grey button that unfollows, and the unfollowed
     * state shows a blue one that follows. When the request's onComplete runs, upFollow is called
     * again with the new state, so the button alternates without reloading the page. Logged-out
     * users are sent to the login screen and no request is made.
     */
    private void upFollow(boolean followed) {
        if (followed) {
            tv_follow.setText("已关注");
            tv_follow.setBackgroundResource(R.drawable.round_hui);
            tv_follow.setTextColor(Color.WHITE);
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(UserInfoAty.this);
                        return;
                    }
                    User.deleteFollowFans(Config.getInstance().getId(), member_id, "", new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            // The button flips once the request completes; id is not examined
                            // here.
                            super.onComplete(id, url, strResult, msg, map);
                            upFollow(false);
                        }
                    });
                }
            });
        } else {
            tv_follow.setText("关注");
            tv_follow.setBackgroundResource(R.drawable.round_lan3);
            tv_follow.setTextColor(Color.WHITE);
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(UserInfoAty.this);
                        return;
                    }
                    User.saveFollowFans(Config.getInstance().getId(), member_id, "", new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            upFollow(true);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void requestData() {

    }

    /**
     * Every request here that passes UserInfoAty.this as listener ends up in this method. The
     * branches below test the URL by substring and are checked independently of one another.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Member/getHomePage")) {
            // The profile fields come from the "data" entry of the response map, parsed into a
            // flat key-value map.
            Map<String, String> params = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            tv_name.setText(params.get("club_name"));
            // A club_type of "1" shows the first season label; any other value shows the second.
            if (params.get("club_type").equals("1"))
                tv_peng.setText("春棚");
            else
                tv_peng.setText("秋棚");
            tv_local.setText(params.get("loft_region_name"));
            tv_sougenm.setText(params.get("sg_num"));
            elrenix_head_image_view.setHeadUrl(params.get("pic_url"));
            noticeFgt.setHead_url(params.get("pic_url"));
            noticeFgt.setName(params.get("nickname"));
            if (Config.getInstance().isLogin()) {
                // Blacklist state overrides follow state. When is_blacklist is "2", the overlay is
                // shown and upFollow(true) supplies the grey styling. Its text and listener are
                // then replaced so the button removes the member from the blacklist.
                if (params.get("is_blacklist").equals("2")) {
                    rl_black_bg.setVisibility(View.VISIBLE);
                    upFollow(true);
                    tv_follow.setText("移除黑名单");
                    tv_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            User.removeBlackList(Config.getInstance().getId(), member_id, UserInfoAty.this);
                        }
                    });
                } else if (params.get("is_follow").equals("1")) {
                    upFollow(false);
                } else {
                    upFollow(true);
                }
            } else {
                upFollow(false);
            }
            tv_follow_number.setText(params.get("follow_count"));
            tv_fans_number.setText(params.get("fans_count"));
            tv_good_number.setText(params.get("zan_count"));
        }
        // A block confirmed through showBlackList lands here: the same blacklisted look as in the
        // home-page branch is applied without refetching the profile.
        if (url.contains("Member/addBlacklist")) {
            showToast("你已将对方加入黑名单");
            rl_black_bg.setVisibility(View.VISIBLE);
            upFollow(true);
            tv_follow.setText("移除黑名单");
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User.removeBlackList(Config.getInstance().getId(), member_id, UserInfoAty.this);
                }
            });
        }
        // After unblocking, the overlay is hidden and the profile is refetched, so the follow
        // button is rebuilt from the server's is_follow value.
        if (url.contains("Member/delBlacklist")) {
            rl_black_bg.setVisibility(View.GONE);
            Member.getHomePage(Config.getInstance().getId(), member_id, UserInfoAty.this);
        }
        if (url.contains("Feedback/addReport")) {
            showToast("举报成功");
        }
    }

    /**
     * Asks for confirmation before blocking; only confirm sends addBlackList, whose reply is
     * handled in the Member/addBlacklist branch of onComplete.
     */
    private void showBlackList(View v) {
        WannengAlertPop.newInstance().showAlert("拉黑", "确定要拉黑吗?", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("确定");
                tv_back.setText("取消");
            }

            @Override
            public void cancle() {

            }

            @Override
            public void confirm() {
                User.addBlackList(Config.getInstance().getId(), member_id, UserInfoAty.this);
                showProgressDialog();
            }

            @Override
            public void dissmis() {

            }
        });
    }

    /**
     * The popup calls this with its view. layoutResId picks the sheet, and for
     * popup_authentication the type field decides which content is built.
     */
    @Override
    public void getChildView(View view, int layoutResId, int type1) {
        switch (layoutResId) {
            case R.layout.popup_authentication:
                // Report-reason mode shows eight reasons, each tagged 1 to 8 below.
                if (type == 0) {
                    TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
                    TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
                    TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
                    TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);
                    TextView tv_05 = (TextView) view.findViewById(R.id.tv_05);
                    TextView tv_06 = (TextView) view.findViewById(R.id.tv_06);
                    TextView tv_07 = (TextView) view.findViewById(R.id.tv_07);
                    TextView tv_08 = (TextView) view.findViewById(R.id.tv_08);
                    tv_01.setText("侵害他人权益");
                    tv_02.setText("违规广告");
                    tv_03.setText("政治有害类");
                    tv_04.setText("暴力、恐怖主义");
                    tv_05.setText("淫秽色情类");
                    tv_06.setText("诈骗类");
                    tv_07.setText("赌博类");
                    tv_08.setText("其他有害类");
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    // One listener serves all eight reasons. It dismisses the sheet and asks for
                    // confirmation, and on confirm it sends the tapped view's tag as the report
                    // reason, so tapping the third reason sends "3".
                    MyOnClickListenerer onClickListenerer = new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            popupWindow.dismiss();
                            WannengAlertPop.newInstance().showAlert("举报", "确定要举报吗?", new WannengAlertPop.AlertClickListener() {
                                @Override
                                public void settingView(View view) {
                                    TextView tv_back = view.findViewById(R.id.tv_back);
                                    TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                    tv_go_dredge.setText("确定");
                                    tv_back.setText("取消");
                                }

                                @Override
                                public void cancle() {

                                }

                                @Override
                                public void confirm() {
                                    // Here v is the tapped reason captured from onMyClick; its
                                    // integer tag becomes a string by concatenation, and the reply
                                    // is handled in the Feedback/addReport branch of onComplete.
                                    Feedback.addReport(Config.getInstance().getId(), member_id, "", "" + v.getTag(), UserInfoAty.this);
                                    showProgressDialog();
                                }

                                @Override
                                public void dissmis() {

                                }
                            });
                        }
                    };
                    // The tags are the reason codes sent to addReport, so each must stay unique to
                    // its row.
                    tv_01.setOnClickListener(onClickListenerer);
                    tv_01.setTag(1);
                    tv_02.setOnClickListener(onClickListenerer);
                    tv_02.setTag(2);
                    tv_03.setOnClickListener(onClickListenerer);
                    tv_03.setTag(3);
                    tv_04.setOnClickListener(onClickListenerer);
                    tv_04.setTag(4);
                    tv_05.setOnClickListener(onClickListenerer);
                    tv_05.setTag(5);
                    tv_06.setOnClickListener(onClickListenerer);
                    tv_06.setTag(6);
                    tv_07.setOnClickListener(onClickListenerer);
                    tv_07.setTag(7);
                    tv_08.setOnClickListener(onClickListenerer);
                    tv_08.setTag(8);
                } else if (type == 1) {
                    TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
                    TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
                    TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
                    TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);
                    TextView tv_05 = (TextView) view.findViewById(R.id.tv_05);
                    TextView tv_06 = (TextView) view.findViewById(R.id.tv_06);
                    TextView tv_07 = (TextView) view.findViewById(R.id.tv_07);
                    TextView tv_08 = (TextView) view.findViewById(R.id.tv_08);
                    View view_02 = view.findViewById(R.id.view_02);
                    View view_03 = view.findViewById(R.id.view_03);
                    View view_04 = view.findViewById(R.id.view_04);
                    View view_05 = view.findViewById(R.id.view_05);
                    View view_06 = view.findViewById(R.id.view_06);
                    View view_07 = view.findViewById(R.id.view_07);
                    tv_01.setText("举报");
                    tv_02.setText("拉黑");
                    tv_02.setTextColor(getResources().getColor(R.color.red));
                    tv_03.setVisibility(View.GONE);
                    tv_04.setVisibility(View.GONE);
                    tv_05.setVisibility(View.GONE);
                    tv_06.setVisibility(View.GONE);
                    tv_07.setVisibility(View.GONE);
                    tv_08.setVisibility(View.GONE);
                    view_02.setVisibility(View.GONE);
                    view_03.setVisibility(View.GONE);
                    view_04.setVisibility(View.GONE);
                    view_05.setVisibility(View.GONE);
                    view_06.setVisibility(View.GONE);
                    view_07.setVisibility(View.GONE);
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    tv_01.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // Reporting opens a new sheet in reason mode. type is reset first, and
                            // the menu is dismissed so that the isShowing guard in showBlack does
                            // not skip creating the new sheet.
                            type = 0;
                            popupWindow.dismiss();
                            showBlack(v);
                        }
                    });
                    tv_02.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // Blocking closes the menu and hands off to the confirmation dialog in
                            // showBlackList.
                            popupWindow.dismiss();
                            showBlackList(v);
                        }
                    });
                }
                break;
            // In the popup_black_list sheet, both buttons only dismiss the sheet.
            case R.layout.popup_black_list:
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_done).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Builds and shows a bottom sheet from popup_authentication with a 0.7 background level,
     * registering this activity to fill it through getChildView. It returns early while a sheet is
     * still showing, so taps cannot stack sheets. Both modes use the same layout, so type must be
     * set before this is called.
     */
    private void showBlack(View v) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
