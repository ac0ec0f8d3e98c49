/*
 * Lets the user file a refund for one goods item of an order, then hands off to the refund detail
 * screen once the server accepts it. requestData reads the intent extras and builds the views. The
 * popup fills its reason list from the server, and tapping a reason stores refundReasonId and
 * enables the submit button. Picked images are uploaded by the multimedia list. toRefund checks
 * the reason and upload state, joins the image URLs and calls Order.refund with this activity as
 * listener. onComplete reacts only to the refund-add response.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaAnswerRecyclerView;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderRefundAty extends BaseAty {
    private ImageView iv_goods_image;
    private TextView tv_goods_order_status;
    private TextView tv_goods_name;
    private TextView tv_goods_price;
    private TextView tv_goods_num_checked;
    private TextView tv_title;
    private ImageView img_right;
    private LinearLayout ll_goods_status;
    private RelativeLayout rl_goods_unreceive;
    private TextView tv_goods_unreceive;
    private RelativeLayout rl_goods_receive;
    private TextView tv_goods_receive;
    private TextView tv_select_reason;
    private EditText et_refund_reason;
    private CommonPopupWindow commonPopupWindow;
    private Drawable drawable;
    private MultimediaAnswerRecyclerView multimediaRecyclerView;
    private TextView tv_submit;

    private OrderListBean.DataBean.GoodsListBean goodsListEntity;
    /**
     * Starts as "1", but requestData overwrites it with the intent's "type" extra; an incoming "1"
     * is rewritten to "2" before it is ever sent.
     */
    private String type = "1";
    /**
     * Set only when a row in the reason popup is tapped; toRefund refuses to submit while it is
     * empty.
     */
    private String refundReasonId;//退款原因ID
    /**
     * Rebuilt from scratch on each submit, so images removed since an earlier attempt are not
     * carried over.
     */
    private String picurl = "";//图片地址（逗号分隔）
    private String order_id;//订单编号


    /**
     * 退货选项（ 2：未收到货 3：已收到货）
     */
    private boolean receiveGoodsStatus = false;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    /**
     * Must run after requestData has read the order_goods extra, because the goods card below is
     * filled from goodsListEntity.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_right = (ImageView) findViewById(R.id.img_right);
        img_right.setImageResource(R.mipmap.icon_service_black);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        // The service button opens ServiceTypeAty, passing the from-class tag with the
        // ContactType16 value so that screen knows its caller.
        img_right.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType16.getType());
            startActivity(ServiceTypeAty.class,bundle);
        });

        iv_goods_image = (ImageView) findViewById(R.id.iv_goods_image);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_num_checked = (TextView) findViewById(R.id.tv_goods_num_checked);
        tv_goods_order_status = (TextView) findViewById(R.id.tv_goods_order_status);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        GlideUtils.loadImageViewSource(this, goodsListEntity.getGoods_image(), iv_goods_image);
        CartController.setFontLeftPriceView(tv_goods_price, goodsListEntity.getGoods_price(),  3, false);
        CartController.setFontLeftPriceView(tv_goods_num_checked, "x" + goodsListEntity.getGoods_num(),  3, false);
        tv_goods_order_status.setText("");
        tv_goods_name.setText(goodsListEntity.getGoods_title());

        // Tapping either the goods name or its image opens the goods detail screen for the same
        // goods_id.
        tv_goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.execIntentActivity(OrderRefundAty.this, GoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder().putData("goods_id", goodsListEntity.getGoods_id()).create());
            }
        });
        iv_goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.execIntentActivity(OrderRefundAty.this, GoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder().putData("goods_id", goodsListEntity.getGoods_id()).create());
            }
        });

        ll_goods_status = (LinearLayout) findViewById(R.id.ll_goods_status);
        rl_goods_unreceive = (RelativeLayout) findViewById(R.id.rl_goods_unreceive);
        tv_goods_unreceive = (TextView) findViewById(R.id.tv_goods_unreceive);
        rl_goods_receive = (RelativeLayout) findViewById(R.id.rl_goods_receive);
        tv_goods_receive = (TextView) findViewById(R.id.tv_goods_receive);

        tv_select_reason = (TextView) findViewById(R.id.tv_select_reason);

        et_refund_reason = (EditText) findViewById(R.id.et_refund_reason);
        multimediaRecyclerView = (MultimediaAnswerRecyclerView) findViewById(R.id.multimediaRecyclerView);
        tv_submit = (TextView) findViewById(R.id.tv_submit);


        multimediaRecyclerView.setSetDefaultImage(new MultimediaAnswerRecyclerView.SetDefaultImage() {
            @Override
            public void getView(ImageView imageView) {
                imageView.setImageResource(R.mipmap.icon_orderrefund_selectimg);
            }
        });
        // Puts the list into editable mode with an add cell, using the default image set just
        // above for that cell.
        multimediaRecyclerView.addMode(true);
        multimediaRecyclerView.setEditMode(true);
        multimediaRecyclerView.setOssParam("sougeshop", "image/refund/", "http://images.shop.example/image/refund/");
        multimediaRecyclerView.initAdapter(null, 3, 0);

        // Picked files are uploaded straight away; toRefund checks getUpState so a submit is
        // refused while this upload is still running.
        multimediaRecyclerView.setUpFileFinish(new MultimediaAnswerRecyclerView.UpFileFinish() {
            @Override
            public void fileCheck() {
                multimediaRecyclerView.upFile("11");
            }

            @Override
            public void upFileFinish() {
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_orderrefund;
    }

    @Override
    protected void requestData() {
        // The extras are read before initView, since initView dereferences goodsListEntity.
        type = getIntent().getStringExtra("type");
        order_id = getIntent().getStringExtra("order_id");
        goodsListEntity = getIntent().getParcelableExtra("order_goods");

        // Created here, before any popup can open, because the reason callback clears and refills
        // this list.
        refundReasons = new ArrayList<>();
        initView();
        // Only type "2" shows the received/not-received choice. For "1" the choice stays hidden
        // and receiveGoodsStatus stays false, so "2" is sent for it. Any other type gets the
        // return-and-refund title and is sent unchanged.
        if ("2".equals(type)) {
            tv_title.setText("申请退款");
            ll_goods_status.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)) {
            tv_title.setText("申请退款");
            ll_goods_status.setVisibility(View.GONE);
            type = "2";
        } else {
            tv_title.setText("退货退款");
            ll_goods_status.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.rl_goods_unreceive, R.id.rl_goods_receive, R.id.tv_select_reason, R.id.tv_submit})
    public void onClick(View v) {
        // Clicks on the same view id within the debounce window are dropped, which stops a double
        // tap from sending two refund requests.
        if(ClickUtils.isFastDoubleClick1000(v.getId())){
            L.e("重复点击过滤成功");
            return;
        }

        switch (v.getId()) {
            // The two rows act as a radio pair: each branch sets the flag and swaps the checked
            // and unchecked icons between the two labels.
            case R.id.rl_goods_receive:
                receiveGoodsStatus = true;
                drawable = getResources().getDrawable(R.mipmap.icon_orderrefund_true);
                tv_goods_receive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                drawable = getResources().getDrawable(R.mipmap.icon_orderrefund_false);
                tv_goods_unreceive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case R.id.rl_goods_unreceive:
                receiveGoodsStatus = false;
                drawable = getResources().getDrawable(R.mipmap.icon_orderrefund_true);
                tv_goods_unreceive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                drawable = getResources().getDrawable(R.mipmap.icon_orderrefund_false);
                tv_goods_receive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case R.id.tv_select_reason:
                showRefundDialog(v);
                break;
            case R.id.tv_submit:
                toRefund();
                break;
        }
    }

    private List<RefundReason> refundReasons;

    /**
     * Returns early while the popup is already showing; otherwise it builds a fresh popup and
     * fetches the reasons again on every opening.
     */
    private void showRefundDialog(View parent) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_order_refund, null);

        TextView tv_close = view.findViewById(R.id.tv_close);//关闭
        tv_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
            }
        });


        RecyclerView rv_data = view.findViewById(R.id.rv_data);


        // The popup is shown before this response arrives, so the list appears empty until
        // onComplete sets the adapter.
        Order.findReason(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Clearing first keeps reasons from being listed twice when the popup is reopened.
                // It also drops the old selection marks, though refundReasonId keeps its last
                // value.
                refundReasons.clear();
                List<RefundReason> reasons = GsonUtil.GsonToList(map.get("data"), RefundReason[].class);
                if (reasons != null) {
                    refundReasons.addAll(reasons);
                }
                rv_data.setLayoutManager(new MyLayoutManager_Linear(OrderRefundAty.this, LinearLayoutManager.VERTICAL, false));
                rv_data.setAdapter(new RefundAdapter(refundReasons));
            }
        });

        // Anchored to the activity AppManager reports as on top, then shown from the bottom edge
        // of the tapped view's window.
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(view)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        commonPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Filled by Gson from the reason list's "data" JSON. selectStatus is only local UI state that
     * drives the checked icon.
     */
    class RefundReason {

        /**
         * 原因ID
         */
        String reason_id;
        /**
         * 原因名称
         */
        String reason_name;
        /**
         * 是否选中
         */
        boolean selectStatus;

        public String getReason_id() {
            return reason_id;
        }

        public String getReason_name() {
            return reason_name;
        }

        public boolean isSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(boolean selectStatus) {
            this.selectStatus = selectStatus;
        }
    }

    class RefundAdapter extends BaseQuickAdapter<RefundReason, BaseViewHolder> {

        public RefundAdapter(@Nullable List<RefundReason> data) {
            super(R.layout.item_order_refund, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundReason item) {
            helper.setText(R.id.tv_refund, item.getReason_name());
            helper.setImageResource(R.id.iv_refund_reason,
                    item.isSelectStatus() ? R.mipmap.icon_orderrefund_true : R.mipmap.icon_orderrefund_false);
            helper.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Single choice: tapping the third of four rows sets index 2 true and indexes
                    // 0, 1 and 3 false before the list is redrawn.
                    for (int i =0;i<getData().size();i++){
                        if (helper.getLayoutPosition() == i){
                            getData().get(i).setSelectStatus(true);
                        }else {
                            getData().get(i).setSelectStatus(false);
                        }
                    }
                    // Copies the choice into the activity's fields and its reason label; toRefund
                    // later checks both.
                    refundReasonId =  item.getReason_id();
                    tv_select_reason.setText(item.getReason_name());
                    notifyDataSetChanged();
                    enableSubmit();
                }
            });
        }
    }

    private void toRefund() {
        // The label text and refundReasonId are checked separately, and either one being empty
        // blocks the submit with the same prompt.
        if (TextUtils.isEmpty(tv_select_reason.getText().toString())) {
            showToast("请选择退款原因");
            return;
        }
        if (TextUtils.isEmpty(refundReasonId)) {
            showToast("请选择退款原因");
            return;
        }
        if (multimediaRecyclerView.getUpState()) {
            showToast("正在上传");
            return;
        }
        picurl = "";
        // Joins the uploaded URLs with commas, skipping a separator before the first: URLs a and b
        // give "a,b", and no images give "".
        for (int i = 0; i < multimediaRecyclerView.getData().size(); i++) {
            if (TextUtils.isEmpty(picurl)) {
                picurl = multimediaRecyclerView.getData().get(i).getUrl();
            } else {
                picurl = picurl + "," + multimediaRecyclerView.getData().get(i).getUrl();
            }
        }

        // receiveGoodsStatus is sent as "3" when the goods were received, else "2". This activity
        // is the listener, so the result arrives in onComplete.
        Order.refund(Config.getInstance().getId(), order_id, goodsListEntity.getGoods_id(), type, refundReasonId,
                et_refund_reason.getText().toString(), receiveGoodsStatus ? "3" : "2", picurl, OrderRefundAty.this);


        // Shown after the request is queued; this activity never hides it, so any hiding is left
        // to the base class's completion handling.
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only a response whose url contains the refund-add path moves on; any other result
        // reaching this listener is ignored.
        if (url.contains("ShopOrderRefund/add")) {
            // Passes on the same order_id and goods, which the detail screen needs for its query,
            // then finishes so this form leaves the back stack.
            IntentUtils.execIntentActivity(this, RefundDetailAty.class,
                    new IntentUtils.BundleBuilder().putData("order_id", order_id)
                            .putData("order_goods", goodsListEntity).create());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the image picker started by the multimedia list come back to the activity,
        // so they must be forwarded for the pick to land in the list.
        multimediaRecyclerView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called only after a reason is picked, turning the submit button active and red with white
     * text.
     */
    private void enableSubmit() {
        tv_submit.setEnabled(true);
        tv_submit.setBackground(getDrawable(R.drawable.shape_round6_red));
        tv_submit.setTextColor(Color.parseColor("#ffffffff"));
    }
}
