/*
 * Shows the paged comment list for one article inside a tab of the video screen, and lets the user
 * reply to a comment. requestData reads the article id, binds the views, requests page 1, and
 * wires the adapter plus two load-more triggers that both call toLoad. Every network result comes
 * back through onComplete, which branches on the URL. A comment-list result replaces the list on
 * page 1 and appends on later pages, then toggles the empty image. A comment-add result bumps the
 * host's count and reloads from page 1. The field page is the shared cursor: toLoad advances it
 * and toRefresh resets it.
 */
package com.elrenix.elrenix.home.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.CommentAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetComment2;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.EditDialogForVideo2;
import com.elrenix.elrenix.utils.RecycleViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc:视频评论记录
 */
public class ElrenixVideoCommentFgt extends BaseHeadTabChildFgt {
    /**
     * Backing list shared by reference with CommentAdapter and RecycleViewUtil, so it is only
     * mutated in place (clear/addAll) and never reassigned.
     */
    private List<GetComment2.DataBean.ListBean> dataEntityList = new ArrayList<>();
    private String articleId;
    /**
     * Set from a reply tap just before the edit dialog opens, because showEditDialog passes this
     * field to the dialog as the target comment.
     */
    private String commentId;//评论id
    private RecyclerView recycler_view;
    private CommentAdapter commentAdapter;
    private EditDialogForVideo2 editDialog;
    /**
     * 1-based number of the last requested page; onComplete clears the list only when it is 1.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private ImageView tv_null;//未搜索到记录

    /**
     * Stores the article id in the arguments bundle; requestData reads it back under the same
     * "articleId" key.
     */
    public static ElrenixVideoCommentFgt newInstance(String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        ElrenixVideoCommentFgt fgt = new ElrenixVideoCommentFgt();
        fgt.setArguments(bundle);
        return fgt;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_elrenix_video_comment;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {


    }

    @Override
    protected void requestData() {
        articleId = getArguments().getString("articleId");
        // Views are looked up through getView(), so this method must run after the fragment's view
        // exists.
        recycler_view = getView().findViewById(R.id.recycler_view);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        tv_null = getView().findViewById(R.id.tv_null);
        // Requests page 1 with this fragment as callback, so the result is handled in onComplete.
        DoveCircle.getComment2(Config.getInstance().getId(), articleId, page + "", this);
        // The Runnable casts the host to ElreNixVideoAty2, so this fragment only works inside that
        // activity.
        commentAdapter = new CommentAdapter(dataEntityList, (BaseAty) getLifecycleActivity(), "", new Runnable() {
            @Override
            public void run() {
                ((ElreNixVideoAty2) getLifecycleActivity()).commentNumReduce();//评论条数减一
            }
        });
        commentAdapter.setSendMessageListener(new CommentAdapter.SendMessageListener() {
            @Override
            public void sendClickMessage(String type, String commentUuid, String nickname, String articleId, String commentId) {
                ElrenixVideoCommentFgt.this.commentId = commentId;
                showEditDialog("@" + nickname);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(commentAdapter);
        // Pull-to-refresh is off and only manual load-more is enabled. RecycleViewUtil adds a
        // scroll-based trigger, and both paths end in toLoad.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoad();
            }
        });
        new RecycleViewUtil().execAutoLoadMore(recycler_view, dataEntityList, new Runnable() {
            @Override
            public void run() {
                toLoad();
            }
        });
    }

    private void showEditDialog(String toName) {
        // Dismisses any open dialog first so only one is showing. The new one gets the current
        // commentId and this fragment as callback, so its add request returns to onComplete.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
        editDialog = new EditDialogForVideo2((BaseAty) getLifecycleActivity(), articleId, commentId, toName, this);
        editDialog.show();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        ((BaseAty) getLifecycleActivity()).removeProgressDialog();
        if (url.contains("getComment")) {//获取评论记录
            // Finishes both spinners, whichever one started the request, after 100 ms.
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100);
            removeProgressDialog();
            GetComment2 getComment = new Gson().fromJson(strResult, GetComment2.class);
            // On page 1 the old rows are dropped so a reload replaces them. For example, after
            // toRefresh the list is cleared, while page 3 appends to pages 1–2.
            if (page == 1) {
                dataEntityList.clear();
                commentAdapter.notifyDataSetChanged();
            }
            // A null list adds nothing, but the empty-image check below still runs on the existing
            // rows.
            if (getComment.getData().getList() != null) {
                dataEntityList.addAll(getComment.getData().getList());
            }
            if (dataEntityList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            commentAdapter.notifyDataSetChanged();
        } else if (url.contains("Comment/add")) {//评论
            ((ElreNixVideoAty2) getLifecycleActivity()).commentSaved();//评论条数加一
            // Reloads from page 1 so the new comment appears and paging restarts.
            toRefresh();
        }
    }

    @Override
    public void toRefresh() {
        // Reset before requesting so onComplete treats the result as a fresh first page.
        page = 1;
        DoveCircle.getComment(Config.getInstance().getId(), articleId, page + "", this);
        showProgressDialog();
    }

    public void toLoad() {
        // The page advances before the request. For example, after page 1 the first load-more asks
        // for "2".
        page++;
        DoveCircle.getComment2(Config.getInstance().getId(), articleId, page + "", this);
    }

    @Override
    public View getScrollableView() {
        return recycler_view;
    }
}
