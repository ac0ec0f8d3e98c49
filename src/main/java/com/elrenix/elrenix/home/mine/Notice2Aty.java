/*
 * Shows the message centre in one of seven modes, chosen by the "type" extra. Mode "1" lists a
 * per-category summary, and each other mode pages through one category's messages. requestData
 * reads the extras, installs a SmartRefreshAPIFactory, builds the matching adapter and starts a
 * refresh. In that factory, requestApi picks the Message endpoint for the mode and getBeanClass
 * parses the reply's data.list into MsgListBean rows. Tapping a summary row reopens this same
 * activity for the category, passing its type, from_type as msgType and its count. The shared
 * msgCount is seeded from the extras, rebuilt on summary loads, lowered by reads and deletes, and
 * written into the title by upMsgCount.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.billy.android.swipe.consumer.SlidingConsumer;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.MsgListBean;
import com.elrenix.elrenix.home.answer.AnsWerInfoAty;
import com.elrenix.elrenix.home.answer.FastAnswerInfoAty;
import com.elrenix.elrenix.home.circle.ElreNixVideoAty2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.activity.ShopActivityHotAty;
import com.elrenix.elrenix.home.shopv2.coupon.CouponCenterAty;
import com.elrenix.elrenix.http.Message;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.SmartRefreshAPIFactory;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.SmartRefreshListLayout;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */

public class Notice2Aty extends BaseAty {

    /**
     * Hosts the list. requestData gives it the request factory and the adapter, and toRefresh on
     * it starts each load.
     */
    @ViewInject(R.id.smartRefreshListLayout)
    private SmartRefreshListLayout smartRefreshListLayout;

    /**
     * Back arrow in the title bar; initialized only sets its image here.
     */
    @ViewInject(R.id.img_left)
    private ImageView img_left;

    /**
     * Banner shown only in the summary mode and only while system notifications are disabled for
     * the app; tapping it calls WannengUtils.open.
     */
    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    /**
     * Header action that marks every message of this screen read; initialized gives it its text,
     * icon and click handler.
     */
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    /**
     * Every swipe consumer created in onCreateViewHolder is added to this one group, constructed
     * with the flag true, so all delete drawers of the list belong together.
     */
    private SwipeConsumerExclusiveGroup swipeConsumerExclusiveGroup = new SwipeConsumerExclusiveGroup(true);
    /**
     * Raw BaseNoticeAdapter chosen by initAdapter from type. It stays null when type matches none
     * of the cases "1" to "7".
     */
    private BaseNoticeAdapter adapter;
    /**
     * Last list parsed by getBeanClass. Summary rows read their category counts from it when they
     * open a category screen.
     */
    private List<MsgListBean> listBeans;
    private String type = "1";  //1全部消息，2新粉丝 3问答 4短视频 5商城 6系统通知 7赛事通知

    /**
     * Unread total shown in the title. It starts from the msg_count extra, is recomputed on each
     * summary load, drops by one per read or deleted unread row, and is clamped at zero by
     * upMsgCount.
     */
    private int msgCount = 0;
    /**
     * Category key taken from the msgType extra and sent unchanged with every noticeReadMessage
     * request; it stays empty when the extra is absent.
     */
    private String msgType = "";
    /**
     * Parallel to msg_string, six entries each. The summary row at position n shows icon n and
     * label n, and the click handler maps positions 0 to 5 to types 2, 3, 4, 5, 7 and 6 in that
     * order.
     */
    private int[] msg_icon_id = {R.mipmap.icon_msg1, R.mipmap.icon_msg3, R.mipmap.icon_msg2, R.mipmap.icon_msg4, R.mipmap.icon_msg_match, R.mipmap.icon_msg5};
    private String[] msg_string = {"粉丝", "问答", "短视频", "商城", "赛事", "系统通知"};

