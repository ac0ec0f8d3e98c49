package com.elrenix.elrenix.home.auction;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.elrenix.elrenix.bean.KillBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.Subject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Watches the bids of one auction pigeon while bidding is open (RushMoneyAty starts it with
 * "auction_id" and "pigeon_id" and stops it when it closes). Every few seconds it reads the bid
 * list; when the newest bid changes it posts a MessageEvent holding auction_id, pigeon_id,
 * nickname and price, which RushMoneyAty shows and answers with a reload.
 */
public class AuctionService extends Service implements ApiListener {
    private static final long PERIOD = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String auction_id = "";
    private String pigeon_id = "";
    private String lastBid;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Subject.Subject_AuctionPrice("-1", pigeon_id, auction_id, AuctionService.this);
            handler.postDelayed(this, PERIOD);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String auction = intent.getStringExtra("auction_id");
            String pigeon = intent.getStringExtra("pigeon_id");
            if (auction != null && pigeon != null && !(auction.equals(auction_id) && pigeon.equals(pigeon_id))) {
                auction_id = auction;
                pigeon_id = pigeon;
                lastBid = null;
            }
        }
        if (!running) {
            running = true;
            handler.post(poll);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        if (!running || !url.contains("AuctionPrice/find")) {
            return;
        }
        List<KillBean> list = new Gson().fromJson(map.get("data"), new TypeToken<List<KillBean>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            return;
        }
        KillBean newest = list.get(0);
        String bid = newest.getBuyer_user_id() + "|" + newest.getPrice() + "|" + newest.getCreate_time();
        if (lastBid == null) {
            // The first reading is the state the screen already shows.
            lastBid = bid;
            return;
        }
        if (bid.equals(lastBid)) {
            return;
        }
        lastBid = bid;
        JSONObject object = new JSONObject();
        try {
            object.put("auction_id", auction_id);
            object.put("pigeon_id", pigeon_id);
            object.put("nickname", newest.getBuyer_nickname());
            object.put("price", newest.getPrice());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new MessageEvent(object.toString()));
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(String url, Map<String, String> map) {
    }

    @Override
    public void onException(Exception e, String msg) {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void TokenOvertime() {
    }
}
