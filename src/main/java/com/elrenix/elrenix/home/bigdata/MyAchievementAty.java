/*
 * Shows one user's results for a single match. Startup requests the loft members for the current
 * user and match. The member list response auto-selects the entry at checkPosition and requests a
 * summary and a per-pigeon result table for that member's shed. onComplete routes every response
 * by URL substring: the summary fills header text views, and the table fills two ListViews, lv1
 * with one fixed column and lv2 with one column per entry of the match distance list. Both
 * adapters read the shared pigeonResultListBean rather than their own lists, and every navigation
 * reads the member at checkPosition, so both must be set before rows are drawn or clicked.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LoftMemberBean;
import com.elrenix.elrenix.bean.PigeonResultListBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen whose header pager fades the title bar as the inner ScrollView scrolls, and whose result
 * table is split into a fixed left column and a horizontally scrolling right part.
 */
public class MyAchievementAty extends BaseAty {
    @ViewInject(R.id.games_shape_bg)
    private View games_shape_bg;
    @ViewInject(R.id.hs)
    private HorizontalScrollView hs;
    @ViewInject(R.id.root)
    private ScrollView root;
    @ViewInject(R.id.tv_name_id)
    private TextView tv_name_id;
    @ViewInject(R.id.lv1)
    private ListView lv1;
    @ViewInject(R.id.lv2)
    private ListView lv2;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.se_name)
    private TextView se_name;
    @ViewInject(R.id.tv_can_yushu)
    private TextView tv_can_yushu;
    @ViewInject(R.id.tv_cun_yushu)
    private TextView tv_cun_yushu;
    @ViewInject(R.id.tv_cunpenglv)
    private TextView tv_cunpenglv;
    @ViewInject(R.id.tv_null)
    TextView tv_null;
    @ViewInject(R.id.iv_quanping)
    private ImageView iv_quanping;
    @ViewInject(R.id.rl_layout2)
    private RelativeLayout rl_layout2;
    @ViewInject(R.id.title_re_layout)
    private View title_re_layout;
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.scrollableLayout)
    private HeaderViewPager scrollableLayout;
    @ViewInject(R.id.view_bg3)
    private View view_bg3;
    @ViewInject(R.id.tv_look)
    private TextView tv_look;
    @ViewInject(R.id.lin_layout2)
    private LinearLayout lin_layout2;


    /**
     * Index into loftMemberBeanList of the member whose results are shown. It starts at 0, so the
     * first member is picked automatically when the member list arrives; the popup list also uses
     * it to colour the selected row.
     */
    private int checkPosition =0;
    /**
     * Taken from the launching intent; if the extra is absent it stays empty and the requests are
     * still sent with that value.
     */
    private String match_id = "";
    /**
     * Assigned only by the table response; getCount and getView of both adapters dereference it
     * directly.
     */
    private PigeonResultListBean pigeonResultListBean;
    /**
     * Replaced wholesale by the member list response, so any index held in checkPosition refers to
     * the newest list.
     */
    private List<LoftMemberBean> loftMemberBeanList = new ArrayList<>();
    /**
     * Records which icon set the title bar shows (true means the icons for the light background),
     * so icons are only swapped when the scroll ratio crosses 0.5 rather than on every scroll
     * event.
     */
    private boolean styleColor = false;
    /**
     * Rebuilt on each table response with the same column counts the two adapters use (1 and the
     * number of distances).
     */
    private LinearLayout adapter1Item, adapter2Item;

    @Override
    protected int getLayoutResId() {
        return R.layout.myachievement_layout;
    }

    /**
     * Click dispatcher for the views bound by the annotation; each branch builds its own Bundle
     * before starting another screen.
     */
    @OnClick({R.id.tv_name_id, R.id.tv_look, R.id.iv_quanping, R.id.fl_right, R.id.tv_go_bind})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fl_right:
                // Shares a screenshot with a footer image drawn onto it; every listener callback
                // is left empty, so the popup handles its own confirm and dismiss.
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void dissmis() {

                    }

                    @Override
                    public void settingView(View v) {

                    }
                });
                break;
            case R.id.tv_name_id:
                // Dimming overlay is shown while the member popup is open and hidden again by the
                // dismiss listener registered below.
                view_bg3.setVisibility(View.VISIBLE);
                // Popup list has one row per loft member; the callbacks below size it, fill each
                // row, and handle a selection.
                CommonPopupWindow window = new WannengAlertPop().showPopList(
                        tv_name_id,
                        loftMemberBeanList.size(),
                        false,
                        new WannengAlertPop.PopListClickListener() {
                            @Override
                            public void confirm(int position ) {
                                // Ignores a position past the end of the current member list, e.g.
                                // position 3 with only 3 members (last index 2).
                                if (loftMemberBeanList.size() - 1 < position) {
                                    return;
                                }
                                // Selecting a member re-runs the same pair of requests as the
                                // initial load; the dialog is removed when the table response
                                // arrives.
                                showProgressDialog();
                                tv_name_id.setText(loftMemberBeanList.get(position).getUser_nickname());
                                checkPosition = position;
                                BigData.userMatchPigeonResult(match_id, loftMemberBeanList.get(checkPosition).getShed_id(), MyAchievementAty.this);
                                BigData.userMatchPigeonResultList(match_id, loftMemberBeanList.get(checkPosition).getShed_id(), MyAchievementAty.this);
                            }

                            @Override
                            public void getView(View view) {
                                // Popup body is forced to a fixed width of 281dp, converted to
                                // pixels for the current density.
                                RelativeLayout layout_bg = (RelativeLayout) view.findViewById(R.id.layout_bg);
                                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layout_bg.getLayoutParams();
                                rl.width = WannengUtils.dp2px(MyAchievementAty.this, 281);
                                layout_bg.setLayoutParams(rl);
                            }

                            @Override
                            public void setData(int position, @NonNull View litem, ImageView imageView, TextView textView) {
                                // The currently selected member is drawn in red, every other row
                                // in dark grey; recycled rows are recoloured each time.
                                if (checkPosition==position){
                                    textView.setTextColor(Color.parseColor("#FF4D45"));
                                }else{
                                    textView.setTextColor(Color.parseColor("#222222"));
                                }
                                textView.setText(loftMemberBeanList.get(position).getUser_nickname());
                            }
                        });
                // Window-relative coordinates of the clicked view place the popup just below it: x
                // is shifted by -20 and y by the view height plus 40.
                int[] locations = new int[2];
                v.getLocationInWindow(locations); //获取在当前窗口内的绝对坐标
                window.showAtLocation(v,
                        Gravity.TOP | Gravity.RIGHT,
                        locations[0] - 20, locations[1] + v.getHeight() + 40);
                // Pairs with the overlay shown above, so the dim layer disappears however the
                // popup is closed.
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view_bg3.setVisibility(View.GONE);
                    }
                });
                break;
            // Opens the result list screen for the same match and the currently selected member's
            // shed.
            case R.id.tv_look:
                bundle = new Bundle();
                bundle.putString("match_id", match_id);
                bundle.putString("shed_id", loftMemberBeanList.get(checkPosition).getShed_id());
                IntentUtils.execIntentActivityEvent(this, MyAchievementListAty.class, bundle);
                break;
            // Opens the horizontal full-screen table, also passing the selected member's nickname
            // as the shed name.
            case R.id.iv_quanping:
                bundle = new Bundle();
                bundle.putString("match_id", match_id);
                bundle.putString("shed_id", loftMemberBeanList.get(checkPosition).getShed_id());
                bundle.putString("shed_name", loftMemberBeanList.get(checkPosition).getUser_nickname());
                IntentUtils.execIntentActivityEvent(this, MyAchievementHorizontalAty.class, bundle);
                break;
            // Opens the binding screen with the logged-in user's id from Config and the current
            // match.
            case R.id.tv_go_bind:
                bundle = new Bundle();
                bundle.putString("id", Config.getInstance().getId());
                bundle.putString("match_id", match_id);
                IntentUtils.execIntentActivityEvent(this, MyBindSearcyUserAty.class, bundle);
                break;
        }
    }

    /**
     * Only pads the title bar for the status bar; all data loading happens in requestData.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    /**
     * Reads the match id, starts the member list request whose response drives the rest of the
     * loading, and wires the scroll effects.
     */
    @Override
    protected void requestData() {
        if (getIntent().hasExtra("match_id")) {
            match_id = getIntent().getStringExtra("match_id");
        } else {
            showToast("缺少比赛ID");
        }
        tv_title.setText("我的成绩单");
        // Response is handled in onComplete, which then issues the summary and table requests; the
        // progress dialog shown next stays up until one of those paths removes it.
        BigData.userLoftMemberList(Config.getInstance().getId(), match_id, this);
        showProgressDialog();

        // Shows games_shape_bg while a finger is down or moving on the horizontal table and hides
        // it on release or cancel; returning false leaves the touch to the scroll view so
        // scrolling still works.
        hs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        games_shape_bg.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        games_shape_bg.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        // Tells the header pager that root is the scrollable child, so it can judge when the
        // header should collapse or expand.
        scrollableLayout.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return root;
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The scroll ratio blends the title bar and the table header from the dark colour
                // towards white; e.g. currentY 150 of maxY 300 gives ratio 0.5, the halfway blend.
                title_re_layout.setBackgroundColor(Color.parseColor(UtilTools.transColor("#343A54", "#FFFFFF", (float) currentY / maxY)));
                rl_layout2.setBackgroundColor(Color.parseColor(UtilTools.transColor("#343A54", "#FFFFFF", (float) currentY / maxY)));
                // Swaps icons only when the ratio crosses 0.5 in either direction; e.g. a ratio of
                // 0.6 with styleColor false sets the dark icons and the flag, and a later 0.7
                // changes nothing.
                if ((float) currentY / maxY > 0.5 && !styleColor) {
                    styleColor = true;
                    img_left.setImageResource(R.mipmap.icon_shoppin_back);
                    img_right.setImageResource(R.mipmap.icon_share);
                } else if ((float) currentY / maxY <= 0.5 && styleColor) {
                    styleColor = false;
                    img_left.setImageResource(R.mipmap.icon_back_arrow_white);
                    img_right.setImageResource(R.mipmap.icon_share_white);
                }
            }
        });
    }

    /**
     * 生成分享用的截图
     */
    private Bitmap screenBitmap() {
        // Captures the screen, scales the footer image to the screenshot width and draws it flush
        // with the bottom edge at y = screenshot height minus footer height. For example, a
        // 1080x2000 capture with a footer scaled to 300px tall is drawn at y 1700. The result is
        // then scaled to a width 10px smaller and compressed at quality 100.
        Bitmap canvasBitmap = WannengUtils.captureScreen(this);
        Bitmap bmp = WannengUtils.imageScale(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_map_bottom), canvasBitmap.getWidth());
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bmp, 0, canvasBitmap.getHeight() - bmp.getHeight(), null);
        return WannengUtils.qualityCompress1(WannengUtils.imageScale(canvasBitmap, canvasBitmap.getWidth() - 10), 100);

    }

    /**
     * Handles all three responses of this screen by URL substring after the base class has
     * processed the result.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

        // Member list: if checkPosition is still a valid index, shows that member's name and
        // requests its data; otherwise, e.g. an empty list where 0 <= -1 is false, removes the
        // progress dialog because no further response will do it.
        if (url.contains("LoftUser/userLoftMemberList")) {
            loftMemberBeanList = GsonUtil.GsonToList(map.get("data"), LoftMemberBean[].class);

            if (checkPosition <= loftMemberBeanList.size() - 1) {
                tv_name_id.setText(loftMemberBeanList.get(checkPosition).getUser_nickname());
                // The summary and the per-pigeon list are requested together for the same shed.
                // Here the progress dialog is only dismissed by the list response.
                BigData.userMatchPigeonResult(match_id, loftMemberBeanList.get(checkPosition).getShed_id(), MyAchievementAty.this);
                BigData.userMatchPigeonResultList(match_id, loftMemberBeanList.get(checkPosition).getShed_id(), MyAchievementAty.this);
            } else {
                removeProgressDialog();
            }
        }
        //比赛结果
        if (url.contains("LoftUser/userMatchPigeonResultList")) {
            // Removed before parsing, so the dialog goes away even when the result has no matches.
            removeProgressDialog();
            pigeonResultListBean = GsonUtil.GsonToBean(map.get("data"), PigeonResultListBean.class);
            // With no matches, the empty view is shown with an icon above the text, both adapters
            // are cleared, and the method returns before any adapter is set.
            if (pigeonResultListBean.getMatch_list() == null || pigeonResultListBean.getMatch_list().size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
                tv_null.setText("暂无赛事");
                tv_null.setTextColor(Color.parseColor("#ff222222"));
                Drawable d_empty = getResources().getDrawable(R.mipmap.icon_empty_match);
                d_empty.setBounds(0, 0, d_empty.getIntrinsicWidth(), d_empty.getIntrinsicHeight());
                // Places the empty-match icon as the top drawable above the text, keeping the
                // existing left and right drawables.
                tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], d_empty, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
                lv1.setAdapter(null);
                lv2.setAdapter(null);
                return;
            }
            // Hides the empty view when matches exist, since an earlier empty response may have
            // shown it.
            tv_null.setVisibility(View.GONE);

            // New adapters are created for each response; their lists stay empty because row
            // counts and cell text come from pigeonResultListBean.
            Adapter1 adapter1 = new Adapter1(new ArrayList(), this);
            Adapter2 adapter2 = new Adapter2(new ArrayList(), this);
            lv1.setAdapter(adapter1);
            lv2.setAdapter(adapter2);
            adapter1Item = initAdapterLayout(1);
            adapter2Item = initAdapterLayout(pigeonResultListBean.getMatch_ullage_list().size());
        } else if (url.contains("LoftUser/userMatchPigeonResult")) {
            // Summary fields are shown as returned; a key missing from the response sets null text
            // on its view.
            Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            se_name.setText(data.get("match_name"));
            tv_can_yushu.setText(data.get("pigeon_count"));
            tv_cun_yushu.setText(data.get("pigeon_result_count"));
            tv_cunpenglv.setText(data.get("pigeon_ratio"));
            tv_number.setText(data.get("max_rank"));
        }
    }

    /**
     * Builds a horizontal row of size TextViews, each 116dp by 50dp with 10dp side padding and
     * centred grey 12sp text, used both for table rows and the prepared row fields. With size 3
     * the row is 348dp wide; with size 0 it is an empty row.
     */
    private LinearLayout initAdapterLayout(int size) {
        LinearLayout linearLayout = new LinearLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.
                    LayoutParams(WannengUtils.dp2px(this, 116), WannengUtils.dp2px(this, 50));
            lp.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(WannengUtils.dp2px(this, 10), 0, WannengUtils.dp2px(this, 10), 0);
            textView.setLayoutParams(lp);
            textView.setTextColor(Color.parseColor("#ff9b9b9b"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            linearLayout.addView(textView);
        }
        return linearLayout;
    }

    /**
     * Left table column, one cell per row: a header row followed by one row per pigeon in
     * match_list.
     */
    public class Adapter1 extends BaseAdapter {
        private Context context;
        private List sourceDataList;
        private int itemSize;

        public Adapter1(List sourceDataList, Context context) {
            this.sourceDataList = sourceDataList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // One extra row for the header, e.g. 4 pigeons give 5 rows; needs pigeonResultListBean
            // set before the ListView asks.
            return pigeonResultListBean.getMatch_list().size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return sourceDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New rows are built once and their TextViews cached in the tag; recycled rows reuse
            // that cache, so all text, colour and listeners below must be set again each call.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = initAdapterLayout(1);
                viewHolder.textViews = new ArrayList<>();
                for (int i = 0; i < ((LinearLayout) convertView).getChildCount(); i++) {
                    TextView textView = (TextView) ((LinearLayout) convertView).getChildAt(i);
                    viewHolder.textViews.add(textView);
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Alternating row colours: even positions, including the header at 0, are white and
            // odd ones light grey.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }

            // The header row gets a no-op listener so a recycled data row does not keep its
            // navigation click.
            if (position == 0) {
                viewHolder.textViews.get(0).setText("参赛足环号");
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                // Row positions are shifted by one for the header, e.g. position 3 reads
                // match_list index 2.
                Map<String, String> map = pigeonResultListBean.getMatch_list().get(position - 1);

                // Opens the line chart for this pigeon with the currently selected member's shed,
                // read at click time rather than when the row was drawn.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pigeon_id = map.get("pigeon_id");
                        String shed_id = loftMemberBeanList.get(checkPosition).getShed_id();
                        String shed_name = loftMemberBeanList.get(checkPosition).getUser_nickname();
                        Bundle bundle = new Bundle();
                        bundle.putString("pigeon_id", pigeon_id);
                        bundle.putString("shed_id", shed_id);
                        bundle.putString("shed_name", shed_name);
                        bundle.putString("match_id", match_id);
                        IntentUtils.execIntentActivityEvent(MyAchievementAty.this, BigDataLineChartAty.class, bundle);
                    }
                });

                // Two-line cell: colour, sex and eye joined by slashes, then the pigeon id. The
                // first span greys the first line and the second, darker span runs from that
                // length to the end. For example, with the first line "a/b/c" of length 5, span1
                // covers 0 to 5 and span2 covers 5 to the end, including the newline.
                String sp = map.get("color") + "/" + map.get("sex") + "/" + map.get("eye") + "\n" + map.get("pigeon_id");
                SpannableString spannableString = new SpannableString(sp);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#919191"));
                spannableString.setSpan(span1, 0, (map.get("color") + "/" + map.get("sex") + "/" + map.get("eye")).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#555454"));
                spannableString.setSpan(span2, (map.get("color") + "/" + map.get("sex") + "/" + map.get("eye")).length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.textViews.get(0).setText(spannableString);
            }
            return convertView;
        }

        class ViewHolder {
            List<TextView> textViews;
        }
    }

    /**
     * Scrolling right part of the table, one cell per distance entry in match_ullage_list, rows
     * aligned position for position with Adapter1.
     */
    public class Adapter2 extends BaseAdapter {
        private Context context;
        private List sourceDataList;

        public Adapter2(List sourceDataList, Context context) {
            this.sourceDataList = sourceDataList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Same row count as Adapter1 so both lists line up, header included.
            return pigeonResultListBean.getMatch_list().size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return sourceDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder2();

                // The number of columns is fixed when the row is built; recycled rows keep the
                // count from the response they were built for.
                convertView = initAdapterLayout(pigeonResultListBean.getMatch_ullage_list().size());
                viewHolder.textViews = new ArrayList<>();
                for (int i = 0; i < ((LinearLayout) convertView).getChildCount(); i++) {
                    TextView textView = (TextView) ((LinearLayout) convertView).getChildAt(i);
                    viewHolder.textViews.add(textView);
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }

            if (position == 0) {
                for (int i = 0; i < viewHolder.textViews.size(); i++) {
                    // Header cells show each distance truncated to a whole number followed by the
                    // unit text, e.g. "512.8" becomes 512.
                    viewHolder.textViews.get(i).setText((int) Double.parseDouble(pigeonResultListBean.getMatch_ullage_list().get(i).getUllage()) + "公里");
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                Map<String, String> map = pigeonResultListBean.getMatch_list().get(position - 1);
                for (int i = 0; i < viewHolder.textViews.size(); i++) {
                    // Each pigeon's result for a distance is keyed "match" plus that distance's
                    // id, e.g. id 7 reads "match7".
                    String resultString = map.get("match" + pigeonResultListBean.getMatch_ullage_list().get(i).getId());
                    // A result of exactly "0" is shown as "--"; an empty or missing result falls
                    // to the else branch and is set as returned.
                    if (!TextUtils.isEmpty(resultString) && "0".equals(resultString)) {
                        viewHolder.textViews.get(i).setText("--");
                    } else {
                        viewHolder.textViews.get(i).setText(map.get("match" + pigeonResultListBean.getMatch_ullage_list().get(i).getId()));
                    }
                }
                // Same navigation as the left column, so tapping either part of a row opens that
                // pigeon's chart.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pigeon_id = map.get("pigeon_id");
                        String shed_id = loftMemberBeanList.get(checkPosition).getShed_id();
                        String shed_name = loftMemberBeanList.get(checkPosition).getUser_nickname();
                        Bundle bundle = new Bundle();
                        bundle.putString("pigeon_id", pigeon_id);
                        bundle.putString("shed_id", shed_id);
                        bundle.putString("shed_name", shed_name);
                        bundle.putString("match_id", match_id);
                        IntentUtils.execIntentActivityEvent(MyAchievementAty.this, BigDataLineChartAty.class, bundle);
                    }
                });
            }
            return convertView;
        }

        class ViewHolder2 {
            List<TextView> textViews;
        }
    }
}
