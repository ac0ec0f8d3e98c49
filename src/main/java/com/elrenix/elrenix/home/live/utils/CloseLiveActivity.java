/*
 * Shows the end-of-live summary screen. onCreate fills the name and circular cover from intent
 * extras and picks one of two layouts, then XXX fills in the stats from a MessageEvent2 posted on
 * EventBus. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.elrenix.elrenix.home.live.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.JSONUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.helper.MessageEvent2;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloseLiveActivity extends Activity {

    ImageView ivphoto;
    /**
     * These are bound in onCreate from whichever layout is shown; tv_sougebi stays null outside
     * the push layout.
     */
    TextView tv_sougebi,tv_good,tv_user_number,tv_time,tvname,tvclose;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_close);
        EventBus.getDefault().register(this);
        ivphoto = findViewById(R.id.img_cover);
        tvname = findViewById(R.id.tv_name);
        tvclose = findViewById(R.id.tv_close);
        RelativeLayout RLPlayLayout = findViewById(R.id.play_layout);
        RelativeLayout RlPushLayout = findViewById(R.id.push_layout);
        tvname.setText(getIntent().getStringExtra("name"));
        String pic = getIntent().getStringExtra("pic");
        // An extra of 1 shows the push layout. Any other value, including a missing extra (default
        // 0), shows the play layout, whose views end in 2 and which has no currency field.
        int type = getIntent().getIntExtra("live_id",0);
        if (type == 1){
            RlPushLayout.setVisibility(View.VISIBLE);
            RLPlayLayout.setVisibility(View.GONE);
            tv_sougebi = findViewById(R.id.tv_sougebi);
            tv_good = findViewById(R.id.tv_good);
            tv_user_number = findViewById(R.id.tv_user_number);
            tv_time = findViewById(R.id.tv_time);
        }else{
            RlPushLayout.setVisibility(View.GONE);
            RLPlayLayout.setVisibility(View.VISIBLE);
            tv_good =  findViewById(R.id.tv_good2);
            tv_user_number = findViewById(R.id.tv_user_number2);
            tv_time = findViewById(R.id.tv_time2);
        }
        RequestOptions options = new RequestOptions();
        options = RequestOptions
                .circleCropTransform()
                .placeholder(R.mipmap.icon_add_pic) // 占位图
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存策略
                .encodeQuality(90);
        // The cover is cropped to a circle, with the placeholder shown until pic loads.
        Glide.with(this).load(pic).apply(options).into(ivphoto);

        tvclose.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on the main thread so it can update views. The JSON message supplies the end_ keys,
     * while getMessage2 carries the count shown in tv_good.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent2 event) {
        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(event.getMessage());
        if (tv_sougebi != null){
            tv_sougebi.setText(data.get("end_elrenix_currency"));
        }
        int str = 0;
        // A numeric second message is abbreviated by updateViewerCount; non-numeric text falls
        // into the catch and is shown unchanged.
        try {
            str = Integer.parseInt(event.getMessage2());
            updateViewerCount(tv_good,str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tv_good.setText(event.getMessage2());
        }
        tv_time.setText(data.get("end_duration"));
        tv_user_number.setText(data.get("end_viewer_count"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Abbreviates counts with unit suffixes, using one decimal unless the count divides evenly.
     * For example, 9999 stays 9999, 50000 gives 5w, 123456 gives 12.3w, 25000000 gives 2.5千万 and
     * 300000000 gives 3亿.
     */
    public void updateViewerCount(TextView viewCountText, int count) {
        // The test is strict, so exactly 100000000 falls through to the 千万 branch and shows 10千万.
        if (count > 100000000) {
            if (count % 100000000 != 0) {
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
                viewCountText.setText(String.format(Locale.ENGLISH, "%.1f", count / 100000000d) + "亿");
            } else {
                viewCountText.setText(String.format(Locale.ENGLISH, "%d", count / 100000000) + "亿");
            }
        } else if (count >= 10000) {
            if (count < 10000000) {
                if (count % 10000 != 0) {
                    viewCountText.setText(String.format(Locale.ENGLISH, "%.1f", count / 10000d) + "w");
                } else {
                    viewCountText.setText(String.format(Locale.ENGLISH, "%d", count / 10000) + "w");
                }
            } else {
                if (count % 10000000 != 0) {
                    viewCountText.setText(String.format(Locale.ENGLISH, "%.1f", count / 10000000d) + "千万");
                } else {
                    viewCountText.setText(String.format(Locale.ENGLISH, "%d", count / 10000000) + "千万");
                }
            }
        } else {
            // Counts below 10000, including zero and negatives, are shown as plain integers.
            viewCountText.setText(count + "");
        }
    }
}
