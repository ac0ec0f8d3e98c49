/*
 * A RecyclerView that shows media cells backed by dataList. In add mode, a video slot sits first
 * and an empty image placeholder sits last, and both act as add buttons. One of the initAdapter
 * methods builds dataList and attaches the inner adapter. Taps on empty cells open PictureSelector
 * with this view's id as custom data, and the host must forward its activity result to
 * onActivityResult, which fills or replaces entries and queues them in upFile. A later upFile call
 * sends each queued local file through FileResource, swaps in the returned url and reports through
 * UpFileFinish once no entry is still uploading.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.luck.picture.libs.PictureSelectionModel;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.home.circle.VideoPlayWebAty1;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.UrlUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The context given to a constructor is cast to Activity whenever a picker opens, so the view must
 * be inflated with an Activity context.
 */
public class MultimediaShowRoomRecyclerView extends RecyclerView {

    /**
     * Entries in display order, rebuilt by each initAdapter call and changed by addData,
     * removeData, hideVideo and onActivityResult. It stays null until an initAdapter method runs.
     */
    private List<MultimediaBean> dataList;
    /**
     * Edit mode shows the delete buttons and the replace control on labelled cells; setEditMode
     * changes it and rebinds every cell.
     */
    private boolean edit = false;
    /**
     * Read by the initAdapter methods, getData and removeData; when true the list carries the
     * empty video slot and the trailing placeholder. addMode only stores it, so it must be called
     * before initAdapter to take effect.
     */
    private boolean isAddData = true;
    /**
     * When true, the image picker allows one selection and is handed the category labels that no
     * entry uses yet.
     */
    private boolean showImageType = false;
    /**
     * Sent to every picker as custom data and compared in onActivityResult, so several of these
     * views on one screen each accept only the results they asked for.
     */
    private int currentViewId = 0;
    /**
     * Category labels offered to the picker; every label except the last (其他) is dropped from the
     * offer once an entry already carries it.
     */
    private String[] imageType = {"艺术照", "血统书照", "生活照",
            "鸽眼照", "翅膀照", "其他"};
    /**
     * Upper bound on the entry count, with the video slot and placeholder included in the
     * initAdapter counts; default 9.
     */
    private int dataMax = 9;
    /**
     * Turns on the per-image display toggle drawn in onBindViewHolder.
     */
    private boolean isShowRoom=false;
    /**
     * Values of MultimediaBean.type, also returned as item view types.
     */
    public static final int SRC_TYPE_IMAGE = 0;
    public static final int SRC_TYPE_VIDEO = 1;

    /**
     * Created with the view and reused by every initAdapter call; it reads dataList directly
     * instead of keeping its own copy.
     */
    private MultimediaAdapter multimediaAdapter = new MultimediaAdapter();

    /**
     * Read when the add-image picker opens, so no rebind is needed.
     */
    public void setShowImageType(boolean showImageType) {
        this.showImageType = showImageType;
    }

    public void setCurrentViewId(int currentViewId) {
        this.currentViewId = currentViewId;
    }

    /**
     * Takes effect at the next add, remove, picker launch or initAdapter; entries already in the
     * list are not trimmed.
     */
    public void setDataMax(int dataMax) {
        this.dataMax = dataMax;
    }

    /**
     * Only stored; the toggle appears or disappears on the next rebind.
     */
    public void isShowRoom(boolean isShowRoom) {
        this.isShowRoom = isShowRoom;
    }

    /**
     * Position of the cell whose replace control was tapped last; an UPDATA_RESULT_IMAGE result
     * writes the picked file into that entry. It is -1 until such a tap.
     */
    private int clickPosition = -1;

    /**
     * Entries holding local files still to be uploaded. They are the same objects as in dataList,
     * so setting isUp on them is what getUpState sees; successful uploads leave the queue and
     * failed ones stay for the next call.
     */
    private List<MultimediaBean> upFile = new ArrayList<>();
    /**
     * Used for inflating, Glide and starting activities, and cast to Activity when a picker opens.
     */
    private Context context;

