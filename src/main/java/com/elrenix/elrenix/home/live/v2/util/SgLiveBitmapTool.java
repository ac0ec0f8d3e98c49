/*
 * A singleton that caches one background bitmap per view id. createBlackBg draws the view into a
 * view-sized bitmap. It then fills a screen-sized bitmap with black at alpha 150 of 255 and draws
 * the snapshot over it. Later calls for the same id return the cached bitmap. The two bar-detail
 * views are the exception and are redrawn every time. recycle frees every cached bitmap and
 * empties the cache.
 */
package com.elrenix.elrenix.home.live.v2.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：用于直播界面黑色背景的bitmap复用
 */
public class SgLiveBitmapTool {

    private static SgLiveBitmapTool instance = new SgLiveBitmapTool();

    public static SgLiveBitmapTool getInstance() {
        return instance;
    }

    private SgLiveBitmapTool() {
    }

    private Map<Integer, Bitmap> btMap = new HashMap<>();

    public Bitmap createBlackBg(Activity activity, View mView, int viewW, int viewH) {
        // A cache hit returns the earlier bitmap unchanged, even if viewW or viewH differ from the
        // first call.
        if (btMap.containsKey(mView.getId())&&mView.getId()!= R.id.rl_bardetail&&mView.getId()!=R.id.rl_bardetail_free) {
            return btMap.get(mView.getId());
        } else {
            mView.setDrawingCacheEnabled(true);
            // The view must already be laid out: Bitmap.createBitmap throws when the width or
            // height is zero.
            Bitmap viewBitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
            int[] screeInfo = WannengUtils.getScreenSize(activity);
            Bitmap leftBitmap = Bitmap.createBitmap(screeInfo[0], screeInfo[1], Bitmap.Config.ARGB_8888);
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            viewBitmap.setDensity(displayMetrics.densityDpi);
            leftBitmap.setDensity(displayMetrics.densityDpi);
            Canvas canvas = new Canvas(viewBitmap);
            mView.draw(canvas);
            canvas.setBitmap(leftBitmap);
            //最有一个参数自己根据能否看清底层UI调试
            canvas.drawColor(Color.argb(150, 0, 0, 0));
            // viewW and viewH are the left and top offsets of the snapshot inside the screen-sized
            // bitmap.
            canvas.drawBitmap(viewBitmap, viewW, viewH, null);
            canvas.setBitmap(null);
            // Only the screen-sized bitmap is kept, so the snapshot is freed once it has been
            // drawn.
            viewBitmap.recycle();
            btMap.put(mView.getId(), leftBitmap);
            return leftBitmap;
        }
    }

    //回收所有bitmap
    public void recycle(){
        for (Integer key:btMap.keySet()){
            btMap.get(key).recycle();
        }
        btMap.clear();
    }
}
