/*
 * Shows the user's coin balance and a paged list of coin records that the server filters by month
 * and cost type and sorts by one of two columns. requestData fills the year and month picker
 * lists, sets the current month, wires the adapter and the pull-to-refresh, and then calls
 * toRefresh. Filter picks, sort taps and pull-to-refresh all call toRefresh: it resets page to 1
 * and requests both the list and the balance. Scrolling near the end calls toLoad for the next
 * page, and bindData appends that page. The fields page, mMonth, cost_type, sort and sort_mode are
 * the request state that every list call reads.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ElrenixCoinInfoAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ElrenixCoinInfoBean;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.mine.pigeon_house.WheelPop;
import com.elrenix.elrenix.home.shopv2.common.HintStylePop;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.adapter.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Shows the elrenix coin balance and a paged list of coin records, filtered by month and
 * income/expense type and sorted by one of two header columns.
 */
public class ElrenixCoinAty extends BaseAty {
    @ViewInject(R.id.tv_elrenix_coin_num)
    private TextView tv_elrenix_coin_num;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_elrenix_coin;
    }

    @ViewInject(R.id.rl_recharge)
    private TextView rl_recharge;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);

    }

    /**
     * One-based page index sent with each list request. toRefresh resets it to 1, toLoad
     * increments it, and a failed request steps it back.
     */
    int page = 1;

    @ViewInject(R.id.rl_date)
    private TextView rl_date;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.rl_type)
    private TextView rl_type;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.tv_sales)
    private TextView tv_sales;
    WheelPop wheelPop;
    /**
     * Year-month with the 年 and 月 characters removed, for example "YYYY-3". toRequestData splits
     * it on "-", so it must always contain a dash.
     */
    String mMonth = "";
    /**
     * Display form of the chosen month, "YYYY年-3月". The date picker splits it on "-" to get its
     * two preselected entries, and the label shows it with the dash removed.
     */
    String mMonthStr = "";
    /**
     * Cost filter sent to the server: "" for all records, "1" for income, "2" for expense.
     */
    String cost_type = "";

    @OnClick({2131297285, 2131297286, R.id.tv_right,R.id.rl_date,R.id.rl_type,R.id.tv_sales,R.id.tv_price,R.id.rl_recharge})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Neutral sort icon. It goes on whichever column was not tapped, so only the active column
        // shows an up or down arrow.
        Drawable drawable;
        drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (view.getId()) {
            case R.id.rl_date:
                showWheelPop2(view,dataDate1,dataDate2,mMonthStr,"date");
                break;
            case R.id.rl_type:
                List<String> data = new ArrayList<>();
                data.add("全部");
                data.add("收入");
                data.add("支出");
                showWheelPop(view,data,"全部","type");
                break;
            case R.id.tv_sales:
                // The sales column sends sort "1". Its tap counter goes up and the price counter
                // resets, so returning to price starts at odd, which is descending.
                sort ="1";
                salesClickTimes=salesClickTimes+1;
                priceClickTimes=0;
                tv_sales.setTextColor(getResources().getColor(R.color.black2));
                tv_price.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setCompoundDrawables(null, null, drawable, null);

                sort(salesClickTimes,tv_sales);
                break;
            case R.id.tv_price:
                // The price column sends sort "2" and resets the sales counter the same way.
                sort ="2";
                priceClickTimes=priceClickTimes+1;
                salesClickTimes=0;
                tv_sales.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setTextColor(getResources().getColor(R.color.black2));
                tv_sales.setCompoundDrawables(null, null, drawable, null);

                sort(priceClickTimes,tv_price);
                break;

            case R.id.tv_right:
                IntentUtils.execIntentActivity(this, WebAty3.class, new IntentUtils.BundleBuilder().putData("id", "9").putData("title", "规则说明").create());
                break;
            case R.id.rl_recharge:
                IntentUtils.execIntentActivityEvent(this, RechargeMoneyAty.class, null);

                break;

            default:
                break;
        }
    }
    /**
     * Picker columns of year labels and month labels, filled in requestData.
     */
    List<String> dataDate1 = new ArrayList<>();
    List<String> dataDate2 = new ArrayList<>();

    /**
     * Active sort column, "1" or "2". sort_mode is "1" for ascending and "2" for descending, and
     * it starts descending.
     */
    String sort ="1";
    String sort_mode ="2";
    /**
     * Starts at 1, so the first tap on sales makes it 2 (even), which switches sales to ascending.
     */
    private int salesClickTimes=1;
    private int priceClickTimes=0;
    /**
     * Parity picks the direction. Even counts set ascending ("1") with the up icon, and odd counts
     * set descending ("2") with the down icon. For example, tapping price once makes
     * priceClickTimes 1, which gives descending. The method then reloads from page 1 through
     * toRefresh.
     */
    private void sort(int times,TextView textView) {
        if (times%2==0){
            //升序
            Drawable drawable;
            drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            sort_mode ="1";
        }
        if (times%2==1){
            //降序
            Drawable drawable;
            drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            sort_mode ="2";
        }

        L.e("销量--"+sort+"--"+sort_mode);
        toRefresh();
    }
    HintStylePop hintStylePop;
    /**
     * Single-column picker for the cost type. The chosen index maps to cost_type, and any index
     * outside 0 to 2 falls back to "".
     */
    private void showWheelPop(View view,List<String> data,String defaultName, final  String type) {
        if (wheelPop == null) {
            wheelPop = new WheelPop();
        }
        wheelPop.showNameListPop(this,   data,defaultName, new WheelPop.OnSelectListener() {


            @Override
            public void onSelect(int index) {
                String  item = data.get(index);
                if (index==0){
                    cost_type="";
                }else if(index==1){
                    cost_type="1";
                }else if(index==2){
                    cost_type="2";
                }else{
                    cost_type="";
                }
                L.e("onSelect"+index+"-"+item+"-"+cost_type);

                tv_type.setText(item);
                toRefresh();


            }
        }, "#FF4D45", "#FF4D45");
    }
    /**
     * Two-column year and month picker. It reuses the same WheelPop instance as the type picker.
     */
    private void showWheelPop2(View view, List<String> data1, List<String> data2,String defaultData, final  String type) {
        if (wheelPop == null) {
            wheelPop = new WheelPop();
        }
        // s[0] is the year label and s[1] is the month label. This needs mMonthStr in the
        // "year年-month月" form, which requestData sets before any click can arrive.
        String[] s = defaultData.split("-");
        wheelPop.show2NameListPop(this,   data1,data2,s[0],s[1], new WheelPop.OnSelectListener2() {


            @Override
            public void onSelect(int index1,int index2,String data) {
                // Removing 年 and 月 from the picked value gives the year-month form that
                // toRequestData splits on "-".
                mMonth = data.replace("年","").replace("月","");
                mMonthStr = data;
                L.e("onSelect"+mMonth+ mMonthStr);

                tv_date.setText(mMonthStr.replace("-",""));
                toRefresh();


            }
        }, "#FF4D45", "#FF4D45");
    }

    @Override
    protected void requestData() {

        // Years 1970 to 2099, which makes 130 entries, and months 1 to 12, each with its unit
        // character appended for display.
        for (int i = 1970;i<2100;i++){
            dataDate1.add(i+"年");
        }
        for (int i = 1;i<13;i++){
            dataDate2.add(i+"月");
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12. The month is not zero-padded here;
        // toRequestData adds the padding.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        // Both the display form and the request form default to the current month.
        mMonthStr = year +"年-"+month+"月";
        mMonth = year + "-"+ month;

        tv_date.setText(mMonthStr.replace("-",""));
        sourceDataList = new ArrayList<>();
        elrenixCoinInfoAdapter = new ElrenixCoinInfoAdapter(sourceDataList);
        // Must run after the adapter is created, because initCustomLoadMore configures
        // elrenixCoinInfoAdapter.
        initCustomLoadMore(new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                toLoad();

            }

            @Override
            public void onRefresh() {
                toRefresh();
            }


        });
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        rv_circle.setAdapter(elrenixCoinInfoAdapter);
        // The layout only handles pull-to-refresh. Paging comes from the adapter's load-more
        // listener, so the layout's own load-more stays off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        // First load of the list and the balance for the current month.
        toRefresh();
    }
    List sourceDataList;
    ElrenixCoinInfoAdapter elrenixCoinInfoAdapter;
    /**
     * Attaches the custom footer and the load-more callback to the adapter. The adapter must
     * already exist when this is called.
     */
    public void initCustomLoadMore(ShopAdapterUtil.DataListener dataListener) {
        elrenixCoinInfoAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The next page is requested once the list scrolls to within 4 items of its end.
        elrenixCoinInfoAdapter.setPreLoadNumber(4);
        elrenixCoinInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                L.e("onLoadMoreRequested");
                // Stops the fling so the list does not keep scrolling past the footer while the
                // next page loads.
                rv_circle.stopScroll();
                if (dataListener != null)
                    dataListener.onLoadMore();
            }
        }, rv_circle);
    }
    @ViewInject(R.id.tv_coin_num_in)
    private TextView tv_coin_num_in;
    @ViewInject(R.id.tv_coin_num_wait)
    private TextView tv_coin_num_wait;

    @ViewInject(R.id.iv_coin_num_in)
    private ImageView iv_coin_num_in;
    @ViewInject(R.id.iv_coin_num_wait)
    private ImageView iv_coin_num_wait;

    /**
     * A full reload fetches page 1 of the list and also re-fetches the balance shown in the
     * header.
     */
    private void toRefresh() {
        page = 1;
        toRequestData();
        toRequestDetailData();
    }

    /**
     * Load-more only fetches the list. The balance is not requested again.
     */
    private void toLoad() {
        page = page + 1;
        toRequestData();
    }

    /**
     * Pads a one-digit month with a leading zero before sending, so "YYYY-3" becomes "YYYY-03",
     * while "YYYY-11" is sent unchanged.
     */
    private void toRequestData() {
        String month = mMonth;
        String orders_mode;
        String[] split1 = month.split("-");
        if (split1[1].length()==1){
            orders_mode = split1[0] + "-0" + split1[1];
        }else{
            orders_mode = month;
        }


        Capital.getMemberElrenixCurrencyList(Config.getInstance().getId(),orders_mode, cost_type,page,sort,sort_mode,new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The refresh animation is stopped in every callback, so it ends whether the
                // request succeeds or fails.
                finishRefresh();
                List<ElrenixCoinInfoBean> elrenixCoinInfoBeans = GsonUtil.GsonToList(map.get("data"), ElrenixCoinInfoBean[].class);
                // A missing or unparsable "data" entry is treated as an empty page. bindData then
                // marks the list as having no more pages.
                if (elrenixCoinInfoBeans==null){
                    elrenixCoinInfoBeans = new ArrayList<>();
                }
                bindData(elrenixCoinInfoBeans);

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                finishRefresh();
                // Rolls back the increment from toLoad, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                finishRefresh();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Parses the whole response as UserDetail and shows its coin balance in the header with
     * ShopUtil's number font.
     */
    private void toRequestDetailData() {
        Member.detail(Config.getInstance().getId(),new LiveApiListener(this){
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                UserDetail bean = new Gson().fromJson(strResult, UserDetail.class);
                tv_elrenix_coin_num.setText(bean.getData().getElrenix_currency());
                ShopUtil.showTvNumFont(tv_elrenix_coin_num);
            }
        });
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Page 1 replaces the list, and later pages append to it. An empty page calls loadMoreEnd,
     * which stops further load-more requests until a refresh. A non-empty page calls
     * loadMoreComplete, which allows the next one.
     */
    public void bindData(List mList) {
        if (page == 1) {
            sourceDataList.clear();
        }
        if (mList == null || mList.size() == 0) {
            elrenixCoinInfoAdapter.notifyDataSetChanged();
            elrenixCoinInfoAdapter.loadMoreEnd();

        } else {
            sourceDataList.addAll(mList);
            elrenixCoinInfoAdapter.notifyDataSetChanged();
            elrenixCoinInfoAdapter.loadMoreComplete();
        }
    }

}
