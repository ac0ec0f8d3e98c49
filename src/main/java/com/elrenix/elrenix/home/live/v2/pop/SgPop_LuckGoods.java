/*
 * Bottom popup for adding a lottery prize draw to the live room. It collects a prize name, a
 * quantity from an AdderView, a draw time picked from the room's lottery times, and a
 * participation type. The time options are built at runtime as TextViews in check_number_layout.
 * The time button toggles that layout open, and each option closes it after copying its text onto
 * the button. The submit button stays grey and disabled until the name field has text. On submit
 * the fields go as a string map to the live business layer, and its callback shows a success toast
 * and closes the popup.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.AdderView;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.HashMap;
import java.util.Map;

public class SgPop_LuckGoods extends SgPop_Base {
    /**
     * Participation type sent as "type". It is 2 for the super-member-only option and 1 for
     * share-and-follow, and it starts at 1.
     */
    private int type=1;
    private ILiveBusiness iLiveBusiness;
    private Bundle bundle;

    public SgPop_LuckGoods(ILiveBusiness iLiveBusiness) {
        super(R.layout.pop_add_luck_live, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.iLiveBusiness = iLiveBusiness;
    }
    @Override
    public void initView(View root, Activity activity, MvmLiveDetail liveBaseInfo) {
        EditText edit_text =  root.findViewById(R.id.edit_text);
        AdderView adderview =  root.findViewById(R.id.adderview);
        TextView tv_add =  root.findViewById(R.id.tv_add);
        TextView luck_type = root.findViewById(R.id.luck_type);
        LinearLayout check_number_layout = root.findViewById(R.id.check_number_layout);
        Button tv_goods_number = root.findViewById(R.id.tv_goods_number);
        ImageView img_close = root.findViewById(R.id.img_close);
        RelativeLayout layout1 = root.findViewById(R.id.luck_type_layout);

        View number1 = root.findViewById(R.id.number1);
        // 复用 number1 的布局参数来生成各个开奖时间选项
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) number1.getLayoutParams();
        // Existing children are removed so the layout holds only the options added below.
        check_number_layout.removeAllViews();

        // One option is created per entry in the room's lottery times; for example, three times
        // give three tappable TextViews, all sharing the single LayoutParams object.
        for (int i = 0; i < liveBaseInfo.getData().getLottery_time().size(); i++) {
            TextView timeView = new TextView(activity);
            timeView.setLayoutParams(layoutParams);
            timeView.setText(liveBaseInfo.getData().getLottery_time().get(i).getTime());
            timeView.setGravity(Gravity.CENTER);
            // finalI copies the loop index so each listener reads the time at its own position.
            final int finalI = i;
            timeView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                    tv_goods_number.setText(liveBaseInfo.getData().getLottery_time().get(finalI).getTime());
                    // Choosing a time also closes the option list.
                    check_number_layout.setVisibility(View.GONE);
                }
            });
            check_number_layout.addView(timeView);

        }
        layout1.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                // setData labels position 0 as the super-member option and any other position as
                // share-and-follow. confirm maps the same positions onto the label and the type.
                WannengAlertPop.newInstance().showBottomPopList(getPopRootView(), 2, new WannengAlertPop.PopListClickListener() {
                    @Override
                    public void setData(int position, @NonNull View itemView, ImageView image, TextView tv_title) {

                        if(position==0){
                            tv_title.setText("仅限超级会员参与，分享直播间并关注主播");
                        }else{
                            tv_title.setText("分享直播间并关注主播");
                        }
                    }

                    @Override
                    public void confirm(int position) {

                        if(position==0){
                            luck_type.setText("仅限超级会员参与，分享直播间并关注主播");
                            // Position 0 selects type 2 and any other position selects type 1, so
                            // the type sent always matches the label shown.
                            type=2;
                        }else{
                            luck_type.setText("分享直播间并关注主播");
                            type=1;
                        }
                    }

                    @Override
                    public void getView(View view) {

                    }
                });
            }
        });
        tv_goods_number.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The time button toggles the option list between shown and hidden.
                if(check_number_layout.getVisibility()==View.VISIBLE){
                    check_number_layout.setVisibility(View.GONE);
                }else{
                    check_number_layout.setVisibility(View.VISIBLE);

                }
            }
        });
        // Submit starts grey and non-clickable because the name field starts empty.
        tv_add.setBackground(new ColorDrawable(Color.parseColor("#CCCCCC")));
        tv_add.setClickable(false);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, turns submit red and enables it.
                // Clearing the field greys it out and disables it again.
                if(s.toString().length()>0){
                    tv_add.setBackground(new ColorDrawable(Color.parseColor("#FF4D45")));
                    tv_add.setClickable(true);
                }else{
                    tv_add.setBackground(new ColorDrawable(Color.parseColor("#CCCCCC")));
                    tv_add.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        img_close.setOnClickListener(generateClickListener_Close());
        tv_add.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                Map<String, String> map = new HashMap<>();
                // user_id is the room's anchor id taken from the live detail, not something
                // entered in this popup.
                map.put("user_id",liveBaseInfo.getData().getAnchor_id());
                map.put("name",edit_text.getText().toString());
                // Numbers are sent as strings; for example, a quantity of 3 becomes "3" and type 2
                // becomes "2".
                map.put("num",""+adderview.getValue());
                // The time is whatever the button text holds, which a tapped option overwrites.
                map.put("time",tv_goods_number.getText().toString());
                map.put("type",""+type);

                iLiveBusiness.toSendPrizeDraw(activity, map, new LiveBusinessRunnable() {
                    @Override
                    public void run() {
                        super.run();
                        // The toast and the close run only inside the runnable, so the popup and
                        // its input stay until the business layer calls it.
                        ToastUtils.showToast(activity,"添加抽奖成功");
                        hidePopupWindow();
                    }
                });

            }
        });
        // In Android, setOnClickListener makes a view clickable again, so submit is disabled once
        // more here. The text watcher enables it when a name is typed.
        tv_add.setClickable(false);
    }
}
