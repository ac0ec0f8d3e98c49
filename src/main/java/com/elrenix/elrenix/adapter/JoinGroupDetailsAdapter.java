/*
 * Shows open group-buy teams two per page in a list whose ends mirror each other. getItemCount
 * sizes the list as the number of two-entry pages plus two extra items. onBindViewHolder asks
 * dataToPosition which one or two entries belong at a position, then fills one or both slots of
 * the row. Item 0 repeats the last real page and the final item repeats the first real page.
 */
package com.elrenix.elrenix.adapter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;

import java.util.List;

/**
 * 拼团详情 团购icon左右循环播放滚动我们需要首尾添加两个icon，动态处理数据
 */
public class JoinGroupDetailsAdapter extends RecyclerView.Adapter<JoinGroupDetailsAdapter.ViewHolder> {


/**
 * getItemCount and dataToPosition read this list on every call, so after setSplicingBeans later
 * binds use the new list.
 */
private List<GoodsDetailEntity_v2.DataBean.SplicingBean> splicingBeans;
    private Application context;

    //默认显示的条数，因为滑动切换的icon是两个两个的所以默认为俩
    private final  int PAGE_COUNT = 2;

    public JoinGroupDetailsAdapter(Application context, List<GoodsDetailEntity_v2.DataBean.SplicingBean> collageJoinBeans) {
        this.context = context;
        this.splicingBeans = collageJoinBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_join_group_tip,
                parent, false);
        return new JoinGroupDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null result means the position could not be mapped, for example with an empty list.
        // Both slots are then hidden rather than left showing a recycled row's data.
        GoodsDetailEntity_v2.DataBean.SplicingBean[]  splicingBeans = dataToPosition(position);
        if(splicingBeans == null)
        {
            holder.rl_layout1.setVisibility(View.INVISIBLE);
            holder.rl_layout2.setVisibility(View.INVISIBLE);
            return;
        }
        //只有一个头像
        if(splicingBeans.length == 1)
        {
            // INVISIBLE keeps the second slot's space, so a lone team sits where the first of a
            // pair would.
            holder.rl_layout1.setVisibility(View.VISIBLE);
            holder.rl_layout2.setVisibility(View.INVISIBLE);
            holder.tv_name1.setText(splicingBeans[0].getNick_name());

            holder.tv_collage_team_time_1.setText(splicingBeans[0].getLump_time());
            holder.elrenixHeadImageView1.setHeadUrl(splicingBeans[0].getPic());


        }else
        {

            //有俩个头像
            holder.rl_layout1.setVisibility(View.VISIBLE);
            holder.rl_layout2.setVisibility(View.VISIBLE);
            //赋值
            holder.tv_name1.setText(splicingBeans[0].getNick_name());
            holder.tv_collage_team_time_1.setText(splicingBeans[0].getLump_time());
            holder.elrenixHeadImageView1.setHeadUrl(splicingBeans[0].getPic());
            holder.tv_name2.setText(splicingBeans[1].getNick_name());
            holder.tv_collage_team_time_2.setText(splicingBeans[1].getLump_time());
            holder.elrenixHeadImageView2.setHeadUrl(splicingBeans[1].getPic());
        }
    }

    @Override
    public int getItemCount() {

        // Pages are size/2 rounded up, then two mirror items are added. 5 entries give 3 pages and
        // 5 items, 4 entries give 2 pages and 4 items, and an empty list still gives 2.
        int itemCount=0;
        //奇偶次展示
        if(splicingBeans.size()%PAGE_COUNT == 0)
        {
            itemCount = splicingBeans.size()/PAGE_COUNT;
        }else {
            itemCount = (splicingBeans.size()/PAGE_COUNT)+1;
        }

       //首尾添加俩个
        itemCount = itemCount +2;

        return  itemCount;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    //提前处理数据问题
    private  GoodsDetailEntity_v2.DataBean.SplicingBean[] dataToPosition(int position){

        //初始显示位置为0，1
        GoodsDetailEntity_v2.DataBean.SplicingBean[] splicingBeans = null;
        // Traced for 5 entries (items 0 to 4): item 0 gets entry 4, item 1 gets 0 and 1, item 2
        // gets 2 and 3, item 3 gets entry 4, and item 4 gets 0 and 1. Items 1 through the
        // second-last are the real pages in order, and the outer items copy the opposite ends.
        try {
            //末尾添加俩条
            if(position + 2 == getItemCount() || position == 0)
            {
                //偶数条取最后两条，奇数条取最后一条
                if(this.splicingBeans.size()%PAGE_COUNT == 0)
                {
                   // The real last page and its copy at item 0 take the last two entries when the
                   // count is even, and only the final entry when it is odd. This keeps the
                   // general formula below from reading past the end.
                   splicingBeans = new  GoodsDetailEntity_v2.DataBean.SplicingBean[PAGE_COUNT];
                    splicingBeans[0] = this.splicingBeans.get(this.splicingBeans.size()-2);
                    splicingBeans[1] = this.splicingBeans.get(this.splicingBeans.size()-1);
                }else {
                    splicingBeans = new  GoodsDetailEntity_v2.DataBean.SplicingBean[PAGE_COUNT-1];
                    splicingBeans[0] = this.splicingBeans.get(this.splicingBeans.size()-1);
                }

            }else if(position == 1 || position+1 == getItemCount()){
                //取出第一条数据
                if(this.splicingBeans.size()>=2)
                {
                    // The real first page and its copy at the last item take the first two
                    // entries, or just one when the list has a single entry.
                    splicingBeans = new  GoodsDetailEntity_v2.DataBean.SplicingBean[PAGE_COUNT];
                    splicingBeans[0] = this.splicingBeans.get(0);
                    splicingBeans[1] = this.splicingBeans.get(1);
                }else {
                    splicingBeans = new  GoodsDetailEntity_v2.DataBean.SplicingBean[PAGE_COUNT-1];
                    splicingBeans[0] = this.splicingBeans.get(0);
                }
            }else {

               // Item p maps to page p-1, whose first entry is at index 2*(p-1), so item 2 reads
               // entries 2 and 3.
               int count = PAGE_COUNT*(position-1);
               splicingBeans = new  GoodsDetailEntity_v2.DataBean.SplicingBean[PAGE_COUNT];
               splicingBeans[0] = this.splicingBeans.get(count);
               splicingBeans[1] = this.splicingBeans.get(count+1);

            }
        }catch (Exception e)
        {
            // Any failure, such as get(-2) on an empty list, becomes null so that the bind hides
            // the row.
            e.printStackTrace();
            return null;
        }

        return  splicingBeans;
    }

    public void setSplicingBeans(List<GoodsDetailEntity_v2.DataBean.SplicingBean> splicingBeans) {
        this.splicingBeans = splicingBeans;
    }

    /**
     * Holds the two side-by-side slots of a page, each with its layout, name, team time and
     * avatar.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_layout1;
        public RelativeLayout rl_layout2;

        public TextView tv_name1;
        public TextView tv_name2;

        public TextView tv_collage_team_time_1;
        public TextView tv_collage_team_time_2;

        public ElrenixHeadImageView2 elrenixHeadImageView1;
        public ElrenixHeadImageView2 elrenixHeadImageView2;


        public ViewHolder(View view) {
            super(view);
            rl_layout1 = view.findViewById(R.id.rl_collage_name_heads_1);
            rl_layout2 = view.findViewById(R.id.rl_collage_name_heads_2);
            elrenixHeadImageView1 = view.findViewById(R.id.elrenix_head_image_view1);
            elrenixHeadImageView2 = view.findViewById(R.id.elrenix_head_image_view2);
            tv_name1 = view.findViewById(R.id.tv_name1);
            tv_name2 = view.findViewById(R.id.tv_name2);

            tv_collage_team_time_1 = view.findViewById(R.id.tv_collage_team_time_1);
            tv_collage_team_time_2 = view.findViewById(R.id.tv_collage_team_time_2);

        }
    }
}
