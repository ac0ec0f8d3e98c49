/*
 * Shows a two-level list in which each chapter row can unfold its section rows directly beneath
 * it. Both kinds of row live in one flat list, dataInfos, which starts with only the chapters.
 * expand and narrow insert and remove a chapter's sections and keep curExpandChapterIndex pointing
 * at the single open chapter. Tapping a chapter row runs onClick, which toggles that chapter
 * (first fetching its sections with PigeonholeInfo.childList when it has none) and reports the tap
 * to the registered listener. Tapping a section row opens MyPigeonholeInfoAty for that section's
 * id.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.CourseInfo;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.MyPigeonholeInfoAty;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PairAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final int VIEW_TYPE_CHAPTER = 1;
    public static final int VIEW_TYPE_SECTION = 2;

    private Context mContext;
    private List<CourseInfo.BaseInfo> dataInfos = new ArrayList<>();
    /**
     * Chapter index of the one open chapter, or -1 when all chapters are closed; at most one is
     * open, because every expand is preceded by a narrow of the current one.
     */
    private int curExpandChapterIndex = -1;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private CourseInfo courseInfo;
    /**
     * Sex code from the constructor, read only for the chapter row icon; it must not be null,
     * because binding calls equals on it.
     */
    private String sex;

    /**
     * The list starts collapsed with one entry per chapter; the section lists held by courseInfo
     * are later inserted into it and removed from it.
     */
    public PairAdapter(CourseInfo courseInfo, Context context, String data) {
        mContext = context;
        this.courseInfo = courseInfo;
        for (CourseInfo.BaseInfo chapterInfo : courseInfo.chapterInfos) {
            dataInfos.add(chapterInfo);
        }
        sex = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CHAPTER) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
            return new ItemHolder(itemview);
        } else {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            return new ItemSectionHolder(itemview);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
            ItemHolder itemHolder = ((ItemHolder) holder);
            // The row position is stored as a tag so onClick can find the tapped entry; these tags
            // go stale when rows shift, which is why expand and narrow rebind every row
            // afterwards.
            itemHolder.f_layout.setTag(position);
            CourseInfo.ChapterInfo chapterInfo = (CourseInfo.ChapterInfo) dataInfos.get(position);
            itemHolder.tvYear.setText(chapterInfo.map.get("year"));
            itemHolder.tvFootId.setText(chapterInfo.map.get("foot_ring"));
            itemHolder.tv_nickname.setText(chapterInfo.map.get("name"));
            itemHolder.tvCount.setText(chapterInfo.map.get("num"));
            // For chapter rows, "1" selects the woman icon and any other value the man icon.
            if (sex.equals("1")) {
                itemHolder.ivSex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sex_woman));
            } else {
                itemHolder.ivSex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sex_man));
            }
            // The arrow is set only once sections exist: pointing down for the open chapter and
            // pointing right for the others. For a chapter with no sections loaded, its visibility
            // is not changed here.
            if (chapterInfo.sectionInfos.size() > 0) {
                itemHolder.ivNext.setVisibility(View.VISIBLE);
                if (curExpandChapterIndex == position) {
                    itemHolder.ivNext.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_blue));
                } else {
                    itemHolder.ivNext.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_next_h));
                }
            }
        } else {
            ItemSectionHolder itemHolder = ((ItemSectionHolder) holder);
            itemHolder.tvName.setTag(position);
            CourseInfo.SectionInfo sectionInfo = (CourseInfo.SectionInfo) dataInfos.get(position);

            itemHolder.tvName.setText(sectionInfo.dataMap.get("name"));
            itemHolder.tvFootId.setText(sectionInfo.dataMap.get("ring"));
            RequestOptions options = new RequestOptions();
            // Section avatars are circle-cropped, show icon_user until loaded, are fully disk
            // cached and are re-encoded at quality 90.
            options = RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(mContext).load(sectionInfo.dataMap.get("pigeon_img")).apply(options).into(itemHolder.ivIhead);
            // Section rows read their own sex code: "1" gives the man icon, "2" the woman icon,
            // and anything else clears the icon with resource 0, so a recycled row shows none.
            if ("1".equals(sectionInfo.dataMap.get("sex"))) {
                itemHolder.ivSex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sex_man));
            } else if ("2".equals(sectionInfo.dataMap.get("sex"))) {
                itemHolder.ivSex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_sex_woman));
            } else {
                itemHolder.ivSex.setImageResource(0);
            }



            // Section taps go straight to MyPigeonholeInfoAty with the section's id extra and do
            // not pass through onClick or the item listener.
            itemHolder.child_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent(mContext, MyPigeonholeInfoAty.class);
                    intent.putExtra("id", sectionInfo.dataMap.get("id"));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataInfos == null ? 0 : dataInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the runtime class of the entry; any other class falls back to the
        // default 0, which onCreateViewHolder inflates as a section row.
        if (dataInfos.get(position) instanceof CourseInfo.ChapterInfo) {
            return VIEW_TYPE_CHAPTER;
        } else if (dataInfos.get(position) instanceof CourseInfo.SectionInfo) {
            return VIEW_TYPE_SECTION;
        }
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a chapter's id changes whenever sections above it are inserted
        // or removed.
        return position;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens, not even expanding or collapsing, until a listener is set with
        // setOnItemClickListener.
        if (mOnItemClickListener != null) {
            int position = (int) v.getTag();
            ViewName viewName = ViewName.CHAPTER_ITEM;
            int chapterIndex = -1;
            int sectionIndex = -1;
            if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
                CourseInfo.ChapterInfo chapterInfo = (CourseInfo.ChapterInfo) dataInfos.get(position);
                chapterIndex = chapterInfo.chapterIndex;
                viewName = ViewName.CHAPTER_ITEM;
                // Chapters with loaded sections toggle at once: tapping the open chapter closes
                // it, and tapping another closes the open one and opens the tapped one. E.g. with
                // chapter 0 open with 3 sections, tapping chapter 2 at position 5 runs narrow(0),
                // which removes positions 1 to 3, then expand(2), which inserts after position 2,
                // where chapter 2 now sits.
                if (chapterInfo.sectionInfos.size() > 0) {
                    if (chapterIndex == curExpandChapterIndex) {
                        narrow(curExpandChapterIndex);
                    } else {
                        narrow(curExpandChapterIndex);
                        expand(chapterIndex);
                    }
                } else {
                    final int finalChapterIndex = chapterIndex;
                    // 尚无小节时先从服务端加载，再展开
                    PigeonholeInfo.childList(chapterInfo.map.get("f_parent"), chapterInfo.map.get("m_parent"), chapterInfo.map.get("year"), new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg,
                                               Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            List<Map<String, String>> iulMapList = new Gson().fromJson(map.get("data"), new TypeToken<List<Map<String, String>>>() {
                            }.getType());
                            chapterInfo.sectionInfos.clear();
                            for (int i = 0; iulMapList != null && i < iulMapList.size(); i++) {
                                // SectionInfo is an inner class, so a fresh CourseInfo is built
                                // only to serve as its enclosing instance.
                                CourseInfo.SectionInfo sectionInfo = new CourseInfo().new SectionInfo();
                                sectionInfo.dataMap = iulMapList.get(i);
                                chapterInfo.sectionInfos.add(sectionInfo);
                            }

                            // Same toggle as the branch for loaded sections, run on the reply with
                            // the chapter index captured before the request.
                            if (chapterInfo.sectionInfos.size() > 0) {
                                if (finalChapterIndex == curExpandChapterIndex) {
                                    narrow(curExpandChapterIndex);
                                } else {
                                    narrow(curExpandChapterIndex);
                                    expand(finalChapterIndex);
                                }
                            }
                        }
                    });

                }
            } else if (getItemViewType(position) == VIEW_TYPE_SECTION) {
                CourseInfo.SectionInfo sectionInfo = (CourseInfo.SectionInfo) dataInfos.get(position);
                viewName = ViewName.SECTION_ITEM;
                chapterIndex = sectionInfo.chapterIndex;
                sectionIndex = sectionInfo.sectionIndex;
            }
            // Reported at once, so for a chapter whose sections are still loading the listener
            // runs before they arrive; any index that does not apply to the row stays -1.
            mOnItemClickListener.onClick(v, viewName, chapterIndex, sectionIndex);
        }
    }

    /**
     * 展开list中的某个节点
     *
     * @param chapterIndex
     */
    private void expand(int chapterIndex) {
        // chapterIndex serves both as the chapter's list position and as its index into
        // courseInfo.chapterInfos. The two agree when no chapter above it is open, which onClick
        // ensures by calling narrow first, and when each chapter's chapterIndex equals its place
        // in that list.
        dataInfos.addAll(chapterIndex + 1, courseInfo.chapterInfos.get(chapterIndex).sectionInfos);
        curExpandChapterIndex = chapterIndex;
        notifyItemRangeInserted(chapterIndex + 1, courseInfo.chapterInfos.get(chapterIndex).sectionInfos.size());
        // Rebinding every row with the change_position payload refreshes the position tags that
        // onClick reads.
        notifyItemRangeChanged(0, getItemCount(), "change_position");
    }

    /**
     * 收起list
     * 有展开的才需要
     *
     * @param chapterIndex
     */
    private void narrow(int chapterIndex) {
        // -1 means no chapter is open, so there is nothing to remove.
        if (chapterIndex != -1) {
            int sectionCount = 0;
            // Counts the run of section rows right after the chapter to size the removal notice;
            // removeAll then drops the chapter's own section objects by equality.
            for (int i = chapterIndex + 1; i < dataInfos.size(); i++) {
                if (getItemViewType(i) == VIEW_TYPE_SECTION) {
                    sectionCount++;
                } else {
                    break;
                }
            }
            dataInfos.removeAll(courseInfo.chapterInfos.get(chapterIndex).sectionInfos);
            curExpandChapterIndex = -1;
            notifyItemRangeRemoved(chapterIndex + 1, sectionCount);
            notifyItemRangeChanged(0, getItemCount(), "change_position");
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout f_layout;
        public TextView tvYear;
        public TextView tvFootId;
        public TextView tv_nickname;
        public TextView tvCount;
        public ImageView ivSex;
        public ImageView ivNext;//右边的小箭头


        public ItemHolder(View itemView) {
            super(itemView);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            tvFootId = (TextView) itemView.findViewById(R.id.tv_foot_id);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
            ivNext = (ImageView) itemView.findViewById(R.id.iv_next);
            f_layout = (RelativeLayout) itemView.findViewById(R.id.f_layout);
            // Only the chapter row's layout is wired to the adapter's onClick; section rows
            // install their own listener in onBindViewHolder.
            f_layout.setOnClickListener(PairAdapter.this);
        }
    }

    public class ItemSectionHolder extends RecyclerView.ViewHolder {
        public ImageView ivIhead;
        public TextView tvName;
        public TextView tvFootId;
        public ImageView ivNext;
        public ImageView ivSex;
        public RelativeLayout child_layout;


        public ItemSectionHolder(View itemView) {
            super(itemView);
            // The section name is read from the tv_nickname view of item_section.
            tvName = (TextView) itemView.findViewById(R.id.tv_nickname);
            ivNext = (ImageView) itemView.findViewById(R.id.iv_next);
            ivIhead = (ImageView) itemView.findViewById(R.id.iv_ihead);
            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tvFootId = (TextView) itemView.findViewById(R.id.tv_foot_id);
            child_layout = itemView.findViewById(R.id.child_layout);
        }
    }

    /**
     * Receives the kind of row tapped with its chapter and section indices, -1 where a value does
     * not apply.
     */
    public interface OnRecyclerViewItemClickListener {
        void onClick(View v, PairAdapter.ViewName viewName, int chapterIndex, int sectionIndex);
    }

    public enum ViewName {
        CHAPTER_ITEM,               //章节
        CHAPTER_ITEM_PRACTISE,  //刷题
        SECTION_ITEM,              //小节
    }

}
