/*
 * Shows the shipping tracking timeline for a single package. requestData reads the "order_id" and
 * "bean" extras, calls Order.getExpress with the package's shipping meta, code and name, and shows
 * a progress dialog. onComplete handles responses whose url contains getExpress. It either shows
 * the empty-state text or parses the body with Gson into shippingDatas and attaches a
 * LogisticsAdapter, which reads that field for every row. The top-right service icon opens
 * ServiceTypeAty tagged with ContactType7.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.ListViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PackageBean;
import com.elrenix.elrenix.bean.ShippingInfo;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.http.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物流信息
 */
public class LogisticsInformationAty extends BaseAty {

    @ViewInject(R.id.lv_logistics)
    private ListViewForScrollView lv_logistics;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_no_data)
    private TextView tv_no_data;
    @ViewInject(R.id.tv_shipping_name)
    private TextView tv_shipping_name;
    @ViewInject(R.id.tv_shipping_code)
    private TextView tv_shipping_code;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    /**
     * Backing list for LogisticsAdapter. It starts empty and is replaced by the parsed response's
     * shipping detail list rather than filled in place.
     */
    private List<ShippingInfo.DataEntityBean> shippingDatas = new ArrayList<>();
    private String order_id = "";
    private PackageBean packageBean;

    @Override
    @OnClick({R.id.img_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                Bundle bundle = new Bundle();
                // Passes ContactType7's type under the Tag_FromClass key, so ServiceTypeAty
                // receives which contact type this screen maps to.
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType7.getType());
                startActivity(ServiceTypeAty.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_logistics_information;
    }

    @Override
    protected void initialized() {
        tv_title.setText("物流信息");
        // The next statement sets visibility on the icon's parent view, not on the icon itself.
        img_right.setImageResource(R.mipmap.icon_service_black);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        // The "bean" extra must be present. The request below reads its shipping meta, code and
        // name directly, and order_id plays no part in the query.
        packageBean = getIntent().getParcelableExtra("bean");
        Order.getExpress(Config.getInstance().getId(), packageBean.getShipping_meta(), packageBean.getShipping_code(), packageBean.getShipping_name(), this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only getExpress responses are handled here; any other url gets just the base class
        // handling above.
        if (url.contains("getExpress")) {
            // "未发货" means nothing has shipped yet. Show the empty-state text and hide the list
            // without parsing strResult.
            if (map.containsKey("msg") && "未发货".equals(map.get("msg"))) {
                tv_no_data.setVisibility(View.VISIBLE);
                lv_logistics.setVisibility(View.GONE);
            } else {
                // The whole response body is parsed, and getData() supplies both the header texts
                // and the row list.
                ShippingInfo shippingInfo = new Gson().fromJson(strResult, ShippingInfo.class);
                shippingDatas = shippingInfo.getData().getShipping_detail();
                tv_no_data.setVisibility(View.GONE);
                lv_logistics.setVisibility(View.VISIBLE);
                tv_shipping_name.setText(shippingInfo.getData().getShipping_name());
                tv_shipping_code.setText(shippingInfo.getData().getShipping_code());
                // A new adapter is needed because shippingDatas now points at a different list
                // object than any earlier adapter was built around.
                lv_logistics.setAdapter(new LogisticsAdapter());
                // Returns scrollView to its top after the header texts and list have been filled.
                scrollView.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * Reads the outer shippingDatas field on each call, so counts and rows follow whatever list
     * the field currently holds. Rows are recycled by storing a ViewHolder in each view's tag.
     */
    class LogisticsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shippingDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return shippingDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the row is not attached here and the ListView
                // adds it itself.
                convertView = LayoutInflater.from(LogisticsInformationAty.this).inflate(R.layout.item_logistics, null);
                holder.img_line = (ImageView) convertView.findViewById(R.id.img_line);
                holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The first row gets the red line image, and the remaining rows get one of the gray
            // line images.
            if (position == 0) {
                holder.img_line.setBackgroundResource(R.mipmap.icon_logistics_red_line);
            } else if (position == 4) {
                holder.img_line.setBackgroundResource(R.mipmap.icon_logistics_gray_line_down);
            } else {
                holder.img_line.setBackgroundResource(R.mipmap.icon_logistics_gray_line_mid);
            }
            holder.tv_context.setText(shippingDatas.get(position).getContext());
            String time = shippingDatas.get(position).getTime();
            // A time containing a space is split on spaces. For example, "A B" puts "A" in tv_date
            // and "B" in tv_time, and any further pieces are not shown. Without a space, the whole
            // value goes to tv_date.
            if (time.contains(" ")) {
                String[] split = time.split(" ");
                holder.tv_date.setText(split[0]);
                holder.tv_time.setText(split[1]);
            } else {
                holder.tv_date.setText(time);
            }
            return convertView;
        }

        class ViewHolder {
            private ImageView img_line;
            private TextView tv_context;
            private TextView tv_date;
            private TextView tv_time;
        }
    }


}
