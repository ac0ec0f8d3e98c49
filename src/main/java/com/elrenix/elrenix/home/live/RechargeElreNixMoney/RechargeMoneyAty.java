/*
 * Runs a recharge screen where the user picks a preset package, or enters a custom amount in a
 * popup, and then pays through WeChat. Each onStart calls AliLive.param and AliLive.getAccount.
 * Their responses come back to onComplete, which tells them apart by URL path: one fills the
 * package grid, the other shows the balance. Paying is a chain of calls through onComplete. The
 * click posts a recharge order, the order response starts a WeChat unified order, and that
 * response's data builds the WeChat pay call. The fields list, clickpoision, hasSelection and
 * ruleAgreed link these callbacks. EventBus messages then report success, which closes the screen,
 * or failure, which disables the pay button and clears the chosen position.
 */
package com.elrenix.elrenix.home.live.RechargeElreNixMoney;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.GridViewForScrollView;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MyElreNixBBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.PayWeixin;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.WXPayUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeMoneyAty extends BaseAty implements CommonPopupWindow.ViewInterface{
    @ViewInject(R.id.iv_wx)
    ImageView iv_wx;
    @ViewInject(R.id.tv_money)
    TextView tv_money;
    @ViewInject(R.id.tv_right)
    TextView tv_right;
    @ViewInject(R.id.img_left)
    ImageView img_left;
    /**
     * True means the rule is currently unchecked, the reverse of ruleAgreed. It starts false to
     * match ruleAgreed being set to "1" in initialized.
     */
    private boolean  isrule=false;
    private InputMethodManager imm;

    @ViewInject(R.id.rl_wx_click)
    RelativeLayout rl_wx_click;
    @ViewInject(R.id.tv_sure_pay)
    TextView tv_sure_pay;
    @ViewInject(R.id.gv_face_type)
    GridViewForScrollView gv_face_type;
    @ViewInject(R.id.tv_elrenix_rule)
    TextView tv_elrenix_rule;
    @ViewInject(R.id.iv_rule_check)
    ImageView iv_rule_check;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    CommonPopupWindow otherMoneyPopWindow;
    List<RechargeBean.DataBean>  list=new ArrayList<>();
    GridViewAdapter adapter;
    RechargeBean bean;
    /**
     * "1" means the service rule is agreed and anything else means it is not. ChangeButton and the
     * pay click both check it.
     */
    String ruleAgreed="";
    /**
     * Becomes "1" whenever setDefSelect runs, even with -1 or 99. It is reset to "" in each
     * onStart.
     */
    String hasSelection="";
    /**
     * Grid position of the last tapped cell, or -1 for none. It is used again as a list index when
     * the order response arrives, so it must still point at the ordered entry then.
     */
    int clickpoision=-1;
    /**
     * Typed custom amount multiplied by the exchange factor from the param response.
     */
    Long  rechargeAmount;
    /**
     * Cursor range read in afterTextChanged, used to remove the character that pushed the input
     * past six digits.
     */
    int editStart;
    int editEnd;
    /**
     * When true, the adapter shows one extra custom-amount cell past the end of list.
     */
    boolean isvisicustom;
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recharge_money;
    }

    @Override
    protected void initialized() {
        tv_title.setText("充值");
        tv_right.setText("充值帮助");
        tv_right.setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
        // Receives MessageEvent payment results in onMessageEvent, and must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Sets this result code in advance, so it is returned to the caller however the screen
        // finishes.
        setResult(1000110010);
        gv_face_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setDefSelect also sets hasSelection to "1", so tapping the custom cell counts as
                // a selection too.
                adapter.setDefSelect(position);
                clickpoision=position;
                // Positions below list.size() are packages. The single position beyond them is the
                // custom cell added by endvisi(true).
                if (position<list.size()){
                    ChangeButton();
                }else {
                    OtherMoney();
                }
            }
        });
        // The rule starts agreed, matching isrule false, and the WeChat icon is shown as already
        // chosen.
        ruleAgreed="1";
        iv_wx.setBackgroundResource(R.mipmap.icon_pay_click);
    }

    @Override
    protected void requestData() {
        // Kept so the popup's buttons can toggle away the keyboard that was opened when the popup
        // appeared.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the grid and balance reload. The param response
        // also resets the highlight and clickpoision.
        AliLive.param(this);
        AliLive.getAccount(this);
        hasSelection="";
    }

    @Override
    @OnClick(value = {R.id.img_left,R.id.iv_rule_check,R.id.tv_elrenix_rule,R.id.tv_sure_pay,R.id.tv_right,R.id.rl_wx_click})
    public void onClick(View v){
        // One bundle is shared by the cases that open a web page.
        Bundle bundle=new Bundle();
        switch (v.getId()){
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_rule_check:
           // isrule true means the box is currently unchecked, so this tap agrees to the rule.
           if (isrule){
               ruleAgreed="1";
               iv_rule_check.setBackgroundResource(R.mipmap.icon_check_t);
               isrule=false;
               // ChangeButton can only enable the pay button, so unchecking leaves it enabled. The
               // pay click checks ruleAgreed again on its own.
               ChangeButton();

           }else  {
               ruleAgreed="";
               iv_rule_check.setBackgroundResource(R.mipmap.icon_check_no);
               isrule=true;
               ChangeButton();
           }
                break;
            case R.id.tv_right:
                bundle.putString("url", "http://portal.example/Mobile/Index/rechargeDesc1");
                bundle.putString("title","充值帮助");
                startActivity(WebAty.class,bundle);
                break;
            case R.id.tv_elrenix_rule:
                bundle.putString("url", "http://portal.example/Mobile/Index/rechargeDesc3");
                bundle.putString("title","搜鸽币充值服务协议 ");
                startActivity(WebAty.class,bundle);
                break;
            case R.id.tv_sure_pay:
                if (ruleAgreed.equals("1")){
                    // The check clickpoision < list.size() rejects the custom cell until a custom
                    // amount is confirmed. Confirming appends to list at that same index: with 6
                    // packages the custom cell is position 6, and after the append list.size() is
                    // 7, so 6 passes.
                    if (hasSelection.equals("1")&&clickpoision!=-1&&clickpoision<list.size()){
                        showProgressDialog();
                        // The response comes back to onComplete under /Api/RechargeOrder/add,
                        // which reads list at clickpoision again.
                        AliLive.RechargeOrder(list.get(clickpoision).getId(),list.get(clickpoision).getAmount(),this);
                    }else {
                        ToastUtils.showToast(this,"请选择或输入购买的搜鸽币数量");
                    }
                }else {
                    ToastUtils.showToast(this,"请先同意搜鸽币充值服务协议");
                }
                break;

            case R.id.rl_wx_click:
                break;

        }
    }

    /**
     * Called by CommonPopupWindow with the inflated popup view, and only the custom-amount layout
     * is wired here.
     */
    @Override
    public void getChildView(View view, int layoutResId, int postion) {
         if (layoutResId==R.layout.pop_other_money){
            TextView tv_show=view.findViewById(R.id.tv_show);
            EditText et_write=view.findViewById(R.id.et_write);
             TextView tvBack = view.findViewById(R.id.tv_back);
             TextView tvSure = view.findViewById(R.id.tv_sure);
             TextView tv_fh = view.findViewById(R.id.tv_fh);
             // Waits 100 ms so focus and the soft keyboard are requested after the popup has been
             // shown.
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     et_write.setFocusable(true);
                     et_write.setFocusableInTouchMode(true);
                     et_write.requestFocus();
                     InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                             .INPUT_METHOD_SERVICE);
                     inputManager.showSoftInput(et_write, 0);
                 }
             }, 100);
             et_write.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                 }

                 @Override
                 public void afterTextChanged(Editable s) {

                     editStart = et_write.getSelectionStart();
                     editEnd = et_write.getSelectionEnd();
                     // Past six characters, this deletes the character just before the cursor. For
                     // example, typing a seventh digit at the end leaves editStart at 7 and
                     // deletes the range 6 to 7.
                     if (s.length() > 6) {
                         s.delete(editStart - 1, editEnd);
                         int tempSelection = editStart;
                         // setText fires afterTextChanged again, this time with the trimmed
                         // six-character text.
                         et_write.setText(s);
                         et_write.setSelection(tempSelection);
                         Toast.makeText(RechargeMoneyAty.this, "输入内容不可超过6位", Toast.LENGTH_SHORT).show();

                     }
                     // The shown value is computed only for a positive number. With an exchange of
                     // 10, entering 12 shows 120.
                     if (s.toString().length() > 0 && Long.parseLong(s.toString()) > 0) {
                         tv_fh.setVisibility(View.VISIBLE);
                         // bean must already hold the param response, because the custom cell only
                         // exists after that response has built the adapter.
                         rechargeAmount = Long.parseLong(s.toString().trim()) * bean.getExchange();
                         tv_show.setText(rechargeAmount+"");
                     } else {
                         // Empty or zero input hides the symbol, while tv_show keeps its last
                         // computed value.
                         tv_fh.setVisibility(View.INVISIBLE);
                     }
                 }

             });
             tvBack.setOnClickListener(new MyOnClickListenerer() {
                 @Override
                 public void onMyClick(View v) {
                     // 99 matches no cell, so the highlight is cleared, although hasSelection is
                     // still set to "1".
                     adapter.setDefSelect(99);
                     otherMoneyPopWindow.dismiss();
                     // toggleSoftInput flips the keyboard state, hiding the keyboard that was
                     // opened when the popup appeared.
                     imm.toggleSoftInput(0, 0);
                 }
             });

             tvSure.setOnClickListener(new MyOnClickListenerer(){
                 @Override
                 public void onMyClick(View v) {
                     if (!TextUtils.isEmpty(et_write.getText().toString().trim())) {
                         // The typed amount must be at least 6. The popup stays open with a toast
                         // otherwise.
                         if (Long.parseLong(et_write.getText().toString().trim()) < 6) {
                             ToastUtils.showToast(RechargeMoneyAty.this, "充值金额不能小于6元");
                         } else {
                             // Appends the custom amount as a new entry built from tv_show's value
                             // and the typed text. It lands at the custom cell's old index, which
                             // clickpoision already holds.
                             list.add(new RechargeBean.DataBean("0",tv_show.getText().toString(),et_write.getText().toString(),"",""));
                             isvisicustom=false;
                             // The adapter shares this list, so endvisi(false) makes the count
                             // equal the new size. The new entry replaces the custom cell, and no
                             // further custom cell is offered.
                             adapter.endvisi(isvisicustom);
                             adapter.notifyDataSetChanged();
                             otherMoneyPopWindow.dismiss();
                             imm.toggleSoftInput(0, 0);
                             // hasSelection is already "1" from the tap on the custom cell, so
                             // this enables the button if the rule is agreed.
                             ChangeButton();
                         }
                     } else {
                         ToastUtils.showToast(RechargeMoneyAty.this, "请输入充值金额");
                     }


                 }
             });

         }

    }
    @Override
   public void onComplete(int what, String url, final String jsonStr, String text, Map<String, String> header) {
        super.onComplete(what, url, jsonStr, text, header);
        // Responses are dispatched by URL substring, and each branch handles one API path.
        if (url.contains("/Api/Recharge/param")){
            bean = new Gson().fromJson(jsonStr,RechargeBean.class);
            list.clear();
            // The adapter is given the activity's own list object, so entries appended later show
            // up in the grid.
            list.addAll(bean.getData());
            adapter=new GridViewAdapter(list);
            isvisicustom=true;
            adapter.endvisi(isvisicustom);
            // Clears the highlight but still sets hasSelection to "1", which is why the pay click
            // also requires clickpoision != -1.
            adapter.setDefSelect(-1);
            clickpoision=-1;
            gv_face_type.setAdapter(adapter);
        }
         if (url.contains("/Api/RechargeOrder/add")){
             // order_id and order_sn are read from the header map, and the amount from the entry
             // still selected by clickpoision.
             PayWeixin.unifiedOrder1(header.get("order_id"),list.get(clickpoision).getAmount(),header.get("order_sn"),this);
         }
         // header must contain "code" whenever this URL matches. Otherwise equals is called on
         // null.
         if (url.contains("/Api/PayWeixin/unifiedOrder")&&header.get("code").equals("200")){
             // The data string is parsed into key/value pairs that supply every field of the
             // WeChat pay request.
             Map<String, String> map = JSONUtils.parseKeyAndValueToMap(header.get("data"));
            new WXPayUtils.WXPayBuilder().setAppId(map.get("appid")).setPartnerId(map.get("partnerid"))
                    .setPrepayId(map.get("prepayid")).setPackageValue(map.get("package"))
                    .setNonceStr(map.get("noncestr")).setTimeStamp(map.get("timestamp"))
                    .setSign(map.get("sign")).build().toWXPayNotSign(this);
        }
        // Shows the account balance from getAccount in tv_money.
        if (url.contains("/Api/Member/getAccount")) {
            MyElreNixBBean bean = new Gson().fromJson(jsonStr, MyElreNixBBean.class);
            tv_money.setText(""+bean.getData().getElrenix_currency());
        }

    }

    public void OtherMoney() {
        // A second open is ignored while the popup is still showing.
        if (otherMoneyPopWindow != null && otherMoneyPopWindow.isShowing()) {
            return;
        }
        // setViewOnclickListener(this, …) is what makes the popup call back into getChildView.
        otherMoneyPopWindow = new CommonPopupWindow.Builder(this)

                .setView(R.layout.pop_other_money)
                .setBackGroundLevel(0.7f)

                .setOutsideTouchable(true)

                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                .setAnimationStyle(R.style.popup_animbottom)

                .setViewOnclickListener(this, 0)
                .create();

        otherMoneyPopWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Renders list plus an optional trailing custom cell. The cell count comes from listsize,
     * which endvisi must set before the grid is drawn.
     */
    public class GridViewAdapter extends BaseAdapter {
        List<RechargeBean.DataBean> list;
        /**
         * Position drawn as selected. -1 or 99 match no cell.
         */
        int defItem;
        int listsize;
        private LayoutInflater inflater;


        public GridViewAdapter( List<RechargeBean.DataBean> list) {
            this.list = list;
            inflater = LayoutInflater.from(RechargeMoneyAty.this);

        }
        public void endvisi(boolean isvisicustom){
            if (isvisicustom){
                // One extra slot beyond the list is reserved for the custom-amount cell.
                listsize=list.size()+1;
            }else {
                listsize=list.size();
            }

        }




        @Override
        public int getCount() {
            return listsize;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setDefSelect(int position) {  //用来控制只选中一个
            this.defItem = position;
            hasSelection="1";
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh view is inflated for every position, and convertView is not reused.
            View view1 = inflater.inflate(R.layout.item_recharg_money, null);

            TextView tv_elrenix_money = (TextView) view1.findViewById(R.id.tv_elrenix_money);
            TextView tv_rmb = (TextView) view1.findViewById(R.id.tv_rmb);
            TextView tv_other = (TextView) view1.findViewById(R.id.tv_other);
            LinearLayout ll_have_date = (LinearLayout) view1.findViewById(R.id.ll_have_date);
            RelativeLayout rl_father = (RelativeLayout) view1.findViewById(R.id.rl_father);
            ImageView iv_money = (ImageView) view1.findViewById(R.id.iv_money);
            // Positions past the list show the custom-amount prompt instead of package data.
            if (position<list.size()){
                tv_elrenix_money.setText(list.get(position).getElrenix_currency());
                tv_rmb.setText("¥" + list.get(position).getAmount());
                ll_have_date.setVisibility(View.VISIBLE);
            }else {
                tv_other.setVisibility(View.VISIBLE);
                ll_have_date.setVisibility(View.INVISIBLE);
            }

            // Only the position equal to defItem gets the red selected style, and every other cell
            // gets the default style.
            if (defItem == position) {
                rl_father.setBackgroundResource(R.drawable.shape_red_round_s);
                iv_money.setBackgroundResource(R.mipmap.icon_check_money);
                tv_elrenix_money.setTextColor(Color.parseColor("#ffffffff"));
                tv_rmb.setTextColor(Color.parseColor("#ffffffff"));
            } else {
                rl_father.setBackgroundResource(R.drawable.shape_white_kuang_gray_bg);
                iv_money.setBackgroundResource(R.mipmap.icon_elrenix_money);
                tv_elrenix_money.setTextColor(Color.parseColor("#222222"));
                tv_rmb.setTextColor(Color.parseColor("#A1A1A1"));
            }

            return view1;
        }
    }

    /**
     * Enables the pay button only when both a selection and rule agreement exist, and has no
     * branch that disables it.
     */
    private void ChangeButton(){
        if (hasSelection.equals("1")&&ruleAgreed.equals("1")){
            tv_sure_pay.setEnabled(true);
            tv_sure_pay.setBackgroundResource(R.drawable.shape_red_bg);
            tv_sure_pay.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Payment results arrive as messages, matched by substring on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        if (message.contains("支付成功")){
            // User info is refreshed through FlutterBoastUtil before the screen closes.
            FlutterBoastUtil.invokeUserInfoChangeMethod();
            finish();
        }
        if (message.contains("支付失败")){
            tv_sure_pay.setEnabled(false);
            tv_sure_pay.setBackgroundResource(R.drawable.shape_search_gray_bg);
            tv_sure_pay.setTextColor(Color.parseColor("#ffa1a1a1"));
            // Resetting the position makes the pay click reject until the user taps a cell again.
            clickpoision=-1;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initialized, so the destroyed activity no longer receives
        // payment messages.
        EventBus.getDefault().unregister(this);
    }
}
