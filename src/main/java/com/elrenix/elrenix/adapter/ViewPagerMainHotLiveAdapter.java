/*
 * Shows a pager of live rooms, one page per room with a cover, title, host avatar, host name and
 * viewer count, followed by a final "more" page. Either constructor fills live_list, which drives
 * getCount and instantiateItem. Tapping any page records it as selected and refreshes through
 * notifyDataSetChanged and getItemPosition, so every page is rebuilt. The click is then passed on
 * to the registered OnPicItemClickListener. start and stop run a once-a-second refresh loop on a
 * Handler while isPlay is true.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import com.elrenix.elrenix.bean.NewHomeBean;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.live.utils.GlideRoundTransform;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerMainHotLiveAdapter extends NostralViewPagerAdapter {

	protected String TAG = "ViewPagerMainHotLiveAdapter2";
	protected LayoutInflater inflater;
	protected Activity activity = null;
	private ViewHolder viewHolder;
	private int mChildCount = 0;
	private String SelectType= "0";

	/**
	 * Pager position of the last clicked page, or -1 before any click.
	 */
	private int SelectPosition = -1;
	private boolean hasSelect = false;

	private OnPicItemClickListener mOnPicItemClickListener;
	private OnBlumeItemClickListener mOnBlumeItemClickListener;


	public void setOnPicItemClickListener(OnPicItemClickListener mOnPicItemClickListener) {
		this.mOnPicItemClickListener = mOnPicItemClickListener;
	}

	public void setOnBlumeItemClickListener(OnBlumeItemClickListener mOnBlumeItemClickListener) {
		this.mOnBlumeItemClickListener = mOnBlumeItemClickListener;
	}

	/**
	 * Both lists start empty so the fields hold a valid list before a constructor replaces them;
	 * live_list is the one read when building pages.
	 */
	private List<NewHomeBean.DataEntity.Live_roomEntity> live_list = new ArrayList<>();
	private List<NewHome2Bean.DataBean.LiveRoomBean> room_live_list = new ArrayList<>();

	public ViewPagerMainHotLiveAdapter(Context context, List<NewHomeBean.DataEntity.Live_roomEntity> live_list , Activity activity) {
		inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.live_list = live_list;
		// The rounded-corner options are built once and reused for every cover image, unlike the
		// avatar options, which are created for each page.
		requestOptions_round = new RequestOptions()
				.transform(new GlideRoundTransform(activity, 4))
				.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存所有尺寸的图片
	}
	/**
	 * This constructor fills room_live_list and a copy of it in live_list, which getCount and
	 * instantiateItem read.
	 */
	public ViewPagerMainHotLiveAdapter(List<NewHome2Bean.DataBean.LiveRoomBean> live_list , Activity activity) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.room_live_list = live_list;
		// Converts the room beans to the Live_roomEntity type through a JSON round trip with
		// GsonUtil, so page building needs only one bean type.
		this.live_list = GsonUtil.GsonToList(GsonUtil.GsonString(live_list), NewHomeBean.DataEntity.Live_roomEntity[].class);
		requestOptions_round = new RequestOptions()
				.transform(new GlideRoundTransform(activity, 4))
				.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存所有尺寸的图片
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The extra page is the trailing "more" page. For example, five rooms give a count of 6,
		// and position 5 is that page.
		return live_list.size()+1;
	}
	private RequestOptions requestOptions_round;
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		View view = null;
		// Every page, whether room or "more", uses the same layout; rl_bg is shown only on the
		// "more" page and hidden on room pages.
		view = inflater.inflate(R.layout.item_main_hot_live,
				container, false);
		viewHolder = new ViewHolder();
		viewHolder.nostral_viewpager_imgv = (ImageView) view.findViewById(R.id.nostral_viewpager_imgv);
		viewHolder.tv_live_name = (TextView) view.findViewById(R.id.tv_live_name);
		viewHolder.iv_live_person_pic = (ImageView) view.findViewById(R.id.iv_live_person_pic);
		viewHolder.tv_getshe_name = (TextView) view.findViewById(R.id.tv_getshe_name);
		viewHolder.tv_views_number = (TextView) view.findViewById(R.id.tv_views_number);
		viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
		viewHolder.rl_bg = (ImageView) view.findViewById(R.id.rl_bg);
		// A position equal to the list size is past the last room, so this branch must not index
		// live_list.
		if(position==live_list.size()) {
			viewHolder.rl_bg.setVisibility(View.VISIBLE);
			viewHolder.rl_bg.setBackgroundResource(R.mipmap.icon_hotlive_more);
			try {

				if (mOnPicItemClickListener != null) {
					viewHolder.nostral_viewpager_imgv.setOnClickListener(new MyOnClickListenerer() {
						@Override
						public void onMyClick(View v) {
							// The selection is stored before the refresh so that the rebuilt pages
							// see it; the listener then gets the "more" page's position, which
							// equals the room count.
							hasSelect = true;
							SelectPosition = position;
							notifyDataSetChanged();
							mOnPicItemClickListener.onItemClick(viewHolder.nostral_viewpager_imgv, position);
						}
					});
				}
				container.addView(view, 0);
			} catch (Exception e) {
			}
			return view;
		}else{
			viewHolder.rl_bg.setVisibility(View.GONE);
			try {
				// Both circle-crop option sets are made for each page. The bordered one is used
				// for rooms flagged as super and the plain one for all others.
				RequestOptions requestOptions = new RequestOptions()
						.transform(new GlideCircleBorderTransform(activity, 3f))
						.diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有尺寸的图片
						.encodeQuality(90);
				RequestOptions plainOptions = new RequestOptions()
						.transform(new GlideCircleTransform())
						.diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有尺寸的图片
						.encodeQuality(90);
				// Types 1 and 2 both get the live tab icon; any other type leaves tv_status with
				// its layout background.
				if (live_list.get(position).getType() == 1) {
					viewHolder.tv_status.setBackgroundResource(R.mipmap.icon_tab_live);
				} else if (live_list.get(position).getType() == 2) {
					viewHolder.tv_status.setBackgroundResource(R.mipmap.icon_tab_live);
				}
				Glide.with(activity).load(live_list.get(position).getCover_image()).apply(requestOptions_round).into(viewHolder.nostral_viewpager_imgv);
				viewHolder.tv_live_name.setText(live_list.get(position).getRoom_title());
				// getIs_super is compared with the string "1". A match gets the bordered avatar
				// and the VIP text color, and anything else gets the plain avatar and gray text.
				if (live_list.get(position).getIs_super().equals("1")) {

					Glide.with(activity).load(live_list.get(position).getPic_url()).apply(requestOptions).into(viewHolder.iv_live_person_pic);
					viewHolder.tv_getshe_name.setTextColor(activity.getResources().getColor(R.color.tv_vip));
				} else {
					Glide.with(activity).load(live_list.get(position).getPic_url()).apply(plainOptions).into(viewHolder.iv_live_person_pic);
					viewHolder.tv_getshe_name.setTextColor(activity.getResources().getColor(R.color.tvgray));
				}
				viewHolder.tv_getshe_name.setText(live_list.get(position).getNickName());

				viewHolder.tv_views_number.setText(live_list.get(position).getOnline_num());
				if (mOnPicItemClickListener != null) {
					viewHolder.nostral_viewpager_imgv.setOnClickListener(new MyOnClickListenerer() {
						@Override
						public void onMyClick(View v) {
							hasSelect = true;
							SelectPosition = position;
							notifyDataSetChanged();
							mOnPicItemClickListener.onItemClick(viewHolder.nostral_viewpager_imgv, position);
						}
					});
				}
				container.addView(view, 0);
			} catch (Exception e) {}
			return view;
		}

	}



	public void instantiateItemDo(ImageView nostral_viewpager_imgv, int position) {


	}



	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	private Runnable runnable = new Runnable(){
		public void run() {
			if(isPlay==false)
			{
				return;
			}
			// Reposting before refreshing keeps the loop alive; after stop, the next run returns
			// early and nothing is posted again.
			handler.postDelayed(this, 1000);
			notifyDataSetChanged();
		}
	};
	private boolean isPlay;
	private Handler handler = new Handler();
	public static final int UPDATA_RESULT_IMAGE = 0xCC;


	public void start()
	{
		isPlay=true;
		runnable.run();
	}

	public void stop()
	{
		isPlay=false;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void notifyDataSetChanged() {
		// Sets how many following getItemPosition calls report their page as changed.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// Each call uses up one of the mChildCount answers. POSITION_NONE makes the ViewPager
		// rebuild that page, so a count of 6 forces up to six rebuilds per refresh.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	public class ViewHolder
	{
		ImageView nostral_viewpager_imgv,  iv_live_person_pic, rl_bg;
		TextView  tv_getshe_name, tv_views_number, tv_status, tv_live_name;
		RelativeLayout item_good_layout;
	}

	public interface OnPicItemClickListener {
		void onItemClick(View v, int position);
	}

	public interface OnBlumeItemClickListener {
		void onItemClick(View v, int position);
	}
}
