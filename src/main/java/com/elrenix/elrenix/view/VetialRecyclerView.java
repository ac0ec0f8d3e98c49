/*
 * Shows a grid of image and video tiles: it loads thumbnails with Glide, opens PictureSelector
 * when an empty tile is tapped, and opens VideoPlayAty1 when a filled tile is tapped. initAdapter
 * builds the internal list from the caller's items and attaches the adapter. addMode and
 * setDataMax must be called before initAdapter because it reads both values. The host Activity
 * must forward its onActivityResult so picked images can be uploaded. getData returns the items
 * with the empty placeholder tiles taken out.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.SerializedName;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.FileResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VetialRecyclerView extends RecyclerView {


    /**
     * Request codes passed to PictureSelector.forResult and matched again in onActivityResult, so
     * they must stay distinct.
     */
    public static final int RESULT_IMAGE = 202; // 选择图片的结果返回码
    /**
     * 常量
     */
    private static final int RESULT_OK = Activity.RESULT_OK;
    public static final int RESULT_VIDEO = 201;  // 选择视频的结果返回码
    /**
     * Read on every bind; setEditMode flips it and rebinds.
     */
    private boolean edit = false;
    /**
     * When true, initAdapter adds empty placeholder tiles and getData strips them again.
     */
    private boolean isAddData = true;//是否支持添加数据样式
    private List<MultimediaBean> dataList;
    public static final int SRC_TYPE_IMAGE = 0;
    public static final int SRC_TYPE_VIDEO = 1;
    /**
     * Caps the number of tiles: the trailing add tile is appended only while the caller's items
     * number fewer than dataMax - 1.
     */
    private int dataMax = 9;
    private MyScrollView2 myScrollView2;
    private int scrollY;



    /**
     * One tile's data; type 0 is an image and 1 a video, matching SRC_TYPE_IMAGE and
     * SRC_TYPE_VIDEO, and an empty url marks a placeholder tile.
     */
    public class MultimediaBean {
        /**
         * Gson maps the JSON key img_url onto this field.
         */
        @SerializedName("img_url")
        String url;
        int type = 0;
        String id;
        String img_type;
        String imageInfo;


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

    public VetialRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public VetialRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VetialRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setDataMax(int dataMax) {
        this.dataMax = dataMax;
    }

    /**
     * Builds the internal list as a video slot, then the caller's items, then an optional add
     * tile. For example, with dataMax 9 and input [image A, video V with url, image B], V moves to
     * the front, and because 2 < 8 an add tile is appended, giving [V, A, B, add]. The caller's
     * list is modified because the first video is removed from it. When add mode is off, the
     * argument must be non-null.
     */
    public void initAdapter(List<MultimediaBean> dataList) {
        this.dataList = new ArrayList<>();
        this.dataList.clear();
        if (isAddData) {
            // Empty video placeholder: its type is 1 and it has no url, so tapping it opens the
            // video picker.
            MultimediaBean noDateBean = new MultimediaBean();
            noDateBean.setType(1);
            // Empty add tile: it keeps type 0 and has no url, so tapping it opens the image
            // picker.
            MultimediaBean addBean = new MultimediaBean();
            if (dataList != null) {
                // 第一个视频项被移到首位；没有地址时以空的视频占位代替
                MultimediaBean firstVideoBean = null;
                MultimediaBean imageBean = null;
                for (int i = 0; i < dataList.size(); i++) {
                    MultimediaBean bean = dataList.get(i);
                    if (bean.getType() == 1) {
                        firstVideoBean = bean;
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            imageBean = bean;
                        }
                        break;
                    }
                }
                // The first video is dropped even when its url is empty; in that case the empty
                // placeholder takes its place instead.
                if (firstVideoBean != null) {
                    dataList.remove(firstVideoBean);
                }
                if (imageBean == null) {
                    this.dataList.add(noDateBean);
                } else {
                    this.dataList.add(0, imageBean);
                }
                this.dataList.addAll(dataList);
                if (dataList != null && dataList.size() < dataMax - 1) {
                    this.dataList.add(addBean);
                }

            } else {
                this.dataList.add(noDateBean);
                this.dataList.add(addBean);
            }


        } else {
            this.dataList.addAll(dataList);
        }

        // The adapter is attached only here, so dataList is set before the adapter is ever bound.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(context);
        myGridLayoutManager.setScrollEnabled(false);
        setLayoutManager(myGridLayoutManager);
        setAdapter(multimediaAdapter);
    }

    /**
     * 是否编辑模式 true 显示删除按钮
     *
     * @param isEdit
     */
    public void setEditMode(boolean isEdit) {
        edit = isEdit;
        if (multimediaAdapter != null) {
            multimediaAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 是否有默认添加样式
     *
     * @param b
     */
    public void addMode(boolean b) {
        isAddData = b;
    }

    private void init() {

    }

    private void upFile() {

    }

    private MultimediaAdapter multimediaAdapter = new MultimediaAdapter();
    private Context context;


    /**
     * Uses one layout for every position and switches the play icon, the delete button and the tap
     * action per item from its type and url.
     */
    class MultimediaAdapter extends RecyclerView.Adapter {

        /**
         * 添加数据并刷新
         */
        public void addData(int poi, MultimediaBean dto) {
            dataList.add(poi, dto);
            notifyDataSetChanged();
        }

        /**
         * Notifying the removal and then the range after it makes later rows rebind, so their
         * click listeners pick up the shifted positions.
         */
        public void removeData(int poi) {
            //删除集合中当前对象
            dataList.remove(poi);
            //通过动画删除item，poi删除的item对象
            notifyItemRemoved(poi);
            //刷新后面受影响的item位置
            notifyItemRangeChanged(poi, dataList.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_subjectdetailfgt, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // Every tile's height is set to the display width minus 58 pixels.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            double width = wm.getDefaultDisplay().getWidth();
            Toast toast = new Toast(context);
            ViewGroup.LayoutParams layoutParams = imageHolder.rl.getLayoutParams();
            layoutParams.height = (int) (width - 58);
            imageHolder.rl.setLayoutParams(layoutParams);
            // Glide is only asked to load when there is a url, so placeholder tiles never start a
            // request.
            if (!TextUtils.isEmpty(dataList.get(position).getUrl())) {
                RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(4));
                mRequestOptions.error(R.mipmap.icon_pic_error);
                Glide.with(context)
                        .setDefaultRequestOptions(mRequestOptions)
                        .load(dataList.get(position).getUrl())
                        .into(imageHolder.iv_image);
            }

            // The delete button shows only in edit mode and only on filled tiles; it is hidden
            // through its parent view.
            if (edit && !TextUtils.isEmpty(dataList.get(position).getUrl())) {
                ((View) imageHolder.iv_delete.getParent()).setVisibility(VISIBLE);
                imageHolder.iv_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeData(position);
                    }
                });
            } else {
                ((View) imageHolder.iv_delete.getParent()).setVisibility(GONE);
            }

            if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                imageHolder.iv_play.setVisibility(VISIBLE);
            } else {
                imageHolder.iv_play.setVisibility(GONE);
            }
            imageHolder.rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty tile opens the picker, and the context must be an Activity for the
                    // result to come back with RESULT_VIDEO or RESULT_IMAGE. A filled tile starts
                    // VideoPlayAty1 instead, with the url under a key that depends on the type.
                    if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            // maxSelectNum(1) limits each pick to one item.
                            PictureSelector.create((Activity) context)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .maxSelectNum(1)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .sizeMultiplier(0.5f)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .previewVideo(true)
                                    .synOrAsy(true)
                                    .forResult(RESULT_VIDEO);

                        } else {
                            Intent intent = new Intent(context, VideoPlayAty1.class);
                            intent.putExtra("videUrl", dataList.get(position).getUrl());
                            context.startActivity(intent);
                        }
                    }
                    if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                        if (TextUtils.isEmpty(dataList.get(position).getUrl())) {
                            PictureSelector.create((Activity) context)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .sizeMultiplier(0.5f)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .synOrAsy(true)
                                    .forResult(RESULT_IMAGE);
                        } else {
                            Intent intent = new Intent(context, VideoPlayAty1.class);
                            intent.putExtra("imageUrl", dataList.get(position).getUrl());
                            context.startActivity(intent);
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Returns the item type when it is 0 or 1, and falls back to the default view type
         * otherwise; onCreateViewHolder ignores the view type either way.
         */
        @Override
        public int getItemViewType(int position) {
            if (dataList.get(position).getType() == SRC_TYPE_IMAGE) {
                return SRC_TYPE_IMAGE;
            }
            if (dataList.get(position).getType() == SRC_TYPE_VIDEO) {
                return SRC_TYPE_VIDEO;
            }
            return super.getItemViewType(position);
        }
    }


    /**
     * Looks up the tile's views once, by id, from item_subjectdetailfgt.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;
        public RelativeLayout rl, iv_play;
        public TextView tv_iminfo;
        public ImageView iv_delete;

        public ImageHolder(View itemView) {
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            iv_play = (RelativeLayout) itemView.findViewById(R.id.rl_video_play);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tv_iminfo = (TextView) itemView.findViewById(R.id.tv_imageinfo);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * 选择结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when resultCode equals this class's RESULT_OK, the platform success code.
        if (resultCode == VetialRecyclerView.RESULT_OK) {
            // The request codes are the ones passed to forResult in the click handler.
            switch (requestCode) {
                case RESULT_VIDEO:
                    //视频
                    PictureSelector.obtainMultipleResult(data);

                    break;
                case RESULT_IMAGE:
                    //图片
                    List<LocalMedia> selectImageList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selection is read, which matches the single-item limit set
                    // when the picker was opened.
                    File file = new File(selectImageList.get(0).getPath());
                    FileResource.UploadFile(file, "1", "3", new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);

                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Each call returns a new builder that owns a new bean.
     */
    public Build createBean() {
        return new Build();
    }

    /**
     * Builder that can also set id and img_type, which MultimediaBean has no setters for.
     */
    public class Build {
        MultimediaBean multimediaBean = new MultimediaBean();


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

        public Build setImageInfo(String imageInfo) {
            multimediaBean.imageInfo = imageInfo;
            return this;
        }

        /**
         * Returns the same instance each time, so calling a setter after this also changes a bean
         * already handed out.
         */
        public MultimediaBean getMultimediaBean() {
            return multimediaBean;
        }
    }

    /**
     * Copies the list and then drops an empty last entry and then an empty first entry, but each
     * only while more than two entries remain. For example, [placeholder, A, B, add] becomes [A,
     * B]. With add mode off, the copy is returned unchanged.
     */
    public List getData() {
        List<MultimediaBean> list = new ArrayList<>();
        if (isAddData) {
            list.addAll(dataList);

            if (list.size() > 2 && (TextUtils.isEmpty(list.get(list.size() - 1).getUrl()))) {
                list.remove(list.size() - 1);
            }

            if (list.size() > 2 && (TextUtils.isEmpty(list.get(0).getUrl()))) {
                list.remove(0);
            }

        } else {
            list.addAll(dataList);
        }
        return list;
    }


}