    @Override
    protected void initialized() {
        // The right header text becomes the mark-all-read action. Its icon needs explicit bounds
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws a drawable
        // with empty bounds as nothing.
        tv_right.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_ok);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_right.setText("全部已读");
        tv_right.setCompoundDrawables(null, null, drawable, null);
        tv_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // An empty id with a null bean tells noticeReadMessage to mark everything. The
                // null bean also skips its already-read early return.
                showProgressDialog();
                noticeReadMessage("", null);
            }
        });

        img_left.setImageResource(R.mipmap.icon_back);

        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Extras are read before the factory and adapter are built, because both switch on type
        // and upMsgCount below shows msgCount at once.
        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("msgType"))
            msgType = getIntent().getStringExtra("msgType");
        // msg_count arrives as a string. A missing extra makes getStringExtra return null, and
        // parseInt then throws NumberFormatException just as for text like "abc"; either case is
        // caught and leaves msgCount at 0.
        if (getIntent().hasExtra("msg_count")) {
            try {
                msgCount = Integer.parseInt(getIntent().getStringExtra("msg_count"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The empty-state text view may be absent, so it is checked before the no-message text is
        // set on it.
        if (smartRefreshListLayout.getNullText() != null)
            smartRefreshListLayout.getNullText().setText("暂时没有新消息");
        smartRefreshListLayout.setNullImageId(R.mipmap.icon_null_msg);
        // requestApi passes the factory itself as the response listener, and getBeanClass turns
        // the parsed reply into the rows the list shows.
        smartRefreshListLayout.setSmartRefreshAPIFactory(new SmartRefreshAPIFactory() {
            @Override
            public void requestApi(int page) {
                // Only the summary endpoint ignores page, which matches load-more being switched
                // off for it in initAdapter. Other types send the page as a string, so page 2
                // becomes "2". A type outside "1" to "7" sends no request.
                switch (type) {
                    case "1":

                        Message.getMessageIndex(this);
                        break;
                    case "2":
                        Message.getMessageFriend(page + "", this);
                        break;
                    case "3":
                        Message.getMessageQuestions(page + "", this);
                        break;
                    case "4":
                        Message.getMessageVideos(page + "", this);
                        break;
                    case "5":
                        Message.getMessageShop(page + "", this);
                        break;
                    case "6":
                        Message.getMessageSystem(page + "", this);
                        break;
                    case "7":
                        Message.getMessageMatch(page + "", this);
                        break;
                }
            }

            @Override
            public List getBeanClass(String url, String msgId, String msg, Map<String, String> parseKeyAndValueToMap) {
                // The reply's data value is itself a JSON object. Its list entry is parsed into
                // MsgListBean rows, which are also kept in listBeans for the summary click
                // handler.
                Map<String, String> stringMap = JSONUtils.parseKeyAndValueToMap(parseKeyAndValueToMap.get("data"));
                listBeans = GsonUtil.GsonToList(stringMap.get("list"), MsgListBean[].class);

                // In the summary mode the current rows are cleared, and msgCount is rebuilt as the
                // sum of every row's count, skipping empty ones. Counts "3", "" and "2" give 5; a
                // non-numeric count makes parseInt throw.
                if (type.equals("1")) {
                    if (adapter != null)
                        adapter.getData().clear();
                    msgCount = 0;
                    for (MsgListBean bean : listBeans) {
                        if (!TextUtils.isEmpty(bean.count)) {
                            msgCount += Integer.parseInt(bean.count);
                        }
                    }

                    // Redraws the title with the new total before the rows are handed back.
                    upMsgCount();
                }

                return listBeans;
            }
        });


        // The adapter must exist before setAdapter below. upMsgCount runs now so the title shows
        // the count passed in the extras before the first reply arrives.
        initAdapter();

        upMsgCount();

        smartRefreshListLayout.setAdapter(adapter, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts the first load through the factory installed above.
        smartRefreshListLayout.toRefresh();
    }

    /**
     * Picks the row adapter for type. Only the summary mode disables load-more, since its request
     * takes no page. Modes 5, 6 and 7 also get a light grey list background.
     */
    private void initAdapter() {
        switch (type) {
            case "1":
                // NotificationManagerCompat reports whether this app may post notifications. The
                // banner is made visible only when it may not, and only on the summary screen.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    rl_layout.setVisibility(View.VISIBLE);
                    rl_layout.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            WannengUtils.open(Notice2Aty.this);
                        }
                    });
                }
                adapter = new NoticeAdapter();
                smartRefreshListLayout.setEnableLoadMore(false);
                break;
            case "2":
                adapter = new NoticeFinsAdapter();
                break;
            case "3":
                adapter = new NoticeAnswerAdapter();
                break;
            case "4":
                adapter = new NoticeVideoAdapter();
                break;
            case "5":
                adapter = new NoticeShopAdapter();
                smartRefreshListLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
                break;
            case "6":
                smartRefreshListLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
                adapter = new NoticeSystemAdapter();
                break;
            case "7":
                smartRefreshListLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
                adapter = new MatchAdapter();
                break;
        }
    }

    /**
     * Writes the category name into the title, adding the count in parentheses when it is nonzero.
     * For type "3", msgCount 4 shows "问答 (4)" and 0 shows just "问答". A negative count, which
     * repeated decrements can produce, is reset to 0 first.
     */
    private void upMsgCount() {
        if (msgCount < 0) {
            msgCount = 0;
        }
        switch (type) {
            case "1":
                if (msgCount != 0)
                    tv_title.setText("消息中心 (" + msgCount + ")");
                else
                    tv_title.setText("消息中心");
                break;
            case "2":
                if (msgCount != 0)
                    tv_title.setText("新粉丝 (" + msgCount + ")");
                else
                    tv_title.setText("新粉丝");
                break;
            case "3":
                if (msgCount != 0)
                    tv_title.setText("问答 (" + msgCount + ")");
                else
                    tv_title.setText("问答");
                break;
            case "4":
                if (msgCount != 0)
                    tv_title.setText("短视频 (" + msgCount + ")");
                else
                    tv_title.setText("短视频");
                break;
            case "5":
                if (msgCount != 0)
                    tv_title.setText("商城 (" + msgCount + ")");
                else
                    tv_title.setText("商城");
                break;
            case "6":
                if (msgCount != 0)
                    tv_title.setText("系统通知 (" + msgCount + ")");
                else
                    tv_title.setText("系统通知");
                break;
            case "7":
                if (msgCount != 0)
                    tv_title.setText("赛事通知 (" + msgCount + ")");
                else
                    tv_title.setText("赛事通知");
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_notice2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The summary is reloaded on each resume, so coming back from a category screen where
        // messages were read or deleted shows fresh counts.
        if (type.equals("1"))
            smartRefreshListLayout.toRefresh();
    }

    // --------------------------------------------------------------------------
    //  跳转个人页面                                                              |
    // --------------------------------------------------------------------------
    private void toPersonDetail(String elrenixId) {
        // Opens the profile for the given user id; avatar and row taps pass the message's
        // from_user.
        IntentUtils.toUserDetailAty(this, elrenixId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // --------------------------------------------------------------------------
    //  消除小红点                                                                |
    // --------------------------------------------------------------------------
    private void noticeReadMessage(String id, MsgListBean msgListBean) {
        // A bean already flagged read ("1") sends no request, so a second tap on the same row
        // cannot lower msgCount twice. With a null bean, as in mark-all, this check does not
        // apply.
        if (msgListBean != null && msgListBean.read_flag.equals("1")) {
            return;
        }
        // Sends the row id, or an empty id for all, together with msgType. Local state changes
        // only inside onComplete, after the request has finished.
        Message.noticeReadMessage(id, msgType, new LiveApiListener(this) {
            @Override
            public void onComplete(int requestId, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(requestId, url, strResult, msg, map);
                // An empty id means the whole screen was marked. The count goes to 0 and every
                // loaded row gets read_flag "1" and count "0", which hides the badges in both the
                // summary and the category adapters.
                if (TextUtils.isEmpty(id)) {
                    msgCount = 0;
                    if (adapter != null) {
                        List<MsgListBean> data = adapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).read_flag = "1";
                            data.get(i).count = "0";
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A single read flips only that bean and lowers msgCount by one; upMsgCount
                    // then clamps the value and redraws the title.
                    if (msgListBean != null)
                        msgListBean.read_flag = "1";
                    adapter.notifyDataSetChanged();
                    msgCount--;
                }
                upMsgCount();
            }
        });
    }

    /**
     * Deletes the row at position. The server call is fired without waiting for its reply, while
     * the row, the unread count and the list change locally at once.
     */
    private void delMsg(int position) {
        Message.delMessage(((MsgListBean) adapter.getData().get(position)).id, new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
            }
        });
        // read_flag is read before the removal below, because afterwards position points at the
        // next row. Only rows flagged "0" lower the count, so deleting a read row leaves the title
        // as it was.
        String read_flag = ((MsgListBean) adapter.getData().get(position)).read_flag;
        if (!TextUtils.isEmpty(read_flag) && read_flag.equals("0")) {
            msgCount--;
            upMsgCount();
        }

        if (adapter != null) {
            // The backing list is changed before notifyItemRemoved, so the RecyclerView's item
            // count agrees with the data when it animates the removal.
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
            // Click listeners keep the position they were bound with. After the removal, every row
            // from this slot down is rebound so each points at the item now stored there.
            adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
        }
    }

    /**
     * Base for all row adapters. Subclasses supply their holder through createView, and outside
     * the summary mode each new row also gets a swipe-to-reveal delete drawer.
     */
    private abstract class BaseNoticeAdapter<V extends RecyclerView.ViewHolder> extends SmartRefreshListLayout.Adapter<MsgListBean, V> {

        @NonNull
        @Override
        public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            V v;
            // Each subclass's createView returns exactly the holder type it declares as V, so this
            // unchecked cast holds for every adapter in this class.
            v = (V) createView();

            // Summary rows cannot be deleted, so the drawer is added only for category lists. The
            // sliding consumer wraps rl_layout2, which each category row layout must therefore
            // contain. Its right drawer is the inflated delete view, with a translucent white
            // scrim.
            if (!type.equals("1")) {
                View deleteView = LayoutInflater.from(Notice2Aty.this).inflate(R.layout.noticy_itme_layout, null);
                SlidingConsumer slidingConsumer = new SlidingConsumer();
                swipeConsumerExclusiveGroup.add(slidingConsumer);
                SmartSwipe.wrap(v.itemView.findViewById(R.id.rl_layout2))
                        .addConsumer(slidingConsumer)
                        .setRightDrawerView(deleteView)
                        .setScrimColor(Color.parseColor("#99FFFFFF"))
                ;
                // Tag 1 is how subclasses find this delete view again, through
                // itemView.findViewWithTag(1) in onBindViewHolder; a change on one side must be
                // matched on the other.
                deleteView.setTag(1);
            }

            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Implementations inflate their row without a parent, so the layout params of the row's
         * XML root are not applied against one.
         */
        protected abstract RecyclerView.ViewHolder createView();
    }

    /**
     * Summary adapter with one row per category: icon, label, latest text, time and an unread
     * badge. A tap opens that category's screen.
     */
    private class NoticeAdapter extends BaseNoticeAdapter<NoticeAdapter.ViewHolder> {


        @Override
        protected RecyclerView.ViewHolder createView() {
            return new ViewHolder(LayoutInflater.from(Notice2Aty.this).inflate(R.layout.item_aty_notice2, null));
        }

        @Override
        public void onBindViewHolder(@NonNull Notice2Aty.NoticeAdapter.ViewHolder holder, int position) {
            // Icon and label come from the arrays by position rather than from the bean, so the
            // row order of the summary reply decides which label each row carries.
            holder.iv_icon.setImageResource(msg_icon_id[position]);
            holder.tv_time.setText(getData().get(position).datetime);
            holder.tv_notice.setText(msg_string[position]);
            holder.tv_message.setText(getData().get(position).content);
            // The badge is hidden for an empty or "0" count; any other value is shown exactly as
            // the string received.
            if (TextUtils.isEmpty(getData().get(position).count) || getData().get(position).count.equals("0")) {
                holder.tv_number.setVisibility(View.GONE);

            } else {
                holder.tv_number.setVisibility(View.VISIBLE);
                holder.tv_number.setText(getData().get(position).count);
            }

            // A tap opens a new instance of this activity for the category. msg_count is copied
            // from listBeans only when it holds enough rows: five for positions 0 to 4 and six for
            // position 5. Otherwise the new screen starts its title count at 0.
            holder.rl_layout2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    switch (position) {
                        case 0:
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "2");
                            bundle.putString("msgType", getData().get(position).from_type);
                            if (listBeans != null && listBeans.size() >= 5)
                                bundle.putString("msg_count", listBeans.get(0).count);
                            IntentUtils.execIntentActivityEvent(Notice2Aty.this, Notice2Aty.class, bundle);
                            break;
                        case 1:
                            bundle = new Bundle();
                            bundle.putString("type", "3");
                            bundle.putString("msgType", getData().get(position).from_type);
                            if (listBeans != null && listBeans.size() >= 5)
                                bundle.putString("msg_count", listBeans.get(1).count);
                            IntentUtils.execIntentActivityEvent(Notice2Aty.this, Notice2Aty.class, bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putString("type", "4");
                            bundle.putString("msgType", getData().get(position).from_type);
                            if (listBeans != null && listBeans.size() >= 5)
                                bundle.putString("msg_count", listBeans.get(2).count);
                            IntentUtils.execIntentActivityEvent(Notice2Aty.this, Notice2Aty.class, bundle);
                            break;
                        case 3:
                            bundle = new Bundle();
                            bundle.putString("type", "5");
                            bundle.putString("msgType", getData().get(position).from_type);
                            if (listBeans != null && listBeans.size() >= 5)
                                bundle.putString("msg_count", listBeans.get(3).count);
                            IntentUtils.execIntentActivityEvent(Notice2Aty.this, Notice2Aty.class, bundle);
                            break;
                        case 4:
                            bundle = new Bundle();
                            bundle.putString("type", "7");
                            bundle.putString("msgType", getData().get(position).from_type);
                            if (listBeans != null && listBeans.size() >= 5)
                                bundle.putString("msg_count", listBeans.get(4).count);
                            IntentUtils.execIntentActivityEvent(Notice2Aty.this, Notice2Aty.class, bundle);
                            break;
                        case 5:
                            bundle = new Bundle();
                            bundle.putString("type", "6");
                            bundle.putString("msgType", getData().get(position).from_type);
                            if (listBeans != null && listBeans.size() >= 6)
                                bundle.putString("msg_count", listBeans.get(5).count);
                            IntentUtils.execIntentActivityEvent(Notice2Aty.this, Notice2Aty.class, bundle);
                            break;
                    }
                }
            });


        }

        /**
         * Row views are looked up once per inflated row, so binding does not search the view tree
         * again.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_notice;
            public TextView tv_message;
            public TextView tv_time;
            public TextView tv_number;
            public RelativeLayout rl_layout2;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_notice = itemView.findViewById(R.id.tv_notice);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_number = itemView.findViewById(R.id.tv_number);
                rl_layout2 = itemView.findViewById(R.id.rl_layout2);
            }

        }
    }

    /**
     * Short-video notices: sender avatar, nickname, video title, message text, time, video cover
     * and an unread dot.
     */
    private class NoticeVideoAdapter extends BaseNoticeAdapter<NoticeVideoAdapter.ViewHolder> {


        @Override
        protected RecyclerView.ViewHolder createView() {
            return new ViewHolder(LayoutInflater.from(Notice2Aty.this).inflate(R.layout.item_aty_video_notice2, null));
        }

        @Override
        public void onBindViewHolder(@NonNull Notice2Aty.NoticeVideoAdapter.ViewHolder holder, int position) {
            holder.iv_icon.setHeadUrl(getData().get(position).pic_url);//头像
            holder.tv_message.setText(getData().get(position).title);//视频名
            holder.tv_time.setText(getData().get(position).create_time);//时间
            holder.tv_notice.setText(getData().get(position).nickName);//昵称
            holder.tv_type1.setText(getData().get(position).content);//信息
            GlideUtils.loadImageViewSource(Notice2Aty.this, getData().get(position).video_pic, holder.im_image);//图片

            // An avatar tap marks the message read and opens the sender's profile. Like every
            // listener here, it finds its row through the position captured at bind time.
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeReadMessage(getData().get(position).id, getData().get(position));
                    toPersonDetail(getData().get(position).from_user);
                }
            });
            // read_flag "0" means unread and shows the dot; any other value hides it.
            if (getData().get(position).read_flag.equals("0")) {//是否已读
                holder.tv_number.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number.setVisibility(View.GONE);
            }

            // A row tap builds an intent for ElreNixVideoAty2 with notify_id as articleId. It
            // hands the intent to WannengUtils.cutToImageAnimation together with the cover view
            // and its URL, then marks the message read.
            holder.rl_layout2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent(Notice2Aty.this, ElreNixVideoAty2.class);
                    intent.putExtra("articleId", getData().get(position).notify_id);
                    WannengUtils.cutToImageAnimation(Notice2Aty.this, intent, holder.im_image, getData().get(position).video_pic);
                    noticeReadMessage(getData().get(position).id, getData().get(position));
                }
            });

            //滑动删除
            holder.itemView.findViewWithTag(1).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Tapping the revealed delete view removes this row through delMsg, which also
                    // lowers the count when the row was unread.
                    delMsg(position);
                }
            });

        }

        /**
         * Holds the row views of item_aty_video_notice2; iv_icon is the custom avatar view that
         * loads from a URL through setHeadUrl.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            public ElrenixHeadImageView iv_icon;
            public TextView tv_notice;
            public TextView tv_message;
            public TextView tv_time;
            public TextView tv_number;
            public TextView tv_fins;
            public TextView tv_type1;
            public ImageView im_image;
            public RelativeLayout rl_layout2;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_notice = itemView.findViewById(R.id.tv_notice);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fins = itemView.findViewById(R.id.tv_fins);
                tv_type1 = itemView.findViewById(R.id.tv_type1);
                im_image = itemView.findViewById(R.id.im_image);
                rl_layout2 = itemView.findViewById(R.id.rl_layout2);
            }
        }

    }

    /**
     * Shop notices. Rows with notify_type "14" are coupon notices and rows with "15" are promotion
     * notices; each kind gets its own icon and its own click target on rl_layout3. All rows share
     * the title, text, time and unread dot.
     */
    private class NoticeShopAdapter extends BaseNoticeAdapter<NoticeShopAdapter.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder createView() {
            return new ViewHolder(LayoutInflater.from(Notice2Aty.this).inflate(R.layout.item_aty_shop_notice2, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getData().get(position).notify_type.equals("14")) {//优惠券
                holder.iv_icon.setImageResource(R.mipmap.icon_youhuiquan2);//icon
                holder.rl_layout3.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // past "0" means the coupon is still valid, and the constant-first equals
                        // treats a null past as expired. Users whose to_user is "plus" open the
                        // coupon centre with type "2", and others open it with no extras. The
                        // message is marked read in either case.
                        if ("0".equals(getData().get(position).past)) {
                            //点进去领取优惠券
                            if (getData().get(position).to_user.equals("plus")) {
                                IntentUtils.execIntentActivity(Notice2Aty.this, CouponCenterAty.class, new IntentUtils.BundleBuilder()
                                        .putData("type", "2")
                                        .create());
                            } else {
                                IntentUtils.execIntentActivity(Notice2Aty.this, CouponCenterAty.class, null);
                            }
                        } else {
                            ToastUtils.showToast(MainApplication.getApplication(), "优惠券已过期");
                        }
                        noticeReadMessage(getData().get(position).id, getData().get(position));
                    }
                });
            } else if (getData().get(position).notify_type.equals("15")) {//优惠活动
                holder.iv_icon.setImageResource(R.mipmap.icon_youhui);

                holder.rl_layout3.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Opens the promotion page with notify_id as active_id and an empty color,
                        // after showing the progress dialog, then marks the message read.
                        showProgressDialog();
                        IntentUtils.execIntentActivity(Notice2Aty.this, ShopActivityHotAty.class, new IntentUtils.BundleBuilder()
                                .putData("active_id", getData().get(position).notify_id)
                                .putData("color", "")
                                .create()
                        );
                        noticeReadMessage(getData().get(position).id, getData().get(position));
                    }
                });

            }
            holder.tv_message.setText(getData().get(position).content);
            holder.tv_time.setText(getData().get(position).create_time);
            holder.tv_notice.setText(getData().get(position).title);

            if (getData().get(position).read_flag.equals("0")) {//是否已读
                holder.tv_number.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number.setVisibility(View.GONE);
            }

            //滑动删除
            holder.itemView.findViewWithTag(1).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Swipe delete for a shop row, routed through delMsg like the other category
                    // lists.
                    delMsg(position);
                }
            });
        }

        /**
         * Holds the row views of item_aty_shop_notice2, which the system and match lists inflate
         * as well.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_notice;
            public TextView tv_message;
            public TextView tv_time;
            public TextView tv_number;
            public TextView tv_fins;
            public TextView tv_type;
            public RelativeLayout rl_layout2;
            public RelativeLayout rl_layout3;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_notice = itemView.findViewById(R.id.tv_notice);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fins = itemView.findViewById(R.id.tv_fins);
                tv_type = itemView.findViewById(R.id.tv_type);
                rl_layout2 = itemView.findViewById(R.id.rl_layout2);
                rl_layout3 = itemView.findViewById(R.id.rl_layout3);
            }

        }

    }

    /**
     * System notices. The row uses a fixed system icon, hides the title when it is empty and shows
     * the see link only when the bean carries a skip target.
     */
    private class NoticeSystemAdapter extends BaseNoticeAdapter<NoticeSystemAdapter.ViewHolder> {

        @Override
        protected RecyclerView.ViewHolder createView() {
            // Shares item_aty_shop_notice2 with the shop and match lists, so that layout must
            // provide tv_see for this adapter's binding.
            return new ViewHolder(LayoutInflater.from(Notice2Aty.this).inflate(R.layout.item_aty_shop_notice2, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.iv_icon.setImageResource(R.mipmap.icon_system);//icon
            holder.tv_message.setText(getData().get(position).content);
            holder.tv_time.setText(getData().get(position).create_time);
            holder.tv_notice.setText(getData().get(position).title);
            if (TextUtils.isEmpty(getData().get(position).title))//标题
                holder.tv_notice.setVisibility(View.GONE);
            else
                holder.tv_notice.setVisibility(View.VISIBLE);
            //是否已读
            if (getData().get(position).read_flag.equals("0")) {
                holder.tv_number.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number.setVisibility(View.GONE);
            }
            //是否有跳转连接
            if (getData().get(position).skip == null) {
                holder.tv_see.setVisibility(View.GONE);
            } else {
                holder.tv_see.setVisibility(View.VISIBLE);
            }
            holder.rl_layout2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The message is marked read before any jump, so even rows without a skip
                    // target are cleared by a tap. skip is written to JSON with Gson and parsed
                    // back as BannerBean_v2, so BannerIntentUtils.startBanner gets that type
                    // whatever object skip holds.
                    noticeReadMessage(getData().get(position).id, getData().get(position));
                    if (getData().get(position).skip == null) {
                        return;
                    } else {
                        BannerIntentUtils.startBanner(GsonUtil.GsonToBean(new Gson().toJson(getData().get(position).skip), BannerBean_v2.class), Notice2Aty.this);
                    }
                }
            });

            //滑动删除
            holder.itemView.findViewWithTag(1).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Swipe delete for a system row, handled by delMsg.
                    delMsg(position);
                }
            });
        }

        /**
         * Holds the shared row layout's views, including tv_see for the link shown when skip is
         * set.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_notice;
            public TextView tv_message;
            public TextView tv_time;
            public TextView tv_number;
            public TextView tv_fins;
            public TextView tv_type;
            public RelativeLayout rl_layout2;
            public TextView tv_see;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_notice = itemView.findViewById(R.id.tv_notice);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fins = itemView.findViewById(R.id.tv_fins);
                tv_type = itemView.findViewById(R.id.tv_type);
                rl_layout2 = itemView.findViewById(R.id.rl_layout2);
                tv_see = itemView.findViewById(R.id.tv_see);
            }

        }

    }

    /**
     * New-follower notices: sender avatar, nickname, time, unread dot and a follow button whose
     * state comes from isAttention.
     */
    private class NoticeFinsAdapter extends BaseNoticeAdapter<NoticeFinsAdapter.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder createView() {
            return new ViewHolder(LayoutInflater.from(Notice2Aty.this).inflate(R.layout.item_aty_fins_notice2, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.elrenix_head_image_view.setHeadUrl(getData().get(position).pic_url);//头像
            // In this layout tv_message holds the time, not a message text.
            holder.tv_message.setText(getData().get(position).create_time);//时间
            holder.tv_notice.setText(getData().get(position).nickName);//昵称
            if (getData().get(position).read_flag.equals("0")) {//是否已读
                holder.tv_number.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number.setVisibility(View.GONE);
            }
            //是否已关注该用户
            final MsgListBean temp = getData().get(position);
            // temp keeps the bound bean so the follow callback can compare senders by from_user.
            // Followed rows get the grey "已关注" style and a null listener, which clears one left by
            // a recycled holder that last showed an unfollowed row.
            if (getData().get(position).isAttention.equals("1")) {
                holder.tv_fins_state.setBackground(getResources().getDrawable(R.drawable.round__hui_bg2));
                holder.tv_fins_state.setText("已关注");
                holder.tv_fins_state.setOnClickListener(null);
            } else {
                holder.tv_fins_state.setBackground(getResources().getDrawable(R.drawable.red_num_bg2));
                holder.tv_fins_state.setText("关注");
                holder.tv_fins_state.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The follow request runs inside the Runnable given to
                        // IntentUtils.execIntentLoginActivity. It sends the current user's id from
                        // Config and the sender's from_user. On completion every loaded row from
                        // that sender is switched to followed, since one user can appear in
                        // several rows, and the list is redrawn.
                        IntentUtils.execIntentLoginActivity(Notice2Aty.this, new Runnable() {
                            @Override
                            public void run() {
                                User.saveFollowFans(Config.getInstance().getId(), getData().get(position).from_user, "", new LiveApiListener() {
                                    @Override
                                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                        super.onComplete(id, url, strResult, msg, map);
                                        if (adapter != null) {
                                            List<MsgListBean> data = adapter.getData();
                                            for (int i = 0; i < data.size(); i++) {
                                                if (data.get(i).from_user.equals(temp.from_user))
                                                    data.get(i).isAttention = "1";
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }

            // A row tap opens the follower's profile and then marks the notice read.
            holder.rl_layout2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    toPersonDetail(getData().get(position).from_user);
                    noticeReadMessage(getData().get(position).id, getData().get(position));
                }
            });

            //滑动删除
            holder.itemView.findViewWithTag(1).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    delMsg(position);
                }
            });
        }

        /**
         * Holds the follower row's views; tv_fins_state is the follow button whose look and
         * listener change with isAttention.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            public ElrenixHeadImageView elrenix_head_image_view;
            public TextView tv_notice;
            public TextView tv_message;
            public TextView tv_fins_state;
            public TextView tv_number;
            public TextView tv_fins;
            public RelativeLayout rl_layout2;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                elrenix_head_image_view = itemView.findViewById(R.id.elrenix_head_image_view);
                tv_notice = itemView.findViewById(R.id.tv_notice);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_fins_state = itemView.findViewById(R.id.tv_fins_state);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fins = itemView.findViewById(R.id.tv_fins);
                rl_layout2 = itemView.findViewById(R.id.rl_layout2);
            }
        }

    }

    /**
     * Question-and-answer notices: answer content, sender avatar, question title, time and
     * nickname, with "匿名用户" shown when the nickname is empty.
     */
    private class NoticeAnswerAdapter extends BaseNoticeAdapter<NoticeAnswerAdapter.ViewHolder> {


        @Override
        protected RecyclerView.ViewHolder createView() {
            return new ViewHolder(LayoutInflater.from(Notice2Aty.this).inflate(R.layout.item_aty_answer_notice2, null));

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tv_fins.setText(getData().get(position).content);//信息
            holder.iv_icon.setHeadUrl(getData().get(position).pic_url);//头像
            holder.tv_message.setText(getData().get(position).question_title);
            holder.tv_time.setText(getData().get(position).create_time);//时间
            if (TextUtils.isEmpty(getData().get(position).nickName))
                holder.tv_notice.setText("匿名用户");//昵称
            else
                holder.tv_notice.setText(getData().get(position).nickName);//昵称
            //是否已读消息
            if (getData().get(position).read_flag.equals("0")) {
                holder.tv_number.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number.setVisibility(View.GONE);
            }
            //跳到个人详情
            holder.iv_icon.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // An avatar tap marks the message read and opens the sender's profile, as in
                    // the video list.
                    noticeReadMessage(getData().get(position).id, getData().get(position));
                    toPersonDetail(getData().get(position).from_user);
                }
            });


            // notify_type "11" opens AnsWerInfoAty with notify_id under the key id. Any other
            // value opens FastAnswerInfoAty with notify_id under questionId. The message is marked
            // read after the screen is launched.
            holder.rl_layout2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (getData().get(position).notify_type.equals("11")) {//普通回答
                        Bundle bundle = new Bundle();
                        bundle.putString("id", getData().get(position).notify_id);
                        IntentUtils.execIntentActivityEvent(Notice2Aty.this, AnsWerInfoAty.class, bundle);
                    } else { //快速回答
                        Bundle bundle = new Bundle();
                        bundle.putString("questionId", getData().get(position).notify_id);
                        IntentUtils.execIntentActivityEvent(Notice2Aty.this, FastAnswerInfoAty.class, bundle);
                    }

                    noticeReadMessage(getData().get(position).id, getData().get(position));
                }
            });

            //滑动删除
            holder.itemView.findViewWithTag(1).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Swipe delete for an answer row, handled by delMsg.
                    delMsg(position);
                }
            });

        }

        /**
         * Holds the answer row's views; iv_icon is the avatar view loaded through setHeadUrl.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            public ElrenixHeadImageView iv_icon;
            public TextView tv_notice;
            public TextView tv_message;
            public TextView tv_time;
            public TextView tv_number;
            public TextView tv_fins;
            public TextView tv_type;
            public RelativeLayout rl_layout2;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_notice = itemView.findViewById(R.id.tv_notice);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fins = itemView.findViewById(R.id.tv_fins);
                tv_type = itemView.findViewById(R.id.tv_type);
                rl_layout2 = itemView.findViewById(R.id.rl_layout2);
            }
        }

    }


    /**
     * Match notices. They behave like the system list but show the match icon on the shared shop
     * row layout.
     */
    private class MatchAdapter extends BaseNoticeAdapter<MatchAdapter.ViewHolder> {


        @Override
        protected RecyclerView.ViewHolder createView() {
            // Uses the same item_aty_shop_notice2 layout as the shop and system lists, so tv_see
            // and rl_layout2 must exist there.
            return new ViewHolder(LayoutInflater.from(Notice2Aty.this).inflate(R.layout.item_aty_shop_notice2, null));

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.iv_icon.setImageResource(R.mipmap.icon_msg_match);//icon
            holder.tv_message.setText(getData().get(position).content);
            holder.tv_time.setText(getData().get(position).create_time);
            holder.tv_notice.setText(getData().get(position).title);
            if (TextUtils.isEmpty(getData().get(position).title))//标题
                holder.tv_notice.setVisibility(View.GONE);
            else
                holder.tv_notice.setVisibility(View.VISIBLE);
            if (getData().get(position).read_flag.equals("0")) {//是否已读
                holder.tv_number.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number.setVisibility(View.GONE);
            }
            if (getData().get(position).skip == null) {
                holder.tv_see.setVisibility(View.GONE);//查看按钮
            } else {
                holder.tv_see.setVisibility(View.VISIBLE);
            }


            holder.rl_layout2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Marks the message read first, then jumps only when skip is present. skip is
                    // converted to BannerBean_v2 through the same Gson round trip as in the system
                    // list.
                    noticeReadMessage(getData().get(position).id, getData().get(position));
                    if (getData().get(position).skip == null) {
                        return;
                    } else {
                        BannerIntentUtils.startBanner(GsonUtil.GsonToBean(new Gson().toJson(getData().get(position).skip), BannerBean_v2.class), Notice2Aty.this);
                    }
                }
            });

            //滑动删除
            holder.itemView.findViewWithTag(1).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Swipe delete for a match row, handled by delMsg.
                    delMsg(position);
                }
            });
        }

        /**
         * Holds the match row's views from the shared shop row layout, including tv_see for the
         * optional link.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_notice;
            public TextView tv_message;
            public TextView tv_time;
            public TextView tv_number;
            public TextView tv_fins;
            public TextView tv_see;
            public TextView tv_type;
            public RelativeLayout rl_layout2;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_notice = itemView.findViewById(R.id.tv_notice);
                tv_see = itemView.findViewById(R.id.tv_see);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fins = itemView.findViewById(R.id.tv_fins);
                tv_type = itemView.findViewById(R.id.tv_type);
                rl_layout2 = itemView.findViewById(R.id.rl_layout2);
            }
        }

    }
}