    public MultimediaShowRoomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public MultimediaShowRoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MultimediaShowRoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init() {
    }

    /**
     * Uses a three-column grid. With isAddData the list becomes the video cell, then the other
     * entries, then an empty placeholder if room is left; otherwise commitList is copied as is.
     * The video entry is removed from commitList itself, so the caller's list changes.
     */
    public void initAdapter(List<MultimediaBean> commitList) {
        dataList = new ArrayList<>();
        dataList.clear();
        // Example with dataMax 9 and commitList [img1, video with url, img2]: the video is lifted
        // out, giving [video, img1, img2]; the size 3 is below 9, so a placeholder is appended,
        // for four cells.
        if (isAddData) {
            MultimediaBean addbean = new MultimediaBean();
            // Empty video cell: its missing url makes it show the default video icon and open the
            // video picker on tap.
            addbean.type = SRC_TYPE_VIDEO;

            // An image-typed bean with no url, drawn as the add-image cell.
            MultimediaBean emptybean = new MultimediaBean();
            // With no input the grid holds just the empty video slot and the add cell.
            if (commitList == null || commitList.size() == 0) {
                dataList.add(addbean);
                dataList.add(emptybean);
            } else {
                // the first video entry is taken out of the list; it is only kept when it has a url
                MultimediaBean bean = null;
                MultimediaBean videoBean = null;
                for (int i = 0; i < commitList.size(); i++) {
                    if (commitList.get(i).getType() == SRC_TYPE_VIDEO) {
                        videoBean = commitList.get(i);
                        if (!TextUtils.isEmpty(videoBean.getUrl())) {
                            bean = videoBean;
                        }
                        break;
                    }
                }
                // Removed even when its url is empty; in that case addbean takes the front
                // position instead.
                if (videoBean != null) {
                    commitList.remove(videoBean);
                }

                // add and add(0, …) both put the video cell first here, because dataList is still
                // empty.
                if (bean == null) {
                    dataList.add(addbean);
                } else {
                    dataList.add(0, bean);
                }

                dataList.addAll(commitList);
                // The video cell is counted too: with dataMax 9, one video and eight images give
                // size 9 and no placeholder.
                if (dataList.size() < dataMax) {
                    dataList.add(emptybean);
                }
            }
        } else {
            if (commitList != null) {
                dataList.addAll(commitList);
            }
        }

        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(multimediaAdapter);
    }

    /**
     * Grid variant with no dedicated video slot: entries keep their order and an add cell of the
     * given type is appended while commitList has fewer than dataMax entries. Example: with
     * dataMax 3, two entries give three cells, the last being the add cell, while three entries
     * give no add cell.
     */
    public void initAdapterCover(List<MultimediaBean> commitList, int dataMax, int type) {
        setDataMax(dataMax);
        dataList = new ArrayList<>();
        dataList.clear();
        if (isAddData) {
            MultimediaBean addbean = new MultimediaBean();
            // The add cell takes the caller's type, so a video-typed add cell opens the video
            // picker.
            addbean.type = type;

            if (commitList == null) {
                dataList.add(addbean);
            } else {

                dataList.addAll(commitList);
                if (commitList.size() < this.dataMax) {
                    dataList.add(addbean);
                }
            }
        } else {
            dataList.addAll(commitList);
        }

        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(multimediaAdapter);
    }

