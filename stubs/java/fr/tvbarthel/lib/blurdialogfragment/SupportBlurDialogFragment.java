// Replacement of BlurDialogFragment's SupportBlurDialogFragment (fr.tvbarthel.lib.blurdialogfragment): a
// DialogFragment that, while shown, lays a blurred (and, if asked, dimmed) copy of the activity's screen
// over the activity, behind the dialog. The blur is a box blur of a down-scaled snapshot.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The stub blurs synchronously in onStart on the main thread and shows the result at once, while
 * the library computes its blur on a background task.
 */
public class SupportBlurDialogFragment extends DialogFragment {
    private ImageView blurredView;

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    /** The snapshot is of the whole window, action bar included, either way. */
    protected boolean isActionBarBlurred() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    /** The blur is computed in Java either way. */
    protected boolean isRenderScriptEnable() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        if (activity != null && blurredView == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                long start = System.currentTimeMillis();
                blurredView = new ImageView(activity);
                blurredView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurredView.setImageBitmap(blur(decor));
                if (isDimmingEnable()) {
                    blurredView.setColorFilter(0x66000000);
                }
                decor.addView(blurredView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (isDebugEnable()) {
                    android.util.Log.d("BlurDialogFragment", "blurred in " + (System.currentTimeMillis() - start) + " ms");
                }
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        removeBlur();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeBlur();
    }

    private void removeBlur() {
        if (blurredView != null && blurredView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurredView.getParent()).removeView(blurredView);
        }
        blurredView = null;
    }

    private Bitmap blur(View view) {
        float scale = Math.max(1f, getDownScaleFactor());
        int w = Math.max(1, (int) (view.getWidth() / scale)), h = Math.max(1, (int) (view.getHeight() / scale));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / scale, 1 / scale);
        view.draw(canvas);
        int radius = Math.max(1, getBlurRadius());
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One pass of a box blur, along rows or columns. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
