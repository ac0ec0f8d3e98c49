/*
 * A RecyclerView that shows a three-column grid of image and video entries, lets the user add,
 * replace or delete them through the PictureSelector gallery, and uploads the picked files.
 * initAdapter builds dataList, which may end in an empty placeholder cell. Tapping an empty cell
 * opens the picker with a request code, and the host Activity must forward its onActivityResult
 * here; each result becomes an entry in dataList and in the upFile queue. upFile(type) then sends
 * each queued entry through FileResource and marks it isUp, so its cell shows a loading animation.
 * The success and failure handlers run on the main thread, update the entry, and call
 * UpFileFinish.upFileFinish once no row in dataList is still uploading; for a video, a frame is
 * first uploaded as its thumbnail.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.SerializedName;
import com.luck.picture.libs.PictureSelectionModel;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns both the row list and the upload queue, so the host only calls initAdapter, forwards picker
 * results and triggers uploads; initAdapter must run before any method that reads dataList.
 */
public class MultimediaAnswerRecyclerView extends RecyclerView {
    /**
     * Kept from the constructor and cast to Activity whenever the picker is opened, so the view
     * must be created with an Activity context; it also inflates cells and starts the viewer
     * screen.
     */
    private Context context;
    /**
     * Rows shown by the grid, including placeholder entries whose url is empty and which open the
     * picker when tapped; null until initAdapter runs.
     */
    private List<MultimediaBean> dataList;
    /**
     * When true, rows with media show the delete button and, if they carry an image type, the
     * replace control; changed through setEditMode.
     */
    private boolean edit = false;
    /**
     * Request codes handed to the picker and matched in onActivityResult: RESULT_IMAGE and
     * RESULT_IMAGE_VIDEO add new entries, the UPDATA_ codes overwrite the entry at clickPosition,
     * and RESULT_VIDEO fills an empty first row.
     */
    public static final int RESULT_IMAGE = 202;
    public static final int RESULT_VIDEO = 201;
    public static final int UPDATA_RESULT_IMAGE = 204;
    public static final int UPDATA_RESULT_VIDEO = 203;
    public static final int RESULT_IMAGE_VIDEO = 199;
    /**
     * Values of MultimediaBean.type; SRC_TYPE_IMAGE_VIDEO marks a placeholder that accepts either
     * kind of media.
     */
    public static final int SRC_TYPE_VIDEO = 1;
    public static final int SRC_TYPE_IMAGE = 0;
    private static final int SRC_TYPE_IMAGE_VIDEO = 2;
    private static final int RESULT_OK = 200;
    private ItemClickListener itemClickListener;
    /**
     * Read by initAdapter, removeData and getData to add or strip the placeholder cell, so it has
     * to be set through addMode before initAdapter.
     */
    private boolean isAddData = true;
    /**
     * When set, it draws every empty cell in place of the built-in placeholder icons.
     */
    private SetDefaultImage setDefaultImage;
    String bucketName;
    String objectKey;
    String callbackAddress;
    /**
     * fileCheck is called after every addData and removeData; upFileFinish is called after an
     * upload ends once no row is still uploading.
     */
    private UpFileFinish upFileFinish;
    /**
     * When true, picking into an empty image cell takes one file at a time and passes the picker
     * the image types that are still free.
     */
    private boolean showImageType = false;
    /**
     * Labels offered to the picker in image-type mode; a label already used by a row is no longer
     * offered, except the last one, which may repeat.
     */
    private String[] imageType = new String[]{"艺术照", "血统书照", "生活照", "鸽眼照", "翅膀照", "其他"};
    /**
     * Upper bound on the number of rows, the placeholder included.
     */
    private int dataMax = 9;
    private MultimediaAdapter multimediaAdapter = new MultimediaAdapter();
    /**
     * Index saved when the replace control is tapped, so onActivityResult knows which entry an
     * UPDATA_ result overwrites; stays -1 until the first such tap.
     */
    private int clickPosition = -1;

    /**
     * 是否展示图片类型
     *
     * @param showImageType
     */
    public void setShowImageType(boolean showImageType) {
        this.showImageType = showImageType;
    }

    public void setDataMax(int dataMax) {
        this.dataMax = dataMax;
    }

