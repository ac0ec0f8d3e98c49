/*
 * Shows the user's favourited goods in a paged list with a swipe menu, opens a goods detail page
 * on tap, and removes favourites through a swipe action or a long-press dialog. onResume clears
 * the list and asks for page 1, and the refresh and load-more listeners ask for page 1 or the next
 * page. Every server reply comes back through onComplete, which tells list results from delete
 * results by a substring of the URL. A delete keeps the tapped row index in deletePos so that
 * onComplete can drop that row from collectVideos, which backs the adapter, and then notify
 * onChangeListener.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.CollectionShopEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.CommonDialog;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Goods;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsBgView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionShopFgt extends BaseFgt{
    @ViewInject(R.id.listView)
    private SwipeMenuListView listView;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list for CollectionAdapter. It is cleared on resume and when page 1 arrives,
     * appended to for later pages, and shrunk by index when a delete succeeds.
     */
    private List<CollectionShopEntity.DataBean> collectVideos = new ArrayList<>();
    private CollectionAdapter adapter;
    /**
     * One-based page number, sent to the server as a string. It is reset to 1 on resume and on
     * pull-to-refresh, and raised by one on each load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Called only after a delete reply with code "200". It must be set before any delete can
     * succeed, because onComplete calls it without a null check.
     */
    private onChangeListener onChangeListener;
    public void setOnChangeListener(CollectionShopFgt.onChangeListener onChangeListener){
        this.onChangeListener = onChangeListener;
    }

    private int deletePos;//要删除的条目号

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_collection_video;
    }

    @Override
    protected void initialized() {

    }

    /**
     * Clearing and notifying before the request means the list shows no stale rows while page 1
     * loads. The adapter is null if requestData has not run yet, hence the check.
     */
    @Override
    public void onResume() {
        super.onResume();
        collectVideos.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        Goods.myFavorite(Config.getInstance().getId(),page+"",this);
        showProgressDialog();
    }

    @Override
    protected void requestData() {
        // Wires up the adapter, swipe menu, tap, long press and refresh listeners. The list reads
        // from collectVideos, so the adapter needs no data of its own.
        listView.setEmptyView(iv_null);
        adapter = new CollectionAdapter();
        listView.setAdapter(adapter);
        // Builds the same two-item menu for every row. The order of addMenuItem calls sets the
        // index later seen in onMenuItemClick, with cancel at 0 and delete at 1, so reordering
        // them changes which button deletes.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {


                // create "cancel" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getLifecycleActivity().getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(201,
                        201, 206)));
                // set item width
                openItem.setWidth(ToolKit.dip2px(getContext(), 90));
                // set item title
                openItem.setTitle("取消");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ToolKit.dip2px(getContext(), 90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int pos, SwipeMenu menu, int index) {
                // Index 0 is the grey cancel item and does nothing. Index 1 is the red delete
                // item, which sends the delete request for the row's goods_id.
                switch (index) {
                    case 0:

                        break;
                    case 1:
                        // delete
                        L.e("pos:" + pos + "==index:" + index);
                        Goods.delFavorite(Config.getInstance().getId(),
                                collectVideos.get(pos).getGoods_id(),CollectionShopFgt.this);
                        showProgressDialog();
                        // deletePos is the only link between this request and the reply, which is
                        // handled in onComplete and removes collectVideos at this index.
                        deletePos = pos;
                        break;
                }
                return false;
            }
        });
        // Before opening the detail page, the statistics source fields are set to this screen,
        // with the second and third levels blanked. The goods_id and the fixed from-tag travel in
        // the bundle.
        listView.setOnItemClickListener((adapterView, view, pos, l) -> {
            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail1("我的收藏");
            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2("");
            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail3("");

            Bundle bundle = new Bundle();
            bundle.putString("goods_id", collectVideos.get(pos).getGoods_id());
            bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom16.getType());
            startActivity(GoodsDetailsAty.class,bundle);
        });
        listView.setLongClickable(true);
        // Offers a second delete path through a confirm dialog. Returning true consumes the long
        // press, so the plain item click does not also open the detail page.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long l) {
                new CommonDialog(getLifecycleActivity())
                        .setTitle("提示")
                        .setContent("是否删除此条收藏记录?")
                        .setRightButton("删除")
                        .setLeftButton("取消")
                        .setTouchOutSide(true)
                        .setOnCloseListener((dialog, confirmed) -> {
                            // The request is sent only when the right button is confirmed. pos is
                            // captured from the long press, so it names the row that was pressed.
                            if(confirmed){
                                showProgressDialog();
                                Goods.delFavorite(Config.getInstance().getId(),
                                        collectVideos.get(pos).getGoods_id(),CollectionShopFgt.this);
                                deletePos = pos;
                                dialog.dismiss();
                            }
                        }).show();
                return true;
            }
        });



        // Pull-to-refresh restarts at page 1. onComplete then clears collectVideos before adding
        // the reply, so the list is replaced rather than duplicated.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            Goods.myFavorite(Config.getInstance().getId(),page+"",this);
            showProgressDialog();
        });
        // Load-more moves to the next page. For example, with 20 rows shown and page at 1, page
        // becomes 2 and the reply is appended, giving up to 40 rows.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page ++;
            Goods.myFavorite(Config.getInstance().getId(),page+"",this);
            showProgressDialog();
        });



    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        removeProgressDialog();
        // The favourite list reply replaces the rows when page is 1 and appends otherwise.
        // M.closeRefreshLoad receives the server's total count and the local row count.
        if(url.contains("ShopGoodsFavorite/find")){
            CollectionShopEntity shopEntity = M.getEntity(strResult,CollectionShopEntity.class);
            if(shopEntity!=null){
                if(page==1){
                    collectVideos.clear();
                }
                collectVideos.addAll(shopEntity.getData());
                listView.setEmptyView(iv_null);
                adapter.notifyDataSetChanged();
                M.closeRefreshLoad(refreshLayout,shopEntity.getCount(),collectVideos.size());
            }else {
                super.onComplete(id, url, strResult, msg, map);
                refreshLayout.finishRefresh(100);
                refreshLayout.finishLoadMore(100);
            }
        }
        if (url.contains("ShopGoodsFavorite/del")){
            // For the delete call, the result code comes back in map, and only "200" removes
            // the row locally; any other code leaves the list unchanged.
            if(map.get("code").equals("200")){
                showToast("取消收藏成功");
                // Removes the row whose index was saved when the delete was started.
                collectVideos.remove(deletePos);
                adapter.notifyDataSetChanged();
                // The empty image is toggled by hand here, alongside the empty view set on the
                // list, so that it appears as soon as the last favourite goes.
                if(collectVideos.size() == 0){
                    iv_null.setVisibility(View.VISIBLE);
                }else {
                    iv_null.setVisibility(View.GONE);
                }
                onChangeListener.onChange();

            }
        }


    }


    /**
     * Closes the refresh state and the progress dialog on failure, so no spinner is left running.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        M.closeRefreshLoad(refreshLayout);
        removeProgressDialog();
    }

    /**
     * Does the same cleanup as onError when the request throws.
     */
    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        M.closeRefreshLoad(refreshLayout);
        removeProgressDialog();
    }

    @Override
    protected void immersionInit() {

    }

    /**
     * URL-decodes msg as UTF-8, for example turning "a%20b" into "a b". It returns null only if
     * the decoder throws the encoding exception, which is printed.
     */
    public static String utf8ToString(String msg){
        String result = null;
        try {
            result = URLDecoder.decode(msg,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Callback that tells the host a favourite was removed.
     */
    public interface onChangeListener{
        void onChange();
    }

    /**
     * Adapter over collectVideos. Its count, items and ids all follow the list's current order, so
     * an index from a click matches collectVideos directly.
     */
    class CollectionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return collectVideos.size();
        }

        @Override
        public Object getItem(int position) {
            return collectVideos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids shift after a delete.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // The standard view-holder pattern: child views are looked up once per inflated row
            // and reused through the tag when the row is recycled.
            if(view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_collection_goods, null);
                holder.img_cover = (ImageView)view.findViewById(R.id.img_cover);
                holder.tv_content = (AlignTextView) view.findViewById(R.id.tv_content);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                holder.rl_scratch_price = (RelativeLayout) view.findViewById(R.id.rl_scratch_price);
                holder.tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
                holder.goods_sell_empty = (ImageView) view.findViewById(R.id.goods_sell_empty);
                holder.goodsBgView = view.findViewById(R.id.goods_bg);
                holder.rl_goods_status = view.findViewById(R.id.rl_goods_status);
                holder.tv_goods_status = view.findViewById(R.id.tv_goods_status);
                holder.tv_alike = view.findViewById(R.id.tv_alike);
                view.setTag(holder);
            }else{
                holder = (ViewHolder)view.getTag();
            }
            CollectionShopEntity.DataBean bean = collectVideos.get(position);
            // Runs on every bind because the row may be recycled from another item.
            holder.tv_content.reset();
            holder.tv_content.setPunctuationConvert(false);
            holder.tv_content.setText(bean.getGoods_title(), TextView.BufferType.NORMAL);
            // Sell-out code "2" shows the sold-out badge. INVISIBLE rather than GONE keeps the
            // badge's space in the layout.
            if("2".equals(bean.getGoods_is_sell_out())){
                holder.goods_sell_empty.setVisibility(View.VISIBLE);
            }else{
                holder.goods_sell_empty.setVisibility(View.INVISIBLE);
            }
            String createTime = bean.getCreate_time();
            holder.tv_date.setText(createTime);
            // Goods type "1" shows the special price, and every other type shows the regular goods
            // price.
            if ("1".equals(bean.getGoods_type())) {
                CartController.setFontLeftPriceView(holder.tv_price, bean.getSpecial_price());
            } else {
                CartController.setFontLeftPriceView(holder.tv_price, bean.getGoods_price());
            }
            // The crossed-out price row appears only when scratch_price is non-empty and not the
            // literal text "null".
            if (!TextUtils.isEmpty(bean.getScratch_price()) && !"null".equals(bean.getScratch_price())) {
                holder.rl_scratch_price.setVisibility(View.VISIBLE);
                holder.tv_old_price.setText(bean.getScratch_price());
            } else {
                holder.rl_scratch_price.setVisibility(View.GONE);
            }
            holder.img_cover.setVisibility(View.VISIBLE);
            // Images are cached on disk for both source and transformed data, with a default
            // picture shown while loading.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            if (!TextUtils.isEmpty(bean.getGoods_image())) {
                Glide.with(getLifecycleActivity()).load(bean.getGoods_image()).apply(options).into(holder.img_cover);
            }
            holder.goodsBgView.bindData(bean.getGoods_is_launch(),bean.getGoods_price(),bean.getGoods_launch_img(),bean.getGoods_launch_img_text(),bean.getGoods_launch_font_color());
            // Valid goods hide both the status overlay and the find-similar button. Invalid goods
            // show the overlay: "已售罄" when on-shelf code and sell-out code are both "2", and "已下架"
            // when the on-shelf code is not "2".
            if(ShopUtil.isGoodsValid(bean.getGoods_is_on(),bean.getGoods_is_sell_out())) {
                holder.rl_goods_status.setVisibility(View.GONE);
                holder.tv_alike.setVisibility(View.GONE);
            } else {
                holder.rl_goods_status.setVisibility(View.VISIBLE);
                if("2".equals(bean.getGoods_is_on())) {
                    if("2".equals(bean.getGoods_is_sell_out())) {
                        holder.tv_goods_status.setText("已售罄");
                    }
                } else {
                    holder.tv_goods_status.setText("已下架");
                }
                holder.tv_alike.setVisibility(View.VISIBLE);
                // Copies the display fields into the bean used by the similar-goods screen. The
                // click listener is set again on every bind, so a recycled row always opens the
                // item it currently shows.
                ShopV2ListBean shopV2ListBean = new ShopV2ListBean();
                shopV2ListBean.setGoods_title(bean.getGoods_title());
                shopV2ListBean.setGoods_image(bean.getGoods_image());
                shopV2ListBean.setGoods_id(bean.getGoods_id());
                shopV2ListBean.setGoods_is_sell_out(""+bean.getGoods_is_sell_out());
                shopV2ListBean.setScratch_price(bean.getScratch_price());
                shopV2ListBean.setGoods_price(bean.getGoods_price());
                shopV2ListBean.setGoods_is_launch(bean.getGoods_is_launch());
                shopV2ListBean.setGoods_launch_img(bean.getGoods_launch_img());
                shopV2ListBean.setGoods_launch_img_text(bean.getGoods_launch_img_text());
                shopV2ListBean.setGoods_launch_font_color(bean.getGoods_launch_font_color());
                holder.tv_alike.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        IntentUtils.toGoodsAlikeAty(getLifecycleActivity(),shopV2ListBean);
                    }
                });
            }



            return view;
        }
    }
    /**
     * Holds the child views of one inflated row, stored as the row's tag.
     */
    private class ViewHolder{
        ImageView img_cover,goods_sell_empty;
        AlignTextView tv_content;
        TextView tv_date,tv_price,tv_old_price,
        tv_goods_status,tv_alike;
        RelativeLayout rl_scratch_price;
        GoodsBgView goodsBgView;
        RelativeLayout rl_goods_status;
    }
}
