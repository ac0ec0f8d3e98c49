/*
 * Feeds a list of TrainGoodsServiceBean.DataBean entries to an AdapterView, one row per entry
 * showing an image and a name. getView recycles rows through a ViewHolder stored as the view tag.
 * Each row's click opens a routed page chosen by the entry's id.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.TrainGoodsServiceBean;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.taobao.idlefish.flutterboostexample.PageRouter;

import java.util.HashMap;
import java.util.List;

public class TrainGoodsServiceAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor, so getCount and getView always read the caller's
     * current list contents.
     */
    private List<TrainGoodsServiceBean.DataBean>dataBeanList;
    private Context context;

    public TrainGoodsServiceAdapter(List<TrainGoodsServiceBean.DataBean> dataBeanList, Context context){
        this.dataBeanList=dataBeanList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a fresh layout is inflated and
        // its child views are looked up once and cached in the tag; recycled rows skip both steps.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_train_goods, null);
            viewHolder.img_url = (ImageView) convertView.findViewById(R.id.img_url);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so each field is set again here; otherwise
        // a recycled row would keep the previous entry's image and text.
        GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(),dataBeanList.get(position).getImg_url(),viewHolder.img_url);
        viewHolder.name.setText(dataBeanList.get(position).getName());
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so the captured position always matches the entry shown.
        viewHolder.ll_content.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                // Ids "1", "2" and "3" each open their own route with an empty parameter map; any
                // other id, including null, makes the tap do nothing.
                if("1".equals(dataBeanList.get(position).getId())){
                    HashMap<String, Object> map = new HashMap<>();
                    PageRouter.openPageByUrl(context, "net_memory_recharge", map);
                }
                else if("2".equals(dataBeanList.get(position).getId())){
                    HashMap<String, Object> map = new HashMap<>();
                    PageRouter.openPageByUrl(context, "mobile_card_recharge", map);
                }
                else if("3".equals(dataBeanList.get(position).getId())){
                    HashMap<String, Object> map = new HashMap<>();
                    PageRouter.openPageByUrl(context, "msg_recharge", map);

                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView img_url;
        private TextView name;
        private LinearLayout ll_content;

    }
}
