/*
 * Shows one private-message conversation as a chat list, drawing each message with either a
 * received row layout or a sent row layout. requestData fills msgs with two fixed sample messages
 * and then attaches SecretDetailAdapter. The adapter reads msgs directly, so msgs must be filled
 * before the adapter is set or notified. The adapter picks the row type from each message's sent
 * flag and caches the row's two text views in a ViewHolder kept as the row's tag.
 */
package com.elrenix.elrenix.home.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信详情
 */
public class NoticeDetailSecretAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.lv_secret_detail)
    private ListView lv_secret_detail;

    /**
     * View-type codes returned by getItemViewType; ListView needs them to lie in 0 to TYPE_NUM
     * minus 1, which is why the two codes are 0 and 1 and TYPE_NUM is 2.
     */
    private final int TYPE_RECEIVED = 0;
    private final int TYPE_SEND = 1;
    private final int TYPE_NUM = 2;

    List<Msg> msgs = new ArrayList<>();

    @Override
    protected void initialized() {
        tv_title.setText("私信用户名");

        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {

        msgs.add(new Msg("真的假的，我没带伞", "2分钟前", false));
        msgs.add(new Msg("好吧，打车回来", "2分钟前", true));

        lv_secret_detail.setAdapter(new SecretDetailAdapter());

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_secret_notice_detail;
    }


    /**
     * 消息实体类
     */
    public class Msg {

        private String content;  // 消息内容
        private String time;  // 消息时间

        /**
         * true selects the send layout and false the received layout, so the second sample
         * message, built with true, is drawn as sent.
         */
        private boolean isSend = false;   //是否是自己发的信息


        public Msg(String content, String time, boolean isSend) {
            this.content = content;
            this.time = time;
            this.isSend = isSend;

        }


        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        private boolean getType() {
            return isSend;
        }

    }

    /**
     * 适配器
     */
    private class SecretDetailAdapter extends BaseAdapter {

        @Override
        public int getItemViewType(int position) {
            return msgs.get(position).getType() == true ? TYPE_SEND : TYPE_RECEIVED;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_NUM;
        }

        @Override
        public int getCount() {
            return msgs.size();
        }

        @Override
        public Object getItem(int position) {
            return msgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // ListView only hands back a recycled convertView of the same view type, so a non-null
            // convertView already carries a ViewHolder whose fields point at the matching layout's
            // text views.
            ViewHolder holder = null;
            int type = getItemViewType(position);

            if (convertView == null) {
                holder = new ViewHolder();

                switch (type) {
                    case TYPE_RECEIVED:
                        convertView = LayoutInflater.from(NoticeDetailSecretAty.this).inflate(R.layout.item_secret_received, null);
                        holder.tv_message = (TextView) convertView.findViewById(R.id.tv_secret_received);
                        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_secret_received_time);
                        break;
                    case TYPE_SEND:
                        convertView = LayoutInflater.from(NoticeDetailSecretAty.this).inflate(R.layout.item_secret_send, null);
                        holder.tv_message = (TextView) convertView.findViewById(R.id.tv_secret_send);
                        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_secret_send_time);
                        break;
                }
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Text is rebound on every call, for new and recycled rows alike, so a reused row
            // never keeps the previous message.
            holder.tv_message.setText(msgs.get(position).getContent());
            holder.tv_time.setText(msgs.get(position).getTime());

            return convertView;
        }

    }

    /**
     * Holds the message and time views of one row; both layouts fill the same two fields, so the
     * binding code works the same for either row type.
     */
    class ViewHolder {

        TextView tv_message;  //消息内容
        TextView tv_time; //消息时间

    }


}
