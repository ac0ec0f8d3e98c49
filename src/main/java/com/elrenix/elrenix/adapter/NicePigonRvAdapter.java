/*
 * Shows a fixed set of fifteen pigeon cards in a RecyclerView. The constructor keeps the activity
 * and prepares two Glide option sets for round avatars. onCreateViewHolder inflates
 * item_nice_pigeon_main, and the ViewHolder looks up its child views once. onBindViewHolder fills
 * every row from constant values plus the row position, and sends taps to the listener registered
 * through setOnItemClickListener.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.DovecotBean;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.live.utils.NumberUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;

/**
 * 靓鸽
 */
public class NicePigonRvAdapter extends RecyclerView.Adapter<NicePigonRvAdapter.ViewHolder> {
    private List<DovecotBean.DataBean.ListBean> list = new ArrayList<>();
    private Activity activity;
    /**
     * Typed as MyAuctionOrderAdapter's listener interface; it must be set before any row can be
     * tapped, because the click handler calls it without a null check.
     */
    private MyAuctionOrderAdapter.OnItemClickListener mOnItemClickListener;
    private RequestOptions requestOptions_cricle_vip;
    private RequestOptions requestOptions_cricle_normal;

    public void setOnItemClickListener(MyAuctionOrderAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public NicePigonRvAdapter(Activity activity, List<DovecotBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
        // Avatar options: the vip set draws a circle with a 3.0F border and the normal set a plain
        // circle; both cache all image data on disk and re-encode at quality 90.
        requestOptions_cricle_vip = new RequestOptions().transform(new GlideCircleBorderTransform(activity, 3.0F)).diskCacheStrategy(DiskCacheStrategy.ALL)  //使用缓存策略
                .encodeQuality(90);
        requestOptions_cricle_normal = new RequestOptions().transform(new GlideCircleTransform()).diskCacheStrategy(DiskCacheStrategy.ALL)  //使用缓存策略
                .encodeQuality(90);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_nice_pigeon_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The handler reads getLayoutPosition at tap time rather than the bound position, so the
        // reported index stays current if rows shift after binding.
        holder.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            }
        });
        Glide.with(activity).load("http://image.pigeon-app.example/javaimage/6ec991acfe40447e96d5a045d43df64d1543401677772.jpg").into(holder.iv_pigeon_pic);
        // The title shows the row index itself, e.g. position 3 gives the text "3".
        holder.tv_tittle.setText(position + "");
        holder.tv_sex.setBackgroundResource(R.mipmap.icon_xiong);
        // The avatar loads the same fixed image through the bordered circle options, and the geshe
        // name is tinted with the tv_vip color.
        Glide.with(activity).load("http://image.pigeon-app.example/javaimage/6ec991acfe40447e96d5a045d43df64d1543401677772.jpg").apply(requestOptions_cricle_vip).into(holder.iv_userhead);
        holder.tv_geshe_name.setText("铁柱鸽舍");
        holder.tv_geshe_name.setTextColor(activity.getResources().getColor(R.color.tv_vip));
        // The count is formatted by NumberUtils from the constant 120000, so every row shows the
        // same figure.
        String newsNum = NumberUtils.formatPeopleNum(activity, 120000);
        holder.tv_fire_num.setText(newsNum);

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 15, whatever the size of the list passed to the constructor.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position returns its own view type, so a holder is reused only for the position it
        // was created for and never shared between rows.
        return position;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pigeon_pic;
        TextView tv_tittle;
        TextView tv_sex;
        TextView tv_blood_color_eye;
        ImageView iv_userhead;
        TextView tv_geshe_name;
        TextView tv_fire_num;

        /**
         * Resolves every child view once when the holder is created, so binding does not search
         * the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            iv_pigeon_pic = itemView.findViewById(R.id.iv_pigeon_pic);
            tv_tittle = itemView.findViewById(R.id.tv_tittle);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_blood_color_eye = itemView.findViewById(R.id.tv_blood_color_eye);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            tv_geshe_name = itemView.findViewById(R.id.tv_geshe_name);
            tv_fire_num = itemView.findViewById(R.id.tv_fire_num);

        }


    }
}
