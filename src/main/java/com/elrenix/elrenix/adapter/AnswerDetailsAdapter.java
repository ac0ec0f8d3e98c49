/*
 * Shows home-page questions two per RecyclerView item by turning the flat question list into pages
 * shown in rl_layout1 and rl_layout2. getItemCount adds two extra items to the page count, and
 * dataToPosition maps each position to a page: the first item repeats the last page, the last item
 * repeats the first page, and the real pages sit in between. onBindViewHolder shows one or both
 * halves from that mapping, decodes titles with utf8ToString, and opens FastAnswerInfoAty with the
 * tapped question's id. setQuestionList only swaps the list reference, so the adapter must be
 * notified afterwards.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.Base.BaseActivity;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.home.answer.FastAnswerInfoAty;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class AnswerDetailsAdapter extends RecyclerView.Adapter<AnswerDetailsAdapter.ViewHolder> {

    /**
     * getItemCount divides by this value, while dataToPosition indexes in fixed pairs, so the two
     * must change together.
     */
    private final int PAGE_COUNT = 2;//一页2条

    private Activity context;
    private List<NewHome2Bean.DataBean.QuestionListBean> questionList;

    /**
     * Any activity: the tap handlers start FastAnswerInfoAty from it with the question's id.
     */
    public AnswerDetailsAdapter(Activity context, List<NewHome2Bean.DataBean.QuestionListBean> questionList) {
        this.context = context;
        this.questionList = questionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_asnwer, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null result means the position could not be mapped, as with an empty list. Both halves
        // are then hidden with INVISIBLE, so the row keeps its height.
        final NewHome2Bean.DataBean.QuestionListBean[] dataToPosition = dataToPosition(position);
        if (dataToPosition == null) {
            holder.rl_layout1.setVisibility(View.INVISIBLE);
            holder.rl_layout2.setVisibility(View.INVISIBLE);
            return;
        }

        if (dataToPosition.length == 1) {
            holder.rl_layout1.setVisibility(View.VISIBLE);
            holder.rl_layout2.setVisibility(View.INVISIBLE);
            holder.tv_answer_number1.setText(dataToPosition[0].getAnswer_count() + "人回答");
            holder.tv_answer_tiile_1.setText(utf8ToString(dataToPosition[0].getQuestion_title()));
            // Listeners are set on every bind so each one captures this position's array rather
            // than a recycled holder's earlier one.
            holder.rl_layout1.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("questionId", dataToPosition[0].getId());
                    context.startActivity(new Intent(context, FastAnswerInfoAty.class).putExtras(bundle));
                }
            });
        } else {
            holder.rl_layout1.setVisibility(View.VISIBLE);
            holder.rl_layout2.setVisibility(View.VISIBLE);
            holder.tv_answer_number1.setText(dataToPosition[0].getAnswer_count() + "人回答");

            holder.tv_answer_tiile_1.setText(utf8ToString(dataToPosition[0].getQuestion_title()));
            holder.tv_answer_number2.setText(dataToPosition[1].getAnswer_count() + "人回答");
            holder.tv_answer_tiile_2.setText(utf8ToString(dataToPosition[1].getQuestion_title()));

            holder.rl_layout1.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("questionId", dataToPosition[0].getId());
                    context.startActivity(new Intent(context, FastAnswerInfoAty.class).putExtras(bundle));
                }
            });
            holder.rl_layout2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("questionId", dataToPosition[1].getId());
                    context.startActivity(new Intent(context, FastAnswerInfoAty.class).putExtras(bundle));
                }
            });

        }


    }

    /**
     * url的URLDecoder.decode(
      * @param str
     * @return String
     */
    public String utf8ToString(String str) {

        // The result stays null if decoding throws UnsupportedEncodingException, which UTF-8, as a
        // charset every Java platform must support, does not cause.
        String name = null;
        try {
            name = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 位置转换
     * @param position
     * @return
     */
    private NewHome2Bean.DataBean.QuestionListBean[] dataToPosition(int position) {
        // Example with 5 questions, where getItemCount is 5: positions 0 and 3 map to the last
        // page [q4], positions 1 and 4 to [q0, q1], and position 2 to [q2, q3]. Any exception is
        // caught and printed and null is returned. With an empty list, position 0 asks for index
        // -2 and position 1 for index 0, so both come back null.
        try {
            //首尾各多一页：首项显示最后一页，末项显示第一页
            if (position + 2 == getItemCount() || position == 0) {
                //最后一页
                if (questionList.size() % 2 == 0) {
                    // An even-sized list's last page is its final two entries; an odd-sized list's
                    // last page is its single final entry.
                    return new NewHome2Bean.DataBean.QuestionListBean[]{questionList.get(questionList.size() - 2), questionList.get(questionList.size() - 1)};
                } else {
                    return new NewHome2Bean.DataBean.QuestionListBean[]{questionList.get(questionList.size() - 1)};
                }
            } else if (position == 1 || position + 1 == getItemCount()) {
                if (questionList.size() >= 2) {
                    //第一页
                    return new NewHome2Bean.DataBean.QuestionListBean[]{questionList.get(0), questionList.get(1)};
                } else {
                    return new NewHome2Bean.DataBean.QuestionListBean[]{questionList.get(0)};
                }

            } else {
                // Middle positions map directly to pages: position p holds entries (p-1)*2 and
                // (p-1)*2+1, e.g. position 3 holds entries 4 and 5.
                return new NewHome2Bean.DataBean.QuestionListBean[]{questionList.get((position - 1) * 2), questionList.get((position - 1) * 2 + 1)};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // The base of 2 covers the two wrapped copies, and the page count is rounded up. For
        // example, 4 questions give 2+2 = 4 items, 5 give 2+3 = 5, and an empty list gives 2.
        int size = 2;
        if (questionList.size() % PAGE_COUNT == 0) {
            size += questionList.size() / PAGE_COUNT;
        } else {
            size += questionList.size() / PAGE_COUNT + 1;

        }
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_layout1, rl_layout2;
        public TextView tv_answer_tiile_1, tv_answer_tiile_2, tv_answer_number1, tv_answer_number2;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout1 = itemView.findViewById(R.id.rl_layout1);
            rl_layout2 = itemView.findViewById(R.id.rl_layout2);
            tv_answer_tiile_1 = itemView.findViewById(R.id.tv_answer_tiile_1);
            tv_answer_tiile_2 = itemView.findViewById(R.id.tv_answer_tiile_2);
            tv_answer_number1 = itemView.findViewById(R.id.tv_answer_number1);
            tv_answer_number2 = itemView.findViewById(R.id.tv_answer_number2);
        }
    }

    public void setQuestionList(List<NewHome2Bean.DataBean.QuestionListBean> questionList) {
        this.questionList = questionList;
    }
}
