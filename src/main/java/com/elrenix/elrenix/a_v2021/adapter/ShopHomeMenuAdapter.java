/*
 * Shows the shop home page's navigation menu as two kinds of row. The first four positions use a
 * header layout that can also show a tag image, and every later position uses a plainer layout.
 * getItemViewType picks the kind by position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the text and image through the shared setData. Taps pass the row's
 * NavBean to the caller's listener.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

/**
 * 商城首页导航菜单
 */
public class ShopHomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * The caller's list is stored by reference. Its elements must be NavBean, because the
     * constructor takes a raw List.
     */
    private List<ShopIndexV2Bean.DataBean.NavBean> list;

    private OnClickItemListener onClickItemListener;

    public ShopHomeMenuAdapter(Context context,  List list, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.list = list;
        this.onClickItemListener = onClickItemListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the header layout and anything else is the plain one, matching the two values
        // getItemViewType returns.
        if (viewType == 1) {
            return new HeadrViewHolder(LayoutInflater.from(context).inflate(R.layout.item_item_shophomev2_nav_top,  parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shophomev2_nav_two,parent , false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            HeadrViewHolder v = (HeadrViewHolder) holder;
            setData(v.tv, v.iv, position);
            //获取状态 图片 1 显示
            String tagStatus = list.get(position).getTag_status();
            // A tag status of exactly "1" shows the tag image. Any other value, including null,
            // makes it INVISIBLE, so it keeps its space.
            if ("1".equals(tagStatus)) { //显示签到图片
                v.ivTag.setVisibility(View.VISIBLE);
            } else {
                v.ivTag.setVisibility(View.INVISIBLE);
            }
        } else  {
            ViewHolder v = (ViewHolder) holder;
            setData(v.tv, v.iv, position);
        }

        // The listener is called without a null check, so it must be non-null. It receives the
        // item at the position captured during this bind.
        holder.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                onClickItemListener.onItemClick(list.get(position));
            }
        });
    }

    /**
     * Works for both holder types because both layouts use the same text and image view ids.
     * Images are loaded with the application context, not the adapter's context.
     */
    private void setData(TextView tv, ImageView iv, int position) {
        tv.setText(list.get(position).getName());
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), list.get(position).getImage(), iv);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 are headers. For example, six items give the types 1, 1, 1, 1, 2, 2,
        // and a list of three items has only headers.
        if (position < 4) {
            return 1;
        } else {
            return 2;
        }
    }

    public interface OnClickItemListener {
        void onItemClick(ShopIndexV2Bean.DataBean.NavBean shopNavBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_top_module1);
            iv = itemView.findViewById(R.id.iv_top_module1);
        }
    }

    /**
     * Adds the tag image from iv_tag_qd on top of the same two views the plain holder has.
     */
    private class HeadrViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        ImageView ivTag;

        public HeadrViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_top_module1);
            iv = view.findViewById(R.id.iv_top_module1);
            ivTag = view.findViewById(R.id.iv_tag_qd);
        }
    }
}
