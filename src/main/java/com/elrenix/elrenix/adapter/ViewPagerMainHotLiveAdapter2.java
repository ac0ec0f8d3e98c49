/*
 * Shows live rooms in a ViewPager, one room per page, plus one extra trailing page that opens
 * another home screen. Each page is inflated fresh in instantiateItem and filled from the room at
 * the same index. A tap on a page's cover image records the tapped position, rebuilds every page
 * and then opens either the room or the home screen. notifyDataSetChanged and getItemPosition
 * share a counter so that a refresh makes the pager drop and re-create every page instead of
 * keeping the old views.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门直播图片viewpagerAdapter
 *
 */
public class ViewPagerMainHotLiveAdapter2 extends NostralViewPagerAdapter {

    protected String TAG = "ViewPagerMainHotLiveAdapter";
    protected Activity activity = null;
    public ImageView arrowImage;
    public TextView slideText;
    protected LayoutInflater inflater;

    //图片点击回调
    private OnPicItemClickListener mOnPicItemClickListener;

    private OnBlumeItemClickListener mOnBlumeItemClickListener;

    private int mChildCount = 0;


    public final static int UPDATA_RESULT_IMAGE = 204;
    /**
     * Holds the rooms to show, one per page, in page order; the constructor replaces this empty
     * list with the caller's list itself, so later edits to that list appear after
     * notifyDataSetChanged.
     */
    private List<NewHome2Bean.DataBean.LiveRoomBean> live_list = new ArrayList<>();

    public void setOnPicItemClickListener(OnPicItemClickListener listener) {
        mOnPicItemClickListener = listener;
    }

    //图片点击事件监听器
    public interface OnPicItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnBlumeItemClickListener(OnBlumeItemClickListener listener) {
        mOnBlumeItemClickListener = listener;
    }

