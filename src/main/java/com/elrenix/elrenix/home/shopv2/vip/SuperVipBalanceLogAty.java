/*
 * Shows a membership savings or earnings log: the intent's "type" extra picks savings mode (1) or
 * earnings mode (any other value), and that choice drives the title, the header label, the list
 * adapter and which wallet list feeds the pie chart. A refresh sends three independent requests:
 * the paged log entries, the membership info that switches between the join banner and the member
 * banner, and the wallet summary that fills the header and builds the chart. Tapping a slice
 * stores that category's action as a filter and reloads page 1. Tapping the "all" label clears the
 * filter. The requests and click handlers share the page, action, type and walletBean fields.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.SuperVipSaveRecordAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.bean.WalletBean;
import com.elrenix.elrenix.bean.WalletLogBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopAty;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.share.NormalShareDialog;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UrlManager;
import com.elrenix.elrenix.utils.WxPathManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SuperVipBalanceLogAty extends BaseShopAty {

    /**
     * Candidate values for the "type" extra. The shown code compares type with the literal 1
     * instead: 1 is savings mode, anything else is earnings mode.
     */
    public static final int type_make = 2;
    public static final int type_save = 1;

    @ViewInject(R.id.nodata_container)
    private FrameLayout nodata_container;


    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;


    /**
     * These views sit inside the list header that is inflated in requestData, not in the activity
     * layout, so initHead looks them up by hand instead of relying on injection.
     */
    ImageView iv_head;
    RelativeLayout rl_chart;
    PieChart mChart;
    TextView tv_nickName, tv_circle, tv_name, tv_all;
    /**
     * Latest parsed responses. walletBean is read later by setData, by the centre text and by the
     * slice-selection listener, so those run only after the wallet request has completed.
     */
    SuperVipInfoBean superVipInfoBean;
    WalletBean walletBean;

    @ViewInject(R.id.tv_date)
    private TextView tv_date;

    @ViewInject(R.id.tv_01)
    private TextView tv_01;

    @ViewInject(R.id.tv_02)
    private TextView tv_02;

    @ViewInject(R.id.ll_novip)
    private LinearLayout ll_novip;

    @ViewInject(R.id.ll_vip)
    private RelativeLayout ll_vip;

    /**
     * Defaults to savings mode and is overwritten from the intent at the start of requestData,
     * before initHead and the adapter read it.
     */
    private int type = 1;
    /**
     * Category filter sent with each log request; the empty string asks for every category. A
     * slice tap sets it, the "all" label clears it, and toRefresh leaves it unchanged.
     */
    private String action = "";

    /**
     * Slice colours; createChartDataView picks them by slice index modulo the array length.
     */
    protected String[] mColors = new String[]{
            "#ffFFCF5C", "#ff0F4C81", "#ffFFA26B", "#ff6979F8", "#ffFFCF5C", "#ffFFA26B"
    };

    /**
     * Both banners open the VIP centre. The share button runs through the login helper and then
     * fetches the member detail, because the share images and small title come from that response.
     */
    @Override
    @OnClick({2131300022, 2131297709, 2131297800, 2131297879})
    public void onClick(View view) {

        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_novip:
            case R.id.ll_vip:
                IntentUtils.execIntentActivityEvent(SuperVipBalanceLogAty.this, SuperVipCenterAty.class, null);
                break;
            case R.id.tv_right:
                IntentUtils.execIntentLoginActivity(SuperVipBalanceLogAty.this, new Runnable() {
                    @Override
                    public void run() {
                        Member.detail(Config.getInstance().getId(), new LiveApiListener(

                        ) {
                            @Override
                            public void onComplete(int status, String info, String sign, String taskinfo, Map<String, String> map) {
                                super.onComplete(status, info, sign, taskinfo, map);

                                UserDetail userDetail = GsonUtil.GsonToBean(sign, UserDetail.class);
                                NormalShareDialog.ShareBean shareBean = new NormalShareDialog.ShareBean();
                                // When no user id is stored, "1" is put into the QR-code URL,
                                // while the mini-program path is formatted with the id as it
                                // stands.
                                shareBean.setData(String.format(UrlManager.qrcode_super,
                                        TextUtils.isEmpty(Config.getInstance().getId()) ? "1" : Config.getInstance().getId()));
                                shareBean.setWxPath(String.format(WxPathManager.Path_member, Config.getInstance().getId()));
                                shareBean.setSuper_share_img(userDetail.getData().super_share_img);
                                shareBean.setSuper_share_small_img(userDetail.getData().super_share_small_img);
                                shareBean.setSuper_share_small_title(userDetail.getData().super_share_small_title);

                                // The dialog is built only after the detail response arrives,
                                // since the share bean needs the three fields copied from it.
                                NormalShareDialog shareDialog = new NormalShareDialog(SuperVipBalanceLogAty.this, shareBean);
                                shareDialog.show();
                            }
                        });
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_super_balance_log;
    }

    @Override
    protected void initialized() {
        // Applies status-bar handling with the title bar as the reference view.
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Read first because the title, the adapter mode and the header label set in initHead all
        // depend on type.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tv_title.setText("会员权益 省钱记录");
        } else {
            tv_title.setText("会员权益 赚钱记录");
        }

        tv_right.setVisibility(View.VISIBLE);
        // setCompoundDrawables uses the drawable's current bounds, so the bounds are set to its
        // minimum size first; the icon is placed above the "share" text.
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_share);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tv_right.setCompoundDrawables(null, drawable1, null, null);
        tv_right.setText("分享");
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv_right.setTextColor(Color.parseColor("#ffa1a1a1"));

        // recyclerView, sourceDataList, resultAdapter, headView, page and dataListener are not
        // declared in this class; they are inherited from the base activity.
        recyclerView = findViewById(R.id.rv_circle);

        // Must run before initCustomLoadMore, which receives dataListener as its argument.
        initDataListener();
        this.sourceDataList = new ArrayList<>();
        resultAdapter = new SuperVipSaveRecordAdapter(sourceDataList, type);
        headView = LayoutInflater.from(this).inflate(R.layout.layout_super_vip_save, null);
        initHead(headView);
        // The header is added before the adapter is attached, so it appears above the log rows
        // from the first layout.
        resultAdapter.addHeaderView(headView);
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(this, 1, false));
        // Removes item decorations by index from the RecyclerView before the adapter is attached.
        for (int a = 0; a < recyclerView.getItemDecorationCount(); a++) {
            recyclerView.removeItemDecorationAt(a);
        }
        initCustomLoadMore(dataListener);
        recyclerView.setAdapter(resultAdapter);

        // The refresh listener is installed before the first load; the first load then calls the
        // same toRefresh that a pull-to-refresh calls.
        initRefreshLayout();
        toRefresh();
    }

    /**
     * Pull-to-refresh and load-more are both enabled, but auto load-more is off, so older pages
     * load only when a load-more is triggered, never just by scrolling to the end.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });

    }

    /**
     * Called on completion, error and exception of the log request, so the refresh header stops on
     * every outcome.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Routes the base class's load-more and refresh callbacks to toLoad and toRefresh, which keep
     * page in step with those callbacks.
     */
    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                toLoad();
            }

            @Override
            public void onRefresh() {
                toRefresh();
            }
        };
    }

    /**
     * When a user id is stored and the response marks the user as a super member, the member
     * banner shows the end time. In every other case, including a missing id, the join banner
     * shows the yearly price and the struck-through scratch price.
     */
    private void toRequestUserData() {
        ElrenixVipHttp.superVipInfo(Config.getInstance().getId(), new LiveApiListener(this) {

            @Override
            public void onComplete(int status, String info, String sign, String taskinfo, Map<String, String> map) {
                super.onComplete(status, info, sign, taskinfo, map);

                superVipInfoBean = GsonUtil.GsonToBean(sign, SuperVipInfoBean.class);

                if (!TextUtils.isEmpty(Config.getInstance().getId())) {
                    if (superVipInfoBean.getData().getUser().getIs_super()) {
                        ll_novip.setVisibility(View.GONE);
                        ll_vip.setVisibility(View.VISIBLE);
                        tv_date.setText("您的超级会员" + superVipInfoBean.getData().getUser().getSuper_end_time() + "到期");
                    } else {
                        ll_novip.setVisibility(View.VISIBLE);
                        ll_vip.setVisibility(View.GONE);
                        tv_01.setText("立即开通  ¥ " + superVipInfoBean.getData().getSuper_price() + "/年");
                        tv_02.setText("¥ " + superVipInfoBean.getData().getSuper_scratch_price() + "/年");

                        ShopUtil.setCenterStrike(tv_02);
                    }
                } else {
                    ll_novip.setVisibility(View.VISIBLE);
                    ll_vip.setVisibility(View.GONE);

                    tv_01.setText("立即开通  ¥ " + superVipInfoBean.getData().getSuper_price() + "/年");
                    tv_02.setText("¥ " + superVipInfoBean.getData().getSuper_scratch_price() + "/年");
                    ShopUtil.setCenterStrike(tv_02);
                }
            }
        });

    }


    /**
     * Also fills the header avatar, nickname and membership period, and only then builds the
     * chart.
     */
    private void toRequestWalletData() {
        showProgressDialog();
        Capital.getMemberBalanceBag(Config.getInstance().getId(), new LiveApiListener(this) {

            @Override
            public void onComplete(int status, String info, String sign, String taskinfo, Map<String, String> map) {
                super.onComplete(status, info, sign, taskinfo, map);
                walletBean = GsonUtil.GsonToBean(sign, WalletBean.class);
                // Whether the period line is shown comes from the locally stored VIP flag, not
                // from this response. INVISIBLE keeps the line's space in the layout.
                if (Config.getInstance().isVip()) {
                    tv_circle.setVisibility(View.VISIBLE);
                    tv_circle.setText("当前会员周期：" + ShopUtil.getShortTime(walletBean.getData().getSuper_start_date())
                            + "-" + ShopUtil.getShortTime(walletBean.getData().getSuper_end_date()));
                } else {
                    tv_circle.setVisibility(View.INVISIBLE);
                }

                // Loads the avatar with the application context and crops it to a circle.
                GlideUtils.loadImageViewCircle(MainApplication.getApplication(), walletBean.getData().getPic_url(), iv_head);
                tv_nickName.setText("您好，" + walletBean.getData().getNickname());
                // Runs only after walletBean has been replaced, so the chart and the centre text
                // use this response.
                setData();
            }

            @Override
            public void onError(String code, Map<String, String> map) {
                super.onError(code, map);
            }

            @Override
            public void onException(Exception e, String content) {
                super.onException(e, content);
            }
        });
    }

    /**
     * Sends the mode as a string together with the shared page and action fields, so the values
     * used are whatever the most recent caller set.
     */
    private void toRequestData() {

        Capital.getMemberBalanceLog(Config.getInstance().getId(), type + "", page, action, new LiveApiListener(this) {

            @Override
            public void onComplete(int status, String info, String sign, String taskinfo, Map<String, String> map) {
                super.onComplete(status, info, sign, taskinfo, map);
                finishRefresh();
                // The entries are parsed from the "data" entry of the response map, not from the
                // sign string that the other requests parse.
                List<WalletLogBean> walletLogBeans = GsonUtil.GsonToList(map.get("data"), WalletLogBean[].class);
                bindData(walletLogBeans);
                // Checks the adapter's whole data list after binding, not just this page, to
                // choose between the empty view and the list. The empty text differs by mode.
                if (resultAdapter.getData().size() == 0) {
                    nodata_container.setVisibility(View.VISIBLE);
                    TextView emptyTitle = findViewById(R.id.tv_null);
                    if (type == 1) {
                        emptyTitle.setText("暂无省钱明细");
                    } else {
                        emptyTitle.setText("暂无赚钱明细");
                    }

                } else {
                    nodata_container.setVisibility(View.GONE);
                }


            }

            @Override
            public void onException(Exception e, String content) {
                super.onException(e, content);
                finishRefresh();
            }

            @Override
            public void onError(String code, Map<String, String> map) {
                super.onError(code, map);
                finishRefresh();
            }

        });

    }

    /**
     * When the base class reports that loading has ended, the footer switches to its no-more-data
     * state.
     */
    @Override
    public void onDataLoadEnd() {
        super.onDataLoadEnd();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Resets only page, not action, so a chosen category filter survives a pull-to-refresh. The
     * three requests are sent together, and nothing here orders their responses.
     */
    private void toRefresh() {
        page = 1;
        toRequestData();
        toRequestUserData();
        toRequestWalletData();
    }

    /**
     * Moves to the next page with the current action, so load-more continues within the active
     * filter.
     */
    private void toLoad() {
        page += 1;
        toRequestData();
    }

    /**
     * Looks up the header views inside the inflated header rather than the activity. Depends on
     * type already being set for the detail label.
     */
    private void initHead(View contentView) {
        LinearLayout title_container;
        title_container = contentView.findViewById(R.id.ll_circle);
        rl_chart = contentView.findViewById(R.id.rl_chart);

        iv_head = contentView.findViewById(R.id.iv_head);
        tv_circle = contentView.findViewById(R.id.tv_circle);
        tv_name = contentView.findViewById(R.id.tv_name);
        if (type == 1) {
            tv_name.setText("省钱明细");
        } else {
            tv_name.setText("赚钱明细");
        }
        tv_nickName = contentView.findViewById(R.id.tv_nickName);

        tv_all = contentView.findViewById(R.id.tv_all);
        // Clears the category filter, redraws the chart and reloads from page 1. The chart's
        // highlight is not cleared here.
        tv_all.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                action = "";
                mChart.invalidate();
                page = 1;
                toRequestData();
            }
        });

        initHeadChart(contentView);
    }


    /**
     * Configures the chart: percentage values, white hole of radius 55 with a white transparent
     * circle at 45, padding of 20 on every side for the outside labels, and a start angle of 180.
     * Touch rotation is off and tapping a slice selects it.
     */
    private void initHeadChart(View contentView) {

        mChart = contentView.findViewById(R.id.chart1);

        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(20.f, 20.f, 20.f, 20.f);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(255);

        mChart.setHoleRadius(55f);
        mChart.setTransparentCircleRadius(45f);

        mChart.setEntryLabelColor(Color.parseColor("#ffFF4D45"));
        mChart.setEntryLabelTextSize(10f);
        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(180);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        // Each entry's data holds its category name (see createChartDataView). The name is matched
        // against the wallet list for the current mode to find the action to filter by.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                L.e("onValueSelected" + e.toString());
                if (e instanceof PieEntry) {
                    String clickData = (String) e.getData();
                    if (type == 1) {
                        // The first matching name wins. If none matches, action keeps its previous
                        // value, but page 1 is still reloaded below.
                        for (int a = 0; a < walletBean.getData().getSave_money_list().size(); a++) {
                            if (walletBean.getData().getSave_money_list().get(a).getName().equals(clickData)) {
                                action = walletBean.getData().getSave_money_list().get(a).getAction();
                                break;
                            }
                        }
                    } else {
                        for (int a = 0; a < walletBean.getData().getMake_money_list().size(); a++) {
                            if (walletBean.getData().getMake_money_list().get(a).getName().equals(clickData)) {
                                action = walletBean.getData().getMake_money_list().get(a).getAction();
                                break;
                            }
                        }
                    }


                }

                page = 1;
                toRequestData();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The legend is positioned top-right and vertical, then disabled, so these settings have
        // no visible effect while it stays disabled.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);


    }

    /**
     * Makes each slice's value text the entry's data, which is the category name, instead of the
     * computed percentage.
     */
    public class _DataValueFormatter extends ValueFormatter {

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {

            return pieEntry.getData().toString();
        }
    }


    /**
     * First line is the total with "¥" in 16sp bold red; the rest, the newline plus the caption,
     * is 12sp bold black. Example: a saved amount of "12.5" gives num1 "¥12.5" of length 5, so the
     * first spans cover 0–5 and the others cover 5 to the end.
     */
    private SpannableString generateCenterSpannableText() {
        String num1 = null, num2 = null, num3 = null;
        if (type == 1) {
            num1 = "¥" + walletBean.getData().getSave_money();
        } else {
            num1 = "¥" + walletBean.getData().getMake_money();
        }
        if (type == 1) {
            num2 = "已为您节省";
        } else {
            num2 = "您已赚";
        }
        num3 = num1 + "\n" + num2;

        SpannableString s = new SpannableString(num3);

        //设置跨度的大小
        s.setSpan(new AbsoluteSizeSpan(ToolKit.sp2px(this, 16f)), 0, num1.length(), 0);

        //样式加粗
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, num1.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, num1.length(), 0);
        s.setSpan(new AbsoluteSizeSpan(ToolKit.sp2px(this, 12f)), num1.length(), s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), num1.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), num1.length(), s.length(), 0);

        return s;
    }


    /**
     * The centre text is built from walletBean before its null check. Entries whose amount is
     * empty or numerically zero are removed from the wallet list in place; compareTo treats "0.00"
     * as zero, which equals would not. After each removal the index steps back so the element
     * shifted into that slot is checked too. Example: amounts ["0", "3", ""] leave ["3"]. An
     * amount that is not a number throws NumberFormatException. The chart area is hidden when
     * nothing is left.
     */
    private void setData() {
        mChart.setCenterText(generateCenterSpannableText());
        if (null == walletBean) {
            mChart.setVisibility(View.GONE);
            return;
        }

        if (type == 1) {
            if (null != walletBean.getData().getSave_money_list()) {
                for (int a = 0; a < walletBean.getData().getSave_money_list().size(); a++) {
                    if (TextUtils.isEmpty(walletBean.getData().getSave_money_list().get(a).getAmount()) ||
                            new BigDecimal(walletBean.getData().getSave_money_list().get(a).getAmount()).compareTo(BigDecimal.ZERO) == 0) {
                        walletBean.getData().getSave_money_list().remove(a);
                        a--;
                    }
                }

                if (walletBean.getData().getSave_money_list().size() > 0) {
                    rl_chart.setVisibility(View.VISIBLE);
                    // The Y animation is started before the data is set, so the new slices are
                    // drawn as part of it.
                    mChart.animateY(1400, Easing.EaseInOutQuad);
                    createChartDataView(walletBean.getData().getSave_money_list());
                } else {
                    rl_chart.setVisibility(View.GONE);
                }

            } else {
                rl_chart.setVisibility(View.GONE);
            }
        } else {
            if (null != walletBean.getData().getMake_money_list()) {
                for (int a = 0; a < walletBean.getData().getMake_money_list().size(); a++) {
                    if (TextUtils.isEmpty(walletBean.getData().getMake_money_list().get(a).getAmount()) ||
                            new BigDecimal(walletBean.getData().getMake_money_list().get(a).getAmount()).compareTo(BigDecimal.ZERO) == 0) {
                        walletBean.getData().getMake_money_list().remove(a);
                        a--;
                    }
                }


                if (walletBean.getData().getMake_money_list().size() > 0) {
                    rl_chart.setVisibility(View.VISIBLE);
                    mChart.animateY(1400, Easing.EaseInOutQuad);
                    createChartDataView(walletBean.getData().getMake_money_list());
                } else {
                    rl_chart.setVisibility(View.GONE);
                }

            } else {
                rl_chart.setVisibility(View.GONE);
            }

        }

    }


    /**
     * 真正创建数据的方法
     */
    private void createChartDataView(List<WalletBean.IncomeSourceBean> list) {


        int total = 0;
        for (int a = 0; a < list.size(); a++) {
            total = (int) (total + new BigDecimal(list.get(a).getAmount()).doubleValue() * 100);
        }


        ArrayList<PieEntry> entries1 = new ArrayList<>();
        PieEntry pieEntrySmart = null;
        float value = 0;
        for (int a = 0; a < list.size(); a++) {
            value = (float) (new BigDecimal(list.get(a).getAmount()).doubleValue() * 1.0 / total);
            pieEntrySmart = new PieEntry(value, "\n¥" + list.get(a).getAmount(), list.get(a).getName());
            entries1.add(pieEntrySmart);
        }

        // The data set has an empty label. Slices have no gap between them, and a selected slice
        // is pushed 10 outward.
        PieDataSet dataSet = new PieDataSet(entries1, "");
        dataSet.setSliceSpace(0f);//设置饼图分割线的距离
        dataSet.setSelectionShift(10f);

        ArrayList<Integer> colors = new ArrayList<>();

        // Colours are picked by index from mColors, which has six entries, and repeat from the
        // start when the list holds more than six slices.
        for (int a = 0; a < list.size(); a++) {
            colors.add(Color.parseColor(mColors[a % mColors.length]));
        }

        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.parseColor("#ff979797"));

        // Both the label and the value are drawn outside their slice, joined to it by a grey value
        // line.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new _DataValueFormatter());
        data.setValueTextSize(12f);

        data.setValueTextColor(Color.parseColor("#ff222222"));
        // Replacing the data does not redraw by itself; highlightValues(null) drops any selection
        // from the previous data before invalidate redraws.
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

}
