/*
 * Binds a list of pair records to rows of item_show_room_pair_table for a ListView-style
 * BaseAdapter. getView inflates a row once, keeps its views in a ViewHolder stored as the row's
 * tag, and on each bind fills in the pair name, both birds' ring numbers and info lines, and the
 * split add time. The isEdit flag, fixed in the constructor, decides whether the check icon shows
 * and whether tapping the check area toggles the item's selected flag. Edit and delete taps are
 * passed, with the bound item, to the EditCallback given to the constructor.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShowRoomPairBean;
import com.elrenix.elrenix.utils.PigeonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShowRoomPairAdapter extends BaseAdapter {


    /**
     * Held as a raw List that is the caller's own, not a copy. getView casts each element to
     * ShowRoomPairBean.DataBean.ListBean, so an element of any other type throws
     * ClassCastException when its row is drawn.
     */
    private List sourceDataList;
    private Context context;
    /**
     * Joins the name, plumage colour and eye text in each bird's info line, as name/colour/eye.
     */
    String divider = "/";

    public ShowRoomPairAdapter(List sourceDataList, Context context, EditCallback editCallback, boolean isEdit) {
        this.sourceDataList = sourceDataList;
        this.context = context;
        this.editCallback = editCallback;
        this.isEdit = isEdit;
    }


    /**
     * Set only by the constructor; when false, the check icon is hidden and taps on the check area
     * change nothing.
     */
    private boolean isEdit;
    /**
     * May be null; the edit and delete listeners check it before each call.
     */
    private EditCallback editCallback;

    @Override
    public int getCount() {
        return sourceDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return sourceDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) { //判断convertView是否等于null，如果等于null第一次初始化
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_room_pair_table, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_male_ring = convertView.findViewById(R.id.tv_male_ring);
            viewHolder.tv_male_info = convertView.findViewById(R.id.tv_male_info);
            viewHolder.tv_female_ring = convertView.findViewById(R.id.tv_female_ring);
            viewHolder.tv_female_info = convertView.findViewById(R.id.tv_female_info);
            viewHolder.tv_time1 = convertView.findViewById(R.id.tv_time1);
            viewHolder.tv_time2 = convertView.findViewById(R.id.tv_time2);
            viewHolder.tv_edit = convertView.findViewById(R.id.tv_edit);
            viewHolder.tv_delete = convertView.findViewById(R.id.tv_delete);
            viewHolder.iv_check = convertView.findViewById(R.id.iv_check);
            viewHolder.ll_check = convertView.findViewById(R.id.ll_check);
            convertView.setTag(viewHolder);
        } else { //否则直接从缓存中读取
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listeners below capture this final item and are set again on every bind, so a
        // recycled row always acts on the item it currently shows.
        final ShowRoomPairBean.DataBean.ListBean item = (ShowRoomPairBean.DataBean.ListBean) sourceDataList.get(position);
        viewHolder.tv_name.setText(item.getPair_name());
        viewHolder.tv_male_ring.setText(item.getF_foot_ring());
        viewHolder.tv_male_info.setText(item.getF_name()
                + divider + item.getF_plumage_color()
                + divider + PigeonUtil.getPigeonEyeStr(item.getF_eyed_sand_id()));
        viewHolder.tv_female_ring.setText(item.getM_foot_ring());
        viewHolder.tv_female_info.setText(item.getM_name()
                + divider + item.getM_plumage_color()
                + divider + PigeonUtil.getPigeonEyeStr(item.getM_eyed_sand_id()));
        // The add time is split at each space; the first part goes to tv_time1 and the second to
        // tv_time2.
        if (!TextUtils.isEmpty(item.getAdd_time())) {
            String[] adds = item.getAdd_time().split(" ");
            viewHolder.tv_time1.setText(adds[0]);
            viewHolder.tv_time2.setText(adds[1]);
        }
        if (isEdit) {
            viewHolder.iv_check.setVisibility(View.VISIBLE);
            viewHolder.iv_check.setImageResource(item.isSelected() ? R.mipmap.icon_shopcar_select_true : R.mipmap.icon_shopcar_select_false);
        } else {
            viewHolder.iv_check.setVisibility(View.GONE);
        }
        viewHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("isEdit" + isEdit);
                if (isEdit) {
                    item.setSelected(!item.isSelected());
                    // Redraws every row, so the toggled item's icon is refreshed by the isEdit
                    // branch above.
                    notifyDataSetChanged();
                }
            }
        });
        viewHolder.tv_edit.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (editCallback != null) {
                    editCallback.onEdit(item);
                }
            }
        });
        viewHolder.tv_delete.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (editCallback != null) {
                    editCallback.onDelete(item);
                }
            }
        });


        return convertView;
    }

    /**
     * Lets the host handle edit and delete for the tapped item; the adapter itself never changes
     * the list.
     */
    public interface EditCallback {
        void onEdit(ShowRoomPairBean.DataBean.ListBean item);

        void onDelete(ShowRoomPairBean.DataBean.ListBean item);
    }


    /**
     * Holds the row's views after the first inflate, so later binds skip findViewById.
     */
    class ViewHolder {
        public TextView tv_name;
        public TextView tv_delete;
        public TextView tv_edit;
        public TextView tv_time1;
        public TextView tv_time2;
        RelativeLayout ll_check;
        ImageView iv_check;
        public TextView tv_male_ring;
        public TextView tv_male_info;
        public TextView tv_female_ring;
        public TextView tv_female_info;


    }
}
