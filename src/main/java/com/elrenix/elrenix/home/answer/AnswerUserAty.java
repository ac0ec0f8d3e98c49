/*
 * A screen that pairs a scrolling tab strip with a ViewPager. Its layout comes from
 * getLayoutResId, and its views are filled in through xUtils ViewInject. requestData builds three
 * tab labels and three matching adapter items, then links the tab view to the pager. An inner
 * banner image loader draws pictures with Glide.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Context;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class AnswerUserAty extends BaseAty{
    @ViewInject(R.id.sv_scrollTextTabView)
    private ScrollTextTabView sv_scrollTextTabView;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    private VpAdapter vpAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_user;
    }

    @Override
    protected void initialized() {
    }


    @Override
    protected void requestData() {
        String[] stringsArray= new String[]{"关注问题", "最新","已解决"};
        initScrollTextTabView(sv_scrollTextTabView,13,stringsArray);
        sv_scrollTextTabView.setScrollbarSize(15);
        sv_scrollTextTabView.setGreenFlag(true);

        // data has three entries, one per tab label. fragmentList is left empty and is passed to
        // the adapter as a raw list.
        ArrayList<String> data=new ArrayList<>();
        ArrayList fragmentList=new ArrayList<>();


        data.add("1");
        data.add("2");
        data.add("3");

        vpAdapter= new VpAdapter(getSupportFragmentManager(), data, fragmentList);
        viewpager.setAdapter(vpAdapter);
        // The tab view is linked only after the pager has its adapter.
        sv_scrollTextTabView.setViewpager(viewpager);
    }

    /**
     * The class is inner, not static, so each instance holds the activity, and
     * Glide.with(AnswerUserAty.this) depends on that.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            /**
             注意：
             1.图片加载器由自己选择，这里不限制，只是提供几种使用方法
             2.返回的图片路径为Object类型，由于不能确定你到底使用的那种图片加载器，
             传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
             切记不要胡乱强转！
             */
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Off the main thread nothing is loaded, and the view keeps only the FIT_XY scale
            // type.
            if (Util.isOnMainThread()) {
                //Glide 加载图片简单用法
                RequestOptions options = new RequestOptions()
                        //缓存全尺寸
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);

                // The image is cached on disk in every form, and re-encodes use quality 90.
                Glide.with(AnswerUserAty.this).load(path)
                        .apply(options)
                        .into(imageView);
            }
        }

    }
}
