/*
 * Lists the pigeons of a single order entry, one row per element of its getPigeon_list(), using
 * the item_auction_order_detail layout. Binding reads each element field by field. The eye code
 * becomes a label joined with the plume color, and the sex code picks an icon. The first file of
 * type "1" supplies the image, and the order status code picks both the status text and its color.
 * The entry is stored as passed in, and its list is read again on every bind and count.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MyActionOrderList;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAuctionOrderDetailAdapter extends RecyclerView.Adapter<MyAuctionOrderDetailAdapter.ViewHolder> {
    private Activity activity;
    private MyActionOrderList.DataEntity myActionOrderList_data;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    public MyAuctionOrderDetailAdapter(Activity activity, MyActionOrderList.DataEntity myActionOrderList) {
        this.activity = activity;
        this.myActionOrderList_data = myActionOrderList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_auction_order_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, position);
                    //在长按事件之后，会执行点击事件，设置true，将长按事件处理掉
                    return true;
                }
            });
        }
        // Eye codes "1" to "4" map to four labels, and any other code keeps the 未知 default. equals
        // is called on the eye value itself, so a null eye throws NullPointerException here.
        boolean isSandEye = (myActionOrderList_data.getPigeon_list().get(position).getPigeon_eye()).equals("1") ? true : false;
        String eye = "未知";
        if (isSandEye) {
            eye = "砂眼";
        } else if (myActionOrderList_data.getPigeon_list().get(position).getPigeon_eye().equals("2")) {
            eye = "鸳鸯眼";
        } else if (myActionOrderList_data.getPigeon_list().get(position).getPigeon_eye().equals("3")) {
            eye = "黄眼";
        } else if (myActionOrderList_data.getPigeon_list().get(position).getPigeon_eye().equals("4")) {
            eye = "牛眼";
        } else {
            myActionOrderList_data.getPigeon_list().get(position).getPigeon_eye().equals("5");
        }
        holder.tv_ring_number.setText(myActionOrderList_data.getPigeon_list().get(position).getPigeon_foot_ring_num());
        // Sex "1" and "2" set icon_xiong or icon_ci as the background; any other value hides the
        // view with GONE.
        if (myActionOrderList_data.getPigeon_list().get(position).getPigeon_sex().equals("1")) {
            holder.tv_sex.setBackgroundResource(R.mipmap.icon_xiong);
        } else if (myActionOrderList_data.getPigeon_list().get(position).getPigeon_sex().equals("2")) {
            holder.tv_sex.setBackgroundResource(R.mipmap.icon_ci);
        } else {
            holder.tv_sex.setVisibility(View.GONE);
        }

        // Show the first file of type "1" as the pigeon image
        if (myActionOrderList_data.getPigeon_list().get(position).getFile() != null) {
            // The files are scanned in order, and only the first whose type is "1" is loaded
            // before the loop breaks. If the file list is null or holds no such file, nothing is
            // loaded and the image view keeps what it already showed.
            for (int i = 0; i < myActionOrderList_data.getPigeon_list().get(position).getFile().size(); i++) {
                if (myActionOrderList_data.getPigeon_list().get(position).getFile().get(i).getType().equals("1")) {
                    Glide.with(activity).load(myActionOrderList_data.getPigeon_list().get(position).getFile().get(i).getUrl())
                            .into(holder.iv_pigeon);
                    break;
                }
            }
        }

        holder.tv_price.setText("¥" + myActionOrderList_data.getPigeon_list().get(position).getAmount());
        // The eye label and plume color are joined with " | ", so eye code "3" and a plume color
        // value C give "黄眼 | C".
        holder.tv_kind.setText(eye + " | " + myActionOrderList_data.getPigeon_list().get(position).getPigeon_plume_color());

        // Status "1", "2" and "3" each set a text and a matching color from resources. Other
        // values leave both as the layout or an earlier bind set them.
        if (myActionOrderList_data.getPigeon_list().get(position).getOrder_status().equals("1")) {
            holder.tv_status.setText("待发货");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qupai_line_gray_cc));
        } else if (myActionOrderList_data.getPigeon_list().get(position).getOrder_status().equals("2")) {
            holder.tv_status.setText("已发货");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qupai_blue_0x17));
        } else if (myActionOrderList_data.getPigeon_list().get(position).getOrder_status().equals("3")) {
            holder.tv_status.setText("已完成");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qupai_orage_0xff));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the pigeon list's size, read again on each call.
        return myActionOrderList_data.getPigeon_list().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ring_number, tv_sex, tv_kind, tv_price, tv_status;
        /**
         * The field is declared as CircleImageView, so the iv_pigeon view in the inflated layout
         * has to be that type or the cast in the constructor fails.
         */
        CircleImageView iv_pigeon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ring_number = (TextView) itemView.findViewById(R.id.tv_ring_number);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_kind = (TextView) itemView.findViewById(R.id.tv_kind);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_pigeon = (CircleImageView) itemView.findViewById(R.id.iv_pigeon);
        }
    }

}
