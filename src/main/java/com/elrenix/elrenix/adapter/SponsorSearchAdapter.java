/*
 * Binds each sponsor club entry to a row showing its business name, and a tap on the row opens the
 * user-info screen for that entry's user id. It also holds a centered popup for unbinding loft
 * members. The popup starts empty, fills from an asynchronous member-list request, and lets the
 * user check members one by one or all at once. Its confirm button joins the checked ids with
 * commas and sends one unbind request, which on success reopens the pub-shed home screen. The
 * member list is shared between the popup's inner list adapter and its click handlers, so checks
 * made in the rows are what the confirm button reads.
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
import com.elrenix.elrenix.bean.SponsorClubBean;
import com.elrenix.elrenix.home.bigdata.PubShedHomeAty;
import com.elrenix.elrenix.home.bigdata.UserInfoAty2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SponsorSearchAdapter extends BaseQuickAdapter<SponsorClubBean, BaseViewHolder> {

    /**
     * The popup currently or last shown; a second popup is not opened while this one is visible,
     * and the close and confirm handlers dismiss through this field.
     */
    private CommonPopupWindow commonPopupWindow;

    /**
     * The activity used to start the detail screen from a row tap.
     */
    private Activity context;

    public SponsorSearchAdapter(@Nullable List<SponsorClubBean> data, Activity context) {
        super(R.layout.item_sponsor_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SponsorClubBean item) {
        helper.setText(R.id.tv_name, item.getBusiness_name());

        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                L.e("detail", "detail");
                // The entry's user id is passed under the key "member_id" to the detail screen.
                IntentUtils.execIntentActivityEvent(context, UserInfoAty2.class, new IntentUtils.BundleBuilder().putData("member_id", item.getUser_id()).create());
            }
        });
    }

    /**
     * 解绑鸽舍会员弹窗
     */
    private void showUnbindPop(final PubShedBean item, final Activity context) {
        // Returns early while a popup is already visible, so repeated taps cannot stack popups.
        if (commonPopupWindow != null && commonPopupWindow.isShowing())
            return;
        // Inflated with no parent because the popup window, not a view group, hosts this layout.
        View upView = LayoutInflater.from(context).inflate(R.layout.popup_pubshed_unbind, null);
        TextView pop_title = upView.findViewById(R.id.pop_title);
        pop_title.setText(item.getMatch_name());
        RelativeLayout pop_close = upView.findViewById(R.id.pop_close);
        pop_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        TextView pop_bottom_tv2 = upView.findViewById(R.id.pop_bottom_tv2);
        ListView listView = upView.findViewById(R.id.pop_lv);
        // Starts empty and is filled only when the member request below completes, so confirming
        // before then finds nothing checked.
        final List<PubShedLoftMemberBean> memberBeanList = new ArrayList<>();
        final PubShedBindListAdapter bindListAdapter = new PubShedBindListAdapter(memberBeanList, context);
        listView.setAdapter(bindListAdapter);
        pop_bottom_tv2.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The popup is dismissed first, but the member list stays reachable through this
                // closure for the id collection below.
                if (commonPopupWindow != null)
                    commonPopupWindow.dismiss();
                //解绑鸽舍
                String ids = "";
                // Builds a comma-separated list of checked ids with no leading comma, e.g. checked
                // ids 7 and 12 give "7,12".
                for (int i = 0; i < memberBeanList.size(); i++) {
                    if (memberBeanList.get(i).isChecked()) {
                        if (TextUtils.isEmpty(ids))
                            ids = memberBeanList.get(i).getId();
                        else ids = ids + "," + memberBeanList.get(i).getId();
                    }
                }
                // With nothing checked no request is sent and the user is only prompted to choose
                // members.
                if (!TextUtils.isEmpty(ids)) {
                    BigData.removeBindLoftMember(ids, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            ToastUtils.showToast(context, "解绑成功");
                            // Clear-top plus single-top returns to an existing home screen in the
                            // task instead of stacking a new copy.
                            IntentUtils.execIntentActivity(context, PubShedHomeAty.class, new IntentUtils.BundleBuilder().create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                    });
                } else {
                    // The application context is used here, so the toast does not depend on the
                    // activity's state.
                    ToastUtils.showToast(MainApplication.getApplication(), "请选择会员");
                }
            }
        });
        RelativeLayout action_all_select = upView.findViewById(R.id.action_all_select);
        action_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets checks; tapping this action again does not clear them.
                for (int i = 0; i < memberBeanList.size(); i++) {
                    memberBeanList.get(i).setChecked(true);
                }
                bindListAdapter.notifyDataSetChanged();
            }
        });
        // Requested after the listeners are wired and before the popup is shown, so rows appear
        // once the response arrives; the query uses the current user's id and the item's match id.
        BigData.userLoftMemberList(Config.getInstance().getId(), item.getMatch_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                // If the response has no data array the list is left as it was; otherwise it is
                // replaced rather than appended to.
                if (jsonObject.getJSONArray("data") != null) {
                    memberBeanList.clear();
                    List<PubShedLoftMemberBean> list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), PubShedLoftMemberBean[].class);
                    memberBeanList.addAll(list);
                    bindListAdapter.notifyDataSetChanged();
                }
            }
        });
        // A 290 by 380 dp popup that dims the background to 0.7 and must be assigned before it is
        // shown, since the handlers above dereference this field.
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(upView)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ToolKit.dip2px(context, 290), ToolKit.dip2px(context, 380))
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                    }
                }, 0)
                .create();
        commonPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Plain list adapter over the popup's shared member list; it reads and toggles each bean's
     * checked flag directly.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.item_pubshed_unbind_list, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_code = view.findViewById(R.id.tv_code);
            tv_name.setText(userDetails.get(position).getUser_nickname());
            tv_code.setText(userDetails.get(position).getShed_id());
            ImageView iv_select = view.findViewById(R.id.iv_select);
            if (userDetails.get(position).isChecked()) {
                iv_select.setImageResource(R.mipmap.icon_agreement_true);
            } else {
                iv_select.setImageResource(R.mipmap.icon_agreement_false);
            }
            // Alternates row backgrounds: even positions are white and odd positions are light
            // grey.
            if (position % 2 == 0)
                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            else
                view.setBackgroundColor(Color.parseColor("#F7F7F7"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the bean itself, so the confirm handler sees the change, then
                    // redraws to update the check icon.
                    userDetails.get(position).setChecked(!userDetails.get(position).isChecked());
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
