/*
 * Shows the signed-in loft's race results as a summary header above a paged list, with a bottom
 * popup that filters by distance band and year. requestData wires pull-to-refresh and load-more,
 * then, only when a loft ID is stored, calls toRequestData for the header and page, and
 * toRequestFilterData for the filter options. The dis, year and page fields carry the current
 * query between the refresh listeners, the popup controls and toRequestData. The popup needs
 * distanceList to be filled first: the filter button refuses to open while it is empty. Picking an
 * option only changes dis or year, and a new request is sent when the user confirms or resets.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.SearchFilterNormal;
import com.elrenix.elrenix.bean.SearchFilterYearNormal;
import com.elrenix.elrenix.bean.SearchPeopleBean;
import com.elrenix.elrenix.bean.SearchPeopleListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Match;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity also serves as the popup's view callback, so getChildView binds the controls of
 * each popup it builds.
 */
public class MyCompetitionSeasonAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Bound to tv_right through the xUtils OnClick annotation; tv_right is the only id handled.
     */
    @Override
    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right://筛选
                // distanceList is filled only by the gap-filter response, so an empty list means
                // the filter options have not loaded. Opening then would leave the grids blank,
                // and the reset handler reads element 0.
                if (distanceList.size() == 0) {
                    showToast("暂无数据");
                    return;
                }
                showType(v);
                break;
        }
    }

    /**
     * Sets up only the title bar; the list, header and network calls are started in requestData.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("我的赛绩");
        tv_right.setText("筛选");
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * Filter options shown in the popup grids, each starting with an "all" entry at index 0 that
     * is checked when built.
     */
    private List<Type> distanceList = new ArrayList<>();
    private List<Type> dateList = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Current filter values sent with each request; an empty string means no filter. They hold
     * option indexes, not labels.
     */
    private String dis = "";
    private String year = "";
    /**
     * One-based result page, shared by refresh, load-more and the filter buttons, and read again
     * inside the response callbacks.
     */
    private int page = 1;
    List<String> yearList = new ArrayList<>();
    List<String> gapList = new ArrayList<>();
    private View viewHeader;
    @ViewInject(R.id.lv_data)
    private ListView lv_data;
    private GridView gv_distance, gv_date;

    @Override
    protected void requestData() {
        // The header holds the summary fields filled by the searchInfo response. It is added
        // before setAdapter, which ListView required on older platform versions.
        viewHeader = LayoutInflater.from(this).inflate(R.layout.layout_season_header, null);
        lv_data.addHeaderView(viewHeader);
        tv_null.setVisibility(View.GONE);
        // Load-more fires only when the user pulls up at the bottom, not automatically on reaching
        // the end.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets to page 1 so the list callback clears old rows instead of
                // appending.
                page = 1;
                toRequestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request; the error and exception callbacks step it
                // back so a failed load-more can be retried.
                page++;
                toRequestData();
            }
        });
        // The adapter keeps this same list object, so clearing and adding to searchPeopleList in
        // the callback is what the adapter shows after notifyDataSetChanged.
        searchPeopleList = new ArrayList<>();
        rankAdapter = new RankAdapter(searchPeopleList, this);
        lv_data.setAdapter(rankAdapter);
        // Without a loft ID no request is sent, so the filter lists stay empty and the filter
        // button only shows its toast.
        if (TextUtils.isEmpty(Config.getInstance().getLoftID())) {
            showToast("无比赛成绩");
        } else {
            toRequestData();
            toRequestFilterData();
        }
    }

    private void onFinishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Sends two separate requests with the same loft and filter values: searchInfo fills the
     * header totals and searchResultList fills the current page. Their callbacks are not ordered
     * relative to each other.
     */
    void toRequestData() {
        showProgressDialog();
        Match.searchInfo("2", "", Config.getInstance().getLoftName(), Config.getInstance().getLoftID(), dis, year, new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                // Header values come straight from the summary; distance is shown with a kilometre
                // suffix.
                SearchPeopleBean searchPeopleBean = GsonUtil.GsonToBean(strResult, SearchPeopleBean.class);
                ((TextView) viewHeader.findViewById(R.id.name)).setText(Config.getInstance().getLoftName());
                ((TextView) viewHeader.findViewById(R.id.id)).setText(Config.getInstance().getLoftID());
                ((TextView) viewHeader.findViewById(R.id.bestRank)).setText(searchPeopleBean.getData().getBest_rank() + "");
                ((TextView) viewHeader.findViewById(R.id.matchCount)).setText(searchPeopleBean.getData().getMatch_num() + "");
                ((TextView) viewHeader.findViewById(R.id.footCount)).setText(searchPeopleBean.getData().getRing_number_num() + "");
                ((TextView) viewHeader.findViewById(R.id.total)).setText(searchPeopleBean.getData().getMatch_pigeon_num() + "");
                ((TextView) viewHeader.findViewById(R.id.disCount)).setText(searchPeopleBean.getData().getMatch_gap() + "公里");
            }
        });
        // Uses the no-argument listener, unlike the summary and filter requests, and passes page
        // so the server returns one slice.
        Match.searchResultList("2", "", Config.getInstance().getLoftName(), Config.getInstance().getLoftID(), dis, year, page, new LiveApiListener() {
            @Override
            public void onComplete(final int id, String url, final String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Ends both the refresh and load-more animations, whichever started this request.
                onFinishRefresh();
                SearchPeopleListBean searchPeopleBean = new Gson().fromJson(strResult, SearchPeopleListBean.class);
                // Page 1 replaces the rows, any later page appends. Refresh, confirm and reset all
                // set page to 1 first.
                if (page == 1) {
                    searchPeopleList.clear();
                }
                searchPeopleList.addAll(searchPeopleBean.getData().getList());
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                onFinishRefresh();
                // Undo the increment made by load-more; page 1 is left as is so it never drops to
                // 0.
                if (page > 1) {
                    page--;
                }

            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                onFinishRefresh();
                if (page > 1) {
                    page--;
                }

            }
        });
    }

    /**
     * Loads the distance bands and years for the popup. The two responses are handled
     * independently and each rebuilds only its own option list.
     */
    void toRequestFilterData() {
        showProgressDialog();
        Match.searchFilterGap(new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                SearchFilterNormal searchFilterNormal = GsonUtil.GsonToBean(strResult, SearchFilterNormal.class);
                // Each band arrives as a list of strings and is labelled by its first and last
                // entries, e.g. ["100","200","300"] becomes "100-300" and ["500"] becomes
                // "500-500".
                gapList.clear();
                for (int i = 0; i < searchFilterNormal.getData().size(); i++) {
                    List<String> data = searchFilterNormal.getData().get(i);
                    gapList.add(data.get(0) + "-" + data.get(data.size() - 1));
                }
                // Rebuilt from scratch so repeated loads do not duplicate options; the "all" entry
                // keeps index 0, which the click handlers rely on when subtracting one.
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

                SearchFilterYearNormal searchFilterNormal = GsonUtil.GsonToBean(strResult, SearchFilterYearNormal.class);
                // The cleared list is then replaced by the response list, and dateList is rebuilt
                // the same way as distanceList.
                yearList.clear();
                yearList = searchFilterNormal.getData();
                dateList.clear();
                dateList.add(new Type(true, "全部"));
                for (int i = 0; i < yearList.size(); i++) {
                    dateList.add(new Type(false, yearList.get(i)));
                }

            }
        });
    }

    /**
     * Shared by showType and showChoice; the isShowing check in both stops a second popup from
     * stacking on the first.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Opens a full-height popup from the right edge with a different layout than the filter popup,
     * guarded the same way against double opening.
     */
    public void showChoice(View v) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_search_people_type)
                .setBackGroundLevel(0.7f)  //取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popup_animleft)
                .setViewOnclickListener(this, 0)
                .create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局覆盖状态栏
            //使用反射，设置布局在状态栏以内
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");

                mLayoutInScreen.setAccessible(true);

                mLayoutInScreen.set(popupWindow, true);
            } catch (NoSuchFieldException e) {
                // Reflection failures are only logged; the popup is still shown, just without
                // covering the status bar.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int position) {
        switch (layoutResId) {
            case R.layout.popup_choice_type:

                //关闭筛选弹窗
                view.findViewById(R.id.img_close).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                //条件筛选确认按钮
                view.findViewById(R.id.tv_done).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Confirm applies whatever dis and year the grid taps set, reloading from
                        // page 1.
                        page = 1;
                        toRequestData();
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_reset).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Clears both filters and re-checks the "all" entries, then reloads at
                        // once rather than waiting for confirm.
                        year = "";
                        dis = "";
                        for (Type type : distanceList) {
                            type.setCheck(false);
                        }
                        // Safe because onClick opens this popup only when distanceList is
                        // non-empty; dateList has no such guard, hence the isEmpty check below.
                        distanceList.get(0).setCheck(true);
                        for (Type type : dateList) {
                            type.setCheck(false);
                        }
                        if (!dateList.isEmpty()) {
                            dateList.get(0).setCheck(true);
                        }
                        page = 1;
                        toRequestData();
                        // Shows the progress dialog a second time after toRequestData has already
                        // shown it.
                        showProgressDialog();
                        popupWindow.dismiss();
                    }
                });
                // Grids are found again on each popup creation because each popup inflates a new
                // view.
                gv_distance = view.findViewById(R.id.gv_distance);
                gv_date = view.findViewById(R.id.gv_date);
                gv_distance.setAdapter(new TypeAdapter(distanceList));
                gv_date.setAdapter(new TypeAdapter(dateList));
                gv_distance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Single-choice: every option is unchecked, then only the tapped one is
                        // checked.
                        for (Type type : distanceList) {
                            type.setCheck(false);
                        }
                        // The "all" case is detected by its label, not by position 0.
                        if ("全部".equals(distanceList.get(position).getDis())) {
                            dis = "";
                        } else {
                            // the first item is "all", so the filter index is shifted by one
                            dis = (position - 1) + "";
                        }
                        distanceList.get(position).setCheck(true);
                        // A new adapter is set instead of notifying, which redraws every cell with
                        // its new checked state.
                        gv_distance.setAdapter(new TypeAdapter(distanceList));

                    }
                });
                gv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (Type type : dateList) {
                            type.setCheck(false);
                        }
                        // Same mapping as the distance grid: position 3 gives year "2", the index
                        // into yearList, not the year label.
                        if (dateList.get(position).getDis().equals("全部")) {
                            year = "";
                        } else {
                            year = (position - 1) + "";
                        }
                        dateList.get(position).setCheck(true);
                        gv_date.setAdapter(new TypeAdapter(dateList));

                    }
                });

                break;


        }
    }

    /**
     * One selectable filter option: the label shown in a grid cell and whether it is highlighted.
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
     * Draws the option grids from a live Type list, so changes to checked flags show after the
     * grid is redrawn.
     */
    class TypeAdapter extends BaseAdapter {
        private List<Type> list;
        private LayoutInflater inflater;

        public TypeAdapter(List<Type> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(MyCompetitionSeasonAty.this);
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
            ViewHolder holder;
            // Standard holder reuse: a cell is inflated once and its TextView is cached in the tag
            // for recycled views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_tool_search_ranking_type, null);
                holder.textView = convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both states set background and colour, so a recycled cell never keeps the look of
            // its previous option.
            if (list.get(position).isCheck) {
                holder.textView.setBackgroundResource(R.drawable.shape_circle_red);
                holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.textView.setBackgroundResource(R.drawable.shape_search_gray_bg);
                holder.textView.setTextColor(Color.parseColor("#ff333333"));
            }
            holder.textView.setText(list.get(position).getDis());
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Opens the filter popup anchored at the bottom; building it calls getChildView, which binds
     * the grids and buttons.
     */
    private void showType(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        //加载弹出框的布局
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_choice_type)
                .setBackGroundLevel(0.7f)  //取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_competition_season;
    }

    /**
     * Renders one result row per entry of searchPeopleList, using the holder pattern with every
     * field rewritten on each bind.
     */
    class RankAdapter extends BaseAdapter {
        private List<SearchPeopleListBean.DataBean.ListBean> list;
        private android.view.LayoutInflater inflater;

        public RankAdapter(Context context) {
            inflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public RankAdapter(List<SearchPeopleListBean.DataBean.ListBean> list, Context context) {
            this.list = list;
            inflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_data, null);
                holder = new ViewHolder();
                holder.tv_matchName = convertView.findViewById(R.id.tv_matchName);
                holder.tv_rank = convertView.findViewById(R.id.tv_rank);
                holder.tv_clubName = convertView.findViewById(R.id.tv_clubName);
                holder.tv_pigeonCount = convertView.findViewById(R.id.tv_pigeonCount);
                holder.tv_startDate = convertView.findViewById(R.id.tv_startDate);
                holder.tv_speed = convertView.findViewById(R.id.tv_speed);
                holder.tv_distance = convertView.findViewById(R.id.tv_distance);
                holder.tv_footId = convertView.findViewById(R.id.tv_footId);
                holder.img_rank = convertView.findViewById(R.id.img_rank);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The rank image is hidden on every row, so only the numeric rank text is shown.
            holder.img_rank.setVisibility(View.GONE);
            holder.tv_matchName.setText(list.get(position).getMatch_name());
            holder.tv_rank.setText(list.get(position).getRanking() + "");
            holder.tv_clubName.setText(list.get(position).getOrganizer_sponsor_name());
            holder.tv_pigeonCount.setText(list.get(position).getJoin_number() + "");
            holder.tv_startDate.setText(list.get(position).getTime());
            holder.tv_speed.setText(list.get(position).getSpeed() + "");
            holder.tv_distance.setText(list.get(position).getGap() + "公里");
            holder.tv_footId.setText(list.get(position).getRing_number() + "");
            return convertView;
        }

        class ViewHolder {
            private TextView tv_rank, tv_distance;
            private ImageView img_rank;
            private TextView tv_matchName, tv_clubName, tv_pigeonCount, tv_startDate, tv_speed, tv_footId;
        }
    }

    /**
     * Created in requestData before any request is sent, so the response callbacks can assume it
     * exists.
     */
    private List<SearchPeopleListBean.DataBean.ListBean> searchPeopleList;
    RankAdapter rankAdapter;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
}
