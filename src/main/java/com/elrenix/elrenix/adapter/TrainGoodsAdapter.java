/*
 * Supplies goods rows to an AdapterView: each item_train_goods row shows an entry's image through
 * Glide and its name, and a tap on ll_content opens the goods detail screen for that entry's id
 * through IntentUtils. Rows are recycled with a ViewHolder stored as the view tag, so getView
 * inflates a layout only when convertView is null.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.TrainGoodsBean;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class TrainGoodsAdapter extends BaseAdapter {
    /**
     * Read directly on every call, so changes to this list appear once the host notifies the
     * adapter.
     */
    private List<TrainGoodsBean.DataBean.ListBean> dataBeanList;
    private Activity context;

    public TrainGoodsAdapter(List<TrainGoodsBean.DataBean.ListBean> dataBeanList, Activity context) {
        this.dataBeanList = dataBeanList;
        this.context = context;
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
        // Every position reports the id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Inflates the layout and looks up the child views only for new rows; recycled views reuse
        // the ViewHolder kept in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_train_goods, null);
            viewHolder.img_url = (ImageView) view.findViewById(R.id.img_url);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), dataBeanList.get(position).getImage_url(), viewHolder.img_url);
            viewHolder.name.setText(dataBeanList.get(position).getName());
            // The listener is replaced on every bind, so a recycled row opens the entry at its new
            // position.
            viewHolder.ll_content.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toGoodsDetailAty(context,dataBeanList.get(position).getId());
                }
            });
        return view;
    }

    /**
     * Holds the three child views so that binding a row skips findViewById.
     */
    class ViewHolder {
        private ImageView img_url;
        private TextView name;
        private LinearLayout ll_content;
    }
}
