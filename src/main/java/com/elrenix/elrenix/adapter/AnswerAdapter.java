/*
 * Binds question entries to rows of item_asnwer_layout, each showing the asker's avatar and name,
 * an optional thumbnail, the title, icons for the answered, recommended and reward states, and
 * three counters. AnswerBean flags are compared as strings: "1" marks a super user, and "2" sets
 * the anonymous, answered, recommended and reward states. Tapping a row opens FastAnswerInfoAty
 * with the question id. Tapping the avatar opens the user's detail page unless the entry is
 * anonymous or has no anonymity value; in that case the tap is passed on to the row.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.AnswerBean;
import com.elrenix.elrenix.home.answer.FastAnswerInfoAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AnswerBean> answerBeanList;
    /**
     * This is an Activity because the row click starts FastAnswerInfoAty from it, and
     * IntentUtils.toUserDetailAty receives it for the avatar tap.
     */
    private Activity context;

    public AnswerAdapter(List<AnswerBean> answerBeanList, Activity context) {
        this.answerBeanList = answerBeanList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_asnwer_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AnswerBean answerBeanItem = answerBeanList.get(position);
        // Super users ("1") get an orange name and the avatar's VIP badge. Any other value, null
        // included, gets a grey name and no badge. Both branches set both values because holders
        // are reused across positions.
        if ("1".equals(answerBeanItem.getIs_super())) {
            holder.tv_name.setTextColor(Color.parseColor("#FFA100"));
            holder.elrenix_head_image_view.showVip(true);
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#6F6F6F"));
            holder.elrenix_head_image_view.showVip(false);
        }
        holder.elrenix_head_image_view.setHeadUrl(answerBeanItem.getPic_url());
        // A non-empty is_anonymous other than "2" makes the avatar open the user's detail page.
        // Both a null or empty value and "2" fall to the else branch, where the avatar acts like a
        // tap on the row. Each branch sets a listener, so a recycled holder never keeps the
        // previous item's target.
        if (!TextUtils.isEmpty(answerBeanItem.getIs_anonymous()) && !answerBeanItem.getIs_anonymous().equals("2")) {
            holder.elrenix_head_image_view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // The condition is checked again against the bound item when the tap actually
                    // happens.
                    if (!TextUtils.isEmpty(answerBeanItem.getIs_anonymous()) && !answerBeanItem.getIs_anonymous().equals("2")) {
                        IntentUtils.toUserDetailAty(context, answerBeanItem.getUser_id());
                    }

                }
            });
        } else {
            holder.elrenix_head_image_view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // This forwards to the item_root listener set at the end of this method, so
                    // the avatar of an anonymous question opens the question detail.
                    holder.item_root.performClick();
                }
            });
        }
        // Only "2" hides the identity: the name becomes "匿名用户" and the avatar URL is cleared,
        // overriding the URL set above. An empty is_anonymous still shows the nickname here, even
        // though its avatar tap went to the row.
        if ("2".equals(answerBeanItem.getIs_anonymous())) {
            holder.tv_name.setText("匿名用户");
            holder.elrenix_head_image_view.setHeadUrl("");
        } else {
            holder.tv_name.setText(answerBeanItem.getNickName());
            holder.elrenix_head_image_view.setHeadUrl(answerBeanItem.getPic_url());
        }

        //问题图片缩略图
        if (TextUtils.isEmpty(answerBeanItem.getQuestion_img())) {
            holder.tv_icon_image.setVisibility(View.GONE);
        } else {
            holder.tv_icon_image.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewCenterRound(context, answerBeanItem.getQuestion_img(), holder.tv_icon_image, 8);
        }

        holder.tv_asnwer.setText(Util.getUrlDecodeText(answerBeanItem.getQuestion_title()));  //问题解码

        // 2 已回答
        if ("2".equals(answerBeanItem.getIs_over())) {
            holder.tv_icon1.setImageResource(R.mipmap.icon_answer_over);
        } else {
            holder.tv_icon1.setImageResource(R.mipmap.icon_answer_no);
        }

        //2 推荐
        if ("2".equals(answerBeanItem.getRecommended())) {
            holder.tv_icon2.setVisibility(View.VISIBLE);
            holder.tv_icon2.setImageResource(R.mipmap.icon_answer_red);
        } else {
            holder.tv_icon2.setVisibility(View.GONE);
        }

        //悬赏为2时显示搜鸽币
        if ("2".equals(answerBeanItem.getIs_reward())) {
            holder.tv_icon3.setVisibility(View.VISIBLE);
            holder.tv_sougebi.setVisibility(View.VISIBLE);
            holder.tv_icon3.setImageResource(R.mipmap.icon_answer_noney);
            // The amount is followed by the currency suffix, e.g. 50 shows as "50搜鸽币". For every
            // other is_reward value, both the icon and the amount are hidden.
            holder.tv_sougebi.setText(answerBeanItem.getElrenix_currency() + "搜鸽币");
        } else {
            holder.tv_icon3.setVisibility(View.GONE);
            holder.tv_sougebi.setVisibility(View.GONE);
        }
        holder.tv_answer_number.setText(answerBeanItem.getAnswer_count());
        holder.tv_luck_number.setText(answerBeanItem.getBrowse_count());
        holder.tv_answer2_number.setText(answerBeanItem.getComment_count());
        // The row listener is replaced on every bind, so the captured answerBeanItem always
        // matches the position being shown.
        holder.item_root.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                Intent intent = new Intent(context, FastAnswerInfoAty.class);
                intent.putExtra("questionId", answerBeanItem.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return answerBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ElrenixHeadImageView elrenix_head_image_view;
        TextView tv_name, tv_sougebi;
        ImageView tv_icon_image, iv_cover_head;
        TextView tv_asnwer, tv_circle_name, tv_circle_content;
        ImageView tv_icon1, tv_icon2, tv_icon3;
        TextView tv_answer_number;
        TextView tv_luck_number;
        TextView tv_answer2_number;
        TextView tv_browse_count;
        View item_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // item_root is the whole inflated row; it carries the click that opens the question,
            // and the anonymous avatar tap is forwarded to it.
            item_root = itemView;
            elrenix_head_image_view = itemView.findViewById(R.id.elrenix_head_image_view);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon_image = itemView.findViewById(R.id.tv_icon_image);
            tv_asnwer = (TextView) itemView.findViewById(R.id.tv_asnwer);
            tv_sougebi = itemView.findViewById(R.id.tv_sougebi);
            tv_answer_number = (TextView) itemView.findViewById(R.id.tv_answer_number);
            tv_luck_number = (TextView) itemView.findViewById(R.id.tv_luck_number);
            tv_answer2_number = (TextView) itemView.findViewById(R.id.tv_answer2_number);
            tv_icon1 = itemView.findViewById(R.id.tv_icon1);
            tv_icon2 = itemView.findViewById(R.id.tv_icon2);
            tv_icon3 = itemView.findViewById(R.id.tv_icon3);
            tv_circle_content = itemView.findViewById(R.id.tv_circle_content);
            tv_circle_name = itemView.findViewById(R.id.tv_circle_name);
            iv_cover_head = itemView.findViewById(R.id.iv_cover_head);
            tv_browse_count = itemView.findViewById(R.id.tv_browse_count);
        }
    }

}
