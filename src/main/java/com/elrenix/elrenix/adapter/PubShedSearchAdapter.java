/*
 * Shows search results (PubShedLoftBean) in the same item_pubshed_home card layout, with the
 * unbind action hidden. Tapping a card opens a bind popup that searches members by the adapter's
 * keyword within the card's latest match. The inner PubShedBindListAdapter lets the user pick
 * exactly one member from that shared list. Confirming sends a bind request with the picked member
 * and then returns to PubShedHomeAty with clear-top/single-top flags. As in the home adapter, the
 * commonPopupWindow field stops a second popup from opening while one is showing.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.elrenix.elrenix.bean.PubShedLoftBean;
import com.elrenix.elrenix.bean.PubShedLoftMemberBean;
import com.elrenix.elrenix.home.bigdata.PubShedHomeAty;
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

public class PubShedSearchAdapter extends BaseQuickAdapter<PubShedLoftBean, BaseViewHolder> {
    /**
     * Held as an Activity because the popup is anchored to its window decor view and the success
     * handler starts an activity from it.
     */
    private Activity context;
    /**
     * Replaced on every showBindPop call; also used to block a second popup while one is visible.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * This keyword is fixed when the adapter is built and is reused for every popup's member
     * query.
     */
    private String keyword;

    public PubShedSearchAdapter(Activity context, @Nullable List<PubShedLoftBean> data, String keyword) {
        super(R.layout.item_pubshed_home, data);
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, PubShedLoftBean item) {
        ElrenixHeadImageView img_header = helper.getView(R.id.img_header);
        img_header.setHeadUrl(item.getPic_url());
        helper.setText(R.id.game_name, item.getClub_name());
        // Search results carry the latest season, not a bound one, so the card shows the
        // lately_match_name field.
        helper.setText(R.id.game_recent, "最近赛季：" + item.getLately_match_name());
        helper.setVisible(R.id.isVip, "1".equals(item.getIs_super()));
        // A club_type of exactly "1" gives the first label and the blue background; any other
        // value, null included, gives the second label and yellow.
        helper.setText(R.id.season_type, "1".equals(item.getClub_type()) ? "春棚" : "秋棚");
        helper.setBackgroundRes(R.id.season_type, "1".equals(item.getClub_type()) ? R.drawable.pubshed_blue : R.drawable.pubshed_yellow);
        // Here a row tap opens the bind popup instead of a detail screen, and no listener is put
        // on the avatar.
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                L.e("detail", "detail");
                showBindPop(item, context);
            }
        });
        // The layout is shared with the home list, so its unbind action must be hidden on every
        // bind.
        helper.setVisible(R.id.aciton_unbind, false);
    }

    /**
     * The steps run in this order: guard, inflate, wire the listeners, start the asynchronous
     * member search, then create and show the popup. Rows appear once the response arrives.
     */
    private void showBindPop(PubShedLoftBean pubShedBean, Activity context) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_pubshed_bind, null);
        TextView popTitle = view.findViewById(R.id.pop_title);
        // The title and both requests use the latest match fields, the same ones shown on the
        // card.
        popTitle.setText(pubShedBean.getLately_match_name());
        RelativeLayout pop_close = view.findViewById(R.id.pop_close);
        pop_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        TextView bottomTv2 = view.findViewById(R.id.pop_bottom_tv2);
        ListView pop_lv = view.findViewById(R.id.pop_lv);
        // One list instance is shared by the adapter, the confirm handler and the request
        // callback. It is only changed in place.
        List<PubShedLoftMemberBean> memberBeanList = new ArrayList<>();
        PubShedBindListAdapter bindListAdapter = new PubShedBindListAdapter(memberBeanList, context);
        pop_lv.setAdapter(bindListAdapter);
        bottomTv2.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
                // The loop stops at the first checked member. The inner adapter keeps at most one
                // member checked, so this is the only selection. With none checked, bean stays
                // null and the user gets the toast.
                PubShedLoftMemberBean bean = null;
                for (int i = 0; i < memberBeanList.size(); i++) {
                    if (memberBeanList.get(i).isChecked()) {
                        bean = memberBeanList.get(i);
                        break;
                    }
                }
                if (bean != null) {
                    // The bind request sends the current user id from Config, the chosen member's
                    // shed_id, the card's latest match id and the member's nickname.
                    BigData.bindLoftMember(Config.getInstance().getId(), bean.getShed_id(),
                            pubShedBean.getLately_match_id(), bean.getUser_nickname(),
                            new LiveApiListener() {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(id, url, strResult, msg, map);
                                    ToastUtils.showToast(context, "绑定成功");
                                    // CLEAR_TOP with SINGLE_TOP returns to an existing
                                    // PubShedHomeAty by removing the activities above it, without
                                    // creating another instance.
                                    IntentUtils.execIntentActivity(context, PubShedHomeAty.class, new IntentUtils.BundleBuilder()
                                            .create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                }
                            });
                } else {
                    ToastUtils.showToast(MainApplication.getApplication(), "请选择会员");
                }

            }
        });

        // Members are searched with the adapter's keyword inside the card's latest match.
        BigData.getLoftMemberList(keyword, pubShedBean.getLately_match_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                // The list is replaced only when the response contains a "data" array. Otherwise
                // it keeps its current contents.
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
     * Single-select variant of the member list. Rows are drawn from item_pubshed_bind_list, and a
     * tap makes that row the only checked member.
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
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // A new row is inflated per call, so the check icon and background come only from the
            // bean and the position.
            View inflate = LayoutInflater.from(context).
                    inflate(R.layout.item_pubshed_bind_list, null);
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
            // Even positions are white and odd positions are light grey, so rows 0, 1, 2 come out
            // white, grey, white.
            if (position % 2 == 0) {
                inflate.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                inflate.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Works like a radio group. Tapping row 2 of 4 sets index 2 to checked and
                    // clears indexes 0, 1 and 3. Tapping a row that is already checked leaves it
                    // checked, so a selection can be moved to another row but never cleared.
                    for (int i = 0; i < userDetails.size(); i++) {
                        if (position == i) {
                            userDetails.get(i).setChecked(true);
                        }else {
                            userDetails.get(i).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return inflate;
        }
    }
}
