/*
 * Shows one user's loft details in a scrollable fragment. newInstance stores the user id in the
 * arguments, and requestData reads it back and calls BigData.getLoftInfo with this fragment as the
 * callback. When the getLoftInfo response reaches onComplete, it fills the text views and shows or
 * hides the club-type row. Tapping the phone number checks the CALL_PHONE permission and dials
 * when it is granted, or else requests it under code 10111, whose answer
 * onRequestPermissionsResult handles. getScrollableView gives the ScrollView to the header-scroll
 * container.
 */
package com.elrenix.elrenix.home.bigdata;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class SponsorInfoFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {


    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;

    @ViewInject(R.id.tv_loft_founding_time)
    private TextView tv_loft_founding_time;

    @ViewInject(R.id.tv_loft_area)
    private TextView tv_loft_area;

    @ViewInject(R.id.tv_yu_number)
    private TextView tv_yu_number;

    @ViewInject(R.id.tv_intro)
    private TextView tv_intro;

    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;

    @ViewInject(R.id.view_zhubanfang)
    private View view_zhubanfang;

    @ViewInject(R.id.tv_club_type)
    private TextView tv_club_type;

    /**
     * The "userId" key written here must match the key requestData reads back, so change both
     * together.
     */
    public static SponsorInfoFgt newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        SponsorInfoFgt fragment = new SponsorInfoFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept from onCreate before the super call runs.
     */
    private Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_sponsor_circle;
    }

    @ViewInject(R.id.scroll_view)
    private ScrollView scroll_view;
    private String userId;

    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    @Override
    protected void requestData() {

        // Depends on the fragment being built through newInstance; without arguments
        // getArguments() returns null and this line throws.
        userId = getArguments().getString("userId");
        // Passing this fragment as the callback routes the response to onComplete, and the
        // progress dialog is shown right after the request is sent.
        BigData.getLoftInfo(userId, this);
        showProgressDialog();
        onRefreshAction();
        // The listener is attached on each requestData call, and each tap goes through the
        // permission check before dialing.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkReadPermission();
            }
        });

    }

    @Override
    protected void immersionInit() {

    }


    @ViewInject(R.id.lin_wechat)
    private LinearLayout lin_wechat;

    private boolean flag = false;

    @Override
    protected void initialized() {

    }

    /**
     * Dials the number currently shown in tv_phone, so a tap before the response arrives uses
     * whatever text the layout holds. Returns false on both paths; callers act only on the side
     * effect.
     */
    public boolean checkReadPermission() {
        if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            callPhone(tv_phone.getText().toString());
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(getLifecycleActivity(), new String[]{Manifest.permission.CALL_PHONE}, 10111);
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored here.
        if (requestCode == 10111) {
            // An empty grantResults array, as when the request is cancelled, is treated the same
            // as a denial: a toast asks the user to allow dialing and try again.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getLifecycleActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                callPhone(tv_phone.getText().toString());
            }
        }
    }


    @Override
    public void onComplete(int what, String url, String json, String msg, Map<String, String> map) {
        super.onComplete(what, url, json, msg, map);
        // Every response routed to this fragment arrives here, so only the getLoftInfo URL is
        // handled. The payload is read from map under "data", not from json.
        if (url.contains("LoftUser/getLoftInfo")) {
            Map<String, String> result = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            tv_intro.setText(result.get("intro"));
            tv_phone.setText(result.get("mobile"));
            tv_loft_founding_time.setText(result.get("loft_founding_time"));
            tv_loft_area.setText(result.get("loft_area"));
            tv_yu_number.setText(result.get("loft_limit_num"));
            // Comparing with the constant on the left keeps a missing club_type from throwing. For
            // example, "1" shows the row labelled 春棚 and "2" shows it labelled 秋棚. Any other
            // value, or none, hides both the divider view and the row.
            if ("1".equals(result.get("club_type"))) {
                view_zhubanfang.setVisibility(View.VISIBLE);
                rl_layout.setVisibility(View.VISIBLE);
                tv_club_type.setText("春棚");
            } else if ("2".equals(result.get("club_type"))) {
                view_zhubanfang.setVisibility(View.VISIBLE);
                rl_layout.setVisibility(View.VISIBLE);
                tv_club_type.setText("秋棚");
            } else {
                view_zhubanfang.setVisibility(View.GONE);
                rl_layout.setVisibility(View.GONE);
            }
            tv_address.setText(result.get("address"));
        }


    }

    public void onRefreshAction() {

    }


    /**
     * The header-scroll container reads this view to coordinate its scrolling with the header.
     */
    @Override
    public View getScrollableView() {
        return scroll_view;
    }

    /**
     * Decodes percent-escapes as UTF-8, so "a%20b" becomes "a b" and "+" becomes a space. If an
     * UnsupportedEncodingException is thrown, the stack trace is printed and null is returned.
     */
    public static String utf8ToString(String str) {
        String returnStr = null;
        try {
            returnStr = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setScan(boolean flagCode) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports a fixed count of 10 items with a single view type 0, each inflated from
     * item_notice_layout into a ViewHolder.
     */
    public class NoticeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_notice_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 10;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_name;
            TextView tv_date;

            public ViewHolder(View itemView) {
                super(itemView);
                // Both views are looked up once per holder, so binding can reuse them without
                // another search.
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            }
        }

    }


}
