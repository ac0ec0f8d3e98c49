/*
 * Renders a mixed feed of knowledge posts and one banner ad in a RecyclerView. It picks one of
 * four row layouts by item view type. Taps go either to the article or video detail screen or to
 * the banner's target. Callers fill the list with upData for a fresh page and loadData for later
 * pages. upData calls addNoticeItem, which keeps the remembered banner at the third position, or
 * at the end when there are fewer than three items. The banner and the category id stay in fields
 * so later refreshes and taps reuse them.
 */
package com.elrenix.elrenix.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quatevo.leen_frame.util.AppManager;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.knowledge.BaijiatanDetailAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.SmartRefreshListLayout;

import java.util.ArrayList;
import java.util.List;

public class ElrenixAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> implements SmartRefreshListLayout.CutOutAdapterInterface<T> {
    /**
     * View type codes; each is paired with its own row layout in both constructors, and convert
     * switches on them to pick the binding.
     */
    public final static int ELRENIX_TYPE_TEXT_IMAGE = 1;
    public final static int ELRENIX_TYPE_BIG_IMAGE = 2;
    public final static int ELRENIX_TYPE_TH_IMAGE = 3;
    public final static int ELRENIX_TYPE_NITICE = 4;
    private Activity mAct;
    /**
     * Last banner passed to addNoticeItem, kept so upData can put it back after clearing the list;
     * may be null.
     */
    private BannerBean_v2 bean_v2;

    /**
     * Third-position rule: with at least this many items the banner sits at index NITICE_COUNT -
     * 1, that is index 2.
     */
    private final int NITICE_COUNT = 3;
    private List<MultiItemEntity> recommandDataList = new ArrayList<>();
    private String category_id;

    /**
     * Starts with an empty list. Both constructors register the same four type-to-layout pairs,
     * and a null or empty category_id makes taps fall back to each post's own category.
     */
    public ElrenixAdapter(Activity mAct, String category_id) {
        super(new ArrayList<>());
        this.mAct = mAct;
        this.category_id = category_id;
        addItemType(ELRENIX_TYPE_TEXT_IMAGE, R.layout.item_elrenix_text_image);
        addItemType(ELRENIX_TYPE_BIG_IMAGE, R.layout.item_elrenix_big_image);
        addItemType(ELRENIX_TYPE_TH_IMAGE, R.layout.item_elrenix_th_image);
        addItemType(ELRENIX_TYPE_NITICE, R.layout.item_elrenix_notice_image);
        // Lets the item animation run again each time a row appears, not only on its first
        // showing.
        isFirstOnly(false);
    }
    public ElrenixAdapter(List<T> data, Activity mAct,String category_id) {
        super(data);
        this.mAct = mAct;
        this.category_id = category_id;
        addItemType(ELRENIX_TYPE_TEXT_IMAGE, R.layout.item_elrenix_text_image);
        addItemType(ELRENIX_TYPE_BIG_IMAGE, R.layout.item_elrenix_big_image);
        addItemType(ELRENIX_TYPE_TH_IMAGE, R.layout.item_elrenix_th_image);
        addItemType(ELRENIX_TYPE_NITICE, R.layout.item_elrenix_notice_image);
        isFirstOnly(false);

    }

