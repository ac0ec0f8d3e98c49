/*
 * Hosts the knowledge tabs: a fixed recommend entity first, then the user's own categories, each
 * shown by a KnowledgeNormalFgt page in a ViewPager. When the network is up, requestData starts a
 * Knowledge2.userCategory request; offline, it rebuilds the tabs from a tag list cached in
 * preferences. Each successful response is saved under "know_tags" plus the user id, and
 * updateVpAdapter reads that key back when the device is offline, when the request fails with no
 * pages built, or when the tag editor reports a change. The edit button registers a one-shot
 * DataManager listener and then opens KnowledgeTagEditAty. Its result either rebuilds the tabs or
 * just reselects a page, and onResume refetches when the login state has changed.
 */
package com.elrenix.elrenix.home.home_v42;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.KnowledgeTagBean;
import com.elrenix.elrenix.home.knowledge.SearchKnowledgeAty;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.utils.NetUtils;
import com.elrenix.elrenix.home.live.utils.PreferencesUtils;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.view.ScrollTextTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowledgeFgt extends BaseFgt implements View.OnClickListener {
    private ScrollTextTabView scroll_view;
    private RelativeLayout rl_search;
    private ViewPager viewpager;
    private RelativeLayout rl_edit;
    private DynamicFragmentAdapter vpAdapter;
    private List<Fragment> fragmentList;
    /**
     * Holds the id of the entity on the current page. It starts at the recommend entity's id,
     * which generateRecommendEntity also uses, and it is passed to the tag editor and used to
     * restore the selection afterwards.
     */
    private String selectId;
    private List<KnowledgeTagBean.DataEntity> currentDataEntityList;
    /**
     * Snapshot of the login state, compared in onResume to decide whether to refetch.
     */
    private boolean login_status;

    @Override
    protected void requestData() {
        // The lists and views must exist before toRequestData, because both its offline path and
        // its response path fill them at once.
        login_status = Config.getInstance().isLogin();
        initData();
        initView();
        toRequestData();

    }

    private void initData() {
        fragmentList = new ArrayList<>();
        currentDataEntityList = new ArrayList<>();
        selectId = "49";
    }

    private void initView() {
        // Views are looked up through getView(), which requires this fragment's view to have been
        // created before requestData runs.
        scroll_view = (ScrollTextTabView) getView().findViewById(R.id.scroll_view);
        rl_search = (RelativeLayout) getView().findViewById(R.id.rl_search);
        viewpager = (ViewPager) getView().findViewById(R.id.viewpager);
        rl_edit = (RelativeLayout) getView().findViewById(R.id.rl_edit);
        rl_search.setOnClickListener(this);
        rl_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);


        int view_id = view.getId();
        if (view_id == R.id.rl_edit) {
            // The listener is registered before the editor opens so that it can receive the
            // editor's result. It removes itself first thing, so it reacts to only one delivery.
            DataManager.getInstance().addListener("Key_LiveGame_KnowTag", new IDataListener() {
                @Override
                public <T> void receive(T data) {
                    DataManager.getInstance().removeListener("Key_LiveGame_KnowTag");
                    if (data instanceof KnowledgeTagEditAty.TagResult) {
                        KnowledgeTagEditAty.TagResult tagResult = (KnowledgeTagEditAty.TagResult) data;
                        // If the tags changed, the tabs are rebuilt from the cached tag list;
                        // otherwise only the page for the returned id is reselected. In both cases
                        // a non-empty returned id replaces selectId.
                        if (tagResult.isChange()) {
                            if (!TextUtils.isEmpty(tagResult.getSelectId())) {
                                selectId = tagResult.getSelectId();
                            }
                            updateVpAdapter();
                        } else {
                            if (!TextUtils.isEmpty(tagResult.getSelectId())) {
                                selectId = tagResult.getSelectId();
                                setCurrentSelectPage();
                            }
                        }
                    }
                }
            });
            // The editor receives the current page's id and the current login state.
            IntentUtils.execIntentActivityEvent(getLifecycleActivity(),
                    KnowledgeTagEditAty.class
                    , new IntentUtils.BundleBuilder()
                            .putData("select_id", selectId)
                            .putData("login_status", Config.getInstance().isLogin())
                            .create());
        } else if (view_id == R.id.rl_search) {
            IntentUtils.execIntentActivity(getLifecycleActivity(), SearchKnowledgeAty.class, null);
        }
    }

    public void toRequestData() {
        // Offline, the tabs come from the cached tag list. Online, this fragment is the listener,
        // so the result arrives in onComplete or onException.
        if (!NetUtils.isNetworkConnected(MainApplication.getApplication())) {
            updateVpAdapter();
        } else {
            Knowledge2.userCategory(this);
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The same callback serves every request made with this listener, so only responses whose
        // url contains "userCategory" rebuild the tabs.
        if (url.contains("userCategory")) {
            bindScrollTabAndViewpager(GsonUtil.GsonToBean(map.get("data"), KnowledgeTagBean.class));
        }
    }

    private void bindScrollTabAndViewpager(KnowledgeTagBean bean) {
        if (bean == null || bean.getUser_category() == null) {
            return;
        }

        currentDataEntityList.clear();
        fragmentList.clear();
        // The recommend entity always sits at index 0, so user category i appears as tab i + 1;
        // for example, categories [X, Y] give three tabs.
        currentDataEntityList.add(generateRecommendEntity());
        currentDataEntityList.addAll(bean.getUser_category());
        // Only the server's category list is cached, without the recommend entity, which
        // updateVpAdapter adds again when it reads the cache.
        saveTags(bean.getUser_category());
        String[] titles = new String[currentDataEntityList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = currentDataEntityList.get(i).getName();
            fragmentList.add(KnowledgeNormalFgt.newInstance(currentDataEntityList.get(i)));
        }
        initScrollTextTabView(scroll_view, titles);
        scroll_view.setScrollFlag(true, ToolKit.dip2px(MainApplication.getApplication(), 15.0F));
        scroll_view.setClickTextSize(18);
        scroll_view.setScrollbarSize(8);
        scroll_view.setClickColor("#ffff4d45");
        scroll_view.setDefaultColor("#ff999999");
        scroll_view.beginTextData(titles);

        initVp();
    }

    private void initVp() {
        if (vpAdapter == null) {
            // Uses the child fragment manager because the pages are nested inside this fragment.
            vpAdapter = new DynamicFragmentAdapter(getChildFragmentManager(), new ArrayList<>(), fragmentList);
            viewpager.setAdapter(vpAdapter);
            viewpager.setOffscreenPageLimit(fragmentList.size());
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo keeps the index inside the entity list; for example, position 5
                    // with 4 entities maps to index 1.
                    selectId = currentDataEntityList.get(position % currentDataEntityList.size()).getId();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            scroll_view.setViewpager(viewpager);
        } else {
            vpAdapter.updateData(fragmentList);
        }
    }

    private void updateVpAdapter() {
        // Uses the same key as saveTags; if nothing has been cached yet, the result is null and
        // the tabs are left unchanged.
        String tagJson = PreferencesUtils.getString(MainApplication.getApplication(), "know_tags" + Config.getInstance().getId());
        if (tagJson == null) {
            return;
        }
        // The cached JSON is a serialised entity array, parsed back into a list that follows the
        // recommend entity.
        List<KnowledgeTagBean.DataEntity> tagList = GsonUtil.GsonToList(tagJson, KnowledgeTagBean.DataEntity[].class);
        if (fragmentList != null) {
            currentDataEntityList.clear();
            fragmentList.clear();
            currentDataEntityList.add(generateRecommendEntity());
            currentDataEntityList.addAll(tagList);
            String[] titles = new String[currentDataEntityList.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = currentDataEntityList.get(i).getName();
                fragmentList.add(KnowledgeNormalFgt.newInstance(currentDataEntityList.get(i)));
            }
            scroll_view.setClickColor("#FF4D45");
            scroll_view.setScrollbarColor("#FF4D45");
            scroll_view.setDefaultColor("#A1A1A1");
            scroll_view.setTextSize(15);
            scroll_view.setClickTextSize(15);
            scroll_view.setScrollbarSize(5);
            scroll_view.setScrollFlag(true, -1);
            scroll_view.setScrollbarRate(55);
            scroll_view.setScrollFlag(true, ToolKit.dip2px(MainApplication.getApplication(), 25.0F));
            scroll_view.setClickTextSize(18);
            scroll_view.setScrollbarSize(8);
            scroll_view.setClickColor("#ffff4d45");
            scroll_view.setDefaultColor("#ff999999");
            scroll_view.beginTextData(titles, false);
            initVp();
            // After the tabs and pager are rebuilt, the tab for selectId is selected on the main
            // thread 300 ms later.
            HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCurrentSelectPage();
                }
            }, 300);

        }
    }

    /**
     * Selects the first tab whose entity id equals selectId; if none matches, tab 0 is selected.
     * For example, the recommend id selects index 0.
     */
    private void setCurrentSelectPage() {
        boolean setSelect = false;
        for (int i = 0; i < currentDataEntityList.size(); i++) {

            if (currentDataEntityList.get(i).getId().equals(selectId)) {
                scroll_view.setSelected(i);
                setSelect = true;
                break;
            }
        }
        if (!setSelect) {
            scroll_view.setSelected(0);
        }
    }

    private KnowledgeTagBean.DataEntity generateRecommendEntity() {
        KnowledgeTagBean.DataEntity entity = new KnowledgeTagBean.DataEntity();
        entity.setId("49");
        entity.setName("推荐");
        entity.setIs_page("2");
        entity.setIs_person("2");
        return entity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_home_knowledge;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the login state differs from the last snapshot, then stores the
        // current state for the next resume.
        if (login_status != Config.getInstance().isLogin()) {
            Knowledge2.userCategory(this);
        }
        login_status = Config.getInstance().isLogin();
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        // The cached tags are used only when no pages exist yet, so a failed refresh never
        // replaces pages that are already shown.
        if (fragmentList == null || fragmentList.size() == 0) {
            updateVpAdapter();
        }
    }


    private void saveTags(List<KnowledgeTagBean.DataEntity> data) {
        // Stores the categories as Gson JSON under the user-specific key that updateVpAdapter
        // reads.
        com.quatevo.leen_frame.util.PreferencesUtils.putString(MainApplication.getApplication(), "know_tags" + Config.getInstance().getId(), GsonUtil.GsonString(data));
    }
}
