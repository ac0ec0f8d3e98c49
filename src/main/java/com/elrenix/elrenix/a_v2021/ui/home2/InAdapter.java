/*
 * Builds the rows of a RecyclerView home screen from a list of InEntity items. Each item's
 * getItemType code picks both the holder and layout in onCreateViewHolder and the binding branch
 * in onBindViewHolder, and getEntity supplies the data, cast to whatever type that branch expects.
 * Most branches hide the row's root layout and return early when their data is empty; otherwise
 * they load images through Glide helpers and attach click handlers that start other activities.
 * Rows that contain their own lists (menu, two picks rows, today, type and topic) share one lazily
 * created child adapter per row kind, fed from a field list that each bind clears and refills in
 * place. The topic row links a Banner's page changes to its goods list, and the activity row
 * places images at coordinates scaled to the screen width.
 */
package com.elrenix.elrenix.a_v2021.ui.home2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.Settings;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopHomeMenuAdapter;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.ActiveImageActivity;
import com.elrenix.elrenix.a_v2021.ui.vips.SuperVipExperActivity;
import com.elrenix.elrenix.adapter.ShopHomeV2GoodsSelect2Adapter;
import com.elrenix.elrenix.adapter.ShopHomeV2GoodsSelectAdapter;
import com.elrenix.elrenix.adapter.ShopHomeV2NavIllnessAdapter;
import com.elrenix.elrenix.adapter.ShopHomeV2TodayAdapter;
import com.elrenix.elrenix.adapter.ShopHomeV2TopicAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityGoodsAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityHotAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityTodayAty;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityTopicAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.home.shopv2.vip.VipLevelInfoAty;
import com.elrenix.elrenix.home.tool.ImageViewAty;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.MyGlideImageLoader2;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Grid;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Top;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear_Horizon;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear_OnlyDivider;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds a child adapter and a backing list for each row kind that contains a nested
 * list. These fields live on the adapter, not on a holder, so two holders of the same kind bound
 * at the same time share one list and one adapter, and the last bind decides their contents.
 */