    /**
     * Builds the list the same way as initAdapter(List) but shows it in one horizontal row. Here
     * an empty non-null list takes the else branch; no video is found, so the empty video slot and
     * the placeholder are still added.
     */
    public void initAdapter(List<MultimediaBean> commitList, int dataMax) {
        setDataMax(dataMax);
        dataList = new ArrayList<>();
        dataList.clear();
        if (isAddData) {
            MultimediaBean addbean = new MultimediaBean();
            addbean.type = SRC_TYPE_VIDEO;

            MultimediaBean emptybean = new MultimediaBean();
            if (commitList == null) {
                dataList.add(addbean);
                dataList.add(emptybean);
            } else {
                // the first video entry is taken out of the list; it is only kept when it has a url
                MultimediaBean bean = null;
                MultimediaBean videoBean = null;
                for (int i = 0; i < commitList.size(); i++) {
                    if (commitList.get(i).getType() == SRC_TYPE_VIDEO) {
                        videoBean = commitList.get(i);
                        if (!TextUtils.isEmpty(videoBean.getUrl())) {
                            bean = videoBean;
                        }
                        break;
                    }
                }
                if (videoBean != null) {
                    commitList.remove(videoBean);
                }

                if (bean == null) {
                    dataList.add(addbean);
                } else {
                    dataList.add(0, bean);
                }

                dataList.addAll(commitList);
                // The whole list is counted here, video slot included, so the placeholder is
                // only added while the list is below dataMax.
                if (dataList.size() < this.dataMax) {
                    dataList.add(emptybean);
                }
            }
        } else {
            dataList.addAll(commitList);
        }

        // A horizontal linear layout instead of the three-column grid used by the other
        // initializers.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.canScrollHorizontally();
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(multimediaAdapter);
    }


