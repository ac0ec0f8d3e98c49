/*
 * Shows one knowledge catalog as a banner of slide images above a paged list of guest entries, and
 * opens a guest's detail screen when an entry is tapped. requestData fires two requests, one for
 * the banner and one for the first list page, and sets up the pull-to-refresh and load-more
 * gestures. Both responses come back through onComplete, which tells them apart by URL. The banner
 * images are rebuilt on each banner response. Each list response adds its entries to dataList,
 * which BaijiaAdapter renders. pageNum and totalPage are shared between the load-more listener and
 * onComplete.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.ListViewForScrollView;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.BaiKnowledgeList;
import com.elrenix.elrenix.bean.SlidePic;
import com.elrenix.elrenix.http.KnowLedge;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 百家谈
 */
@Deprecated
public class  BaijiatanAty extends BaseAty {

    @ViewInject(R.id.lv_datas)
    private ListViewForScrollView lv_datas;
    @ViewInject(R.id.tv_null)
    private ImageView tv_null;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    @ViewInject(R.id.banner)
    private Banner banner;

    private BaijiaAdapter adapter;

    private int screenWidth;

    /**
     * Comes from the launching intent's catalogId extra. It is sent with both the banner and list
     * requests and forwarded to the detail screen.
     */
    private String catalogId = "";

    /**
     * One-based index of the list page requested last. Pull-to-refresh sets it back to 1, and
     * load-more raises it only while it is below totalPage.
     */
    private int pageNum = 1;

    /**
     * 总页数
     */
    private int totalPage = 1;

    /**
     * 列表请求的 importance 参数，由标题决定
     */
    private String importance = "";

    /**
     * 大咖数据集合
     */
    private List<BaiKnowledgeList.DataBean> dataList = new ArrayList<>();

