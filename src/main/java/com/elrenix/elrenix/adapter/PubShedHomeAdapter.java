/*
 * Shows each PubShedBean as a card in item_pubshed_home and wires three taps: the avatar opens
 * UserInfoAty, the row opens GamesInfoAty, and the unbind action opens a popup. That popup fetches
 * the current user's members for the card's match into a list that the inner
 * PubShedBindListAdapter displays. The user ticks any number of members and confirms. The confirm
 * handler joins their ids with commas and sends one removal request. On success it returns to
 * PubShedHomeAty. The shared commonPopupWindow field keeps a second popup from opening while one
 * is showing.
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
import com.elrenix.elrenix.home.bigdata.GamesInfoAty;
import com.elrenix.elrenix.home.bigdata.PubShedHomeAty;
import com.elrenix.elrenix.home.bigdata.UserInfoAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PubShedHomeAdapter extends BaseQuickAdapter<PubShedBean, BaseViewHolder> {
    /**
     * Held as an Activity, not a plain Context, because the popup is anchored to this activity's
     * window decor view and the click handlers start activities from it.
     */
    private Activity context;
    /**
     * Holds the most recently created popup. showUnbindPop replaces it each time and uses it to
     * refuse a second popup while one is visible.
     */
    private CommonPopupWindow commonPopupWindow;

    public PubShedHomeAdapter(@Nullable List<PubShedBean> data, Activity context) {
        super(R.layout.item_pubshed_home, data);
        this.context = context;
    }

    /**
     * BaseQuickAdapter calls this for every bound row. The listeners are set again on each call,
     * so every handler captures the item currently shown in that row.
     */
    @Override
    protected void convert(BaseViewHolder helper, PubShedBean item) {
        ElrenixHeadImageView img_header = helper.getView(R.id.img_header);
        img_header.setHeadUrl(item.getPic_url());
        helper.setText(R.id.game_name, item.getClub_name());
        helper.setText(R.id.game_recent, "绑定赛季：" + item.getMatch_name());
        // "1".equals(...) does not throw on a null field. Any value other than "1", null included,
        // hides the badge.
        helper.setVisible(R.id.isVip, "1".equals(item.getIs_super()));
        // A club_type of exactly "1" gives the first label; anything else, null included, gives
        // the second. The next line uses the same test to choose the blue or yellow background, so
        // the text and the colour always agree.
        helper.setText(R.id.season_type, "1".equals(item.getClub_type()) ? "春棚" : "秋棚");
        helper.setBackgroundRes(R.id.season_type, "1".equals(item.getClub_type()) ? R.drawable.pubshed_blue : R.drawable.pubshed_yellow);
        helper.getView(R.id.img_header).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The user id is sent under the key "member_id", which is the key the target
                // screen receives.
                IntentUtils.execIntentActivityEvent(context, UserInfoAty.class,
                        new IntentUtils.BundleBuilder()
                                .putData("member_id", item.getUser_id())
                                .create());
            }
        });
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                L.e("detail", "detail");
                // The row tap passes only the card's match_id to the detail screen.
                IntentUtils.execIntentActivityEvent(context, GamesInfoAty.class,
                        new IntentUtils.BundleBuilder()
                                .putData("match_id", item.getMatch_id())
                                .create());
            }
        });
        helper.getView(R.id.aciton_unbind).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                L.e("unbind", "unbind");
                showUnbindPop(item, context);
            }
        });
    }


    /**
     * The steps run in this order: guard, inflate the popup view, wire the listeners, start the
     * member request, then create and show the popup. The request is asynchronous, so the popup
     * usually appears with an empty list and fills in when the response arrives.
     */
    private void showUnbindPop(PubShedBean pubShedBean, Activity context) {
        // Without this early return, a double tap would stack two popups and overwrite the field,
        // so close and confirm would only dismiss the newer one.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_pubshed_unbind, null);
        TextView popTitle = view.findViewById(R.id.pop_title);
        popTitle.setText(pubShedBean.getMatch_name());
        RelativeLayout pop_close = view.findViewById(R.id.pop_close);
        pop_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        TextView bottomTv2 = view.findViewById(R.id.pop_bottom_tv2);
        ListView pop_lv = view.findViewById(R.id.pop_lv);
        // This one list instance is shared by the inner adapter, the confirm handler, the
        // select-all handler and the request callback. It is only changed in place, so the adapter
        // sees each change after notifyDataSetChanged.
        List<PubShedLoftMemberBean> memberBeanList = new ArrayList<>();
        PubShedBindListAdapter bindListAdapter = new PubShedBindListAdapter(memberBeanList, context);
        pop_lv.setAdapter(bindListAdapter);
        bottomTv2.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The popup is dismissed before the selection is read. The selection lives in
                // memberBeanList, not in the popup's views, so it survives the dismiss.
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
                // The id is built from the checked members in list order. For example, checked ids
                // 3 and 7 give "3,7". If nothing is checked, id stays empty and the user gets the
                // "select a member" toast instead of a request.
                String id = "";
                for (int i = 0; i < memberBeanList.size(); i++) {
                    if (memberBeanList.get(i).isChecked()) {
                        if (TextUtils.isEmpty(id)) {
                            id = memberBeanList.get(i).getId();
                        } else {
                            id = id + "," + memberBeanList.get(i).getId();
                        }
                    }
                }
                if (!TextUtils.isEmpty(id)) {
                    BigData.removeBindLoftMember(id, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            ToastUtils.showToast(context, "解绑成功");
                            // CLEAR_TOP together with SINGLE_TOP brings an existing PubShedHomeAty
                            // to the front. It removes the activities above it and delivers the
                            // intent to that instance instead of recreating it.
                            IntentUtils.execIntentActivity(context, PubShedHomeAty.class, new IntentUtils.BundleBuilder()
                                    .create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                    });
                } else {
                    // The application context is used here rather than the activity.
                    ToastUtils.showToast(MainApplication.getApplication(), "请选择会员");
                }

            }
        });
        RelativeLayout actionAllSelect = view.findViewById(R.id.action_all_select);
        // Select-all only ever sets checked to true; there is no matching clear-all. One notify
        // then redraws every row.
        actionAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < memberBeanList.size(); i++) {
                    memberBeanList.get(i).setChecked(true);
                }
                bindListAdapter.notifyDataSetChanged();
            }
        });

        // The request uses the logged-in user's id from Config and the card's match_id.
        BigData.userLoftMemberList(Config.getInstance().getId(), pubShedBean.getMatch_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                // The list is replaced only when the response has a "data" array. Otherwise the
                // current contents, initially empty, stay as they are.
                if (jsonObject.getJSONArray("data") != null) {
                    memberBeanList.clear();
                    List<PubShedLoftMemberBean> list = GsonUtil.GsonToList(
                            jsonObject.getJSONArray("data").toString(), PubShedLoftMemberBean[].class);
                    memberBeanList.addAll(list);
                    bindListAdapter.notifyDataSetChanged();
                }
            }
        });

        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(view)
                .setBackGroundLevel(0.7f)  // 透明度 1为完全不透明
                .setWidthAndHeight(ToolKit.dip2px(context, 290), ToolKit.dip2px(context, 380))
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();
        // The popup is centred over the activity's whole window with no offset.
        commonPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Multi-select list for the unbind popup. Each row shows a member's nickname and shed_id, and
     * each tap toggles that member's checked flag on the shared bean.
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
            // The position doubles as the id, so ids are not stable if the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // A new row is inflated on every call, so each row's look comes entirely from the
            // bean's current fields.
            View inflate = LayoutInflater.from(context).
                    inflate(R.layout.item_pubshed_unbind_list, null);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_code = inflate.findViewById(R.id.tv_code);
            tv_name.setText(userDetails.get(position).getUser_nickname());
            tv_code.setText(userDetails.get(position).getShed_id());
            ImageView iv_select = inflate.findViewById(R.id.iv_select);
            if (userDetails.get(position).isChecked()) {
                iv_select.setImageResource(R.mipmap.icon_agreement_true);
            } else {
                iv_select.setImageResource(R.mipmap.icon_agreement_false);
            }
            // Rows alternate backgrounds: even positions such as 0 and 2 are white, odd positions
            // such as 1 and 3 are light grey.
            if (position % 2 == 0) {
                inflate.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                inflate.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this member's flag is flipped; the others are left as they are, which
                    // is what allows several members to be selected at once. notifyDataSetChanged
                    // redraws the check icons.
                    userDetails.get(position).setChecked(!userDetails.get(position).isChecked());
                    notifyDataSetChanged();
                }
            });
            return inflate;
        }
    }
}
