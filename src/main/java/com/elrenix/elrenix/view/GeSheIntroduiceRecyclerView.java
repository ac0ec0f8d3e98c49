/*
 * Shows image and video items in a grid or a horizontal row, lets the user pick or replace media
 * through PictureSelector, and uploads the picked local files. initAdapter builds dataList from a
 * caller's list, adding a leading video slot and a trailing add item when add mode is on. The
 * inner adapter binds each entry and launches the picker from taps. The host activity must forward
 * its results to onActivityResult, which edits dataList and queues beans in upFile. upFile() then
 * sends each queued bean and tells UpFileFinish once no entry is still uploading, and getData
 * hands back the list without its empty placeholders. addMode, setDataMax and setShowImageType are
 * read later, so call them before initAdapter or before the taps they affect.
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
import com.luck.picture.libs.PictureSelectionModel;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * dataList, the upload queue upFile and clickPosition are shared between the adapter's bind and
 * click code, onActivityResult and the upload callbacks, so a change to one path must keep the
 * others' assumptions about list order.
 */
public class GeSheIntroduiceRecyclerView extends RecyclerView {
    /**
     * 图片类型
     */
    public static final int SRC_TYPE_IMAGE = 0;
    /**
     * 视频类型
     */
    public static final int SRC_TYPE_VIDEO = 1;
    /**
     * 成功的返回码
     */
    private static final int RESULT_OK = 200;
    /***
     * 选择视频
     */
    public static final int RESULT_VIDEO = 201;
    /**
     * 选择图片
     */
    public static final int RESULT_IMAGE = 202;
    /**
     * 修改视频
     */
    public static final int UPDATA_RESULT_VIDEO = 203;
    /**
     * 修改图片
     */
    public static final int UPDATA_RESULT_IMAGE = 204;

    /**
     * The adapter has no list of its own and reads this one. In add mode, index 0 is the video
     * entry, and the last entry is an empty add item while the list holds fewer than dataMax
     * entries. Each initAdapter call assigns a new list, so lists obtained earlier no longer track
     * the view.
     */
    private List<MultimediaBean> dataList;//需要渲染的列表集合
    /**
     * Read on every bind: in edit mode, filled items show a delete button and a replace icon.
     * setEditMode rebinds so the switch shows at once.
     */
    private boolean edit = false;//编辑模式
    /**
     * Read only by initAdapter, removeData and getData, so changing it after initAdapter leaves
     * the existing placeholders in place.
     */
    private boolean isAddData = true;//添加数据模式
    /**
     * When true, the image picker allows a single file and is handed the type labels that are
     * still unused.
     */
    private boolean showImageType = false;//选图片的时候是否选择图片的类型

    private void init() {

    }

    /**
     * May be null. fileCheck is called after each addData or removeData, and upFileFinish is
     * called from upload callbacks once no entry is busy.
     */
    private UpFileFinish upFileFinish;
    /**
     * Labels offered when showImageType is on. Labels already used by an item are filtered out
     * before the picker opens, except "其他", which can be picked any number of times.
     */
    private String[] imageType = {"艺术照", "血统书照", "生活照", "鸽眼照", "翅膀照", "其他"};
    /**
     * Cap on dataList's size, counting the video slot and the add item. initAdapter(list, max)
     * overwrites it.
     */
    private int dataMax = 9;//默认最多传九个

    public void setShowImageType(boolean showImageType) {
        this.showImageType = showImageType;
    }

    public void setDataMax(int dataMax) {
        this.dataMax = dataMax;
    }

    /**
     * context is stored after super and init. The adapter and the picker read it only later, at
     * bind and click time.
     */
    public GeSheIntroduiceRecyclerView(Context context) {
        super(context);
        init();
        this.context = context;
    }


    /**
     * The only adapter instance. Both initAdapter overloads attach it after rebuilding dataList,
     * and every notify call goes through it.
     */
    MultimediaAdapter multimediaAdapter = new MultimediaAdapter();

