/*
 * Lists the pigeons returned by getExhibitionPigeonList for the id passed in the Intent, loading
 * them page by page and handling move-up and delete. requestData styles the empty state and loads
 * page 1 through toRequestData. Pull-to-refresh and load-more reuse toRequestData with pageNum
 * reset or incremented. The delete callback first asks the server for pairing data in pairPigeon,
 * then shows a confirmation whose wording depends on the answer, and only a confirm sends the
 * delete. A successful move-up or delete reloads from page 1, and each progress dialog is closed
 * by its own request's callbacks or by the reload that follows.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ShowRoomPigeonAdapter;
import com.elrenix.elrenix.base.BaseRecycleAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomPigeonBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowRoomPigeonListAty extends BaseRecycleAty {
    String id = "";
    String user_id;

    String title = "";

    @Override
    public void initData() {
        // id keys the list request and user_id goes to the adapter. Both are null if the caller
        // omitted them, while title stays empty unless supplied.
        id = getIntent().getStringExtra("id");
        user_id = getIntent().getStringExtra("user_id");
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    public void initToolbar() {
        View view_title = LayoutInflater.from(this).inflate(R.layout.toolbar_base2, null);
        TextView tv_title_one = view_title.findViewById(R.id.tv_title);
        TextView tv_cancel = view_title.findViewById(R.id.tv_right);

        // The title is held to one line of about eight ems and ellipsized at the end.
        tv_title_one.setText(title);
        tv_title_one.setMaxLines(1);
        tv_title_one.setMaxEms(8);
        tv_title_one.setEllipsize(TextUtils.TruncateAt.END);
        tv_cancel.setText("导入铭鸽");
        rl_title.addView(view_title);

        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Every filter extra is passed as an empty string.
                Intent intent = new Intent(ShowRoomPigeonListAty.this, DovecotAty.class);

                //额外参数
                intent.putExtra("pigeon_type", "");
                intent.putExtra("sex", "");
                intent.putExtra("zt", "");
                intent.putExtra("xt", "");
                intent.putExtra("zyz", "");
                intent.putExtra("eyed_sand_id", "");
                intent.putExtra("eyed_sand_id", "");

                startActivity(intent);
            }
        });
    }

    @Override
    public void initRefreshLayout() {
        // Refresh resets to page 1 and load-more advances pageNum before calling toRequestData.
        // Because toRequestData clears the list only when pageNum is 1, load-more appends.
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                toRequestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                toRequestData();
            }
        });
    }

    @Override
    public void initRecycleView() {
        // onDelete does not delete directly: it goes through pairPigeon, so a confirmation comes
        // first. onRecommend is empty, so that action has no effect on this screen.
        quickAdapter = new ShowRoomPigeonAdapter(sourceDataList, new ShowRoomPigeonAdapter.EditCallback() {
            @Override
            public void onDelete(ShowRoomPigeonBean.DataBean.ListBean listBean) {
                pairPigeon(listBean.getId(), listBean.getSex());
            }

            @Override
            public void onUp(ShowRoomPigeonBean.DataBean.ListBean listBean) {
                upPigeon(listBean.getId());
            }

            @Override
            public void onRecommend(ShowRoomPigeonBean.DataBean.ListBean listBean) {
            }
        }, false, true, true, user_id, ShowRoomPigeonListAty.class.getSimpleName());
        // 1: vertical orientation
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, 1, false));
        rv_circle.setAdapter(quickAdapter);
    }

    @Override
    protected void requestData() {
        // "暂无铭鸽" is four characters, so the span 0..4 colours the first line dark. The span 4..end
        // colours the newline and the second line grey.
        tv_null.setLineSpacing(ToolKit.dip2px(this, 10), 1);
        SpannableString spannableString = new SpannableString("暂无铭鸽\n快去添加铭鸽吧！");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffa1a1a1"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff222222"));
        spannableString.setSpan(foregroundColorSpan1, 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_null.setText(spannableString);
        // setCompoundDrawables needs explicit bounds, so the icon is sized to its intrinsic width
        // and height before it is placed above the text.
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_noorder);
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], nav_up, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
        // The dialog opened here is closed in toRequestData's callbacks.
        showProgressDialog();
        pageNum = 1;
        toRequestData();
    }

    private void toRequestData() {
        // The page number is sent as a string, together with the current user id, the Intent id,
        // two empty strings and the sort key "classify_sort".
        PigeonHouse.getExhibitionPigeonList(Config.getInstance().getId(), id, pageNum + "", "", "", "classify_sort", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Both finish calls run on every reply, since either gesture may have started the
                // request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // If parsing yields null or the list is null, sourceDataList and the adapter are
                // left unchanged, but the dialog is still removed. For example, with pageNum 2 and
                // 10 rows shown, a reply of 5 rows leaves 15; with pageNum 1 it leaves 5.
                ShowRoomPigeonBean pigeonBean = GsonUtil.GsonToBean(strResult, ShowRoomPigeonBean.class);
                if (pigeonBean != null && pigeonBean.getData().getList() != null) {
                    if (pageNum == 1) {
                        sourceDataList.clear();
                    }
                    if (pigeonBean.getData().getList() != null) {
                        sourceDataList.addAll(pigeonBean.getData().getList());
                    }
                    // The empty-state view reflects the whole accumulated list, not just this
                    // page.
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
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * 分类列表删除
     */
    private void delPigeon(List<String> delList) {
        // The dialog shown here is removed in toDelReal's callbacks.
        showProgressDialog();
        toDelReal(delList);
    }

    /**
     * Sends the ids as one batch. On success the list reloads from page 1 so the removed row
     * disappears; on failure the list is left as is.
     */
    private void toDelReal(List<String> delList) {
        PigeonHouse.getPigeonClassifyPigeonDel(Config.getInstance().getId(), delList, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                pageNum = 1;
                toRequestData();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }
        });
    }

    /**
     * On success the dialog stays open and is closed by the reload's callback in toRequestData. On
     * failure it is closed here.
     */
    private void upPigeon(String id) {
        showProgressDialog();
        PigeonHouse.getPigeonClassifyPigeonUp(Config.getInstance().getId(), id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                pageNum = 1;
                toRequestData();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }
        });
    }

    /**
     * 是否配对提示框
     *
     * @param id
     */
    private void showDelAlert(String id, String pigeonSex, boolean hasPair) {
        // hasPair only changes the message. Confirming deletes just this one id, wrapped in a list
        // because toDelReal takes a batch, and cancelling does nothing.
        WannengAlertPop.newInstance().showAlert("提示", hasPair ? "您确认删除当前信鸽信息，及配对信息吗？" : "您确定删除吗？", new WannengAlertPop.AlertClickListener() {
            @Override
            public void confirm() {
                List<String> delList = new ArrayList<>();
                delList.add(id);
                delPigeon(delList);
            }

            @Override
            public void cancle() {

            }

            @Override
            public void settingView(View viewContent) {
                // Relabels the popup's two buttons and recolours the confirm button.
                TextView tv_back = viewContent.findViewById(R.id.tv_back);
                TextView tv_go_dredge = viewContent.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("确定");
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                tv_back.setText("取消");
            }

            @Override
            public void dissmis() {
            }
        });
    }

    /**
     * Runs the pairing lookup that precedes a delete, and the adapter's onDelete is what calls it.
     */
    private void pairPigeon(String id, String pigeonSex) {
        showProgressDialog();
        PigeonHouse.getPigeonExhibitionPigeonPair(Config.getInstance().getId(), id, pigeonSex, new LiveApiListener() {
            @Override
            public void onComplete(int requestId, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(requestId, url, strResult, msg, map);
                removeProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(strResult);
                    // A JSONObject under "data" means a pair exists, and any other value, such as
                    // an array or JSON null, counts as no pair. JSONObject.get throws
                    // JSONException when "data" is absent, and the JSONObject constructor throws
                    // when strResult is not JSON. In either case no alert is shown.
                    Object hasPair = jsonObject.get("data");
                    if (hasPair != null && hasPair instanceof JSONObject) {
                        L.e("有配对鸽");
                        showDelAlert(id, pigeonSex, true);
                    } else {
                        showDelAlert(id, pigeonSex, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }
        });
    }

}
