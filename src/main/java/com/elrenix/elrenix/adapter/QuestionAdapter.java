/*
 * Shows a list of QuestionBean items in a RecyclerView as two kinds of row. An item whose head-URL
 * list is non-empty becomes a header row of overlapping avatars, and any other item becomes a
 * question row. getItemViewType picks the kind from the data, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts to the matching holder, so these three must agree.
 * Question rows show the unread dot, super-user styling, anonymity, an optional image, status
 * icons and counts. Tapping a question row opens the question detail screen with the question id
 * and the isnotify value.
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

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.home.answer.AnsWerSearcyGoodUserAty;
import com.elrenix.elrenix.home.answer.FastAnswerInfoAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.ImageOverlayView;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    /**
     * Defaults to an empty string, so the two-argument constructor still puts a non-null
     * "isnotify" extra into the detail intent.
     */
    private String isnotify = "";
    /**
     * Held by reference and never copied here, so getItemCount sees the caller's current list size
     * each time it is asked.
     */
    private List<QuestionBean> questionBeanList;

    public QuestionAdapter(List<QuestionBean> questionBeanList, Activity context) {
        this.questionBeanList = questionBeanList;
        this.context = context;
    }

    /**
     * Same as the other constructor, but also stores the isnotify value that every question-row
     * click forwards to the detail screen.
     */
    public QuestionAdapter(List<QuestionBean> questionBeanList, String isnotify, Activity context) {
        this.questionBeanList = questionBeanList;
        this.context = context;
        this.isnotify = isnotify;
    }

    /**
     * viewType comes from getItemViewType: 0 inflates the header layout with ViewHolder2, and
     * any other value inflates the question row, so both methods must stay in step.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.fgt_answer_top, viewGroup, false);
            return new ViewHolder2(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.item_asnwer_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The row kind is worked out again from the data, not from the holder. The item at this
        // position must therefore keep the same head-URL state between create and bind, or the
        // cast to the holder type fails.
        if (getItemViewType(position) == 0) {
            ViewHolder2 headerHolder = (ViewHolder2) viewHolder;
            QuestionBean questionBean = questionBeanList.get(position);
            // Same test as getItemViewType, so it holds on the header path; the avatars and their
            // click handler are set only when URLs exist.
            if (!(questionBean.getHeadUrls() == null || questionBean.getHeadUrls().size() <= 0)) {
                headerHolder.ovalImageView.setHeadImages(questionBean.getHeadUrls());
                // The inner position is ignored: tapping any avatar in the overlay opens the same
                // activity.
                headerHolder.ovalImageView.setItemClickListener(new ImageOverlayView.ItemOnClickListener() {
                    public void OnItemClick(View view, int position) {
                        context.startActivity(new Intent(context, AnsWerSearcyGoodUserAty.class));
                    }
                });
            }
            // Tapping anywhere on the header opens the same activity as tapping an avatar.
            headerHolder.root_item.setOnClickListener(new MyOnClickListenerer() {
                public void onMyClick(View view) {
                    context.startActivity(new Intent(context, AnsWerSearcyGoodUserAty.class));
                }
            });
            return;
        }
        final QuestionBean questionBeanItem = questionBeanList.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Only a read flag of exactly "0" shows the red dot. Null, empty and every other value
        // hide it, and TextUtils.isEmpty covers null before equals is reached.
        if (TextUtils.isEmpty(questionBeanItem.getRead_flag())) {
            holder.reddot.setVisibility(View.GONE);
        } else if ("0".equals(questionBeanItem.getRead_flag())) {
            holder.reddot.setVisibility(View.VISIBLE);
        } else {
            holder.reddot.setVisibility(View.GONE);
        }
        // Both branches set the name colour and the VIP mark, so a recycled row never keeps the
        // previous item's styling.
        if ("1".equals(questionBeanItem.getIs_super())) {
            holder.tv_name.setTextColor(Color.parseColor("#FFA100"));
            holder.elrenix_head_image_view.showVip(true);
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#6F6F6F"));
            holder.elrenix_head_image_view.showVip(false);
        }
        // When is_anonymous is empty or "2", tapping the avatar fires the row click and opens the
        // question detail. Otherwise the tap opens the poster's profile.
        if (TextUtils.isEmpty(questionBeanItem.getIs_anonymous()) || questionBeanItem.getIs_anonymous().equals("2")) {
            holder.elrenix_head_image_view.setOnClickListener(new MyOnClickListenerer() {
                public void onMyClick(View view) {
                    holder.item_root.performClick();
                }
            });
        } else {
            holder.elrenix_head_image_view.setOnClickListener(new MyOnClickListenerer() {
                public void onMyClick(View view) {
                    // Re-checks the flag on the captured bean when the click happens, using the
                    // same rule as the branch above.
                    if (!TextUtils.isEmpty(questionBeanItem.getIs_anonymous()) && !questionBeanItem.getIs_anonymous().equals("2")) {
                        IntentUtils.toUserDetailAty(context, questionBeanItem.getUser_id());
                    }
                }
            });
        }
        // Only "2" hides the identity. For example, a null is_anonymous still shows getNickName
        // and the picture, yet the avatar tap goes to the question detail.
        if ("2".equals(questionBeanItem.getIs_anonymous())) {
            holder.tv_name.setText("匿名用户");
            holder.elrenix_head_image_view.setHeadUrl("");
        } else {
            holder.tv_name.setText(questionBeanItem.getNickName());
            holder.elrenix_head_image_view.setHeadUrl(questionBeanItem.getPic_url());
        }
        // The image view is hidden when there is no URL. Otherwise it loads through GlideUtils
        // with a corner value of 8.
        if (TextUtils.isEmpty(questionBeanItem.getQuestion_img())) {
            holder.tv_icon_image.setVisibility(View.GONE);
        } else {
            holder.tv_icon_image.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewCenterRound(context, questionBeanItem.getQuestion_img(), holder.tv_icon_image, 8);
        }
        // The title is passed through Util.getUrlDecodeText before display.
        holder.tv_asnwer.setText(Util.getUrlDecodeText(questionBeanItem.getQuestion_title()));
        // Each status flag counts as set only at exactly "2". is_over swaps between two icons,
        // while recommended and is_reward show or hide their views.
        if ("2".equals(questionBeanItem.getIs_over())) {
            holder.tv_icon1.setImageResource(R.mipmap.icon_answer_over);
        } else {
            holder.tv_icon1.setImageResource(R.mipmap.icon_answer_no);
        }
        if ("2".equals(questionBeanItem.getRecommended())) {
            holder.tv_icon2.setVisibility(View.VISIBLE);
            holder.tv_icon2.setImageResource(R.mipmap.icon_answer_red);
        } else {
            holder.tv_icon2.setVisibility(View.GONE);
        }
        if ("2".equals(questionBeanItem.getIs_reward())) {
            holder.tv_icon3.setVisibility(View.VISIBLE);
            holder.tv_sougebi.setVisibility(View.VISIBLE);
            holder.tv_icon3.setImageResource(R.mipmap.icon_answer_noney);
            // The amount and a fixed currency suffix are joined into one string, so an amount of
            // "50" shows as "50" followed by the suffix.
            holder.tv_sougebi.setText(questionBeanItem.getElrenix_currency() + "搜鸽币");
        } else {
            holder.tv_icon3.setVisibility(View.GONE);
            holder.tv_sougebi.setVisibility(View.GONE);
        }
        holder.tv_answer_number.setText(questionBeanItem.getAnswer_count());
        holder.tv_luck_number.setText(questionBeanItem.getBrowse_count());
        holder.tv_answer2_number.setText(questionBeanItem.getComment_count());
        // Set on every bind so a recycled row opens its current item; the bean and isnotify are
        // read when the tap happens.
        holder.item_root.setOnClickListener(new MyOnClickListenerer() {
            public void onMyClick(View view) {
                Intent intent = new Intent(context, FastAnswerInfoAty.class);
                intent.putExtra("questionId", questionBeanItem.getId());
                intent.putExtra("isnotify", isnotify);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns 0 (header) for an item with at least one head URL and 1 otherwise. A bean with three
     * URLs gives 0, and one with null or an empty list gives 1; any position may be a header.
     */
    public int getItemViewType(int position) {
        if (questionBeanList.get(position).getHeadUrls() == null || questionBeanList.get(position).getHeadUrls().size() <= 0) {
            return 1;
        }
        return 0;
    }

    public int getItemCount() {
        return questionBeanList.size();
    }

    /**
     * Keeps the inflated root as the header's click target and the avatar overlay found in it.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        private ImageOverlayView ovalImageView;
        private View root_item;

        public ViewHolder2(View view) {
            super(view);
            this.root_item = view;
            this.ovalImageView = (ImageOverlayView) view.findViewById(R.id.ovalImageView);
        }
    }

    /**
     * Each view is found once when a row is inflated, so binding a recycled row needs no further
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View item_root;
        View reddot;
        ElrenixHeadImageView elrenix_head_image_view;
        TextView tv_answer2_number;
        TextView tv_answer_number;
        TextView tv_asnwer;
        TextView tv_browse_count;
        TextView tv_circle_content;
        TextView tv_circle_name;
        ImageView tv_icon1;
        ImageView tv_icon2;
        ImageView tv_icon3;
        ImageView tv_icon_image;
        TextView tv_luck_number;
        TextView tv_name;
        TextView tv_sougebi;
        ImageView iv_cover_head;

        public ViewHolder(View view) {
            super(view);
            this.item_root = view;
            this.reddot = view.findViewById(R.id.reddot);
            this.elrenix_head_image_view = (ElrenixHeadImageView) view.findViewById(R.id.elrenix_head_image_view);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_icon_image = (ImageView) view.findViewById(R.id.tv_icon_image);
            this.tv_asnwer = (TextView) view.findViewById(R.id.tv_asnwer);
            this.tv_sougebi = (TextView) view.findViewById(R.id.tv_sougebi);
            this.tv_answer_number = (TextView) view.findViewById(R.id.tv_answer_number);
            this.tv_luck_number = (TextView) view.findViewById(R.id.tv_luck_number);
            this.tv_answer2_number = (TextView) view.findViewById(R.id.tv_answer2_number);
            this.tv_icon1 = (ImageView) view.findViewById(R.id.tv_icon1);
            this.tv_icon2 = (ImageView) view.findViewById(R.id.tv_icon2);
            this.tv_icon3 = (ImageView) view.findViewById(R.id.tv_icon3);
            this.tv_circle_content = (TextView) view.findViewById(R.id.tv_circle_content);
            this.tv_circle_name = (TextView) view.findViewById(R.id.tv_circle_name);
            this.iv_cover_head = (ImageView) view.findViewById(R.id.iv_cover_head);
            this.tv_browse_count = (TextView) view.findViewById(R.id.tv_browse_count);
        }
    }
}
