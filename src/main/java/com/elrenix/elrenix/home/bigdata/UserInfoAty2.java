/*
 * Shows a member's home page: a collapsing header with name, type, region and a number field over
 * a four-tab ViewPager, with follow, block, report and screenshot-share actions. initialized sets
 * up the tabs and fragments, links header scrolling to icon and background changes, and requests
 * the profile through Member.getHomePage. Each server reply arrives in onComplete, which picks a
 * branch by substring of the request URL. The follow button is rebuilt by upFollow or by the
 * blacklist branches whenever state changes. The bottom popup is built by showBlack and filled by
 * getChildView, and the shared field type chooses which menu it shows, so type must be set before
 * showBlack runs.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Implements CommonPopupWindow.ViewInterface so the popup built in showBlack calls back into
 * getChildView with its inflated layout.
 */
public class UserInfoAty2 extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;
    @ViewInject(R.id.elrenix_head_image_view)
    private ElrenixHeadImageView elrenix_head_image_view;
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
    @ViewInject(R.id.ll_layout4)
    private LinearLayout ll_layout4;

    @ViewInject(R.id.img_left)
    private ImageView img_left;

    @ViewInject(R.id.img_right)
    private ImageView img_right;

    @ViewInject(R.id.tv_right)
    private ImageView tv_right;
    @ViewInject(R.id.rl_black_bg)
    private RelativeLayout rl_black_bg;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * Pairs the tab titles in viewList with the four fragments. It is kept as a field but used
     * only during initialized.
     */
    private VpAdapter vpAdapter;
    /**
     * Header-plus-pager container. It must be told which fragment is the current
     * ScrollableContainer so header collapse and inner scrolling hand off to the visible tab.
     */
    @ViewInject(R.id.scrollableLayout)
    private HeaderViewPager scrollableLayout;

    /**
     * Kept so onComplete can pass the avatar URL and nickname to the first tab after the profile
     * loads.
     */
    private NoticeFgt noticeFgt;

    /**
     * Handles the share button (fl_right) and the more button (fl_right2). Other clicks only reach
     * super.onClick.
     */
    @OnClick({R.id.fl_right, R.id.fl_right2})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Drops a repeated tap on the same view id when ClickUtils reports it as a fast double
        // click, so two share sheets or two popups are not opened.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.fl_right:
                // Builds the share image before the popup opens. The capture therefore shows the
                // page as it is now, without the popup.
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void settingView(View view) {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void dissmis() {

                    }
                });
                break;
            case R.id.fl_right2:
                // A type of 1 makes getChildView build the two-item menu (report / block) instead
                // of the list of report reasons.
                type = 1;
                showBlack(view);
                break;
        }
    }

    /**
     * 生成分享的图片
     */
    private Bitmap screenBitmap() {
        // The Canvas below draws straight into this bitmap. captureScreen must therefore return a
        // mutable bitmap, or the Canvas constructor throws IllegalStateException.
        Bitmap screen = WannengUtils.captureScreen(this);
        // The footer is scaled against the screenshot width and then painted over the bottom strip
        // of the capture. For example, a 1080×2340 capture with a footer scaled to 300 px tall is
        // drawn at y = 2040, covering the last 300 rows.
        Bitmap footer = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom);
        //缩放

        footer =WannengUtils.imageScale(footer,screen.getWidth());

        //canvas 是以bitmap画布 重新绘制一遍
        Canvas canvas = new Canvas(screen);

        //绘制截图的底部
        canvas.drawBitmap(footer, 0, screen.getHeight() - footer.getHeight(), null);


        // Scales the composited image to 10 px narrower than the capture, then compresses it at
        // quality 100.
        screen = WannengUtils.imageScale(screen, screen.getWidth() - 10);
        //质量压缩
        return WannengUtils.qualityCompress1(screen, 100);
    }

    /**
     * Id of the member whose page is shown. It stays null when the launching intent has no
     * "member_id" extra, and that null is then passed to every fragment and request.
     */
    private String member_id;
    /**
     * True once the header has scrolled past half its range and the second icon set is shown. It
     * makes the icon swap happen only when the 0.5 threshold is crossed, not on every scroll
     * event.
     */
    private boolean styleColor = false;//是否是白色风格
    /**
     * Most recent popup from showBlack. The popup's click listeners read this field at click time,
     * so they dismiss whichever popup was assigned last.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Menu selector read by getChildView: 0 builds the eight report reasons, 1 builds the
     * report/block menu.
     */
    private int type = 0;

    @Override
    protected void initialized() {
        // Pads the title bar for the status bar. The intent extra is read before the fragments are
        // created because each fragment receives member_id.
        showStatusBar(R.id.title_re_layout);
        if (getIntent().hasExtra("member_id")) {
            member_id = getIntent().getStringExtra("member_id");
        }
        // Tab titles in page order: notices, seasons, organizer info, community feed. They must
        // match the order of fragmentList below.
        String[] text = new String[]{"公告", "赛季", "主办方资料", "社区动态"};

        initScrollTextTabView(sv_scrollTextTabView);
        sv_scrollTextTabView.setScrollbarSize(8);
        sv_scrollTextTabView.setClickColor("#222222");//字体当前颜色和默认颜色
        sv_scrollTextTabView.setDefaultColor("#222222");

        sv_scrollTextTabView.setGreenFlag(true, "#FF4D45", "#FF847B");
        sv_scrollTextTabView.beginTextData(text);
        ArrayList<String> viewList = new ArrayList<>();

        // Raw list so the fragments can later be cast to HeaderScrollHelper.ScrollableContainer.
        // Each fragment added here must implement that interface, or the casts below throw
        // ClassCastException.
        final ArrayList fragmentList = new ArrayList<>();

        viewList.add("1");
        viewList.add("2");
        viewList.add("3");

        noticeFgt = NoticeFgt.newInstance(member_id);
        fragmentList.add(noticeFgt);
        fragmentList.add(OutGamesFgt.newInstance(member_id));
        fragmentList.add(SponsorInfoFgt.newInstance(member_id));
        //社区动态
        fragmentList.add(PersonCircleFgt.newInstance(member_id, "", "", true));
        vpAdapter = new VpAdapter(getSupportFragmentManager(), viewList, fragmentList);
        viewpager.setAdapter(vpAdapter);
        // A limit of 4 keeps every one of the four pages alive, so switching tabs does not
        // recreate fragments or lose their scroll position.
        viewpager.setOffscreenPageLimit(4);
        sv_scrollTextTabView.setViewpager(viewpager);
        // Page 0 is shown first, so its fragment is registered now. The page-change listener below
        // keeps the container in step as the user swipes.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));
            }
        });

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(final int currentY, final int maxY) {
                Log.e("onScroll", "" + currentY + "-" + maxY + "-" + scrollableLayout.canPtr());
                // Ratio of header scroll, from 0 when expanded to 1 when fully collapsed. At 0.5
                // or below the first icon set is used; above 0.5 the second set is used.
                float f = (float) currentY / maxY;
                // The styleColor check lets each branch run only once per crossing. For example, f
                // going 0.4 → 0.6 swaps icons once, and later events at 0.7 or 0.8 skip both
                // branches.
                if (f > 0.5 && !styleColor) {
                    styleColor = true;

                    img_left.setImageResource(R.mipmap.icon_shoppin_back);
                    img_right.setImageResource(R.mipmap.icon_share);
                    tv_right.setImageResource(R.mipmap.icon_more_black);

                } else if (f <= 0.5 && styleColor) {

                    styleColor = false;
                    img_left.setImageResource(R.mipmap.icon_back_arrow_white);
                    img_right.setImageResource(R.mipmap.icon_share_white);
                    tv_right.setImageResource(R.mipmap.icon_more_white);

                }

                // Blends the header background between the two colors by f. It runs on every
                // scroll event, so the color follows the finger smoothly while the icons switch
                // only at the threshold.
                String startColor = "#343A54";
                String endColor = "#FFFFFF";
                ll_layout4.setBackgroundColor(Color.parseColor(UtilTools.transColor(startColor, endColor, f)));
            }
        });

        // The profile fetch is started here rather than in requestData, which is empty. Its reply
        // is handled in the "Member/getHomePage" branch of onComplete.
        Member.getHomePage(Config.getInstance().getId(), member_id, this);

        // Sets up the blocked-state placeholder text, which rl_black_bg shows when the member is
        // blacklisted.
        tv_null.setLineSpacing(ToolKit.dip2px(this, 10), 1);
        tv_null.setText("你已将对方加入黑名单");
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_block_record);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Replaces only the top drawable (index 1) and passes the existing left, right and bottom
        // drawables back unchanged.
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], drawable, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[3]);
    }


    /**
     * Shows the follow button as followed (grey, tap to unfollow) or not followed (tap to follow).
     * Both listeners send a user who is not logged in to the login screen before any request. The
     * button flips only inside the request's onComplete, by calling upFollow again with the
     * opposite value.
     */
    private void upFollow(boolean followed) {
        if (followed) {
            tv_follow.setText("已关注");
            tv_follow.setBackgroundResource(R.drawable.round_hui);
            tv_follow.setTextColor(Color.WHITE);
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(UserInfoAty2.this);
                        return;
                    }
                    // Sends the unfollow request for the logged-in user and member_id. Its own
                    // listener handles the reply, so this request does not go through the
                    // activity's onComplete.
                    User.deleteFollowFans(Config.getInstance().getId(), member_id, "",
                            new LiveApiListener() {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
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
                public void onClick(View view) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(UserInfoAty2.this);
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

    /**
     * Dispatches every reply sent with this activity as listener by a substring of its URL.
     * Several independent ifs are used, so each branch must match a distinct path.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
        super.onComplete(id, url, strResult, msg, responseMap);
        if (url.contains("Member/getHomePage")) {
            // The "data" entry holds the profile JSON, flattened here into string keys and values.
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(responseMap.get("data"));
            tv_name.setText(map.get("club_name"));
            // A club_type of "1" shows the first label; any other value shows the second.
            if (map.get("club_type").equals("1")) {
                tv_peng.setText("春棚");
            } else {
                tv_peng.setText("秋棚");
            }

            tv_local.setText(map.get("loft_region_name"));
            tv_sougenm.setText(map.get("sg_num"));
            elrenix_head_image_view.setHeadUrl(map.get("pic_url"));
            // Passes the avatar and nickname to the notice tab.
            noticeFgt.setHead_url(map.get("pic_url"));
            noticeFgt.setName(map.get("nickname"));
            if (Config.getInstance().isLogin()) {
                // An is_blacklist value of "2" means this member is blocked. upFollow(true) is
                // used only for the grey styling, and its text and unfollow listener are then
                // replaced with the remove-from-blacklist action.
                if (map.get("is_blacklist").equals("2")) {
                    rl_black_bg.setVisibility(View.VISIBLE);
                    upFollow(true);
                    tv_follow.setText("移除黑名单");
                    tv_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            User.removeBlackList(Config.getInstance().getId(), member_id, UserInfoAty2.this);

                        }
                    });

                } else if (map.get("is_follow").equals("1")) {
                    // An is_follow value of "1" renders the "关注" follow button; any other value
                    // renders the followed "已关注" state.
                    upFollow(false);
                } else {
                    upFollow(true);
                }
            } else {
                //未登录 点关注则要跳到登录
                upFollow(false);
            }

        }
        // After a block succeeds, the UI moves into the same blocked state as the is_blacklist "2"
        // branch above.
        if (url.contains("Member/addBlacklist")) {
            //处理黑名单 回调
            showToast("你已将对方加入黑名单");
            rl_black_bg.setVisibility(View.VISIBLE);
            upFollow(true);
            tv_follow.setText("移除黑名单");
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User.removeBlackList(Config.getInstance().getId(), member_id, UserInfoAty2.this);

                }
            });


        }
        // Hides the overlay and fetches the profile again, so the follow button is rebuilt from
        // the server's current follow state instead of being guessed.
        if (url.contains("Member/delBlacklist")) {
            //处理黑名单 回调 //需要重新调接口,判断当前用户状态
            rl_black_bg.setVisibility(View.GONE);
            Member.getHomePage(Config.getInstance().getId(), member_id, this);


        }

        // Confirms a submitted report. The reason number was sent from the reason list in
        // getChildView.
        if (url.contains("Feedback/addReport")) {
            showToast("举报成功");
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.user_info_layout;
    }

    /**
     * Left empty because initialized already starts the profile request.
     */
    @Override
    protected void requestData() {
    }


    /**
     * Asks for confirmation before blocking. Only confirm sends User.addBlackList, and its reply
     * reaches the "Member/addBlacklist" branch of onComplete.
     */
    private void showBlackList(View view) {

        WannengAlertPop.newInstance().showAlert("拉黑", "确定要拉黑吗?", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = (TextView) view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("确定");
                tv_back.setText("取消");

            }

            @Override
            public void confirm() {
                // The progress dialog is shown after the request is queued.
                User.addBlackList(Config.getInstance().getId(), member_id, UserInfoAty2.this);
                showProgressDialog();
            }

            @Override
            public void cancle() {

            }

            @Override
            public void dissmis() {

            }
        });

    }

    /**
     * Fills the popup's layout each time showBlack creates one. Every listener made here closes
     * over the popupWindow field, not over a local reference.
     */
    @Override
    public void getChildView(View view, int layoutResId, int index) {
        switch (layoutResId) {
            case R.layout.popup_authentication:
                // Both menus reuse the same popup_authentication layout and differ only in the
                // text and visibility set below.
                switch (type) {
                    case 0:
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
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                            }
                        });

                        // A single listener serves all eight reasons. It finds which one was
                        // tapped from the view's tag.
                        MyOnClickListenerer myOnClickListenerer = new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(final View v) {
                                popupWindow.dismiss();
                                WannengAlertPop.newInstance().showAlert("举报", "确定要举报吗?", new WannengAlertPop.AlertClickListener() {
                                    @Override
                                    public void settingView(View view) {
                                        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
                                        TextView tv_go_dredge = (TextView) view.findViewById(R.id.tv_go_dredge);
                                        tv_go_dredge.setText("确定");
                                        tv_back.setText("取消");
                                    }

                                    @Override
                                    public void confirm() {
                                        // The reason is sent as the tag's decimal string, for
                                        // example "3" when the third option was tapped.
                                        Feedback.addReport(Config.getInstance().getId(), member_id, "", "" + v.getTag(), UserInfoAty2.this);
                                        showProgressDialog();
                                    }

                                    @Override
                                    public void cancle() {

                                    }

                                    @Override
                                    public void dissmis() {

                                    }
                                });
                            }
                        };
                        // The tags 1 to 8 follow the order of the reason texts above. Reordering
                        // either the texts or the tags changes the reason number the server
                        // receives.
                        tv_01.setOnClickListener(myOnClickListenerer);
                        tv_01.setTag(1);
                        tv_02.setOnClickListener(myOnClickListenerer);
                        tv_02.setTag(2);
                        tv_03.setOnClickListener(myOnClickListenerer);
                        tv_03.setTag(3);
                        tv_04.setOnClickListener(myOnClickListenerer);
                        tv_04.setTag(4);
                        tv_05.setOnClickListener(myOnClickListenerer);
                        tv_05.setTag(5);
                        tv_06.setOnClickListener(myOnClickListenerer);
                        tv_06.setTag(6);
                        tv_07.setOnClickListener(myOnClickListenerer);
                        tv_07.setTag(7);
                        tv_08.setOnClickListener(myOnClickListenerer);
                        tv_08.setTag(8);
                        break;
                    case 1:
                        TextView tv_1 = (TextView) view.findViewById(R.id.tv_01);
                        TextView tv_2 = (TextView) view.findViewById(R.id.tv_02);
                        TextView tv_3 = (TextView) view.findViewById(R.id.tv_03);
                        TextView tv_4 = (TextView) view.findViewById(R.id.tv_04);
                        TextView tv_5 = (TextView) view.findViewById(R.id.tv_05);
                        TextView tv_6 = (TextView) view.findViewById(R.id.tv_06);
                        TextView tv_7 = (TextView) view.findViewById(R.id.tv_07);
                        TextView tv_8 = (TextView) view.findViewById(R.id.tv_08);


                        // The dividers between rows 2 and 8 are hidden along with rows 3 to 8,
                        // leaving two rows with one divider between them.
                        View view_02 = view.findViewById(R.id.view_02);
                        View view_03 = view.findViewById(R.id.view_03);
                        View view_04 = view.findViewById(R.id.view_04);
                        View view_05 = view.findViewById(R.id.view_05);
                        View view_06 = view.findViewById(R.id.view_06);
                        View view_07 = view.findViewById(R.id.view_07);

                        tv_1.setText("举报");
                        tv_2.setText("拉黑");
                        tv_2.setTextColor(getResources().getColor(R.color.red));
                        tv_3.setVisibility(View.GONE);
                        tv_4.setVisibility(View.GONE);
                        tv_5.setVisibility(View.GONE);
                        tv_6.setVisibility(View.GONE);
                        tv_7.setVisibility(View.GONE);
                        tv_8.setVisibility(View.GONE);

                        view_02.setVisibility(View.GONE);
                        view_03.setVisibility(View.GONE);
                        view_04.setVisibility(View.GONE);
                        view_05.setVisibility(View.GONE);
                        view_06.setVisibility(View.GONE);
                        view_07.setVisibility(View.GONE);


                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                            }
                        });

                        // Switches to the reason list by setting type to 0 and opening a new
                        // popup. dismiss comes first because showBlack returns early while
                        // popupWindow still reports it is showing.
                        tv_1.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                type = 0;
                                popupWindow.dismiss();
                                showBlack(v);
                            }
                        });
                        // Closes the menu and opens the block confirmation.
                        tv_2.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                                showBlackList(v);
                            }
                        });

                        break;
                }

                break;
            // Both buttons of this layout only close the popup. showBlack builds only
            // popup_authentication.
            case R.layout.popup_black_list:
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_done).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * Creates a new bottom popup at 0.7 background level for the menu chosen by type. The
     * builder's view listener routes layout setup to getChildView.
     */
    private void showBlack(View view) {
        // Ignores the call while a popup is already open, so repeated taps do not stack popups or
        // overwrite the field while one is visible.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();

        // The view only supplies the window token. Gravity.BOTTOM with zero offsets places the
        // popup at the bottom edge whatever view is passed.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
