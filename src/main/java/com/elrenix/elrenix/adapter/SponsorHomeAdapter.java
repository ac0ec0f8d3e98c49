/*
 * Lists sponsor articles, showing title and date and opening the user info screen for the
 * article's user_id on tap. showUnbindPop builds a centred popup listing loft members for a match.
 * The member list starts empty and is filled in place when userLoftMemberList returns. It is
 * shared by reference with the inner PubShedBindListAdapter and the select-all and confirm
 * handlers. Confirming joins the checked member ids and asks BigData.removeBindLoftMember to
 * unbind them, then goes to PubShedHomeAty.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PubShedBean;
import com.elrenix.elrenix.bean.PubShedLoftMemberBean;
import com.elrenix.elrenix.bean.SponsorArticleBean;
import com.elrenix.elrenix.home.bigdata.PubShedHomeAty;
import com.elrenix.elrenix.home.bigdata.UserInfoAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SponsorHomeAdapter extends BaseQuickAdapter<SponsorArticleBean, BaseViewHolder> {
    /**
     * Holds the unbind popup so a second call while it is showing returns early, and so the close
     * and confirm handlers can dismiss it.
     */
    private CommonPopupWindow commonPopupWindow;

    private Activity context;

    public SponsorHomeAdapter(@Nullable List<SponsorArticleBean> data, Activity context) {
        super(R.layout.item_sponsor_article, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SponsorArticleBean item) {

        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_club_name, item.getTitle());
        holder.setText(R.id.tv_date, item.getAdd_time());



        // A new listener is set on every bind, capturing this row's item so a reused holder opens
        // the right user.
        holder.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                L.e("detail", "detail");
                IntentUtils.execIntentActivityEvent(context, UserInfoAty.class, new IntentUtils.BundleBuilder().putData("member_id", item.getUser_id()).create());
            }
        });
    }


    private void showUnbindPop(PubShedBean data, Activity activity) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_pubshed_unbind, null);
        TextView pop_title = view.findViewById(R.id.pop_title);
        pop_title.setText(data.getMatch_name());
        RelativeLayout pop_close = view.findViewById(R.id.pop_close);
        // The field is read when tapped, after the create call below has assigned it.
        pop_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        TextView pop_bottom_tv2 = view.findViewById(R.id.pop_bottom_tv2);
        ListView listView = view.findViewById(R.id.pop_lv);
        // Shared list: the inner adapter, the select-all and confirm handlers and the network
        // callback all use this one instance.
        List<PubShedLoftMemberBean> memberBeanList = new ArrayList<>();
        PubShedBindListAdapter pubShedBindListAdapter = new PubShedBindListAdapter(memberBeanList, activity);
        listView.setAdapter(pubShedBindListAdapter);

        pop_bottom_tv2.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The popup closes before the ids are checked, so confirming with nothing selected
                // closes it and only shows a toast.
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
                String member_id = "";
                // Joins checked ids with commas in list order: checked ids 7 and 9 give "7,9".
                for (int i = 0; i < memberBeanList.size(); i++) {
                    if (memberBeanList.get(i).isChecked()) {
                        if (TextUtils.isEmpty(member_id)) {
                            member_id = memberBeanList.get(i).getId();
                        } else {
                            member_id += "," + memberBeanList.get(i).getId();
                        }
                    }
                }
                if (!TextUtils.isEmpty(member_id)) {
                    BigData.removeBindLoftMember(member_id, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // After the unbind call completes, shows a toast and opens
                            // PubShedHomeAty with the SINGLE_TOP and CLEAR_TOP flags.
                            ToastUtils.showToast(activity, "解绑成功");
                            IntentUtils.execIntentActivity(activity, PubShedHomeAty.class, new IntentUtils.BundleBuilder().create(), Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                    });
                } else {
                    ToastUtils.showToast(MainApplication.getApplication(), "请选择会员");
                }
            }
        });
        RelativeLayout action_all_select = view.findViewById(R.id.action_all_select);
        action_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Select-all only sets checks and never clears them; the notify redraws every
                // icon.
                for (int i = 0; i < memberBeanList.size(); i++) {
                    memberBeanList.get(i).setChecked(true);
                }
                pubShedBindListAdapter.notifyDataSetChanged();
            }
        });
        // Fetches members for the current user and this match; the list is cleared and refilled
        // only when the response has a data array, otherwise its earlier contents stay.
        BigData.userLoftMemberList(Config.getInstance().getId(), data.getMatch_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject object = JSONObject.parseObject(strResult);
                if (object.getJSONArray("data") != null) {
                    memberBeanList.clear();
                    List<PubShedLoftMemberBean> membersList = GsonUtil.GsonToList(object.getJSONArray("data").toString(), PubShedLoftMemberBean[].class);
                    memberBeanList.addAll(membersList);
                    pubShedBindListAdapter.notifyDataSetChanged();
                }
            }
        });

        // The popup is 290 by 380 dp converted to pixels, dims the window behind it to 0.7 and is
        // centred on the activity's decor view.
        commonPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(view)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ToolKit.dip2px(activity, 290), ToolKit.dip2px(activity, 380))
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();
        commonPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * ListView adapter over the shared member list; each row shows nickname, shed id and a check
     * icon.
     */
    class PubShedBindListAdapter extends BaseAdapter {

        List<PubShedLoftMemberBean> userDetails;
        Context context;

        public PubShedBindListAdapter(List<PubShedLoftMemberBean> userDetails, Context context) {
            this.userDetails = userDetails;
            this.context = context;
        }

        @Override
        public int getCount() {
            return userDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return userDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on each call, so the listener and icon set below match this
            // position.
            view = LayoutInflater.from(context).inflate(R.layout.item_pubshed_unbind_list, null);
            TextView tv_name, tv_code;
            tv_name = view.findViewById(R.id.tv_name);
            tv_code = view.findViewById(R.id.tv_code);
            tv_name.setText(userDetails.get(position).getUser_nickname());
            tv_code.setText(userDetails.get(position).getShed_id());
            ImageView iv_select = view.findViewById(R.id.iv_select);
            if (userDetails.get(position).isChecked()) {//选中
                iv_select.setImageResource(R.mipmap.icon_agreement_true);
            } else {
                iv_select.setImageResource(R.mipmap.icon_agreement_false);
            }
            // Stripes rows: even positions white, odd grey, so position 0 is white and position 1
            // grey.
            if (position % 2 == 0) {
                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                view.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap flips the row's checked flag in the shared list, which confirm later
                    // reads; the notify redraws the icon.
                    userDetails.get(position).setChecked(!userDetails.get(position).isChecked());
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

}
