/*
 * Feeds a sectioned RecyclerView from a list of categories. Each outer DataBean becomes a section:
 * a header with its name, one grid item per entry of its category list, and an empty footer. The
 * base adapter reads getSectionCount and getItemCountForSection for the layout, then calls the
 * create and bind hooks below with a section index and a position inside that section. An optional
 * OnItemClickListener receives those same two indices on click and long press. The list is kept by
 * reference, as passed to the constructor.
 */
package com.elrenix.elrenix.utils.groupGridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.SubGoodsCategory;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class CountSectionAdapter extends SectionedRecyclerViewAdapter<CountHeaderViewHolder, CountItemViewHolder, CountFooterViewHolder> {

    protected Context context = null;
    protected List<SubGoodsCategory.DataBean> groupDatas;
    public CountSectionAdapter(Context context, List<SubGoodsCategory.DataBean> groupDatas) {
        super();
        this.context = context;
        this.groupDatas = groupDatas;
    }

    /**
     * @param section 指定的板块ID
     * @return 返回板块有多少个子项
     */
    @Override
    protected int getItemCountForSection(int section) {
        // A section whose category list is null counts as zero items rather than failing.
        if (groupDatas.get(section).getCategory_list() != null) {
            return groupDatas.get(section).getCategory_list().size();
        }
        return 0;
    }

    /**
     * 说明：section的数目
     *
     * @return
     */
    @Override
    protected int getSectionCount() {
        return groupDatas.size();
    }

    /**
     * 返回解析类
     *
     * @return
     */
    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * 创建顶部视图
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    /**
     * 总览段落尾部视图
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_footer, parent, false);
        return new CountFooterViewHolder(view);
    }

    /**
     * 说明：生成子项viewholder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_item, parent, false);
        // The item holder gets the adapter's context, which it uses for the screen width and for
        // Glide.
        return new CountItemViewHolder(context, view);
    }

    /**
     * 说明：绑定数据
     *
     * @param viewHolder
     * @param sectionIndex
     */
    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder viewHolder, int sectionIndex) {
        // The header text is the outer DataBean's name, not any entry of its category list.
        viewHolder.render(groupDatas.get(sectionIndex).getName());
    }

    /**
     * 绘制尾部
     *
     * @param viewHolder
     * @param sectionIndex
     */
    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder viewHolder, int sectionIndex) {
        viewHolder.render("");
    }

    /**
     * 绘制列表子项的数据
     *
     * @param viewHolder
     * @param section
     * @param position
     */
    @Override
    protected void onBindItemViewHolder(CountItemViewHolder viewHolder, final int section, final int position) {
        // Both name and image come from the same entry, found by section and then position; null
        // lists never reach here because their sections report zero items.
        viewHolder.render(groupDatas.get(section).getCategory_list().get(position).getName(),groupDatas.get(section).getCategory_list().get(position).getImage());
        // Each bind sets both listeners again, so a recycled view reports the section and position
        // it now shows; a listener set after items are bound applies only from their next bind.
        if (null != mOnItemClickListener) {
            viewHolder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    mOnItemClickListener.onClick(section,position);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(section,position);
                    // Returning true consumes the long press, so on release the view
                    // does not also deliver its normal click.
                    return true;
                }
            });
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; while null, items get no click handlers
     * at all.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置子项点击监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //点击的子项类型，子项位置
        void onClick(int section, int position);

        void onLongClick(int section, int position);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section, even an empty one, gets a footer, and onBindSectionFooterViewHolder
        // leaves it blank.
        return true;
    }
}