    /**
     * 轮播图
     */
    List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_baijiatan;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        if (getIntent().hasExtra("catalogId")) {
            catalogId = getIntent().getStringExtra("catalogId");
        }
        if (getIntent().hasExtra("catalogName")) {
            tv_title.setText(getIntent().getStringExtra("catalogName"));
        }
        /**
         * 设置轮播图
         */
        screenWidth = ToolKit.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner is as wide as the screen minus 32dp of horizontal margin.
        layoutParams.width = screenWidth - ToolKit.dip2px(this, 32);
        // The constant is rounded half-up to two places, giving 0.35, so the height is 0.35 times
        // the banner width. For example, on a 1080px screen where 32dp is 96px, the width is 984
        // and the height is (int)(0.35 × 984) = 344.
        layoutParams.height = (int) (new BigDecimal(0.3490813672542572D).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * (screenWidth - ToolKit.dip2px(this, 32)));
        banner.setLayoutParams(layoutParams);
    }

    @Override
    protected void requestData() {
        scrollView.smoothScrollTo(0, 20);
        scrollView.setFocusable(true);
        // The banner request's result arrives in onComplete, where it is matched by the "slidePic"
        // substring of the URL.
        KnowLedge.slidePic(catalogId, this);
        showProgressDialog();
        // The importance parameter is chosen from the title text set from the catalogName extra.
        // This relies on the title already being set when requestData runs. Any other title sends
        // an empty importance.
        if (tv_title.getText().toString().trim().equals("百家谈")) {
            importance = "2";
        } else if (tv_title.getText().toString().trim().equals("搜鸽去哪儿")) {
            importance = "3";
        } else {
            importance = "";
        }
        KnowLedge.knowledgeList(catalogId, pageNum + "", "0", "0", importance, "", this);
        adapter = new BaijiaAdapter();
        lv_datas.setAdapter(adapter);
        lv_datas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("catalogId", catalogId);
                bundle.putString("guestId", dataList.get(position).getGuestId());
                // The cast only succeeds if the DataBean is Parcelable. The detail screen reads it
                // back with getParcelableExtra to fill its header.
                bundle.putParcelable("person", (Parcelable) dataList.get(position));
                bundle.putString("catalogId", catalogId);
                if (tv_title.getText().toString().trim().equals("搜鸽去哪儿")) {
                    // The detail screen only checks that a type extra exists, not what its value
                    // is.
                    bundle.putString("type", "1");
                }
                startActivity(BaijiatanDetailAty.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // The old entries are cleared before the request is sent, so the refreshed first
                // page replaces the list instead of being appended to it.
                dataList.clear();
                adapter.notifyDataSetChanged();
                KnowLedge.knowledgeList(catalogId, pageNum + "", "0", "0", importance, "", BaijiatanAty.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with pageNum 2 and totalPage 3 this requests page 3. At page 3 it
                // shows the toast instead.
                if (pageNum < totalPage) {
                    pageNum++;
                    KnowLedge.knowledgeList(catalogId, pageNum + "", "0", "0", importance, "", BaijiatanAty.this);
                    showProgressDialog();
                } else {
                    showToast("已经到底了！");
                    // No request is sent on this branch, so onComplete will never stop the
                    // load-more indicator. It has to be finished here.
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The progress dialog is removed for every response, whichever request it answers.
        removeProgressDialog();
        if (url.contains("slidePic")) {
            SlidePic slidePic = new Gson().fromJson(strResult, SlidePic.class);
            // A code other than "1" leaves the current banner untouched.
            if ("1".equals(slidePic.getCode())) {
                List<SlidePic.DataBean> datas = slidePic.getData();
                // The image list is cleared first so that a repeated banner response does not add
                // its images twice.
                images.clear();
                for (int i = 0; i < datas.size(); i++) {
                    images.add(datas.get(i).getImage());
                }
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(images);
                banner.start();
            }
        }
        if (url.contains("knowledgeList")) {
            // Both indicators are finished, because the same list response ends either a refresh
            // or a load-more.
            refreshLayout.finishRefresh(1000);
            refreshLayout.finishLoadMore(1000);
            BaiKnowledgeList baiKnowledgeList = new Gson().fromJson(strResult, BaiKnowledgeList.class);
            if ("1".equals(baiKnowledgeList.getCode())) {
                // The page count from the latest response decides how far load-more may go.
                totalPage = Integer.valueOf(baiKnowledgeList.getPages());
                // Entries are appended, which accumulates pages. Only the refresh listener clears
                // the list.
                dataList.addAll(baiKnowledgeList.getData());
                // The empty image depends on the total accumulated list, not on the page just
                // received.
                if (dataList.size() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The banner calls this loader for each path given to setImages and passes the path through to
     * Glide unchanged.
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
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * 大咖适配器
     */
    private class BaijiaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled row and its ViewHolder when there is one. A row is inflated and its
         * views looked up only when view is null.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder vh;
            if (view == null) {
                vh = new ViewHolder();
                view = LayoutInflater.from(BaijiatanAty.this).inflate(R.layout.item_baijia, null);
                vh.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
                vh.tv_content = (TextView) view.findViewById(R.id.tv_content);
                vh.tv_course = (TextView) view.findViewById(R.id.tv_course);
                vh.tv_browse = (TextView) view.findViewById(R.id.tv_browse);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            RequestOptions requestOptions = new RequestOptions();
            // The cover is cropped to a circle and shows the user icon until it has loaded. Glide
            // caches it on disk for scrolling back.
            requestOptions = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(BaijiatanAty.this).load(dataList.get(position).getImage()).apply(requestOptions).into(vh.iv_cover);
            vh.tv_name.setText(dataList.get(position).getGuestName());
            vh.tv_content.setText(dataList.get(position).getContent());
            // The course count is shown with a lesson suffix appended to the number.
            vh.tv_course.setText(dataList.get(position).getVcount() + "节课");
            vh.tv_browse.setText(dataList.get(position).getVsum());
            return view;
        }

        private class ViewHolder {
            private ImageView iv_cover;
            private TextView tv_name;
            private TextView tv_content;
            private TextView tv_course;
            private TextView tv_browse;
        }
    }
}
