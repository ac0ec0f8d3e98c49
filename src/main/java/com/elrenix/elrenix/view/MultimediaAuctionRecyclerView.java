/*
 * A RecyclerView that shows a list of picture and video entries, lets the user pick media through
 * PictureSelector, and uploads the picked files. An initAdapter overload builds dataList, in add
 * mode with an empty video slot first and an empty add slot last, and the inner adapter draws each
 * entry and opens the gallery with a request code when it is tapped. The host Activity must
 * forward onActivityResult here, which writes the chosen paths into entries and queues them in
 * upFile. upFile() then uploads each queued entry, marking it isUp while it runs, and the
 * callbacks swap in the remote URL and notify the UpFileFinish listener once no entry is
 * uploading. getData returns the entries without the empty slots.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.SerializedName;
import com.quatevo.leen_frame.util.L;
import com.luck.picture.libs.PictureSelectionModel;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.home.circle.VideoPlayWebAty1;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.shortvideo.tencent.UploadUtil;
import com.elrenix.elrenix.shortvideo.tencent.videoupload.TXUGCPublishTypeDef;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.UrlUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 视频跟图片 可以多选的控件
 */
public class MultimediaAuctionRecyclerView extends RecyclerView {
    private static final int RESULT_OK = 200;
    /**
     * Request codes passed to forResult and matched in onActivityResult: RESULT_VIDEO fills the
     * empty video slot and RESULT_IMAGE appends new pictures, while the UPDATA_ codes replace the
     * media of an entry tapped through its edit control.
     */
    public static final int RESULT_VIDEO = 201;
    public static final int RESULT_IMAGE = 202;
    public static final int UPDATA_RESULT_VIDEO = 203;
    public static final int UPDATA_RESULT_IMAGE = 204;

    /**
     * Values of MultimediaBean.type. An image-type entry with an empty url is the add slot, and a
     * video-type entry with an empty url is the video slot.
     */
    public static final int SRC_TYPE_IMAGE = 0;
    public static final int SRC_TYPE_VIDEO = 1;


    private Context context;
    /**
     * Entries shown by the adapter, in display order. It is null until an initAdapter overload
     * runs, and getItemCount reads it without a null check, which is why setAdapter is only called
     * after the list is built.
     */
    private List<MultimediaBean> dataList;
    /**
     * When true, bound entries that have a url show the delete button and the image-type edit
     * control; changed through setEditMode.
     */
    private boolean edit = false;
    /**
     * When true, initAdapter adds the empty video slot and add slot and getData strips them again;
     * it must be set through addMode before initAdapter to take effect.
     */
    private boolean isAddData = true;
    /**
     * When true, tapping the add slot limits the selection to one picture and passes the labels
     * from imageType that are still unused to the picker.
     */
    private boolean showImageType = false;
    /**
     * Labels offered when showImageType is set. A label already used by an entry is removed before
     * picking, except the final label, which any number of entries may share.
     */
    private String imageType[] = new String[]{"艺术照", "血统书照", "生活照", "鸽眼照", "翅膀照", "其他"};
    /**
     * Upper bound on dataList.size(), counting the video slot and the add slot; it decides whether
     * the add slot is kept and sizes the picker selections.
     */
    private int dataMax = 9;

    public MultimediaAuctionRecyclerView(Context context) {
        super(context);
        // context is cast to Activity whenever a picker is opened, so the view must be created
        // with an Activity context.
        this.context = context;
    }

    public MultimediaAuctionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MultimediaAuctionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setShowImageType(boolean showImageType) {
        this.showImageType = showImageType;
    }

    /**
     * Only stores the value; the current list is neither trimmed nor rebound.
     */
    public void setDataMax(int dataMax) {
        this.dataMax = dataMax;
    }