    public interface SetDefaultImage {
        void getView(ImageView imageView);
    }

    /**
     * Copies the caller's entries into a new list, so adding or removing items in the caller's
     * list later does not change the grid, though the entry objects are shared. With isAddData, a
     * placeholder of the given type is appended while there is room: dataMax 9 with 3 entries
     * gives 4 rows, the last one empty, while 9 entries give 9 rows and no add cell. Without
     * isAddData the list is taken as it is and must not be null.
     */
    public void initAdapter(List<MultimediaBean> dataList, int dataMax, int type) {
        setDataMax(dataMax);
        this.dataList = new ArrayList<>();
        this.dataList.clear();
        if (isAddData) {
            MultimediaBean multimediaBean = new MultimediaBean();
            multimediaBean.type = type;
            if (dataList == null) {
                this.dataList.add(multimediaBean);
            } else {
                this.dataList.addAll(dataList);
                if (dataList.size() < this.dataMax) {
                    this.dataList.add(multimediaBean);
                }
            }
        } else {
            this.dataList.addAll(dataList);
        }
        // The layout manager and adapter are set again on every call, so calling this a second
        // time rebuilds the whole grid from the new list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(gridLayoutManager);
        setAdapter(multimediaAdapter);
    }

    /**
     * Uses a placeholder that accepts both images and videos.
     */
    public void initAdapter(List<MultimediaBean> dataList, int dataMax) {
        initAdapter(dataList, dataMax, SRC_TYPE_IMAGE_VIDEO);
    }

    public MultimediaAnswerRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Rebinds every cell so the delete and replace controls appear or hide at once.
     */
    public void setEditMode(boolean edit) {
        this.edit = edit;
        if (multimediaAdapter != null)
            multimediaAdapter.notifyDataSetChanged();
    }

    /**
     * One grid cell. url holds a local path before upload and the server URL after an image
     * upload; for a video the server URL goes to id instead. Serializable, with url mapped to the
     * img_url key for Gson.
     */
    public class MultimediaBean implements Serializable {
        @SerializedName("img_url")
        String url;
        String id;
        /**
         * Defaults to SRC_TYPE_IMAGE.
         */
        int type = 0;
        String imageInfo;
        /**
         * True from the moment upFile starts this entry's upload until a success or failure
         * handler clears it; while true, the cell shows the loading animation and hides the delete
         * and play controls.
         */
        boolean isUp = false;
        String img_type;
        /**
         * Thumbnail URL for a video; when set, the grid shows it instead of url.
         */
        String video_image_url;
        String is_show = "0";

        public String getVideo_image_url() {
            return video_image_url;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        public boolean isUp() {
            return isUp;
        }

        public void setUp(boolean up) {
            isUp = up;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(String imageInfo) {
            this.imageInfo = imageInfo;
        }
    }

    public void setOssParam(String bucketName, String objectKey, String callbackAddress) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.callbackAddress = callbackAddress;
    }

    public MultimediaAnswerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MultimediaAnswerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init() {

    }

    /**
     * Only stores the flag; it takes effect on the next initAdapter, removeData or getData.
     */
    public void addMode(boolean isAddData) {
        this.isAddData = isAddData;
    }

    /**
     * Drops the first row when it is an empty video cell. dataList must already have been built,
     * and the adapter is not notified here, so the grid shows the change on its next rebind.
     */
    public void hideVideo() {
        if (dataList.size() > 0 && dataList.get(0).getType() == SRC_TYPE_VIDEO && TextUtils.isEmpty(dataList.get(0).getUrl())) {
            dataList.remove(0);
        }
    }

    public void setSetDefaultImage(SetDefaultImage setDefaultImage) {
        this.setDefaultImage = setDefaultImage;
    }

    /**
     * Binds dataList rows into ImageHolder cells and routes taps to the picker, to the viewer
     * screen or to itemClickListener.
     */
    class MultimediaAdapter extends RecyclerView.Adapter {

