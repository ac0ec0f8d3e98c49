/*
 * Shows a grid or horizontal strip of photo and video cells and manages picking, replacing,
 * deleting and uploading them. In add mode, dataList holds an optional video slot at index 0, then
 * images, then an empty image cell that acts as the "add" button. Taps open the PictureSelector
 * gallery with one of the request codes below, and the host activity passes the result back to
 * onActivityResult. That method writes the picked local paths into beans and queues them in
 * upFile. upFile() then sends each queued file through FileResource, swaps the local path for the
 * server url, and reports through UpFileFinish once no bean is still uploading.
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

import androidx.annotation.NonNull;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 图片/视频上传展示控件
 */
public class MultimediaRecyclerView extends RecyclerView {

    /**
     * Values stored in MultimediaBean.type; the adapter also returns them as view types, and
     * uploads map them to "1" for images and "2" for videos.
     */
    public static final int SRC_TYPE_IMAGE = 0;
    public static final int SRC_TYPE_VIDEO = 1;
    /**
     * Request codes passed to forResult when the picker opens; onActivityResult switches on them.
     * The RESULT_ codes fill empty cells, and the UPDATA_ codes replace the media of a cell that
     * already has content.
     */
    public static final int RESULT_VIDEO = 201;
    public static final int RESULT_IMAGE = 202;
    public static final int UPDATA_RESULT_VIDEO = 203;
    public static final int UPDATA_RESULT_IMAGE = 204;
    private static final int RESULT_OK = 200;
    /**
     * Backing list for the adapter, created by initAdapter; methods that read it without a null
     * check need initAdapter to have run first. In add mode, a cell with an empty url is a
     * placeholder: the video slot at index 0, or the add cell at the end.
     */
    private List<MultimediaBean> dataList;
    private Context context;
    /**
     * When true, cells show delete buttons, and typed cells show a tappable icon that replaces
     * their media.
     */
    private boolean edit = false;
    /**
     * Read by initAdapter, getData and removeData, so addMode must be called before initAdapter
     * for the placeholders to be built.
     */
    private boolean isAddData = true;
    /**
     * When true, an image pick is limited to one file and the categories not yet used are sent to
     * the picker.
     */
    private boolean showImageType = false;
    /**
     * Image categories offered on an image pick. Categories already used by a cell are left out,
     * except "其他", which can repeat.
     */
    private String[] imageType;
    /**
     * Upper bound on dataList size, counting the video slot and the add cell, for example 9 cells
     * in the default case.
     */
    private int dataMax = 9;
    private MultimediaAdapter multimediaAdapter = new MultimediaAdapter();
    /**
     * Index of the cell whose type icon was tapped last; UPDATA_RESULT_IMAGE writes the new path
     * into that cell.
     */
    private int clickPosition = -1;
    private UpFileFinish upFileFinish;

    /**
     * Beans whose url is still a local path waiting to be sent. Entries are the same objects held
     * in dataList, so an upload updates the visible cell directly.
     */
    private List<MultimediaBean> upFile = new ArrayList<>();

    public MultimediaRecyclerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MultimediaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MultimediaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * All three constructors call this, so the category array exists however the view is created.
     */
    private void init() {
        imageType = new String[]{"艺术照", "血统书照", "生活照", "鸽眼照", "翅膀照", "其他"};
    }

    public void setShowImageType(boolean showImageType) {
        this.showImageType = showImageType;
    }

    /**
     * Only affects lists built or changed after the call; the two-argument initAdapter sets it
     * itself.
     */
    public void setDataMax(int max) {
        this.dataMax = max;
    }

