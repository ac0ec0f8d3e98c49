/*
 * Shows a paged list of recommended goods in a fragment, optionally topped by a header view chosen
 * from the RecommendBean passed in through newInstance. requestData reads that bean back from the
 * arguments, picks a header and an adapter setup from its type and fromClass, wires the
 * DataListener to toLoad and toRefresh, then asks for page 1. toRequestData sends either the
 * exchange-goods request or the recommendation request depending on type, and each response is
 * parsed into a list and handed to bindData. A detail screen can push product data into the type
 * "3" header through bindGoodsDetail, and change the tag used by later requests through
 * bindAlikeTag.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ExchangeHomeBean;
import com.elrenix.elrenix.bean.GoodsDetail;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.PayResultAty;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.BannerWH;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/*推荐的fgt*/
public class RecommendShopFgt extends BaseShopFgt implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Views from the goods-detail header. They are assigned only in initGoodsHeadView, so they
     * stay null unless the header was built for type "3" with isHasHead set.
     */
    private TextView tv_content2, tv_content3, tv_content4, tv_content5, tv_info_changshang, tv_info_jixing, tv_info_guojia, tv_info_guige, tv_info_baozhuang, tv_info_zhongliang, tv_info_youxiaoqi;
    private BannerWH goods_detail_image_parent, goods_detail_image_parent2, goods_detail_image_parent3, goods_detail_image_parent4;
    private ImageView goods_detail_image, goods_detail_image2, goods_detail_image3, goods_detail_image4;
    private LinearLayout goods_detail_image_title;
    private LinearLayout ll_recommend_hint;
    /**
     * Read from the fragment arguments in requestData and null until then, which is why
     * toRequestData checks it before sending anything.
     */
    private RecommendBean recommendBean;

    /**
     * Stores the bean under the key "data", the same key requestData reads back, so the two keys
     * must change together.
     */
    public static RecommendShopFgt newInstance(RecommendBean recommendBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", recommendBean);
        RecommendShopFgt recommendShopFgt = new RecommendShopFgt();
        recommendShopFgt.setArguments(bundle);
        return recommendShopFgt;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_recommend_shop;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        // getView() is used here, so this runs only once the fragment view exists.
        recommendBean = getArguments().getParcelable("data");
        recyclerView = getView().findViewById(R.id.rv_circle);
        // A layout without rv_circle ends setup here, so no listener, no adapter and no first
        // request are set up.
        if (recyclerView == null) return;
        // Load-more advances the page and refresh resets it to 1; both then send a request through
        // toRequestData.
        setDataListener(new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                toLoad();
            }

            @Override
            public void onRefresh() {
                toRefresh();
            }
        });
        // The header is inflated before the adapter is set up. For example, type "1" with an empty
        // fromClass gets the normal head, while type "1" with any other fromClass than the two
        // checked, type "4" or type "5" inflates nothing here.
        if (recommendBean.isHasHead) {
            //猜你喜欢
            if ("3".equals(recommendBean.type)) {
                initGoodsHead();
            } else if ("2".equals(recommendBean.type)) {
                //同类推荐
                initAlikeHead();
            } else if ("4".equals(recommendBean.type)) {
                //秒杀专区没有head
            } else if (type_exchange_pay.equals(recommendBean.type)) {
                //兑换成功支付成功的头部
                initExchangePayResultHead();
            } else if ("1".equals(recommendBean.type)) {
                // TextUtils.isEmpty covers both null and "", so a missing fromClass never reaches
                // the equals calls below.
                if (TextUtils.isEmpty(recommendBean.fromClass)) {

                    initNormalHead();
                } else if (recommendBean.fromClass.equals(PayResultAty.class.getSimpleName())) {
                    //支付成功页的推荐
                    initNormalLikeHead();
                } else if (recommendBean.fromClass.equals(ShoppingCartAty.class.getSimpleName())) {
                    initNormalCarHead();
                }
            }
            // The adapter choice depends only on type: exchange_pay gets its own adapter, "2" and
            // "4" pass a GodEnum type string, and every other type passes an empty string.
            if (type_exchange_pay.equals(recommendBean.type)) {
                initAdapterExchange();
            } else if ("2".equals(recommendBean.type)) {
                initAdapterNormalAndHead(GodEnum.GoodsFrom.GoodsFrom4.getType());
            } else if ("4".equals(recommendBean.type)) {
                initAdapterNormalAndHead(GodEnum.GoodsFrom.GoodsFrom5.getType());
            } else {
                initAdapterNormalAndHead("");
            }
        } else {
            // Without a header the plain adapter is used whatever the type is.
            initAdapterNormal();
        }
        // The first page is requested once setup finishes, whatever header or adapter was chosen.
        toRefresh();
    }

    private void initAlikeHead() {
        headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_recommend_shop_head_alike, null);
    }

    private void initNormalLikeHead() {
        headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_recommend_shop_head_pay, null);
    }

    //购物车的头部,点击跳到首页商城
    private void initNormalCarHead() {
        headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_recommend_shop_head_car, null);
        // Opens the home screen with type "shop" in the bundle.
        headView.findViewById(R.id.tv_shop).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentHome(getLifecycleActivity(), new IntentUtils.BundleBuilder().putData("type", "shop").create());
            }
        });
    }

    private void initExchangePayResultHead() {
        headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_recommend_shop_head_pay_ex, null);
    }

    private void initNormalHead() {
        headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_recommend_shop_head, null);
        ImageView iv_empty = headView.findViewById(R.id.iv_empty);
        TextView tv_hint = headView.findViewById(R.id.tv_hint);
        // A zero image id keeps the layout's default image, and an empty hint keeps the layout's
        // default text.
        if (recommendBean.empty_img != 0) iv_empty.setImageResource(recommendBean.empty_img);
        if (!TextUtils.isEmpty(recommendBean.hint_txt)) tv_hint.setText(recommendBean.hint_txt);
    }

    private void initGoodsHead() {
        headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.layout_goods_detail_head2, null);
        initGoodsHeadView(headView);
    }

    /**
     * Caches the header views in fields so bindGoodsDetail and the request callbacks can reach
     * them after inflation.
     */
    private void initGoodsHeadView(View headView) {
        tv_content2 = headView.findViewById(R.id.tv_content2);
        tv_content3 = headView.findViewById(R.id.tv_content3);
        tv_content4 = headView.findViewById(R.id.tv_content4);
        tv_content5 = headView.findViewById(R.id.tv_content5);
        tv_info_changshang = headView.findViewById(R.id.tv_info_changshang);
        tv_info_jixing = headView.findViewById(R.id.tv_info_jixing);
        tv_info_guojia = headView.findViewById(R.id.tv_info_guojia);
        tv_info_guige = headView.findViewById(R.id.tv_info_guige);
        tv_info_baozhuang = headView.findViewById(R.id.tv_info_baozhuang);
        tv_info_zhongliang = headView.findViewById(R.id.tv_info_zhongliang);
        tv_info_youxiaoqi = headView.findViewById(R.id.tv_info_youxiaoqi);

        goods_detail_image_title = headView.findViewById(R.id.goods_detail_image_title);
        goods_detail_image_parent = headView.findViewById(R.id.goods_detail_image_parent);
        goods_detail_image = headView.findViewById(R.id.goods_detail_image);
        goods_detail_image_parent2 = headView.findViewById(R.id.goods_detail_image_parent2);
        goods_detail_image2 = headView.findViewById(R.id.goods_detail_image2);
        goods_detail_image_parent3 = headView.findViewById(R.id.goods_detail_image_parent3);
        goods_detail_image3 = headView.findViewById(R.id.goods_detail_image3);
        goods_detail_image_parent4 = headView.findViewById(R.id.goods_detail_image_parent4);
        goods_detail_image4 = headView.findViewById(R.id.goods_detail_image4);
        ll_recommend_hint = headView.findViewById(R.id.ll_recommend_hint);
    }

    /**
     * Only changes the tag for requests sent afterwards; call toRefresh to reload with it.
     * recommendBean must already have been set by requestData.
     */
    public void bindAlikeTag(String tag_id) {
        this.recommendBean.tag_id = tag_id;
    }

    GoodsDetail detail;

    /**
     * Writes straight into the fields from initGoodsHeadView, so the type "3" header must exist
     * first; detail.getData() is read on every line and must not be null.
     */
    public void bindGoodsDetail(GoodsDetail detail) {
        this.detail = detail;
        tv_content2.setText(this.detail.getData().getGoods_summary(), TextView.BufferType.NORMAL);
        tv_content3.setText(this.detail.getData().getGoods_effect(), TextView.BufferType.NORMAL);
        tv_content4.setText(this.detail.getData().getGoods_usage(), TextView.BufferType.NORMAL);
        tv_content5.setText(this.detail.getData().getGoods_storage(), TextView.BufferType.NORMAL);


        tv_info_changshang.setText(this.detail.getData().getGoods_brand_name());
        tv_info_jixing.setText(this.detail.getData().getGoods_drug());//yaopinleibie
        // A null or empty country shows the fixed text 中国品牌 instead.
        tv_info_guojia.setText(TextUtils.isEmpty(this.detail.getData().goods_brand_country) ? "中国品牌" : this.detail.getData().goods_brand_country);
        tv_info_guige.setText(this.detail.getData().getGoods_spec());
        tv_info_baozhuang.setText(this.detail.getData().getGoods_package());
        tv_info_zhongliang.setText(this.detail.getData().getGoods_weight());
        tv_info_youxiaoqi.setText(this.detail.getData().getGoods_validate());
        // A list of 1 to 4 images shows exactly that many slots in order; for example, 3 images
        // show slots 1 to 3 and hide slot 4. A longer list shows its first four images in the
        // four slots.
        if (this.detail.getData().goods_detail_image_list != null && this.detail.getData().goods_detail_image_list.size() > 0) {
            goods_detail_image_title.setVisibility(View.VISIBLE);
            if (this.detail.getData().goods_detail_image_list.size() == 1) {
                goods_detail_image_parent2.setVisibility(View.GONE);
                goods_detail_image_parent3.setVisibility(View.GONE);
                goods_detail_image_parent4.setVisibility(View.GONE);
                goods_detail_image_parent.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(0).getUrl(), goods_detail_image);
            } else if (this.detail.getData().goods_detail_image_list.size() == 2) {
                goods_detail_image_parent.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(0).getUrl(), goods_detail_image);

                goods_detail_image_parent2.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(1).getUrl(), goods_detail_image2);

                goods_detail_image_parent3.setVisibility(View.GONE);
                goods_detail_image_parent4.setVisibility(View.GONE);
            } else if (this.detail.getData().goods_detail_image_list.size() == 3) {
                goods_detail_image_parent.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(0).getUrl(), goods_detail_image);

                goods_detail_image_parent2.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(1).getUrl(), goods_detail_image2);

                goods_detail_image_parent3.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(2).getUrl(), goods_detail_image3);

                goods_detail_image_parent4.setVisibility(View.GONE);
            } else if (this.detail.getData().goods_detail_image_list.size() >= 4) {
                goods_detail_image_parent.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(0).getUrl(), goods_detail_image);

                goods_detail_image_parent2.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(1).getUrl(), goods_detail_image2);

                goods_detail_image_parent3.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(2).getUrl(), goods_detail_image3);

                goods_detail_image_parent4.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), this.detail.getData().goods_detail_image_list.get(3).getUrl(), goods_detail_image4);
            }
        } else {
            goods_detail_image_title.setVisibility(View.GONE);

            goods_detail_image_parent.setVisibility(View.GONE);

            goods_detail_image_parent2.setVisibility(View.GONE);

            goods_detail_image_parent3.setVisibility(View.GONE);

            goods_detail_image_parent4.setVisibility(View.GONE);
        }
    }



    /**
     * page lives in the base class and is increased before the request, so a load after page 1
     * asks for page 2.
     */
    private void toLoad() {
        page++;
        toRequestData();
    }

    /**
     * Reached from requestData and from the DataListener refresh; resets paging to the first page.
     */
    public void toRefresh() {
        page = 1;
        toRequestData();
    }

    private void toRequestData() {
        // toRefresh is public and may run before requestData has set the bean; in that case
        // nothing is sent.
        if (recommendBean == null) return;
        if (type_exchange_pay.equals(recommendBean.type)) {
            // Exchange requests ignore goods_id and tag_id; only page changes between calls, and
            // the other arguments are fixed.
            ShopV2.getExchangeGoodsList("", page, "1", "1", "", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    M.log("网络请求地址", url);
                    try {
                        // The list comes from the "data" entry of map, not from strResult. If it
                        // is not a JSON array, the JSONException is only printed and bindData is
                        // not called for this page.
                        List<ExchangeHomeBean.DataBean> exchangeShopV2ListBeans = GsonUtil.GsonToList(new JSONArray(map.get("data")).toString(), ExchangeHomeBean.DataBean[].class);
                        // A null parse result becomes an empty list so bindData still runs for
                        // this page.
                        if (exchangeShopV2ListBeans == null) {
                            exchangeShopV2ListBeans = new ArrayList<>();
                        }
                        bindData(exchangeShopV2ListBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                }
            });
        } else {
            // The current user id, goods_id, type, page and tag_id all go into the request, so a
            // tag_id changed through bindAlikeTag takes effect on the next call.
            ShopV2.findRecommend(Config.getInstance().getId(), recommendBean.goods_id, recommendBean.type, page, recommendBean.tag_id, new LiveApiListener() {
                //type  类型:1=购物车推荐,2=同类推荐,3=猜你喜欢,4=秒杀专区,5=分类商品详情
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // Unlike the exchange branch, the list is read from the "data" array of the
                    // raw response text.
                    JSONObject jsonObject = JSONObject.parseObject(strResult);
                    List<ShopV2ListBean> shopV2ListBeans = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), ShopV2ListBean[].class);
                    if (shopV2ListBeans == null) {
                        shopV2ListBeans = new ArrayList<>();
                    }
                    bindData(shopV2ListBeans);
                    // Any page that comes back empty hides the hint for type "3", including a
                    // later load-more page, for example page 3 returning an empty array after two
                    // full pages.
                    if (shopV2ListBeans.size() == 0 && "3".equals(recommendBean.type)) {
                        ll_recommend_hint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    // A failed request hides the same hint for type "3"; other types do nothing
                    // beyond the base handling.
                    if ("3".equals(recommendBean.type)) {
                        ll_recommend_hint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compared with equals in requestData and toRequestData; the field is public and not final, so
     * whatever it holds when those run is the value used.
     */
    public static String type_exchange_pay = "exchange_pay";

    /**
     * Carries the fragment settings through the arguments bundle as a Parcelable.
     */
    public static class RecommendBean implements Parcelable {
        public boolean hasRecommend = true;//是否需要推荐,默认需要
        public String type;//类型:1=购物车推荐,2=同类推荐,3=猜你喜欢,4=秒杀专区,5=分类商品详情
        public String goods_id = "", tag_id = "";//商品id,和tagid
        public int empty_img;
        public String hint_txt = "";
        public int god_type = 0;//god的标记
        public String god_search = "";//god标记下的搜索词
        public String fromClass;//从哪而来
        public boolean isHasHead = false;
        public String activity_type = "";
        public String godFromClass, godFromActive;

        public RecommendBean() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them; changing one side
         * without the other shifts every later value. A byte of 0 means false and any other value
         * true.
         */
        protected RecommendBean(Parcel in) {
            hasRecommend = in.readByte() != 0;
            type = in.readString();
            goods_id = in.readString();
            tag_id = in.readString();
            empty_img = in.readInt();
            hint_txt = in.readString();
            isHasHead = in.readByte() != 0;
            activity_type = in.readString();
            fromClass = in.readString();
            godFromClass = in.readString();
            godFromActive = in.readString();
        }

        public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
            @Override
            public RecommendBean createFromParcel(Parcel in) {
                return new RecommendBean(in);
            }

            @Override
            public RecommendBean[] newArray(int size) {
                return new RecommendBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans are written as a single byte, 1 or 0, to match the reading constructor.
            dest.writeByte((byte) (hasRecommend ? 1 : 0));
            dest.writeString(type);
            dest.writeString(goods_id);
            dest.writeString(tag_id);
            dest.writeInt(empty_img);
            dest.writeString(hint_txt);
            dest.writeByte((byte) (isHasHead ? 1 : 0));
            dest.writeString(activity_type);
            dest.writeString(fromClass);
            dest.writeString(godFromClass);
            dest.writeString(godFromActive);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Gives HeaderScrollHelper the list to scroll; null until requestData has found rv_circle.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
