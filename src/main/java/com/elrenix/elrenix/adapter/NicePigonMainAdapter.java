/*
 * Fills exhibition rows in a RecyclerView from Common_listEntity items. Each row gets an ad image
 * and title, a sex badge, an "ancestry | plumage | eye" line, an owner avatar and a name styled by
 * super status, and a formatted browse count. Binding stops early for entries with no user id.
 * Empty sex and eye codes are replaced with "" inside the entity before the switches, so binding
 * changes the list's items. Clicks go to the listener from setOnItemClickListener, with the row's
 * current layout position.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ExhibitionMainInfo;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.live.utils.NumberUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;

public class NicePigonMainAdapter extends RecyclerView.Adapter<NicePigonMainAdapter.ViewHolder> {


    /**
     * Must be set before a row is clicked, because onMyClick calls it with no null check.
     */
    private MyAuctionOrderAdapter.OnItemClickListener mOnItemClickListener;
    private RequestOptions requestOptions_cricle_vip;
    private RequestOptions requestOptions_cricle_normal;

    private Activity activity;

    /**
     * The caller's list, kept by reference; binding writes normalized sex and eye values back into
     * its entries.
     */
    private List<ExhibitionMainInfo.DataEntity.Common_listEntity> list = new ArrayList<>();


    public NicePigonMainAdapter(Activity activity, List<ExhibitionMainInfo.DataEntity.Common_listEntity> list) {
        this.activity = activity;
        this.list = list;

        // Built once and reused on every bind: super users get a circle crop with a 3.0F border,
        // and others get a plain circle. Both cache source and transformed images on disk at
        // quality 90.
        requestOptions_cricle_vip = new RequestOptions().transform(new GlideCircleBorderTransform(activity, 3.0F)).
                diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);

        requestOptions_cricle_normal = new RequestOptions().transform(new GlideCircleTransform()).
                diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
    }

    public void setOnItemClickListener(MyAuctionOrderAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @NonNull
    @Override
    public NicePigonMainAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_nice_pigeon_main, parent, false);
        return new NicePigonMainAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NicePigonMainAdapter.ViewHolder holder, int position) {

        // An empty or null user id ends binding here, so no click listener is attached and the row
        // keeps its views as inflated.
        if (TextUtils.isEmpty(list.get(position).getUser_id())) {
            return;
        }


        // Each bind sets a new listener; the position is read at click time, so it stays right if
        // rows moved after binding.
        holder.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                //通过getLayoutPosition()得到当前点击了第几个 Item
                int position = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }

        });

        Glide.with(activity).load(list.get(position).getAd_img()).into(holder.iv_pigeon_pic);
        holder.tv_tittle.setText(list.get(position).getAd_title());

        // TextUtils.isEmpty is also true for null, so a null sex becomes "" here. The switch below
        // then takes the default branch and hides the badge, instead of throwing on a null String.
        if (TextUtils.isEmpty(list.get(position).getSex())) {
            list.get(position).setSex("");
        }

        switch (list.get(position).getSex()) {
            case "1":
                holder.tv_sex.setVisibility(View.VISIBLE);
                holder.tv_sex.setBackgroundResource(R.mipmap.icon_xiong);
                break;
            case "2":
                holder.tv_sex.setVisibility(View.VISIBLE);
                holder.tv_sex.setBackgroundResource(R.mipmap.icon_ci);
                break;
            default:
                holder.tv_sex.setVisibility(View.GONE);
                break;
        }

        // Same normalization for the eye id: an empty or null id reaches the switch as "" and
        // leaves sand_name empty.
        if (TextUtils.isEmpty(list.get(position).getEyed_sand_id())) {
            list.get(position).setEyed_sand_id("");
        }

        String sand_name = "";
        // Codes 1 to 5 map to eye labels, and any other value keeps sand_name as "".
        switch (String.valueOf(list.get(position).getEyed_sand_id())) {
            case "1":
                sand_name = "砂眼";
                break;
            case "2":
                sand_name = "鸳鸯眼 ";
                break;
            case "3":
                sand_name = "黄眼";
                break;
            case "4":
                sand_name = "牛眼";
                break;
            case "5":
                sand_name = "未知";
                break;

        }

        // Example: ancestry A, plumage B and eye code "1" give "A | B | 砂眼", while an empty code
        // gives "A | B | ".
        holder.tv_blood_color_eye.setText(list.get(position).getAncestry() + " | " + list.get(position).getPlumage_color() + " | " + sand_name);

        // Is_super must be non-null. "1" picks the badge, the bordered avatar and the VIP name
        // color; any other value picks the plain avatar and a black name.
        if (list.get(position).getIs_super().equals("1")) {
            holder.iv_vip_logo.setVisibility(View.VISIBLE);
            Glide.with(activity).load(list.get(position).getPic_url()).apply(requestOptions_cricle_vip).into(holder.iv_userhead);
            holder.tv_geshe_name.setTextColor(activity.getResources().getColor(R.color.tv_vip));
        } else {
            holder.iv_vip_logo.setVisibility(View.GONE);
            Glide.with(activity).load(list.get(position).getPic_url()).apply(requestOptions_cricle_normal).into(holder.iv_userhead);
            holder.tv_geshe_name.setTextColor(activity.getResources().getColor(R.color.tvblack));
        }

        holder.tv_geshe_name.setText(list.get(position).getNickName());

        // Browse must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException on null or non-numeric text.
        String browseNum = NumberUtils.formatPeopleNum(activity, Integer.valueOf(list.get(position).getBrowse()));
        holder.tv_fire_num.setText(browseNum);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the row at that same
        // position.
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
        ImageView iv_vip_logo;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_pigeon_pic = (ImageView) itemView.findViewById(R.id.iv_pigeon_pic);
            tv_tittle = (TextView) itemView.findViewById(R.id.tv_tittle);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_blood_color_eye = (TextView) itemView.findViewById(R.id.tv_blood_color_eye);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            tv_geshe_name = (TextView) itemView.findViewById(R.id.tv_geshe_name);
            tv_fire_num = (TextView) itemView.findViewById(R.id.tv_fire_num);
            // This field is bound to the iv_vip_logo_1 id in the row layout.
            iv_vip_logo = (ImageView) itemView.findViewById(R.id.iv_vip_logo_1);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
