/*
 * Shows one knowledge category as a pull-to-refresh, paged list in one of two modes, picked by the
 * category's is_person flag and whether guest_id is empty. Guest mode fills the inner GuestAdapter
 * from guestBeanList; the other mode fills an ElrenixAdapter and also shows one banner entry.
 * Refresh and load-more both go through toRequestData, which changes only page and category_id.
 * The reply comes back in onComplete, and processNetData then fills the list of the active mode.
 * On failure, onException and onError step page back so the same page is asked for again. Optional
 * child tabs swap category_id and start a new refresh.
 */
package com.elrenix.elrenix.home.home_v42;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ElrenixAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseHolderFragment;
import com.elrenix.elrenix.bean.BaiKnowledgeList;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.KnowledgeListGuestBean;
import com.elrenix.elrenix.bean.KnowledgeTagBean;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.home.knowledge.BaijiatanDetailAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.RecycleViewUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mode test (is_person equal to "1" and guest_id empty) is repeated in initMyView, onComplete,
 * processNetData and initBanner, and all of them must agree: guestAdapter exists only in guest
 * mode and knowledgeAdapter only in the other mode.
 */
public class KnowledgeNormalFgt extends BaseHolderFragment {
    private ScrollTextTabView scroll_view;
    private SmartRefreshLayout mRefreshLayout;
    private ElrenixAdapter knowledgeAdapter;
    /**
     * Rows for the knowledge adapter mode; the fragment uses it only as the list handed to the
     * auto-load-more helper, while the rows themselves are kept by the adapter.
     */
    private List knowledgeBeanList;
    /**
     * The same list object is handed to GuestAdapter, so clearing or adding here, followed by
     * notifyDataSetChanged, is how guest rows change.
     */
    private List guestBeanList;
    private GuestAdapter guestAdapter;
    /**
     * 1-based page sent with each find request; 1 means the list should be replaced, a higher
     * value means rows are appended.
     */
    private int page = 1;
    private RecyclerView rv_circle;
    /**
     * Starts as the category's own id, is replaced by the first child's id when child tabs are
     * shown, and is also used as the banner filter and in guest detail intents.
     */
    private String category_id = "";
    private String guest_id;
    private KnowledgeTagBean.DataEntity dataEntity;
    private String banner_classify_id = "37";
    /**
     * Classify id sent with the banner request; initFirstVisibleData sets it again from is_page
     * before the first refresh.
     */
    private TextView tv_null;

