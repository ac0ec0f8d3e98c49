/*
 * Shows the user's collections in three pages: community, knowledge and shop. The pages are
 * fragments in a view pager, and the header tabs show a count for each. requestData creates the
 * three fragments in list order 0, 1, 2, which matches the indices used by choice and by the tab
 * clicks. Any fragment's change listener, and the initial load, calls netNumbers, and onComplete
 * writes the returned counts into the tab labels. Tapping a tab highlights it and jumps to its
 * page. Swiping calls choice through onPageSelected, so the header follows the pager either way.
 */
package com.elrenix.elrenix.home.mine;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.MainVpAdapter;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.a_v2021.api.entity.UserCollectNumEntity;
import com.elrenix.elrenix.a_v2021.weight.ControlScrollViewPager;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description:收藏
 */

public class MyCollectionAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_system)
    private TextView tv_system;//社
    @ViewInject(R.id.tv_message)
    private TextView tv_message;//知
    @ViewInject(R.id.tv_shop)
    private TextView tv_shop;//商
    @ViewInject(R.id.view_shop)
    private View view_shop;
    @ViewInject(R.id.view_message)
    private View view_message;
    @ViewInject(R.id.view_system)
    private View view_system;
    @ViewInject(R.id.viewpager)
    private ControlScrollViewPager viewpager;

    /**
     * List order fixes each fragment's pager position and must stay aligned with the choice cases.
     */
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    @OnClick({R.id.rel_system, R.id.rel_message, R.id.rel_shop})
    public void onClick(View v) {
        // Repeat taps on the same tab within the ClickUtils window are ignored.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.rel_system:
                // Highlights the tab directly. The page then jumps with smooth scrolling set to
                // false, so no slide animation plays.
                choice(0);
                viewpager.setCurrentItem(0, false);

                break;
            case R.id.rel_message:
                choice(1);
                viewpager.setCurrentItem(1, false);

                break;
            case R.id.rel_shop:
                choice(2);
                viewpager.setCurrentItem(2, false);

                break;
        }
    }

    @Override
    protected void initialized() {
        tv_title.setText("收藏");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        CollectionVideoFgt collectionVideoFgt = new CollectionVideoFgt();
        CollectionArticleFgt collectionArticleFgt = new CollectionArticleFgt();
        CollectionShopFgt collectionShopFgt = new CollectionShopFgt();

        // Each fragment's onChange triggers a fresh count request, so the tab totals update after
        // a fragment reports a change.
        collectionVideoFgt.setOnChangeListener(new CollectionVideoFgt.onChangeListener() {
            @Override
            public void onChange() {
                netNumbers();
            }
        });
        collectionArticleFgt.setOnChangeListener(new CollectionArticleFgt.onChangeListener() {
            @Override
            public void onChange() {
                netNumbers();
            }
        });
        collectionShopFgt.setOnChangeListener(new CollectionShopFgt.onChangeListener() {
            @Override
            public void onChange() {
                netNumbers();
            }
        });
        // Video, article, shop become positions 0, 1, 2, matching rel_system, rel_message and
        // rel_shop.
        fragmentList.add(collectionVideoFgt);
        fragmentList.add(collectionArticleFgt);
        fragmentList.add(collectionShopFgt);

        MainVpAdapter mainVpAdapter = new MainVpAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(mainVpAdapter);
        viewpager.setCurrentItem(0, false);
        // With three pages and a limit of 3, the pager keeps all three fragments alive instead of
        // recreating them on swipe.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // Loads the counts once at startup, before any fragment reports a change.
        netNumbers();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header highlight in sync when the user swipes instead of tapping.
                choice(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void netNumbers() {
        // The response comes back through onComplete and is matched there by the
        // Api.apiUserCollectNumber URL.
        DoveCircle.getUserCollectNumber(Config.getInstance().getId(), this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Matched by substring, so only the count response updates the labels; other responses
        // only reach super.
        if (url.contains(Api.apiUserCollectNumber)) {
            UserCollectNumEntity userCollectNumEntity = M.getEntity(strResult, UserCollectNumEntity.class);
            // For example, a community_count of 5 sets the first tab to "社区 5"; the other two tabs
            // follow the same pattern with their counts.
            tv_system.setText("社区 " + userCollectNumEntity.getData().getCommunity_count());
            tv_message.setText("知识 " + userCollectNumEntity.getData().getKnowLedge_count());
            tv_shop.setText("商城 " + userCollectNumEntity.getData().getShop_count());
        }
    }

    /**
     * 选择当前项
     *
     * @param position
     */
    private void choice(int position) {
        // The selected tab gets red text and its underline; the other two go to textGray2 with
        // hidden underlines. A position outside 0 to 2 changes nothing.
        switch (position) {
            case 0:
                tv_system.setTextColor(getResources().getColor(R.color.red));
                tv_message.setTextColor(getResources().getColor(R.color.textGray2));
                tv_shop.setTextColor(getResources().getColor(R.color.textGray2));

                view_system.setVisibility(View.VISIBLE);
                view_message.setVisibility(View.INVISIBLE);
                view_shop.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_message.setTextColor(getResources().getColor(R.color.red));
                tv_system.setTextColor(getResources().getColor(R.color.textGray2));
                tv_shop.setTextColor(getResources().getColor(R.color.textGray2));

                view_system.setVisibility(View.INVISIBLE);
                view_shop.setVisibility(View.INVISIBLE);
                view_message.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_message.setTextColor(getResources().getColor(R.color.textGray2));
                tv_system.setTextColor(getResources().getColor(R.color.textGray2));
                tv_shop.setTextColor(getResources().getColor(R.color.red));

                view_system.setVisibility(View.INVISIBLE);
                view_shop.setVisibility(View.VISIBLE);
                view_message.setVisibility(View.INVISIBLE);
                break;

        }

    }


    @Override
    protected void onPause() {
        // Only delegates to the superclass.
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_collection;
    }
}
