/*
 * Shows the knowledge pages for the category whose id arrives in the category_id extra, once
 * Knowledge2.userCategory answers with the full category tree. If the id is a top-level category,
 * each of its children becomes a tab and a KnowledgeNormalFgt page. If it matches a child of some
 * category, that child alone becomes one page and the tab strip is hidden. If nothing matches, a
 * placeholder entity carrying the id drives a single page. The entity list and the fragment list
 * are filled side by side, so page i shows entity i; initVp builds the pager once and later only
 * refreshes it, and the selected_title extra picks the starting tab by name.
 */
package com.elrenix.elrenix.home.home_v42;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.KnowledgeTagBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.ScrollTextTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowNewAty extends BaseAty {


    private ViewPager viewpager;
    private DynamicFragmentAdapter vpAdapter;
    private List<Fragment> fragmentList;
    /**
     * Starts as category_id and is then set to the id of the entity behind whichever page the user
     * selects.
     */
    private String selectId;
    /**
     * Kept in step with fragmentList: the entity at index i backs the fragment at index i.
     */
    private List<KnowledgeTagBean.DataEntity> currentDataEntityList;

    String category_id;
    ScrollTextTabView scroll_view;

    String selected_title;

    /**
     * Index of the tab whose name equals selected_title; it stays 0 when there is no title or no
     * match, and initVp only jumps when it is non-zero.
     */
    int curSelPos = 0;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        ((TextView) findViewById(R.id.tv_title)).setText("新手课堂");

    }

    @Override
    protected void requestData() {
        // Both extras are read before the request starts, because the response callback compares
        // against them.
        category_id = getIntent().getStringExtra("category_id");
        selected_title = getIntent().getStringExtra("selected_title");
        fragmentList = new ArrayList<>();
        currentDataEntityList = new ArrayList<>();
        selectId = category_id;
        viewpager = findViewById(R.id.viewpager);
        scroll_view = findViewById(R.id.scroll_view);
        // super.onComplete runs first, then the "data" entry of the result map is parsed as a
        // KnowledgeTagBean and turned into tabs and pages.
        Knowledge2.userCategory(new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                KnowledgeTagBean bean = GsonUtil.GsonToBean(map.get("data"), KnowledgeTagBean.class);
                bindScrollTabAndViewpager(bean);
            }
        });
    }


    private void bindScrollTabAndViewpager(KnowledgeTagBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getUser_category() == null) {
            return;
        }
        // Both lists are cleared so that a repeated response rebuilds the pages from scratch
        // instead of appending to the old ones.
        currentDataEntityList.clear();
        fragmentList.clear();
        // Appends the user_not_category entries to the bean's own user_category list, so the
        // search below also covers those categories.
        bean.getUser_category().addAll(bean.getUser_not_category());
        // The break at the end of the matching branch stops the scan at the first top-level
        // category whose id matches.
        for (int i = 0; i < bean.getUser_category().size(); i++) {
            if (bean.getUser_category().get(i).getId().equals(category_id)) {
                scroll_view.setVisibility(View.VISIBLE);
                List<KnowledgeTagBean.DataEntity> list = bean.getUser_category().get(i).getChildren();
                if (list != null) {
                    currentDataEntityList.addAll(list);
                }
                // Titles and fragments are built in the same order; for children [A, B, C] this
                // gives the titles {A, B, C} and three pages.
                String[] titles = new String[currentDataEntityList.size()];
                for (int j = 0; j < titles.length; j++) {
                    titles[j] = currentDataEntityList.get(j).getName();
                    fragmentList.add(KnowledgeNormalFgt.newInstance(currentDataEntityList.get(j)));
                }
                initScrollTextTabView(scroll_view, titles);
                // Converts 15 dp to pixels for the current screen density before passing it to the
                // tab strip.
                scroll_view.setScrollFlag(true, ToolKit.dip2px(MainApplication.getApplication(), 15.0F));
                scroll_view.setClickTextSize(18);
                scroll_view.setScrollbarSize(8);
                scroll_view.setClickColor("#ffff4d45");
                scroll_view.setDefaultColor("#ff999999");
                scroll_view.beginTextData(titles);
                // For example, with the tabs [A, B, C] and selected_title "B", curSelPos becomes
                // 1; a title that matches no tab leaves it at 0.
                if (!TextUtils.isEmpty(selected_title)) {
                    for (int j = 0; j < titles.length; j++) {
                        if (currentDataEntityList.get(j).getName().equals(selected_title)) {
                            curSelPos = j;
                            break;
                        }
                    }
                }
                break;
            } else {
                // The category may be a child tag: show only that tag, without tabs
                if (bean.getUser_category().get(i).getChildren() != null && bean.getUser_category().get(i).getChildren().size() > 0) {
                    List<KnowledgeTagBean.DataEntity> children = bean.getUser_category().get(i).getChildren();
                    for (int j = 0; j < children.size(); j++) {
                        if (children.get(j).getId().equals(category_id)) {
                            // The id names a single child tag, so the tab strip is hidden and only
                            // that one page is shown, although the titles are still handed to it.
                            scroll_view.setVisibility(View.GONE);
                            currentDataEntityList.add(children.get(j));
                            String[] titles = new String[currentDataEntityList.size()];
                            for (int k = 0; k < titles.length; k++) {
                                titles[k] = currentDataEntityList.get(k).getName();
                                fragmentList.add(KnowledgeNormalFgt.newInstance(currentDataEntityList.get(k)));
                            }
                            initScrollTextTabView(scroll_view, titles);
                            scroll_view.setScrollFlag(true, ToolKit.dip2px(MainApplication.getApplication(), 15.0F));
                            scroll_view.setClickTextSize(18);
                            scroll_view.setScrollbarSize(8);
                            scroll_view.setClickColor("#ffff4d45");
                            scroll_view.setDefaultColor("#ff999999");
                            scroll_view.beginTextData(titles);
                            break;
                        }
                    }
                }
            }
        }
        L.e("currentDataEntityList" + currentDataEntityList.size());
        // Reached when nothing matched or the matched category had no children. A placeholder
        // entity carrying category_id and an empty name still yields one page, while
        // currentDataEntityList itself stays empty.
        if (currentDataEntityList.size() == 0) {
            scroll_view.setVisibility(View.GONE);
            KnowledgeTagBean.DataEntity entity = new KnowledgeTagBean.DataEntity();
            entity.setId(category_id);
            entity.setName("");
            entity.setIs_page("2");
            entity.setIs_person("2");
            fragmentList.add(KnowledgeNormalFgt.newInstance(entity));
        }
        initVp();
    }

    private void initVp() {
        // The first call creates the adapter, the page listener and the tab link; any later call
        // only hands the rebuilt fragmentList to updateData.
        if (vpAdapter == null) {
            vpAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<>(), fragmentList);
            viewpager.setAdapter(vpAdapter);
            // An offscreen limit equal to the page count keeps every page alive once it has been
            // created.
            viewpager.setOffscreenPageLimit(fragmentList.size());
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo keeps the index inside the entity list; for example, position 4
                    // with 3 entities maps to index 1.
                    selectId = currentDataEntityList.get(position % currentDataEntityList.size()).getId();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The tab strip is linked to the pager only after the adapter is set, so the tabs line
            // up with existing pages.
            scroll_view.setViewpager(viewpager);
            // This jump happens only on the first build, to open the tab that matched
            // selected_title.
            if (curSelPos != 0) {
                viewpager.setCurrentItem(curSelPos);
            }
        } else {
            vpAdapter.updateData(fragmentList);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_know_new;
    }

}
