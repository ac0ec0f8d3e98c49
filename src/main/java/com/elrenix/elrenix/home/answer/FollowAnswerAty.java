/*
 * Reads an id and share title, text and image from the launching Intent and builds a two-page
 * ViewPager of FollowAnswerUserFgt lists, one with type "1" and one with type "2", linked to a
 * ScrollTextTabView tab strip. Only the second page gets the share data. Tapping the search field
 * opens AnsWerSearcyUserAty with the same id. Once the window has focus, the pager is resized to
 * fill the screen below the title bar and the tab strip.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.NestedScrollViewCan;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class FollowAnswerAty extends BaseAty {

    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;
    private VpAdapter vpAdapter;
    /**
     * Both pages are built with the same id. Only answerFgt2 receives the share fields.
     */
    private FollowAnswerUserFgt answerFgt1, answerFgt2;
    @ViewInject(R.id.et_search)
    private TextView et_search;
    private String id;
    /**
     * Share fields start as empty strings, so an Intent without these extras passes "" to
     * setShareData instead of null, while id stays null.
     */
    private String share_title = "";
    private String share_content = "";
    private String share_image = "";
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    // Not injected: sv_scrollTextTabView is the tab strip above, no NestedScrollViewCan.
    private NestedScrollViewCan scrollview;

    @Override
    protected void requestData() {
        // Each extra is read only when present, so the defaults above survive when it is absent.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("share_title")) {
            share_title = getIntent().getStringExtra("share_title");
        }
        if (getIntent().hasExtra("share_content")) {
            share_content = getIntent().getStringExtra("share_content");
        }
        if (getIntent().hasExtra("share_image")) {
            share_image = getIntent().getStringExtra("share_image");
        }
        et_search.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Bundle b = new Bundle();
                // Passes the id under the same "id" key this activity reads, so the search screen
                // works on the same item.
                b.putString("id", id);
                startActivity(AnsWerSearcyUserAty.class, b);
            }
        });
        // Tab labels go by index and must stay in the same order as mFragments.
        String[] mTitleDataList = new String[]{"推荐", "好友"};
        initScrollTextTabView(sv_scrollTextTabView);
        sv_scrollTextTabView.setScrollbarSize(10);
        sv_scrollTextTabView.setClickColor("#222222");
        sv_scrollTextTabView.setDefaultColor("#222222");
        sv_scrollTextTabView.setGreenFlag(true);
        sv_scrollTextTabView.beginTextData(mTitleDataList);
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList mFragments = new ArrayList<>();
        // These strings are the adapter's title list, kept apart from the labels drawn by the tab
        // strip.
        titleList.add("1");
        titleList.add("2");
        answerFgt1 = new FollowAnswerUserFgt(id, "1");
        answerFgt2 = new FollowAnswerUserFgt(id, "2");
        answerFgt2.setShareData(share_title, share_content, share_image);
        mFragments.add(answerFgt1);
        mFragments.add(answerFgt2);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, mFragments);
        viewpager.setAdapter(vpAdapter);
        // With two pages, a limit of 2 keeps both fragments attached, so switching tabs does not
        // rebuild either list.
        viewpager.setOffscreenPageLimit(2);
        // The tab strip is bound only after the adapter is set, so it sees both pages.
        sv_scrollTextTabView.setViewpager(viewpager);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on gaining focus, after layout, so the measured heights are real values rather
        // than 0.
        if (hasFocus) {
            ViewGroup.LayoutParams linearParams =  viewpager.getLayoutParams();
            int []screen = WannengUtils.getScreenSize(this);
            // For example, a screen height of 1920 with a 100 px tab strip and a 150 px title bar
            // gives the pager 1670 px.
            linearParams.height = screen[1]-sv_scrollTextTabView.getMeasuredHeight()-rl_title.getMeasuredHeight();
            viewpager.setLayoutParams(linearParams);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_follow_answer;
    }

    /**
     * Banner image loader that stretches each image to the view bounds and loads it through Glide,
     * tied to this activity.
     */
    public  class GlideImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Off the main thread no load starts, and only the scale type is applied.
            if (Util.isOnMainThread()) {
                // Caches both the source and the transformed image on disk, and encodes at quality
                // 90.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                Glide.with(FollowAnswerAty.this).load(path).apply(requestOptions).into(imageView);
            }
        }
    }
}
