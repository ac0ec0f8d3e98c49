/*
 * Binds a flat list of comments to RecyclerView rows, each showing the avatar, name, time, like
 * count and text of a top-level comment, with a nested list of its replies below. Tapping the like
 * label calls a thumbs-up or cancel endpoint, then patches the bean in place and refreshes.
 * Tapping a row either opens a delete prompt for the current user's own comment or reports a reply
 * request through SendMessageListener. Replies are shown by a fresh CommentChildAdapter built on
 * every bind, and the expand label fills and clears that adapter's backing list. The list given to
 * the constructor is kept as is, so a removal after a delete changes the caller's list too.
 */
package com.elrenix.elrenix.adapter;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetComment2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * Backing data. Every bind and every listener reads it by position, and the like and delete
     * callbacks change it.
     */
    public List<GetComment2.DataBean.ListBean> list;

    public BaseAty mAct;

    public String articleId;

    /**
     * Run on the UI thread after a delete succeeds, so the owner can react to the removed comment.
     */
    private Runnable delRun;

    /**
     * Passed unchanged to the delete request.
     */
    private String sourceType;

    public CommentAdapter(List<GetComment2.DataBean.ListBean> list, BaseAty mAct, String sourceType, Runnable delRun) {
        this.list = list;
        this.mAct = mAct;
        this.sourceType = sourceType;
        this.delRun = delRun;
    }

    /**
     * URL-decodes text as UTF-8, so a stored "a%20b" or "a+b" comes back as "a b". The checked
     * exception can only occur if UTF-8 is unsupported; in that case the stack trace is printed
     * and null is returned.
     */
    public String utf8ToString(String str) {
        String utfs = null;
        try {
            utfs = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return utfs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mAct).inflate(R.layout.item_circle_detail_comment2, null);
        return new ViewHolder(view);
    }

    /**
     * Index of the row whose delete prompt was opened last. The delete callback removes this index
     * from list.
     */
    private int deleteItem;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The heart icon follows is_up: 1 draws the filled dark heart, and any other value draws
        // the plain outline.
        Drawable topDrawable;
        if (list.get(position).getIs_up() == 1) {
            topDrawable = mAct.getResources().getDrawable(R.mipmap.icon_love_dark_true);
        } else {
            topDrawable = mAct.getResources().getDrawable(R.mipmap.icon_love);
        }
        // setCompoundDrawables draws a drawable only at the bounds set on it, so the minimum width
        // and height are applied first.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        // The author badge shows only when is_author is 1.
        if(list.get(position).getIs_author() == 1){
            viewHolder.iv_video_author.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_video_author.setVisibility(View.GONE);
        }
        viewHolder.tv_love.setCompoundDrawables(null, topDrawable, null, null);
        viewHolder.tv_love.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // A guest is sent to the login screen instead, with startHomeAty set to false in
                // the bundle.
                if (!Config.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    mAct.startActivity(LoginAty.class, bundle);
                    return;
                }
                // is_up 2 means not yet liked, so the like endpoint is called. Every other value
                // takes the cancel branch.
                if (list.get(position).getIs_up() == 2) {
                    mAct.showProgressDialog();
                    DoveCircle.thumbsUpComment(Config.getInstance().getId(), list.get(position).getComment_id(), new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // The server message, when present, replaces the default toast text.
                            String message = map.get("message");
                            showToast(TextUtils.isEmpty(message) ? "点赞成功" : message);
                            // upCount is held as a string, so it is parsed, increased and turned
                            // back into text: "5" becomes "6". The flag becomes 1, so the next
                            // bind shows the filled heart and the next tap cancels.
                            list.get(position).setUpCount(Integer.parseInt(list.get(position).getUpCount()) + 1 + "");
                            list.get(position).setIs_up(1);
                            // notifyDataSetChanged rebinds every row, which redraws the icon and
                            // count from the patched bean.
                            notifyDataSetChanged();
                            mAct.removeProgressDialog();
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            // The failure paths only dismiss the progress dialog; the bean keeps
                            // its old count and flag.
                            mAct.removeProgressDialog();
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            mAct.removeProgressDialog();
                        }
                    });
                } else {
                    mAct.showProgressDialog();
                    DoveCircle.zanCancel(Config.getInstance().getId(), list.get(position).getComment_id(), new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            String message = map.get("message");
                            showToast(TextUtils.isEmpty(message) ? "取消点赞成功" : message);
                            // Mirrors the like path: "6" becomes "5" and the flag goes back to 2.
                            list.get(position).setUpCount(Integer.parseInt(list.get(position).getUpCount()) - 1 + "");
                            list.get(position).setIs_up(2);
                            notifyDataSetChanged();
                            mAct.removeProgressDialog();
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            mAct.removeProgressDialog();
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            mAct.removeProgressDialog();
                        }
                    });
                }
            }
        });
        RequestOptions options = new RequestOptions();
        // The avatar is cropped to a circle and shows the default user icon while loading.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        options = RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        Glide.with(mAct).load(list.get(position).getPic_url())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.iv_circle_detail_comment_head);
        viewHolder.iv_circle_detail_comment_head.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Opens the profile of the comment's author.
                IntentUtils.toUserDetailAty(mAct, list.get(position).getFrom_user());
            }
        });
        viewHolder.tv_userName.setText(list.get(position).getNickName());
        viewHolder.tv_createTime.setText(list.get(position).getAdd_time() + "");
        viewHolder.tv_love.setText(list.get(position).getUpCount());
        Drawable topDrawable2 = mAct.getResources().getDrawable(R.mipmap.icon_love_dark_true);
        topDrawable2.setBounds(0, 0, topDrawable2.getMinimumWidth(), topDrawable2.getMinimumHeight());
        // Content arrives URL-encoded and is decoded before display.
        viewHolder.tv_content.setText(utf8ToString(list.get(position).getContent()));
        // The expand label appears only when the comment has at least one reply.
        if (list.get(position).getChild_list().size() > 0) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        // Each bind makes a new reply adapter with its own backing list. The expand listener below
        // changes this same list and then notifies this same adapter.
        List<GetComment2.DataBean.ListBean.ChildListBean> childList = new ArrayList<>();
        CommentChildAdapter commentChildAdapter = new CommentChildAdapter(R.layout.item_circle_detail_comment_child, childList);
        commentChildAdapter.openLoadAnimation();
        commentChildAdapter.openLoadAnimation(com.chad.library.adapter.base.BaseQuickAdapter.SLIDEIN_BOTTOM);
        // When the bean's showMore flag is set, the replies start filled in; otherwise the nested
        // list starts empty.
        if (list.get(position).isShowMore()) {
            childList.addAll(list.get(position).getChild_list());
        }
        LinearLayoutManager manager = new LinearLayoutManager(mAct, LinearLayoutManager.VERTICAL, false);
        viewHolder.recyclerView.setAdapter(commentChildAdapter);
        viewHolder.recyclerView.setLayoutManager(manager);
        viewHolder.img_message.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (sendMessageListener != null) {
                    // All three reply call sites in this adapter pass "2" first. The author id,
                    // nickname, article id and comment id then identify the comment being replied
                    // to.
                    sendMessageListener.sendClickMessage("2",
                            list.get(position).getFrom_user(),
                            list.get(position).getNickName(),
                            list.get(position).getArticle_id(),
                            list.get(position).getComment_id());
                }
            }
        });

        viewHolder.iv_circle_detail_comment_head.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.toUserDetailAty(mAct, list.get(position).getFrom_user());
            }
        });
        // A row tap depends on who wrote the comment: the current user's own comment opens the
        // delete prompt, and anyone else's starts a reply.
        viewHolder.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (list.get(position).getFrom_user().equals(Config.getInstance().getId())) {
                    showDelete(v, list.get(position).getComment_id(), sourceType);
                    // AlertDialog.show does not block, so this index is set before the confirm
                    // button can be pressed.
                    deleteItem = position;
                } else {
                    if (sendMessageListener != null) {
                        sendMessageListener.sendClickMessage("2",
                                list.get(position).getFrom_user(),
                                list.get(position).getNickName(),
                                list.get(position).getArticle_id(),
                                list.get(position).getComment_id());
                    }
                }
            }
        });
        // Each bind resets the label to the expand text, so the toggle below starts in its expand
        // state.
        viewHolder.tv_more.setText("展开查看更多");
        viewHolder.tv_more.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The label text also serves as the toggle state. The expand text fills the nested
                // list with every reply and switches the label; the collapse text empties the list
                // and switches back.
                if (viewHolder.tv_more.getText().toString().equals("展开查看更多")) {
                    viewHolder.tv_more.setText("收起");
                    childList.clear();
                    childList.addAll(list.get(position).getChild_list());
                    commentChildAdapter.notifyDataSetChanged();
                } else {
                    childList.clear();
                    viewHolder.tv_more.setText("展开查看更多");
                    commentChildAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one comment row, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_circle_detail_comment_head, img_message;

        TextView tv_toUserName, tv_userName, tv_createTime, tv_toContent, tv_content, tv_love, tv_more;

        LinearLayout lin_bottom;

        RecyclerView recyclerView;

        ImageView iv_video_author;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_circle_detail_comment_head = itemView.findViewById(R.id.iv_circle_detail_comment_head);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_createTime = itemView.findViewById(R.id.tv_createTime);
            tv_love = itemView.findViewById(R.id.tv_love);
            tv_content = itemView.findViewById(R.id.tv_content);
            lin_bottom = itemView.findViewById(R.id.lin_bottom);
            img_message = itemView.findViewById(R.id.img_message);
            tv_toUserName = itemView.findViewById(R.id.tv_toUserName);
            tv_toContent = itemView.findViewById(R.id.tv_toContent);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_video_author = itemView.findViewById(R.id.iv_video_author);
        }
    }

    /**
     * Renders one reply line per ChildListBean: sender, recipient, time and decoded content. An
     * author badge appears beside either name when that side is flagged as author.
     */
    public class CommentChildAdapter extends BaseQuickAdapter<GetComment2.DataBean.ListBean.ChildListBean,
            BaseViewHolder> {

        private ViewGroup.LayoutParams layoutParams;

        public CommentChildAdapter(int layoutResId, @Nullable List<GetComment2.DataBean.ListBean.ChildListBean> data) {
            super(layoutResId, data);
        }

        @Override
        public int getItemCount() {
            // The count is the data items plus any header views.
            return mData.size() + getHeaderLayoutCount();
        }

        @Override
        protected void convert(BaseViewHolder helper, GetComment2.DataBean.ListBean.ChildListBean item) {
            ImageView img1 = helper.getView(R.id.tv_user_icon1);
            ImageView img2 = helper.getView(R.id.tv_user_icon2);
            TextView tvName, tvToName, tvTime, tvContent;
            tvName = helper.getView(R.id.tv_user1);
            tvToName = helper.getView(R.id.tv_user2);
            tvTime = helper.getView(R.id.tv_time);
            tvContent = helper.getView(R.id.tv_content);
            RelativeLayout rlLayout = helper.getView(R.id.rl_layout);
            tvContent.setText(utf8ToString(item.getContent()));
            tvTime.setText(item.getAdd_time());
            tvName.setText(item.getNickName());
            tvToName.setText(item.getTo_nickName());

            if(item.getIs_author() == 1){
                img1.setVisibility(View.VISIBLE);
            }else{
                img1.setVisibility(View.GONE);
            }
            if(item.getTo_is_author() == 1){
                img2.setVisibility(View.VISIBLE);
            }else{
                img2.setVisibility(View.GONE);
            }

            rlLayout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Tapping a reply starts a reply to it, but only when Config holds a non-empty
                    // user id and a listener is set.
                    if (!"".equals(Config.getInstance().getId())) {
                        if (sendMessageListener != null) {
                            sendMessageListener.sendClickMessage("2", item.getFrom_user(), item.getNickName(),
                                    item.getArticle_id(), item.getComment_id());
                        }
                    }
                }
            });
        }

        @Override
        protected void startAnim(Animator anim, int index) {
            super.startAnim(anim, index);
            if (index < 4) {
                anim.setStartDelay(index * 150);
            }
        }
    }

    /**
     * Asks for confirmation before deleting. On confirm, the delete request is sent and the
     * progress dialog is shown. Success hides the dialog, removes the row at deleteItem, rebinds
     * the list and runs delRun on the UI thread; the error and exception paths only hide the
     * dialog. Cancel just dismisses the prompt.
     */
    private void showDelete(View view, String comment_id, String sourceType) {
        new AlertDialog.Builder(mAct)
                .setMessage("确定删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DoveCircle.deleteComment(comment_id, Config.getInstance().getId(), sourceType, new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                mAct.removeProgressDialog();
                                showToast("删除成功");
                                list.remove(deleteItem);
                                notifyDataSetChanged();
                                mAct.runOnUiThread(delRun);
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                super.onException(e, msg);
                                mAct.removeProgressDialog();
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                super.onError(url, map);
                                mAct.removeProgressDialog();
                            }
                        });
                        mAct.showProgressDialog();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Callback through which a row asks its host to start a reply.
     */
    public interface SendMessageListener {
        void sendClickMessage(String isReplyComment, String userId, String nickName, String articleId, String commentId);
    }

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    /**
     * Optional. Every call site checks it for null, so without it the taps that would start a
     * reply do nothing.
     */
    public CommentAdapter.SendMessageListener sendMessageListener;
}
