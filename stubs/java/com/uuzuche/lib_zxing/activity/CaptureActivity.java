// Replacement of the uuzuche ZXing scanner's CaptureActivity (com.uuzuche.lib_zxing.activity),
// built on the same scanner screen as com.king.zxing.CaptureActivity: the caller's
// onActivityResult gets "result_type" 1 with the text in "result_string" for a decoded code, or
// "result_type" 2 when a picked picture held none.
package com.uuzuche.lib_zxing.activity;

import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends com.king.zxing.CaptureActivity {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    @Override
    protected void onScanResult(String text) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
        bundle.putString(RESULT_STRING, text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onScanFailed() {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, RESULT_FAILED);
        bundle.putString(RESULT_STRING, "");
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
