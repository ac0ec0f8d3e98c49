/*
 * Runs the shop search screen. It requests hot terms, whose reply arrives in onComplete and fills
 * the hot tag flow. It also shows past searches, kept as one comma-joined preference string under
 * shop_history. Typing fetches suggestions into rvContent. Picking a suggestion, a hot tag or a
 * history tag, or submitting the typed text, opens ShoppingSearcyResultAty with content and
 * godType. content mirrors the edit box, godType records how the term was chosen (1 history, 2
 * hot, 3 typed or suggested), and checkTips lets afterTextChanged skip one suggestion request.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.SearchTipsNetUtils;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.SearchFind;
import com.elrenix.elrenix.http.Search;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 商城搜索页面
 */
public class ShoppingSearcyAty extends BaseAty {
    @ViewInject(R.id.et_search)
    private EditText etSearch;
    @ViewInject(R.id.flow_history)
    private TagFlowLayout flow_history;
    @ViewInject(R.id.flow_hot)
    private TagFlowLayout flow_hot;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    @ViewInject(R.id.ll_hot_search)
    private LinearLayout ll_hot_search;
    @ViewInject(R.id.view_line)
    private View view_line;
    @ViewInject(R.id.rv_content)
    private RecyclerView rvContent;
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;

    /**
     * In-memory history, newest first as built by getHistories; onResume reloads it from
     * preferences each time.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Latest search term; afterTextChanged keeps it in step with the edit box, and a chosen
     * suggestion or history tag overwrites it before the result screen opens.
     */
    private String content = "";
    /**
     * When true, the next afterTextChanged skips the suggestion request; that method always resets
     * it to false at its end, so each true value covers exactly one text change.
     */
    private boolean checkTips = false;

    //搜索关键词类型
    private int godType = 3;

