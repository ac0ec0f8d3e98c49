/*
 * Shows one remote image under a title, both read from the launching Intent's extras "name" and
 * "article_image". Glide loads the URL into a custom target. When the drawable arrives, the target
 * sets the view's height to the drawable's intrinsic height and then shows the drawable. If
 * starting the load throws, M.Glide is used for the same URL and view instead. The activity
 * extends AppCompatActivity directly rather than the app's base screen, so it wires its own views
 * with findViewById.
 */
package com.elrenix.elrenix.home.tool;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;

public class ImageViewAty extends AppCompatActivity {

    private ImageView mImActiveImage;
    /**
     * Stays empty when no "name" extra is passed; in that case the title view keeps whatever text
     * the layout gives it.
     */
    private String tittle = "";
    private TextView mTvTitle;
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_aty);
        mTvTitle = findViewById(R.id.tv_title);
        mImActiveImage = findViewById(R.id.im_active_image);
        if (getIntent().hasExtra("name")) {
            tittle = getIntent().getStringExtra("name");
            mTvTitle.setText(tittle);
        }
        // Without this extra no load is started and the image view stays as the layout defines it.
        if (getIntent().hasExtra("article_image")) {
            imageUrl = getIntent().getStringExtra("article_image");
            // Only exceptions thrown synchronously while the request is built or started reach the
            // catch; a failed download is reported to the target instead and does not trigger the
            // fallback.
            try {
                Glide.with(getApplicationContext())
                        .load(imageUrl)
                        .into(new SimpleTarget<Drawable>() {
                            // Only the height changes, and the width stays as laid out; for
                            // example, an image 600 pixels tall makes the view 600 pixels tall,
                            // whatever its width.
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resource.getIntrinsicWidth();

                                //获取imageview当前宽高
                                ViewGroup.LayoutParams layoutParams = mImActiveImage.getLayoutParams();
                                //高度设为图片的原始高度
                                layoutParams.height = resource.getIntrinsicHeight();
                                //设置ImageView的宽高
                                mImActiveImage.setLayoutParams(layoutParams);
                                //设置显示图片
                                mImActiveImage.setImageDrawable(resource);
                            }
                        });
            } catch (Exception error) {
                // Fallback path that hands the same URL and view to the app's own loader.
                M.Glide(getApplicationContext(), imageUrl, mImActiveImage);
            }
        }
    }

    /**
     * The public finish(View) signature is the form an XML android:onClick handler needs, and it
     * simply closes the screen.
     */
    public void finish(View view) {
        finish();
    }
}