    public interface OnBlumeItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself as the key object, so the key can be
        // removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The extra page comes after the last room: three rooms give four pages, and index 3 is
        // the trailing page.
        return live_list.size() + 1;
    }

    /**
     * Shared field overwritten by every instantiateItem call; it only holds the views of the page
     * being built at that moment.
     */
    private ViewHolder viewHolder;
    private String SelectType = "0";
    private int SelectPosition = -1;
    private boolean hasSelect = false;

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
            // A new layout is inflated for every page, and nothing is reused from pages destroyed
            // earlier.
            viewHolder = new ViewHolder();
            View itemView = inflater.inflate(R.layout.item_main_hot_live2, container, false);
            viewHolder.nostral_viewpager_imgv = (ImageView) itemView.findViewById(R.id.nostral_viewpager_imgv);
            viewHolder.tv_live_name = (TextView) itemView.findViewById(R.id.tv_live_name);
            viewHolder.iv_live_person_pic= (ImageView) itemView.findViewById(R.id.iv_live_person_pic);
            viewHolder.tv_getshe_name = (TextView) itemView.findViewById(R.id.tv_getshe_name);
            viewHolder.tv_views_number = (TextView) itemView.findViewById(R.id.tv_views_number);
            viewHolder.tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            viewHolder.rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);

            // Index equal to the list size is the trailing page: its rl_bg overlay is shown, and
            // it returns early without reading live_list, so it never indexes past the end.
            if (position == live_list.size()) {
                viewHolder.rl_bg.setVisibility(View.VISIBLE);
                try {
                    viewHolder.nostral_viewpager_imgv.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            hasSelect = true;
                            SelectPosition = position;
                            // Refreshing here makes every page, including this one, be destroyed
                            // and rebuilt before the new screen is opened.
                            notifyDataSetChanged();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "circle_2");
                            IntentUtils.execIntentHome(activity, bundle);
                        }
                    });
                    // Any exception in this block is swallowed, and the view is still returned
                    // even if it was not added.
                    container.addView(itemView, 0);
                } catch (Exception e) {
                }
                return itemView;
            }else {
                viewHolder.rl_bg.setVisibility(View.GONE);
            }

                // For room pages, an exception from any step (for example a null is_super value)
                // is caught silently, and the partly filled view is returned, added to the
                // container only if the failure came after addView.
                try {

                    // The bordered circle is used for avatars whose is_super is "1", and the plain
                    // circle for all others.
                    RequestOptions options = new RequestOptions().transform(new GlideCircleBorderTransform(activity, 3.0F)).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                    RequestOptions plainOptions = new RequestOptions().transform(new GlideCircleTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                    // Types "1" and "2" get the same background; any other type keeps the layout's
                    // default.
                    if ("1".equals(live_list.get(position).getType())) {
                        viewHolder.tv_status.setBackgroundResource(R.mipmap.icon_tab_live);
                    } else if ("2".equals(live_list.get(position).getType())) {
                        viewHolder.tv_status.setBackgroundResource(R.mipmap.icon_tab_live);
                    }
                    GlideUtils.loadImageViewSource(activity, live_list.get(position).getCover_image(), viewHolder.nostral_viewpager_imgv);
                    viewHolder.tv_live_name.setText(live_list.get(position).getRoom_title());
                    if (live_list.get(position).getIs_super().equals("1")) {
                        Glide.with(activity).load(live_list.get(position).getPic_url()).apply(options).into(viewHolder.iv_live_person_pic);
                        // The nickname color follows the same is_super check as the avatar border.
                        viewHolder.tv_getshe_name.setTextColor(activity.getResources().getColor(R.color.tv_vip));
                    } else {
                        Glide.with(activity).load(live_list.get(position).getPic_url()).apply(plainOptions).into(viewHolder.iv_live_person_pic);
                        viewHolder.tv_getshe_name.setTextColor(activity.getResources().getColor(R.color.tvgray));
                    }
                    viewHolder.tv_getshe_name.setText(live_list.get(position).getNickName());
                    viewHolder.tv_views_number.setText(live_list.get(position).getOnline_num());

                    viewHolder.nostral_viewpager_imgv.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            hasSelect = true;
                            SelectPosition = position;
                            notifyDataSetChanged();
                            // The room is started only from the Runnable handed to IntentUtils,
                            // and the Runnable reads live_list again when it runs, so it uses the
                            // list as it is at that moment.
                            IntentUtils.execIntentLoginActivity(activity, new Runnable() {
                                @Override
                                public void run() {
                                    LiveRoomPlayActivity.intentStartLiveActivity(live_list.get(position).getRoom_id());
                                }
                            });
                        }
                    });
                    container.addView(itemView, 0);
                } catch (Exception e) {
                }
                return itemView;
    }

    /**
     * 初始化控件
     */
    public ViewPagerMainHotLiveAdapter2(List<NewHome2Bean.DataBean.LiveRoomBean> live_list, Activity activity) {
        // The inflater comes from the activity, so the activity must not be null.
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.live_list = live_list;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches because instantiateItem returns the inflated view as the page key.
        return view.equals(o);
    }

    /**
     * Nothing is restored, so pages are always rebuilt from live_list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {

        // No pager state is saved.
        return null;
    }


    @Override
    public void notifyDataSetChanged() {
        // Arms getItemPosition with the current page count before the pager queries each page.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Each of the next mChildCount queries reports POSITION_NONE, so the pager destroys and
        // re-creates that page. With three rooms the count is 4, so the first four queries after a
        // refresh return POSITION_NONE and later ones fall back to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    /**
     * Holds one page's views only while instantiateItem fills them; item_good_layout is never
     * looked up here.
     */
    public class ViewHolder {
        ImageView nostral_viewpager_imgv;
        ImageView iv_live_person_pic;
        TextView tv_live_name;
        RelativeLayout item_good_layout;
        TextView tv_getshe_name;
        TextView tv_views_number;
        TextView tv_status;
        RelativeLayout rl_bg;
    }
}
