/*
 * Shows the current user's pairings in a paged ListView with pull-to-refresh and manual load-more,
 * where each row can be edited or deleted. requestData binds the views itself, builds the adapter,
 * installs the refresh handlers, styles the empty-state text and loads page 1. toRefresh fetches
 * only when type is "2" and resets pageNum to 1, while load-more raises pageNum and fetches
 * directly. Deletes go through a confirmation popup and then reload from page 1. Edits are passed
 * to the hosting ShowRoomManagerAty.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ShowRoomPairAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomPairBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowRoomPairFgt extends BaseFgt {
    /**
     * Passed to ShowRoomPairAdapter's constructor; it is false until changeEditMode sets it.
     */
    private boolean isEdit;
    private String type;

    /**
     * The type argument is read back in requestData; only "2" makes refresh and edit-mode changes
     * act.
     */
    public static ShowRoomPairFgt newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ShowRoomPairFgt fragment = new ShowRoomPairFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_show_room_pair;
    }

    /**
     * The views and the list are bound in requestData rather than in initialized, so they are null
     * until requestData has run.
     */
    protected SmartRefreshLayout mRefreshLayout;
    private ListView lv2;
    private TextView tv_null;
    private HorizontalScrollView hs;
    /**
     * Raw list holding the ListBean rows of every page loaded so far; the adapter wraps this same
     * instance.
     */
    protected List sourceDataList;
    /**
     * 1-based page sent to the server; a refresh resets it and a load-more increments it before
     * requesting.
     */
    protected int pageNum = 1;
    private ShowRoomPairAdapter adapter;

    @Override
    protected void requestData() {
        type = getArguments().getString("type");
        sourceDataList = new ArrayList<>();
        mRefreshLayout = getView().findViewById(R.id.mRefreshLayout);
        lv2 = getView().findViewById(R.id.lv2);
        tv_null = getView().findViewById(R.id.tv_null);
        hs = getView().findViewById(R.id.hs);
        initAdapter();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        // Load-more runs only on a pull-up gesture, not automatically when the list end is
        // reached.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This path has no type check and requests page pageNum directly, without going
                // through toRefresh.
                pageNum++;
                toRequestData();
            }
        });
        tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10), 1);
        SpannableString emptyText = new SpannableString("暂无配对\n快去添加配对吧！");
        ForegroundColorSpan span0 = new ForegroundColorSpan(Color.parseColor("#ffa1a1a1"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#ff222222"));
        // The first four characters, the heading up to the newline, are dark and the rest grey.
        emptyText.setSpan(span0, 4, emptyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        emptyText.setSpan(span1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_null.setText(emptyText);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_noorder);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The icon goes into the top slot so it sits above the two-line text.
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], drawable, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
        toRefresh();
    }

    public void changeEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        // Edit mode is fixed when the adapter is constructed, so it is applied by rebuilding the
        // adapter. This happens only when type is "2".
        if (type.equals("2")) {
            initAdapter();
        }
    }

    private void initAdapter() {
        // The new adapter wraps the same sourceDataList, so rebuilding it keeps every loaded page
        // on screen.
        adapter = new ShowRoomPairAdapter(sourceDataList, getContext(), new ShowRoomPairAdapter.EditCallback() {
            @Override
            public void onDelete(ShowRoomPairBean.DataBean.ListBean bean) {
                showDelAlert(bean.getId());
            }

            @Override
            public void onEdit(ShowRoomPairBean.DataBean.ListBean bean) {
                ((ShowRoomManagerAty) getLifecycleActivity()).onEditPair(bean);
            }
        }, isEdit);
        lv2.setAdapter(adapter);
    }

    public void toRefresh() {
        // Any type other than "2" makes a refresh a no-op; the page counter is reset only when a
        // fetch follows.
        if (type.equals("2")) {
            pageNum = 1;
            toRequestData();
        }
    }

    private void toRequestData() {
        // Finishes both the refresh and the load-more indicator on every outcome, because either
        // gesture may have started this request.
        PigeonHouse.getPigeonPairList(Config.getInstance().getId(), "" + pageNum, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ShowRoomPairBean bean = GsonUtil.GsonToBean(strResult, ShowRoomPairBean.class);
                if (bean != null && bean.getData() != null) {
                    // Page 1 replaces the rows and later pages append: after pages 1 and 2 of ten
                    // rows each, the list holds twenty.
                    if (pageNum == 1) {
                        sourceDataList.clear();
                    }
                    // A page whose list is null adds nothing, but the rows from earlier pages
                    // stay.
                    if (bean.getData().getList() != null) {
                        sourceDataList.addAll(bean.getData().getList());
                    }
                    // The empty text is shown only when no loaded page has produced a row.
                    if (sourceDataList != null && sourceDataList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
                removeProgressDialog();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initialized() {
    }

    /**
     * Asks for confirmation before deleting one pairing; cancel and dismiss do nothing.
     */
    private void showDelAlert(final String id) {
        WannengAlertPop.newInstance()
                .showAlert("提示", "您确定删除吗？", new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void confirm() {
                        // Confirming wraps the single id in a list because deletePair takes a list
                        // of ids.
                        List<String> list = new ArrayList<>();
                        list.add(id);
                        deletePair(list);
                    }

                    @Override
                    public void dissmis() {

                    }

                    @Override
                    public void settingView(View view) {
                        // Relabels the popup's two buttons for this prompt and gives the confirm
                        // label the colour #ffff4d45.
                        TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                        TextView tv_back = view.findViewById(R.id.tv_back);
                        tv_go_dredge.setText("确定");
                        tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                        tv_back.setText("取消");
                    }

                });
    }

    /**
     * On success the list reloads from page 1 and that reply removes the progress dialog. On
     * failure the dialog is removed here and the rows stay as they were.
     */
    void deletePair(List<String> list) {
        showProgressDialog();
        PigeonHouse.getPigeonPairDelete(Config.getInstance().getId(), list, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                toRefresh();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }
        });
    }

    public void toRefreshAllData() {
        // TextUtils.isEmpty also covers null, so a call made before requestData has read the
        // arguments returns instead of failing on type.equals.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        toRefresh();
    }
}
