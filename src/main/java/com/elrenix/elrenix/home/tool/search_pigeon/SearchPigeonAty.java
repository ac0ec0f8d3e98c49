/*
 * Shows the results of one foot-ring search: a header with a banner and summary figures, above a
 * paged list of match results. requestData inflates the header, reads the intent extras, wires
 * pull-to-refresh and load-more, attaches the adapter to searchPeopleList, and then calls
 * toRequestData. toRequestData sends two requests with the same type and footId. searchInfo fills
 * the header views, and searchResultList fills or extends the list. The page field is shared by
 * the refresh listeners and the list callbacks. The banner relies on images having been filled in
 * initialized before requestData starts it.
 */
package com.elrenix.elrenix.home.tool.search_pigeon;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.SearchFootID;
import com.elrenix.elrenix.bean.SearchPeopleListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Match;
import com.elrenix.elrenix.utils.GsonUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPigeonAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_data)
    private ListView lv_data;

    /**
     * Header views live in the inflated header layout rather than the activity layout, so they are
     * looked up by hand in requestData instead of being injected.
     */
    private Banner banner;
    private TextView tv_footId, tv_name, tv_matchCount, tv_bestRank, tv_sex, tv_color, tv_eye, tv_distance;
    private View viewHeader;
    /**
     * type and footId are overwritten from the intent extras and passed unchanged to both search
     * requests on every refresh or load-more.
     */
    private String type="0",footId="";
    private int screenWidth;
    /**
     * One-based page number for searchResultList. Refresh resets it to 1, load-more increments it,
     * and a failed load-more rolls it back.
     */
    private int page=1;
    RankAdapter rankAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_pigeon;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // Cached here so requestData can size the banner to the full screen width.
        screenWidth = ToolKit.getScreenWidth(this);

        // The banner's only image; it has to be in the list before banner.start runs in
        // requestData.
        images.add(R.mipmap.icon_check_course_top_banner);

    }

    @Override
    protected void requestData() {

        viewHeader=LayoutInflater.from(SearchPigeonAty.this).inflate(R.layout.layout_search_pigeon_header,null);
        banner = (Banner) viewHeader.findViewById(R.id.banner);
        tv_footId=(TextView) viewHeader.findViewById(R.id.tv_footId);
        tv_name=(TextView) viewHeader.findViewById(R.id.tv_name);
        tv_matchCount=(TextView) viewHeader.findViewById(R.id.tv_matchCount);
        tv_bestRank=(TextView) viewHeader.findViewById(R.id.tv_bestRank);
        tv_sex=(TextView) viewHeader.findViewById(R.id.tv_sex);
        tv_color=(TextView) viewHeader.findViewById(R.id.tv_color);
        tv_eye=(TextView) viewHeader.findViewById(R.id.tv_eye);
        tv_distance=(TextView) viewHeader.findViewById(R.id.tv_distance);
        // The header is added before setAdapter is called below, so it scrolls as the first row of
        // the list instead of staying outside it.
        lv_data.addHeaderView(viewHeader);

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = screenWidth;
        // The factor is rounded half-up to two places, giving 0.50, so the banner is half as tall
        // as it is wide: a 1080 px screen width gives a height of 540 px.
        BigDecimal bigDecimal = new BigDecimal(0.501610279083252);
        double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        layoutParams.height = (int) (screenWidth * v);
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // type and footId are read unconditionally. data is optional; without it the owner name is
        // blank and sex, colour and eye keep whatever the layout shows.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        footId = bundle.getString("footId");
        if (bundle.containsKey("data")){
            searchListBean = bundle.getParcelable("data");
        }
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("查询结果");

        mRefreshLayout.setEnableLoadMore(true);
        // Load-more runs only when the user drags past the end, not automatically when the list
        // reaches the bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                toRequestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                toRequestData();
            }
        });

        // The adapter keeps this same list instance, so clearing or adding to searchPeopleList and
        // then calling notifyDataSetChanged updates the rows.
        searchPeopleList = new ArrayList<>();
        rankAdapter=new RankAdapter(searchPeopleList);
        lv_data.setAdapter(rankAdapter);

        toRequestData();
    }

    /**
     * Both finish calls are made because one callback serves both gestures; finishing the one that
     * is not active has no visible effect.
     */
    private void onFinishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();;
    }

    //图片数据
    List<Integer> images = new ArrayList<>();
    //创建banner图片加载器
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Shows a placeholder until the image loads, caches both source and transformed images
            // on disk, and re-encodes at quality 90.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    //查询足环号数据结果
    void toRequestData(){
        showProgressDialog();
        // The header request ignores page, so each refresh or load-more reloads the same summary
        // figures along with the next list page.
        Match.searchInfo(type, footId, "", "", "", "", new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                SearchPigeonBean searchPigeonBean = GsonUtil.GsonToBean(strResult, SearchPigeonBean.class);

                tv_footId.setText(""+footId);
                tv_name.setText(searchListBean != null ? searchListBean.getMaster() : "");
                // Only the match count is wrapped in a font tag, so it alone is drawn in red ahead
                // of its unit suffix.
                tv_matchCount.setText(Html.fromHtml("<font color='#FF4D45'>"+searchPigeonBean.getData().getMatch_num()+"</font>场"));
                tv_bestRank.setText(searchPigeonBean.getData().getBest_rank()+"名");
                if (searchListBean != null) {
                // Sex, colour and eye each show the bean's value unless it is empty or the literal
                // text "null", in which case a fixed unknown label is shown instead.
                tv_sex.setText(""+(!TextUtils.isEmpty(searchListBean.getSex())&&!"null".equals(searchListBean.getSex())?searchListBean.getSex():"未知"));
                tv_color.setText(""+(!TextUtils.isEmpty(searchListBean.getFeather_color())&&!"null".equals(searchListBean.getFeather_color())?searchListBean.getFeather_color():"未知"));
                tv_eye.setText(""+(!TextUtils.isEmpty(searchListBean.getEye_sand())&&!"null".equals(searchListBean.getEye_sand())?searchListBean.getEye_sand():"未知"));
                }
                tv_distance.setText(searchPigeonBean.getData().getMatch_gap()+"公里");
            }

        });
        // Records which page this request was for, so the failure callbacks can tell whether page
        // has moved on since the call was made.
        final int requestPage = page;
        Match.searchResultList(type, footId, "", "", "", "", page, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                onFinishRefresh();
                SearchPeopleListBean searchPeopleListBean = new Gson().fromJson(strResult,SearchPeopleListBean.class);
                // A page-1 response replaces the rows; any later page is appended to the existing
                // rows.
                if (page==1){
                    searchPeopleList.clear();
                }
                searchPeopleList.addAll(searchPeopleListBean.getData().getList());
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                // Undo the increment only for a failed load-more that is still the latest request.
                // For example, if page 3 fails while page is still 3, page returns to 2 and the
                // next load-more asks for 3 again. Page 1 is never decremented.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                onFinishRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                onFinishRefresh();
            }
        });
    }

    /**
     * Displays searchPeopleList, one match result per row. Row positions come straight from the
     * list, so they count from 0 independently of the header row.
     */
    class RankAdapter extends BaseAdapter {

        private List<SearchPeopleListBean.DataBean.ListBean> list;
        public RankAdapter(List<SearchPeopleListBean.DataBean.ListBean> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // The row view and its child lookups are created once; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchPigeonAty.this).inflate(com.elrenix.elrenix.R.layout.item_search_data, null);
                viewHolder.tv_matchName = (TextView) convertView.findViewById(com.elrenix.elrenix.R.id.tv_matchName);
                viewHolder.tv_rank = (TextView) convertView.findViewById(com.elrenix.elrenix.R.id.tv_rank);
                viewHolder.tv_clubName = (TextView) convertView.findViewById(com.elrenix.elrenix.R.id.tv_clubName);
                viewHolder.tv_pigeonCount = (TextView) convertView.findViewById(com.elrenix.elrenix.R.id.tv_pigeonCount);
                viewHolder.tv_startDate = (TextView) convertView.findViewById(com.elrenix.elrenix.R.id.tv_startDate);
                viewHolder.tv_speed = (TextView) convertView.findViewById(com.elrenix.elrenix.R.id.tv_speed);
                viewHolder.tv_distance = (TextView) convertView.findViewById(com.elrenix.elrenix.R.id.tv_distance);
                viewHolder.lin_foodId = (LinearLayout) convertView.findViewById(com.elrenix.elrenix.R.id.lin_foodId);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The foot-ID row is hidden in every item because the searched foot ID is already
            // shown once in the header.
            viewHolder.lin_foodId.setVisibility(View.GONE);
            viewHolder.tv_matchName.setText(list.get(position).getMatch_name());
            viewHolder.tv_rank.setText(""+list.get(position).getRanking());
            viewHolder.tv_clubName.setText(list.get(position).getOrganizer_sponsor_name());
            viewHolder.tv_pigeonCount.setText(""+list.get(position).getJoin_number());
            viewHolder.tv_startDate.setText(list.get(position).getTime());
            viewHolder.tv_speed.setText(""+list.get(position).getSpeed());
            // Rank, entrant count and speed are concatenated to an empty string so that numeric
            // values are not passed to setText as resource IDs.
            viewHolder.tv_distance.setText(list.get(position).getGap()+"公里");

            return convertView;
        }

        class ViewHolder {
            private TextView tv_matchName, tv_rank, tv_clubName, tv_pigeonCount, tv_startDate, tv_speed, tv_distance;
            private LinearLayout lin_foodId;
        }
    }
    private SearchFootID.DataBean.ListBean searchListBean;

    private List<SearchPeopleListBean.DataBean.ListBean> searchPeopleList;
    /**
     * Gson target for the searchInfo response. Fields are matched to the JSON keys by name, and
     * only data is read by the activity.
     */
    static class SearchPigeonBean{

        private DataBean data;
        private int code;
        private String msg;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Summary figures are kept as strings and shown with a unit suffix appended. Gson fills
         * match_num reflectively even though it has no setter.
         */
        public static class DataBean {

            private String match_gap;
            private String match_num;
            private String best_rank;

            public String getMatch_num() {
                return match_num;
            }


            public String getBest_rank() {
                return best_rank;
            }

            public void setBest_rank(String best_rank) {
                this.best_rank = best_rank;
            }

            public String getMatch_gap() {
                return match_gap;
            }

            public void setMatch_gap(String match_gap) {
                this.match_gap = match_gap;
            }
        }
    }

}
