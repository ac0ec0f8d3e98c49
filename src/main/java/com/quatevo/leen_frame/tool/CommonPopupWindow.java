package com.quatevo.leen_frame.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built by {@link Builder}: its content is a layout (or a view), it hands that view
 * to a {@link ViewInterface} to fill, and while it shows, the activity behind it is dimmed to the
 * builder's background level, restored when it is dismissed.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    /** Alpha of the activity window while the popup shows; 1 leaves it as it is. */
    private float backGroundLevel = 1.0f;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackGroundAlpha(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackGroundAlpha(backGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackGroundAlpha(1.0f);
    }

    private void setBackGroundAlpha(float level) {
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = level;
        if (level == 1.0f) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * Fills the popup's view once it is built. layoutResId is the layout given to setView (0 when
     * a view was given), the last value the one given with the listener.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId, int value);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backGroundLevel = 1.0f;
        private int animationStyle = -1;
        private boolean outsideTouchable = true;
        private ViewInterface listener;
        private int listenerValue;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Alpha of the activity behind while showing, from 0 (black) to 1 (not dimmed). */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener, int value) {
            this.listener = listener;
            this.listenerValue = value;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            View contentView = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // A background is needed for outside touches and the back key to reach the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setFocusable(true);
            popupWindow.backGroundLevel = backGroundLevel;
            if (listener != null) {
                listener.getChildView(contentView, layoutResId, listenerValue);
            }
            return popupWindow;
        }
    }
}
