/*
 * Shows the current user's name and a QR code whose content is the JSON of an
 * ImConfig.ErCodeEntity built from 1 and the user id. The avatar URL is first resolved through
 * M.getRedirectUrl and then downloaded on a background thread. The code is drawn on the UI thread,
 * with the avatar in its center when the download returned a bitmap, or without it otherwise. The
 * progress dialog covers the time from the request until the code is set.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.zxing.util.CodeUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.utils.BitmapTool;

public class ChatMineCodeActivity extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_code)
    private ImageView ivCode;
    @ViewInject(R.id.tv_name)
    private TextView tvName;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("我的二维码");

    }

    @Override
    protected void requestData() {
        tvName.setText(Config.getInstance().getName());
        showProgressDialog();
        M.getRedirectUrl(this, Config.getInstance().getUserCover(), new M.onWebFinish() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinishResult(String finalUrl) {
                // The download runs on a new thread, and every view change is posted back through
                // runOnUiThread.
                new Thread(() -> {
                    Bitmap bitmap = BitmapTool.getInstance().returnBitMap(finalUrl);
                    String erStr = M.toJson(new ImConfig.ErCodeEntity(1,Config.getInstance().getId()));
                    runOnUiThread(() -> {
                        // The dialog is removed only after the download finishes, whether or not
                        // it gave a bitmap.
                        removeProgressDialog();
                        Bitmap qrBitmap;
                        // A null bitmap gives a plain code. Otherwise the avatar gets a rounded
                        // border 3dp wide and is drawn inside the code. The side of 200dp is
                        // converted to pixels, which is 600px at a density of 3.
                        if (bitmap == null) {
                            qrBitmap = CodeUtils.createQRCode(erStr, ToolKit.dip2px(ChatMineCodeActivity.this,200));
                        } else {
                            qrBitmap = CodeUtils.createQRCode(erStr, ToolKit.dip2px(ChatMineCodeActivity.this,200),
                                    BitmapTool.getInstance().addRoundRectBorder(bitmap, ToolKit.dip2px(MainApplication.getApplication(), 3)));
                        }
                        ivCode.setImageBitmap(qrBitmap);
                    });
                }).start();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_minecode;
    }
}
