package com.taobao.idlefish.flutterboostexample;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 弹窗样式的flutter页面 (dialog_style "1")。
 * A Flutter page shown as a dialog over the screen that opened it (its theme in the manifest is a
 * dialog); a touch outside closes it.
 */
public class FlutterDialogActivity extends CustomBoostCompatActivity {

    /**
     * Builds an intent that opens this activity rather than a full-screen container.
     */
    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(FlutterDialogActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
    }
}