    /**
     * The category travels as a Parcelable under "data", and initialized reads it back from the
     * arguments under that key.
     */
    public static KnowledgeNormalFgt newInstance(KnowledgeTagBean.DataEntity data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        KnowledgeNormalFgt fragment = new KnowledgeNormalFgt();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initialized() {
        page = 1;
        dataEntity = getArguments().getParcelable("data");
        knowledgeBeanList = new ArrayList<>();
        guestBeanList = new ArrayList<>();
        // Initial category; initChildTabView may overwrite it before any request is sent.
        category_id = dataEntity.getId();
    }

    @Override
    protected void requestData() {
        initView();
    }

    @Override
    public void initMyView(View view) {
        scroll_view = view.findViewById(R.id.scroll_view);
        mRefreshLayout = view.findViewById(R.id.freshlayout);
        rv_circle = view.findViewById(R.id.rv_circle);
        tv_null = view.findViewById(R.id.tv_null);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes processNetData replace the rows instead of appending
                // to them.
                page = 1;
                // Sets the adapter's notice item to null before initBanner asks for a new banner
                // entry.
                if (knowledgeAdapter != null)
                    knowledgeAdapter.addNoticeItem(null);
                toRequestData();
                initBanner();
            }
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Runs before the adapters are created, so when child tabs exist the ElrenixAdapter below
        // is built with the first child's id, not the parent's.
        initChildTabView();
        if ("1".equals(dataEntity.getIs_person()) && TextUtils.isEmpty(guest_id)) {
            guestAdapter = new GuestAdapter(guestBeanList, getLifecycleActivity());
            rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), 1, false));
            rv_circle.setAdapter(guestAdapter);
            // In both branches the helper gets a list and a callback that calls loadMore, the same
            // path the pull-up gesture takes.
            new RecycleViewUtil().execAutoLoadMore(rv_circle, guestBeanList, new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        } else {
            knowledgeAdapter = new ElrenixAdapter(getLifecycleActivity(), category_id);
            // A 1px divider inset by 14dp on both sides; it is added only in the knowledge mode,
            // so guest rows have no divider.
            rv_circle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getLifecycleActivity()).size(1).color(Color.parseColor("#E3E3E3")).margin(ToolKit.dip2px(MainApplication.getApplication(), 14), ToolKit.dip2px(MainApplication.getApplication(), 14)).build());
            rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), 1, false));
            rv_circle.setAdapter(knowledgeAdapter);
            new RecycleViewUtil().execAutoLoadMore(rv_circle, knowledgeBeanList, new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        }


    }

    /**
     * page goes up before the request; if the request fails, onException or onError undo the step.
     */
    private void loadMore() {
        page++;
        toRequestData();
    }

    private void toRequestData() {
        Knowledge2.find(category_id, page, guest_id, "", this);
    }

    /**
     * Only replies whose URL contains "find" are handled here. The guest mode parses list items as
     * KnowledgeListGuestBean, and the other two branches both parse them as KnowledgeBean.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("find")) {
            if ("1".equals(dataEntity.getIs_person()) && TextUtils.isEmpty(guest_id)) {
                processNetData(strResult, KnowledgeListGuestBean[].class);
            } else if ("1".equals(dataEntity.getIs_person()) && !TextUtils.isEmpty(guest_id)) {
                processNetData(strResult, NewHome2Bean.DataBean.KnowledgeBean[].class);
            } else {
                processNetData(strResult, NewHome2Bean.DataBean.KnowledgeBean[].class);
            }
        }
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        // Undo the increment from loadMore, for example page 3 fails, so page goes back to 2 and
        // the next load-more asks for 3 again. Page 1 is never lowered.
        if (page > 1)
            page--;
        // Both indicators are stopped, because the failed request may have come from either
        // gesture.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        if (page > 1)
            page--;
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
    }

    /**
     * Stops both indicators, then reads data.list from the JSON reply. If the list is present, its
     * rows replace or extend the active mode's rows, depending on page. If it is absent, page 1 in
     * the knowledge mode gets an empty list, while a later page keeps its current rows. Finally
     * tv_null is shown when the active list is empty.
     */
    protected <T> void processNetData(String json, Class<T[]> clazz) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        // Guest rows are cleared only on page 1, so load-more appends to what is already shown.
        if (this.page == 1 && "1".equals(dataEntity.getIs_person()) && TextUtils.isEmpty(guest_id)) {
            this.guestBeanList.clear();
            guestAdapter.notifyDataSetChanged();
        }
        // The reply must hold a "data" object; the code reads it without a null check.
        com.alibaba.fastjson.JSONObject allData = JSONObject.parseObject(json).getJSONObject("data");
        if (allData.getJSONArray("list") != null) {

            List netDatas = GsonUtil.GsonToList(allData.getJSONArray("list").toString(), clazz);
            if ("1".equals(dataEntity.getIs_person()) && TextUtils.isEmpty(guest_id)) {
                guestBeanList.addAll(netDatas);
                guestAdapter.notifyDataSetChanged();
            } else {

                // Page 1 goes through upData and later pages through loadData, matching the
                // replace and append cases.
                if (this.page == 1) {
                    knowledgeAdapter.upData(netDatas);
                } else {
                    knowledgeAdapter.loadData(netDatas);

                }
            }
        } else {
            // This is the knowledge mode written out as the negation of the guest test. A missing
            // list on page 1 clears the old rows, so a category switch does not leave the previous
            // category's items on screen.
            if ((!"1".equals(dataEntity.getIs_person()) || !TextUtils.isEmpty(guest_id)) && this.page == 1) {
                knowledgeAdapter.upData(new ArrayList<>());
            }
        }
        if ("1".equals(dataEntity.getIs_person()) && TextUtils.isEmpty(guest_id)) {
            if (guestBeanList != null && guestBeanList.size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
        } else {

            if (knowledgeAdapter.getData().size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 初始化子类标签
     */
    private void initChildTabView() {
        // Tabs appear only when is_page is "1" and at least one child exists; in every other case
        // the strip is hidden and the parent id stays in use.
        if ("1".equals(dataEntity.getIs_page())) {
            if (dataEntity.getChildren() != null && dataEntity.getChildren().size() > 0) {
                scroll_view.setVisibility(View.VISIBLE);
                // Selects the first tab's category by default, matching the first label in the
                // strip.
                category_id = dataEntity.getChildren().get(0).getId();
                // Tab labels come in the same order as children, so a clicked position maps
                // straight back to dataEntity.getChildren().get(position).
                String[] data = new String[dataEntity.getChildren().size()];
                for (int i = 0; i < data.length; i++) {
                    String name = dataEntity.getChildren().get(i).getName();
                    data[i] = name;
                }
                initScrollTextTabView(scroll_view, data);
                scroll_view.setScrollFlag(true, ToolKit.dip2px(MainApplication.getApplication(), 25));
                scroll_view.setClickTextSize(18);
                scroll_view.setScrollbarSize(8);
                scroll_view.setClickColor("#ff222222");
                scroll_view.setDefaultColor("#ff999999");
                scroll_view.setScrollbarSize(0);
                scroll_view.beginTextData(data);
                scroll_view.setOnItemClickListener(new ScrollTextTabView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Switching tabs updates category_id, passes it to the knowledge adapter
                        // when there is one, and then starts a refresh, which resets page to 1 and
                        // reloads both the list and the banner.
                        category_id = dataEntity.getChildren().get(position).getId();
                        if (knowledgeAdapter != null)
                            knowledgeAdapter.updateCategoryId(category_id);
                        mRefreshLayout.autoRefresh();
                    }
                });
            } else {
                scroll_view.setVisibility(View.GONE);
            }

        } else {
            scroll_view.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initFirstVisibleData() {
        // The banner classify id depends only on is_page, and it is set before autoRefresh starts
        // onRefresh and therefore initBanner.
        if ("1".equals(dataEntity.getIs_page())) {
            banner_classify_id = "37";
        } else {
            banner_classify_id = "38";
        }
        this.page = 1;
        // autoRefresh calls the OnRefreshListener set in initMyView, so the first list and banner
        // requests run through the same path as a pull-down.
        mRefreshLayout.autoRefresh();
    }

    private void initBanner() {
        // Takes the banner list from the reply map and uses only its first entry.
        AnsWer2.getAppBanner(banner_classify_id, category_id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<BannerBean_v2> bannerList = BannerIntentUtils.getBannerList(map);
                // The notice item is set only in the knowledge mode; guest mode ignores banners.
                if (bannerList != null && bannerList.size() > 0
                        && (!"1".equals(dataEntity.getIs_person()) || !TextUtils.isEmpty(guest_id))
                        && knowledgeAdapter != null) {
                    knowledgeAdapter.addNoticeItem(bannerList.get(0));
                }
                // tv_null is checked again here because the banner reply can arrive after
                // processNetData has already set it.
                if (!"1".equals(dataEntity.getIs_person()) || !TextUtils.isEmpty(guest_id)) {
                    if (knowledgeAdapter.getData().size() > 0) {
                        tv_null.setVisibility(View.GONE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_list;
    }

    private void initView() {

    }

    @Override
    protected void immersionInit() {

    }

    /**
     * Reads from the fragment's own guestBeanList reference, so item count and binding always
     * follow what processNetData last put there.
     */
    class GuestAdapter extends RecyclerView.Adapter {
        List<KnowledgeListGuestBean> guestBeanList;
        Context context;

        public GuestAdapter(List<KnowledgeListGuestBean> guestBeanList, Context context) {
            this.guestBeanList = guestBeanList;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_know_guest, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ViewHolder guestHolder = (ViewHolder) holder;
            RequestOptions options = new RequestOptions();
            // Replaces the empty options made on the line above: circle-cropped avatar, user icon
            // placeholder, all disk caching, encode quality 90.
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(MainApplication.getApplication()).load(guestBeanList.get(position).getAvatar()).apply(options).into(guestHolder.iv_cover);
            guestHolder.tv_name.setText(guestBeanList.get(position).getGuestName());
            guestHolder.tv_content.setText(guestBeanList.get(position).getTitle());
            guestHolder.tv_num.setText(guestBeanList.get(position).getVideo_num());
            guestHolder.tv_num2.setText(guestBeanList.get(position).getPost_hits());
            // The click copies the guest's id, name, avatar, content, video count and hit count
            // into a DataBean. It then opens BaijiatanDetailAty with the current category_id, the
            // guest id and that bean.
            guestHolder.itemContainer.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    BaiKnowledgeList.DataBean person = new BaiKnowledgeList.DataBean();
                    person.setGuestId(guestBeanList.get(position).getId());
                    person.setGuestName(guestBeanList.get(position).getGuestName());
                    person.setImage(guestBeanList.get(position).getAvatar());
                    person.setContent(guestBeanList.get(position).getContent());
                    person.setVcount(guestBeanList.get(position).getVideo_num());
                    person.setVsum(guestBeanList.get(position).getPost_hits());
                    IntentUtils.BundleBuilder bundleBuilder = new IntentUtils.BundleBuilder()
                            .putData("catalogId", category_id)
                            .putData("guestId", guestBeanList.get(position).getId())
                            .putData("person", person);
                    // An extra "type" of "1" is sent only when the category name contains this
                    // text.
                    if (dataEntity.getName().contains("搜鸽去哪")) {
                        bundleBuilder.putData("type", "1");
                    }
                    IntentUtils.execIntentActivity(getLifecycleActivity(), BaijiatanDetailAty.class, bundleBuilder.create());
                }
            });
        }

        @Override
        public int getItemCount() {
            return guestBeanList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_cover;
            private TextView tv_name, tv_content, tv_num, tv_num2;
            private View itemContainer;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemContainer = itemView.findViewById(R.id.itemView);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_num = itemView.findViewById(R.id.tv_num);
                tv_num2 = itemView.findViewById(R.id.tv_num2);
            }
        }
    }

}
