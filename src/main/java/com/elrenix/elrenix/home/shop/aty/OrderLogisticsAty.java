/*
 * Lists the shipped packages of one order. initialized reads "order_id" and wires the views, and
 * pull-to-refresh calls toRequestData, which asks Order.findPackage for that order's packages.
 * requestData makes the same call and also shows a progress dialog. Every onComplete call ends the
 * refresh, refills packageBeanList from the response map's "data" entry, shows the "shipping_num"
 * count, and sets a new PackageListAdapter and a gray divider decoration on the RecyclerView. The
 * service icon opens ServiceTypeAty tagged with ContactType10.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.adapter.PackageListAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PackageBean;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderLogisticsAty extends BaseAty {

    private String order_id;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created once in initialized, then cleared and refilled on each response, so every adapter
     * built in onComplete receives this same list instance.
     */
    private List<PackageBean> packageBeanList;
    private TextView packageNum;
    private RecyclerView rv_data;
    private TextView tv_title;
    private ImageView img_right;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_orderlogistics;
    }

    @Override
    protected void initialized() {
        order_id = getIntent().getStringExtra("order_id");
        packageBeanList = new ArrayList<>();

        refreshLayout = findViewById(R.id.refreshLayout);
        packageNum = findViewById(R.id.packageNum);
        rv_data = findViewById(R.id.rv_data);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRequestData();
            }
        });
        // Only pull-down refresh is offered; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        tv_title = findViewById(R.id.tv_title);
        img_right = findViewById(R.id.img_right);
        img_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType10.getType());
                startActivity(ServiceTypeAty.class, bundle);
            }
        });

        tv_title.setText("订单详情");
        img_right.setImageResource(R.mipmap.icon_service_black);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Shares toRequestData with pull-to-refresh, so the initial load and refreshes send the
        // identical request.
        toRequestData();
        showProgressDialog();
    }

    private void toRequestData() {
        Order.findPackage(Config.getInstance().getId(), order_id, OrderLogisticsAty.this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Ends the refresh state on every response, including the first load where no pull took
        // place.
        refreshLayout.finishRefresh();
        // The header count comes from the server's shipping_num, not from the size of
        // packageBeanList.
        String shipping_num = map.get("shipping_num");
        // Clearing before parsing means a null result from GsonToList leaves an empty list rather
        // than the previous packages.
        packageBeanList.clear();
        List<PackageBean> packageList = GsonUtil.GsonToList(map.get("data"), PackageBean[].class);
        if (packageList != null) {
            packageBeanList.addAll(packageList);
        }
        // For example, shipping_num "2" displays "2个包裹已发出".
        packageNum.setText(shipping_num + "个包裹已发出");
        rv_data.setLayoutManager(new MyLayoutManager_Linear(OrderLogisticsAty.this, RecyclerView.VERTICAL, false));
        PackageListAdapter packageListAdapter = new PackageListAdapter(packageBeanList, OrderLogisticsAty.this, order_id);
        rv_data.setAdapter(packageListAdapter);
        // Draws a #f7f7f7 band directly above every visible child except the item at adapter
        // position 0, so only the gaps between packages are shaded.
        rv_data.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                Paint mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setColor(Color.parseColor("#f7f7f7"));
                // Only children currently laid out are visited. Each child's adapter position, not
                // its index among the children, decides whether a band is drawn.
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    int index = parent.getChildAdapterPosition(view);
                    if (index != 0) {
                        float left = 0 + parent.getPaddingLeft();
                        // The band spans from the child's top minus ToolKit.dip2px of 10 up to the
                        // child's top, across the width inside the horizontal padding.
                        float top = view.getTop() - ToolKit.dip2px(MainApplication.getApplication(), 10);
                        float right = parent.getWidth() - parent.getPaddingRight() - 0;
                        float bottom = view.getTop();
                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                }
            }
        });
    }

    private int sendedPackageNum() {
        int count = 0;
        for (int i = 0; i < packageBeanList.size(); i++) {
            if (!"7".equals(packageBeanList.get(i).getShipping_status())) {
                count++;
            }
        }
        return count;
    }

}
