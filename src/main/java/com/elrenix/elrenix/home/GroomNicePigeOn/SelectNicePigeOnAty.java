/*
 * Shows a paged, filterable list of pigeons so the user can pick one and continue to an exhibition
 * screen. requestData reads the launch extras, builds the list and its listeners, then sends the
 * first list request. Every server reply arrives in onComplete, which tells replies apart by URL.
 * List replies fill pigeons, which DovecotAdapter1 displays and where a tapped row becomes the
 * selection. Keyword-list replies fill the bloodline and source lists in two chained requests,
 * then open a bottom popup. In that popup the GridViewAdp grids set the sex, zt, xt and zyz
 * filters, and confirming sends a fresh page-1 request that uses those filters.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.DovecotSeekBean;
import com.elrenix.elrenix.bean.MvmSelectNicePigeOnInfo;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//选择铭鸽
public class SelectNicePigeOnAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    /**
     * Set to this instance in InitData, so it holds the most recently opened instance of this
     * screen.
     */
    public static Activity activity;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_select_nice_pige_on;
    }

    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.img_right)
    private ImageView ivright;
    @ViewInject(R.id.iv_back_top)
    private ImageView ivbacktop;
    @ViewInject(R.id.ll_no_date)
    private AutoLinearLayout llnodate;
    /**
     * 1-based page sent with every list request. Refresh, search and confirm set it back to 1, and
     * load-more raises it. onComplete checks for 1 to decide between replacing the list and
     * appending to it.
     */
    int page = 1;
    private String keyword;//列表的搜索词，不是搜索时为null
    @ViewInject(R.id.rv_circle)
    private RecyclerView recyclerView;
    private DovecotAdapter1 adapter;
    /**
     * The same list object is handed to DovecotAdapter1, so onComplete changes what the adapter
     * shows just by clearing it or adding to it.
     */
    private List<MvmSelectNicePigeOnInfo.DataEntity.ListEntity> pigeons = new ArrayList<>();
    private MvmSelectNicePigeOnInfo mvmSelectNicePigeOnInfo;
    private String SelectPigeOn_Id = "";//选中鸽子的ID
    /**
     * An index into pigeons, not an id. onBindViewHolder compares each row's position with it to
     * draw the blue circle.
     */
    private int SelectPigeOn_Position = -1;//选中位置
    /**
     * Stays empty unless the launch intent carries intent_type. tv_select and GetIntent only react
     * to the values they name.
     */
    private String intent_type = "";

    @ViewInject(R.id.tv_select)
    private TextView tv_select;

    @ViewInject(R.id.iv_right2)
    private ImageView iv_right2;
    @ViewInject(R.id.ll_seek_father)
    private AutoLinearLayout llseekfather;
    @ViewInject(R.id.tv_call_off)
    private TextView tvcalloff;
    @ViewInject(R.id.et_seek)
    private EditText etseek;
    @ViewInject(R.id.iv_seek_clear)
    private ImageView ivseekclear;


    /**
     * The four view ids in the annotation are routed here. The switch handles each one.
     */
    @Override
    @OnClick({R.id.tv_select, R.id.img_right, R.id.iv_back_top, R.id.iv_seek_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select:
                // For "pigeon_add" only the type is forwarded. The two groom types also pass the
                // pigeon_id stored by the last row tap. Any other intent_type does nothing on tap.
                if (intent_type.equals("pigeon_add")) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "pigeon_add");
                    intent.setClass(this, ShowToExhibitionRoomNewAty.class);
                    startActivity(intent);
                } else if (intent_type.equals("pigeon_groom_normal") || intent_type.equals("pigeon_groom_golden")) {//选鸽参展
                    Intent intent = new Intent();
                    intent.putExtra("type", intent_type);
                    // This is the id captured in onBindViewHolder's row listener. tv_select is
                    // only enabled after such a tap, so the value belongs to the highlighted row.
                    intent.putExtra("pigeon_id", pigeon_id);
                    intent.setClass(this, ShowToExhibitionRoomAty.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_right:
                // The bloodline and source lists are cleared first because onComplete only appends
                // to them. Without this, each open of the popup would repeat every entry and add
                // another "全部".
                listxt.clear();
                listzyz.clear();
                // Starts a two-step chain. The reply to "1" fills listxt and asks for "2", and the
                // reply to "2" fills listzyz and opens the popup.
                Pigeon.getKeyWordList("1", this);
                break;
            case R.id.iv_back_top:
                // The button's parent is hidden here straight away, and onScrolled shows it again
                // once the offset grows past a screen height.
                recyclerView.smoothScrollToPosition(0);
                ((View) ivbacktop.getParent()).setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_seek_clear:
                etseek.setText("");
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("选择铭鸽");
        ivright.setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
    }

    @Override
    protected void requestData() {
        // Order matters. GetIntent sets type before InitData sends the first request. InitView
        // creates adapter before any response can reach onComplete, which calls
        // notifyDataSetChanged on it.
        GetIntent();
        InitView();
        InitData();
    }

    /**
     * Sent as the second argument of every list request. It is "1" or "2" for the two groom intent
     * types and stays null for any other launch.
     */
    private String type;
    DovecotSeekBean dataBean;

    /**
     * Only "pigeon_groom_golden" and "pigeon_groom_normal" set type. "pigeon_add" or a missing
     * extra leaves it null, while intent_type still records the value for tv_select.
     */
    private void GetIntent() {
        if (getIntent().hasExtra("intent_type")) {
            intent_type = getIntent().getStringExtra("intent_type");
            switch (intent_type) {
                case "pigeon_groom_golden":
                    type = "1";//选鸽参赛的金环
                    break;
                case "pigeon_groom_normal":
                    type = "2";//选鸽参赛的普环
                    break;
            }
        }
    }

    /**
     * The first request uses page 1, the type from GetIntent and the filter fields, which are
     * still empty at this point. So it asks for the unfiltered list with an empty keyword.
     */
    private void InitData() {
        activity = this;
        Pigeon.BuyPositionPigeOLst(page + "", type, sex, zt, xt, zyz, "", this);
        showProgressDialog();
    }


    /**
     * Wires the list, refresh, scroll and search listeners and seeds the two fixed filter lists.
     * Only the bloodline and source lists come from the server.
     */
    private void InitView() {

        //鸽子列表
        adapter = new DovecotAdapter1(pigeons);
        // A staggered grid with one span lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        //刷新监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the current filters and always sends an empty keyword;
                // load-more asks for the next page of the list shown, a search's or the filters'.
                page = 1;
                keyword = null;
                Pigeon.BuyPositionPigeOLst(page + "", type, sex, zt, xt, zyz, "", SelectNicePigeOnAty.this);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // For example, after a search for "abc" the keyword is "abc", so page 2 sends
                // "abc" with blank filters. After a refresh the keyword is null, so page 2 sends
                // the filter fields instead.
                if (keyword == null) {
                    Pigeon.BuyPositionPigeOLst(page + "", type, sex, zt, xt, zyz, "", SelectNicePigeOnAty.this);
                } else {
                    Pigeon.BuyPositionPigeOLst(page + "", type, "", "", "", "", keyword, SelectNicePigeOnAty.this);
                }
            }
        });
        //滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 阈值
             */
            private int mScrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Shows or hides the back-to-top button from the total scroll offset and the direction
            // of this scroll step.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // A step only counts as a direction when its size exceeds mScrollThreshold.
                // Smaller steps leave isScrollUp false, the same as scrolling down.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                boolean isScrollUp =false;
                if(isSignificantDelta){
                    if(dy > 0){
                        isScrollUp = false;
                    }else{
                        isScrollUp = true;
                    }
                }

                // The accumulated vertical offset of the content, in pixels, compared below with
                // the screen height.
                int top_dis = recyclerView.computeVerticalScrollOffset();//所有的滑动的高度之和
                int left_dis = recyclerView.computeHorizontalScrollOffset();
                // For example, with a 2000 px screen and offset 2100 while scrolling down, a
                // hidden button is shown. Between 0 and 2000 the button is only hidden on an
                // upward step, so it stays visible while the user keeps scrolling down.
                if (top_dis >= ToolKit.getScreenHeight(SelectNicePigeOnAty.this)) {
                    if (((View) ivbacktop.getParent()).getVisibility() == View.INVISIBLE&&isScrollUp==false) {//首次显示
                        ((View) ivbacktop.getParent()).setVisibility(View.VISIBLE);
                    }
                }else{
                    if (((View) ivbacktop.getParent()).getVisibility() == View.VISIBLE&&isScrollUp==true) {//隐藏
                        ((View) ivbacktop.getParent()).setVisibility(View.INVISIBLE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

        });

        //搜索监听
        etseek.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query, so other editor actions fall
                // through to the false return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                    page = 1;
                    // Search sends only the typed keyword, with all four filters blank, and leaves
                    // sex, zt, xt and zyz unchanged. A later refresh or confirm sends those filters
                    // with an empty keyword, so the search term does not carry over; load-more
                    // keeps to the search. Returning false lets the editor still run its default
                    // action handling.
                    keyword = etseek.getText().toString().trim();
                    Pigeon.BuyPositionPigeOLst(page + "", type, "", "", "", "", etseek.getText().toString().trim(), SelectNicePigeOnAty.this);
                    showProgressDialog();
                }
                return false;
            }
        });

        // Only afterTextChanged does work: the clear button's parent is shown while the box holds
        // any text and removed from layout when it is empty.
        etseek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ((View) ivseekclear.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) ivseekclear.getParent()).setVisibility(View.GONE);
                }
            }
        });

        // Each entry holds a label, an empty count, a selected flag and the value sent to the
        // server. "全部" carries an empty value, which leaves that filter unset, and starts out
        // selected.
        listzt.add(new DovecotSeekBean.DataBean("全部", "", true, ""));
        listzt.add(new DovecotSeekBean.DataBean("存棚", "", false, "1"));
        listzt.add(new DovecotSeekBean.DataBean("外借", "", false, "4"));
        listzt.add(new DovecotSeekBean.DataBean("转让", "", false, "5"));
        listzt.add(new DovecotSeekBean.DataBean("丢失", "", false, "3"));
        listzt.add(new DovecotSeekBean.DataBean("死亡", "", false, "2"));

        // Sex codes sent to the server are "1", "2" and "3", labelled as shown. The first entry
        // again means no sex filter.
        listsex.add(new DovecotSeekBean.DataBean("全部", "", true, ""));
        listsex.add(new DovecotSeekBean.DataBean("雄性", "", false, "1"));
        listsex.add(new DovecotSeekBean.DataBean("雌性", "", false, "2"));
        listsex.add(new DovecotSeekBean.DataBean("未知", "", false, "3"));
    }

    /**
     * Handles the replies to both request kinds, telling them apart by a path inside the URL. A
     * reply matching neither only reaches the super call and the finish calls.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both animations are ended on every reply, because this method cannot tell whether a
        // refresh or a load-more produced it.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (url.contains("/AppPigeonExhibitionAd/getPigeonList")) {//鸽子列表
            // Items are only used when the code is 200. Any other code leaves pigeons unchanged.
            mvmSelectNicePigeOnInfo = new Gson().fromJson(strResult, MvmSelectNicePigeOnInfo.class);
            if (mvmSelectNicePigeOnInfo.getCode() == 200) {
                // A first page means a new query. The old rows, the selection index and the
                // enabled select button all refer to rows that are about to vanish, so they are
                // reset together.
                if (page == 1) {
                    pigeons.clear();
                    SelectPigeOn_Position = -1;
                    tv_select.setEnabled(false);
                    tv_select.setBackgroundResource(R.color.select_gray);
                    tv_select.setTextColor(getResources().getColor(R.color.tvgray));
                    tv_select.setText("选择铭鸽");
                }

                // A null or empty page adds nothing. An empty first page leaves pigeons empty, which
                // hides the refresh layout below.
                if (mvmSelectNicePigeOnInfo.getData().getList() != null && mvmSelectNicePigeOnInfo.getData().getList().size() > 0) {
                    pigeons.addAll(mvmSelectNicePigeOnInfo.getData().getList());
                }

                if (pigeons.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            // Runs for any list reply, whatever the code, so the adapter redraws whatever pigeons
            // holds now.
            adapter.notifyDataSetChanged();
        }

        if (url.contains("/Pigeon/get_keyword_list")) {//种源 血统
            // iszyz tells the two chained replies apart. When true, this is the reply to request
            // "1", and it fills listxt.
            if (iszyz) {
                dataBean = new Gson().fromJson(strResult, DovecotSeekBean.class);
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        listxt.add(new DovecotSeekBean.DataBean(dataBean.getData().get(i).getName(), dataBean.getData().get(i).getCount(), false, dataBean.getData().get(i).getName()));
                    }
                    // "全部" is inserted at index 0 after the loop, so it heads the grid. It is only
                    // added when the reply has items, so an empty reply leaves the grid empty.
                    listxt.add(0, new DovecotSeekBean.DataBean("全部", "", true, ""));
                }
                // The second request is only sent from here, so listzyz is always filled after
                // listxt. The flag flip makes the next reply take the else branch.
                Pigeon.getKeyWordList("2", this);
                iszyz = false;
            } else {
                dataBean = new Gson().fromJson(strResult, DovecotSeekBean.class);
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        listzyz.add(new DovecotSeekBean.DataBean(dataBean.getData().get(i).getName(), dataBean.getData().get(i).getCount(), false, dataBean.getData().get(i).getName()));
                    }
                    listzyz.add(0, new DovecotSeekBean.DataBean("全部", "", true, ""));
                }
                // The popup opens only after the second reply, so both server lists are in place
                // when getChildView builds the grids. iszyz is set back so the next img_right tap
                // starts the chain again.
                showFollow(ivbacktop);
                iszyz = true;
            }
        }
    }

    /**
     * Rows are bound straight from the shared pigeons list. Each bind also reads the activity's
     * selection index and updates the select button when a row is tapped.
     */
    private class DovecotAdapter1 extends RecyclerView.Adapter<DovecotAdapter1.ViewHolder> {
        private static final int TYPE_HEADER = 0;//说明是带有Header的
        private static final int TYPE_ITEM = 1;//普通Item
        private static final int TYPE_FOOT = 2;//底部FOOT

        private ViewGroup.LayoutParams layoutParams;
        private int headViewSize = 0;  //头部View个数
        private int footViewSize = 0;  //尾部View的个数

        private List<MvmSelectNicePigeOnInfo.DataEntity.ListEntity> list = new ArrayList<>();

        /**
         * 获取Item View 的类型
         *
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            // headViewSize and footViewSize stay 0 in the shown code, so every position is
            // reported as TYPE_ITEM.
            if (headViewSize == 1 && position == 0) {
                return TYPE_HEADER;
            } else if (footViewSize == 1 && position == getItemCount() - 1) {
                return TYPE_FOOT;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * 创建View
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public DovecotAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The same row layout is inflated for any viewType, and AutoUtils scales it in the
            // ViewHolder constructor.
            View v = LayoutInflater.from(SelectNicePigeOnAty.this).inflate(R.layout.item_select_nice_pigeon, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Keeps a reference to the activity's pigeons itself, so rows added in onComplete show up
         * after notifyDataSetChanged.
         */
        public DovecotAdapter1(List<MvmSelectNicePigeOnInfo.DataEntity.ListEntity> list) {
            this.list = list;
        }

        @Override
        public void onBindViewHolder(DovecotAdapter1 .ViewHolder holder, int position) {

            // The label comes from is_ad and is_exhibition. For example, 1 and 1 give the combined
            // label, 1 and 2 the promoted label, and 2 and 1 the shown label. Any other pair
            // clears the text.
            if (list.get(position).getIs_ad() == 1 && list.get(position).getIs_exhibition() == 1) {
                holder.tv_pigeon_status.setText("已展示/已推广");
            } else if (list.get(position).getIs_ad() == 1 && list.get(position).getIs_exhibition() == 2) {
                holder.tv_pigeon_status.setText("已推广");
            } else if (list.get(position).getIs_ad() == 2 && list.get(position).getIs_exhibition() == 2) {
                holder.tv_pigeon_status.setText("");
            } else if (list.get(position).getIs_ad() == 2 && list.get(position).getIs_exhibition() == 1) {
                holder.tv_pigeon_status.setText("已展示");
            } else {
                holder.tv_pigeon_status.setText("");
            }

            //1砂眼,2鸳鸯眼,3黄眼,4牛眼,5未知
            String strs_pigeon_eye = "";
            // Eye codes "1" to "5" map to the names listed in the comment above. An unknown code
            // leaves the string empty, and a null or empty id adds nothing.
            if (list.get(position).getEyed_sand_id() != null && !list.get(position).getEyed_sand_id().equals("")){
                switch (String.valueOf(list.get(position).getEyed_sand_id())){
                    case "1":
                        strs_pigeon_eye = "砂眼";
                        break;
                    case "2":
                        strs_pigeon_eye = "鸳鸯眼";
                        break;
                    case "3":
                        strs_pigeon_eye = "黄眼";
                        break;
                    case "4":
                        strs_pigeon_eye = "牛眼";
                        break;
                    case "5":
                        strs_pigeon_eye = "未知";
                        break;
                }
                // A separator is appended to the eye name so it reads between ancestry and
                // plumage. For "未知" the separator has no surrounding spaces, unlike the others.
                if (strs_pigeon_eye.equals("砂眼")){
                    strs_pigeon_eye = "砂眼 丨 ";
                } else if (strs_pigeon_eye.equals("鸳鸯眼")){
                    strs_pigeon_eye = "鸳鸯眼 丨 ";
                }else if (strs_pigeon_eye.equals("黄眼")){
                    strs_pigeon_eye = "黄眼 丨 ";
                }else if (strs_pigeon_eye.equals("牛眼")){
                    strs_pigeon_eye = "牛眼 丨 ";
                }else if (strs_pigeon_eye.equals("未知")){
                    strs_pigeon_eye = "未知丨";
                }
            }

            String ancestry = "";
            // For example, ancestry "A", eye code "3" and plumage "B" give "A | 黄眼 丨 B". With
            // empty ancestry and no eye code the row shows only "B".
            if (list.get(position).getAncestry()!=null&&!list.get(position).getAncestry().equals("")){
                ancestry = list.get(position).getAncestry() + " | ";
            }
            holder.tv_circle_name.setText(ancestry + strs_pigeon_eye + list.get(position).getPlumage_color());//鸽子 名称
            // "1" and "2" pick the two sex icons, and any other non-empty value hides the view. A
            // null or empty sex changes nothing, so a recycled row keeps the icon state from its
            // earlier bind.
            if (list.get(position).getSex() != null && !list.get(position).getSex().equals("")) {
                if (list.get(position).getSex().equals("1")) {
                    holder.iv_cover_head.setVisibility(View.VISIBLE);
                    holder.iv_cover_head.setBackgroundResource(R.mipmap.icon_xiong);
                } else if (list.get(position).getSex().equals("2")) {
                    holder.iv_cover_head.setVisibility(View.VISIBLE);
                    holder.iv_cover_head.setBackgroundResource(R.mipmap.icon_ci);
                } else {
                    holder.iv_cover_head.setVisibility(View.INVISIBLE);
                }
            }
            holder.tv_circle_content.setText(list.get(position).getFoot_ring());//鸽子 脚环
            // The selection is compared by position, not by pigeon id. A page-1 reply sets it back
            // to -1, so no row is highlighted after a new query.
            if (SelectPigeOn_Position == position) {
                holder.tv_select_circle.setBackgroundResource(R.mipmap.icon_select_circle_bule);
            } else {
                holder.tv_select_circle.setBackgroundResource(R.mipmap.icon_select_circle_gray);
            }
            // The same default pigeon drawable is used while the image loads and when it fails.
            // The image is cached on disk in every form Glide keeps.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_deafaut_pige)
                    .error(R.mipmap.icon_deafaut_pige)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(SelectNicePigeOnAty.this).load(list.get(position).getPigeon_img()).apply(options).into(holder.iv_pigeon);//加载鸽子 图片

            // The listener captures this bind's position. The selection is stored as that index
            // into pigeons together with the pigeon id. notifyDataSetChanged then redraws every row
            // so only the tapped one shows the blue circle.
            holder.rootView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    SelectPigeOn_Position = position;
                    pigeon_id = list.get(position).getPigeon_id();
                    tv_select.setEnabled(true);
                    tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setText("选中 " + list.get(position).getFoot_ring());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Both extra sizes are 0, so the count equals pigeons.size().
            return list.size() + headViewSize + footViewSize;  //列表数量加上头部，尾部view
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView iv_pigeon;//鸽子头像
            TextView tv_circle_content;//鸽子脚环
            TextView iv_cover_head;//鸽子状态 性别（公 母 未知）
            TextView tv_circle_name;//品种
            AutoRelativeLayout rootView;//根布局
            TextView tv_select_circle;
            TextView tv_pigeon_status;//鸽子状态

            /**
             * Looks up each child view once per holder, so binds only set values. The field names
             * do not always match the view ids they hold.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.autoSize(itemView);
                iv_pigeon = (CircleImageView) itemView.findViewById(R.id.iv_pigeon);
                tv_circle_content = (TextView) itemView.findViewById(R.id.tv_ring_number);
                iv_cover_head = (TextView) itemView.findViewById(R.id.tv_sex);
                tv_circle_name = (TextView) itemView.findViewById(R.id.tv_kind);
                rootView = (AutoRelativeLayout) itemView.findViewById(R.id.rootView);
                tv_select_circle = (TextView) itemView.findViewById(R.id.tv_select_circle);
                tv_pigeon_status = (TextView) itemView.findViewById(R.id.tv_pigeon_status);
            }
        }
    }

    private CommonPopupWindow popupWindow;
    private List<DovecotSeekBean.DataBean> listsex = new ArrayList<>();
    private List<DovecotSeekBean.DataBean> listzt = new ArrayList<>();
    private List<DovecotSeekBean.DataBean> listxt = new ArrayList<>();//血统
    private List<DovecotSeekBean.DataBean> listzyz = new ArrayList<>();//种源商
    /**
     * True while the next keyword-list reply is expected to be the bloodline list from request
     * "1". onComplete flips it after each of the two replies.
     */
    private boolean iszyz = true;

    /**
     * The active filter values sent with list requests. An empty value means no filter. xt and zyz
     * hold the chosen name, because their entries use the name as the value.
     */
    private String xt = "";
    private String zyz = "";
    private String sex = "";
    private String zt = "";
    private String pigeon_type = "";

    private String eyed_sand_id = "";
    private String pigeon_id = "";

    /**
     * Does nothing while a popup is already showing, so a repeated fetch chain cannot stack a
     * second popup. Otherwise it builds a new popup each time and docks it at the bottom, dimming
     * the background.
     */
    private void showFollow(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_screen_dovecot)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The popup calls this with its inflated layout. The grids are built on the activity's own
     * filter lists, so any selection made here stays in those beans after the popup closes.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_screen_dovecot:

                MyGridView mygvsex = (MyGridView) view.findViewById(R.id.gv_sex);
                GridViewAdp adaptersex = new GridViewAdp(listsex);
                mygvsex.setAdapter(adaptersex);

                MyGridView mygvzt = (MyGridView) view.findViewById(R.id.gv_zt);
                GridViewAdp adapterzt = new GridViewAdp(listzt);
                mygvzt.setAdapter(adapterzt);

                MyGridView mygvxt = (MyGridView) view.findViewById(R.id.gv_blood);
                // listxt was just rebuilt with only "全部" selected. When a bloodline filter is
                // active, the entry whose name matches xt is re-marked so the grid shows the
                // current choice. The same is done for zyz below.
                if (!xt.equals("")) {
                    for (int i = 0; i < listxt.size(); i++) {
                        if (listxt.get(i).getName().equals(xt)) {
                            listxt.get(i).setIsclick(true);
                        } else {
                            listxt.get(i).setIsclick(false);
                        }
                    }
                }
                GridViewAdp adapterxt = new GridViewAdp(listxt);
                mygvxt.setAdapter(adapterxt);

                MyGridView mygzyz = (MyGridView) view.findViewById(R.id.gv_raise);
                if (!zyz.equals("")) {
                    for (int i = 0; i < listzyz.size(); i++) {
                        if (listzyz.get(i).getName().equals(zyz)) {
                            listzyz.get(i).setIsclick(true);
                        } else {
                            listzyz.get(i).setIsclick(false);
                        }
                    }
                }
                GridViewAdp adapterzyz = new GridViewAdp(listzyz);
                mygzyz.setAdapter(adapterzyz);

                ImageView ivpopclose = (ImageView) view.findViewById(R.id.iv_pop_close);
                // Closing sets every filter back to "全部" and updates the icon without sending a
                // request. The list keeps showing rows from the last request until the next
                // refresh, search or confirm.
                ivpopclose.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        for (int j = 0; j < listsex.size(); j++) {
                            if (listsex.get(j).getName().equals("全部")) {
                                listsex.get(j).setIsclick(true);
                                sex = listsex.get(j).getHttp();
                            } else {
                                listsex.get(j).setIsclick(false);
                            }
                        }
                        for (int j = 0; j < listzt.size(); j++) {
                            if (listzt.get(j).getName().equals("全部")) {
                                listzt.get(j).setIsclick(true);
                                zt = listzt.get(j).getHttp();
                            } else {
                                listzt.get(j).setIsclick(false);
                            }
                        }
                        for (int j = 0; j < listxt.size(); j++) {
                            if (listxt.get(j).getName().equals("全部")) {
                                listxt.get(j).setIsclick(true);
                                xt = listxt.get(j).getHttp();
                            } else {
                                listxt.get(j).setIsclick(false);
                            }
                        }
                        for (int j = 0; j < listzyz.size(); j++) {
                            if (listzyz.get(j).getName().equals("全部")) {
                                listzyz.get(j).setIsclick(true);
                                zyz = listzyz.get(j).getHttp();
                            } else {
                                listzyz.get(j).setIsclick(false);
                            }
                        }
                        adaptersex.notifyDataSetChanged();
                        adapterxt.notifyDataSetChanged();
                        adapterzt.notifyDataSetChanged();
                        adapterzyz.notifyDataSetChanged();

                        // The filter icon shows the active state when any of the four values is
                        // non-empty.
                        if (sex.equals("") && zt.equals("") && xt.equals("") && zyz.equals("")) {
                            ivright.setImageResource(R.mipmap.icon_classify);
                        } else {
                            ivright.setImageResource(R.mipmap.icon_classify_isclick);
                        }
                        popupWindow.dismiss();
                    }
                });

                // Each grid keeps single selection by flagging only the tapped index and storing
                // its server value in the matching field. The choice is only applied to the list
                // when the confirm button is tapped.
                mygvsex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        for (int j = 0; j < listsex.size(); j++) {
                            if (j == position) {
                                listsex.get(j).setIsclick(true);
                                sex = listsex.get(j).getHttp();
                            } else {
                                listsex.get(j).setIsclick(false);
                            }
                        }
                        adaptersex.notifyDataSetChanged();
                    }
                });
                mygvzt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        for (int j = 0; j < listzt.size(); j++) {
                            if (j == position) {
                                listzt.get(j).setIsclick(true);
                                zt = listzt.get(j).getHttp();
                            } else {
                                listzt.get(j).setIsclick(false);
                            }
                        }
                        adapterzt.notifyDataSetChanged();
                    }
                });
                mygvxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        for (int j = 0; j < listxt.size(); j++) {
                            if (j == position) {
                                listxt.get(j).setIsclick(true);
                                xt = listxt.get(j).getHttp();
                            } else {
                                listxt.get(j).setIsclick(false);
                            }
                        }
                        adapterxt.notifyDataSetChanged();
                    }
                });
                mygzyz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        for (int j = 0; j < listzyz.size(); j++) {
                            if (j == position) {
                                listzyz.get(j).setIsclick(true);
                                zyz = listzyz.get(j).getHttp();
                            } else {
                                listzyz.get(j).setIsclick(false);
                            }
                        }
                        adapterzyz.notifyDataSetChanged();
                    }
                });
                TextView tvreset = (TextView) view.findViewById(R.id.tv_reset);
                // Resets selections and values to "全部" inside the open popup. It neither closes
                // the popup nor sends a request, so the user can still confirm or pick again.
                tvreset.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        for (int j = 0; j < listsex.size(); j++) {
                            if (listsex.get(j).getName().equals("全部")) {
                                listsex.get(j).setIsclick(true);
                                sex = listsex.get(j).getHttp();
                            } else {
                                listsex.get(j).setIsclick(false);
                            }
                        }
                        for (int j = 0; j < listzt.size(); j++) {
                            if (listzt.get(j).getName().equals("全部")) {
                                listzt.get(j).setIsclick(true);
                                zt = listzt.get(j).getHttp();
                            } else {
                                listzt.get(j).setIsclick(false);
                            }
                        }
                        for (int j = 0; j < listxt.size(); j++) {
                            if (listxt.get(j).getName().equals("全部")) {
                                listxt.get(j).setIsclick(true);
                                xt = listxt.get(j).getHttp();
                            } else {
                                listxt.get(j).setIsclick(false);
                            }
                        }
                        for (int j = 0; j < listzyz.size(); j++) {
                            if (listzyz.get(j).getName().equals("全部")) {
                                listzyz.get(j).setIsclick(true);
                                zyz = listzyz.get(j).getHttp();
                            } else {
                                listzyz.get(j).setIsclick(false);
                            }
                        }
                        adaptersex.notifyDataSetChanged();
                        adapterxt.notifyDataSetChanged();
                        adapterzt.notifyDataSetChanged();
                        adapterzyz.notifyDataSetChanged();
                    }
                });
                TextView tvsure = (TextView) view.findViewById(R.id.tv_sure);
                // Applies the chosen filters as a new first page with a null keyword. This drops
                // any active search, so later load-more requests follow the filters.
                tvsure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (sex.equals("") && zt.equals("") && xt.equals("") && zyz.equals("")) {
                            ivright.setImageResource(R.mipmap.icon_classify);
                        } else {
                            ivright.setImageResource(R.mipmap.icon_classify_isclick);
                        }
                        popupWindow.dismiss();
                        page = 1;
                        keyword = null;
                        Pigeon.BuyPositionPigeOLst(page + "", type, sex, zt, xt, zyz, "", SelectNicePigeOnAty.this);
                        showProgressDialog();
                    }
                });
                break;

        }
    }

    /**
     * A grid adapter over a shared filter list. It reads each entry's selected flag at draw time,
     * so changing the flags and calling notifyDataSetChanged is enough to move the highlight.
     */
    class GridViewAdp extends BaseAdapter {
        protected List<DovecotSeekBean.DataBean> dataList;
        public int checkPosition = 0;

        public GridViewAdp(List<DovecotSeekBean.DataBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int postion) {
            return dataList.get(postion);
        }

        @Override
        public long getItemId(int postion) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            TextView tv;
            // Styling is applied only when a new TextView is created. A recycled view keeps it,
            // and only its colours, background and text are set again.
            if (view == null) {
                tv = new TextView(SelectNicePigeOnAty.this);
                // 设置字体大小
                tv.setTextSize(14);
                tv.setPadding(0, 30, 0, 30);
                tv.setGravity(Gravity.CENTER);
            } else {
                tv = (TextView) view;
            }
            // The selected entry is drawn in light text on a blue background, and every other
            // entry in blue text on a white bordered background.
            if (dataList.get(position).isIsclick()) {
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackground(getResources().getDrawable(R.drawable.shape_center_blue_bg));
            } else {
                tv.setTextColor(Color.parseColor("#1790FF"));
                tv.setBackground(getResources().getDrawable(R.drawable.shape_white_kuang_gray_bg));
            }

            tv.setText(dataList.get(position).getName());
            return tv;
        }
    }
}
