/*
 * Lists the packages of one order; each row has a status label, a waybill line, a title and a
 * nested horizontal strip of its goods. convert fills a row from a PackageBean and translates the
 * shipping status code through getPackageStatus. A row tap opens LogisticsInformationAty with the
 * package bean and the order id given to the constructor, or shows a toast when the package has no
 * waybill code.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.PackageBean;
import com.elrenix.elrenix.home.shop.aty.LogisticsInformationAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.List;

public class PackageListAdapter extends BaseQuickAdapter<PackageBean, BaseViewHolder> {

    private Context context;
    private String order_id;

    public PackageListAdapter(@Nullable List<PackageBean> data, Context context, String order_id) {
        super(R.layout.item_packagelist, data);
        this.context = context;
        this.order_id = order_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PackageBean item) {

        helper.setText(R.id.package_status, getPackageStatus(item.getShipping_status()));
        String shipCode;
        // With no waybill code a placeholder is shown; otherwise the carrier name and code are
        // joined by a full-width colon, e.g. name "A" and code "123" give "A：123".
        if (TextUtils.isEmpty(item.getShipping_code())) {
            shipCode = "暂无运单号";
        } else {
            shipCode = item.getShipping_name() + "：" + item.getShipping_code();
        }
        helper.setText(R.id.package_ship_code, shipCode);
        helper.setText(R.id.tv_package_title, item.getShipping_title());
        // The logistics detail link is hidden only when the status is empty or "7"; any other
        // value, even one getPackageStatus does not recognise, keeps it visible.
        if (TextUtils.isEmpty(item.getShipping_status()) || "7".equals(item.getShipping_status())) {
            helper.setVisible(R.id.tv_logistics_detail, false);
        } else {
            helper.setVisible(R.id.tv_logistics_detail, true);
        }

        // The inner list gets a new layout manager and a new PackageGoodsAdapter on every bind, so
        // a recycled row always shows the goods of the package now bound to it.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_goods);
        recyclerView.setLayoutManager(new MyLayoutManager_Linear(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new PackageGoodsAdapter(item.getGoods_list()));

        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The waybill check is repeated at tap time, so only packages with a waybill code
                // open the logistics screen.
                if (!TextUtils.isEmpty(item.getShipping_code())) {
                    IntentUtils.execIntentActivity(context, LogisticsInformationAty.class,
                            new IntentUtils.BundleBuilder().putData("bean", item).putData("order_id",order_id).create());
                } else {
                    ToastUtils.showToast(MainApplication.getApplication(), "暂无物流信息");
                }
            }
        });
    }

    /**
     * Maps codes "0" to "6" to the transit, pickup, problem, signed, refused, dispatch and
     * returned labels; null, empty, "7" and any unknown code give 暂无. E.g. "3" returns 签收.
     */
    private String getPackageStatus(String shipping_status) {
        if (TextUtils.isEmpty(shipping_status)) {
            return "暂无";
        }
        String status = "暂无";
        switch (shipping_status) {
            case "0"://0在途
                status = "在途";
                break;
            case "1"://1揽收
                status = "揽收";
                break;
            case "2"://2疑难
                status = "疑难";
                break;
            case "3"://3签收
                status = "签收";
                break;
            case "4"://4退签
                status = "退签";
                break;
            case "5"://5派件
                status = "派件";
                break;
            case "6"://6退回
                status = "退回";
                break;
            case "7":
                status = "暂无";
                break;
        }
        return status;
    }
}
