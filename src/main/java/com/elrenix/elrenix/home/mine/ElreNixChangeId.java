/*
 * Lets the user pick a new number from a server-supplied list and either pay for the change or use
 * a free one. requestData shows the stored number, loads VIP details through its own listener,
 * which sets isfree, and requests the number list. The list reply fills the grid. Tapping a cell
 * sets checkPosition and relabels the confirm button. The confirm button fetches the account
 * balance, then opens a pay popup whose OK button sends the change request. A reply whose api
 * contains saveUserSgNum opens ElreNixId with the chosen number, finishes this screen and pushes
 * the user's details to the Flutter message channel.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ElrenixNumberListBean;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.flutter.PlatformUtil;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixNumberView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更换id
 */

public class ElreNixChangeId extends BaseAty implements
        ApiListener {
    /**
     * Banner leading to the VIP centre; requestData hides its parent container when the user is
     * already VIP.
     */
    @ViewInject(R.id.vip_banner)
    private ImageView vip_banner;

    /**
     * True when the VIP detail reports a used-number count other than "0". It decides between the
     * free-change label and the paid label, and whether the pay popup shows the VIP row.
     */
    private boolean isfree = false;
    /**
     * Balance string from the latest account request; it stays "0" until one succeeds.
     */
    private String sougebi = "0";
    /**
     * Kept so a second popup is not opened while one is showing, and so the popup's own buttons
     * can dismiss it.
     */
    private CommonPopupWindow funcitonInfoDialog;
    /**
     * Gate for showPayWindow that allows one account request at a time. Each callback of that
     * request sets it back to true.
     */
    private boolean clickFlag = true;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    public void onComplete(int code, String api, String response, String msg, Map<String, String> data) {
        super.onComplete(code, api, response, msg, data);
        // A list reply replaces the adapter with a fresh one built from the new rows. Styling then
        // follows checkPosition, which the refresh button has already reset to -1.
        if (api.contains("lowSgNumList")) {
            elrenixNumberListBeans = new Gson().fromJson(data.get("data"), new TypeToken<List<ElrenixNumberListBean>>() {
            }.getType());
            gridView.setAdapter(new GridViewAdp(elrenixNumberListBeans));
        }
        // The chosen row is read again at checkPosition, so the selection must not change between
        // sending the change request and this reply.
        if (api.contains("saveUserSgNum")) {
            Bundle extras = new Bundle();
            extras.putString("elrenix_number", elrenixNumberListBeans.get(checkPosition).getSgNum());
            startActivity(ElreNixId.class, extras);
            // Finishing after starting ElreNixId means Back does not return to this picker.
            finish();
            // Failures while pushing to the Flutter channel are only logged; navigation has
            // already happened.
            try {
                Map<String, Object> params = new HashMap();
                params.put("user_id", Config.getInstance().getId());
                params.put("nickname", Config.getInstance().getName());
                // VIP users are sent as "1", all others as "2".
                params.put("is_super", Config.getInstance().isVip() ? "1" : "2");
                params.put("mobile", Config.getInstance().getPhone());
                params.put("pic_url", Config.getInstance().getUserCover());
                params.put("sg_num", elrenixNumberListBeans.get(checkPosition).getSgNum());
                PlatformUtil.getInstance().getMessageChannel().invokeMethod("getUserInfo", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_elrenix_num)
    private ElrenixNumberView tv_elrenix_num;

    @ViewInject(R.id.rlv_item1)
    private RelativeLayout rlv_item1;

    @ViewInject(R.id.rlv_item2)
    private RelativeLayout rlv_item2;

    @ViewInject(R.id.gridView)
    private GridView gridView;

    @ViewInject(R.id.tv_go_vip)
    private TextView tv_go_vip;

    @Override
    @OnClick({R.id.tv_go_id, R.id.tv_go_vip, R.id.vip_banner, R.id.tv_updata})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_banner:
                startActivity(SuperVipCenterAty.class, null);
                break;
            case R.id.tv_go_id:
                startActivity(ElrenixIdSearcyAty.class, null);
                break;
            case R.id.tv_go_vip:
                // Without a selected row, tapping confirm does nothing, because the popup indexes
                // the list at checkPosition.
                if (checkPosition != -1)
                    showPayWindow();
                break;
            case R.id.tv_updata:
                // Refresh asks for a new list, clears the selection and greys the confirm button
                // back to its "please choose" state; the grid is rebuilt when the reply arrives.
                showProgressDialog();
                ElrenixVipHttp.elrenixNumberList(this);
                checkPosition = -1;
                tv_go_vip.setBackgroundColor(Color.parseColor("#E3E3E3"));
                tv_go_vip.setTextColor(Color.parseColor("#A1A1A1"));
                tv_go_vip.setText("请选择");
                break;
        }
    }

    private List<ElrenixNumberListBean> elrenixNumberListBeans;
    private SuperVipInfoBean superVipBean;

    @Override
    protected void requestData() {
        tv_title.setText("更换搜鸽号");

        // The locally stored number is shown at once, before the VIP detail can overwrite it with
        // the server's value.
        initVipNumber(Config.getInstance().getElrenixNumber());

        // A separate listener keeps the VIP detail reply out of this activity's onComplete.
        ElrenixVipHttp.superVipInfo(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int code, String api, String response, String msg, Map<String, String> data) {
                super.onComplete(code, api, response, msg, data);
                if (api.contains("/MemberSuper/detail")) {
                    superVipBean = new Gson().fromJson(response, SuperVipInfoBean.class);
                    // Gson returns null for an empty body, so the toast covers a reply with
                    // nothing to parse.
                    if (superVipBean == null) {
                        ToastUtils.showToast(getApplication(), "当前搜鸽号信息为空");
                        return;
                    }
                    tv_elrenix_num.setNumber(superVipBean.getData().getUser().getSg_num());
                    tv_go_vip.setBackgroundColor(Color.parseColor("#E3E3E3"));
                    tv_go_vip.setTextColor(Color.parseColor("#A1A1A1"));
                    tv_go_vip.setText("请选择");
                    // For example, a used count of "0" gives isfree false, and "2" gives true.
                    isfree = !"0".equals(superVipBean.getData().getUser().getSg_used_num());
                }
            }
        });

        ElrenixVipHttp.elrenixNumberList(this);
        // Hides the whole banner container, not just the image, for VIP users.
        if (Config.getInstance().isVip()) {
            ((View) vip_banner.getParent()).setVisibility(View.GONE);
        }
    }

    private void initVipNumber(String number) {
        tv_elrenix_num.setNumber(number);
    }

    /**
     * -1 means nothing selected. Otherwise it is a row index into elrenixNumberListBeans.
     */
    public int checkPosition = -1;

    /**
     * Shows each number as a TextView. checkView remembers the highlighted cell, so a tap can
     * un-highlight it directly without rebinding the grid.
     */
    class GridViewAdp extends BaseAdapter {

        private TextView checkView;

        protected List<ElrenixNumberListBean> dataList;

        public GridViewAdp(List<ElrenixNumberListBean> elrenixNumberListBeans) {
            this.dataList = elrenixNumberListBeans;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing here reads item ids.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // New cells get a fixed style. Every bind then restyles the cell from checkPosition.
            if (view == null) {
                TextView textView = new TextView(ElreNixChangeId.this);
                textView.setTextSize(14);
                textView.setPadding(0, 25, 0, 25);
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_blue_round));
                textView.setGravity(Gravity.CENTER);
                view = textView;
            }
            TextView textView = (TextView) view;
            // Highlighting comes from checkPosition on each bind, so a recycled view drops any
            // highlight it had for another position.
            boolean checked = position == checkPosition;
            textView.setTextColor(Color.parseColor(checked ? "#FFFFFF" : "#222222"));
            textView.setBackground(getResources().getDrawable(checked ? R.drawable.shape_blue_round_s : R.drawable.shape_blue_round));
            // After a rebind, checkView points at the cell now showing the selected row, so the
            // next tap clears the right one.
            if (checked)
                checkView = textView;
            // A new listener is set on each bind, capturing this position and this view.
            textView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (checkView != null) {
                        checkView.setTextColor(Color.parseColor("#222222"));
                        checkView.setBackground(getResources().getDrawable(R.drawable.shape_blue_round));
                    }
                    checkView = textView;
                    checkView.setTextColor(Color.parseColor("#FFFFFF"));
                    checkView.setBackground(getResources().getDrawable(R.drawable.shape_blue_round_s));

                    // checkPosition is the only selection state that the confirm button and the
                    // popup read.
                    checkPosition = position;
                    // A free change gets the gold "change once for free" label. Otherwise the
                    // label carries the row's price, so a price of "30" reads "确认支付·搜鸽币30".
                    if (isfree) {
                        tv_go_vip.setBackgroundResource(R.drawable.vip_go_bg);
                        tv_go_vip.setTextColor(Color.parseColor("#86530D"));
                        tv_go_vip.setText("免费更换一次");
                    } else {
                        tv_go_vip.setBackgroundColor(Color.parseColor("#FF4D45"));
                        tv_go_vip.setText("确认支付·搜鸽币" + dataList.get(position).getElrenix_currency());
                        tv_go_vip.setTextColor(getResources().getColor(R.color.white));
                    }
                    // Previews the picked number in the header number view.
                    initVipNumber(dataList.get(position).getSgNum());
                }
            });
            textView.setText(dataList.get(position).getSgNum());
            return view;
        }
    }

    private void showPayWindow() {
        // A second tap while the balance request is pending is ignored.
        if (!clickFlag)
            return;
        clickFlag = false;
        AliLive.getAccount(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The balance comes from the elrenix_currency key inside the nested "data" JSON.
                Map<String, String> account = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                // The popup opens only once the balance has arrived, and is passed that balance.
                sougebi = account.get("elrenix_currency");
                showSougebiPop(sougebi);
                clickFlag = true;
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                // Re-enables the confirm button after a failed balance request.
                clickFlag = true;
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                // Same reset for an exception, so the button never stays locked.
                clickFlag = true;
            }
        });
    }

    private void showSougebiPop(String sougebi) {
        // Stops a second popup from stacking over an open one.
        if (funcitonInfoDialog != null && funcitonInfoDialog.isShowing()) {
            return;
        }
        funcitonInfoDialog = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_vip_pay).setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int position) {
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_sougebi = view.findViewById(R.id.tv_sougebi);
                        ImageView iv_add_money = view.findViewById(R.id.iv_add_money);
                        TextView tv_total_money = view.findViewById(R.id.tv_total_money);
                        TextView tv_over_number = view.findViewById(R.id.tv_over_number);
                        ImageView img_close = view.findViewById(R.id.img_close);
                        TextView tv_ok = view.findViewById(R.id.tv_ok);
                        RelativeLayout rl_vip_layout = view.findViewById(R.id.rl_vip_layout);
                        // The price is read at checkPosition, which onClick guarantees is not -1
                        // when this popup opens.
                        tv_total_money.setText(elrenixNumberListBeans.get(checkPosition).getElrenix_currency());
                        tv_title.setText("确认支付 " + elrenixNumberListBeans.get(checkPosition).getSgNum());
                        // The free-change count appears only once the VIP detail has loaded.
                        if (superVipBean != null)
                            tv_over_number.setText("免费更换(" + superVipBean.getData().getUser().getSg_used_num() + "次)");
                        tv_sougebi.setText(sougebi);
                        // On a paid change the VIP row is hidden; on a free change the total shows
                        // 0 instead of the price.
                        if (!isfree) {
                            rl_vip_layout.setVisibility(View.GONE);
                        }
                        else {
                            tv_total_money.setText("0");
                        }
                        img_close.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                funcitonInfoDialog.dismiss();
                            }
                        });

                        tv_ok.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                showProgressDialog();
                                // The reply reaches this activity's onComplete, which handles
                                // saveUserSgNum.
                                ElrenixVipHttp.changeNumber(
                                        Config.getInstance().getId(),
                                        elrenixNumberListBeans.get(checkPosition).getSgNum(), ElreNixChangeId.this);
                                // The popup closes as soon as the request is sent, without waiting
                                // for the reply.
                                funcitonInfoDialog.dismiss();
                            }
                        });
                        iv_add_money.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // Recharging closes the popup; opening it again fetches a fresh
                                // balance.
                                startActivity(RechargeMoneyAty.class, null);
                                funcitonInfoDialog.dismiss();
                            }
                        });
                    }
                }, 0).create();
        // Anchored to the bottom of the root view, full width.
        funcitonInfoDialog.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sougeid_change;
    }
}
