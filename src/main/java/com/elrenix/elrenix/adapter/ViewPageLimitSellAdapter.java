/*
 * Shows a pager whose first page is a fixed default picture and whose other pages each show one
 * image from a ToExhibitionInfo, with one image page selectable at a time. Clicking an image page
 * stores it in SelectPosition and hasSelect and then calls notifyDataSetChanged. Together with
 * getItemPosition, that call makes the pager rebuild its pages so the selection frames are
 * redrawn. start and stop drive a Handler loop that repeats the same refresh every second while
 * isPlay is true. Page state is neither saved nor restored.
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
import com.elrenix.elrenix.bean.ToExhibitionInfo;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

public class ViewPageLimitSellAdapter extends NostralViewPagerAdapter {

	protected String TAG = "ViewPageHomepageAdapter";
	protected LayoutInflater inflater;
	protected Activity activity = null;
	private ViewHolder viewHolder;
	private int mChildCount = 0;
	private String SelectType= "0";

	/**
	 * Pager position of the selected image page; -1 means nothing has been picked yet, and no page
	 * position matches it.
	 */
	private int SelectPosition = -1;
	public TextView slideText;
	public ImageView arrowImage;
	/**
	 * Stays false until the first image click; after that, unselected pages get a dimmed overlay
	 * instead of the plain unselected frame.
	 */
	private boolean hasSelect = false;

	private OnPicItemClickListener mOnPicItemClickListener;
	private OnBlumeItemClickListener mOnBlumeItemClickListener;


	public void setOnPicItemClickListener(OnPicItemClickListener mOnPicItemClickListener) {
		this.mOnPicItemClickListener = mOnPicItemClickListener;
	}

	public void setOnBlumeItemClickListener(OnBlumeItemClickListener mOnBlumeItemClickListener) {
		this.mOnBlumeItemClickListener = mOnBlumeItemClickListener;
	}

	private ToExhibitionInfo toExhibitionInfo = new ToExhibitionInfo();

	public ViewPageLimitSellAdapter(Context context, ToExhibitionInfo toExhibitionInfo, Activity activity) {
		inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.toExhibitionInfo = toExhibitionInfo;
		requestOptions = new RequestOptions()
				.placeholder(R.mipmap.icon_pic_load)//图片加载出来前，显示的图片
				.error(R.mipmap.icon_pic_load)
				.diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有尺寸的图片
				.encodeQuality(90);

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// One extra page is counted for the fixed first page. For example, three images give a
		// count of 4, and a null image list still gives the single fixed page.
		if(toExhibitionInfo.getData().getImage()!=null){
			return toExhibitionInfo.getData().getImage().size()+1;
		}else{
			return 1;
		}
	}
	private RequestOptions requestOptions;
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		View view = null;
		// Position 0 is the fixed page and never shows an exhibition image.
		if(position == 0){
			view = inflater.inflate(R.layout.item_select_pic_first,
					container, false);
			viewHolder = new ViewHolder();
			try{
				viewHolder.nostral_viewpager_imgv = (ImageView) view.findViewById(R.id.nostral_viewpager_imgv);
				Glide.with(activity).load(R.mipmap.bg_defaut_blume).into(viewHolder.nostral_viewpager_imgv);

				if(mOnBlumeItemClickListener != null){
					viewHolder.nostral_viewpager_imgv.setOnClickListener(new MyOnClickListenerer() {
						@Override
						public void onMyClick(View v) {
							mOnBlumeItemClickListener.onItemClick(viewHolder.nostral_viewpager_imgv, position);
						}
					});
				}
				// The view is added at index 0 both on the normal path and in the catch branch, so
				// this page is attached before it is returned.
				container.addView(view, 0);
			}catch (Exception e){
				container.addView(view, 0);
			}
			return view;
		}else{
			view = inflater.inflate(R.layout.item_select_pic,
					container, false);
			viewHolder = new ViewHolder();
			try{
				viewHolder.nostral_viewpager_imgv = (ImageView) view.findViewById(R.id.nostral_viewpager_imgv);
				viewHolder.view_select = view.findViewById(R.id.view_select);
				// Image pages are offset by one because of the fixed first page; position 2 loads
				// image index 1.
				Glide.with(activity).load(toExhibitionInfo.getData().getImage().get(position-1).getImg_url()).apply(requestOptions).into(viewHolder.nostral_viewpager_imgv);
				if(position == SelectPosition){
					viewHolder.view_select.setBackgroundResource(R.mipmap.bg_select_pic_yes);
				}else {
					if(hasSelect){
						viewHolder.view_select.setBackgroundResource(R.color.half_translate);
					}else{
						viewHolder.view_select.setBackgroundResource(R.mipmap.bg_select_pic_no);
					}

				}
				if(mOnPicItemClickListener != null){
					viewHolder.nostral_viewpager_imgv.setOnClickListener(new MyOnClickListenerer() {
						@Override
						public void onMyClick(View v) {
							// The selection is stored before notifyDataSetChanged so that the
							// rebuilt pages read the new SelectPosition when they choose their
							// frame.
							hasSelect = true;
							SelectPosition = position;
							notifyDataSetChanged();
							mOnPicItemClickListener.onItemClick(viewHolder.nostral_viewpager_imgv, position);
						}
					});
				}
				container.addView(view, 0);
			}catch (Exception e){

			}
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
			// The runnable reposts itself before refreshing, which keeps the loop going. Once stop
			// sets isPlay to false, the next run returns without reposting and the loop ends.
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
		// Records how many pages exist, so that getItemPosition can report each current page as
		// changed.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// After a refresh, this returns POSITION_NONE for up to mChildCount calls, which makes the
		// ViewPager destroy and re-instantiate those pages instead of keeping stale views. For
		// example, a count of 4 allows four such answers before it falls back to the default.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	public class ViewHolder
	{

		ImageView nostral_viewpager_imgv, user_image, iv_video_play;
		TextView user_name,  tv_title;
		RelativeLayout item_good_layout;
		View view_select;

	}

	public interface OnPicItemClickListener {
		void onItemClick(View v, int position);
	}

	public interface OnBlumeItemClickListener {
		void onItemClick(View v, int position);
	}
}
