/*
 * Shows the current user's browsing footprints as a paged, pull-to-refresh list, where one entry
 * can be deleted or all can be cleared. requestData installs refresh and load-more handlers on the
 * SmartRefreshLayout and then starts a refresh. List and clear-all replies come back through this
 * activity's onComplete, onError and onException, which share page and loadingMore to keep paging
 * consistent. The adapter is built on the first successful list reply and wraps the list field
 * itself, so later pages only append and notify.
 */
package com.elrenix.elrenix.home.mine.mineway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.MineWayAdapter;
import com.elrenix.elrenix.a_v2021.api.MineWayNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.BackAllEntity;
import com.elrenix.elrenix.a_v2021.api.entity.MineWayEntity;
import com.elrenix.elrenix.a_v2021.weight.CommonDialog;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineWayActivity extends BaseAty {

    private ImageView imgLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout empty;
    private SmartRefreshLayout smart;
    private MRecyclerView rvContent;
    private RelativeLayout titleReLayout;
    /**
     * 1-based page number sent to the server; a refresh resets it to 1 and a load-more raises it
     * before its request is sent.
     */
    private int page = 1;
    /**
     * True while a load-more request is outstanding, so a failed reply knows it must step page
     * back.
     */
    private boolean loadingMore = false;
    private List<MineWayEntity.DataEntity> list = new ArrayList<>();
    private MineWayAdapter adapter;
    /**
     * Row index that a successful single delete removes from list; both item callbacks set it.
     */
    private int clickPosition = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mineway;
    }

    @Override
    protected void initialized() {
        initView();
        showStatusBar(R.id.title_re_layout);
        // The recycler shows the empty view when it has no rows, and gets a swipe-out right menu
        // keyed to the view id ll_scrollright.
        rvContent.setEmptyView(empty);
        rvContent.setEnableRightMenu(true);
        rvContent.setRightScrollView(R.id.ll_scrollright);
        tvRight.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                new CommonDialog(MineWayActivity.this)
                        .setTitle("提示")
                        .setContent("是否清空浏览足迹")
                        .setRightButton("清空")
                        .setLeftButton("取消")
                        .setTouchOutSide(true)
                        .setOnCloseListener((dialog, confirm) -> {
                            // Only a confirm starts the clear-all call. The activity is the
                            // listener, so the result arrives in onComplete under code_clean,
                            // which reloads the list.
                            if (confirm) {
                                showProgressDialog();
                                MineWayNetUtils.netMineWayClear(Config.getInstance().getId(), MineWayActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void requestData() {
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadingMore = false;
                page = 1;
                MineWayNetUtils.netMineWayList(Config.getInstance().getId(), "" + page, MineWayActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                page++;
                MineWayNetUtils.netMineWayList(Config.getInstance().getId(), "" + page, MineWayActivity.this);
            }
        });
        // autoRefresh fires onRefresh above, so the first page loads through the same path as a
        // pull-to-refresh.
        smart.autoRefresh();
    }

    @Override
    public void onComplete(int requestId, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(requestId, url, strResult, msg, map);
        M.log("我的足迹 数据 " + url, strResult);
        // requestId 0 is the list reply and 1 the clear-all reply. Single-entry deletes use
        // their own listener in netDel and never come through here.
        if (requestId == MineWayNetUtils.code_list) {
            MineWayEntity entity = M.getEntity(strResult, MineWayEntity.class);
            if (200 == entity.getCode()) {
                // A page-1 reply replaces the rows and any later page appends, so page 2's entries
                // follow page 1's.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(entity.getData());
                // The adapter holds a reference to list, so it is built only once and later
                // replies just notify it.
                if (adapter == null) {
                    adapter = new MineWayAdapter(this, list, new MineWayAdapter.OnClickItemListener() {
                        @Override
                        public void onItemClickDel(String id, int position) {
                            rvContent.closeMenu();
                            netDel(id);
                            clickPosition = position;
                        }

                        @Override
                        public void onItemLongClickListener(String id, int position) {
                            rvContent.closeMenu();
                            M.showDialog(MineWayActivity.this, "删除本条浏览足迹？", "删除", "取消", (dialog, leftOrRight) -> {
                                if (leftOrRight) {
                                    netDel(id);
                                }
                                dialog.dismiss();
                            });
                            clickPosition = position;
                        }
                    });
                    rvContent.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                M.closeRefreshLoad(smart, entity.getCount(), list.size());
            } else {
                showToast("数据获取失败" + entity.getCode());
                // A failed load-more undoes its page++ so that a retry asks for the same page: a
                // failing request for page 3 leaves page at 2, and the next load-more sends 3
                // again.
                if (loadingMore) {
                    page--;
                }
                M.closeRefreshLoad(smart);
            }
            // Runs after both branches, so the flag is cleared and the indicator closed once any
            // list reply has been handled.
            loadingMore = false;
            M.closeRefreshLoad(smart);
        } else if (requestId == MineWayNetUtils.code_clean) {
            BackAllEntity backAllEntity = M.getEntity(strResult, BackAllEntity.class);
            if (200 == backAllEntity.getCode()) {
                showToast("清空成功");
                // A successful clear reloads page 1 through onRefresh, which clears list before
                // adding the new reply.
                smart.autoRefresh();
            } else {
                showToast("操作失败");
            }
        }
    }

    /**
     * Deletes one entry by id with its own listener, so the reply never reaches the activity's
     * onComplete and leaves paging state alone. On success the row at clickPosition is removed
     * locally without a reload.
     */
    private void netDel(String id) {
        MineWayNetUtils.netMineWayClear(Config.getInstance().getId(), id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                BackAllEntity entity = M.getEntity(strResult, BackAllEntity.class);
                if (200 == entity.getCode()) {
                    showToast("删除成功");
                    list.remove(clickPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("操作失败");
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                showToast("操作失败");
            }
        });
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // Uses the same rollback as a failed list reply: a load-more that errors restores the
        // previous page number before the indicator is closed.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        M.closeRefreshLoad(smart);
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        // Exceptions roll back a pending load-more in the same way, but leave the refresh
        // indicator as it is.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    private void initView() {
        titleReLayout = (RelativeLayout) findViewById(R.id.title_re_layout);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        empty = (LinearLayout) findViewById(R.id.empty);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        rvContent = (MRecyclerView) findViewById(R.id.rv_content);
    }
}