    /**
     * Staggers item animations by 150 ms per position, so index 0 starts at once and index 4 waits
     * 600 ms; indexes at or past the data size keep the library's delay.
     */
    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        if (index < getData().size()) {
            anim.setStartDelay(index * 150);//item动画依次执行
        }

    }

    /**
     * Binds one row: first a fresh click listener for this item, then the views for the row's
     * layout. Visibility is set in both branches because holders are reused for other items of the
     * same type.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Taps are routed by the item's runtime class, not by view type; any other class
                // does nothing on tap.
                if (item instanceof NewHome2Bean.DataBean.KnowledgeBean) {
                    toArticleDetailAty(((NewHome2Bean.DataBean.KnowledgeBean) item));
                } else if (item instanceof BannerBean_v2) {
                    //这里需要跳转
                    BannerIntentUtils.startBanner(((BannerBean_v2) item), mAct, GodEnum.GoodsFrom.GoodsFrom39.getType());
                    // Logging runs after navigation and its exceptions are only printed, so a
                    // failed log does not stop the banner from opening.
                    try {
                        //统计广告点击
                        User.addActionLog(Config.getInstance().getId(), "19", ((BannerBean_v2) item).getId(), "", new LiveApiListener());
                        MtjStatistics.getInstance().recordSourceBannerBean_v2(((BannerBean_v2) item), HomeAty2.class, "首页知识广告");
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });

        switch (helper.getItemViewType()) {
            //搜搞列表-图文类型的item
            case ELRENIX_TYPE_TEXT_IMAGE: {
                NewHome2Bean.DataBean.KnowledgeBean recommendBean = (NewHome2Bean.DataBean.KnowledgeBean) item;
                // Only the first image is used; an empty list shows the static placeholder instead
                // of loading.
                if (recommendBean.getImg().size() > 0) {
                    GlideUtils.loadImgAndGif(mAct, recommendBean.getImg().get(0), (ImageView) helper.getView(R.id.img_cover), R.mipmap.pic_default2);
                } else {
                    ((ImageView) helper.getView(R.id.img_cover)).setImageResource(R.mipmap.pic_default);
                }
                helper.setText(R.id.tv_title, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_title());
                helper.setText(R.id.tv_time, ((NewHome2Bean.DataBean.KnowledgeBean) item).getCreate_time());
                helper.setText(R.id.tv_number, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_hits());
                helper.setText(R.id.tv_like_number, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_collection());
                // Type "1" hides the play icon and duration; any other value, null included, shows
                // them with the video length.
                if ("1".equals(recommendBean.getType())) {//图文类型
                    helper.getView(R.id.iv_icon).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duration).setVisibility(View.GONE);
                    ;
                } else {//视频类型
                    helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_duration, ((NewHome2Bean.DataBean.KnowledgeBean) item).getVideo_time());
                }
            }
            break;
            //搜搞列表-大图类型的item

            case ELRENIX_TYPE_BIG_IMAGE: {
                // Binds the same fields as the text-image case, only into the big-image layout.
                NewHome2Bean.DataBean.KnowledgeBean recommendBean = (NewHome2Bean.DataBean.KnowledgeBean) item;
                if (recommendBean.getImg().size() > 0) {
                    GlideUtils.loadImgAndGif(mAct, recommendBean.getImg().get(0), (ImageView) helper.getView(R.id.img_cover), R.mipmap.pic_default2);
                } else {
                    ((ImageView) helper.getView(R.id.img_cover)).setImageResource(R.mipmap.pic_default);
                }
                helper.setText(R.id.tv_title, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_title());
                helper.setText(R.id.tv_time, ((NewHome2Bean.DataBean.KnowledgeBean) item).getCreate_time());
                helper.setText(R.id.tv_number, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_hits());
                helper.setText(R.id.tv_like_number, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_collection());
                if ("1".equals(recommendBean.getType())) {//图文类型
                    helper.getView(R.id.iv_icon).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duration).setVisibility(View.GONE);
                    ;
                } else {//视频类型
                    helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_duration, ((NewHome2Bean.DataBean.KnowledgeBean) item).getVideo_time());
                }
            }
            break;
            //搜搞列表-三图的item
            case ELRENIX_TYPE_TH_IMAGE: {
                NewHome2Bean.DataBean.KnowledgeBean recommendBean = (NewHome2Bean.DataBean.KnowledgeBean) item;
                // Each of the three covers loads the image at its index if the list is long
                // enough, else the placeholder: with two images, covers 1 and 2 load and cover 3
                // shows pic_default.
                if (recommendBean.getImg().size() > 0) {
                    GlideUtils.loadImgAndGif(mAct, recommendBean.getImg().get(0), (ImageView) helper.getView(R.id.img_cover1), R.mipmap.pic_default2);
                } else {
                    ((ImageView) helper.getView(R.id.img_cover1)).setImageResource(R.mipmap.pic_default);
                }
                if (recommendBean.getImg().size() > 1) {
                    GlideUtils.loadImgAndGif(mAct, recommendBean.getImg().get(1), (ImageView) helper.getView(R.id.img_cover2), R.mipmap.pic_default2);
                } else {
                    ((ImageView) helper.getView(R.id.img_cover2)).setImageResource(R.mipmap.pic_default);
                }
                if (recommendBean.getImg().size() > 2) {
                    GlideUtils.loadImgAndGif(mAct, recommendBean.getImg().get(2), (ImageView) helper.getView(R.id.img_cover3), R.mipmap.pic_default2);
                } else {
                    ((ImageView) helper.getView(R.id.img_cover3)).setImageResource(R.mipmap.pic_default);
                }
                helper.setText(R.id.tv_title, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_title());
                if ("1".equals(recommendBean.getType())) {//图文类型
                    helper.getView(R.id.iv_icon1).setVisibility(View.GONE);
                    helper.getView(R.id.tv_duration1).setVisibility(View.GONE);
                    ;
                } else {//视频类型
                    helper.getView(R.id.iv_icon1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_duration1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_duration1, ((NewHome2Bean.DataBean.KnowledgeBean) item).getVideo_time());
                }
                helper.setText(R.id.tv_time, ((NewHome2Bean.DataBean.KnowledgeBean) item).getCreate_time());
                helper.setText(R.id.tv_number, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_hits());
                helper.setText(R.id.tv_like_number, ((NewHome2Bean.DataBean.KnowledgeBean) item).getPost_collection());
            }
            break;
            //搜搞列表-banner广告的item
            case ELRENIX_TYPE_NITICE: {
                // Banner rows show the image, name and release time; the cast requires items of
                // this view type to be BannerBean_v2.
                BannerBean_v2 bannerBean = (BannerBean_v2) item;
                GlideUtils.loadImgAndGif(mAct, bannerBean.getImage(), (ImageView) helper.getView(R.id.img_cover), R.mipmap.pic_default2);
                helper.setText(R.id.tv_title, bannerBean.getName());
                helper.setText(R.id.tv_time, bannerBean.getRelease_time());
                break;
            }
        }
    }

    //=======================初始化数据========================
    public void upData(List<T> data) {
        // Replaces the whole list, then re-places the remembered banner so a refresh keeps the ad
        // in its slot; the final notify redraws everything.
        getData().clear();
        getData().addAll(data);
        addNoticeItem(bean_v2);
        notifyDataSetChanged();
    }

    //=======================加载更多========================
    public void loadData(List<T> data) {
        // Appends a page without touching the banner. The inserted range starts at the old size:
        // 10 existing and 5 new items notify positions 10 to 14. If the list is still empty, a
        // full refresh is used instead.
        getData().addAll(data);
        if (getData().size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getData().size() - data.size(), data.size());
        }
    }

    //动态添加banner 广告
    public void addNoticeItem(BannerBean_v2 t) {
        // Remembers the banner even when nothing is inserted, so a later upData can place it.
        this.bean_v2 = t;
        //数据不少于3条时，广告放在第三条的位置，否则放在末尾
        if (getData().size() >= NITICE_COUNT) {
            // Skipped when this banner object is already in the list. A banner already at index 2
            // is replaced; otherwise t is inserted there and shifts the rest: A, B, C, D becomes
            // A, B, t, C, D. A null t only removes a banner at index 2. The raw List cast lets a
            // BannerBean_v2 go into the List<T>.
            if (getData().indexOf(t) == -1) {
                if (getData().get(NITICE_COUNT - 1) instanceof BannerBean_v2) {
                    getData().remove(NITICE_COUNT - 1);
                    if (t != null) {
                        ((List) getData()).add(NITICE_COUNT - 1, t);
                    }
                } else {
                    if (t != null) {
                        ((List) getData()).add(NITICE_COUNT - 1, t);
                    }
                }
                notifyDataSetChanged();
            }
        } else {
            // With one or two items the banner goes at the end, replacing a banner already last;
            // an empty list just gets the banner if it is non-null.
            if (getData().size() == 0) {
                if (t != null) {
                    ((List) getData()).add(t);
                }
                notifyDataSetChanged();
            } else {
                if (getData().indexOf(t) == -1) {
                    if (getData().get(getData().size() - 1) instanceof BannerBean_v2) {
                        getData().remove(getData().size() - 1);
                        if (t != null) {
                            ((List) getData()).add(t);
                        }
                    } else {
                        if (t != null) {
                            ((List) getData()).add(t);
                        }
                    }
                    notifyDataSetChanged();
                }
            }

        }
    }

    //跳转到文章详情页 0:视频 1:文章
    public void toArticleDetailAty(NewHome2Bean.DataBean.KnowledgeBean bean) {
        // Type "0" opens the video screen and any other value opens an article. When the top
        // screen is already a BaijiatanDetailAty, the longer overload with extra flags is used.
        // The adapter's category id wins unless it is empty; then the post's own category is sent.
        if ("0".equals(bean.getType())) {//视频
            Activity t=AppManager.getInstance().getTopActivity();
            if(t!=null&&t instanceof BaijiatanDetailAty){//顶部页面为详情页
                IntentUtils.toArticleDetailAty(mAct, "0", bean.getPost_id(), TextUtils.isEmpty(category_id) ? bean.getCategory_id() : category_id, true, "", true);
            }else{
                IntentUtils.toArticleDetailAty(mAct, "0", bean.getPost_id(), TextUtils.isEmpty(category_id) ? bean.getCategory_id() : category_id);
            }
        } else {//文章
            IntentUtils.toArticleDetailAty(mAct, "1", bean.getPost_id(), TextUtils.isEmpty(category_id) ? bean.getCategory_id() : category_id);
        }
    }

    //刷新分类id
    public void updateCategoryId(String category_id) {
        // Read at tap time by toArticleDetailAty, so the new id applies to the next tap without
        // rebinding rows.
        this.category_id = category_id;
    }

}