    /**
     * Rebinds every cell; needed after changes made outside the adapter, such as hideVideo.
     */
    public void updateAdapter() {
        if (multimediaAdapter != null) {
            multimediaAdapter.notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean mode) {
        this.edit = mode;
        if (multimediaAdapter != null) {
            multimediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not rebuild dataList; the flag is read by the next initAdapter and by getData and
     * removeData.
     */
    public void addMode(boolean isAdd) {
        isAddData = isAdd;
    }

    /**
     * Drops the leading empty video slot and leaves a video with a url in place. It does not
     * notify the adapter, so call updateAdapter afterwards; dataList must already be built.
     */
    public void hideVideo() {
        if (dataList.size() > 0) {
            if (dataList.get(0).getType() == SRC_TYPE_VIDEO && TextUtils.isEmpty(dataList.get(0).getUrl())) {
                dataList.remove(0);
            }
        }
    }

    /**
     * The host must call this for each activity result. A result is ignored unless it is OK and
     * its custom data equals this view's id, which every picker opened here carries.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (TextUtils.isEmpty(data.getStringExtra("custom_data"))) {
            return;
        }
        if (!data.getStringExtra("custom_data").equals(currentViewId + "")) {
            return;
        }
        List<LocalMedia> selectedListTemp;
        switch (requestCode) {
            // First pick for the empty video slot: the file goes into entry 0 only while that
            // entry has no url, and the size check needs the video slot plus at least one more
            // cell. The compressed path is used when the picker compressed the file.
            case RESULT_VIDEO:
                selectedListTemp = PictureSelector.obtainMultipleResult(data);
                if (selectedListTemp == null || selectedListTemp.size() == 0) {
                    return;
                }
                if (dataList != null && dataList.size() >= 2) {
                    if (TextUtils.isEmpty(dataList.get(0).url)) {
                        dataList.get(0).url = selectedListTemp.get(0).isCompressed() ? selectedListTemp.get(0).getCompressPath() : selectedListTemp.get(0).getPath();
                        multimediaAdapter.notifyDataSetChanged();
                        upFile.add(dataList.get(0));
                    }
                }
                break;
            // Each picked image becomes a new image entry carrying the category from the
            // imageTypePostion extra. It is inserted through addData so the placeholder stays
            // last, and it is queued for upload.
            case RESULT_IMAGE:
                selectedListTemp = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectedListTemp.size(); i++) {
                    MultimediaBean multimediaBean = new MultimediaBean();
                    if (selectedListTemp.get(i).isCompressed()) {
                        multimediaBean.url = selectedListTemp.get(i).getCompressPath();
                        multimediaBean.setImg_type(data.getStringExtra("imageTypePostion"));
                        multimediaBean.setType(SRC_TYPE_IMAGE);
                        new File(selectedListTemp.get(i).getCompressPath());
                    } else {
                        multimediaBean.setImg_type(data.getStringExtra("imageTypePostion"));
                        multimediaBean.url = selectedListTemp.get(i).getPath();
                        multimediaBean.setType(SRC_TYPE_IMAGE);
                        new File(selectedListTemp.get(i).getPath());
                    }
                    multimediaAdapter.addData(multimediaBean);
                    upFile.add(multimediaBean);
                }
                break;
            // Replacing an existing video: entry 0 is overwritten only when it already has a url.
            // The contains check keeps an entry from being queued twice when it is replaced again
            // before uploading.
            case UPDATA_RESULT_VIDEO:
                selectedListTemp = PictureSelector.obtainMultipleResult(data);
                if (dataList != null && dataList.size() >= 2) {
                    if (!TextUtils.isEmpty(dataList.get(0).url)) {
                        dataList.get(0).url = selectedListTemp.get(0).isCompressed() ? selectedListTemp.get(0).getCompressPath() : selectedListTemp.get(0).getPath();
                        multimediaAdapter.notifyDataSetChanged();
                        if (!upFile.contains(dataList.get(0))) {
                            upFile.add(dataList.get(0));
                        }
                    }
                }

                break;
            // Replaces the entry at clickPosition; every picked file is written into that same
            // entry, so with several picks the last one wins.
            case UPDATA_RESULT_IMAGE:
                selectedListTemp = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectedListTemp.size(); i++) {
                    MultimediaBean multimediaBean = dataList.get(clickPosition);
                    if (selectedListTemp.get(i).isCompressed()) {
                        multimediaBean.url = selectedListTemp.get(i).getCompressPath();
                        new File(selectedListTemp.get(i).getCompressPath());
                    } else {
                        multimediaBean.url = selectedListTemp.get(i).getPath();
                        new File(selectedListTemp.get(i).getPath());
                    }
                    multimediaAdapter.notifyDataSetChanged();
                    if (!upFile.contains(multimediaBean)) {
                        upFile.add(multimediaBean);
                    }
                }

                break;
        }
    }

    //上传文件的时候使用，指定上传类型
    public boolean upFile(String type) {
        // Returns false without uploading while any entry in dataList is still uploading.
        // Otherwise each queued entry is marked and sent through FileResource.UploadFile, with "1"
        // for images, "2" for videos and the caller's type. The result tells whether upFile still
        // holds entries once the uploads have started.
        syncUpFile();
        if (getUpState())
            return false;
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean multimediaBean = upFile.get(i);
            // Setting isUp before the call makes getUpState true, which blocks a second upFile
            // call and hides the delete button and play overlay while the file is in flight.
            multimediaBean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            // The bean's url is still a local path at this point, and it is read as a file.
            FileResource.UploadFile(new File(multimediaBean.getUrl()), multimediaBean.type == SRC_TYPE_IMAGE ? "1" : "2"
                    , type, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String>
                                map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // On success the local path is replaced by the server url from the
                            // result map's url key, and the entry leaves the queue.
                            multimediaBean.isUp = false;
                            multimediaBean.url = map.get("url");
                            multimediaAdapter.notifyDataSetChanged();
                            upFile.remove(multimediaBean);
                            // Fires only once no entry in dataList is still uploading, so with
                            // several files it runs when the last one settles, whether it
                            // succeeded or failed.
                            if (upFileFinish != null) {
                                if (!getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            }
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            // A failed entry keeps its local url and stays in upFile, so a later
                            // upFile call retries it.
                            multimediaBean.isUp = false;
                            multimediaAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(context, "上传失败");
                            if (upFileFinish != null) {
                                if (!getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            }
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            // Handled like onError: the flag is cleared and the entry stays
                            // queued.
                            multimediaBean.isUp = false;
                            multimediaAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(context, "上传失败");
                            if (upFileFinish != null) {
                                if (!getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            }
                        }
                    });
        }
        return upFile.size() != 0;
    }

    //上传文件的时候使用
    public boolean upFile() {
        // Same flow as upFile(String), with the upload type fixed to "3" and without the
        // syncUpFile call.
        if (getUpState())
            return false;
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean multimediaBean = upFile.get(i);
            multimediaBean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            FileResource.UploadFile(new File(multimediaBean.getUrl()), multimediaBean.type == SRC_TYPE_IMAGE ? "1" : "2"
                    , "3", new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String>
                                map) {
                            super.onComplete(id, url, strResult, msg, map);
                            multimediaBean.isUp = false;
                            multimediaBean.url = map.get("url");
                            multimediaAdapter.notifyDataSetChanged();
                            upFile.remove(multimediaBean);
                            if (upFileFinish != null) {
                                if (!getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            }
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            multimediaBean.isUp = false;
                            multimediaAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(context, "上传失败");
                            if (upFileFinish != null) {
                                if (!getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            }
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            multimediaBean.isUp = false;
                            multimediaAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(context, "上传失败");
                            if (upFileFinish != null) {
                                if (!getUpState()) {
                                    upFileFinish.upFileFinish();
                                }
                            }
                        }
                    });
        }
        return upFile.size() != 0;
    }

    public void syncUpFile() {}

    /**
     * The builder only fills a bean; it does not touch dataList.
     */
    public Build createBean() {
        return new Build();
    }

    /**
     * Each setter writes one field and returns the builder for chaining. getMultimediaBean returns
     * the same instance every time, so setter calls made afterwards still change it.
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

        public Build setImageType(String imagetype) {
            multimediaBean.img_type = imagetype;
            return this;
        }

        public Build setImageInfo(String imageinfo) {
            multimediaBean.imageInfo = imageinfo;
            return this;
        }

        public MultimediaBean getMultimediaBean() {
            return multimediaBean;
        }
    }

    /**
     * Data for one cell. It is Serializable, and Gson reads and writes url under the img_url key.
     * Throughout the view, an empty url marks an empty slot.
     */
    public static class MultimediaBean implements Serializable {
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

        String id;
        String imageInfo;
        @SerializedName("img_url")
        String url;
        String img_type;
        /**
         * Defaults to image, so a bean built without a type is shown and uploaded as an image.
         */
        int type = SRC_TYPE_IMAGE;
        /**
         * The toggle in onBindViewHolder only writes 1 or 2; a 0 is shown as not displayed and
         * becomes 1 on the first tap.
         */
        String is_show = "0";//0不做处理，1显示2不显示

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

        /**
         * Set while this entry's upload runs. getUpState scans it, and onBindViewHolder uses it to
         * show the loading animation and hide the delete and play controls.
         */
        boolean isUp = false;
    }

    /**
     * Request codes passed to the picker and matched in onActivityResult; the first pair fills
     * empty slots and the UPDATA pair replaces an existing entry.
     */
    public static final int RESULT_IMAGE = 202;
    public static final int RESULT_VIDEO = 201;
    public static final int UPDATA_RESULT_IMAGE = 204;
    public static final int UPDATA_RESULT_VIDEO = 203;
    private static final int RESULT_OK = 200;

    /**
     * Returns a copy, so callers can change it without touching the grid. In add mode, an empty
     * last entry and then an empty first entry are stripped. Example: [empty video, img1, img2,
     * placeholder] gives [img1, img2], while a full list with no placeholder loses only the empty
     * video.
     */
    public List<MultimediaBean> getData() {
        List<MultimediaBean> mult = new ArrayList<>();

        if (isAddData) {
            if (dataList != null) {
                mult.addAll(dataList);
            }

            if (mult.size() > 0) {
                if (TextUtils.isEmpty(mult.get(mult.size() - 1).getUrl())) {
                    mult.remove(mult.size() - 1);
                }
            }
            if (mult.size() > 0) {
                if (TextUtils.isEmpty(mult.get(0).getUrl())) {
                    mult.remove(0);
                }
            }
        } else {
            if (dataList != null) {
                mult.addAll(dataList);
            }
        }

        return mult;
    }

    /**
     * True when any displayed entry is mid-upload, and false before dataList exists.
     */
    public boolean getUpState() {
        if (dataList == null)
            return false;
        for (MultimediaBean bean :
                dataList) {
            if (bean.isUp)
                return true;
        }
        return false;
    }

    /**
     * Reads and changes the enclosing view's dataList and upFile directly; every change is
     * followed by notifyDataSetChanged rather than by narrower notifications.
     */
    class MultimediaAdapter extends RecyclerView.Adapter {

        /**
         * Keeps the placeholder last. If the last entry has no url and the list already holds
         * dataMax entries, the placeholder is replaced, which fills the grid; otherwise the entry
         * goes just before it. Example with dataMax 9: [video, six images, placeholder] becomes
         * [video, seven images, placeholder], and one more add replaces the placeholder, leaving
         * nine filled cells. Without a placeholder the entry is appended.
         */
        public void addData(MultimediaBean multimediaBean) {
            if (dataList == null) {
                return;
            }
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
            // fileCheck lets the listener react to the changed list after each add or remove.
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            notifyDataSetChanged();

        }

        /**
         * Also drops the entry from the upload queue, so a removed file is not uploaded. A removed
         * video is replaced by a fresh empty video slot at the front, which keeps the video cell
         * first.
         */
        public void removeData(int position) {
            upFile.remove(dataList.get(position));
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && isAddData) {
                dataList.remove(position);
                MultimediaBean addbean = new MultimediaBean();
                addbean.type = SRC_TYPE_VIDEO;
                dataList.add(0, addbean);
            } else if (dataList.size() == dataMax && dataList.get(position).getType() == SRC_TYPE_IMAGE && !TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                dataList.remove(position);
                MultimediaBean emptybean = new MultimediaBean();
                dataList.add(emptybean);
            } else {
                dataList.remove(position);
            }
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            // Every cell is rebound, since an entry may also have been inserted, so click
            // listeners get their new positions.
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One layout serves both view types; onBindViewHolder sets the cell's look.
            View imageView = LayoutInflater.from(context).inflate(R.layout.pigeonholdeinfo_image_item_show_room, parent, false);
            return new ImageHolder(imageView);
        }

        /**
         * Sets every part of the cell on each bind, because holders are recycled across entries.
         * The listeners capture position, which stays correct because every change rebinds all
         * cells.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            ImageHolder imageHolder = (ImageHolder) holder;
            // The display toggle is offered only for images that have a url, and only when
            // isShowRoom is set.
            if (!TextUtils.isEmpty(dataList.get(position).getUrl()) && dataList.get(position).type == MultimediaShowRoomRecyclerView.SRC_TYPE_IMAGE) {
                if(isShowRoom) {
                    imageHolder.rl_show.setVisibility(View.VISIBLE);
                    imageHolder.iv_show.setImageResource("1".equals(dataList.get(position).is_show) ?
                            R.mipmap.icon_shopcar_select_true : R.mipmap.icon_shopcar_select_false);
                    imageHolder.tv_show.setText("1".equals(dataList.get(position).is_show) ? "展厅显示" : "展厅不显示");
                    imageHolder.rl_show.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // Switches between 1 and 2; any other value, 0 included, becomes 1.
                            if ("1".equals(dataList.get(position).is_show)) {
                                dataList.get(position).is_show = "2";
                                notifyDataSetChanged();
                            } else {
                                dataList.get(position).is_show = "1";
                                notifyDataSetChanged();
                            }
                        }
                    });
                }else{
                    imageHolder.rl_show.setVisibility(View.GONE);
                }
            }else{
                imageHolder.rl_show.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {//显示默认图
                if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO) {
                    imageHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_video_default));
                } else if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_IMAGE) {
                    imageHolder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_addimage));
                }
            } else {//显示图片
                // Filled cells load their url, local path or remote, through Glide with corners
                // rounded by a 14-pixel radius.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(14));
                Glide.with(context).setDefaultRequestOptions(options).load(dataList.get(position).getUrl()).into(imageHolder.iv_image);
            }

            // The category label shows only on filled cells that carry an img_type.
            if (!TextUtils.isEmpty(dataList.get(position).img_type) && !TextUtils.isEmpty(dataList.get(position).getUrl())) {
                imageHolder.image_type_layout.setVisibility(View.VISIBLE);
                imageHolder.iv_imagetype2.setVisibility(View.GONE);
                imageHolder.iv_imagetype.setVisibility(View.VISIBLE);
                imageHolder.tv_imageType.setText(dataList.get(position).getImg_type());
                if (edit) {
                    imageHolder.tv_imageinfo_edit.setVisibility(View.VISIBLE);
                    imageHolder.iv_imagetype.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO) {
                        imageHolder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_video_bg));
                    } else {
                        imageHolder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_image_bg));
                    }
                    imageHolder.iv_imagetype.setBackgroundColor(0);
                    // In edit mode this control replaces the entry. clickPosition remembers it for
                    // onActivityResult, and taps are ignored while the entry uploads.
                    imageHolder.iv_imagetype.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataList.get(position).isUp) {
                                return;
                            }
                            clickPosition = position;
                            if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO) {
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .theme(R.style.picture_mu_default)
                                        .maxSelectNum(1)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .customData(currentViewId + "")
                                        .selectionMode(1)
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .enablePreviewAudio(true)
                                        .enableCrop(true)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .glideOverride(160, 160)
                                        .hideBottomControls(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .cropCompressQuality(70)
                                        .forResult(UPDATA_RESULT_VIDEO);
                            } else {
                                PictureSelector.create((Activity) context)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(dataMax - dataList.size() + 1)
                                        .customData(currentViewId + "")
                                        .previewImage(true)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .sizeMultiplier(0.5f)
                                        .compress(true)
                                        .minimumCompressSize(100)
                                        .showCropFrame(true)
                                        .cropCompressQuality(70)
                                        .withAspectRatio(1, 1)
                                        .synOrAsy(true)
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
            // Delete shows only in edit mode, on filled entries that are not uploading, so empty
            // slots cannot be removed.
            if (edit) {
                if ((TextUtils.isEmpty(dataList.get(position).getUrl())) || dataList.get(position).isUp) {
                    ((View) imageHolder.iv_delete.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) imageHolder.iv_delete.getParent()).setVisibility(View.VISIBLE);
                    imageHolder.iv_delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeData(position);
                        }
                    });
                }
            } else {
                ((View) imageHolder.iv_delete.getParent()).setVisibility(View.GONE);
            }

            // The play overlay marks a video that has a url; it is hidden during upload while the
            // loading animation shows.
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && !TextUtils.isEmpty(dataList.get(position).getUrl()) && !dataList.get(position).isUp) {
                imageHolder.iv_play.setVisibility(View.VISIBLE);
            } else {
                imageHolder.iv_play.setVisibility(View.GONE);
            }
            imageHolder.rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty video cell opens the single-video picker with RESULT_VIDEO, and a
                    // filled one plays its url.
                    if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            PictureSelector.create((Activity) context)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .theme(R.style.picture_mu_default)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .customData(currentViewId + "")
                                    .selectionMode(1)
                                    .previewImage(true)
                                    .previewVideo(true)
                                    .enablePreviewAudio(true)
                                    .enableCrop(true)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    .hideBottomControls(true)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .cropCompressQuality(70)
                                    .forResult(RESULT_VIDEO);
                        } else {
                            // Remote urls go to VideoPlayAty1 when UrlUtil.isNativeVideo accepts
                            // them and to VideoPlayWebAty1 otherwise; local paths always go to
                            // VideoPlayAty1.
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
                    if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_IMAGE) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            // Labels still offered: each label already on an entry is removed,
                            // except the last one, which stays available however often it is used.
                            // Entries without a label remove nothing.
                            ArrayList<String> list = new ArrayList<>();
                            list.addAll(Arrays.asList(imageType));
                            for (int i = 0; i < dataList.size(); i++) {
                                if (!"其他".equals(dataList.get(i).getImg_type())) {
                                    list.remove(dataList.get(i).getImg_type());
                                }
                            }

                            // Without showImageType, the picker allows as many picks as fill the
                            // grid, counting the free cells plus the placeholder itself. Example
                            // with dataMax 9 and [video, three images, placeholder]: 9 - 5 + 1 =
                            // 5, and five addData calls end with nine filled cells.
                            PictureSelectionModel model = PictureSelector.create((Activity) context)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(showImageType ? 1 : dataMax - dataList.size() + 1)
                                    .previewImage(true)
                                    .customData(currentViewId + "")
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .sizeMultiplier(0.5f)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .showCropFrame(true)
                                    .cropCompressQuality(70)
                                    .withAspectRatio(1, 1)
                                    .synOrAsy(true);
                            // Only the label variant passes the filtered list to the picker.
                            if (showImageType) {
                                model.forResult(RESULT_IMAGE, list);
                            } else {
                                model.forResult(RESULT_IMAGE);
                            }

                        } else {
                            // A filled image cell opens the same viewer activity, with an imageUrl
                            // extra in place of videUrl.
                            Intent intent = new Intent(context, VideoPlayAty1.class);
                            intent.putExtra("imageUrl", dataList.get(position).getUrl());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            // Loading animation while the entry uploads; the next rebind after isUp clears removes
            // it.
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

        /**
         * Returns the entry's type for image and video entries and the default view type
         * otherwise. onCreateViewHolder inflates the same layout whatever this returns.
         */
        @Override
        public int getItemViewType(int position) {
            if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_IMAGE) {
                return MultimediaShowRoomRecyclerView.SRC_TYPE_IMAGE;
            } else if (dataList.get(position).getType() == MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO) {
                return MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO;
            }
            return super.getItemViewType(position);
        }
    }

    /**
     * Looks up every view of the cell once per holder. tv_iminfo and tv_imageType are found by the
     * same id, so both point to one view.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl;
        public RelativeLayout iv_play;
        public ImageView iv_image;
        public ImageView iv_delete;
        public TextView tv_iminfo;
        public TextView tv_imageType;
        public TextView tv_imageinfo_edit;
        public RelativeLayout image_type_layout;
        public ImageView iv_imagetype;
        public LinearLayout rl_show;
        public ImageView iv_show;
        public TextView tv_show;
        public ImageView iv_imagetype2;

        public LottieAnimationView lottieAnimationView;

        public ImageHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_layout);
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
            rl_show = itemView.findViewById(R.id.rl_show);
            iv_show = itemView.findViewById(R.id.iv_show);
            tv_show = itemView.findViewById(R.id.tv_show);
        }
    }

    /**
     * Optional; every use is guarded by a null check, so uploads and edits work without it.
     */
    private UpFileFinish upFileFinish;

    /**
     * upFileFinish runs when the last running upload settles, whether it succeeded or failed;
     * fileCheck runs after every addData and removeData.
     */
    public interface UpFileFinish {
        void upFileFinish();

        void fileCheck();
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setUpFileFinish(UpFileFinish listener) {
        this.upFileFinish = listener;
    }

}