    @OnClick(R.id.tv_clear_history)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_history:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                dialog.setMessage("是否清除历史记录");
                dialog.setNegativeButton("取消", (dialog1, i) -> {

                });
                // Wipes the stored history string and the list, then rebuilds the adapter so the
                // history flow shows no tags; the negative button only closes the dialog.
                dialog.setPositiveButton("清除", (dialog1, i) -> {
                    PreferencesUtils.putString(this, "shop_history", "");
                    historyList.clear();
                    initHistoryList();
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    protected void requestData() {
        //带参数的打点
        GodUtils.getSearchBtn("商城首页");

        // Keeps the soft keyboard hidden when the screen opens, and pans the window rather than
        // resizing it when the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Asynchronous; onComplete handles the hot-term reply by matching its url.
        Search.findHot(this);
        M.setEditKeySearchListener(etSearch, s -> {
            // Submitting hides the keyboard, then opens results only when content is non-empty,
            // otherwise it shows a toast; initAddLsjl runs afterwards either way and ignores empty
            // text.
            KeyboardUtil.hideKeyboard(ShoppingSearcyAty.this);
            // 获取搜索框的内容
            if (!TextUtils.isEmpty(content)) {
                godType = 3;
                toSearchResultAty();
            } else {
                showToast("请输入搜索内容");
            }
            initAddLsjl();
        });

        findViewById(R.id.rl_close).setOnClickListener(v -> finish());
        // Despite its id, tv_cancel submits the search the same way as the handler above rather
        // than leaving the screen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(ShoppingSearcyAty.this);
            // 获取搜索框的内容
            if (!TextUtils.isEmpty(content)) {
                godType = 3;
                toSearchResultAty();
            } else {
                showToast("请输入搜索内容");
            }

            initAddLsjl();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // content follows every change, including setText from a hot tag, which is how a
                // hot tag's term reaches toSearchResultAty.
                content = etSearch.getText().toString();

                if (!content.isEmpty()) {
                    if (!checkTips) {
                        godType = 3;
                        // Requests suggestions for the current text into rvContent; choosing one
                        // replaces content with the chosen term, records history and opens results
                        // as a typed search with godType 3.
                        SearchTipsNetUtils.netShopSearchKey(ShoppingSearcyAty.this, etSearch, content, rvContent, s1 -> {
                            godType = 3;
                            content = s1;
                            //防止二次加载
                            checkTips = true;
                            initAddLsjl();
                            toSearchResultAty();
                        });
                    }
                } else {
                    // Clearing the box hides the suggestion list.
                    rvContent.setVisibility(View.GONE);
                    showSearchView();
                }
                // Runs on every change, so a true checkTips left by a tag click or suggestion
                // suppresses only the following request.
                checkTips = false;
            }
        });
        MtjStatistics.getInstance().setShopHomeClassify("搜索框");
    }

    /***
     * 添加历史数据
     */
    private void initAddLsjl() {
        // Appends the edit box text plus a comma only if no current entry equals it, so stored
        // "a,b," plus "c" gives "a,b,c,", and the rebuilt list puts c first.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            boolean isAdd = true;
            for (String s : historyList) {
                if (s.equals(etSearch.getText().toString())) {
                    isAdd = false;
                }
            }

            if (isAdd) {
                PreferencesUtils.putString(this, "shop_history", PreferencesUtils.getString(this, "shop_history", "") + etSearch.getText().toString() + ",");
                historyList.clear();
                // Reassigns the field to a fresh list read back from preferences; the history flow
                // is not redrawn here, only in onResume or after clearing.
                historyList = getHistories();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen returns to the front, so terms added before opening results
        // appear when the user comes back.
        historyList.clear();
        historyList.addAll(getHistories());
        initHistoryList();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        L.e("onNewIntent_search");
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();

        // Only the hot-term reply is handled; any other reply just dismisses the progress dialog.
        if (url.contains("ShopSearch/findHot")) {
            final SearchFind bean = new Gson().fromJson(strResult, SearchFind.class);
            // Any code other than 200 leaves the hot flow without an adapter.
            if (bean.getCode() == 200) {
                //添加热门搜索
                List<String> hot_list = new ArrayList<>();
                for (SearchFind.DataEntity dataEntity : bean.getData()) {
                    hot_list.add(dataEntity.getContent());
                }
                flow_hot.setAdapter(new TagAdapter<SearchFind.DataEntity>(bean.getData()) {
                    @Override
                    public View getView(FlowLayout parent, int position, SearchFind.DataEntity entity) {
                        LayoutInflater inflater = getLayoutInflater();
                        View view = LayoutInflater.from(ShoppingSearcyAty.this).inflate(R.layout.search_shop_label_tv_v3, flow_hot, false);
                        ImageView iv_icon = view.findViewById(R.id.iv_icon);
                        TextView tv = view.findViewById(R.id.tv_label);
                        tv.setText(entity.getContent());
                        // Icon flag "1" shows the hot icon and "2" the new icon, both with
                        // C_FF4D45 text; any other value hides the icon and uses C_585858 text.
                        switch (entity.getShow_icon()) {
                            case "1":
                                iv_icon.setVisibility(View.VISIBLE);
                                iv_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_hot));
                                tv.setTextColor(getResources().getColor(R.color.C_FF4D45));
                                break;
                            case "2":
                                iv_icon.setVisibility(View.VISIBLE);
                                iv_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_new_v2));
                                tv.setTextColor(getResources().getColor(R.color.C_FF4D45));
                                break;
                            default:
                                iv_icon.setVisibility(View.GONE);
                                tv.setTextColor(getResources().getColor(R.color.C_585858));
                                break;
                        }
                        return view;
                    }
                });

                //热搜跳转
                flow_hot.setOnTagClickListener((view, position, parent) -> {
                    // setText fires afterTextChanged synchronously, which copies the term into
                    // content before toSearchResultAty reads it; checkTips is set afterwards, so
                    // it suppresses the next text change.
                    etSearch.setText(bean.getData().get(position).getContent());
                    godType = 2;
                    checkTips = true;
                    toSearchResultAty();
                    return true;
                });
            }
        }
    }

    /*跳转到搜索结果页面*/
    private void toSearchResultAty() {
        // Passes the term under "content" and the keyword type under the Tag_Key_Word_Type tag;
        // ShoppingSearcyResultAty reads both back.
        IntentUtils.execIntentActivity(this, ShoppingSearcyResultAty.class, new IntentUtils.BundleBuilder()
                .putData("content", content)
                .putData(GodEnum.CodeTag.Tag_Key_Word_Type.getTag(), godType)
                .create()
        );
    }

    /*历史记录标签的显示*/
    private void initHistoryList() {
        // 设置适配器
        flow_history.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public boolean setSelected(int position, String s) {
                return s.equals("Android");
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater inflater = getLayoutInflater();
                View view = LayoutInflater.from(ShoppingSearcyAty.this).inflate(R.layout.search_shop_label_tv_v2, flow_history, false);
                ((TextView) view).setText(s);
                return view;
            }

        });

        // 设置点击事件
        flow_history.setOnTagClickListener((view, position, parent) -> {
            // godType 1 marks a history pick; content is assigned directly here as well as through
            // afterTextChanged.
            etSearch.setText(historyList.get(position));
            godType = 1;
            checkTips = true;
            content = historyList.get(position);
            toSearchResultAty();
            return true;
        });
    }

    /*获取历史记录*/
    private List<String> getHistories() {
        List<String> list = new ArrayList<>();
        // Spaces are stripped before splitting, and String.split drops the trailing empty piece
        // left by the final comma: "a,b," gives [a, b], reversed to [b, a] so the newest entry
        // comes first; an empty string yields an empty list.
        String history = PreferencesUtils.getString(this, "shop_history", "");

        if (!TextUtils.isEmpty(history)) {
            String[] split = history.replace(" ", "").split(",");
            list = new ArrayList<>(Arrays.asList(split));
        }

        Collections.reverse(list);
        return list;
    }

    private void showSearchView() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shopping_search;
    }
}