    /**
     * Builds dataList from data and attaches the adapter with a 3-column grid. It has to run
     * before any method that reads dataList.
     */
    public void initAdapter(List<MultimediaBean> data) {
        dataList = new ArrayList<>();
        dataList.clear();
        if (isAddData) {
            MultimediaBean videoAddBean = new MultimediaBean();
            videoAddBean.type = SRC_TYPE_VIDEO;
            MultimediaBean imageAddBean = new MultimediaBean();

            // With nothing to show, the result is the two placeholders: [video slot, add cell].
            if (data == null || data.size() == 0) {
                dataList.add(videoAddBean);
                dataList.add(imageAddBean);
            } else {
                MultimediaBean videoBean = null;
                MultimediaBean firstVideo = null;
                // Only the first video entry is looked at; any later video entries stay in data
                // and end up among the images.
                for (int i = 0; i < data.size(); i++) {
                    MultimediaBean bean = data.get(i);
                    if (bean.getType() == SRC_TYPE_VIDEO) {
                        firstVideo = bean;
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            videoBean = bean;
                        }
                        break;
                    }
                }
                // the first video entry is always taken out of the list, even without a url
                if (firstVideo != null) {
                    data.remove(firstVideo);
                }

                // A video with a url takes index 0 itself; otherwise an empty video slot holds
                // that place, so index 0 is the video position in both cases.
                if (videoBean == null) {
                    dataList.add(videoAddBean);
                } else {
                    dataList.add(0, videoBean);
                }

                // data is the caller's list and has already had its first video removed.
                dataList.addAll(data);
                // Example with dataMax 9: a video plus 7 images gives 8 cells, so an add cell
                // makes 9. A video plus 8 images gives 9 cells, so no add cell is added and the
                // grid is full.
                if (dataList.size() < dataMax) {
                    dataList.add(imageAddBean);
                }
            }
        } else {
            if (data != null) {
                dataList.addAll(data);
            }
        }

