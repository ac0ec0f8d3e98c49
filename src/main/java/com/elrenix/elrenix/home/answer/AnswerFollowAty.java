/*
 * Builds a screen with a search entry, a message entry and three tabs, each tab a FollowAnswerFgt
 * page of type "1", "2" or "3" inside a HeaderViewPager. requestData wires the click handlers,
 * then creates the tab labels and fragments and joins them to the ViewPager and the tab strip. It
 * also keeps the header pager's scrollable container pointed at the fragment of the selected page.
 * A scroll listener records in canRefresh whether the header is scrolled to the top.
 * GlideImageLoader loads images through Glide, stretched to fill the view.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.mine.Notice2Aty;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class AnswerFollowAty extends BaseAty {


    @ViewInject(R.id.scrollview)
    private HeaderViewPager scrollview;
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    private VpAdapter vpAdapter;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    @ViewInject(R.id.et_search)
    private TextView et_search;
    /**
     * True only while the header pager reports a scroll position of 0.
     */
    private boolean canRefresh;
    @ViewInject(R.id.rl_message)
    private LinearLayout rl_message;


    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_follow;
    }

    @Override
    protected void requestData() {
        rl_message.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                startActivity(Notice2Aty.class, null);
            }
        });

        et_search.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                startActivity(AnsWerSearcyAty.class, null);
            }
        });

        // Labels are in the same order as the fragments below, so tab i shows the page whose type
        // is i + 1.
        String[] tabs = {"关注问题", "最新", "已解决"};
        initScrollTextTabView(sv_scrollTextTabView, 13, tabs);
        sv_scrollTextTabView.setScrollbarSize(15);
        sv_scrollTextTabView.setGreenFlag(true);
        //集合   页面对应的状态
        ArrayList<String> list = new ArrayList<>();
        //集合   对应的页面
        final ArrayList fragmentList = new ArrayList<>();
        // Page keys parallel to fragmentList, so index i of both lists describes the same page.
        list.add("1");
        list.add("2");
        list.add("3");

        fragmentList.add(new FollowAnswerFgt(Config.getInstance().getId(),"1"));
        fragmentList.add(new FollowAnswerFgt(Config.getInstance().getId(),"2"));
        fragmentList.add(new FollowAnswerFgt(Config.getInstance().getId(),"3"));
        vpAdapter = new VpAdapter(getSupportFragmentManager(), list, fragmentList);
        viewpager.setAdapter(vpAdapter);
        sv_scrollTextTabView.setViewpager(viewpager);
        // The page-change listener is added after the adapter, so it never fires for the initial
        // page. Page 0 is therefore set as the container here.
        scrollview.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollview.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));
            }
        });


        scrollview.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                Log.e("onScroll", currentY+"-"+maxY+"-"+ scrollview.canPtr());
                // Example: any scroll offset above 0 sets this to false, and scrolling back to
                // exactly 0 sets it to true again.
                canRefresh = (currentY == 0);
            }
        });


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Loads a banner image into a view stretched with FIT_XY. Glide caches both the source and the
     * transformed image on disk, and re-encodes transformed images at quality 90.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide's into() has to be called on the main thread. Off it, nothing is loaded and
            // the view keeps whatever it showed before.
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                Glide.with(AnswerFollowAty.this).load(path).apply(options).into(imageView);
            }
        }

    }


}
