/*
 * Shows a two-pane category browser: a left list of first-level categories and a three-column
 * right grid where each second-level category is a header row followed by its item rows.
 * requestData sends the category request, and onComplete flattens the response into the left list,
 * the right rows and the header indices in tPosition, then initLeft and initRight bind the
 * adapters. The two panes stay in step both ways. Tapping a left entry scrolls the grid to that
 * category's rows, and scrolling the grid moves a pinned title and selects the left entry that
 * owns the first visible row. Tapping a grid item opens the product list for that category and
 * logs the click.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.classutils.ClassNewEntity;
import com.elrenix.elrenix.a_v2021.ui.classutils.ClassificationBean;
import com.elrenix.elrenix.a_v2021.ui.classutils.ScrollBean;
import com.elrenix.elrenix.a_v2021.ui.classutils.ScrollLeftAdapter;
import com.elrenix.elrenix.a_v2021.ui.classutils.ScrollRightAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.http.GoodsCategory;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingClassifyAty extends BaseAty {
    private ScrollLeftAdapter leftAdapter;
    private ScrollRightAdapter rightAdapter;
    private RecyclerView recLeft;
    private RecyclerView recRight;
    private TextView rightTitle;
    private GridLayoutManager rightManager;
    private List<ClassNewEntity.DataBean> left;
    private List<ScrollBean> right;
    /**
     * Indices in right of every header row, filled in onComplete; initLeft uses entry 0 when the
     * first left entry is tapped.
     */
    private List<Integer> tPosition = new ArrayList<>();
    /**
     * Starts at 0 so initRight can set the title from the first row before any scroll; after that
     * it changes only when the first visible position changes and is not negative.
     */
    private int first = 0;//可见的第一个item
    /**
     * Read in onScrollStateChanged, so it stays 0 until the first scroll state change.
     */
    private int tHeight;//标题高度
    /**
     * Source tag forwarded to the product list; while it is empty, GoodsFrom14's type is sent
     * instead.
     */
    private String fromClass = "";

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
        recLeft = findViewById(R.id.rec_left);
        recRight = findViewById(R.id.rec_right);
        rightTitle = findViewById(R.id.right_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_classnew;
    }

    @Override
    protected void requestData() {
        // The extra is optional; without it fromClass keeps its empty default.
        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            fromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }
        showProgressDialog();
        // The result comes back through onComplete, which picks it out by the request URL.
        GoodsCategory.getAllClass(this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only the category response is handled here; other URLs just go through the superclass.
        if (url.contains(Api.apiShopClass)) {
            ClassNewEntity entity = M.getEntity(strResult, ClassNewEntity.class);
            // If the response cannot be turned into an entity, nothing is built and both panes
            // stay as they were.
            if (entity == null) return;
            left = new ArrayList<>();
            right = new ArrayList<>();
            // Grows across all first-level categories and is never reset, so each header's JSON
            // lists every second-level category up to and including its own; the title code takes
            // the last bean, which is the header's own.
            List<ClassificationBean> classificationBeans = new ArrayList<>();
            for (ClassNewEntity.DataBean dataBean : entity.getData()) {
                left.add(dataBean);
                for (ClassNewEntity.DataBean.SecondCategoriesBean secondCategoriesBean : dataBean.getSecond_categories()) {
                    // Stamping the first-level id on each second-level and item bean is what lets
                    // scrolling map a right row back to its left entry.
                    secondCategoriesBean.setParent_id_base(dataBean.getId());
                    classificationBeans.add(new ClassificationBean(secondCategoriesBean.getName(), secondCategoriesBean.getParent_id_base()));
                    right.add(new ScrollBean(true, M.toJson(classificationBeans)));
                    for (ClassNewEntity.DataBean.SecondCategoriesBean.CategoryListBean categoryListBean : secondCategoriesBean.getCategory_list()) {
                        categoryListBean.setParent_id_base(dataBean.getId());
                        // Each item row carries its bean and the name of its second-level
                        // category. Example: one first-level category with second-levels of 3 and
                        // 2 items yields header, 3 items, header, 2 items, so the headers sit at 0
                        // and 4.
                        right.add(new ScrollBean(new ScrollBean.ScrollItemBean(categoryListBean, secondCategoriesBean.getName())));
                    }
                }
            }
            // Marks the first left entry as selected before binding; an empty list is skipped.
            if (!M.checkNullEmpty(left)) left.get(0).setSelect(true);
            // For the example above, tPosition receives 0 and 4.
            for (int i = 0; i < right.size(); i++) {
                if (right.get(i).isHeader) {
                    tPosition.add(i);
                }
            }
            initLeft();
            initRight();
        }
    }

    private void initRight() {
        // Three columns, so up to three item rows share one grid line.
        rightManager = new GridLayoutManager(ShoppingClassifyAty.this, 3);
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(R.layout.scroll_right, R.layout.layout_right_title, null);
            recRight.setLayoutManager(rightManager);
            recRight.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // 设置 item间隔
                    outRect.set(ToolKit.dip2px(ShoppingClassifyAty.this, 3.0F), 0, ToolKit.dip2px(ShoppingClassifyAty.this, 3.0F), ToolKit.dip2px(ShoppingClassifyAty.this, 3.0F));
                }
            });
            recRight.setAdapter(rightAdapter);
            rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_cover:
                        case R.id.right_text:
                            Bundle bundle = new Bundle();
                            // position indexes right directly because the adapter was given that
                            // list in setNewData.
                            bundle.putString("category_id", right.get(position).t.getCategoryListBean().getId());
                            bundle.putString("category_name", right.get(position).t.getCategoryListBean().getName());
                            bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), M.checkNullEmpty(fromClass) ? GodEnum.GoodsFrom.GoodsFrom14.getType() : fromClass);
                            startActivity(ShoppingListAty.class, bundle);
                            //商品分类 二级分类
                            MtjStatistics.getInstance().getClassifyBean().setFrom_classify2(right.get(position).header);
                            Map map = new HashMap<>();
                            map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_classify());
                            map.put("来源2", MtjStatistics.getInstance().getClassifyBean().getFrom_classify2());
                            String header = right.get(position).header + "-";
                            MtjStatistics.getInstance().recordEventHasClassify("CategoryNavList", MtjStatistics.getInstance().generateEventPath(header + right.get(position).t.getCategoryListBean().getName()), map);
                            GodUtils.getBannerClick(2, right.get(position).t.getCategoryListBean().getName(), "分类导航", 1, "", "", "", "");
                            break;
                    }
                }
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        // From here on, adapter positions in the right grid are indices into right.
        rightAdapter.setNewData(right);
        // first is still 0 on the first load, so the title starts with the first row's header when
        // that row is a header: the last name in its JSON, as the header row itself shows.
        if (!M.checkNullEmpty(right) && right.get(first).isHeader) {
            List<ClassificationBean> titles = GsonUtil.GsonToList(right.get(first).header, ClassificationBean[].class);
            rightTitle.setText(titles.get(titles.size() - 1).getName());
        }
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title's height is read only once scrolling starts, by which time layout has
                // measured it.
                tHeight = rightTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //右侧列表可见项的第一个position，根据当前的position设置Title的值
                if (right.get(first).isHeader) {
                    View viewWithPosition = rightManager.findViewByPosition(first);
                    if (viewWithPosition != null) {
                        if (viewWithPosition.getTop() >= tHeight) {
                            rightTitle.setY(viewWithPosition.getTop() - tHeight);
                        } else {
                            rightTitle.setY(0);
                        }
                    }
                }
                int firstVisibleItemPosition = rightManager.findFirstVisibleItemPosition();
                //滑动时，吸顶的title替换
                if (first != firstVisibleItemPosition && firstVisibleItemPosition >= 0) {
                    first = firstVisibleItemPosition;
                    rightTitle.setY(0);//为保证刚替换时不偏移
                    if (right.get(first).isHeader) {
                        List<ClassificationBean> titles = GsonUtil.GsonToList(right.get(first).header, ClassificationBean[].class);
                        rightTitle.setText(titles.get(titles.size() - 1).getName());
                        Log.d("标题为", right.get(first).header);
                    } else {
                        // For an item row, the title comes from the type stored in its
                        // ScrollItemBean.
                        rightTitle.setText(right.get(first).t.getType());
                    }
                }
                //根据右侧可见item的position的同时，选中左侧的位置和滑动
                int anInt = rightManager.findFirstVisibleItemPosition();
                // A header's JSON holds beans for every second-level category so far, so several
                // left entries can match; selectItem runs for each match in left order, so the
                // last call is for the highest matching index.
                if (right.get(anInt).isHeader) {
                    List<ClassificationBean> classificationBeans = GsonUtil.GsonToList(right.get(anInt).header, ClassificationBean[].class);
                    for (int i = 0; i < left.size(); i++) {
                        for (ClassificationBean classificationBean : classificationBeans) {
                            String parent_id = classificationBean.getParent_id();
                            if (left.get(i).getId().equals(parent_id)) {
                                leftAdapter.selectItem(i);
                                recLeft.scrollToPosition(i);
                            }
                        }
                    }
                }
                // An item row maps to its left entry through the first-level id stamped on it in
                // onComplete.
                if (right.get(anInt).t != null) {
                    for (int i = 0; i < left.size(); i++) {
                        if (left.get(i).getId().equals(right.get(anInt).t.getCategoryListBean().getParent_id_base())) {
                            leftAdapter.selectItem(i);
                            recLeft.scrollToPosition(i);
                        }
                    }
                }
                //右侧列表滑动到最低端时，选中左侧最后的item
                int findLastCompletelyVisibleItemPosition = rightManager.findLastCompletelyVisibleItemPosition();
                // Once the last row is fully shown, the last left entry is selected even when the
                // first visible row belongs to an earlier category, so a short last category that
                // never reaches the top still gets selected.
                if (findLastCompletelyVisibleItemPosition == right.size() - 1) {    //右侧列表滑动到最低端
                    //左侧条目位移，使之与右侧一致
                    leftAdapter.selectItem(left.size() - 1);
                    recLeft.scrollToPosition(left.size() - 1);
                }
            }
        });
    }

    /**
     * The first call creates the adapter and a vertical layout manager; later calls reuse them and
     * only refresh the data.
     */
    private void initLeft() {
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(R.layout.scroll_left, null);
            recLeft.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item) {
                leftAdapter.selectItem(position);
                if (position != 0) {
                    // Left item n jumps to the row after the headers and items of the first-level
                    // categories before it, its own first header, and puts it at the top.
                    int row = 0;
                    for (int i = 0; i < position; i++) {
                        for (ClassNewEntity.DataBean.SecondCategoriesBean second : left.get(i).getSecond_categories()) {
                            row += 1 + second.getCategory_list().size();
                        }
                    }
                    // Example: with two second-level categories of 3 and 2 items before it, row is
                    // (1+3)+(1+2) = 7.
                    rightManager.scrollToPositionWithOffset(row, 0);
                } else {
                    // The first left entry goes to the first header's index, which is 0 when the
                    // grid begins with a header.
                    rightManager.scrollToPositionWithOffset(tPosition.get(position), 0);
                }
            }
        });
    }

    /**
     * @param view 点击的控件
     */
    @OnClick({R.id.tv_service, R.id.tv_search})
    @Override
    public void onClick(View view) {
        // The service button opens the service type screen tagged with ContactType13's type; the
        // search button opens search with no extras.
        switch (view.getId()) {
            case R.id.tv_service:
                Bundle bundle = new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType13.getType());
                IntentUtils.execIntentActivityEvent(this, ServiceTypeAty.class, bundle);
                break;
            case R.id.tv_search:
                startActivity(ShoppingSearcyAty.class, null);
                break;
        }
    }
}
