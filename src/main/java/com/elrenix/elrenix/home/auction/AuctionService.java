package com.elrenix.elrenix.home.auction;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.elrenix.elrenix.bean.AuctionPriceMain;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.Subject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Watches the bids on one auctioned pigeon while bidding is open. RushMoneyAty starts it with the
 * "auction_id" and "pigeon_id" extras and stops it when it closes. Every few seconds it asks for the
 * bid list (AuctionPrice/find, newest bid first); when a newer bid than the last one seen appears,
 * it posts a MessageEvent whose text is a JSON object with auction_id, pigeon_id, nickname and
 * price, all as strings, which the screen turns into a toast and a reload. The first answer only
 * records the current top bid, so opening the screen raises no notice.
 */
public class AuctionService extends Service implements ApiListener {
    /**
     * Time between two bid-list requests.
     */
    private static final long POLL_INTERVAL_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String auctionId = "";
    private String pigeonId = "";
    /**
     * Key of the newest bid seen so far, or null before the first answer.
     */
    private String lastBidKey;
    private boolean running = false;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Subject.Subject_AuctionPrice("-1", pigeonId, auctionId, AuctionService.this);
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
            String newAuction = intent.getStringExtra("auction_id");
            String newPigeon = intent.getStringExtra("pigeon_id");
            newAuction = newAuction == null ? "" : newAuction;
            newPigeon = newPigeon == null ? "" : newPigeon;
            // A start for another pigeon begins watching that one from its current top bid.
            if (!newAuction.equals(auctionId) || !newPigeon.equals(pigeonId)) {
                auctionId = newAuction;
                pigeonId = newPigeon;
                lastBidKey = null;
            }
            if (!running) {
                running = true;
                handler.post(poll);
            }
        }
        return START_NOT_STICKY;
    }

    private void scheduleNext() {
        if (running) {
            handler.removeCallbacks(poll);
            handler.postDelayed(poll, POLL_INTERVAL_MS);
        }
    }

    /**
     * Compares the newest bid of the answer with the last one seen and posts it when it is new.
     */
    void onBidList(String json) {
        AuctionPriceMain main;
        try {
            main = new Gson().fromJson(json, AuctionPriceMain.class);
        } catch (RuntimeException e) {
            return;
        }
        if (main == null || main.getCode() != 200 || main.getData() == null || main.getData().isEmpty()) {
            if (lastBidKey == null) {
                lastBidKey = "";
            }
            return;
        }
        AuctionPriceMain.DataEntity top = main.getData().get(0);
        String key = top.getBuyer_user_id() + "|" + top.getPrice() + "|" + top.getCreate_time();
        if (lastBidKey == null) {
            lastBidKey = key;
            return;
        }
        if (key.equals(lastBidKey)) {
            return;
        }
        lastBidKey = key;
        JSONObject object = new JSONObject();
        try {
            object.put("auction_id", auctionId);
            object.put("pigeon_id", pigeonId);
            object.put("nickname", top.getBuyer_nickname() == null ? "" : top.getBuyer_nickname());
            object.put("price", top.getPrice() == null ? "" : top.getPrice());
        } catch (JSONException e) {
            return;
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
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        if (url.contains("/Api/AuctionPrice/find")) {
            onBidList(strResult);
        }
        scheduleNext();
    }

    /**
     * A failed or refused request is tried again at the next tick.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        scheduleNext();
    }

    @Override
    public void onException(Exception e, String msg) {
        scheduleNext();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void TokenOvertime() {
        scheduleNext();
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(poll);
        super.onDestroy();
    }
}
