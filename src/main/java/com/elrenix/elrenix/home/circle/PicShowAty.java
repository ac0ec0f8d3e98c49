/*
 * Full-screen viewer that pages through image URLs passed in the intent, starting at a given
 * position, with optional looping music from a URL. requestData reads the extras, starts the music
 * asynchronously and wires a ViewPager whose counter shows position+1 over the list size. It also
 * starts a Handler timer that moves one page every delayTime milliseconds. The delete button
 * removes the current image from the same list the adapter reads. onDestroy stops and releases the
 * player and cancels the timer.
 */
package com.elrenix.elrenix.home.circle;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.view.MatrixImageView;

import java.io.IOException;
import java.util.List;

public class PicShowAty extends BaseAty {

	@ViewInject(R.id.vp)
	private ViewPager vp;
	private VpAdapter adapter;

	/**
	 * Checked on each timer tick. When false, the task keeps rescheduling itself without changing
	 * pages.
	 */
	private boolean isAutoPlay = true;//是否自动播放

	@ViewInject(R.id.tv)
	private TextView tv;

	private MediaPlayer mediaPlayer;

	private List<String> photoLists;

	//音乐地址
	private String musicUrl;
	private int mPosition;
	private int currentItem;
	/**
	 * Milliseconds between auto-advance ticks.
	 */
	private int delayTime = 2000;
	private Handler handler = new Handler();


	@Override
	@OnClick({R.id.iv_delete})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_delete:
				// The adapter reads photoLists directly, so removing the entry and notifying is
				// what drops the page. For example, deleting page 2 of 5 leaves the counter
				// counting against 4 images.
				photoLists.remove(vp.getCurrentItem());
				adapter.notifyDataSetChanged();
				tv.setText((vp.getCurrentItem() + 1) + "/" + photoLists.size());
				break;
		}
	}

	@Override
	protected void initialized() {
		// Created here so requestData can configure it, and onDestroy releases it.
		mediaPlayer = new MediaPlayer();
	}

	@Override
	protected void requestData() {
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (getIntent() != null && getIntent().hasExtra("musicUrl")) {
			musicUrl = getIntent().getStringExtra("musicUrl");
		}
		if (getIntent() != null && getIntent().hasExtra("mPosition")) {
			mPosition = getIntent().getIntExtra("mPosition", 0);
		}
		if (getIntent() != null && getIntent().hasExtra("photoLists")) {
			photoLists = getIntent().getStringArrayListExtra("photoLists");
		}
		if (!TextUtils.isEmpty(musicUrl)) {
			try {
				mediaPlayer.setLooping(true);
				mediaPlayer.setDataSource(musicUrl);
				// prepareAsync returns at once; playback starts in onPrepared, and setLooping
				// makes the track repeat.
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		adapter = new VpAdapter();
		vp.setAdapter(adapter);
		vp.setCurrentItem(mPosition);
		// setCurrentItem has already run, so the counter starts from mPosition as the pager
		// applied it.
		tv.setText((vp.getCurrentItem() + 1) + "/" + photoLists.size());
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				tv.setText((position + 1) + "/" + photoLists.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		startAutoPlay();
	}

	class VpAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return photoLists.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(PicShowAty.this, R.layout.item_pic_show, null);
			MatrixImageView photoView = view.findViewById(R.id.photo);
			//加载图片
			//泛型为Drawable
			RequestOptions requestOptions = new RequestOptions()
					.placeholder(R.mipmap.pic_default2)
					.error(R.drawable.ic_placeholder);

			// Glide is bound to this activity, so loads follow its lifecycle. The placeholder
			// shows while loading and the error image on failure.
			Glide.with(PicShowAty.this)
					.load(photoLists.get(position))
					.apply(requestOptions)
					.transition(new DrawableTransitionOptions().crossFade())
					.into(photoView);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page, so a deleted image
			// disappears even though pages carry no identity.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated view itself as the page key, so identity
			// comparison is enough.
			return view == object;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			// stop() throws while the music is still preparing; release() runs either way.
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
			}
			mediaPlayer.release();
		}
		pauseAutoPlay();
		handler = null;
	}

	private void startAutoPlay() {
		isAutoPlay = true;
		// Removing first keeps at most one pending task, so repeated calls do not speed up paging.
		handler.removeCallbacks(task);
		handler.postDelayed(task, delayTime);
	}

	private final Runnable task = new Runnable() {
		@Override
		public void run() {
			if (isAutoPlay) {//自动播放状态
				// The page is read from the pager on every tick, so a manual swipe is continued
				// from rather than overwritten.
				currentItem = vp.getCurrentItem();
				currentItem++;
				// On reaching the last index, the pager moves there and ticks keep being
				// scheduled. currentItem is reset to 0, but it is read again from the pager on the
				// next tick.
				if (currentItem == adapter.getCount() - 1) {//到达最后一个Item
					vp.setCurrentItem(currentItem);
					handler.postDelayed(this, delayTime);
					currentItem = 0;
				} else {
					vp.setCurrentItem(currentItem);
					handler.postDelayed(this, delayTime);//设置定时器
				}
			} else {//不是自动状态的时候延时发送一下  保证自动播放不挂
				handler.postDelayed(this, delayTime);
			}
		}
	};


	public void pauseAutoPlay() {
		isAutoPlay = false;
		// Removing the callback stops the self-rescheduling loop; clearing the flag alone would
		// leave it running.
		handler.removeCallbacks(task);//取消定时器
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_pic_show;
	}
}
