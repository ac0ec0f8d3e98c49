// Replacement of NewbieGuide (com.app.hubert.library.NewbieGuide): once per label (kept in shared
// preferences), lays a dark layer over the activity with holes over the highlighted views and the guide
// layout on top; a tap removes it.
package com.app.hubert.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private final List<HighLight> highLights = new ArrayList<>();
        private int layoutRes;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addHighLight(View view, HighLight.Type type) {
            highLights.add(new HighLight(view, type));
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Shows the guide unless one with this label was shown before. */
        public void show() {
            if (activity == null) return;
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (label != null && prefs.getBoolean(label, false)) return;
            if (label != null) {
                prefs.edit().putBoolean(label, true).apply();
            }
            final ViewGroup content = activity.findViewById(android.R.id.content);
            content.post(() -> {
                GuideLayer layer = new GuideLayer(activity, highLights);
                if (layoutRes != 0) {
                    LayoutInflater.from(activity).inflate(layoutRes, layer, true);
                }
                layer.setOnClickListener(v -> content.removeView(layer));
                content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            });
        }
    }

    private static class GuideLayer extends FrameLayout {
        private final List<HighLight> highLights;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final int[] own = new int[2];

        GuideLayer(Context context, List<HighLight> highLights) {
            super(context);
            this.highLights = highLights;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            getLocationInWindow(own);
            for (HighLight h : highLights) {
                h.view.getLocationInWindow(location);
                float left = location[0] - own[0], top = location[1] - own[1];
                canvas.drawRect(new RectF(left, top, left + h.view.getWidth(), top + h.view.getHeight()), clear);
            }
        }
    }
}