    /**
     * 设置选择容器的初始状态 点击进去可以直接选择图片
     *
     * @param list
     * @param dataMax
     */
    public void initAdapter(List<MultimediaBean> list, int dataMax) {
        // Builds the list and shows it as a horizontal strip; the overload below keeps the current
        // dataMax and uses a 3-column grid instead.
        setDataMax(dataMax);
        // Each call starts from a new list, so calling again discards the previous entries and
        // slots.
        dataList = new ArrayList<>();
        dataList.clear();
        // In add mode the result is a video entry at index 0, then the remaining caller entries,
        // then the add slot if there is room.
        if (isAddData) {
            // A video-type bean with a null url, drawn as the default video icon and dropped by
            // getData.
            MultimediaBean videoSlot = new MultimediaBean();
            videoSlot.type = SRC_TYPE_VIDEO;
            // Type stays 0, image, and the url stays null: this is the add slot.
            MultimediaBean addItem = new MultimediaBean();
            if (list != null) {
                MultimediaBean bean = null;
                MultimediaBean video = null;
                // Only the first video-type entry is examined; the loop stops on it whether or not
                // it has a url.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == SRC_TYPE_VIDEO) {
                        video = list.get(i);
                        if (!TextUtils.isEmpty(video.getUrl())) {
                            bean = video;
                        }
                        break;
                    }
                }
                if (video != null) {
                    // The caller's own list loses the video entry. Example: [A, empty video, B]
                    // becomes [A, B]; bean stays null, so dataList becomes [video slot, A, B] and
                    // then gets the add slot if 3 < dataMax.
                    list.remove(video);
                }
                // Both branches leave a video-type entry at index 0, which hideVideo, removeData
                // and the video result branches rely on.
                if (bean == null) {
                    dataList.add(videoSlot);
                } else {
                    dataList.add(0, bean);
                }
                // Any further video-type entries after the first were not removed and end up among
                // the pictures.
                dataList.addAll(list);
                // The video slot is counted too. With dataMax 9, a video slot and 8 images already
                // make 9 entries, so no add slot is appended.
                if (dataList.size() < dataMax) {
                    dataList.add(addItem);
                }
            } else {
                dataList.add(videoSlot);
                dataList.add(addItem);
            }
        } else {
            // Without add mode the list is copied as given, with no slots and no dataMax check.
            if (list != null) {
                dataList.addAll(list);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.canScrollHorizontally();
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        // The same adapter instance is reused; it reads the dataList field directly, so it sees
        // the new list.
        setAdapter(multimediaAdapter);
    }


    /**
     * 设置选择容器的初始状态 点击进去可以直接选择图片
     *
     * @param list
     */
    public void initAdapter(List<MultimediaBean> list) {
        // Same construction as the overload above, but keeps the current dataMax, 9 unless set,
        // and lays entries out in three columns.
        dataList = new ArrayList<>();
        dataList.clear();
        if (isAddData) {
            //是否添加添加的控件
            MultimediaBean videoSlot = new MultimediaBean();
            videoSlot.type = SRC_TYPE_VIDEO;
            MultimediaBean addItem = new MultimediaBean();
            // An empty list goes to the else branch here, which gives the same two slots that the
            // other overload reaches through its size check.
            if (list != null && list.size() != 0) {
                //先拿到之前缓存的视频链接
                MultimediaBean bean = null;
                MultimediaBean video = null;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == SRC_TYPE_VIDEO) {
                        video = list.get(i);
                        if (!TextUtils.isEmpty(video.getUrl())) {
                            bean = video;
                        }
                        break;
                    }
                }
                //将视频从现有的数据中移除,然后结合现有的数据排序输出
                if (video != null) {
                    // As in the other overload, this changes the list the caller passed in.
                    list.remove(video);
                }
                if (bean == null) {
                    dataList.add(videoSlot);
                } else {
                    dataList.add(0, bean);
                }
                dataList.addAll(list);
                // Like the other overload, this check counts the video slot too. With dataMax 9,
                // a video slot and 8 images already make 9 entries, so no add slot is appended.
                if (dataList.size() < dataMax) {
                    dataList.add(addItem);
                }
            } else {
                dataList.add(videoSlot);
                dataList.add(addItem);
            }
        } else {
            if (list != null) {
                dataList.addAll(list);
            }
        }
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(multimediaAdapter);
    }

    /**
     * 是否是编辑模式
     *
     * @param edit
     */
    public void setEditMode(boolean edit) {
        // Every entry is rebound because the delete buttons and edit controls are only set up in
        // onBindViewHolder.
        this.edit = edit;
        if (multimediaAdapter != null)
            multimediaAdapter.notifyDataSetChanged();
    }


    public void addMode(boolean isAddData) {
        // Only stores the flag; it affects the next initAdapter call and getData, and adds or
        // removes no slots in the current list.
        this.isAddData = isAddData;
    }

    /**
     * 隐藏掉视频选择
     */
    public void hideVideo() {
        // Removes index 0 only when it is a video-type entry without a url, that is the empty
        // video slot; a chosen video stays. dataList must already exist, and no adapter
        // notification is sent here, so the view shows the change at its next rebind.
        if (dataList.size() > 0 && dataList.get(0).getType() == SRC_TYPE_VIDEO) {
            if (TextUtils.isEmpty(dataList.get(0).getUrl())) {
                dataList.remove(0);
            }
        }
    }

    /**
     * onActivityResult 必须进行处理
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than Activity.RESULT_OK, such as a cancelled picker, are ignored; the
        // request code tells which tap opened the picker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_VIDEO://视频回调结果
                    List<LocalMedia> selectVideo = PictureSelector.obtainMultipleResult(data);
                    if (selectVideo != null && selectVideo.size() != 0) {
                        // The path is written only into an empty index-0 entry; a video that is
                        // already chosen is replaced through UPDATA_RESULT_VIDEO instead.
                        if (dataList != null && dataList.size() >= 2) {
                            if (TextUtils.isEmpty(dataList.get(0).url)) {
                                // The compressed copy's path is preferred over the original
                                // whenever the picker compressed the file.
                                dataList.get(0).url = selectVideo.get(0).isCompressed() ? selectVideo.get(0).getCompressPath() : selectVideo.get(0).getPath();
                                multimediaAdapter.notifyDataSetChanged();
                                upFile.add(dataList.get(0));
                            }
                        }
                    }
                    break;
                case UPDATA_RESULT_VIDEO://视频回调结果
                    List<LocalMedia> selectListVideo = PictureSelector.obtainMultipleResult(data);
                    // Overwrites the url of the video at index 0 even when one is already set, and
                    // queues it only if it is not queued yet.
                    if (dataList != null && dataList.size() >= 2) {
                        if (dataList.get(0).getType() == SRC_TYPE_VIDEO) {
                            dataList.get(0).url = selectListVideo.get(0).isCompressed() ? selectListVideo.get(0).getCompressPath() : selectListVideo.get(0).getPath();
                            multimediaAdapter.notifyDataSetChanged();
                            if (!upFile.contains(dataList.get(0))) {
                                upFile.add(dataList.get(0));
                            }
                        }
                    }
                    break;
                case UPDATA_RESULT_IMAGE://图片回调结果
                    // clickPosition holds the position that the edit control's click listener
                    // stored before it opened this picker.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // The first selected file is written into the entry at clickPosition, and
                    // each further file is added as a new entry.
                    for (int i = 0; i < localMedias.size(); i++) {
                        MultimediaBean bean = i == 0 ? dataList.get(clickPosition) : new MultimediaBean();
                        File file;
                        if (localMedias.get(i).isCompressed()) {
                            bean.url = localMedias.get(i).getCompressPath();
                            file = new File(localMedias.get(i).getCompressPath());
                        } else {
                            bean.url = localMedias.get(i).getPath();
                            file = new File(localMedias.get(i).getPath());
                        }
                        if (i > 0) {
                            // addData puts each extra entry before an empty add slot, or replaces
                            // that slot once the list holds dataMax entries.
                            multimediaAdapter.addData(bean);
                        }
                        multimediaAdapter.notifyDataSetChanged();
                        // MultimediaBean does not override equals, so contains compares
                        // references; the check keeps an entry that is edited twice before upload
                        // from being queued twice.
                        if (!upFile.contains(bean)) {
                            upFile.add(bean);
                        }
                    }
                    break;
                case RESULT_IMAGE:
                    // Each picked file becomes a new image entry, added through addData and queued
                    // for upload.
                    List<LocalMedia> imageSelectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < imageSelectList.size(); i++) {
                        MultimediaBean bean = new MultimediaBean();
                        File file;
                        if (imageSelectList.get(i).isCompressed()) {
                            bean.url = imageSelectList.get(i).getCompressPath();
                            // The same label from the result Intent is applied to every file in
                            // the selection; a missing extra gives null, which hides the type
                            // badge in onBindViewHolder.
                            bean.img_type = data.getStringExtra("imageTypePostion");
                            bean.setType(SRC_TYPE_IMAGE);
                            file = new File(imageSelectList.get(i).getCompressPath());
                        } else {
                            bean.img_type = data.getStringExtra("imageTypePostion");
                            bean.url = imageSelectList.get(i).getPath();
                            bean.setType(SRC_TYPE_IMAGE);
                            file = new File(imageSelectList.get(i).getPath());
                        }
                        // No dataMax check happens here; the count is bounded by the maxSelectNum
                        // the picker was opened with.
                        multimediaAdapter.addData(bean);
                        upFile.add(bean);
                    }
                    break;
            }
        }
    }

    /**
     * Entries whose url is still a local path waiting for upload. An entry leaves it after a
     * successful upload or a removeData call, and stays after a failed upload, so the next
     * upFile() call retries it.
     */
    List<MultimediaBean> upFile = new ArrayList<>();

    /**
     * Starts an upload for every queued entry with upload type "3". It returns false without
     * starting anything while any entry is already uploading, otherwise true only if something was
     * queued; true means the uploads were started, and their results arrive later through the
     * callbacks.
     */
    public boolean upFile() {
        boolean result = false;
        // This guard keeps a second call from starting duplicate uploads of entries that are still
        // running.
        if (getUpState()) {
            return result;
        }
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean bean = upFile.get(i);
            // Marking isUp before the upload starts makes getUpState true and shows the loading
            // animation on rebind.
            bean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            uploadCore(bean, "3");
        }
        if (upFile.size() != 0) {
            result = true;
        }
        return result;
    }

    //uploadtype 1图片 2为视频 3鸽子那边的传的
    private void uploadCore(MultimediaBean mu, String uploadType) {
        // Image entries go through FileResource.UploadFile with the local file; every other type
        // goes through UploadUtil.publishShortVideo.
        if (mu.type == SRC_TYPE_IMAGE) {
            // Inside this branch mu.type is always image, so the type argument is always "1".
            FileResource.UploadFile(new File(mu.getUrl()), mu.type == SRC_TYPE_IMAGE ? "1" : "2",
                    uploadType, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult,
                                               String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // On success the local path is replaced with the url from the result
                            // map, so getData later returns the remote address.
                            mu.isUp = false;
                            mu.url = map.get("url");
                            multimediaAdapter.notifyDataSetChanged();
                            upFile.remove(mu);
                            // The listener fires only when no entry is still uploading, so with
                            // several files only the last callback reports, whether or not earlier
                            // ones failed.
                            if (upFileFinish != null && !getUpState()) {
                                upFileFinish.upFileFinish();
                            }
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            // On failure the entry keeps its local path and stays queued in
                            // upFile.
                            mu.isUp = false;
                            multimediaAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(context, "上传失败");
                            if (upFileFinish != null && !getUpState()) {
                                upFileFinish.upFileFinish();
                            }
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            // An exception is handled like an error: the entry stays queued and a
                            // failure toast is shown.
                            mu.isUp = false;
                            multimediaAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(context, "上传失败");
                            if (upFileFinish != null && !getUpState()) {
                                upFileFinish.upFileFinish();
                            }
                        }
                    });

        } else {
            // Videos are published with the fixed type "3"; the uploadType parameter is not used
            // on this path.
            UploadUtil.publishShortVideo(null, "3", mu.getUrl(), "",
                    new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                        @Override
                        public void onPublishProgress(long uploadBytes, long totalBytes) {
                            // The progress fraction, for example 512 of 2048 bytes giving 0.25, is
                            // only logged.
                            L.e("进度：" + ((float) uploadBytes / totalBytes));
                        }

                        @Override
                        public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                            L.e(result.descMsg + "code123:" + result.retCode);
                            // retCode 0 means success; result.videoURL then replaces the local
                            // path and the entry leaves the queue.
                            if (result.retCode == 0) {
                                mu.isUp = false;
                                mu.url = result.videoURL;
                                multimediaAdapter.notifyDataSetChanged();
                                upFile.remove(mu);
                                if (upFileFinish != null && !getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            } else {
                                // Any other retCode is treated like an image upload failure: the
                                // entry keeps its path and stays queued.
                                mu.isUp = false;
                                multimediaAdapter.notifyDataSetChanged();
                                ToastUtils.showToast(context, "上传失败");
                                if (upFileFinish != null && !getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Same as upFile(), but image uploads use the given uploadType; videos still use "3".
     */
    public boolean upFile(String uploadType) {
        boolean result = false;
        if (getUpState()) {
            return result;
        }
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean bean = upFile.get(i);
            bean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            uploadCore(bean, uploadType);
        }
        if (upFile.size() != 0) {
            result = true;
        }
        return result;
    }

    /**
     * Position of the entry whose edit control last opened an image picker, read by the
     * UPDATA_RESULT_IMAGE branch; -1 until the first such tap.
     */
    private int clickPosition = -1;

    private void init() {
    }

    /**
     * Created together with the view, before dataList exists; its methods assume an initAdapter
     * overload has already run.
     */
    MultimediaAdapter multimediaAdapter = new MultimediaAdapter();

    /**
     * Uses one layout for images and videos; what a tile shows and does depends on its entry's
     * type, url and isUp flag.
     */
    class MultimediaAdapter extends RecyclerView.Adapter {

        public void addData(MultimediaBean multimediaBean) {
            // When dataList already exists it must be non-empty, because the last entry is read
            // next.
            if (dataList == null) {
                return;
            }
            // Only the last entry is checked. Example with dataMax 9: [slot, A, B, C, add] has
            // size 5, so the new entry goes to index 4 and the add slot moves to 5; at size 9 the
            // add slot is removed and the entry appended, leaving 9 entries and no add slot.
            if (TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                if (dataList.size() == dataMax) {
                    dataList.remove(dataList.size() - 1);
                    dataList.add(multimediaBean);
                } else {
                    dataList.add(dataList.size() - 1, multimediaBean);
                }
            } else {
                // Without an empty last entry, as in a full list or with add mode off, the entry
                // is appended with no size check.
                dataList.add(multimediaBean);
            }
            // fileCheck tells the listener that the set of entries changed.
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            notifyDataSetChanged();
        }

        public void removeData(int position) {
            // Any pending upload of the removed entry is dropped from the queue first.
            upFile.remove(dataList.get(position));
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && isAddData) {
                // In add mode a removed video is replaced by a new empty video slot at index 0, so
                // the video slot always comes back.
                dataList.remove(position);
                MultimediaBean multimediaBean = new MultimediaBean();
                multimediaBean.type = SRC_TYPE_VIDEO;
                dataList.add(0, multimediaBean);
            } else if (dataList.size() == dataMax
                    && dataList.get(position).getType() == SRC_TYPE_IMAGE
                    && !TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                // A full list without an add slot gets a new one when a picture is deleted.
                // Example with dataMax 9: [video, 8 pictures] becomes [video, 7 pictures, add
                // slot].
                dataList.remove(position);
                MultimediaBean multimediaBean = new MultimediaBean();
                dataList.add(multimediaBean);
            } else {
                // Otherwise the entry is simply removed, and an existing add slot stays last.
                dataList.remove(position);
            }
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            // Click listeners capture the position they were bound with, so every entry is
            // rebound to refresh those positions.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every entry uses this one layout, whatever getItemViewType returns.
            View view = LayoutInflater.from(context).inflate(R.layout.pigeonholdeinfo_image_item, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // Entries without a url show a placeholder: the default video icon for the video slot,
            // the add icon for the add slot.
            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                    imageHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_video_default));
                } else if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                    imageHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_addimage));
                }
            } else {
                // Entries with a url, local path or remote, load through Glide with 14-pixel
                // rounded corners.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(14));
                Glide.with(context).setDefaultRequestOptions(options)
                        .load(dataList.get(position).getUrl())
                        .into(imageHolder.iv_image);
            }

            // The type badge appears only for entries that have both a label and a url.
            if (!TextUtils.isEmpty(dataList.get(position).img_type) && !TextUtils.isEmpty(dataList.get(position).getUrl())) {
                imageHolder.image_type_layout.setVisibility(View.VISIBLE);
                imageHolder.iv_imagetype2.setVisibility(View.GONE);
                imageHolder.iv_imagetype.setVisibility(View.VISIBLE);
                imageHolder.tv_imageType.setText(dataList.get(position).getImg_type());
                // In edit mode the badge becomes a control that picks new media for this entry;
                // outside edit mode a plain marker is shown in its place.
                if (edit) {
                    imageHolder.tv_imageinfo_edit.setVisibility(View.VISIBLE);
                    imageHolder.iv_imagetype.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        imageHolder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_video_bg));
                    } else {
                        imageHolder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_image_bg));
                    }
                    imageHolder.iv_imagetype.setBackgroundColor(Color.TRANSPARENT);
                    imageHolder.iv_imagetype.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An entry that is still uploading cannot be replaced.
                            if (dataList.get(position).isUp) {
                                return;
                            }
                            clickPosition = position;
                            if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                                // One video at most; UPDATA_RESULT_VIDEO always writes into index
                                // 0, the position of the video in add mode.
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .theme(R.style.picture_mu_default)
                                        .maxSelectNum(1)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .selectionMode(1)
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .enablePreviewAudio(true)
                                        .enableCrop(true)  // 是否裁剪
                                        .compress(true)  // 是否压缩
                                        .synOrAsy(true)
                                        .glideOverride(160, 160)
                                        .hideBottomControls(true)
                                        .minimumCompressSize(100)
                                        .cropCompressQuality(70)
                                        .forResult(UPDATA_RESULT_VIDEO);
                            } else {
                                // Allows dataMax - size + 1 files, since the first overwrites this
                                // entry and the rest are added; a full list of 9 with dataMax 9
                                // allows exactly 1.
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(dataMax - dataList.size() + 1)
                                        .previewImage(true)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .sizeMultiplier(0.5f)
                                        .compress(true)
                                        .minimumCompressSize(100)
                                        .showCropFrame(true)
                                        .cropCompressQuality(70)
                                        .withAspectRatio(1, 1)
                                        .synOrAsy(true) //开启异步压缩
                                        .forResult(UPDATA_RESULT_IMAGE);
                            }
                        }
                    });
                } else {
                    imageHolder.tv_imageinfo_edit.setVisibility(View.GONE);
                    imageHolder.iv_imagetype.setVisibility(View.GONE);
                    imageHolder.iv_imagetype2.setVisibility(View.VISIBLE);
                }
            } else {
                imageHolder.image_type_layout.setVisibility(View.GONE);
            }

            // Delete appears only in edit mode, for entries with a url that are not uploading, so
            // the empty slots never get one.
            if (edit && !TextUtils.isEmpty(dataList.get(position).getUrl()) && !dataList.get(position).isUp) {
                ((View) imageHolder.iv_delete.getParent()).setVisibility(View.VISIBLE);
                imageHolder.iv_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeData(position);
                    }
                });
            } else {
                ((View) imageHolder.iv_delete.getParent()).setVisibility(View.GONE);
            }

            // The play overlay appears only on a chosen video that is not uploading.
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && !TextUtils.isEmpty(dataList.get(position).getUrl()) && !dataList.get(position).isUp) {
                imageHolder.iv_play.setVisibility(View.VISIBLE);
            } else {
                imageHolder.iv_play.setVisibility(View.GONE);
            }

            // Tapping a tile opens the video picker for the empty video slot, a player for a
            // chosen video, the image picker for the add slot, and a viewer for a chosen picture.
            imageHolder.rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            PictureSelector.create((Activity) context)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .theme(R.style.picture_mu_default)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(1)
                                    .previewImage(true)
                                    .previewVideo(true)
                                    .enablePreviewAudio(true)
                                    .enableCrop(true)  // 是否裁剪
                                    .compress(true)  // 是否压缩
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    .hideBottomControls(true)
                                    .minimumCompressSize(100)
                                    .cropCompressQuality(70)
                                    .forResult(RESULT_VIDEO);
                        } else {
                            // Remote urls starting with "http" go to VideoPlayAty1 when
                            // UrlUtil.isNativeVideo accepts them and to VideoPlayWebAty1
                            // otherwise; local paths always go to VideoPlayAty1. Both pass the url
                            // under the key "videUrl".
                            if (dataList.get(position).getUrl().startsWith("http")) {
                                if (UrlUtil.isNativeVideo(dataList.get(position).getUrl())) {
                                    Intent intent = new Intent(context, VideoPlayAty1.class);
                                    intent.putExtra("videUrl", dataList.get(position).getUrl());
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, VideoPlayWebAty1.class);
                                    intent.putExtra("videUrl", dataList.get(position).getUrl());
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(context, VideoPlayAty1.class);
                                intent.putExtra("videUrl", dataList.get(position).getUrl());
                                context.startActivity(intent);
                            }
                        }
                    }
                    // A separate check rather than an else branch; a video entry does not match
                    // it, so only one branch runs per tap.
                    if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            // 可选的图片类型：去掉已使用过的类型，"其他"可重复使用
                            ArrayList<String> arrayList = new ArrayList<>();
                            arrayList.addAll(Arrays.asList(imageType));
                            // Example: if one entry has the first label and two have the final
                            // one, the picker gets the other five labels, the final one included.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (!"其他".equals(dataList.get(i).getImg_type())) {
                                    arrayList.remove(dataList.get(i).getImg_type());
                                }
                            }
                            // Without labels the limit fills the remaining room. Example with
                            // dataMax 9 and [video slot, A, B, add slot]: 9 - 4 + 1 = 6; addData
                            // inserts the first five before the add slot and the sixth replaces
                            // it, giving 9 entries.
                            PictureSelectionModel pictureSelectionModel = PictureSelector.create((Activity) context)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(showImageType ? 1 : dataMax - dataList.size() + 1)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .sizeMultiplier(0.5f)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .showCropFrame(true)
                                    .cropCompressQuality(70)
                                    .withAspectRatio(1, 1)
                                    .synOrAsy(true);
                            // With labels the picker also receives the label list; the
                            // RESULT_IMAGE branch reads the chosen label back from the result
                            // Intent.
                            if (showImageType) {
                                pictureSelectionModel.forResult(RESULT_IMAGE, arrayList);
                            } else {
                                pictureSelectionModel.forResult(RESULT_IMAGE);
                            }
                        } else {
                            // A chosen picture is opened in VideoPlayAty1 under the key "imageUrl"
                            // instead of "videUrl".
                            Intent intent = new Intent(context, VideoPlayAty1.class);
                            intent.putExtra("imageUrl", dataList.get(position).getUrl());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            // The loading animation runs while the entry is uploading; it is loaded from
            // "Loading_Active.json" on each bind.
            if (dataList.get(position).isUp) {
                imageHolder.lottieAnimationView.setVisibility(VISIBLE);
                imageHolder.lottieAnimationView.setAnimation("Loading_Active.json");
                imageHolder.lottieAnimationView.playAnimation();
            } else {
                imageHolder.lottieAnimationView.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the entry's type, 0 or 1, as the view type, so recycled holders are only
            // reused for entries of the same type; any other type falls back to the default.
            if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                return SRC_TYPE_IMAGE;
            } else if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                return SRC_TYPE_VIDEO;
            }
            return super.getItemViewType(position);
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl;
        public RelativeLayout iv_play;
        public ImageView iv_image;
        public ImageView iv_delete;
        public TextView tv_iminfo;

        public RelativeLayout image_type_layout;
        public TextView tv_imageType;
        public ImageView iv_imagetype;
        public ImageView iv_imagetype2;

        public LottieAnimationView lottieAnimationView;

        public TextView tv_imageinfo_edit;

        public ImageHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_layout);
            iv_play = itemView.findViewById(R.id.rl_video_play);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            // tv_iminfo and tv_imageType are looked up with the same id, so both refer to the same
            // TextView.
            tv_iminfo = itemView.findViewById(R.id.tv_imageinfo);
            iv_image = itemView.findViewById(R.id.iv_image);
            image_type_layout = itemView.findViewById(R.id.image_type_layout);
            tv_imageType = itemView.findViewById(R.id.tv_imageinfo);
            iv_imagetype = itemView.findViewById(R.id.iv_imagetype);
            iv_imagetype2 = itemView.findViewById(R.id.iv_imagetype2);
            lottieAnimationView = itemView.findViewById(R.id.rb_mine);
            tv_imageinfo_edit = itemView.findViewById(R.id.tv_imageinfo_edit);
        }
    }

    public List<MultimediaBean> getData() {
        // Returns a new list holding the same bean objects. In add mode an empty last entry, the
        // add slot, is dropped first, then an empty first entry, the video slot. Example: [video
        // slot, A, B, add slot] gives [A, B]; [video slot, add slot] gives an empty list; [video
        // V, 8 pictures] comes back unchanged.
        List<MultimediaBean> data = new ArrayList<>();
        if (isAddData) {
            if (dataList != null)
                data.addAll(dataList);
            if (data.size() > 0) {
                if (TextUtils.isEmpty(data.get(data.size() - 1).getUrl())) {
                    data.remove(data.size() - 1);
                }
            }
            if (data.size() > 0) {
                if (TextUtils.isEmpty(data.get(0).getUrl())) {
                    data.remove(0);
                }
            }
        } else {
            if (dataList != null)
                data.addAll(dataList);
        }
        return data;
    }

    public boolean getUpState() {
        // False before initAdapter; otherwise true while any shown entry has isUp set.
        if (dataList == null) {
            return false;
        }
        for (MultimediaBean bean : dataList) {
            if (bean.isUp) {
                return true;
            }
        }
        return false;
    }

    public Build createBean() {
        // Build is an inner class, so a builder can only be made through an instance of this view.
        return new Build();
    }

    /**
     * Serializable entry shared by the list, the upload queue and the builder; url maps to the
     * JSON key "img_url" through Gson.
     */
    public static class MultimediaBean implements Serializable {
        String id;
        @SerializedName("img_url")
        String url;
        int type = 0;//0为图片 1为视频
        /**
         * Set by upFile while the entry's upload runs and cleared by every upload callback.
         */
        boolean isUp = false;
        String img_type;
        String is_show = "0";
        String imageInfo;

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

    /**
     * Fluent setters that each return this; getMultimediaBean returns the same object every time,
     * so later setter calls change a bean that was already handed out.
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

        public Build setImageType(String imageType) {
            multimediaBean.img_type = imageType;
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
     * upFileFinish runs after an upload callback leaves no entry uploading; fileCheck runs after
     * each addData or removeData.
     */
    public interface UpFileFinish {
        public void upFileFinish();

        public void fileCheck();
    }

    /**
     * Null by default; every call site checks for null, so setting a listener is optional.
     */
    UpFileFinish upFileFinish;

    public void setUpFileFinish(UpFileFinish upFileFinish) {
        this.upFileFinish = upFileFinish;
    }
}