    /**
     * Builds dataList for a three-column grid. In add mode, the first video found in list is taken
     * out of list, so the caller's list changes. It is kept at index 0 when it has a url and is
     * otherwise replaced by an empty slot. Example: [A, V, B] with max 9 gives [V, A, B, add]; if
     * V's url is empty, the result is [slot, A, B, add].
     */
    public void initAdapter(List<MultimediaBean> list) {
        dataList = new ArrayList<>();
        dataList.clear();
        if (isAddData) {
            // An empty-url video entry, bound as the "添加视频" tile.
            MultimediaBean videoSlot = new MultimediaBean();
            videoSlot.type = SRC_TYPE_VIDEO;
            // type defaults to 0, SRC_TYPE_IMAGE, and url is null, so this entry binds as the
            // "添加图片" tile.
            MultimediaBean addItem = new MultimediaBean();

            // A null list and an empty list both end in the two-entry list [slot, add].
            if (list != null && list.size() != 0) {
                MultimediaBean videoWithUrl = null;
                MultimediaBean firstVideo = null;
                // The loop stops at the first video. Any later videos stay in list and are added
                // among the images.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == GeSheIntroduiceRecyclerView.SRC_TYPE_VIDEO) {
                        firstVideo = list.get(i);
                        if (!TextUtils.isEmpty(firstVideo.getUrl())) {
                            videoWithUrl = firstVideo;
                        }
                        break;
                    }
                }
                // 第一个视频项总是从原列表移除，无地址时用占位项代替
                if (firstVideo != null) {
                    list.remove(firstVideo);
                }
                if (videoWithUrl == null) {
                    dataList.add(videoSlot);
                } else {
                    dataList.add(0, videoWithUrl);
                }
                dataList.addAll(list);
                // The count includes the video entry. With max 9, a slot plus 8 images makes 9
                // entries and no add item; 7 images make 8, so the add item becomes the ninth.
                if (dataList.size() < dataMax) {
                    dataList.add(addItem);
                }
            } else {
                dataList.add(videoSlot);
                dataList.add(addItem);
            }

        } else {
            // Outside add mode, the list is copied as given with no placeholders, and list must
            // not be null here.
            dataList.addAll(list);
        }
        // Three columns: a list of [V, A, B, add] fills one row and one cell of the next.
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(multimediaAdapter);
    }

    /**
     * Same steps as the grid overload but with a horizontal row, and dataMax is set from max
     * first. Only a null list takes the short branch. An empty list goes through the main path, so
     * with max 1 it yields [slot] alone, because 1 < 1 fails.
     */
    public void initAdapter(List<MultimediaBean> list, int max) {
        setDataMax(max);
        dataList = new ArrayList<>();
        dataList.clear();
        if (isAddData) {
            MultimediaBean videoSlot = new MultimediaBean();
            videoSlot.type = SRC_TYPE_VIDEO;
            MultimediaBean addItem = new MultimediaBean();
            if (list != null) {
                MultimediaBean videoWithUrl = null;
                MultimediaBean firstVideo = null;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == GeSheIntroduiceRecyclerView.SRC_TYPE_VIDEO) {
                        firstVideo = list.get(i);
                        if (!TextUtils.isEmpty(firstVideo.getUrl())) {
                            videoWithUrl = firstVideo;
                        }
                        break;
                    }
                }
                if (firstVideo != null) {
                    list.remove(firstVideo);
                }
                if (videoWithUrl == null) {
                    dataList.add(videoSlot);
                } else {
                    dataList.add(0, videoWithUrl);
                }
                dataList.addAll(list);
                // The add item is appended only while the total, video slot included, is under
                // dataMax. Example: 8 images with max 9 give 9 items and no add item.
                if (dataList.size() < dataMax) {
                    dataList.add(addItem);
                }
            } else {
                dataList.add(videoSlot);
                dataList.add(addItem);
            }
        } else {
            dataList.addAll(list);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.canScrollHorizontally();
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置横向滑动默认时纵向滑动的
        setLayoutManager(linearLayoutManager);
        setAdapter(multimediaAdapter);
    }

    /**
     * 设置编辑模式
     *
     * @param edit
     */
    public void setEditMode(boolean edit) {
        // The null check guards the field, which is initialised with the view, so in practice it
        // only ever refreshes.
        this.edit = edit;
        if (multimediaAdapter != null) {
            multimediaAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 设置添加数据模式
     *
     * @param isAddData
     */
    public void addMode(boolean isAddData) {
        // Affects the next initAdapter call and takes effect at once in removeData and getData.
        this.isAddData = isAddData;
    }

    /**
     * Removes index 0 only when it is a video with no url, leaving a filled video in place. It
     * does not notify the adapter, so the change shows at the next rebind or initAdapter.
     */
    public void hideVideo() {
        if (dataList.size() > 0 && dataList.get(0).getType() == SRC_TYPE_VIDEO && TextUtils.isEmpty(dataList.get(0).getUrl())) {
            dataList.remove(0);
        }
    }

    /**
     * The host activity must pass its results here. Only the four request codes declared above are
     * handled, and results that are not OK are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The class constant RESULT_OK is a different value and is not used here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_VIDEO://选择视频
                    List<LocalMedia> selectVideo = PictureSelector.obtainMultipleResult(data);
                    // Fills the video entry only while its url is empty and the list has at least
                    // two entries. The compressed path is used when the picker compressed the
                    // file. The entry is then queued for upload.
                    if (dataList != null && dataList.size() >= 2 && TextUtils.isEmpty(dataList.get(0).url)) {
                        dataList.get(0).url = selectVideo.get(0).isCompressed() ? selectVideo.get(0).getCompressPath() : selectVideo.get(0).getPath();
                        multimediaAdapter.notifyDataSetChanged();
                        upFile.add(dataList.get(0));
                    }
                    break;
                case RESULT_IMAGE://选择图片
                    // Each picked file becomes a new image bean with its local path. The type
                    // label comes from the "imageTypePostion" extra, which is null when no label
                    // was asked for.
                    List<LocalMedia> imageSelectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < imageSelectList.size(); i++) {
                        MultimediaBean multimediaBean = new MultimediaBean();
                        File file = null;
                        if (imageSelectList.get(i).isCompressed()) {
                            multimediaBean.url = imageSelectList.get(i).getCompressPath();
                            multimediaBean.img_type = data.getStringExtra("imageTypePostion");
                            multimediaBean.setType(SRC_TYPE_IMAGE);
                            file = new File(imageSelectList.get(i).getCompressPath());
                        } else {
                            multimediaBean.img_type = data.getStringExtra("imageTypePostion");
                            multimediaBean.url = imageSelectList.get(i).getPath();
                            multimediaBean.setType(SRC_TYPE_IMAGE);
                            file = new File(imageSelectList.get(i).getPath());
                        }
                        // addData puts the bean before the trailing add item, and may take the add
                        // item's place when the list reaches dataMax.
                        multimediaAdapter.addData(multimediaBean);
                        upFile.add(multimediaBean);
                    }
                    break;
                case UPDATA_RESULT_VIDEO://修改视频
                    List<LocalMedia> selectListVideo = PictureSelector.obtainMultipleResult(data);
                    // Unlike RESULT_VIDEO, this overwrites entry 0's url even when it already has
                    // one. The contains check keeps a bean that is already queued from being
                    // queued twice.
                    if (dataList != null && dataList.size() >= 2) {
                        dataList.get(0).url = selectListVideo.get(0).isCompressed() ? selectListVideo.get(0).getCompressPath() : selectListVideo.get(0).getPath();
                        multimediaAdapter.notifyDataSetChanged();
                        if (!upFile.contains(dataList.get(0)))
                            upFile.add(dataList.get(0));
                    }
                    break;
                case UPDATA_RESULT_IMAGE://修改图片
                    List<LocalMedia> selectListImage = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectListImage.size(); i++) {
                        File file = null;
                        // clickPosition was set when the replace icon was tapped. Every picked
                        // file writes into that same bean, so only the last path would remain; the
                        // picker for this code allows one file.
                        MultimediaBean multimediaBean = dataList.get(clickPosition);
                        if (selectListImage.get(i).isCompressed()) {
                            multimediaBean.url = selectListImage.get(i).getCompressPath();
                            file = new File(selectListImage.get(i).getCompressPath());
                        } else {
                            multimediaBean.url = selectListImage.get(i).getPath();
                            file = new File(selectListImage.get(i).getPath());
                        }
                        multimediaAdapter.notifyDataSetChanged();
                        if (!upFile.contains(multimediaBean))
                            upFile.add(multimediaBean);
                    }
                    break;
            }
        }
    }

    /**
     * Beans whose url is still a local path. An entry leaves the queue on a successful upload or
     * in removeData; a failed one stays and is sent again on the next upFile() call.
     */
    private List<MultimediaBean> upFile = new ArrayList<>();//需要上传的列表

    /**
     * Returns false without sending anything while any entry is still uploading. Otherwise it
     * starts one upload per queued bean and returns whether upFile still holds entries after the
     * loop. An empty queue therefore returns false, and no callback follows.
     */
    public boolean upFile() {
        if (getUpState()) {
            return false;
        }
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean multimediaBean = upFile.get(i);
            // Marking the bean busy before the request makes getUpState report true, shows the
            // loading animation and hides the delete button for that row.
            multimediaBean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            // The bean's local path is sent with "1" for images and "2" otherwise, plus "3" as the
            // third argument.
            FileResource.UploadFile(new File(multimediaBean.getUrl()), multimediaBean.type == SRC_TYPE_IMAGE ? "1" : "2", "3", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    multimediaBean.isUp = false;
                    // The local path is replaced by the "url" value from the response map, so
                    // getData later returns that value.
                    multimediaBean.url = map.get("url");
                    multimediaAdapter.notifyDataSetChanged();
                    // Dequeued only on success, so a repeated upFile() call does not send this
                    // bean again.
                    upFile.remove(multimediaBean);
                    if (upFileFinish != null) {
                        // Each callback checks the whole of dataList, so upFileFinish runs when
                        // the last busy entry clears, whether that callback ended in success or
                        // failure.
                        if (!getUpState()) {
                            upFileFinish.upFileFinish();
                        }
                    }
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    // The bean keeps its local url and stays in upFile, so the next upFile() call
                    // retries it.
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
        return upFile.size() != 0 ? true : false;
    }


    /**
     * Same flow as upFile(), but the caller supplies the third upload argument in place of "3".
     */
    public boolean upFile(String img_type) {
        if (getUpState()) {
            return false;
        }
        for (int i = 0; i < upFile.size(); i++) {
            MultimediaBean multimediaBean = upFile.get(i);
            multimediaBean.isUp = true;
            multimediaAdapter.notifyDataSetChanged();
            FileResource.UploadFile(new File(multimediaBean.getUrl()), multimediaBean.type == SRC_TYPE_IMAGE ? "1" : "2", img_type, new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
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
        return upFile.size() != 0 ? true : false;
    }

    /**
     * 添加的内部工具类
     *
     * @return
     */
    public Build createBean() {
        return new Build();
    }

    public class Build {
        /**
         * One bean per Build. Each setter changes that bean in place, and getMultimediaBean
         * returns the same instance every time.
         */
        MultimediaBean multimediaBean = new MultimediaBean();

        public Build setUrl(String url) {
            multimediaBean.url = url;
            return this;
        }

        /**
         * Pass SRC_TYPE_IMAGE or SRC_TYPE_VIDEO. If it is not set, the bean stays 0, an image.
         */
        public Build setType(int type) {
            multimediaBean.type = type;
            return this;
        }

        public Build setId(String Id) {
            multimediaBean.id = Id;
            return this;
        }

        public Build setImageType(String img_type) {
            multimediaBean.img_type = img_type;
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
     * recyclerview 的adapter
     */
    class MultimediaAdapter extends RecyclerView.Adapter {
        /**
         * One layout serves both view types; onBindViewHolder switches each child's visibility to
         * suit the entry.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pigonholedinfo_image_item_no_type, parent, false);
            return new ImageHolder(view);
        }

        /**
         * A trailing empty entry is treated as the add item. Below dataMax, the new bean goes
         * before it, so [V, A, add] with max 9 becomes [V, A, new, add]. At dataMax, the add item
         * is dropped and the bean takes its place. When the last entry has a url, the bean is
         * appended.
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
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            notifyDataSetChanged();
        }

        /**
         * The entry is first taken out of the upload queue. In add mode, a video entry is replaced
         * by a fresh empty slot at index 0. A full list with a filled last entry gets an add item
         * back: with max 9, removing an image from [V, 8 images] gives [V, 7 images, add]. In
         * other cases the entry is just removed, because an add item is already there.
         */
        public void removeData(int position) {
            upFile.remove(dataList.get(position));
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && isAddData) {
                dataList.remove(position);
                MultimediaBean multimediaBean = new MultimediaBean();
                multimediaBean.type = SRC_TYPE_VIDEO;
                dataList.add(0, multimediaBean);
            } else {
                if (dataList.size() == dataMax && dataList.get(position).getType() == SRC_TYPE_IMAGE && !TextUtils.isEmpty(dataList.get(dataList.size() - 1).getUrl())) {
                    dataList.remove(position);
                    MultimediaBean multimediaBean = new MultimediaBean();
                    dataList.add(multimediaBean);
                } else {
                    dataList.remove(position);
                }
            }
            if (upFileFinish != null) {
                upFileFinish.fileCheck();
            }
            // Every row is rebound, since an item may also have been inserted, and click
            // listeners capture the position at bind time.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ImageHolder holder = (ImageHolder) viewHolder;
            // Entries with no url are placeholders: the video slot or the add item, chosen by
            // type.
            if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                    holder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_video_default));
                    ((TextView) holder.itemView.findViewById(R.id.tv_add)).setText("添加视频");
                } else if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                    holder.iv_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_addimage));
                    ((TextView) holder.itemView.findViewById(R.id.tv_add)).setText("添加图片");
                }
            } else {
                // Corners are rounded by 14 pixels. Filled tiles clear the "add" caption, because
                // holders are reused from placeholder rows.
                RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(14));
                Glide.with(context)
                        .setDefaultRequestOptions(cropOptions)
                        .load(dataList.get(position).getUrl())
                        .into(holder.iv_image);
                ((TextView) holder.itemView.findViewById(R.id.tv_add)).setText("");
            }
            // The type badge row is shown only for filled entries that carry an img_type.
            if (!TextUtils.isEmpty(dataList.get(position).img_type) && !TextUtils.isEmpty(dataList.get(position).getUrl())) {
                holder.image_type_layout.setVisibility(View.VISIBLE);
                holder.iv_imagetype2.setVisibility(View.GONE);
                holder.iv_imagetype.setVisibility(View.VISIBLE);

                if (edit) {
                    //编辑模式
                    holder.tv_imageinfo_edit.setVisibility(View.VISIBLE);
                    holder.iv_imagetype.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        holder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_video_bg));
                    } else {
                        holder.iv_imagetype.setImageDrawable(context.getResources().getDrawable(R.mipmap.pigeon_image_bg));
                    }

                    holder.iv_imagetype.setBackgroundColor(Color.TRANSPARENT);
                    // The tap is ignored while the entry is uploading. Otherwise it records
                    // clickPosition for onActivityResult and opens a single-item picker whose
                    // request code marks it as a replacement.
                    holder.iv_imagetype.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position was captured at bind time, which is why removeData and
                            // addData rebind every row afterwards.
                            if (dataList.get(position).isUp) {
                                return;
                            }
                            clickPosition = position;
                            if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                                PictureSelector.create(((Activity) context))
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
                                // One picked file replaces the one tapped item.
                                PictureSelector.create(((Activity) context))//
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)// 最大图片选择数量
                                        .previewImage(true)// 是否可预览图片
                                        .isCamera(true)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                        .compress(true)// 是否压缩
                                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                        .showCropFrame(true)// 是否显示裁剪矩形边框 仅当单独使用裁剪功能时有效
                                        .cropCompressQuality(70)// 裁剪压缩质量 默认90
                                        .withAspectRatio(1, 1)
                                        .synOrAsy(true)
                                        .forResult(UPDATA_RESULT_IMAGE);
                            }
                        }
                    });
                } else {
                    // Outside edit mode, the badge keeps only its second icon and the info label
                    // is hidden.
                    holder.tv_imageinfo_edit.setVisibility(View.GONE);
                    holder.iv_imagetype.setVisibility(View.GONE);
                    holder.iv_imagetype2.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image_type_layout.setVisibility(View.GONE);
            }

            // Delete is offered only in edit mode, on filled entries that are not uploading, so
            // placeholders and busy items can't be removed.
            if (edit && !TextUtils.isEmpty(dataList.get(position).getUrl()) && !dataList.get(position).isUp) {
                ((View) holder.iv_delete.getParent()).setVisibility(View.VISIBLE);
                holder.iv_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeData(position);
                    }
                });
            } else {
                ((View) holder.iv_delete.getParent()).setVisibility(View.GONE);
            }

            // The play marker shows on filled videos that are not uploading.
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO && !TextUtils.isEmpty(dataList.get(position).getUrl()) && !dataList.get(position).isUp) {
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
            }
            // Tapping an empty video slot opens the video picker, and tapping a filled video opens
            // VideoPlayAty1 with the "videUrl" extra. Tapping the empty image tile picks new
            // images, and tapping a filled image opens the same activity with "imageUrl".
            holder.rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            PictureSelector.create(((Activity) context))//
                                    .openGallery(PictureMimeType.ofVideo())
                                    .theme(R.style.picture_mu_default)
                                    .maxSelectNum(1)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(1)
                                    .previewImage(true)// 是否可预览图片
                                    .previewVideo(true)// 是否可预览视频
                                    .enablePreviewAudio(true) // 是否可播放音频
                                    .enableCrop(true)// 是否裁剪
                                    .compress(true)// 是否压缩
                                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                    .cropCompressQuality(70)// 裁剪压缩质量 默认90
                                    .forResult(RESULT_VIDEO);
                        } else {
                            Intent intent = new Intent(context, VideoPlayAty1.class);
                            intent.putExtra("videUrl", dataList.get(position).getUrl());
                            context.startActivity(intent);
                        }
                    }

                    if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            // Starts from every label and drops each one already used. Example:
                            // items tagged "艺术照" and "生活照" leave 血统书照, 鸽眼照, 翅膀照 and 其他.
                            List<String> imageTypeList = new ArrayList<>();
                            imageTypeList.addAll(Arrays.asList(imageType));
                            for (int a = 0; a < dataList.size(); a++) {
                                if (!"其他".equals(dataList.get(a).getImg_type())) {
                                    imageTypeList.remove(dataList.get(a).getImg_type());
                                }
                            }
                            // The tapped add item counts as a free slot, hence the +1. With max 9
                            // and [V, A, B, add], 9 − 4 + 1 = 6 picks. addData inserts five of
                            // them before the add item until the list reaches 9, and the sixth
                            // replaces the add item, filling the list exactly.
                            PictureSelectionModel pictureSelectionModel = PictureSelector.create(((Activity) context))
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(showImageType ? 1 : (dataMax - dataList.size() + 1))// 最大图片选择数量
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                    .compress(true)// 是否压缩
                                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                    .showCropFrame(true)// 是否显示裁剪矩形边框 仅当单独使用裁剪功能时有效
                                    .cropCompressQuality(70)// 裁剪压缩质量 默认90
                                    .withAspectRatio(1, 1)
                                    .synOrAsy(true);//同步true或异步false 压缩 默认同步
                            // With type labels on, the remaining labels and the "notype" string go
                            // to the picker. onActivityResult reads the chosen label back from the
                            // "imageTypePostion" extra.
                            if (showImageType) {
                                pictureSelectionModel.forResult(RESULT_IMAGE, imageTypeList, "notype");
                            } else {
                                pictureSelectionModel.forResult(RESULT_IMAGE);
                            }
                        } else {
                            Intent intent = new Intent(context, VideoPlayAty1.class);
                            intent.putExtra("imageUrl", dataList.get(position).getUrl());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            //上传中
            if (dataList.get(position).isUp) {
                holder.lottieAnimationView.setVisibility(View.VISIBLE);
                holder.lottieAnimationView.setAnimation("Loading_Active.json");
                holder.lottieAnimationView.playAnimation();
            } else {
                holder.lottieAnimationView.setVisibility(View.GONE);
            }
        }

        /**
         * dataList is set before the adapter is attached, because both initAdapter overloads call
         * setAdapter last.
         */
        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Image entries return 0 and videos return 1. Any other type falls back to the default,
         * which is also 0.
         */
        @Override
        public int getItemViewType(int position) {
            if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                return SRC_TYPE_IMAGE;
            } else if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                return SRC_TYPE_VIDEO;
            }
            return super.getItemViewType(position);
        }
    }

    /**
     * Looks up the child views once per holder. tv_iminfo and tv_imageType both come from
     * R.id.tv_imageinfo, so they refer to the same TextView.
     */
    class ImageHolder extends ViewHolder {
        public RelativeLayout rl;
        public ImageView iv_image;//图片
        public RelativeLayout iv_play;//视频播放按钮
        public ImageView iv_delete;//删除按钮
        public TextView tv_iminfo;//图片说明
        public LottieAnimationView lottieAnimationView;

        public TextView tv_imageType;//图片类型
        public ImageView iv_imagetype;//图片类型背景
        public RelativeLayout image_type_layout;//图片类型背景
        public ImageView iv_imagetype2;//图片类型背景
        public TextView tv_imageinfo_edit;//图片说明

        public ImageHolder(View view) {
            super(view);
            rl = view.findViewById(R.id.rl_layout);
            iv_play = view.findViewById(R.id.rl_video_play);
            iv_delete = view.findViewById(R.id.iv_delete);
            tv_iminfo = view.findViewById(R.id.tv_imageinfo);
            iv_image = view.findViewById(R.id.iv_image);

            image_type_layout = view.findViewById(R.id.image_type_layout);
            tv_imageType = view.findViewById(R.id.tv_imageinfo);
            iv_imagetype = view.findViewById(R.id.iv_imagetype);
            iv_imagetype2 = view.findViewById(R.id.iv_imagetype2);
            lottieAnimationView = view.findViewById(R.id.rb_mine);
            tv_imageinfo_edit = view.findViewById(R.id.tv_imageinfo_edit);
        }
    }

    /**
     * 多媒体类型的基本实体类
     */
    public class MultimediaBean implements Serializable {
        String id;
        /**
         * Gson maps the JSON key "img_url" to url. The same field holds a local path until an
         * upload succeeds.
         */
        @SerializedName("img_url")
        String url;//图片的url或者视频的url
        /**
         * 0 is SRC_TYPE_IMAGE, so a bean created with no type set binds as an image, or as the add
         * item when its url is empty.
         */
        int type = 0;//标记类型
        /**
         * True from the start of an upload until one of its callbacks runs. It drives getUpState,
         * the loading animation and whether delete or replace is allowed.
         */
        boolean isUp = false;//标记是否正在上传
        String imageInfo;//图片的描述
        /**
         * A label from imageType, set from the picker result or through Build.setImageType. The
         * badge shows only when it is non-empty.
         */
        String img_type;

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
     * -1 until a replace icon is tapped. UPDATA_RESULT_IMAGE indexes dataList with it.
     */
    private int clickPosition = -1;

    /**
     * Cast to Activity whenever the picker opens, so this view must be created with an Activity
     * context.
     */
    private Context context;

    public GeSheIntroduiceRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        this.context = context;
    }

    public GeSheIntroduiceRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        this.context = context;
    }

    /**
     * Returns a new list, so callers may change it freely. In add mode, a trailing empty add item
     * is dropped first, and then an empty leading video slot. Example: [slot, A, B, add] gives [A,
     * B], and [slot, add] gives an empty list. A filled video at index 0 is kept.
     */
    public List<MultimediaBean> getData() {
        List<MultimediaBean> resultList = new ArrayList<>();
        if (isAddData) {
            if (dataList != null)
                resultList.addAll(dataList);
            if (resultList.size() > 0 && TextUtils.isEmpty(resultList.get(resultList.size() - 1).getUrl())) {
                resultList.remove(resultList.size() - 1);
            }
            if (resultList.size() > 0 && TextUtils.isEmpty(resultList.get(0).getUrl())) {
                resultList.remove(0);
            }
        } else {
            if (dataList != null)
                resultList.addAll(dataList);
        }
        return resultList;
    }

    /**
     * True when any entry in dataList is marked busy. A view that was never given data reports
     * false.
     */
    public boolean getUpState() {
        if (dataList == null) {
            return false;
        }
        for (MultimediaBean image : dataList) {
            if (image.isUp) {
                return true;
            }
        }
        return false;
    }

    public void setUpFileFinish(UpFileFinish upFileFinish) {
        this.upFileFinish = upFileFinish;
    }

    /**
     * upFileFinish is called from upload callbacks once nothing is busy, and fileCheck after each
     * adapter add or remove, so a host can re-check counts or enable a submit action.
     */
    public interface UpFileFinish {
        void upFileFinish();

        void fileCheck();
    }
}