        this.setLayoutManager(new GridLayoutManager(context, 3));
        this.setAdapter(multimediaAdapter);
    }

    /**
     * Same list building as initAdapter(data), with two differences: it first sets dataMax, and it
     * lays the cells out in one horizontal row.
     */
    public void initAdapter(List<MultimediaBean> data, int max) {
        setDataMax(max);
        dataList = new ArrayList<>();
        dataList.clear();
        if (isAddData) {
            MultimediaBean videoAddBean = new MultimediaBean();
            videoAddBean.type = SRC_TYPE_VIDEO;
            MultimediaBean imageAddBean = new MultimediaBean();

            // An empty non-null list also ends with [video slot, add cell], because the loop finds
            // nothing and 0 is below max.
            if (data == null) {
                dataList.add(videoAddBean);
                dataList.add(imageAddBean);
            } else {
                MultimediaBean videoBean = null;
                MultimediaBean firstVideo = null;
                for (int i = 0; i < data.size(); i++) {
                    MultimediaBean bean = data.get(i);
                    if (bean.getType() == SRC_TYPE_VIDEO) {
                        firstVideo = bean;
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            videoBean = bean;
                        }
                        break;
                    }
                }
                // the first video entry is always taken out of the list, even without a url
                if (firstVideo != null) {
                    data.remove(firstVideo);
                }

                if (videoBean == null) {
                    dataList.add(videoAddBean);
                } else {
                    dataList.add(0, videoBean);
                }

                dataList.addAll(data);
                // Here the check counts only the remaining entries of data, not the video slot.
                // With max 9, a video plus 8 images gives 8 < 9, so the list becomes the video, 8
                // images and an add cell, 10 cells in all.
                if (data == null || data.size() < dataMax) {
                    dataList.add(imageAddBean);
                }
            }
        } else {
            dataList.addAll(data);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.canScrollHorizontally();
        // The orientation set here is what makes the list scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(layoutManager);
        this.setAdapter(multimediaAdapter);
    }

    /**
     * A full refresh is needed because edit changes the delete buttons and type icons of every
     * cell.
     */
    public void setEditMode(boolean edit) {
        this.edit = edit;
        if (multimediaAdapter != null) {
            multimediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes effect only on the next initAdapter call, because the placeholders are built there.
     */
    public void addMode(boolean b) {
        isAddData = b;
    }

    //隐藏添加视频控件
    public void hideVideo() {
        // Removes only an empty video slot; a video that already has a url stays. Only the list
        // changes here, with no adapter notification, and dataList must already exist.
        if (dataList.size() > 0) {
            if (dataList.get(0).getType() == SRC_TYPE_VIDEO) {
                if (TextUtils.isEmpty(dataList.get(0).getUrl())) {
                    dataList.remove(0);
                }
            }
        }
    }

    /**
     * Reached only when the host activity forwards its own onActivityResult. Each branch writes
     * paths into beans, refreshes the adapter and queues the beans in upFile for a later upFile()
     * call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The class's own RESULT_OK (200) is not what is checked here.
        // The host activity has to forward its results to this method.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Fills the empty video slot with the first picked file, using the compressed path
                // when the picker produced one.
                case RESULT_VIDEO: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) break;
                    if (dataList != null) {
                        if (dataList.size() >= 2) {
                            // The slot must still be empty and the list must hold at least the
                            // slot plus one more cell; otherwise the pick is ignored.
                            if (TextUtils.isEmpty(dataList.get(0).url)) {
                                dataList.get(0).url = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getPath();
                                multimediaAdapter.notifyDataSetChanged();
                                upFile.add(dataList.get(0));
                            }
                        }
                    }
                }
                break;

                // Each picked file becomes a new image bean. addData places it before the add
                // cell, or in place of the add cell when the grid reaches dataMax.
                case RESULT_IMAGE: {
                    List<LocalMedia> imageSelectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < imageSelectList.size(); i++) {
                        MultimediaBean imageBean = new MultimediaBean();
                        if (imageSelectList.get(i).isCompressed()) {
                            imageBean.url = imageSelectList.get(i).getCompressPath();
                            // Every image from one pick gets the same type string, read from the
                            // result extra "imageTypePostion".
                            imageBean.img_type = data.getStringExtra("imageTypePostion");
                            imageBean.setType(SRC_TYPE_IMAGE);
                            File file = new File(imageSelectList.get(i).getCompressPath());
                        } else {
                            imageBean.img_type = data.getStringExtra("imageTypePostion");
                            imageBean.url = imageSelectList.get(i).getPath();
                            imageBean.setType(SRC_TYPE_IMAGE);
                            File file = new File(imageSelectList.get(i).getPath());
                        }
                        multimediaAdapter.addData(imageBean);
                        upFile.add(imageBean);
                    }
                }
                break;

                // Replaces the path of the video at index 0, which must already have a url.
                case UPDATA_RESULT_VIDEO: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (dataList != null) {
                        if (dataList.size() >= 2) {
                            if (!TextUtils.isEmpty(dataList.get(0).url)) {
                                dataList.get(0).url = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getPath();
                                multimediaAdapter.notifyDataSetChanged();
                                // MultimediaBean does not override equals, so contains matches the
                                // same object and keeps the bean from being queued twice.
                                if (!upFile.contains(dataList.get(0))) {
                                    upFile.add(dataList.get(0));
                                }
                            }
                        }
                    }
                }
                break;

                // Replaces the media of the cell tapped through its type icon; clickPosition was
                // set in that click handler.
                case UPDATA_RESULT_IMAGE: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // Every picked file writes into this one bean, so with several picks the
                        // last path is the one kept.
                        MultimediaBean imageBean = dataList.get(clickPosition);
                        if (selectList.get(i).isCompressed()) {
                            imageBean.url = selectList.get(i).getCompressPath();
                            File file = new File(selectList.get(i).getCompressPath());
                        } else {
                            imageBean.url = selectList.get(i).getPath();
                            File file = new File(selectList.get(i).getPath());
                        }
                        multimediaAdapter.notifyDataSetChanged();
                        if (!upFile.contains(imageBean)) {
                            upFile.add(imageBean);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Starts one upload per queued bean and returns false, without doing anything, while any bean
     * in dataList is still uploading. Callbacks clear isUp and rebind the cells. Success also
     * replaces the url and removes the bean from the queue, and whichever callback finds nothing
     * still uploading calls upFileFinish.
     */
    public boolean upFile() {
        if (getUpState()) return false;
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean multimediaBean = upFile.get(i);
            // isUp drives the loading animation and hides delete, play and type-icon actions for
            // this cell until a callback clears it.
            multimediaBean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            // The file is read from the bean's current url, so beans must still hold local paths
            // here; already uploaded beans have left the queue. "3" is the fixed media code for
            // this variant.
            FileResource.UploadFile(
                    new File(multimediaBean.getUrl()),
                    multimediaBean.type == SRC_TYPE_IMAGE ? "1" : "2", "3", new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            multimediaBean.isUp = false;
                            // The local path is replaced by the server url returned in
                            // map. Only successful entries leave upFile, so failed ones
                            // are sent again on the next call.
                            multimediaBean.setUrl(map.get("url"));
                            multimediaAdapter.notifyDataSetChanged();
                            upFile.remove(multimediaBean);
                            if (upFileFinish != null) {
                                // Error and exception callbacks run this same check, so the
                                // listener hears about the end of a batch even when some files
                                // failed.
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
                            // On failure the bean keeps its local path and stays in upFile.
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
        // False when the queue was empty, so the caller can tell that nothing was sent.
        return upFile.size() != 0;
    }

    /**
     * Same as upFile() except that the caller chooses the media code sent with every file instead
     * of the fixed "3".
     */
    public boolean upFile(String mediaCode) {
        if (getUpState()) return false;
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean multimediaBean = upFile.get(i);
            multimediaBean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            FileResource.UploadFile(
                    new File(multimediaBean.getUrl()),
                    multimediaBean.type == SRC_TYPE_IMAGE ? "1" : "2", mediaCode, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            multimediaBean.isUp = false;
                            multimediaBean.setUrl(map.get("url"));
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

    /**
     * Build is an inner class, so builders come from a view instance and each one wraps a new
     * bean.
     */
    public Build createBean() {
        return new Build();
    }

    /**
     * Returns a new list of the same bean objects without the placeholders. The add cell is
     * removed first and then the empty video slot: [empty slot, img1, img2, add cell] becomes
     * [img1, img2], and [empty slot, add cell] becomes [].
     */
    public List<MultimediaBean> getData() {
        List<MultimediaBean> data = new ArrayList<>();
        if (isAddData) {
            if (dataList != null) {
                data.addAll(dataList);
            }
            if (data.size() > 0) {
                // A full grid has no add cell, so the last entry is dropped only when its url is
                // empty.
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
            if (dataList != null) {
                data.addAll(dataList);
            }
        }

        return data;
    }

    /**
     * Scans dataList rather than upFile, so it is false before initAdapter runs and true while any
     * cell shows the loading state.
     */
    public boolean getUpState() {
        if (dataList == null) {
            return false;
        }
        for (MultimediaBean m : dataList) {
            if (m.isUp) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inner adapter that reads and changes the outer dataList directly, so any list change done
     * outside it must be followed by a notify call.
     */
    class MultimediaAdapter extends Adapter {

        //添加数据
        public void addData(MultimediaBean bean) {
            // Called after a pick returns, which needs initAdapter to have built the list.
            if (dataList == null) {
                return;
            }

            // Example with dataMax 9: [video, 3 images, add cell] has size 5, so the bean goes in
            // at index 4. With [video, 7 images, add cell] at size 9, the add cell is replaced and
            // the grid becomes full with no add button.
            if (TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                if (dataList.size() == dataMax) {
                    dataList.remove(dataList.size() - 1);
                    dataList.add(bean);
                } else {
                    dataList.add(dataList.size() - 1, bean);
                }
            } else {
                dataList.add(bean);
            }

            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            notifyDataSetChanged();
        }

        //删除数据
        public void removeData(int position) {
            // Taking the bean out of the queue first means a removed pick is never uploaded.
            upFile.remove(dataList.get(position));
            int oldSize = dataList.size();
            // In add mode a removed video is replaced by a new empty slot at index 0, so the video
            // position stays and the size does not change.
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && isAddData) {
                dataList.remove(position);
                MultimediaBean bean = new MultimediaBean();
                bean.setType(SRC_TYPE_VIDEO);
                dataList.add(0, bean);
            } else if (dataList.size() == dataMax && dataList.get(position).getType() == SRC_TYPE_IMAGE && !TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                // The grid was full, with no add cell, so removing an image brings the add cell
                // back at the end and keeps the size.
                dataList.remove(position);
                MultimediaBean bean = new MultimediaBean();
                dataList.add(bean);
            } else {
                dataList.remove(position);
            }
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            // An unchanged size means a cell was swapped for a placeholder, so a full refresh is
            // used instead of a removal animation.
            if (dataList.size() == oldSize) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position);
            }
            // Rebinds the cells from the removed index on, so their click listeners pick up their
            // new positions.
            notifyItemRangeChanged(position, dataList.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Both view types use the same layout; the bind step tells them apart by the bean's
            // type and url.
            View view = LayoutInflater.from(context).inflate(R.layout.pigeonholdeinfo_image_item, viewGroup, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            ImageHolder holder = (ImageHolder) viewHolder;
            // An empty url marks a placeholder; it shows the video or add-image icon instead of
            // loading anything.
            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                    holder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_video_default));
                } else if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                    holder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_addimage));
                }
            } else {
                // Glide loads local paths and server urls alike, with corners rounded to a
                // 14-pixel radius.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(14));
                Glide.with(context).setDefaultRequestOptions(options).load(dataList.get(position).getUrl()).into(holder.iv_image);
            }
            // The type badge appears only for a bean that has both content and a category.
            if (!TextUtils.isEmpty(dataList.get(position).getImg_type()) && !TextUtils.isEmpty(dataList.get(position).getUrl())) {
                holder.image_type_layout.setVisibility(View.VISIBLE);
                holder.iv_imagetype2.setVisibility(View.GONE);
                holder.iv_imagetype.setVisibility(View.VISIBLE);
                holder.tv_imageType.setText(dataList.get(position).getImg_type());

                // In edit mode the badge icon becomes a button that replaces this cell's media. It
                // uses the UPDATA_ request codes, so the result overwrites this bean instead of
                // adding one.
                if (edit) {
                    holder.tv_imageinfo_edit.setVisibility(View.VISIBLE);
                    holder.iv_imagetype.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        holder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_video_bg));
                    } else {
                        holder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_image_bg));
                    }
                    holder.iv_imagetype.setBackgroundColor(Color.TRANSPARENT);
                    holder.iv_imagetype.setOnClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         // A cell that is uploading cannot be replaced until its callback clears
                         // isUp.
                         if (dataList.get(position).isUp) {
                             return;
                         }
                         // Stored for UPDATA_RESULT_IMAGE, which has no other way to know which
                         // cell to overwrite.
                         clickPosition = position;
                         if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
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
                                     .enableCrop(true)
                                     .compress(true)
                                     .synOrAsy(true)
                                     .glideOverride(160, 160)
                                     .hideBottomControls(true)
                                     .minimumCompressSize(100)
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
                    // Outside edit mode the badge shows the other, non-clickable icon instead.
                    holder.tv_imageinfo_edit.setVisibility(View.GONE);
                    holder.iv_imagetype.setVisibility(View.GONE);
                    holder.iv_imagetype2.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image_type_layout.setVisibility(View.GONE);
            }


            if (edit) {
                // Placeholders have nothing to delete, and an uploading cell keeps its bean until
                // the upload callback ends; in both cases the delete button's container is hidden.
                if (TextUtils.isEmpty(dataList.get(position).getUrl()) || dataList.get(position).isUp) {
                    ((View) holder.iv_delete.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) holder.iv_delete.getParent()).setVisibility(View.VISIBLE);
                    holder.iv_delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is read at bind time. It stays correct only because every
                            // change to dataList rebinds the affected cells.
                            removeData(position);
                        }
                    });
                }
            } else {
                ((View) holder.iv_delete.getParent()).setVisibility(View.GONE);
            }

            // The play overlay appears only on a video that has content and is not uploading.
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                if (!TextUtils.isEmpty(dataList.get(position).getUrl())) {
                    if (!dataList.get(position).isUp) {
                        holder.iv_play.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_play.setVisibility(View.GONE);
                    }
                } else {
                    holder.iv_play.setVisibility(View.GONE);
                }
            } else {
                holder.iv_play.setVisibility(View.GONE);
            }

            holder.rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an empty video slot opens the video picker; a tap on a filled one
                    // plays it.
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
                                    .enableCrop(true)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    .hideBottomControls(true)
                                    .minimumCompressSize(100)
                                    .cropCompressQuality(70)
                                    .forResult(RESULT_VIDEO);
                        } else {
                            // Server urls go to the native player when UrlUtil.isNativeVideo
                            // accepts them and to the web player otherwise. Local paths always go
                            // to the native player.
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

                    if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            // Builds the categories still free by removing every type already used
                            // in dataList except "其他". Beans with no type remove nothing.
                            List<String> list = new ArrayList<>();
                            list.addAll(Arrays.asList(imageType));
                            for (int j = 0; j < dataList.size(); j++) {
                                if (!"其他".equals(dataList.get(j).getImg_type())) {
                                    list.remove(dataList.get(j).getImg_type());
                                }
                            }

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
                            // With categories on, the remaining list goes along with the request;
                            // onActivityResult reads the chosen type from the "imageTypePostion"
                            // extra.
                            if (showImageType) {
                                pictureSelectionModel.forResult(RESULT_IMAGE, list);
                            } else {
                                pictureSelectionModel.forResult(RESULT_IMAGE);
                            }
                        } else {
                            // A filled image cell opens VideoPlayAty1 with the "imageUrl" extra
                            // instead of "videUrl".
                            Intent intent = new Intent(context, VideoPlayAty1.class);
                            intent.putExtra("imageUrl", dataList.get(position).getUrl());
                            context.startActivity(intent);
                        }
                    }
                }
            });

            // The loading animation follows isUp, which upFile sets and the upload callbacks
            // clear.
            if (dataList.get(position).isUp) {
                holder.lottieAnimationView.setVisibility(View.VISIBLE);
                holder.lottieAnimationView.setAnimation("Loading_Active.json");
                holder.lottieAnimationView.playAnimation();
            } else {
                holder.lottieAnimationView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Types other than 0 and 1 fall back to the default view type; all types share one
            // layout.
            if (dataList.get(position).getType() == SRC_TYPE_IMAGE)
                return SRC_TYPE_IMAGE;

            if (dataList.get(position).getType() == SRC_TYPE_VIDEO)
                return SRC_TYPE_VIDEO;

            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the views of one cell. tv_iminfo and tv_imageType look up the same id, so they point
     * to one TextView.
     */
    class ImageHolder extends ViewHolder {

        public RelativeLayout rl;
        /**
         * A layout, not an image: it is the play overlay shown over filled, idle video cells.
         */
        public RelativeLayout iv_play;
        /**
         * The bind step shows and hides this button's parent view, not the button itself.
         */
        public ImageView iv_delete;
        public TextView tv_iminfo;
        public ImageView iv_image;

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

    /**
     * One cell's data. It is serializable, and Gson reads and writes its url under "img_url". It
     * does not override equals, so list lookups in upFile match by identity.
     */
    public static class MultimediaBean implements Serializable {
        @SerializedName("img_url")
        String url;
        String imageInfo;
        String id;
        String img_type;

        /**
         * Not read or changed anywhere else in this class; it defaults to "0".
         */
        String is_show = "0";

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

        /**
         * UI state only, set for the time an upload is running; getUpState and the bind step read
         * it.
         */
        boolean isUp = false;
        /**
         * An empty url together with this type marks the two kinds of placeholder, the video slot
         * and the add cell.
         */
        int type = 0;//0-图片，1-视频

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
     * Fluent builder for callers that prepare data for initAdapter. Each instance wraps a single
     * bean, so one Build yields one bean.
     */
    public class Build {
        MultimediaBean multimediaBean = new MultimediaBean();

        public Build setUrl(String url) {
            multimediaBean.setUrl(url);
            return this;
        }

        public Build setType(int type) {
            multimediaBean.setType(type);
            return this;
        }

        public Build setId(String id) {
            multimediaBean.setId(id);
            return this;
        }

        public Build setImageType(String type) {
            multimediaBean.setImg_type(type);
            return this;
        }

        public Build setImageInfo(String info) {
            multimediaBean.setImageInfo(info);
            return this;
        }

        /**
         * Returns the same bean on every call, so further setters on this builder change a bean
         * that was already handed out.
         */
        public MultimediaBean getMultimediaBean() {
            return multimediaBean;
        }
    }

    public void setUpFileFinish(UpFileFinish upFileFinish) {
        this.upFileFinish = upFileFinish;
    }

    /**
     * Callbacks a host screen sets to follow changes in the grid.
     */
    public interface UpFileFinish {
        /**
         * Called by an upload callback that finds no bean still uploading, whether its own upload
         * succeeded or failed.
         */
        void upFileFinish();

        /**
         * Called after each addData and removeData, when the list of cells has just changed.
         */
        void fileCheck();
    }
}