        /**
         * Keeps the add cell last by inserting before it. Example with dataMax 9: for 4 rows with
         * an empty last one, the entry goes in at index 3 and the placeholder moves to index 4;
         * for 9 rows the placeholder is dropped and the entry takes the ninth cell. If the last
         * row already holds media, the entry is appended.
         */
        public void addData(MultimediaBean multimediaBean) {
            if (dataList == null) {
                return;
            }
            // Assumes at least one row; an empty list would fail here.
            if (TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                if (dataList.size() == dataMax) {
                    dataList.remove(dataList.size() - 1);
                    dataList.add(multimediaBean);
                } else {
                    dataList.add(dataList.size() - 1, multimediaBean);
                }
            } else {
                dataList.add(multimediaBean);
            }
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            multimediaAdapter.notifyDataSetChanged();
        }

        /**
         * Also drops the entry from the upload queue. Removing a video while isAddData is set puts
         * a mixed placeholder at the front. Removing an image from a full grid whose last cell
         * holds media appends a placeholder, so an add cell comes back. In all other cases the row
         * is just removed.
         */
        public void removeData(int position) {
            upFile.remove(dataList.get(position));
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && isAddData) {
                dataList.remove(position);
                MultimediaBean multimediaBean = new MultimediaBean();
                multimediaBean.type = SRC_TYPE_IMAGE_VIDEO;
                dataList.add(0, multimediaBean);
            } else {
                // Example: dataMax 9 and nine rows that all hold media; deleting an image leaves
                // 8, and the new empty cell makes 9 again.
                if (dataList.size() == dataMax && dataList.get(position).getType() == SRC_TYPE_IMAGE && !TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                    dataList.remove(position);
                    MultimediaBean multimediaBean = new MultimediaBean();
                    multimediaBean.type = SRC_TYPE_IMAGE_VIDEO;
                    dataList.add(multimediaBean);
                } else {
                    dataList.remove(position);
                }
            }
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            // Click listeners hold the index from bind time, so every row is rebound to renew
            // those indexes.
            multimediaAdapter.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Every cell uses the same layout, whatever getItemViewType returns.
            View view = LayoutInflater.from(context).inflate(R.layout.pigeonholdeinfo_image_answer_item, null);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // Empty cells show an icon chosen by type: the add-image icon for image cells and the
            // default answer icon for video and mixed cells, unless setDefaultImage draws them.
            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                if (setDefaultImage != null) {
                    setDefaultImage.getView(imageHolder.iv_image);
                } else {
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        imageHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_answer_image_default));
                    } else if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                        imageHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_addimage));

                    } else if (dataList.get(position).getType() == SRC_TYPE_IMAGE_VIDEO) {
                        imageHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_answer_image_default));
                    }
                }
            } else {
                // Filled cells load through Glide with corners rounded by 14 pixels; a video's
                // thumbnail URL is used in place of its url when present.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(14));
                if (!TextUtils.isEmpty(dataList.get(position).getVideo_image_url())) {
                    Glide.with(context).setDefaultRequestOptions(options).load(dataList.get(position).getVideo_image_url()).into(imageHolder.iv_image);
                } else {
                    Glide.with(context).setDefaultRequestOptions(options).load(dataList.get(position).getUrl()).into(imageHolder.iv_image);
                }
            }
            // The type label and replace control appear only for rows that have both an image type
            // and media.
            if (!TextUtils.isEmpty(dataList.get(position).img_type) && !TextUtils.isEmpty(dataList.get(position).getUrl())) {
                imageHolder.image_type_layout.setVisibility(VISIBLE);
                imageHolder.iv_imagetype2.setVisibility(GONE);
                imageHolder.iv_imagetype.setVisibility(VISIBLE);
                imageHolder.tv_imageType.setText(dataList.get(position).getImg_type());
                if (edit) {
                    imageHolder.tv_imageinfo_edit.setVisibility(View.VISIBLE);
                    imageHolder.iv_imagetype.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        imageHolder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_video_bg));
                    } else {
                        imageHolder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_image_bg));
                    }
                    imageHolder.iv_imagetype.setBackgroundColor(Color.TRANSPARENT);
                    // Ignores taps while the row is uploading. Otherwise it records the index in
                    // clickPosition and opens a picker whose result onActivityResult writes back
                    // into that same row.
                    imageHolder.iv_imagetype.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dataList.get(position).isUp()) {
                                return;
                            }
                            clickPosition = position;
                            if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofAll()).theme(R.style.picture_mu_default)
                                        .maxSelectNum(1)
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(1)
                                        .previewImage(true)// 是否可预览图片
                                        .previewVideo(true)// 是否可预览视频
                                        .enablePreviewAudio(true) // 是否可播放音频
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .glideOverride(160, 160)
                                        .hideBottomControls(true)// 隐藏uCrop工具栏
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .cropCompressQuality(70)
                                        .forResult(UPDATA_RESULT_VIDEO);
                            } else {
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(dataMax - dataList.size() + 1)
                                        .previewImage(true)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .sizeMultiplier(0.5f)
                                        .compress(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .showCropFrame(true)
                                        .cropCompressQuality(70)
                                        .withAspectRatio(1, 1)
                                        .synOrAsy(true)
                                        .forResult(UPDATA_RESULT_IMAGE);
                            }
                        }
                    });
                } else {
                    // Outside edit mode the second type marker takes the place of the replace
                    // control.
                    imageHolder.tv_imageinfo_edit.setVisibility(View.GONE);
                    imageHolder.iv_imagetype.setVisibility(View.GONE);
                    imageHolder.iv_imagetype2.setVisibility(View.VISIBLE);
                }
            } else {
                imageHolder.image_type_layout.setVisibility(GONE);
            }
            // Placeholders and entries that are still uploading never get a delete button, so only
            // finished or local media can be removed from the grid.
            if (edit && !TextUtils.isEmpty(dataList.get(position).getUrl()) && !dataList.get(position).isUp()) {
                ((View) imageHolder.iv_delete.getParent()).setVisibility(VISIBLE);
                imageHolder.iv_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeData(position);
                    }
                });
            } else {
                ((View) imageHolder.iv_delete.getParent()).setVisibility(GONE);
            }
            // The play overlay marks videos that have media and are not uploading.
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && !TextUtils.isEmpty(dataList.get(position).getUrl()) && !dataList.get(position).isUp()) {
                imageHolder.iv_play.setVisibility(VISIBLE);
            } else {
                imageHolder.iv_play.setVisibility(GONE);
            }
            // If the host set itemClickListener, it receives every tap. Otherwise empty rows open
            // the picker, and filled rows open VideoPlayAty1 with the URL under the videUrl extra
            // for videos or the imageUrl extra for the other types.
            imageHolder.rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(dataList.get(position));
                    } else {
                        if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                                // Picks one video with RESULT_VIDEO; onActivityResult writes the
                                // result into the first row, not into the row that was tapped.
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofVideo()).theme(R.style.picture_mu_default)
                                        .maxSelectNum(1)
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(1)
                                        .previewImage(true)// 是否可预览图片
                                        .previewVideo(true)// 是否可预览视频
                                        .enablePreviewAudio(true) // 是否可播放音频
                                        .enableCrop(true)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .glideOverride(160, 160)
                                        .hideBottomControls(true)// 隐藏uCrop工具栏
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .cropCompressQuality(70)
                                        .forResult(RESULT_VIDEO);
                            } else {
                                Intent intent = new Intent(context, VideoPlayAty1.class);
                                intent.putExtra("videUrl", dataList.get(position).getUrl());
                                context.startActivity(intent);
                            }
                        }
                        if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                                // Builds the image types still free: each label already on a row
                                // is removed except the last one, which stays available. For
                                // example, rows labelled with the first two labels leave four
                                // labels offered.
                                ArrayList<String> list = new ArrayList<>();
                                list.addAll(Arrays.asList(imageType));
                                for (int j = 0; j < dataList.size(); j++) {
                                    if (!"其他".equals(dataList.get(j).getImg_type())) {
                                        list.remove(dataList.get(j).getImg_type());
                                    }
                                }
                                PictureSelectionModel pictureSelector = PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(showImageType ? 1 : dataMax - dataList.size() + 1)
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .sizeMultiplier(0.5f)
                                        .compress(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .showCropFrame(true)
                                        .cropCompressQuality(70)
                                        .withAspectRatio(1, 1)
                                        .synOrAsy(true);
                                // The label list is passed only in image-type mode;
                                // onActivityResult copies the imageTypePostion extra into each new
                                // entry's img_type.
                                if (showImageType)
                                    pictureSelector.forResult(RESULT_IMAGE, list);
                                else
                                    pictureSelector.forResult(RESULT_IMAGE);
                            } else {
                                Intent intent = new Intent(context, VideoPlayAty1.class);
                                intent.putExtra("imageUrl", dataList.get(position).getUrl());
                                context.startActivity(intent);
                            }
                        }
                        if (dataList.get(position).getType() == SRC_TYPE_IMAGE_VIDEO) {
                            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                                ArrayList<String> list = new ArrayList<>();
                                list.addAll(Arrays.asList(imageType));
                                for (int j = 0; j < dataList.size(); j++) {
                                    if (!"其他".equals(dataList.get(j).getImg_type())) {
                                        list.remove(dataList.get(j).getImg_type());
                                    }
                                }
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofAll()).theme(R.style.picture_mu_default)
                                        .maxSelectNum(showImageType ? 1 : dataMax - dataList.size() + 1)
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .previewImage(true)// 是否可预览图片
                                        .previewVideo(true)// 是否可预览视频
                                        .enablePreviewAudio(true) // 是否可播放音频
                                        .enableCrop(false)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                        .hideBottomControls(false)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .cropCompressQuality(70)// 裁剪压缩质量
                                        .videoMaxSecond(60)// 显示多少秒以内的视频or音频也可适用
                                        .forResult(RESULT_IMAGE_VIDEO);
                            } else {
                                Intent intent = new Intent(context, VideoPlayAty1.class);
                                intent.putExtra("imageUrl", dataList.get(position).getUrl());
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });
            // Plays the Lottie loading animation from Loading_Active.json while the entry uploads.
            if (dataList.get(position).isUp()) {
                imageHolder.lottieAnimationView.setVisibility(View.VISIBLE);
                imageHolder.lottieAnimationView.setAnimation("Loading_Active.json");
                imageHolder.lottieAnimationView.playAnimation();
            } else {
                imageHolder.lottieAnimationView.setVisibility(View.GONE);
            }
            // The caption row appears only when the entry has imageInfo.
            if (TextUtils.isEmpty(dataList.get(position).getImageInfo())) {
                imageHolder.rl_layout3.setVisibility(View.GONE);
            } else {
                imageHolder.rl_layout3.setVisibility(VISIBLE);
                imageHolder.tv_image_info.setText(dataList.get(position).getImageInfo());
            }
        }

        @Override
        public int getItemCount() {
            // Reports no rows before initAdapter has built the list.
            if (dataList == null) {
                return 0;
            }
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Mixed placeholders fall back to the default view type 0, the same value as
            // SRC_TYPE_IMAGE; onCreateViewHolder builds the same holder for every type either way.
            if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                return SRC_TYPE_IMAGE;
            } else if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                return SRC_TYPE_VIDEO;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * fileCheck follows each change to the row list; upFileFinish follows the end of an upload
     * once no row is still uploading.
     */
    public interface UpFileFinish {
        void upFileFinish();

        void fileCheck();
    }

    /**
     * Has to be called from the host Activity's onActivityResult, because the picker reports its
     * result to the Activity; cancelled or failed results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_IMAGE_VIDEO:
                // Each picked file becomes a new entry. It takes the compressed path if the picker
                // compressed the file and the original path otherwise, and its type is image when
                // the picture type contains image and video in all other cases.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < result.size(); i++) {
                    MultimediaBean multimediaBean = new MultimediaBean();
                    if (result.get(i).isCompressed()) {
                        multimediaBean.url = result.get(i).getCompressPath();
                        multimediaBean.img_type = data.getStringExtra("imageTypePostion");
                        if (result.get(i).getPictureType().contains("image")) {
                            multimediaBean.setType(SRC_TYPE_IMAGE);
                        } else {
                            multimediaBean.setType(SRC_TYPE_VIDEO);
                        }
                    } else {
                        multimediaBean.img_type = data.getStringExtra("imageTypePostion");
                        multimediaBean.url = result.get(i).getPath();
                        if (result.get(i).getPictureType().contains("image")) {
                            multimediaBean.setType(SRC_TYPE_IMAGE);
                        } else {
                            multimediaBean.setType(SRC_TYPE_VIDEO);
                        }
                    }
                    // Queued before addData, so the entry is already in upFile when addData calls
                    // fileCheck.
                    upFile.add(multimediaBean);
                    multimediaAdapter.addData(multimediaBean);
                }
                break;
            case RESULT_IMAGE:
                // Same flow as the mixed picker, but every entry is an image.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectList.size(); i++) {
                    MultimediaBean multimediaBean = new MultimediaBean();
                    if (selectList.get(i).isCompressed()) {
                        multimediaBean.url = selectList.get(i).getCompressPath();
                        multimediaBean.img_type = data.getStringExtra("imageTypePostion");
                        multimediaBean.setType(SRC_TYPE_IMAGE);
                        File file = new File(selectList.get(i).getCompressPath());
                    } else {
                        multimediaBean.img_type = data.getStringExtra("imageTypePostion");
                        multimediaBean.url = selectList.get(i).getPath();
                        multimediaBean.setType(SRC_TYPE_IMAGE);
                        File file = new File(selectList.get(i).getPath());
                    }
                    upFile.add(multimediaBean);
                    multimediaAdapter.addData(multimediaBean);
                }
                break;
            case UPDATA_RESULT_IMAGE:
                List<LocalMedia> selectListUpdata = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectListUpdata.size(); i++) {
                    // Each selection overwrites the entry at clickPosition, so after several picks
                    // the last one stays. The entry is queued only once.
                    MultimediaBean multimediaBean = dataList.get(clickPosition);
                    if (selectListUpdata.get(i).isCompressed()) {
                        multimediaBean.url = selectListUpdata.get(i).getCompressPath();
                        File file = new File(selectListUpdata.get(i).getCompressPath());
                    } else {
                        multimediaBean.url = selectListUpdata.get(i).getPath();
                        File file = new File(selectListUpdata.get(i).getPath());
                    }
                    // Keeps an entry that is still waiting from an earlier pick from being queued
                    // twice.
                    if (!upFile.contains(multimediaBean)) {
                        upFile.add(multimediaBean);
                    }
                    multimediaAdapter.notifyDataSetChanged();
                }
                break;
            case UPDATA_RESULT_VIDEO:
                List<LocalMedia> selectListVideo = PictureSelector.obtainMultipleResult(data);
                // Replaces the entry at clickPosition with the first selection.
                if (dataList != null) {
                    MultimediaBean videoBean = dataList.get(clickPosition);
                    // Takes the compressed path if the picker produced one, else the original
                    // path.
                    videoBean.url = selectListVideo.get(0).isCompressed() ? selectListVideo.get(0).getCompressPath() : selectListVideo.get(0).getPath();
                    multimediaAdapter.notifyDataSetChanged();
                    if (!upFile.contains(videoBean)) {
                        upFile.add(videoBean);
                    }
                }
                break;
            case RESULT_VIDEO:
                List<LocalMedia> selectVideo = PictureSelector.obtainMultipleResult(data);
                // Fills the first row only when it is still empty and the grid has at least two
                // rows; otherwise the picked video is dropped.
                if (dataList != null && dataList.size() >= 2 && TextUtils.isEmpty(dataList.get(0).url)) {
                    dataList.get(0).url = selectVideo.get(0).isCompressed() ? selectVideo.get(0).getCompressPath() : selectVideo.get(0).getPath();
                    multimediaAdapter.notifyDataSetChanged();
                    upFile.add(dataList.get(0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts an upload for each queued entry that is not already uploading, and sets isUp first so
     * a repeated call skips it. Videos are sent with kind 2 and images with kind 1, both with the
     * caller's type. Returns whether the queue holds anything, which includes entries already in
     * flight.
     */
    public boolean upFile(String type) {
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean multimediaBean = upFile.get(i);
            if (!multimediaBean.isUp) {
                multimediaBean.isUp = true;
                multimediaAdapter.notifyDataSetChanged();
                if (multimediaBean.type == SRC_TYPE_VIDEO) {
                    FileResource.UploadFile(new File(multimediaBean.getUrl()), "2", type, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            onUploadSuccess(multimediaBean, map, type);
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            onUploadFail(multimediaBean);
                        }
                    });
                } else if (multimediaBean.type == SRC_TYPE_IMAGE) {
                    FileResource.UploadFile(new File(multimediaBean.getUrl()), "1", type, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            onUploadSuccess(multimediaBean, map, type);
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            onUploadFail(multimediaBean);
                        }
                    });
                }
            }
        }
        return upFile.size() == 0 ? false : true;
    }

    /**
     * Posts to the main thread. For an image, url becomes the server URL from the url key, the
     * entry leaves the queue, and the host is told if nothing else is uploading. For a video, the
     * server URL goes to id; a background thread takes a frame from it, saves it as a JPEG,
     * uploads that as an image, and only then stores the thumbnail and dequeues the entry.
     */
    private void onUploadSuccess(MultimediaBean multimediaBean, Map<String, String> mapData, String type) {
        HandleUtils.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // Cleared before any thumbnail work, so a video's spinner stops while the entry
                // stays queued until its thumbnail upload succeeds.
                multimediaBean.isUp = false;
                if (multimediaBean.type == SRC_TYPE_VIDEO) {
                    multimediaBean.id = mapData.get("url");
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // Reading a frame from a remote URL involves network access, so it runs off
                    // the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // Passes the uploaded video's URL with an empty header map.
                                retriever.setDataSource(multimediaBean.id, new HashMap());
                                Bitmap bitmap = retriever.getFrameAtTime();
                                if (bitmap != null) {
                                    //创建一个文件来保存图片
                                    File dir = new File(Environment.getExternalStorageDirectory() + "/Elrenix/");
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // Names the file from the thread's CPU time in milliseconds.
                                    File saveFile = new File(dir, SystemClock.currentThreadTimeMillis() + ".jpg");
                                    try {
                                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                                        // Saves the frame as a JPEG at full quality before it is
                                        // uploaded.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                        bos.flush();
                                        bos.close();
                                        FileResource.UploadFile(saveFile, "1", type, new LiveApiListener() {
                                            @Override
                                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                super.onComplete(id, url, strResult, msg, map);
                                                multimediaBean.video_image_url = map.get("url");
                                                multimediaAdapter.notifyDataSetChanged();
                                                upFile.remove(multimediaBean);
                                                // The host is told only when no row is still
                                                // uploading.
                                                if (upFileFinish != null && !getUpState()) {
                                                    upFileFinish.upFileFinish();
                                                }
                                            }

                                            @Override
                                            public void onException(Exception e, String msg) {
                                                super.onException(e, msg);
                                                onUploadFail(multimediaBean);
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onUploadFail(multimediaBean);
                                    }
                                } else {
                                    onUploadFail(multimediaBean);
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                onUploadFail(multimediaBean);
                            } finally {
                                // Releases the retriever whether the frame extraction succeeded or
                                // failed.
                                try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
                            }
                        }
                    }.start();
                } else {
                    // The server URL replaces the local path, so the cell now loads the remote
                    // image.
                    multimediaBean.url = mapData.get("url");
                    multimediaAdapter.notifyDataSetChanged();
                    upFile.remove(multimediaBean);
                    if (upFileFinish != null && !getUpState()) {
                        upFileFinish.upFileFinish();
                    }
                }
            }
        });
    }

    /**
     * Clears the uploading flag but leaves the entry in upFile, so the next upFile call tries it
     * again; shows a failure toast and tells the host once nothing else is uploading.
     */
    private void onUploadFail(MultimediaBean multimediaBean) {
        HandleUtils.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                multimediaBean.isUp = false;
                multimediaAdapter.notifyDataSetChanged();
                ToastUtils.showToast(context, "上传失败");
                if (upFileFinish != null && !getUpState()) {
                    upFileFinish.upFileFinish();
                }
            }
        });
    }

    /**
     * MultimediaBean is an inner class that needs an instance of this view, so callers create
     * entries through this builder.
     */
    public Build createBean() {
        return new Build();
    }

    /**
     * Looks up each cell's views once per holder; tv_iminfo and tv_imageType both resolve the same
     * view id.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl;
        public RelativeLayout iv_play;
        public ImageView iv_delete;
        public TextView tv_iminfo;
        public ImageView iv_image;
        public RelativeLayout image_type_layout;
        public TextView tv_imageType;
        public ImageView iv_imagetype;
        public ImageView iv_imagetype2;
        public LottieAnimationView lottieAnimationView;
        public TextView tv_imageinfo_edit;
        public TextView tv_image_info;
        public RelativeLayout rl_layout3;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_layout);
            // A container that overlays the play icon on video cells.
            iv_play = itemView.findViewById(R.id.rl_video_play);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_iminfo = itemView.findViewById(R.id.tv_imageinfo);
            iv_image = itemView.findViewById(R.id.iv_image);
            image_type_layout = itemView.findViewById(R.id.image_type_layout);
            tv_imageType = itemView.findViewById(R.id.tv_imageinfo);
            iv_imagetype = itemView.findViewById(R.id.iv_imagetype);
            iv_imagetype2 = itemView.findViewById(R.id.iv_imagetype2);
            lottieAnimationView = itemView.findViewById(R.id.rb_mine);
            tv_imageinfo_edit = itemView.findViewById(R.id.tv_imageinfo_edit);
            tv_image_info = itemView.findViewById(R.id.tv_image_info);
            rl_layout3 = itemView.findViewById(R.id.rl_layout3);
        }
    }


    /**
     * Once set, every row tap goes to it and the built-in picker and viewer launches are skipped.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns a new list without placeholders. With isAddData, an empty last row and an empty
     * first row are dropped, so [empty video, image, image, empty add] gives [image, image];
     * dataList must exist in this mode. Without isAddData, every row is returned, empty ones
     * included.
     */
    public List<MultimediaBean> getData() {
        List<MultimediaBean> data = new ArrayList<>();
        if (isAddData) {
            data.addAll(dataList);
            if (data.size() > 0 && TextUtils.isEmpty(data.get(data.size() - 1).url)) {
                data.remove(data.size() - 1);
            }
            if (data.size() > 0 && TextUtils.isEmpty(data.get(0).url)) {
                data.remove(0);
            }
        } else {
            if (dataList != null)
                data.addAll(dataList);
        }
        return data;
    }

    /**
     * Scans the rows, not the upload queue, so a video whose thumbnail is still uploading already
     * counts as finished.
     */
    public boolean getUpState() {
        if (dataList == null) {
            return false;
        }
        for (MultimediaBean multimediaBean : dataList) {
            if (multimediaBean.isUp) {
                return true;
            }
        }
        return false;
    }

    public void setUpFileFinish(UpFileFinish upFileFinish) {
        this.upFileFinish = upFileFinish;
    }

    /**
     * Entries picked or replaced but not yet uploaded successfully; an entry leaves on success or
     * when its row is deleted, but stays after a failure.
     */
    private List<MultimediaBean> upFile = new ArrayList<MultimediaBean>();

    /**
     * Chained setters that fill one entry for initAdapter, e.g.
     * createBean().setUrl(u).setType(SRC_TYPE_IMAGE).getMultimediaBean().
     */
    public class Build {
        MultimediaBean multimediaBean;

        public Build() {
            multimediaBean = new MultimediaBean();
        }

        public Build setUrl(String url) {
            multimediaBean.url = url;
            return this;
        }

        public Build setType(int type) {
            multimediaBean.type = type;
            return this;
        }

        public Build setId(String id) {
            multimediaBean.id = id;
            return this;
        }

        public Build setImageType(String img_type) {
            multimediaBean.img_type = img_type;
            return this;
        }

        /**
         * Sets the video thumbnail URL that the grid shows in place of url.
         */
        public Build setImageVideo(String image_url) {
            multimediaBean.video_image_url = image_url;
            return this;
        }

        public Build setImageInfo(String imageInfo) {
            multimediaBean.imageInfo = imageInfo;
            return this;
        }

        public MultimediaBean getMultimediaBean() {
            return multimediaBean;
        }
    }


    /**
     * Receives the tapped row's entry in place of the built-in tap handling.
     */
    public interface ItemClickListener {
        void onItemClick(MultimediaBean multimediaBean);
    }
}
