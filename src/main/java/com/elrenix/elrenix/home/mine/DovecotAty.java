/*
 * Shows the user's pigeons in one of two RecyclerView layouts and lets the user search and filter
 * them: a one-column list backed by list1 and adapter1, or a two-column staggered grid backed by
 * list and adapter. requestData reads the starting filter values from the Intent, wires the
 * refresh, load-more, search and scroll listeners, and fires both list requests. Refresh,
 * load-more, search, the popup's confirm and close buttons, and onResume all reuse the shared page
 * counter and the filter fields sex, zt, xt, zyz, pigeon_type and eyed_sand_id. onComplete routes
 * each response by URL fragment, either to fill list or list1, or to build the bloodline and
 * keeper option lists. The filter popup opens only after both keyword responses have arrived, and
 * getChildView binds its four option grids to the shared filter fields.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.DovecotBean;
import com.elrenix.elrenix.bean.DovecotSeekBean;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//我的 信鸽
public class DovecotAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.iv_right2x)
    private ImageView iv_right2;
    @ViewInject(R.id.img_rightx)
    private ImageView ivright;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.rv_circle)
    private RecyclerView recyclerView;//展示列表
    @ViewInject(R.id.iv_back_top)
    private ImageView ivbacktop;//返回顶部
    @ViewInject(R.id.et_seek)
    private EditText etseek;
    @ViewInject(R.id.tv_call_off)
    private TextView tvcalloff;
    @ViewInject(R.id.iv_seek_clear)
    private ImageView ivseekclear;
    @ViewInject(R.id.ll_seek_father)
    private AutoLinearLayout llseekfather;
    @ViewInject(R.id.ll_no_date)
    private AutoLinearLayout llnodate;

    /**
     * Two-column grid adapter. It holds the same list object as the field below, so clearing or
     * appending to list in onComplete is exactly what it shows.
     */
    DovecotAdapter adapter;
    /**
     * One-column list adapter over list1. It is the adapter attached when the screen first opens.
     */
    DovecotAdapter1 adapter1;
    private DovecotBean dovecotBean;
    /**
     * Taken from the most recent app_get_pigeon_list response, even one whose code is not 200.
     * Both adapters forward it to the detail screen when a row is tapped.
     */
    private String exhibition_count;//已展示数量
    private CommonPopupWindow popupWindow;
    /**
     * Holds the last parsed keyword response. The same field is reused for both steps of the
     * bloodline-then-keeper chain in onComplete.
     */
    DovecotSeekBean dataBean;

    /**
     * Filled only by responses whose URL contains /Pigeon/app_get_pigeon_list, and shown by the
     * two-column adapter.
     */
    private List<DovecotBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Filled only by responses whose URL contains /Pigeon/getPigeonList, and shown by the
     * one-column adapter1.
     */
    private List<DovecotBean.DataBean.ListBean> list1 = new ArrayList<>();
    /**
     * The isclick flag of each entry in these four option lists is what the popup grids draw as
     * selected. The sex and status lists are built once in requestData, while the bloodline and
     * keeper lists are cleared and rebuilt each time the filter icon is tapped.
     */
    private List<DovecotSeekBean.DataBean> listsex = new ArrayList<>();//性别
    private List<DovecotSeekBean.DataBean> listzt = new ArrayList<>();//状态
    private List<DovecotSeekBean.DataBean> listxt = new ArrayList<>();//血统
    private List<DovecotSeekBean.DataBean> listzyz = new ArrayList<>();//饲养者

    /**
     * Phase flag for the keyword chain. True means the next keyword response holds bloodlines
     * (request "1"); false means it holds keepers (request "2"). It returns to true once the popup
     * has been opened.
     */
    private boolean iszyz = true;
    /**
     * An empty string in these filter fields means "no filter", which is also the value carried by
     * each list's "全部" entry. requestData overwrites them with Intent extras.
     */
    private String xt = "";//血统
    private String zyz = "";//饲养者
    private String sex = "";//雌雄
    private String zt = "";//状态
    private String pigeon_type = "";//品种
    private String eyed_sand_id = "";//鸽眼殻色ID
    /**
     * Flipped only by the iv_right2x tap. It starts false while the one-column list is showing.
     * onResume reloads only one of the two lists, depending on its value.
     */
    private boolean ischunk = false;

    /**
     * One page counter serves both list requests. A response handled while page is 1 clears its
     * list first; any higher page is appended.
     */
    int page = 1;

    @Override
    protected void initialized() {
        // Sets up the title bar: a text button that opens pigeon entry, icon_classify for the
        // filter popup and icon_change_list for switching layouts. Their clicks are handled in
        // onClick.
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("我的信鸽");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("信鸽录入");
        tv_right.setTextColor(Color.parseColor("#ff1790FF"));//1790FF
        ivright.setVisibility(View.VISIBLE);
        iv_right2.setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
        iv_right2.setImageResource(R.mipmap.icon_change_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes onComplete clear the list before adding rows, so returning
        // from another screen replaces rows instead of appending a duplicate first page.
        page = 1;
        // Only the list that matches ischunk is reloaded here, with the keyword from the search box.
        // The other list keeps its old data until the next refresh or filter change.
        if (ischunk) {
            //性别：1雄性 2雌性  状态：1存棚 2亡故 3丢失 4外借 5转让
            Pigeon.getpigeonList(page, 10, sex, pigeon_type, zt, xt, zyz, "", etseek.getText().toString(), eyed_sand_id, DovecotAty.this);
        } else {
            Pigeon.getpigeonList2(page, 10, sex, pigeon_type, zt, xt, zyz, "", etseek.getText().toString(), eyed_sand_id, DovecotAty.this);
        }
    }

    @Override
    protected void requestData() {
        // The adapters are created before any request is sent, because every list response calls
        // notifyDataSetChanged on both of them.
        adapter = new DovecotAdapter(list);
        adapter1 = new DovecotAdapter1(list1);

        // The Intent extras seed the six filter fields. getStringExtra returns null for an extra
        // that was never put, rather than an empty string.
        xt = getIntent().getStringExtra("xt");
        zyz = getIntent().getStringExtra("zyz");
        sex = getIntent().getStringExtra("sex");
        zt = getIntent().getStringExtra("zt");
        pigeon_type = getIntent().getStringExtra("pigeon_type");
        eyed_sand_id = getIntent().getStringExtra("eyed_sand_id");


        //性别：1雄性 2雌性  状态：1存棚 2亡故 3丢失 4外借 5转让
        Pigeon.getpigeonList(page, 10, sex, pigeon_type, zt, xt, zyz, "", "", eyed_sand_id, DovecotAty.this);
        Pigeon.getpigeonList2(page, 10, sex, pigeon_type, zt, xt, zyz, "", "", eyed_sand_id, DovecotAty.this);
        showProgressDialog();

        // One column with adapter1 at first, while ischunk is still false.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter1);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh returns to page 1 and reloads both lists with the current
                // filters and the text currently in the search box.
                page = 1;
                toRequestData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page of both lists; their responses append. For
                // example, after the first load and two load-mores, page is 3.
                page++;
                toRequestData();
            }
        });

        // Runs on every layout pass of the search box's view tree and toggles the cancel button
        // from how much of the window is covered at the bottom.
        etseek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The gap is measured between the root view's bottom and the visible frame's
                // bottom. For example, a 2340 px root with a visible bottom at 1500 gives 840,
                // which is over 300, so cancel is shown, as when the soft keyboard covers the
                // lower part of the window.
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                Log.d("abcd", "高度: " + heightDiff);
                if (heightDiff > 300) {
                    tvcalloff.setVisibility(View.VISIBLE);
                } else {
                    // When the gap is small, cancel stays visible while the box still holds text.
                    // Only an empty box hides it and sends focus back to the search box.
                    if (etseek.getText().toString().length() > 0) {
                        tvcalloff.setVisibility(View.VISIBLE);
                    } else {
                        tvcalloff.setVisibility(View.GONE);
                        llseekfather.setFocusable(true);//重新设置焦点
                        llseekfather.setFocusableInTouchMode(true);
                        etseek.requestFocus();
                    }
                }
            }
        });

        etseek.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard and reloads both lists from page
                // 1 with the typed keyword. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(DovecotAty.this);
                    page = 1;
                    toRequestData();
                    showProgressDialog();
                }
                return false;
            }
        });

        etseek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon's parent is shown only while the box has text. Clearing the box
                // through iv_seek_clear or tv_call_off runs this again and hides it.
                if (editable.toString().length() > 0) {
                    ((View) ivseekclear.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) ivseekclear.getParent()).setVisibility(View.GONE);
                }
            }
        });
        //状态：1存棚 2亡故 3丢失 4外借  5转让
        listzt.add(new DovecotSeekBean.DataBean("全部", "", true, ""));
        // Status options, with "全部" first, selected, and carrying an empty code. The last argument
        // matches the status codes in the comment above, for example "1" for 存棚 and "2" for 死亡.
        listzt.add(new DovecotSeekBean.DataBean("存棚", "", false, "1"));
        listzt.add(new DovecotSeekBean.DataBean("外借", "", false, "4"));
        listzt.add(new DovecotSeekBean.DataBean("转让", "", false, "5"));
        listzt.add(new DovecotSeekBean.DataBean("丢失", "", false, "3"));
        listzt.add(new DovecotSeekBean.DataBean("死亡", "", false, "2"));


        // Sex options. Besides 1 and 2 from the code list, "3" is used for 未知.
        listsex.add(new DovecotSeekBean.DataBean("全部", "", true, ""));
        listsex.add(new DovecotSeekBean.DataBean("雄性", "", false, "1"));
        listsex.add(new DovecotSeekBean.DataBean("雌性", "", false, "2"));
        listsex.add(new DovecotSeekBean.DataBean("未知", "", false, "3"));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mScrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // mScrollThreshold is never assigned here, so it stays 0. Any nonzero dy therefore
                // counts as significant, and scrolledUp is true only when dy is negative.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                boolean scrolledUp = isSignificantDelta && dy <= 0;

                int scrollY = recyclerView.computeVerticalScrollOffset();
                recyclerView.computeHorizontalScrollOffset();

                // Example: with a 2000 px screen, an offset of 2100 while scrolling down shows the
                // back-to-top container, but only if it is currently INVISIBLE.
                if (scrollY >= ToolKit.getScreenHeight(DovecotAty.this)) {//超过一屏
                    if (((View) ivbacktop.getParent()).getVisibility() == View.INVISIBLE && !scrolledUp) {
                        ((View) ivbacktop.getParent()).setVisibility(View.VISIBLE);
                    }
                } else {//一屏以内
                    // Within the first screen the container hides only while scrolling up, so a
                    // downward scroll near the top leaves it as it was.
                    if (((View) ivbacktop.getParent()).getVisibility() == View.VISIBLE && scrolledUp) {
                        ((View) ivbacktop.getParent()).setVisibility(View.INVISIBLE);
                    }
                }

                super.onScrolled(recyclerView, dx, dy);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
    }

    /**
     * Reloads both lists with the current page, filters and search text. Callers set page before
     * calling it: 1 for a fresh load, or incremented for load-more.
     */
    private void toRequestData() {
        //性别：1雄性 2雌性  状态：1存棚 2亡故 3丢失 4外借 5转让
        Pigeon.getpigeonList(page, 10, sex, pigeon_type, zt, xt, zyz, "", etseek.getText().toString(), eyed_sand_id, DovecotAty.this);
        Pigeon.getpigeonList2(page, 10, sex, pigeon_type, zt, xt, zyz, "", etseek.getText().toString(), eyed_sand_id, DovecotAty.this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_right2x, R.id.img_rightx, R.id.iv_back_top, R.id.tv_call_off, R.id.iv_seek_clear})
    public void onClick(View v) {
        // Repeated taps on the same view id inside the window checked by isFastDoubleClick1000 are
        // dropped before any action runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, AddBloodLineageAty.class));
                break;
            // Switches layouts by replacing both the layout manager and the adapter. Starting from
            // false, the first tap re-applies the one-column list and sets the flag to true. The
            // next tap moves to the two-column grid and sets it to false.
            case R.id.iv_right2x://切换列表和分组
                if (ischunk) {
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(adapter);
                    ischunk = false;
                } else {
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(adapter1);
                    ischunk = true;
                }
                break;
            case R.id.img_rightx:
                // The old options are cleared before the chain starts. onComplete then fills
                // listxt, requests keepers, fills listzyz and only then opens the popup, so the
                // grids never show a half-built set.
                listxt.clear();
                listzyz.clear();
                Pigeon.getKeyWordList("1", DovecotAty.this);//血统
                break;
            case R.id.iv_back_top://置顶
                // Scrolls to the first item and hides the button at once, without waiting for the
                // scroll listener.
                recyclerView.smoothScrollToPosition(0);
                ((View) ivbacktop.getParent()).setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_call_off://取消
                KeyboardUtil.hideKeyboard(this);
                // Clearing the text fires the TextWatcher, which hides the clear icon. Only
                // getpigeonList is requested again, from page 1 and with an empty keyword.
                etseek.setText("");
                page = 1;
                Pigeon.getpigeonList(page, 10, sex, pigeon_type, zt, xt, zyz, "", etseek.getText().toString(), eyed_sand_id, DovecotAty.this);
                showProgressDialog();
                break;
            case R.id.iv_seek_clear://删除
                // Only empties the box. No request is sent, so the lists keep the results of the
                // last search until the next refresh or search.
                etseek.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Responses are routed by a substring match on the URL. The three branches are independent
        // ifs, so each response runs every branch whose fragment its URL contains.
        if (url.contains("/Pigeon/app_get_pigeon_list")) {
            // Both indicators are stopped before the code check, so the refresh and load-more
            // spinners end even when the response reports failure.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            dovecotBean = new Gson().fromJson(strResult, DovecotBean.class);
            exhibition_count = dovecotBean.getData().getPigeon_exhibition_count();
            if (dovecotBean.getCode() == 200) {
                // On page 1 the list is replaced; later pages append. For example, 10 rows from
                // page 1 plus 4 from page 2 leave 14 rows.
                if (page == 1) {
                    list.clear();
                }
                if (dovecotBean.getData().getList() != null && dovecotBean.getData().getList().size() > 0) {
                    list.addAll(dovecotBean.getData().getList());
                }
                // The whole refresh layout is hidden while this list is empty. The getPigeonList
                // branch sets the same visibility from list1, so whichever response is handled
                // last decides it.
                if (list.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            // Both adapters are notified because either one may be the attached adapter at this
            // moment.
            adapter1.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        if (url.contains("/Pigeon/getPigeonList")) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // Parsed like the other list response, but exhibition_count is left as it was.
            dovecotBean = new Gson().fromJson(strResult, DovecotBean.class);
            if (dovecotBean.getCode() == 200) {
                if (page == 1) {
                    list1.clear();
                }
                if (dovecotBean.getData().getList() != null && dovecotBean.getData().getList().size() > 0) {
                    list1.addAll(dovecotBean.getData().getList());
                }
                if (list1.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            adapter1.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        if (url.contains("/Pigeon/get_keyword_list")) {
            if (iszyz) {
                dataBean = new Gson().fromJson(strResult, DovecotSeekBean.class);
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        // Each keyword entry starts unselected, with the name as both first and
                        // last argument and the count as second, so selecting one later sets xt to
                        // the bloodline name itself.
                        listxt.add(new DovecotSeekBean.DataBean(dataBean.getData().get(i).getName(), dataBean.getData().get(i).getCount(), false, dataBean.getData().get(i).getName()));
                    }
                    // "全部" is put at index 0 after the loop, and only when the response had data.
                    // An empty response leaves listxt empty.
                    listxt.add(0, new DovecotSeekBean.DataBean("全部", "", true, ""));
                }
                // The keeper request is chained here and the flag flipped, so its response goes to
                // the else branch below.
                Pigeon.getKeyWordList("2", DovecotAty.this);//饲养者
                iszyz = false;
            } else {
                dataBean = new Gson().fromJson(strResult, DovecotSeekBean.class);
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        listzyz.add(new DovecotSeekBean.DataBean(dataBean.getData().get(i).getName(), dataBean.getData().get(i).getCount(), false, dataBean.getData().get(i).getName()));
                    }
                    listzyz.add(0, new DovecotSeekBean.DataBean("全部", "", true, ""));
                }
                // Both option lists are now built, so the popup opens, anchored on the back-to-top
                // view. The flag is reset for the next tap on the filter icon.
                showFollow(ivbacktop);
                iszyz = true;
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, int position) {
        // Only the filter popup's layout is handled. Each call makes new adapters over the shared
        // option lists, so selections made earlier persist into the next opening.
        if (layoutResId == R.layout.pop_screen_dovecot) {
            MyGridView gvSex = (MyGridView) view.findViewById(R.id.gv_sex);
            GridViewAdp sexadapter = new GridViewAdp(listsex);
            gvSex.setAdapter(sexadapter);

            MyGridView gvZt = (MyGridView) view.findViewById(R.id.gv_zt);
            GridViewAdp ztadapter = new GridViewAdp(listzt);
            gvZt.setAdapter(ztadapter);

            MyGridView gvBlood = (MyGridView) view.findViewById(R.id.gv_blood);

            // A non-empty bloodline filter is re-selected by name: the matching entry is flagged
            // and all others, including "全部", are cleared. If no name matches, no entry is
            // flagged.
            if (!xt.equals("")) {
                for (int i = 0; i < listxt.size(); i++) {
                    if (listxt.get(i).getName().equals(xt)) {
                        listxt.get(i).setIsclick(true);
                    } else {
                        listxt.get(i).setIsclick(false);
                    }
                }
            }

            GridViewAdp xtadapter = new GridViewAdp(listxt);
            gvBlood.setAdapter(xtadapter);

            MyGridView gvRaise = (MyGridView) view.findViewById(R.id.gv_raise);

            // The same name matching restores the keeper selection when zyz is not empty.
            if (!zyz.equals("")) {
                for (int i = 0; i < listzyz.size(); i++) {
                    if (listzyz.get(i).getName().equals(zyz)) {
                        listzyz.get(i).setIsclick(true);
                    } else {
                        listzyz.get(i).setIsclick(false);
                    }
                }
            }
            GridViewAdp zyzadapter = new GridViewAdp(listzyz);
            gvRaise.setAdapter(zyzadapter);

            ImageView ivpoclose = (ImageView) view.findViewById(R.id.iv_pop_close);
            // Closing resets all four filters to "全部" and updates the icon, then reloads both
            // lists from page 1 with the reset filters.
            ivpoclose.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    for (int i = 0; i < listsex.size(); i++) {
                        if (listsex.get(i).getName().equals("全部")) {
                            listsex.get(i).setIsclick(true);
                            sex = listsex.get(i).getHttp();
                        } else {
                            listsex.get(i).setIsclick(false);
                        }
                    }
                    for (int i = 0; i < listzt.size(); i++) {
                        if (listzt.get(i).getName().equals("全部")) {
                            listzt.get(i).setIsclick(true);
                            zt = listzt.get(i).getHttp();
                        } else {
                            listzt.get(i).setIsclick(false);
                        }
                    }
                    for (int i = 0; i < listxt.size(); i++) {
                        if (listxt.get(i).getName().equals("全部")) {
                            listxt.get(i).setIsclick(true);
                            xt = listxt.get(i).getHttp();
                        } else {
                            listxt.get(i).setIsclick(false);
                        }
                    }
                    for (int i = 0; i < listzyz.size(); i++) {
                        if (listzyz.get(i).getName().equals("全部")) {
                            listzyz.get(i).setIsclick(true);
                            zyz = listzyz.get(i).getHttp();
                        } else {
                            listzyz.get(i).setIsclick(false);
                        }
                    }
                    sexadapter.notifyDataSetChanged();
                    xtadapter.notifyDataSetChanged();
                    ztadapter.notifyDataSetChanged();
                    zyzadapter.notifyDataSetChanged();

                    // The icon shows whether any of the four popup filters is set. pigeon_type and
                    // eyed_sand_id from the Intent are still sent with each request but do not
                    // affect the icon.
                    if (sex.equals("") && zt.equals("") && xt.equals("") && zyz.equals("")) {
                        ivright.setImageResource(R.mipmap.icon_classify);
                    } else {
                        ivright.setImageResource(R.mipmap.icon_classify_isclick);
                    }

                    popupWindow.dismiss();
                    page = 1;
                    toRequestData();
                    showProgressDialog();
                }
            });

            gvSex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Exactly one entry ends up flagged, and the filter field changes at once. No
                    // request is sent until the popup's confirm or close button is used.
                    for (int i = 0; i < listsex.size(); i++) {
                        if (i == position) {
                            listsex.get(i).setIsclick(true);
                            sex = listsex.get(i).getHttp();
                        } else {
                            listsex.get(i).setIsclick(false);
                        }
                    }
                    sexadapter.notifyDataSetChanged();
                }
            });
            gvZt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same single-selection rule for status, setting zt.
                    for (int i = 0; i < listzt.size(); i++) {
                        if (i == position) {
                            listzt.get(i).setIsclick(true);
                            zt = listzt.get(i).getHttp();
                        } else {
                            listzt.get(i).setIsclick(false);
                        }
                    }
                    ztadapter.notifyDataSetChanged();
                }
            });
            gvBlood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same single-selection rule for bloodline, setting xt from the chosen entry.
                    for (int i = 0; i < listxt.size(); i++) {
                        if (i == position) {
                            listxt.get(i).setIsclick(true);
                            xt = listxt.get(i).getHttp();
                        } else {
                            listxt.get(i).setIsclick(false);
                        }
                    }
                    xtadapter.notifyDataSetChanged();
                }
            });
            gvRaise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same single-selection rule for keeper, setting zyz from the chosen entry.
                    for (int i = 0; i < listzyz.size(); i++) {
                        if (i == position) {
                            listzyz.get(i).setIsclick(true);
                            zyz = listzyz.get(i).getHttp();
                        } else {
                            listzyz.get(i).setIsclick(false);
                        }
                    }
                    zyzadapter.notifyDataSetChanged();
                }
            });

            TextView tvreset = (TextView) view.findViewById(R.id.tv_reset);
            // Reset returns all four lists and fields to "全部" like the close button, but it keeps
            // the popup open, leaves the icon alone and sends no request.
            tvreset.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    for (int i = 0; i < listsex.size(); i++) {
                        if (listsex.get(i).getName().equals("全部")) {
                            listsex.get(i).setIsclick(true);
                            sex = listsex.get(i).getHttp();
                        } else {
                            listsex.get(i).setIsclick(false);
                        }
                    }
                    for (int i = 0; i < listzt.size(); i++) {
                        if (listzt.get(i).getName().equals("全部")) {
                            listzt.get(i).setIsclick(true);
                            zt = listzt.get(i).getHttp();
                        } else {
                            listzt.get(i).setIsclick(false);
                        }
                    }
                    for (int i = 0; i < listxt.size(); i++) {
                        if (listxt.get(i).getName().equals("全部")) {
                            listxt.get(i).setIsclick(true);
                            xt = listxt.get(i).getHttp();
                        } else {
                            listxt.get(i).setIsclick(false);
                        }
                    }
                    for (int i = 0; i < listzyz.size(); i++) {
                        if (listzyz.get(i).getName().equals("全部")) {
                            listzyz.get(i).setIsclick(true);
                            zyz = listzyz.get(i).getHttp();
                        } else {
                            listzyz.get(i).setIsclick(false);
                        }
                    }
                    sexadapter.notifyDataSetChanged();
                    xtadapter.notifyDataSetChanged();
                    ztadapter.notifyDataSetChanged();
                    zyzadapter.notifyDataSetChanged();
                }
            });

            TextView tvsure = (TextView) view.findViewById(R.id.tv_sure);
            tvsure.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // The icon is set from the four popup filters. Both lists then reload from
                    // page 1 with an empty keyword, even if the search box still holds text.
                    if (sex.equals("") && zt.equals("") && xt.equals("") && zyz.equals("")) {
                        ivright.setImageResource(R.mipmap.icon_classify);
                    } else {
                        ivright.setImageResource(R.mipmap.icon_classify_isclick);
                    }
                    popupWindow.dismiss();
                    page = 1;
                    //性别：1雄性 2雌性  状态：1存棚 2亡故 3丢失 4外借 5转让
                    Pigeon.getpigeonList(page, 10, sex, pigeon_type, zt, xt, zyz, "", "", eyed_sand_id, DovecotAty.this);
                    Pigeon.getpigeonList2(page, 10, sex, pigeon_type, zt, xt, zyz, "", "", eyed_sand_id, DovecotAty.this);
                    showProgressDialog();
                }
            });
        }
    }
    //筛选弹窗
    private void showFollow(View view) {
        // Returns early while a popup is already showing, so a second tap cannot stack another
        // one.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // The popup covers the full width at its content's height and dims the background to 0.7.
        // This activity is registered as the ViewInterface, and its getChildView wires the grids.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_screen_dovecot)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_dovecot;
    }

    /**
     * Grid adapter over one shared option list. It reads each entry's isclick flag when drawing,
     * so flipping flags and calling notifyDataSetChanged repaints the selection.
     */
    class GridViewAdp extends BaseAdapter {
        public int checkPosition = 0;
        protected List<DovecotSeekBean.DataBean> dataList;

        public GridViewAdp(List<DovecotSeekBean.DataBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Cells are plain TextViews built in code once and then reused. Because both colours
            // and the background are set on every bind, a reused cell never keeps the old
            // selection styling.
            if (convertView == null) {
                convertView = new TextView(DovecotAty.this);
                ((TextView) convertView).setTextSize(14);
                convertView.setPadding(0, 30, 0, 30);
                ((TextView) convertView).setGravity(Gravity.CENTER);
            }

            TextView textView = (TextView) convertView;
            if (dataList.get(position).isIsclick()) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                Drawable drawable = getResources().getDrawable(R.drawable.shape_center_blue_bg);
                textView.setBackground(drawable);
            } else {
                textView.setTextColor(Color.parseColor("#1790FF"));
                Drawable drawable = getResources().getDrawable(R.drawable.shape_white_kuang_gray_bg);
                textView.setBackground(drawable);
            }
            textView.setText(dataList.get(position).getName());
            return convertView;
        }
    }

    //列表
    private class DovecotAdapter1 extends RecyclerView.Adapter<DovecotAdapter1.ViewHolder> {

        private static final int TYPE_ITEM = 1;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_FOOT = 2;
        List<DovecotBean.DataBean.ListBean> list;
        private ViewGroup.LayoutParams layoutParams;
        private int headViewSize = 0;
        private int footViewSize = 0;

        public DovecotAdapter1(List<DovecotBean.DataBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public int getItemViewType(int position) {//判断是头部、底部还是内容Item
            int type;
            // Position 0 is a header only when headViewSize is 1, and the last position is a
            // footer only when footViewSize is 1. Every other position is an item row.
            if (headViewSize == 1 && position == 0) {
                type = TYPE_HEADER;
            } else if (footViewSize == 1 && position == getItemCount() - 1) {
                type = TYPE_FOOT;
            } else {
                type = TYPE_ITEM;
            }
            return type;
        }

        //创建ViewHolder
        @Override
        public DovecotAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The same row layout is inflated whatever the view type.
            View view = LayoutInflater.from(DovecotAty.this).inflate(R.layout.item_new_my_pigeon, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DovecotAdapter1.ViewHolder vh, int position) {
            String eyecolor = "";
            // The eye label is added only for ids 1 to 5. A null, empty or unknown id adds nothing
            // to the title.
            if (list.get(position).getEyed_sand_id() != null && !list.get(position).getEyed_sand_id().equals("")) {
                //鸽眼殻色ID(1:沙眼 2:鸳鸯眼 3:黄眼 4:牛眼 5:未知)
                switch (list.get(position).getEyed_sand_id()) {
                    case "1":
                        //沙眼
                        eyecolor = "砂眼 丨 ";
                        break;
                    case "2":
                        //鸳鸯眼
                        eyecolor = "鸳鸯眼 丨 ";
                        break;
                    case "3":
                        //黄眼
                        eyecolor = "黄眼 丨 ";
                        break;
                    case "4":
                        //牛眼
                        eyecolor = "牛眼 丨 ";
                        break;
                    case "5":
                        //未知
                        eyecolor = "未知 丨 ";
                        break;
                    default:
                        break;
                }

            }

            String pigeon_type = "";
            if (list.get(position).getName() != null  && !list.get(position).getName().equals("")) {
                pigeon_type = list.get(position).getName() + " | ";
            }
            // Example: name "X", eye id "2" and plumage "灰" give "X | 鸳鸯眼 丨 灰". With no name and
            // no eye id, only the plumage remains.
            vh.tv_circle_name.setText(pigeon_type + eyecolor + list.get(position).getPlumage_color());
            // "1" shows 已展示. Any other value clears the text, so a recycled row does not keep the
            // label.
            if (list.get(position).getIs_exhibition().equals("1")) {//是否展示： 1：展示 0：未展示
                vh.tv_price.setText("已展示");
            } else {
                vh.tv_price.setText("");
            }
            // Sex "1" and "2" show the two icons as backgrounds, and any other non-empty value
            // hides the view. A null or empty sex leaves the view's visibility as it was.
            if (list.get(position).getSex() != null && !list.get(position).getSex().equals("")) {
                if (list.get(position).getSex().equals("1")) {
                    vh.iv_cover_head.setVisibility(View.VISIBLE);
                    vh.iv_cover_head.setBackgroundResource(R.mipmap.icon_xiong);
                } else if (list.get(position).getSex().equals("2")) {
                    vh.iv_cover_head.setVisibility(View.VISIBLE);
                    vh.iv_cover_head.setBackgroundResource(R.mipmap.icon_ci);
                } else {
                    vh.iv_cover_head.setVisibility(View.INVISIBLE);
                }
            }

            vh.tv_circle_content.setText(list.get(position).getFoot_ring());

            // The same default image is used while the image loads and when loading fails. Disk
            // caching keeps both the source and the transformed image.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_deafaut_pige)
                    .error(R.mipmap.icon_deafaut_pige)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原图和转换后的图
                    .encodeQuality(90); // 设置加载的图片品质
            Glide.with(DovecotAty.this)
                    .load(list.get(position).getPigeon_img()) // 图片地址
                    .apply(requestOptions)
                    .into((vh.iv_pigeon));

            // Opens the detail screen with the id, the exhibition flag and the shared
            // exhibition_count, all as strings. Concatenating with "" turns the id and flag into
            // text.
            vh.rootView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + list.get(position).getId());
                    bundle.putString("isToExhibition", "" + list.get(position).getIs_exhibition());
                    bundle.putString("exhibition_count", exhibition_count);
                    startActivity(MyPigeonholeInfoAty.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Item rows plus the optional header and footer slots.
            return list.size() + footViewSize + headViewSize;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView iv_pigeon;
            TextView tv_circle_content;
            TextView iv_cover_head;
            TextView tv_circle_name;
            AutoRelativeLayout rootView;
            TextView tv_price;

            public ViewHolder(View itemView) {
                super(itemView);
                // Lets the AutoLayout library rescale the inflated row's sizes before its views
                // are looked up.
                AutoUtils.autoSize(itemView);
                iv_pigeon = (CircleImageView) itemView.findViewById(R.id.iv_pigeon);
                tv_circle_content = (TextView) itemView.findViewById(R.id.tv_ring_number);
                iv_cover_head = (TextView) itemView.findViewById(R.id.tv_sex);
                tv_circle_name = (TextView) itemView.findViewById(R.id.tv_kind);
                rootView = (AutoRelativeLayout) itemView.findViewById(R.id.rootView);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            }
        }
    }

    //瀑布
    private class DovecotAdapter extends RecyclerView.Adapter<DovecotAdapter.ViewHolder> {

        /**
         * Two-column grid adapter that can take an optional header and footer view, each spanning
         * the full width.
         */
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_FOOT = 2;
        List<DovecotBean.DataBean.ListBean> list;
        private View headView;
        private View footView;

        private ViewGroup.LayoutParams layoutParams;

        private int headViewSize = 0;
        private int footViewSize = 0;
        private boolean isAddFoot = false;
        private boolean isAddHead = false;

        public DovecotAdapter(List<DovecotBean.DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Setting the size to 1 turns position 0 into the header slot and shifts getItemCount up
         * by one.
         */
        public void addHeadView(View headView) {
            this.headView = headView;
            headViewSize = 1;
            isAddHead = true;
        }

        /**
         * Adds a footer slot at the last position in the same way.
         */
        public void addFootView(View footView) {
            this.footView = footView;
            footViewSize = 1;
            isAddFoot = true;
        }

        @Override
        public int getItemViewType(int position) {//判断是头部、底部还是内容Item
            int type;
            // Example: 5 rows with a header and a footer give a count of 7. Position 0 is the
            // header, position 6 is the footer, and 1 to 5 are rows.
            if (headViewSize == 1 && position == 0) {
                type = TYPE_HEADER;
            } else if (footViewSize == 1 && position == getItemCount() - 1) {
                type = TYPE_FOOT;
            } else {
                type = TYPE_ITEM;
            }
            return type;
        }

        //创建ViewHolder
        @Override
        public DovecotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = null;
            // Only item rows are inflated. Header and footer holders wrap the views given to
            // addHeadView and addFootView.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(DovecotAty.this).inflate(R.layout.item_dovecpt, parent, false);
                holder = new ViewHolder(view);
                return holder;
            } else if (viewType == TYPE_HEADER) {//type== 0  HeadView
                holder = new ViewHolder(headView);
                return holder;
            } else if (viewType == TYPE_FOOT) {//type== 2 FooterView
                holder = new ViewHolder(footView);
                return holder;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder vh, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_HEADER://如果是头部，就设置头布局
                    //Item只有一行,也就是说占满一行

                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) vh.lin_bg.getLayoutParams();
                    // Full span makes the header stretch across both grid columns instead of
                    // taking one.
                    if (layoutParams != null) {
                        layoutParams.setFullSpan(true);
                    }
                    break;

                case TYPE_ITEM://如果是Item就设置内容布局
                    // Only the already-shown badge depends on the exhibition flag. The examine
                    // flag is hidden in both cases.
                    if (!list.get(position).getIs_exhibition().equals("1")) {
                        vh.iv_examine_flag.setVisibility(View.GONE);
                        vh.iv_already_to_exhibition.setVisibility(View.GONE);
                    } else {
                        vh.iv_examine_flag.setVisibility(View.GONE);
                        vh.iv_already_to_exhibition.setVisibility(View.VISIBLE);
                    }

                    String eyecolor = "";
                    if (list.get(position).getEyed_sand_id() != null && !list.get(position).getEyed_sand_id().equals("")) {
                        //鸽眼殻色ID(1:沙眼 2:鸳鸯眼 3:黄眼 4:牛眼 5:未知)
                        switch (list.get(position).getEyed_sand_id()) {
                            case "1":
                                //沙眼
                                eyecolor = "砂眼 | ";
                                break;
                            case "2":
                                //鸳鸯眼
                                eyecolor = "鸳鸯眼 | ";
                                break;
                            case "3":
                                //黄眼
                                eyecolor = "黄眼 | ";
                                break;
                            case "4":
                                //牛眼
                                eyecolor = "牛眼 | ";
                                break;
                            case "5":
                                //未知
                                eyecolor = "未知 | ";
                                break;
                            default:
                                break;
                        }

                    }

                    String pigeon_type = "";
                    if (list.get(position).getName() != null  && !list.get(position).getName().equals("")) {
                        pigeon_type = list.get(position).getName() + " | ";
                    }
                    // Builds the same title as the list adapter, but with "|" after the eye label
                    // instead of "丨".
                    vh.tv_circle_name.setText(pigeon_type + eyecolor + list.get(position).getPlumage_color());
                    if (list.get(position).getSex() != null && !list.get(position).getSex().equals("")) {
                        if (list.get(position).getSex().equals("1")) {
                            vh.iv_cover_head.setVisibility(View.VISIBLE);
                            vh.iv_cover_head.setImageResource(R.mipmap.icon_xiong);
                        } else if (list.get(position).getSex().equals("2")) {
                            vh.iv_cover_head.setVisibility(View.VISIBLE);
                            vh.iv_cover_head.setImageResource(R.mipmap.icon_ci);
                        } else {
                            vh.iv_cover_head.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Card and cover are sized from the screen width. On a 1080 px screen each is
                    // 530 px wide, and the cover is also 530 px tall, which keeps it square.
                    this.layoutParams = vh.mCardView.getLayoutParams();
                    this.layoutParams.width = ToolKit.getScreenWidth(DovecotAty.this) / 2 - 10;
                    vh.mCardView.setLayoutParams(this.layoutParams);

                    this.layoutParams = vh.img_cover.getLayoutParams();
                    this.layoutParams.width = ToolKit.getScreenWidth(DovecotAty.this) / 2 - 10;
                    this.layoutParams.height = ToolKit.getScreenWidth(DovecotAty.this) / 2 - 10;
                    vh.img_cover.setLayoutParams(this.layoutParams);

                    vh.tv_circle_content.setText(list.get(position).getFoot_ring());

                    // Unlike the list adapter, a failed load shows icon_pigeon_no_pic rather than
                    // the default pigeon image.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.icon_deafaut_pige)
                            .error(R.mipmap.icon_pigeon_no_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原图和转换后的图
                            .encodeQuality(90); // 设置加载的图片品质
                    Glide.with(DovecotAty.this)
                            .load(list.get(position).getPigeon_img()) // 图片地址
                            .apply(requestOptions)
                            .into((vh.img_cover));


                    // A tap on the card opens the same detail screen with the same three values as
                    // in the list adapter.
                    vh.mCardView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getId());
                            bundle.putString("isToExhibition", "" + list.get(position).getIs_exhibition());
                            bundle.putString("exhibition_count", exhibition_count);
                            startActivity(MyPigeonholeInfoAty.class, bundle);
                        }
                    });
                    break;
                case TYPE_FOOT://如果是底部，就占满一行
                    ((StaggeredGridLayoutManager.LayoutParams) vh.lin_bg.getLayoutParams()).setFullSpan(true);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return list.size() + footViewSize + headViewSize;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            OvalImageView img_cover;
            TextView tv_circle_content;
            TextView tv_circle_name;
            ImageView iv_cover_head;
            ImageView iv_already_to_exhibition;
            ImageView iv_examine_flag;
            LinearLayout lin_bg;
            CardView mCardView;
            TextView tv_live;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.autoSize(itemView);
                img_cover = (OvalImageView) itemView.findViewById(R.id.img_cover);
                mCardView = (CardView) itemView.findViewById(R.id.mCardView);
                iv_examine_flag = (ImageView) itemView.findViewById(R.id.iv_examine_flag);
                tv_circle_content = (TextView) itemView.findViewById(R.id.tv_circle_content);
                tv_circle_name = (TextView) itemView.findViewById(R.id.tv_circle_name);
                iv_cover_head = (ImageView) itemView.findViewById(R.id.iv_cover_head);
                lin_bg = (LinearLayout) itemView.findViewById(R.id.lin_bg);
                tv_live = (TextView) itemView.findViewById(R.id.tv_live);
                iv_already_to_exhibition = (ImageView) itemView.findViewById(R.id.iv_already_to_exhibition);
            }
        }
    }
}
