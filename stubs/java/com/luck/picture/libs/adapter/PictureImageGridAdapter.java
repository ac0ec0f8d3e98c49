// Replacement of PictureSelector's PictureImageGridAdapter (forked com.luck.picture.libs): the grid
// of the device's media, with an optional camera cell first. Tapping the mark in a cell's corner
// selects or unselects it within the config's limits (one kind of media at a time); tapping the
// picture reports a click.
package com.luck.picture.libs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.libs.config.PictureConfig;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.config.PictureSelectionConfig;
import com.luck.picture.libs.entity.LocalMedia;
import com.luck.picture.libs.tools.ToastManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_MEDIA = 2;

    private final Context context;
    private final PictureSelectionConfig config;
    private boolean showCamera;
    private List<LocalMedia> images = new ArrayList<>();
    private final List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener listener;

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        this.showCamera = config.isCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void bindSelectImages(List<LocalMedia> images) {
        selectImages.clear();
        selectImages.addAll(images);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are built in code here, unlike PictureSelector, which inflates its camera and
        // picture cells from XML layout resources.
        SquareLayout cell = new SquareLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(context);
            camera.setText("拍摄");
            camera.setGravity(Gravity.CENTER);
            camera.setTextColor(Color.WHITE);
            cell.setBackgroundColor(Color.DKGRAY);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        return new MediaHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTakePhoto();
                }
            });
            return;
        }
        final int index = showCamera ? position - 1 : position;
        final LocalMedia media = images.get(index);
        MediaHolder h = (MediaHolder) holder;
        RequestOptions options = new RequestOptions().centerCrop();
        if (config.overrideWidth > 0 && config.overrideHeight > 0) {
            options = options.override(config.overrideWidth, config.overrideHeight);
        } else if (config.sizeMultiplier > 0 && config.sizeMultiplier < 1) {
            options = options.sizeMultiplier(config.sizeMultiplier);
        }
        Glide.with(context).load(media.getPath()).apply(options).into(h.image);
        boolean video = PictureMimeType.isVideo(media.getPictureType());
        h.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            long seconds = media.getDuration() / 1000;
            h.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
        int selected = indexOf(media);
        h.check.setSelected(selected >= 0);
        h.check.setText(selected < 0 ? "" : config.checkNumMode ? String.valueOf(selected + 1) : "✓");
        ((GradientDrawable) h.check.getBackground()).setColor(selected >= 0 ? 0xFF2FB36B : 0x66000000);
        h.image.setAlpha(selected >= 0 ? 0.7f : 1f);
        h.check.setVisibility(config.selectionMode == PictureConfig.SINGLE ? View.GONE : View.VISIBLE);
        h.check.setOnClickListener(v -> changeCheck(media));
        h.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPictureClick(media, index);
            }
        });
    }

    private int indexOf(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            String path = selectImages.get(i).getPath();
            if (path != null && path.equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** Selects media, or unselects it when it is already selected. */
    public void changeCheck(LocalMedia media) {
        int index = indexOf(media);
        if (index >= 0) {
            selectImages.remove(index);
        } else {
            if (!selectImages.isEmpty()) {
                String first = selectImages.get(0).getPictureType();
                if (first != null && PictureMimeType.isPictureType(first) != PictureMimeType.isPictureType(media.getPictureType())) {
                    ToastManage.s(context, "不能同时选择图片和视频");
                    return;
                }
            }
            if (selectImages.size() >= config.maxSelectNum) {
                ToastManage.s(context, "最多只能选择" + config.maxSelectNum + "个");
                return;
            }
            selectImages.add(media);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;
        final TextView duration;

        MediaHolder(FrameLayout cell) {
            super(cell);
            Context context = cell.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setTextSize(12);
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setStroke((int) density, Color.WHITE);
            check.setBackground(round);
            int size = (int) (22 * density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            lp.setMargins(0, (int) (4 * density), (int) (4 * density), 0);
            cell.addView(check, lp);
            duration = new TextView(context);
            duration.setTextColor(Color.WHITE);
            duration.setTextSize(11);
            duration.setShadowLayer(2, 0, 0, Color.BLACK);
            FrameLayout.LayoutParams dp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            dp.setMargins((int) (4 * density), 0, 0, (int) (2 * density));
            cell.addView(duration, dp);
        }
    }

    /** A cell as high as it is wide. */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }
}
