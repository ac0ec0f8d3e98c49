/*
 * Full-screen activity that sets up the shared camera preview in pop_edit_view and requests ten
 * thumbnails spread over the video or its cut range, collecting the bitmaps in dataList. All setup
 * runs in requestData; failures there are only printed. Both buttons simply finish the activity
 * with its transition. onDestroy empties and drops the list, so thumbnail callbacks arriving later
 * are ignored.
 */
package com.elrenix.elrenix.home.circle;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CoverSelectView;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 废弃
 */
@Deprecated
public class CameraCoverAty extends BaseAty {
    private ImageView iv_cover_no;
    private ImageView iv_cover_yes;
    private ImageView iv_show;
    private CoverSelectView coverSelectView;
    /**
     * Thumbnails in the order the editor delivers them; set to null by onDestroy when non-empty,
     * which the thumbnail callback checks for.
     */
    private List<Bitmap> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.aty_camera_cover;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        iv_cover_yes = findViewById(R.id.iv_cover_yes);
        iv_cover_no = findViewById(R.id.iv_cover_no);
        coverSelectView = findViewById(R.id.coverSelectView);
        iv_show = findViewById(R.id.iv_show);

        try {
            //预览初始化
            CameraImplV2.getInstance().initWithPreview((FrameLayout) findViewById(R.id.pop_edit_view), false);

            List<Long> timestampList = new ArrayList<>();
            // With no cut applied the timestamps span the whole video, otherwise they span the cut
            // length, end minus start. Ten points at i times length/9, rounded up: a 9000 ms
            // length gives 0, 1000, ..., 9000.
            if (TCVideoEditerWrapper.getInstance().geCutterDuration() == 0) {
                long duration = TCVideoEditerWrapper.getInstance().getTXVideoInfo().duration;
                for (int i = 0; i < 10; i++) {
                    timestampList.add((long) Math.ceil(i * (duration / (float) 9)));
                }
            } else {
                long cutterDuration = TCVideoEditerWrapper.getInstance().getCutterEndTime() - TCVideoEditerWrapper.getInstance().getCutterStartTime();
                for (int i = 0; i < 10; i++) {
                    timestampList.add((long) Math.ceil(i * (cutterDuration / (float) 9)));
                    L.e("timesss1:" + (long) Math.ceil(i * (cutterDuration / (float) 9)) + "--" + cutterDuration);
                }
            }
            // Thumbnails are 100 on the longer side, with the other side scaled by integer
            // division: 1920x1080 gives 100x56, 720x1280 gives 56x100, and a square video takes
            // the else branch and gives 100x100.
            int thumbnailwidth = 100;
            int thumbnailHeight = 100;
            if (TCVideoEditerWrapper.getInstance().getTXVideoInfo().width > TCVideoEditerWrapper.getInstance().getTXVideoInfo().height) {
                thumbnailHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height * 100 / TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
            } else {
                thumbnailwidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width * 100 / TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
            }
            L.e("getTXVideoInfo:" + TCVideoEditerWrapper.getInstance().getTXVideoInfo().height + "--" + TCVideoEditerWrapper.getInstance().getTXVideoInfo().width + "--" + getResources().getDisplayMetrics().density + "--" + thumbnailwidth + "--" + thumbnailHeight);
            TCVideoEditerWrapper.getInstance().getEditer().getThumbnail(timestampList, thumbnailwidth, thumbnailHeight, false, new TXVideoEditer.TXThumbnailListener() {
                @Override
                public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                    L.e("onThumbnail:" + index + "--" + timeMs);
                    // Reads the field into a local and checks it for null because onDestroy may
                    // already have dropped the list when a thumbnail arrives.
                    List<Bitmap> list = dataList;
                    if (list != null) {
                        list.add(bitmap);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_cover_no.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                finishAfterTransition();
            }
        });
        // Confirming does the same as cancelling here: it only finishes the activity.
        iv_cover_yes.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                finishAfterTransition();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.e("onPauseEditer");
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("onResumeEditer");
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.e("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An empty list is left in place; only a non-empty one is cleared and nulled.
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            dataList = null;
        }
    }
}
