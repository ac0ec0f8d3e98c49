package com.elrenix.elrenix.a_v2021.ui.qrcode;

import com.king.zxing.CaptureActivity;

/** The app's scan screen: the scanner hands its text back as the "SCAN_RESULT" extra. */
public class MyCaptureActivity extends CaptureActivity {
}
