/*
 * Shows a search result screen for one loft: a header with a banner and summary numbers, a paged
 * list of race results, and a side popup that filters by distance range and year. requestData
 * reads the intent extras, builds the header and the list, and starts the first loads.
 * toRequestData sends two requests with the same query fields, one for the header summary and one
 * for a page of rows. toRequestFilterData fills the distance and year option lists that the popup
 * grids show. Grid taps in the popup set dis and year, and the done and reset buttons reload from
 * page 1.
 */
package com.elrenix.elrenix.home.tool.search_pigeon;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.SearchFilterNormal;
import com.elrenix.elrenix.bean.SearchFilterYearNormal;
import com.elrenix.elrenix.bean.SearchName;
import com.elrenix.elrenix.bean.SearchPeopleBean;
import com.elrenix.elrenix.bean.SearchPeopleListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Match;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 名称：查询结果
 */
public class SearchPeopleAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    /**
     * Pull-to-refresh and pull-up load more both start here, and each callback sets page before
     * calling toRequestData.
     */
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout mRefreshLayout;

    @ViewInject(R.id.lv_data)
    private ListView lv_data;

    /**
     * Screen width in pixels, set in initialized and read in requestData to size the banner, so
     * initialized has to run first.
     */
    private int screenWidth;

    /**
     * These header views come from the separately inflated headerView, not from the activity
     * layout, so ViewInject cannot bind them.
     */
    private TextView tv_name;
    private TextView tv_loft_id;
    private TextView tv_matchCount;
    private TextView tv_bestRank;
    private TextView tv_footCount;
    private TextView tv_total;
    private TextView tv_distance;

    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;

    /**
     * A new popup is built on each showChoice call, and the handlers wired in getChildView dismiss
     * it.
     */
    private CommonPopupWindow popupWindow;
    private View headerView;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.img_right)
    private ImageView img_right;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    /**
     * Injected from the activity layout at first, then pointed in getChildView at the grids inside
     * the popup.
     */
    @ViewInject(R.id.gv_distance)
    private GridView gv_distance;
    @ViewInject(R.id.gv_date)
    private GridView gv_date;

    /**
     * Filter options for the two grids: index 0 is always the "全部" entry and the rest come from
     * the server, while Type.isCheck marks the highlighted cell; the adapters share these lists by
     * reference.
     */
    private List<Type> distanceList = new ArrayList<>();
    private List<Type> dateList = new ArrayList<>();

    private Banner banner;

    /**
     * Backing list shared by reference with rankAdapter; toRequestData clears and appends to it in
     * place, so the adapter sees each change.
     */
    private List<SearchPeopleListBean.DataBean.ListBean> searchPeopleList;
    RankAdapter rankAdapter;

    /**
     * Query fields sent with every search: type, name and loftId come from the extras, and year
     * and dis from the filter, where an empty string means no filter.
     */
    private String type = "";
    private String name = "";
    private String loftId = "";
    private String year = "";
    private String dis = "";
    private boolean isFirst = true;
    /**
     * 1-based result page: refresh sets it to 1, load more increments it, and a failed load-more
     * request rolls it back.
     */
    private int page = 1;
    /**
     * Parcelable read from the "data" extra; it stays null when that key is absent.
     */
    private SearchName.DataBean.ListBean searchListBean;//选择的

    @OnClick({R.id.img_right})
    @Override
    public void onClick(View v) {
        // Only the right-hand title image opens the filter popup.
        if (v.getId() == R.id.img_right) {
            showChoice(v);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_people;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        screenWidth = ToolKit.getScreenWidth(this);
        // The banner shows one local image; the images list already exists here because field
        // initializers run during construction.
        images.add(R.mipmap.icon_check_course_top_banner);
    }

    List<Integer> images = new ArrayList<>();

    @Override
    protected void requestData() {
        // Inflated with no parent and attached later through addHeaderView, so it scrolls as the
        // list's first row.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_search_people_header, null);
        banner = headerView.findViewById(R.id.banner);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_loft_id = headerView.findViewById(R.id.tv_loft_id);
        tv_matchCount = headerView.findViewById(R.id.tv_matchCount);
        tv_bestRank = headerView.findViewById(R.id.tv_bestRank);
        tv_footCount = headerView.findViewById(R.id.tv_footCount);
        tv_total = headerView.findViewById(R.id.tv_total);
        tv_distance = headerView.findViewById(R.id.tv_distance);
        //设置宽高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = screenWidth;
        // Height is a ratio of width, rounded to two places half-up, which gives 0.50; for a 1080
        // px screen the banner becomes 1080 by 540.
        BigDecimal bigDecimal = new BigDecimal(0.501610279083252);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        layoutParams.height = (int) (screenWidth * bigDecimal.doubleValue());
        banner.setLayoutParams(layoutParams);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // type, name and loftId feed both search requests, and name and loftId are also shown
        // as-is in the header.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        name = extras.getString("name");
        loftId = extras.getString("loftId");
        if (extras.containsKey("data")) {
            searchListBean = extras.getParcelable("data");
        }

        // Shows the filter icon and makes its parent container visible, so the tap target appears.
        img_right.setImageResource(R.mipmap.icon_filter);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);

        showStatusBar(R.id.title_re_layout);
        tv_title.setText("查询结果");

        // The header is added before setAdapter, which older Android versions require for
        // addHeaderView.
        lv_data.addHeaderView(headerView);
        //允许加载更多
        mRefreshLayout.setEnableLoadMore(true);
        // Loading more only starts when the user pulls up, not automatically on reaching the
        // bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the list callback replace the rows instead of
                // appending.
                page = 1;
                toRequestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before sending; the list error handlers in toRequestData
                // undo this if the request fails.
                page++;
                toRequestData();
            }
        });

        searchPeopleList = new ArrayList<>();
        rankAdapter = new RankAdapter(searchPeopleList, this);
        lv_data.setAdapter(rankAdapter);

        // The first results page and the filter options are requested at the same time.
        toRequestData();
        toRequestFilterData();
    }


    /**
     * Calls both finish methods, so whichever indicator (refresh or load more) is active gets
     * cleared.
     */
    private void onFinishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The summary and list requests are independent and can finish in either order; only the list
     * callbacks touch page or the refresh indicators.
     */
    void toRequestData() {
        showProgressDialog();
        Match.searchInfo(type, "", name, loftId, dis, year, new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Fills the header from the summary response, showing the match count in a red
                // font through Html.fromHtml.
                super.onComplete(id, url, strResult, msg, map);
                SearchPeopleBean searchPeopleBean = GsonUtil.GsonToBean(strResult, SearchPeopleBean.class);
                tv_name.setText(name + "");
                tv_loft_id.setText(loftId + "");
                tv_matchCount.setText(Html.fromHtml("<font color='#FF4D45'>" + searchPeopleBean.getData().getMatch_num() + "</font>场"));
                tv_bestRank.setText(searchPeopleBean.getData().getBest_rank() + "名");
                tv_footCount.setText(searchPeopleBean.getData().getRing_number_num() + "");
                tv_total.setText(searchPeopleBean.getData().getMatch_pigeon_num() + "");
                tv_distance.setText(searchPeopleBean.getData().getMatch_gap() + "公里");

            }
        });
        // Captures the page this request was sent for. The error handlers only step back when page
        // still equals it: if loading page 2 fails and page is still 2, it returns to 1, so the
        // next pull asks for page 2 again.
        final int requestPage = page;
        Match.searchResultList(type, "", name, loftId, dis, year, page, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                onFinishRefresh();
                Gson gson = new Gson();
                SearchPeopleListBean strBean = gson.fromJson(strResult, SearchPeopleListBean.class);
                // A page-1 response replaces the rows, and any other page appends to them.
                if (page == 1) {//第一页，清空列表
                    searchPeopleList.clear();
                }
                searchPeopleList.addAll(strBean.getData().getList());

                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                // A failed first page is not rolled back because requestPage is 1; the indicators
                // are finished either way.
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
     * 列表适配器
     */
    class RankAdapter extends BaseAdapter {
        /**
         * Renders each result row from the same list object the activity fills.
         */
        private LayoutInflater inflater;
        private List<SearchPeopleListBean.DataBean.ListBean> list;

        public RankAdapter(List<SearchPeopleListBean.DataBean.ListBean> list, Context context) {
            this.list = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // View holder pattern: views are looked up once per inflated row and cached in the tag
            // for reuse.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_data, null);
                viewHolder = new ViewHolder();

                viewHolder.tv_matchName = convertView.findViewById(R.id.tv_matchName);
                viewHolder.tv_rank = convertView.findViewById(R.id.tv_rank);
                viewHolder.tv_clubName = convertView.findViewById(R.id.tv_clubName);
                viewHolder.tv_pigeonCount = convertView.findViewById(R.id.tv_pigeonCount);
                viewHolder.tv_startDate = convertView.findViewById(R.id.tv_startDate);
                viewHolder.tv_speed = convertView.findViewById(R.id.tv_speed);
                viewHolder.tv_distance = convertView.findViewById(R.id.tv_distance);
                viewHolder.tv_footId = convertView.findViewById(R.id.tv_footId);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_matchName.setText(list.get(position).getMatch_name());
            // Numbers are joined with "" to pass a String, because setText with an int would be
            // read as a string resource id.
            viewHolder.tv_rank.setText(list.get(position).getRanking() + "");
            viewHolder.tv_clubName.setText(list.get(position).getOrganizer_sponsor_name());
            viewHolder.tv_pigeonCount.setText(list.get(position).getJoin_number() + "");

            viewHolder.tv_startDate.setText(list.get(position).getTime());
            viewHolder.tv_speed.setText(list.get(position).getSpeed() + "");
            viewHolder.tv_distance.setText(list.get(position).getGap() + "公里");
            viewHolder.tv_footId.setText(list.get(position).getRing_number() + "");
            return convertView;
        }

        class ViewHolder {
            private TextView tv_matchName;
            private TextView tv_rank;
            private TextView tv_clubName;
            private TextView tv_pigeonCount;
            private TextView tv_startDate;
            private TextView tv_speed;
            private TextView tv_distance;
            private TextView tv_footId;

        }
    }

    /**
     * Raw option labels taken from the filter responses, before the "全部" entry is added.
     */
    List<String> yearList = new ArrayList<>();
    List<String> gapList = new ArrayList<>();

    /**
     * Two independent requests each rebuild one option list, putting a checked "全部" entry first.
     */
    void toRequestFilterData() {
        showProgressDialog();
        Match.searchFilterGap(new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                SearchFilterNormal searchFilterNormal = GsonUtil.GsonToBean(strResult, SearchFilterNormal.class);
                gapList.clear();
                // Each data entry is a list of strings, and the label joins its first and last
                // items with "-": ["100","200","300"] gives "100-300", and a single ["500"] gives
                // "500-500".
                for (int i = 0; i < searchFilterNormal.getData().size(); i++) {
                    List<String> strings = searchFilterNormal.getData().get(i);
                    gapList.add(strings.get(0) + "-" + strings.get(strings.size() - 1));
                }
                distanceList.clear();
                distanceList.add(new Type(true, "全部"));
                for (int i = 0; i < gapList.size(); i++) {
                    distanceList.add(new Type(false, gapList.get(i)));
                }
            }
        });
        Match.searchFilterYear(new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                SearchFilterYearNormal searchFilterYearNormal = GsonUtil.GsonToBean(strResult, SearchFilterYearNormal.class);
                yearList.clear();
                // yearList is replaced by the list object from the response rather than copied
                // into.
                yearList = searchFilterYearNormal.getData();

                // The list is rebuilt in place, so a popup created later binds the loaded years.
                dateList.clear();
                dateList.add(new Type(true, "全部"));
                for (int i = 0; i < yearList.size(); i++) {
                    dateList.add(new Type(false, yearList.get(i)));
                }
            }
        });
    }


    /**
     * Called with the inflated popup content and wires it only for the filter layout: the
     * background, the done and reset buttons, and the two option grids.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId == R.layout.layout_search_people_type) {
            // Tapping the dimmed background closes the popup without reloading; grid choices
            // already made stay stored in dis and year.
            view.findViewById(R.id.rel_bg).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_done).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Applies whatever dis and year the grid taps stored by reloading from page 1.
                    page = 1;
                    toRequestData();
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_reset).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Clears both filters and highlights the "全部" entries again, then reloads from
                    // page 1.
                    year = "";
                    dis = "";
                    for (Type type : distanceList) {
                        type.setCheck(false);
                    }
                    // This assumes the distance list is already loaded. With its request not yet
                    // completed, get(0) on an empty list throws.
                    distanceList.get(0).setCheck(true);

                    for (Type type : dateList) {
                        type.setCheck(false);
                    }
                    if (!dateList.isEmpty()) {
                        dateList.get(0).setCheck(true);
                    }

                    page = 1;
                    toRequestData();
                    popupWindow.dismiss();
                }
            });
            // New adapters are built over the shared option lists, so a reopened popup shows the
            // earlier highlights.
            gv_distance = view.findViewById(R.id.gv_distance);
            gv_date = view.findViewById(R.id.gv_date);
            gv_distance.setAdapter(new TypeAdapter(distanceList));

            gv_date.setAdapter(new TypeAdapter(dateList));

            gv_distance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (Type type : distanceList) {
                        type.setCheck(false);
                    }
                    // dis holds the index of the chosen range among the server ranges, that is
                    // position minus one for "全部" at 0: tapping position 2 sets dis to "1". No
                    // request is sent until done or reset.
                    if ("全部".equals(distanceList.get(position).getDis())) {
                        dis = "";
                    } else {
                        dis = position - 1 + "";
                    }
                    distanceList.get(position).setCheck(true);
                    // Setting a fresh adapter redraws the grid so the new highlight shows.
                    gv_distance.setAdapter(new TypeAdapter(distanceList));
                }
            });
            gv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (Type type : dateList) {
                        type.setCheck(false);
                    }
                    if (dateList.get(position).getDis().equals("全部")) {
                        year = "";
                    } else {
                        // year also holds an index rather than the label: position 3 sets "2".
                        year = position - 1 + "";
                    }
                    dateList.get(position).setCheck(true);
                    gv_date.setAdapter(new TypeAdapter(dateList));
                }
            });
        }

    }

    /**
     * One option cell: dis holds the label shown and isCheck marks the highlighted cell.
     */
    class Type {
        private boolean isCheck;
        private String dis;

        public Type(boolean isCheck, String dis) {
            this.isCheck = isCheck;
            this.dis = dis;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }
    }

    /**
     * Binds an option list to grid cells: checked cells get a red circle with white text, the
     * others a gray background with dark text.
     */
    class TypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Type> list;

        public TypeAdapter(List<Type> list) {
            this.list = list;
            inflater = LayoutInflater.from(SearchPeopleAty.this);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_tool_search_ranking_type, null);

                viewHolder.textView = convertView.findViewById(R.id.textView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads the isCheck field directly, which the enclosing class can do.
            if (list.get(position).isCheck) {
                viewHolder.textView.setBackgroundResource(R.drawable.shape_circle_red);
                viewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.shape_search_gray_bg);
                viewHolder.textView.setTextColor(Color.parseColor("#ff333333"));
            }
            viewHolder.textView.setText(list.get(position).getDis());
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    public void showChoice(View parent) {
        // Taps are ignored while the popup is already showing; otherwise a new popup is built, so
        // getChildView wires it fresh.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Passes this activity as the ViewInterface whose getChildView receives the popup content;
        // the value 0 is not read there.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_search_people_type)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popup_animleft)
                .setViewOnclickListener(this, 0)
                .create();

        //让弹窗布局在整个屏幕内
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Reflection sets PopupWindow's internal mLayoutInScreen flag so the panel is laid
                // out in the whole screen; if the field is absent, the exception is printed and
                // the popup still opens.
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(popupWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // With wrap-content width and match-parent height, anchoring to the right edge shows the
        // popup as a full-height side panel.
        popupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    /**
     * Loads banner images through Glide, showing a placeholder until loaded, caching to disk with
     * DiskCacheStrategy.ALL and encoding at quality 90.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }
}
