package com.elrenix.elrenix.home.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal dialog with a spinner and a percentage, shown while a video is being processed. It
 * cannot be cancelled by the user; the owner dismisses it when the work ends.
 */
public class CustomProgressDialog extends Dialog {
    private final TextView tvProgress;

    public CustomProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar);

        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.WHITE);
        tvProgress.setTextSize(14);
        tvProgress.setGravity(Gravity.CENTER);
        tvProgress.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(tvProgress);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        setProgress(0);
    }

    /**
     * Shows the percentage done, 0 to 100.
     */
    public void setProgress(int progress) {
        tvProgress.setText(progress + "%");
    }
}
