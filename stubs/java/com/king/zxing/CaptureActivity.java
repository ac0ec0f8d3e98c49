// Replacement of the forked ZXing scanner's CaptureActivity (com.king.zxing): scans QR codes from
// the camera preview with ZXing core, or from a picture picked in the gallery. A scan result goes
// to the listener held by the app's QrEventManager and back as RESULT_OK with the "SCAN_RESULT"
// extra; then the screen closes.
package com.king.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.king.zxing.util.CodeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String KEY_RESULT = "SCAN_RESULT";
    private static final int REQUEST_CAMERA = 0x51;
    private static final int REQUEST_PICTURE = 0x52;

    private SurfaceView surfaceView;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean surfaceReady;
    private volatile boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(new FinderView(this), new FrameLayout.LayoutParams(-1, -1));
        TextView back = label("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back, new FrameLayout.LayoutParams(-2, (int) (48 * density), Gravity.TOP | Gravity.START));
        TextView album = label("相册");
        album.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK)
                .setType("image/*"), REQUEST_PICTURE));
        root.addView(album, new FrameLayout.LayoutParams(-2, (int) (48 * density), Gravity.TOP | Gravity.END));
        TextView hint = label("将二维码放入框内，即可自动扫描");
        root.addView(hint, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ((FrameLayout.LayoutParams) hint.getLayoutParams()).bottomMargin = (int) (80 * density);
        setContentView(root);

        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    private TextView label(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (requestCode == REQUEST_CAMERA) {
            Toast.makeText(this, "没有相机权限，可从相册选择二维码图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (done || camera == null) {
            return;
        }
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(() -> {
            String text = CodeUtils.decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false));
            runOnUiThread(() -> {
                if (text != null) {
                    handleResult(text);
                } else if (camera != null && !done) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        Bitmap bitmap = readPicture(data.getData());
        if (bitmap != null) {
            text = CodeUtils.parseCode(bitmap);
        }
        if (text != null) {
            handleResult(text);
        } else {
            onScanFailed();
        }
    }

    private Bitmap readPicture(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 1024) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, decode);
        } catch (IOException e) {
            return null;
        }
    }

    private void handleResult(String text) {
        if (done) {
            return;
        }
        done = true;
        onScanResult(text);
    }

    /** Hands the decoded text on and closes the scanner. */
    protected void onScanResult(String text) {
        QrEventManager.IQrScanResult call = QrEventManager.getEventCall();
        if (call != null) {
            call.onSuccess(text);
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
        finish();
    }

    /** A picked picture held no code; the scanner stays open. */
    protected void onScanFailed() {
        Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /** Dims the preview around the square the code is aimed into. */
    static class FinderView extends View {
        private final Paint mask = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

        FinderView(android.content.Context context) {
            super(context);
            mask.setColor(0x60000000);
            border.setColor(0xFF1FB3E2);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(0, 0, getWidth(), top, mask);
            canvas.drawRect(0, top + side, getWidth(), getHeight(), mask);
            canvas.drawRect(0, top, left, top + side, mask);
            canvas.drawRect(left + side, top, getWidth(), top + side, mask);
            canvas.drawRect(left, top, left + side, top + side, border);
        }
    }
}