public class InAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to inflate every row layout, as the Glide request owner, and as the source for every
     * activity started from a click.
     */
    private Context context;
    /**
     * Read by position in getItemViewType, getItemCount and every bind. Only the reference is
     * stored, so changes the caller makes to this list are seen after the caller notifies.
     */
    private List<InEntity> listData;
    /**
     * Called from the banner row on every bind of type 1 without a null check, so a non-null
     * listener is needed once such a row exists.
     */
    private OnClickItemListener onClickItemListener;
    /**
     * Created on the first menu bind and kept for the adapter's lifetime; later menu binds only
     * call notifyDataSetChanged on it.
     */
    private ShopHomeMenuAdapter homeMenuAdapter;
    private ShopHomeV2NavIllnessAdapter adapterType;
    private ShopHomeV2TodayAdapter adapterToday;
    private ShopHomeV2TopicAdapter adapterTopic;
    private ShopHomeV2GoodsSelectAdapter adapternChoose;
    private ShopHomeV2GoodsSelect2Adapter adapternChoose2;
    /**
     * The list object passed to homeMenuAdapter when it is created. Each menu bind clears and
     * refills it rather than assigning a new list, so that same object always holds the latest
     * entity's items.
     */
    private List<ShopIndexV2Bean.DataBean.NavBean> listMenu = new ArrayList<>();
    /**
     * Backing list for adapternChoose, refilled in place on every type 6 bind before the empty
     * check.
     */
    private List<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean> listnChoose = new ArrayList<>();
    /**
     * Backing list for adapternChoose2, kept apart from listnChoose so the two picks rows never
     * overwrite each other.
     */
    private List<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean2> listnChoose2 = new ArrayList<>();
    /**
     * Holds the goods of one theme at a time: theme 0 after each topic bind, then the theme of
     * whichever banner page is selected.
     */
    private List<ShopV2ListBean> listTopic = new ArrayList<>();
    /**
     * Backing list for adapterToday, refilled in place on every type 8 bind.
     */
    private List<ShopV2ListBean> listToday = new ArrayList<>();
    /**
     * Backing list for adapterType, refilled in place on every type 9 bind.
     */
    private List<ShopIndexV2Bean.DataBean.NavSymptomBean> listType = new ArrayList<>();


    /**
     * Stores the three arguments as given; nothing is copied or validated here.
     */
    public InAdapter(Context context, List<InEntity> listData, OnClickItemListener listener) {
        this.context = context;
        this.listData = listData;
        this.onClickItemListener = listener;
    }

    /**
     * Maps each type code to a holder class and layout. The codes 1 to 16 each have their own
     * branch, checked in a fixed order. Any other code falls back to the news layout, and
     * onBindViewHolder then leaves it unbound because its switch has no case for that code.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HolderBanner(LayoutInflater.from(context).inflate(R.layout.item_shop_banner, parent, false));
        } else if (viewType == 2) {
            return new HolderMenu(LayoutInflater.from(context).inflate(R.layout.item_shop_menu, parent, false));
        } else if (viewType == 3) {
            return new HolderVip(LayoutInflater.from(context).inflate(R.layout.item_shop_vip, parent, false));
        } else if (viewType == 15) {
            return new HolderVipCard(LayoutInflater.from(context).inflate(R.layout.item_shop_vip_card, parent, false));
        } else if (viewType == 12) {
            return new HolderJoinGroup(LayoutInflater.from(context).inflate(R.layout.item_shop_join_group, parent, false));
        } else if (viewType == 4) {
            return new HolderNews(LayoutInflater.from(context).inflate(R.layout.item_shop_news, parent, false));
        } else if (viewType == 5) {
            return new HolderHot(LayoutInflater.from(context).inflate(R.layout.item_shop_hot, parent, false));
        } else if (viewType == 6) {
            return new HolderNchoose(LayoutInflater.from(context).inflate(R.layout.item_shop_nchoose, parent, false));
        } else if (viewType == 13) {
            return new HolderNchoose2(LayoutInflater.from(context).inflate(R.layout.item_shop_nchoose2, parent, false));
        } else if (viewType == 7) {
            return new HolderGood(LayoutInflater.from(context).inflate(R.layout.item_shop_good, parent, false));
        } else if (viewType == 14) {
            return new HolderGood2(LayoutInflater.from(context).inflate(R.layout.item_shop_good2, parent, false));
        } else if (viewType == 8) {
            return new HolderToday(LayoutInflater.from(context).inflate(R.layout.item_shop_today, parent, false));
        } else if (viewType == 9) {
            return new HolderType(LayoutInflater.from(context).inflate(R.layout.item_shop_type, parent, false));
        } else if (viewType == 10) {
            return new HolderTopic(LayoutInflater.from(context).inflate(R.layout.item_shop_topic, parent, false));
        } else if (viewType == 11) {
            return new HolderActivity(LayoutInflater.from(context).inflate(R.layout.item_shop_activity, parent, false));
        } else if (viewType == 16) {
            return new HolderNewExclusive(LayoutInflater.from(context).inflate(R.layout.item_shop_new_exclusive, parent, false));
        }
        return new HolderNews(LayoutInflater.from(context).inflate(R.layout.item_shop_news, parent, false));
    }

    /**
     * Switches on the holder's view type, the code getItemViewType returned for this position, and
     * casts both the holder and the entity to the types that code implies. An entity of the wrong
     * type for its code fails with ClassCastException. Several branches return early after hiding
     * the row, which also skips their listener setup for that bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1:
                HolderBanner holderBanner = (HolderBanner) holder;
                List<ShopIndexV2Bean.DataBean.BannerBean> bannerList = (List<ShopIndexV2Bean.DataBean.BannerBean>) listData.get(position).getEntity();
                // With no banners the listener receives two nulls and the row is hidden. Otherwise
                // it receives the Banner view and the color of the first banner only; for a list
                // of three banners, bannerList.get(0).getColor() is passed.
                if (M.checkNullEmpty(bannerList)) {
                    onClickItemListener.onBanner(null, null);
                    holderBanner.ll.setVisibility(View.GONE);
                    return;
                } else {
                    onClickItemListener.onBanner(holderBanner.banner, bannerList.get(0).getColor());
                    holderBanner.ll.setVisibility(View.VISIBLE);
                }
                // Reached only with a non-empty list, because the empty case returned above; the
                // MyGlideImageLoader2 instance is created fresh on every bind.
                BannerIntentUtils.initBanner(holderBanner.banner, context, bannerList, "26", new MyGlideImageLoader2(context));
                break;
            case 2:
                HolderMenu holderMenu = (HolderMenu) holder;
                // A fresh manager is built on every bind. Twenty spans with each item taking 5
                // gives 20 / 5 = 4 items per row, so 6 menu items fill one full row and half of a
                // second.
                GridLayoutManager gridManager = new GridLayoutManager(context, 20, RecyclerView.VERTICAL, false);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // 每个item占5个跨度，一行4个
                        return 5;
                    }
                });
                holderMenu.rvContent.setLayoutManager(gridManager);
                // Refilling in place keeps the same list object that homeMenuAdapter was given
                // when it was created, so a notify on the existing adapter sees this bind's items.
                listMenu.clear();
                listMenu.addAll((List<ShopIndexV2Bean.DataBean.NavBean>) listData.get(position).getEntity());
                if (homeMenuAdapter == null) {
                    // The item click edits android_param before navigating. The param is
                    // serialized with Gson, parsed as a JSONObject, gains one key named by
                    // GodEnum.CodeTag.Tag_FromClass whose value is the GoodsFrom35 type followed
                    // by the item's name in full-width parentheses, and is stored back on the bean
                    // as a string. Because the bean itself is changed, a second click works on the
                    // already rewritten param.
                    homeMenuAdapter = new ShopHomeMenuAdapter(context, listMenu, bannerBean -> {
                        if (!M.checkNullEmpty(bannerBean.getAndroid_param())) {
                            try {
                                String json = new Gson().toJson(bannerBean.getAndroid_param());
                                JSONObject jsonObject = new JSONObject(json);
                                jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom35.getType() + "（" + bannerBean.getName() + "）");
                                bannerBean.setAndroid_param(jsonObject.toString());
                                M.log("Json数据", bannerBean.getAndroid_param() + "  ~~~");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                M.log("Json数据-异常", bannerBean.getAndroid_param() + "  ~~~");
                            }
                        }
                        // Runs for every click, whether the param was rewritten, left unchanged
                        // after an error, or skipped because it was empty.
                        BannerIntentUtils.toMstartActivity(context, bannerBean.getIs_login(), bannerBean.getAndroid_class_name(), bannerBean.getAndroid_param());
                        GodUtils.getBannerClick(-1, bannerBean.getName(), "首页icon区", 1, "", "", "", bannerBean.getAndroid_class_name());
                    });
                } else {
                    // The adapter already exists, so only a refresh is needed; setAdapter below
                    // still runs, which attaches it to a newly created holder's list.
                    homeMenuAdapter.notifyDataSetChanged();
                }
                holderMenu.rvContent.setAdapter(homeMenuAdapter);
                break;
            case 3:
                HolderVip holderVip = (HolderVip) holder;
                String info = (String) listData.get(position).getEntity();
                // An empty image string hides the row, but the click listener below is still set
                // on the hidden layout.
                if (!TextUtils.isEmpty(info)) {
                    holderVip.ll.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), info, holderVip.iv);
                } else {
                    holderVip.ll.setVisibility(View.GONE);
                }
                // The target screen depends on Config's VIP state at click time, not at bind time,
                // so a status change between bind and click is honored.
                holderVip.ll.setOnClickListener(v -> {
                    if (Config.getInstance().isVip()) {
                        IntentUtils.execIntentActivity(context, VipLevelInfoAty.class, null);
                        GodUtils.getBannerClick(-1, "示例网会员等级", "会员广告条", 1, "", "", "", "");
                    } else {
                        IntentUtils.execIntentActivityEvent(context, SuperVipCenterAty.class, null);
                        GodUtils.getBannerClick(-1, "示例网超级会员", "会员广告条", 1, "", "", "", "");
                    }
                });
                break;
            case 4:
                HolderNews holderNews = (HolderNews) holder;
                ShopIndexV2Bean.DataBean.ActiveBannerBean.ActiveRuleBean active_rule = (ShopIndexV2Bean.DataBean.ActiveBannerBean.ActiveRuleBean) listData.get(position).getEntity();
                // active_rule is used without a null check, so a type 4 entity must be non-null.
                // An empty image hides the row and returns before the click listener is set.
                if (M.checkNullEmpty(active_rule.getImage())) {
                    holderNews.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderNews.ll.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), active_rule.getImage(), holderNews.iv);
                }
                // GodUtils.getBannerClick is called on every click, but navigation to WebAty3 only
                // happens when the rule has a non-empty id, passed under the key "id".
                holderNews.ll.setOnClickListener(v -> {
                    GodUtils.getBannerClick(-1, "首页活动说明", "活动说明", 1, "", "", "", "");
                    if (!TextUtils.isEmpty(active_rule.getId())) {
                        IntentUtils.execIntentActivity(context, WebAty3.class, new IntentUtils.BundleBuilder().putData("id", active_rule.getId()).create());
                    }
                });
                break;
            case 5:
                HolderHot holderHot = (HolderHot) holder;
                ShopIndexV2Bean.DataBean.ActiveBannerBean.HotActiveBean hot_active = (ShopIndexV2Bean.DataBean.ActiveBannerBean.HotActiveBean) listData.get(position).getEntity();
                // A null entity and an empty active id are both treated as empty here, so this row
                // tolerates a missing bean.
                if (hot_active == null || M.checkNullEmpty(hot_active.getActive_id())) {
                    holderHot.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderHot.ll.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), hot_active.getActive_image(), holderHot.iv);
                }
                holderHot.ll.setOnClickListener(v -> {
                    // Re-checks the same fields at click time on the bean captured during this
                    // bind; the active id and background color go to ShopActivityHotAty.
                    if (hot_active != null && !TextUtils.isEmpty(hot_active.getActive_id())) {
                        GodUtils.getBannerClick(-1, hot_active.getActive_name(), "热门活动", 4, "", "", "", "");
                        IntentUtils.execIntentActivity(context, ShopActivityHotAty.class, new IntentUtils.BundleBuilder()
                                .putData("active_id", hot_active.getActive_id())
                                .putData("color", hot_active.getActive_bg_color())
                                .create());
                    }
                });
                break;
            case 6:
                final HolderNchoose holderNchoose = (HolderNchoose) holder;
                // Same refill-in-place rule as the menu list; the list is filled before the empty
                // check, so an empty entity leaves it empty.
                listnChoose.clear();
                listnChoose.addAll((List<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean>) listData.get(position).getEntity());
                if (M.checkNullEmpty(listnChoose)) {
                    holderNchoose.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderNchoose.ll.setVisibility(View.VISIBLE);
                }
                // The layout manager is replaced on every bind. The adapter and decoration are set
                // up only when this holder's list does not yet hold adapternChoose; otherwise
                // binds just notify.
                holderNchoose.rvContent.setLayoutManager(new MyLayoutManager_Linear(context, RecyclerView.VERTICAL, false));
                // True on the first bind of any nChoose row, and again whenever the holder's list
                // holds some other adapter or none, as with a freshly created holder. Otherwise
                // the list already shows adapternChoose and only needs a refresh.
                if (adapternChoose == null || holderNchoose.rvContent.getAdapter() != adapternChoose) {
                    if (adapternChoose == null) {
                        adapternChoose = new ShopHomeV2GoodsSelectAdapter(listnChoose);
                    }
                    // Decorations are removed by index before one divider is added, so running
                    // setup on a list that already has a single divider does not leave two.
                    for (int i = 0; i < holderNchoose.rvContent.getItemDecorationCount(); i++) {
                        holderNchoose.rvContent.removeItemDecorationAt(i);
                    }
                    // 10 dp is converted to pixels for the current display before being given to
                    // the divider.
                    holderNchoose.rvContent.addItemDecoration(new MySpaceDecoration_Linear_OnlyDivider(ToolKit.dip2px(MainApplication.getApplication(), 10)));
                    holderNchoose.rvContent.setAdapter(adapternChoose);
                } else {
                    adapternChoose.notifyDataSetChanged();
                }
                break;
            case 7:
                HolderGood holderGood = (HolderGood) holder;
                // This entity list is sorted in place below, so the caller's own data changes
                // order. The positions are compared as strings, which matches numeric order only
                // for single digits such as "1" to "4".
                List<ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean> goodsShopList = (List<ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean>) listData.get(position).getEntity();
                if (M.checkNullEmpty(goodsShopList)) {
                    holderGood.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderGood.ll.setVisibility(View.VISIBLE);
                }
                // 根据position进行排序
                Collections.sort(goodsShopList, (s1, s2) -> s1.getPosition().compareTo(s2.getPosition()));
                // positionList holds each item's position string and is used only for the
                // membership checks that decide which slots and rows show.
                List<String> positionList = new ArrayList<>();
                for (ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean item : goodsShopList) {
                    positionList.add(item.getPosition());
                }
                // Slots sit in two rows: positions 1 and 2 in ll1, positions 3 and 4 in ll2. A row
                // with neither position is GONE; a row with one is shown with its empty slot
                // INVISIBLE, so the filled slot keeps its column. Example: positions "3" and "1"
                // show ll1 with iv1 visible and iv2 invisible, and ll2 with iv3 visible and iv4
                // invisible.
                if (positionList.contains("1") || positionList.contains("2")) {
                    holderGood.ll1.setVisibility(View.VISIBLE);
                    if (positionList.contains("1")) {
                        holderGood.iv1.setVisibility(View.VISIBLE);
                    } else {
                        holderGood.iv1.setVisibility(View.INVISIBLE);

                    }
                    if (positionList.contains("2")) {
                        holderGood.iv2.setVisibility(View.VISIBLE);

                    } else {
                        holderGood.iv2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holderGood.ll1.setVisibility(View.GONE);
                }
                if (positionList.contains("3") || positionList.contains("4")) {
                    holderGood.ll2.setVisibility(View.VISIBLE);

                    if (positionList.contains("3")) {
                        holderGood.iv3.setVisibility(View.VISIBLE);

                    } else {
                        holderGood.iv3.setVisibility(View.INVISIBLE);

                    }
                    if (positionList.contains("4")) {
                        holderGood.iv4.setVisibility(View.VISIBLE);

                    } else {
                        holderGood.iv4.setVisibility(View.INVISIBLE);

                    }
                } else {
                    holderGood.ll2.setVisibility(View.GONE);
                }

                // Clicks are cleared first because a recycled holder may still carry listeners
                // from an earlier bind on slots that this bind leaves empty.
                holderGood.iv1.setOnClickListener(null);
                holderGood.iv2.setOnClickListener(null);
                holderGood.iv3.setOnClickListener(null);
                holderGood.iv4.setOnClickListener(null);

                // Each item fills the slot for its position. A position outside "1" to "4" leaves
                // index at -1, so neither switch case matches and the item is skipped. Two items
                // with the same position write the same slot, and the later one in sorted order
                // wins.
                for (ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean item : goodsShopList) {
                    int index = -1;
                    switch (item.getPosition()) {
                        case "1":
                            index = 0;
                            break;
                        case "2":
                            index = 1;
                            break;
                        case "3":
                            index = 2;
                            break;
                        case "4":
                            index = 3;
                            break;
                    }
                    switch (index) {
                        case 0:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood.iv1);
                            // item is a new variable on each loop pass, so every lambda keeps its
                            // own bean and opens that bean's target.
                            holderGood.iv1.setOnClickListener(v -> {
                                toGoodsAty(item);
                            });
                            break;
                        case 1:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood.iv2);
                            holderGood.iv2.setOnClickListener(v -> {
                                toGoodsAty(item);
                            });
                            break;
                        case 2:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood.iv3);
                            holderGood.iv3.setOnClickListener(v -> {
                                toGoodsAty(item);
                            });
                            break;
                        case 3:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood.iv4);
                            holderGood.iv4.setOnClickListener(v -> {
                                toGoodsAty(item);
                            });
                            break;
                    }
                }
                break;
            case 8:
                HolderToday holderToday = (HolderToday) holder;
                // Same refill-in-place rule as the other nested lists, applied before the empty
                // check.
                listToday.clear();
                listToday.addAll((Collection<? extends ShopV2ListBean>) listData.get(position).getEntity());
                if (M.checkNullEmpty(listToday)) {
                    holderToday.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderToday.ll.setVisibility(View.VISIBLE);
                }
                // The layout manager, a 10 dp horizontal spacing decoration, the adapter and the
                // "more" click are all set only when this holder's list does not yet hold
                // adapterToday. Other binds just notify the existing adapter.
                if (adapterToday == null || holderToday.rvContent.getAdapter() != adapterToday) {
                    holderToday.rvContent.setLayoutManager(new MyLayoutManager_Linear(context, RecyclerView.HORIZONTAL, false));
                    if (adapterToday == null) {
                        adapterToday = new ShopHomeV2TodayAdapter(listToday, 1);
                    }
                    for (int i = 0; i < holderToday.rvContent.getItemDecorationCount(); i++) {
                        holderToday.rvContent.removeItemDecorationAt(i);
                    }
                    holderToday.rvContent.addItemDecoration(new MySpaceDecoration_Linear_Horizon(ToolKit.dip2px(MainApplication.getApplication(), 10)));
                    holderToday.rvContent.setAdapter(adapterToday);
                    // The more click is attached only during setup. A holder that skips setup
                    // keeps the listener from its earlier setup, which opens the same list screen
                    // without extras.
                    holderToday.more.setOnClickListener(v -> {
                        // 统计
                        GodUtils.getBannerClick(2, "更多", "今日特卖", 4, "", "", "", "");
                        IntentUtils.execIntentActivity(context, ShopActivityTodayAty.class, null);
                    });
                } else {
                    adapterToday.notifyDataSetChanged();
                }
                break;
            case 9:
                HolderType holderType = (HolderType) holder;
                // The grid manager with 4 columns is replaced on every bind, even when the row is
                // then hidden as empty.
                holderType.rvContent.setLayoutManager(new MyLayoutManager_Grid(context, 4));
                listType.clear();
                listType.addAll((Collection<? extends ShopIndexV2Bean.DataBean.NavSymptomBean>) listData.get(position).getEntity());
                if (M.checkNullEmpty(listType)) {
                    holderType.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderType.ll.setVisibility(View.VISIBLE);
                }
                // Same setup rule as the picks row: the adapter is created once and attached to
                // any holder whose list does not already hold it; otherwise the existing adapter
                // is only refreshed.
                if (adapterType == null || holderType.rvContent.getAdapter() != adapterType) {
                    if (adapterType == null) {
                        adapterType = new ShopHomeV2NavIllnessAdapter(listType);
                    }
                    for (int i = 0; i < holderType.rvContent.getItemDecorationCount(); i++) {
                        holderType.rvContent.removeItemDecorationAt(i);
                    }
                    // Grid decoration for 4 columns, with the same 10 dp value converted to pixels
                    // passed as both of its size arguments.
                    holderType.rvContent.addItemDecoration(new MySpaceDecoration_Grid_Top(ToolKit.dip2px(MainApplication.getApplication(), 10), 4, ToolKit.dip2px(MainApplication.getApplication(), 10)));
                    holderType.rvContent.setAdapter(adapterType);
                } else {
                    adapterType.notifyDataSetChanged();
                }
                break;
            case 10:
                HolderTopic holderTopic = (HolderTopic) holder;
                // beanTheme is captured by the banner click and page listeners below, so each
                // listener reads the theme list from this bind.
                List<ShopIndexV2Bean.DataBean.ThemeBean> beanTheme = (List<ShopIndexV2Bean.DataBean.ThemeBean>) listData.get(position).getEntity();
                if (M.checkNullEmpty(beanTheme)) {
                    holderTopic.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderTopic.ll.setVisibility(View.VISIBLE);
                }
                // The banner is given only picture URLs. The click callback maps the page index
                // back into beanTheme by position, which relies on both lists having the same
                // order and length, as built by this loop.
                List<String> listImgTopic = new ArrayList<>();
                for (ShopIndexV2Bean.DataBean.ThemeBean item : beanTheme) {
                    listImgTopic.add(item.getPic());
                }
                BannerIntentUtils.initBanner(holderTopic.banner, context, listImgTopic, pos -> {
                    // A theme with an empty type ignores the click entirely, with no navigation
                    // and no GodUtils call.
                    if (M.checkNullEmpty(beanTheme.get(pos).getTheme_type())) {
                        return;
                    }
                    // 3 图片类型
                    if ("3".equals(beanTheme.get(pos).getTheme_type())) {
                        // Only type "3" opens ActiveImageActivity, and without extras; any other
                        // type opens ShopActivityTopicAty with the theme id under "active_id".
                        context.startActivity(new Intent(context, ActiveImageActivity.class));
                        GodUtils.getBannerClick(3, beanTheme.get(pos).getActivity_name(), "精选专题", 1, "", "", "", "");
                    } else {
                        IntentUtils.execIntentActivity(context, ShopActivityTopicAty.class, new IntentUtils.BundleBuilder()
                                .putData("active_id", beanTheme.get(pos).getId())
                                .create());
                        GodUtils.getBannerClick(2, beanTheme.get(pos).getActivity_name(), "精选专题", 1, "", "", "", "");
                    }
                });
                // On each page selection the goods list under the banner is swapped to that
                // theme's goods; the scroll and state callbacks do nothing.
                holderTopic.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Scrolling back to the start stops the new goods from appearing at the
                        // old scroll offset. A theme with null goods leaves the list empty.
                        listTopic.clear();
                        holderTopic.rvContent.scrollToPosition(0);
                        if (beanTheme.get(position).getGoods_list() != null) {
                            listTopic.addAll(beanTheme.get(position).getGoods_list());
                        }
                        adapterTopic.notifyDataSetChanged();
                        if (!M.checkNullEmpty(beanTheme.get(position).getActivity_name())) {
                            adapterTopic.addNewFromActive(beanTheme.get(position).getActivity_name());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // The first contents come from theme 0, matching the banner's first page.
                // beanTheme is non-empty here because the empty case already returned.
                listTopic.clear();
                if (beanTheme.get(0).getGoods_list() != null) {
                    listTopic.addAll(beanTheme.get(0).getGoods_list());
                }
                // The layout manager, decoration, adapter and touch listener are set only when
                // this holder's list does not yet hold adapterTopic. Adding the touch listener on
                // every bind would stack one more copy per bind.
                if (adapterTopic == null || holderTopic.rvContent.getAdapter() != adapterTopic) {
                    holderTopic.rvContent.setLayoutManager(new MyLayoutManager_Linear(context, RecyclerView.HORIZONTAL, false));
                    if (adapterTopic == null) {
                        adapterTopic = new ShopHomeV2TopicAdapter(listTopic, 2);
                    }
                    for (int i = 0; i < holderTopic.rvContent.getItemDecorationCount(); i++) {
                        holderTopic.rvContent.removeItemDecorationAt(i);
                    }
                    holderTopic.rvContent.addItemDecoration(new MySpaceDecoration_Linear_Horizon(ToolKit.dip2px(MainApplication.getApplication(), 10)));
                    holderTopic.rvContent.setAdapter(adapterTopic);

                    // 触摸列表时暂停轮播，松开后恢复
                    holderTopic.rvContent.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            // Down and move pause the banner's autoplay, while up, cancel and
                            // outside resume it. Including cancel means autoplay still resumes
                            // when a parent view takes over the gesture partway through.
                            switch (e.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_MOVE:
                                    holderTopic.banner.isAutoPlay(false);
                                    holderTopic.banner.stopAutoPlay();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_OUTSIDE:
                                    holderTopic.banner.isAutoPlay(true);
                                    holderTopic.banner.startAutoPlay();
                                    break;
                            }
                            // Returning false never intercepts, so the goods list still scrolls
                            // and its items still receive touches; this listener only watches
                            // events.
                            return false;
                        }

                        @Override
                        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                        }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                        }
                    });
                } else {
                    adapterTopic.notifyDataSetChanged();
                }
                // Runs on every topic bind, setup or not, with theme 0's activity name, after the
                // list was refilled from theme 0.
                if (!M.checkNullEmpty(beanTheme.get(0).getActivity_name())) {
                    adapterTopic.addNewFromActive(beanTheme.get(0).getActivity_name());
                }
                break;
            case 11: //重点活动
                HolderActivity holderActivity = (HolderActivity) holder;
                ShopIndexV2Bean.DataBean.ImportantActivity importantActivity = (ShopIndexV2Bean.DataBean.ImportantActivity) listData.get(position).getEntity();
                // getList is read without a null check; an empty list adds no images and leaves
                // the container height at 0.
                int size = importantActivity.getList().size();
                holderActivity.ll.removeAllViews();// 先移除后层布局下的图片，在进行添加
                // Tracks the lowest bottom edge, y plus height, over all images; it becomes the
                // container's height after the loop.
                int maxHeight = 0;
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(holderActivity.ll.getContext());

                    // Each of width, high, x_num and y_num must parse as a float, and is scaled by
                    // value / 347 times the screen width minus 28 dp. Example: with displayWidth
                    // 1080 and 28 dp at 84 px the base is 996, so a width of "100" gives 100 / 347
                    // * 996 ≈ 287.03, truncated to 287 px.
                    int bWidth = (int) ((Float.valueOf(importantActivity.getList().get(i).getWidth()) / 347.0F) * (Settings.displayWidth - UnitDpPx.dp2px(context, 28)));
                    int bHigh = (int) ((Float.valueOf(importantActivity.getList().get(i).getHigh()) / 347.0F) * (Settings.displayWidth - UnitDpPx.dp2px(context, 28)));
                    int bX = (int) ((Float.valueOf(importantActivity.getList().get(i).getX_num()) / 347.0F) * (Settings.displayWidth - UnitDpPx.dp2px(context, 28)));
                    int bY = (int) ((Float.valueOf(importantActivity.getList().get(i).getY_num()) / 347.0F) * (Settings.displayWidth - UnitDpPx.dp2px(context, 28)));
                    // Example: an image at y 100 px with height 200 px raises maxHeight to 300
                    // unless another image ends lower.
                    if (bY + bHigh > maxHeight) {
                        maxHeight = bY + bHigh;
                    }
                    Log.d("最大高度为", UnitDpPx.px2dp(context, maxHeight) + "");
                    Log.d("ivFloat", bWidth + "--" + bHigh + "--" + bX + "--" + bY + "--" + Settings.displayWidth + "--");

                    // Assume block needs to be inside another block(e.g. RelativeLayout)

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bWidth, bHigh);
                    // Each image is placed by its top and left margins inside the RelativeLayout,
                    // so images can overlap when their scaled boxes intersect.
                    params.setMargins(bX, bY, 0, 0);

                    // The tag stores the loop index and is read back in the click handler,
                    // alongside finalI, to pick the item.
                    imageView.setTag(i);
                    holderActivity.ll.addView(imageView, params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The loaded drawable is set as the view's background, which stretches to the
                    // view's bounds; the CENTER_CROP scale type applies only to a source image,
                    // not to a background.
                    Glide.with(context).asDrawable().load(importantActivity.getList().get(i).getImage()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setBackground(resource);
                        }
                    });
                    int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login is checked at click time; logged-out users get a toast
                            // instead. Types "1" and "2" open the goods screen with the item's id
                            // and name, "3" follows the item's skip_param, "4" opens the image
                            // viewer with name and article image, and any other type only logs the
                            // id.
                            if (Config.getInstance().isLogin()) {
                                int num = (int) imageView.getTag();
                                if (importantActivity.getList().get(finalI).getType().equals("1") || importantActivity.getList().get(finalI).getType().equals("2")) {
                                    IntentUtils.execIntentActivity(context, ShopActivityGoodsAty.class, new IntentUtils.BundleBuilder()
                                            .putData("important_active_id", importantActivity.getList().get(num).getId())
                                            .putData("active_name", importantActivity.getList().get(num).getName())
                                            .create());
                                } else if (importantActivity.getList().get(finalI).getType().equals("3")) { // 万能跳转
                                    // Type "3" navigates only when skip_param has a class name.
                                    // Its param goes through Gson and JSONObject back into a
                                    // string; a parse failure leaves it unchanged, and navigation
                                    // still follows.
                                    if (!M.checkNullEmpty(importantActivity.getList().get(finalI).getSkip_param().getAndroid_class_name())) {
                                        try {
                                            String json = new Gson().toJson(importantActivity.getList().get(finalI).getSkip_param().getAndroid_param());
                                            JSONObject jsonObject = new JSONObject(json);
                                            importantActivity.getList().get(finalI).getSkip_param().setAndroid_param(jsonObject.toString());
                                        } catch (
                                                JSONException e) {
                                            e.printStackTrace();
                                        }

                                        BannerIntentUtils.toMstartActivity(context, importantActivity.getList().get(finalI).getSkip_param().getIs_login(), importantActivity.getList().get(finalI).getSkip_param().getAndroid_class_name(), importantActivity.getList().get(finalI).getSkip_param().getAndroid_param());
                                        Log.d("万能跳转数据：", importantActivity.getList().get(finalI).getSkip_param().getAndroid_class_name() + "--" + importantActivity.getList().get(finalI).getSkip_param().getAndroid_param().toString());
                                    }
                                } else if (importantActivity.getList().get(finalI).getType().equals("4")) {
                                    IntentUtils.execIntentActivity(context, ImageViewAty.class, new IntentUtils.BundleBuilder()
                                            .putData("name", importantActivity.getList().get(num).getName())
                                            .putData("article_image", importantActivity.getList().get(num).getArticle_image())
                                            .create());
                                }
                                Log.d("You click ", importantActivity.getList().get(finalI).getId());
                            } else {
                                ToastUtils.showToast(context, "请先进行登录");
                            }
                        }
                    });
                }

                // The container's height becomes maxHeight, so it ends exactly at the lowest image
                // instead of using the height from the layout file.
                holderActivity.ll.getLayoutParams().height = maxHeight;
                // The activity's own image is loaded as the container's background, behind the
                // positioned images.
                LoadImgToBackground(context, importantActivity.getImage(), holderActivity.ll);
                break;
            case 12:
                HolderJoinGroup holderJoinGroup = (HolderJoinGroup) holder;
                ShopIndexV2Bean.DataBean.ActiveBannerBean.Boutique boutique = (ShopIndexV2Bean.DataBean.ActiveBannerBean.Boutique) listData.get(position).getEntity();
                // boutique is used without a null check. An empty active id hides the row, but the
                // login-gated click listener is still set on it.
                if (!TextUtils.isEmpty(boutique.getActive_id())) {
                    holderJoinGroup.ll.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), boutique.getActive_image(), holderJoinGroup.iv);
                } else {
                    holderJoinGroup.ll.setVisibility(View.GONE);
                }

                // Login is checked at click time; a logged-in user opens the goods screen with the
                // group id and name, and others see a toast.
                holderJoinGroup.ll.setOnClickListener(v -> {
                    if (Config.getInstance().isLogin()) {
                        IntentUtils.execIntentActivity(context, ShopActivityGoodsAty.class, new IntentUtils.BundleBuilder()
                                .putData("active_group_id", boutique.getActive_id())
                                .putData("active_name", boutique.getActive_name())
                                .create());
                    } else {
                        ToastUtils.showToast(context, "请先进行登录");
                    }
                });
                break;
            case 13:
                final HolderNchoose2 holderNchoose2 = (HolderNchoose2) holder;
                // Refilled in place like listnChoose, but for the second picks row with its own
                // bean type.
                listnChoose2.clear();
                listnChoose2.addAll((List<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean2>) listData.get(position).getEntity());
                if (M.checkNullEmpty(listnChoose2)) {
                    holderNchoose2.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderNchoose2.ll.setVisibility(View.VISIBLE);
                }
                // A new vertical manager is set on every bind, before the setup check below.
                holderNchoose2.rvContent.setLayoutManager(new MyLayoutManager_Linear(context, RecyclerView.VERTICAL, false));
                // Same setup rule as the first picks row, using adapternChoose2 and its own list
                // so the two rows stay independent.
                if (adapternChoose2 == null || holderNchoose2.rvContent.getAdapter() != adapternChoose2) {
                    if (adapternChoose2 == null) {
                        adapternChoose2 = new ShopHomeV2GoodsSelect2Adapter(listnChoose2);
                    }
                    for (int i = 0; i < holderNchoose2.rvContent.getItemDecorationCount(); i++) {
                        holderNchoose2.rvContent.removeItemDecorationAt(i);
                    }
                    holderNchoose2.rvContent.addItemDecoration(new MySpaceDecoration_Linear_OnlyDivider(ToolKit.dip2px(MainApplication.getApplication(), 10)));
                    holderNchoose2.rvContent.setAdapter(adapternChoose2);
                } else {
                    adapternChoose2.notifyDataSetChanged();
                }
                break;
            case 14:
                HolderGood2 holderGood2 = (HolderGood2) holder;
                // Mirrors the type 7 branch for GoodsShopBean2. The entity list is sorted in place
                // by position string, and clicks go to toGoodsAty2.
                List<ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean2> goodsShopList2 = (List<ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean2>) listData.get(position).getEntity();
                if (M.checkNullEmpty(goodsShopList2)) {
                    holderGood2.ll.setVisibility(View.GONE);
                    return;
                } else {
                    holderGood2.ll.setVisibility(View.VISIBLE);
                }
                // 根据position进行排序
                Collections.sort(goodsShopList2, (s1, s2) -> s1.getPosition().compareTo(s2.getPosition()));
                List<String> positionList2 = new ArrayList<>();
                for (ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean2 item : goodsShopList2) {
                    positionList2.add(item.getPosition());
                }
                // Same slot rule as type 7: positions 1 and 2 belong to ll1, 3 and 4 to ll2; an
                // empty slot in a shown row stays INVISIBLE and an empty row is GONE.
                if (positionList2.contains("1") || positionList2.contains("2")) {
                    holderGood2.ll1.setVisibility(View.VISIBLE);
                    if (positionList2.contains("1")) {
                        holderGood2.iv1.setVisibility(View.VISIBLE);
                    } else {
                        holderGood2.iv1.setVisibility(View.INVISIBLE);

                    }
                    if (positionList2.contains("2")) {
                        holderGood2.iv2.setVisibility(View.VISIBLE);

                    } else {
                        holderGood2.iv2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holderGood2.ll1.setVisibility(View.GONE);
                }
                if (positionList2.contains("3") || positionList2.contains("4")) {
                    holderGood2.ll2.setVisibility(View.VISIBLE);

                    if (positionList2.contains("3")) {
                        holderGood2.iv3.setVisibility(View.VISIBLE);

                    } else {
                        holderGood2.iv3.setVisibility(View.INVISIBLE);

                    }
                    if (positionList2.contains("4")) {
                        holderGood2.iv4.setVisibility(View.VISIBLE);

                    } else {
                        holderGood2.iv4.setVisibility(View.INVISIBLE);

                    }
                } else {
                    holderGood2.ll2.setVisibility(View.GONE);
                }

                // Cleared first so that slots left empty by this bind do not keep clicks from an
                // earlier bind of a recycled holder.
                holderGood2.iv1.setOnClickListener(null);
                holderGood2.iv2.setOnClickListener(null);
                holderGood2.iv3.setOnClickListener(null);
                holderGood2.iv4.setOnClickListener(null);

                // Positions outside "1" to "4" leave index at -1 and the item is skipped; for
                // repeated positions, the later item in sorted order wins the slot.
                for (ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean2 item : goodsShopList2) {
                    int index = -1;
                    switch (item.getPosition()) {
                        case "1":
                            index = 0;
                            break;
                        case "2":
                            index = 1;
                            break;
                        case "3":
                            index = 2;
                            break;
                        case "4":
                            index = 3;
                            break;
                    }
                    switch (index) {
                        case 0:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood2.iv1);

                            holderGood2.iv1.setOnClickListener(v -> {
                                toGoodsAty2(item);
                            });
                            break;
                        case 1:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood2.iv2);

                            holderGood2.iv2.setOnClickListener(v -> {
                                toGoodsAty2(item);
                            });
                            break;
                        case 2:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood2.iv3);

                            holderGood2.iv3.setOnClickListener(v -> {
                                toGoodsAty2(item);
                            });
                            break;
                        case 3:
                            GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), holderGood2.iv4);

                            holderGood2.iv4.setOnClickListener(v -> {
                                toGoodsAty2(item);
                            });
                            break;
                    }
                }
                break;
            case 15:
                HolderVipCard holderVipCard = (HolderVipCard) holder;
                ShopIndexV2Bean.DataBean.VipCard vipCard = (ShopIndexV2Bean.DataBean.VipCard) listData.get(position).getEntity();
                // A null card hides the row, but the listener below is still set and reads
                // vipCard.getId() when clicked.
                if (vipCard != null) {
                    holderVipCard.ll.setVisibility(View.VISIBLE);
                    GlideUtils.loadImgAndGif(MainApplication.getApplication(), vipCard.getBanner_pic(), holderVipCard.iv);
                } else {
                    holderVipCard.ll.setVisibility(View.GONE);
                }

                // Sends the fixed source value "1", the current user's id from Config, and the
                // card's id to the experience screen.
                holderVipCard.ll.setOnClickListener(v -> {
                    IntentUtils.execIntentActivity(context, SuperVipExperActivity.class, new IntentUtils.BundleBuilder()
                            .putData("vipShareCardGet_ActivityFrom", "1")
                            .putData("vipShareCardGet_ShareUserId", Config.getInstance().getId())
                            .putData("vipShareActivityId", vipCard.getId())
                            .create());
                });

                break;
            case 16:
                HolderNewExclusive holderNewExclusive = (HolderNewExclusive) holder;
                ShopIndexV2Bean.DataBean.NewExclusive newExclusive = (ShopIndexV2Bean.DataBean.NewExclusive) listData.get(position).getEntity();
                // The image and click are bound only when the item has an id; with an empty id the
                // view is left as the holder already had it.
                if (!M.checkNullEmpty(newExclusive.getId())) {
                    GlideUtils.loadImageViewSource(context, newExclusive.getImage(), holderNewExclusive.iv);
                    holderNewExclusive.iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BannerIntentUtils.toMstartActivity(context, newExclusive.getParam().getIs_login(), newExclusive.getParam().getAndroid_class_name(), newExclusive.getParam().getAndroid_param());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Calls GodUtils.getBannerClick with the item's name, then routes by good_shop_type: "3" opens
     * ActiveImageActivity, any other value opens ShopActivityGoodsAty. Both receive the relation
     * id under the key "active_id".
     */
    private void toGoodsAty(ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean item) {
        GodUtils.getBannerClick(3, item.getActive_name(), "好物推荐", 1, "", "", "", "");
        switch (item.getGood_shop_type()) {
            case "3":
                IntentUtils.execIntentActivity(context, ActiveImageActivity.class, new IntentUtils.BundleBuilder()
                        .putData("active_id", item.getRelation_id())
                        .create());
                break;
            default:
                IntentUtils.execIntentActivity(context, ShopActivityGoodsAty.class, new IntentUtils.BundleBuilder()
                        .putData("active_id", item.getRelation_id())
                        .create());
                break;
        }
    }

    /**
     * Same routing as toGoodsAty for the second goods bean type; it is kept separate because the
     * parameter type differs.
     */
    private void toGoodsAty2(ShopIndexV2Bean.DataBean.ActiveBannerBean.GoodsShopBean2 item) {
        GodUtils.getBannerClick(3, item.getActive_name(), "好物推荐", 1, "", "", "", "");
        switch (item.getGood_shop_type()) {
            case "3":
                IntentUtils.execIntentActivity(context, ActiveImageActivity.class, new IntentUtils.BundleBuilder()
                        .putData("active_id", item.getRelation_id())
                        .create());
                break;
            default:
                IntentUtils.execIntentActivity(context, ShopActivityGoodsAty.class, new IntentUtils.BundleBuilder()
                        .putData("active_id", item.getRelation_id())
                        .create());
                break;
        }
    }

    /**
     * Returns the entity's own type code, which must be one that onCreateViewHolder and
     * onBindViewHolder both handle for the row to show anything.
     */
    @Override
    public int getItemViewType(int position) {
        return listData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Implemented by the caller; onBanner receives the banner view and the first banner's color,
     * or two nulls when the banner row is empty.
     */
    public interface OnClickItemListener {
        void onItemClick(String intent);

        void onBanner(Banner banner, String color);
    }

    /**
     * ll is the root that bind hides or shows; banner is both filled here and handed out through
     * onBanner.
     */
    private class HolderBanner extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_banner;
        LinearLayout ll;
        Banner banner;

        public HolderBanner(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * rvContent hosts the four-column menu grid; ll comes from ll_content, unlike most holders,
     * which look up ll_layout.
     */
    private class HolderMenu extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_menu;
        LinearLayout ll;
        RecyclerView rvContent;

        public HolderMenu(View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            ll = itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * ll is both the visibility switch and the click target for the VIP strip.
     */
    private class HolderVip extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_vip;
        LinearLayout ll;
        ImageView iv;

        public HolderVip(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_img);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * ll is both the visibility switch and the click target for the card.
     */
    private class HolderVipCard extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_vip_card;
        LinearLayout ll;
        ImageView iv;

        public HolderVipCard(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_img);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * Bind only touches iv, setting its image and click when the item has an id.
     */
    private class HolderNewExclusive extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_new_exclusive;
        LinearLayout ll;
        ImageView iv;

        public HolderNewExclusive(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_img);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }


    /**
     * ll is both the visibility switch and the login-gated click target.
     */
    private class HolderJoinGroup extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_join_group;
        LinearLayout ll;
        ImageView iv;

        public HolderJoinGroup(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_img);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * Also used as the fallback holder for unknown type codes, which bind leaves untouched.
     */
    private class HolderNews extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_news;
        LinearLayout ll;
        ImageView iv;

        public HolderNews(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_img);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * ll is hidden when the hot activity is null or has no id.
     */
    private class HolderHot extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_hot;
        LinearLayout ll;
        ImageView iv;

        public HolderHot(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_img);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * Each holder keeps its own nested RecyclerView, while the adapter and list behind it are
     * shared across all holders of this kind.
     */
    private class HolderNchoose extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_nchoose;
        LinearLayout ll;
        RecyclerView rvContent;

        public HolderNchoose(View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * Holder for the second picks row, laid out like HolderNchoose but inflated from its own
     * layout.
     */
    private class HolderNchoose2 extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_nchoose2;
        LinearLayout ll;
        RecyclerView rvContent;

        public HolderNchoose2(View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * ll wraps the whole row, ll1 holds slots iv1 and iv2, and ll2 holds iv3 and iv4, matching the
     * position rules in bind.
     */
    private class HolderGood extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_good;
        LinearLayout ll, ll1, ll2;
        ImageView iv1, iv2, iv3, iv4;

        public HolderGood(View itemView) {
            super(itemView);
            iv1 = itemView.findViewById(R.id.iv_good1);
            iv2 = itemView.findViewById(R.id.iv_good2);
            iv3 = itemView.findViewById(R.id.iv_good3);
            iv4 = itemView.findViewById(R.id.iv_good4);
            ll = itemView.findViewById(R.id.ll_layout);
            ll1 = itemView.findViewById(R.id.ll1);
            ll2 = itemView.findViewById(R.id.ll2);
        }
    }

    /**
     * Same view structure as HolderGood, looked up from the second goods layout with the same ids.
     */
    private class HolderGood2 extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_good2;
        LinearLayout ll, ll1, ll2;
        ImageView iv1, iv2, iv3, iv4;

        public HolderGood2(View itemView) {
            super(itemView);
            iv1 = itemView.findViewById(R.id.iv_good1);
            iv2 = itemView.findViewById(R.id.iv_good2);
            iv3 = itemView.findViewById(R.id.iv_good3);
            iv4 = itemView.findViewById(R.id.iv_good4);
            ll = itemView.findViewById(R.id.ll_layout);
            ll1 = itemView.findViewById(R.id.ll1);
            ll2 = itemView.findViewById(R.id.ll2);
        }
    }

    /**
     * more is the tap target that opens the full today list, wired only during setup.
     */
    private class HolderToday extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_today;
        RecyclerView rvContent;
        LinearLayout ll;
        RelativeLayout more;

        public HolderToday(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.rl_more);
            rvContent = itemView.findViewById(R.id.rv_content);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * more is looked up but bind sets no listener on it; only rvContent and ll are used.
     */
    private class HolderType extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_type;
        RecyclerView rvContent;
        RelativeLayout more;
        LinearLayout ll;

        public HolderType(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.rl_more);
            rvContent = itemView.findViewById(R.id.rv_content);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * banner pages through the themes, and rvContent shows the goods of the selected theme.
     */
    private class HolderTopic extends RecyclerView.ViewHolder {
        int layout = R.layout.item_shop_topic;
        RecyclerView rvContent;
        Banner banner;
        LinearLayout ll;

        public HolderTopic(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            rvContent = itemView.findViewById(R.id.rv_content);
            ll = itemView.findViewById(R.id.ll_layout);
        }
    }

    /**
     * ll is a RelativeLayout so the images added in bind can be positioned with
     * RelativeLayout.LayoutParams margins.
     */
    private class HolderActivity extends RecyclerView.ViewHolder {
        CardView card_view;
        RelativeLayout ll;
        int layout = R.layout.item_shop_activity;

        public HolderActivity(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll_layout);
        }

    }

    /**
     * Loads url through Glide as a Drawable and sets it as the view's background once ready, so
     * any View, here a RelativeLayout, can show an image. url is an Object so anything Glide's
     * load accepts can be passed.
     */
    public static void LoadImgToBackground(Context context, Object url, View view) {
        Glide.with(context).asDrawable().load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }
}
