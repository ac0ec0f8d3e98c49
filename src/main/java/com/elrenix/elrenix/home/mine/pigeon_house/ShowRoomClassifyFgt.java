/*
 * Lists the current user's classifications in a fragment whose behaviour depends on the type
 * argument. Type "1" builds its own editable classify adapter, type "0" puts an extra "全部" entry
 * at the head of the list, and other types load nothing here. requestData reads the arguments,
 * styles the empty-state text and does the first load. Pull-to-refresh, toRefreshAllData and a
 * successful move-up all reload through toRefresh. Edits go to the hosting ShowRoomManagerAty, and
 * detail taps open ShowRoomPigeonListAty.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ShowRoomClassifyAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseRecycleFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomClassifyBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear;

import java.util.Map;

public class ShowRoomClassifyFgt extends BaseRecycleFgt {
    /**
     * Edit flag handed to ShowRoomClassifyAdapter at construction; changing it has no effect until
     * initClassifyAdapter runs again.
     */
    private boolean isEdit;
    private String type;
    private String user_id;

    /**
     * requestData reads both arguments back. type chooses the list behaviour, and user_id is
     * passed on to the detail screen.
     */
    public static ShowRoomClassifyFgt newInstance(String type,String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("user_id", user_id);
        ShowRoomClassifyFgt fragment = new ShowRoomClassifyFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData() {
        // type must be read before toRefresh runs; toRefresh, changeEditMode and initRecycleView
        // all call type.equals and would throw while it is null.
        type = getArguments().getString("type");
        user_id = getArguments().getString("user_id");
        super.requestData();
        tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10), 1);
        SpannableString emptyText = new SpannableString("暂无分类\n快去添加分类吧！");
        ForegroundColorSpan span0 = new ForegroundColorSpan(Color.parseColor("#ffa1a1a1"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#ff222222"));
        // The first four characters, the heading before the newline, are drawn dark and the rest
        // grey, so the second line reads as a hint.
        emptyText.setSpan(span0, 4, emptyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        emptyText.setSpan(span1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_null.setText(emptyText);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_noorder);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The icon goes in the top slot so it sits above the two lines of text.
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], drawable, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
        toRefresh();
    }

    public void changeEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        if (type.equals("1")) {
            initClassifyAdapter();
        }
    }

    @Override
    public void initRefreshLayout() {
        // Classifications come as one list, so only pull-to-refresh is enabled and load-more is
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
    }

    public void toRefresh() {
        // Only types "0" and "1" load data; for any other type this call does nothing.
        if (type.equals("1") || type.equals("0")) {
            PigeonHouse.getPigeonClassifyList(Config.getInstance().getId(), new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    mRefreshLayout.finishRefresh();
                    ShowRoomClassifyBean bean = GsonUtil.GsonToBean(strResult, ShowRoomClassifyBean.class);
                    // A reply that fails to parse or has no data leaves the current rows
                    // unchanged, though the indicator and the progress dialog are still cleared.
                    if (bean != null && bean.getData() != null) {
                        sourceDataList.clear();
                        if (bean.getData() != null) {
                            // For type "0" the string entry makes the list non-empty even when the
                            // server returns no classifications, so the empty text stays hidden.
                            if (type.equals("0")) {
                                sourceDataList.add("全部");
                            }
                            sourceDataList.addAll(bean.getData());
                        }
                        if (sourceDataList != null && sourceDataList.size() > 0) {
                            tv_null.setVisibility(View.GONE);
                        } else {
                            tv_null.setVisibility(View.VISIBLE);
                        }
                        quickAdapter.notifyDataSetChanged();
                    }
                    removeProgressDialog();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    removeProgressDialog();
                    mRefreshLayout.finishRefresh();
                }
            });
        }
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    public void initRecycleView() {
        // Only type "1" installs ShowRoomClassifyAdapter here; changeEditMode repeats this to
        // apply a new edit flag.
        if (type.equals("1")) {
            initClassifyAdapter();
        }
    }


    private void initClassifyAdapter() {
        // Each call builds a new adapter over the same sourceDataList, so rows already loaded
        // appear at once in the new edit mode.
        quickAdapter = new ShowRoomClassifyAdapter(sourceDataList, isEdit, new ShowRoomClassifyAdapter.EditCallback() {
            @Override
            public void onEdit(ShowRoomClassifyBean.DataBean bean) {
                ((ShowRoomManagerAty) getLifecycleActivity()).onEdit(bean);
            }

            @Override
            public void onUp(ShowRoomClassifyBean.DataBean bean) {
                upClassify(bean.getId());
            }

            @Override
            public void showDetail(ShowRoomClassifyBean.DataBean bean) {
                IntentUtils.execIntentActivity(getLifecycleActivity(), ShowRoomPigeonListAty.class, new IntentUtils.BundleBuilder().putData("title", bean.getName())
                        .putData("id", bean.getId()).putData("user_id", user_id)
                        .create());
            }
        });
        // Runs again on every edit-mode switch, so the layout manager and adapter are replaced
        // each time.
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        for (int i = 0; i < rv_circle.getItemDecorationCount(); i++) {
            rv_circle.removeItemDecorationAt(i);
        }
        rv_circle.addItemDecoration(new MySpaceDecoration_Linear(ToolKit.dip2px(MainApplication.getApplication(), 10)));
        rv_circle.setAdapter(quickAdapter);
    }

    /**
     * Moves one classification up on the server. The progress dialog shown here stays up through
     * the follow-up toRefresh, whose reply removes it; it is removed directly only if this request
     * fails.
     */
    void upClassify(String id) {
        showProgressDialog();
        PigeonHouse.getPigeonClassifyUp(Config.getInstance().getId(), id, new LiveApiListener() {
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
        // arguments returns quietly instead of failing on type.equals.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        toRefresh();
    }
}
