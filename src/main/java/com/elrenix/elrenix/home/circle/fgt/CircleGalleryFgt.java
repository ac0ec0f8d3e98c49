/*
 * Shows device images and videos in a four-column grid so the user can pick up to five items (or
 * one, when the arguments hold "getPath") and send them to the CameraImplV2 editor. requestData
 * runs initView before initPictureConfig, because the configuration step attaches listeners to the
 * views that initView looks up. initPictureConfig fills the PictureSelectionConfig, builds the
 * folder popup and grid adapter, and asks for storage permission. Once permission is granted,
 * readLocalMedia loads the folders, strips .avi/.mkv/.mov files and binds the first folder to the
 * grid. onClick checks the selection rules before handing the chosen paths to the editor.
 */
package com.elrenix.elrenix.home.circle.fgt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quatevo.leen_frame.util.L;
import com.luck.picture.libs.PictureLibraryVideoPlayActivity;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.libs.adapter.PictureImageGridAdapter;
import com.luck.picture.libs.config.PictureConfig;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.config.PictureSelectionConfig;
import com.luck.picture.libs.decoration.GridSpacingItemDecoration;
import com.luck.picture.libs.entity.LocalMedia;
import com.luck.picture.libs.entity.LocalMediaFolder;
import com.luck.picture.libs.model.LocalMediaLoader;
import com.luck.picture.libs.observable.ImagesObservable;
import com.luck.picture.libs.permissions.RxPermissions;
import com.luck.picture.libs.tools.AttrsUtils;
import com.luck.picture.libs.tools.DoubleUtils;
import com.luck.picture.libs.tools.ScreenUtils;
import com.luck.picture.libs.tools.StringUtils;
import com.luck.picture.libs.tools.ToastManage;
import com.luck.picture.libs.widget.FolderPopWindow;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.home.circle.CameraAty4;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2.VideoBundleParam;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.view.NineGridView.Image;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, so back, title and next taps all go to the onClick
 * switch.
 */
public class CircleGalleryFgt extends BaseFgt implements View.OnClickListener {

    private PictureImageGridAdapter adapter;

    private TextView picture_title;

    private TextView picture_right;

    private RecyclerView picture_recycler;

    private RelativeLayout rl_picture_title;

    private TextView tv_empty;
    /**
     * Holds the object returned by PictureSelectionConfig.getInstance(); the adapter, loader and
     * popup are all built from the values written into it.
     */
    protected PictureSelectionConfig config;

    private ImageView picture_left_back;

    private FolderPopWindow folderWindow;

    private LocalMediaLoader mediaLoader;

    /**
     * Holds the media of the folder shown when loading finishes; readLocalMedia replaces it, and
     * the title tap opens the folder popup only when it is non-empty.
     */
    private List<LocalMedia> images = new ArrayList<>();

    /**
     * Starts out as the preselected media passed to the adapter; onClick overwrites it with the
     * adapter's current selection.
     */
    protected List<LocalMedia> selectionMedias;

    /**
     * Attaches an empty Bundle, so getArguments() is non-null when initPictureConfig checks for
     * the "getPath" key.
     */
    public static CircleGalleryFgt newInstance() {

        Bundle bundle = new Bundle();
        CircleGalleryFgt fgt = new CircleGalleryFgt();
        fgt.setArguments(bundle);
        return fgt;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_circle_gallery;
    }

    /**
     * The order matters: initView must run first, because initPictureConfig calls
     * setOnClickListener on the looked-up views and would otherwise hit null fields.
     */
    @Override
    protected void requestData() {
        initView();
        initPictureConfig();
        bindListener();
    }

    @Override
    protected void immersionInit() {
        showStatusBar(R.id.rl_picture_title);
    }

    @Override
    protected void initialized() {

    }

    /**
     * Finds the views in the inflated layout, so it needs getView() to be non-null.
     * picture_recycler ends up holding the second lookup.
     */
    private final void initView() {
        picture_recycler = getView().findViewById(R.id.picture_recycler);
        rl_picture_title = getView().findViewById(R.id.picture_library_rl_picture_title);
        picture_left_back = getView().findViewById(R.id.picture_library_picture_left_back);
        picture_title = getView().findViewById(R.id.picture_library_picture_title);
        picture_right = getView().findViewById(R.id.picture_library_picture_right);
        picture_recycler = getView().findViewById(R.id.picture_library_picture_recycler);
        tv_empty = getView().findViewById(R.id.picture_library_tv_empty);
    }

    private void initPictureConfig() {
        config = PictureSelectionConfig.getInstance();
        boolean numComplete = AttrsUtils.getTypeValueBoolean(getLifecycleActivity(),
                R.attr.picture_statusFontColor
        );

        config.checkNumMode = AttrsUtils.getTypeValueBoolean(getLifecycleActivity(), R.attr.picture_style_checkNumMode);
        if (selectionMedias == null) {
            selectionMedias = new ArrayList<>();
        }
        // Copies every entry except the last into selectionMedias, each marked as an image. For
        // example, with four items the loop covers indexes 0 to 2. With zero or one item nothing
        // is copied and config.selectionMedias is left unchanged.
        if (itemList != null && itemList.size() > 1) {
            for (int index = 0; index < itemList.size() - 1; index++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(itemList.get(index).getUrl());
                localMedia.setPictureType("image");
                localMedia.setMimeType(1);
                localMedia.setHeight(itemList.get(index).getHeight());
                localMedia.setWidth(itemList.get(index).getWidth());
                selectionMedias.add(localMedia);
            }
            config.selectionMedias = selectionMedias;
        }

        // A caller that only wants one path passes "getPath" and gets a one-item limit; everyone
        // else can pick up to five.
        if (getArguments().containsKey("getPath")) {
            config.maxSelectNum = 1;
        } else {
            config.maxSelectNum = 5;
        }
        config.minSelectNum = 1;
        config.isGif = true;
        config.mimeType = PictureMimeType.ofAll();

//选择模式
        config.selectionMode = PictureConfig.MULTIPLE;
//是否拍照
        config.isCamera = false;
//图片压缩比例
        config.sizeMultiplier = 0.5f;
//显示选中数字编号
        config.checkNumMode = true;
//视频预览
        config.enPreviewVideo = false;
//压缩
        config.isCompress = true;
        // Compressed output goes to the Elrenix/imageCompress folder under external storage, which
        // is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Elrenix/imageCompress");
        if (!file.exists()) {
            file.mkdirs();
        }
        config.compressSavePath = file.getAbsolutePath();
        picture_left_back.setOnClickListener(this);
        picture_right.setOnClickListener(this);
        picture_title.setOnClickListener(this);
        // The title and the empty-state text below switch to audio wording only when mimeType is
        // the audio type; with ofAll() set above, they show the camera-roll and generic empty
        // strings.
        String title = config.mimeType == PictureMimeType.ofAudio()
                ? getString(R.string.picture_all_audio)
                : getString(R.string.picture_camera_roll);
        picture_title.setText(title);
        folderWindow = new FolderPopWindow(getLifecycleActivity(), config.mimeType);
        folderWindow.setPictureTitleView(picture_title);
        // Choosing a folder in the popup rebinds the grid to that folder's media and renames the
        // title. The camera tile appears only when config.isCamera is true and the folder is the
        // camera folder.
        folderWindow.setOnItemClickListener(new PictureAlbumDirectoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String folderName, List<LocalMedia> images) {
                boolean camera = StringUtils.isCamera(folderName);
                boolean isCameraFolder = config.isCamera && camera;
                adapter.setShowCamera(isCameraFolder);
                picture_title.setText(folderName);
                adapter.bindImagesData(images);
                folderWindow.dismiss();

            }
        });
        // The grid has four columns with 5dp spacing converted to pixels. Change animations are
        // switched off so that a selection toggle redraws a cell without the fade flicker.
        picture_recycler.setHasFixedSize(true);

        picture_recycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px
                (getLifecycleActivity(), 5), false));

        picture_recycler.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 4));
        ((SimpleItemAnimator) picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // The loader takes the mimeType, GIF flag and video length limits from config, so those
        // fields must be set before this line.
        mediaLoader = new LocalMediaLoader(getLifecycleActivity(), config.mimeType, config.isGif,
                config.videoMaxSecond, config.videoMinSecond);
        // Media is read only when the READ_EXTERNAL_STORAGE request emits true; a denial shows a
        // toast and leaves the grid empty. Errors are ignored.
        RxPermissions permissions = new RxPermissions(getLifecycleActivity());
        //授权是否成功
        permissions.request("android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            readLocalMedia();
                        } else {
                            ToastManage.s(getLifecycleActivity(), getString(R.string.picture_jurisdiction));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        tv_empty.setText(config.mimeType == PictureMimeType.ofAudio()
                ? getString(R.string.picture_audio_empty)
                : getString(R.string.picture_empty));
        StringUtils.tempTextFont(tv_empty, config.mimeType);
        // The adapter is built after the permission request is started; readLocalMedia checks
        // adapter for null before binding data.
        adapter = new PictureImageGridAdapter(getLifecycleActivity(), config);
        adapter.setOnPhotoSelectChangedListener(new PictureImageGridAdapter.OnPhotoSelectChangedListener() {
            @Override
            public void onTakePhoto() {
            }

            @Override
            public void onChange(List<LocalMedia> selectImages) {
                // The mimeType and eqVideo values worked out here are not used afterwards; only
                // the selection count affects the UI.
                String mimeType = selectImages.size() > 0
                        ? selectImages.get(0).getPictureType() : "";
                if (config.mimeType != PictureMimeType.ofAudio()) {
                    boolean eqVideo = PictureMimeType.isVideo(mimeType);
                    int mimeType1 = config.mimeType;
                }
                // The next button is marked selected and turns dark when at least one item is
                // picked, and goes back to the inactive tab color when the selection is empty.
                boolean enable = selectImages.size() != 0;
                if (enable) {
                   picture_right.setSelected(true);
                   picture_right.setTextColor(getResources().getColor(R.color.black2));
                } else {
                    picture_right.setSelected(false);
                    picture_right.setTextColor(getResources().getColor(R.color.tab_color_false));
                }
            }

            @Override
            public void onPictureClick(LocalMedia media, int position) {
                // The adapter's current list is used, so position indexes the folder that is
                // shown, not the full media set.
                List<LocalMedia> images = adapter.getImages();
                LocalMedia image = images.get(position);
                String pictureType = image.getPictureType();
                Bundle bundle = new Bundle();
                List<LocalMedia> templist = new ArrayList<>();
                // Type 1 is an image preview and type 2 is video; any other value falls through
                // the switch and does nothing.
                int type = PictureMimeType.isPictureType(pictureType);
                switch (type) {
                    case 1:
                        // 预览图片
                        List<LocalMedia> selectedImages = adapter.getSelectedImages();
                        // The full list is stored in ImagesObservable, while only the selected
                        // items and the tapped position go into the Bundle.
                        ImagesObservable.getInstance().saveLocalMedia(images);
                        bundle.putSerializable("selectList",
                                (Serializable) selectedImages);
                        bundle.putInt("position", position);
                        // The fast-double-click check blocks a second launch, but the transition
                        // animation below still runs on every tap.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Intent intent = new Intent();
                            intent.setClass(getLifecycleActivity(), CameraAty4.class);
                            intent.putExtras(bundle);
                            // The request code is 69 in single-selection mode and 609 otherwise.
                            startActivityForResult(intent, config.selectionMode == PictureConfig.SINGLE ? 69 : 609);
                        }
                        getLifecycleActivity().overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        // 预览视频
                        if (config.selectionMode == PictureConfig.SINGLE) {
                            templist.add(image);
                            if (config.camera) {
                                if (config.selectionMode == PictureConfig.MULTIPLE && selectionMedias != null) {
                                    // The preselected media is inserted just before the last
                                    // loaded item. For example, with 10 items it goes in at index
                                    // 9, and with an empty list at index 0.
                                    CircleGalleryFgt.this.images.addAll(CircleGalleryFgt.this.images.size() > 0 ?
                                            CircleGalleryFgt.this.images.size() - 1
                                            : 0, selectionMedias);
                                }
                            }
                            Intent intent = PictureSelector.putIntentResult(CircleGalleryFgt.this.images);
                            getLifecycleActivity().setResult(101, intent);
                            getLifecycleActivity().finish();
                        } else {
                            bundle.putString("video_path", image.getPath());
                            startActivity(PictureLibraryVideoPlayActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        // The preselected items are bound before the adapter is attached, so the first layout
        // already shows their check numbers.
        adapter.bindSelectImages(selectionMedias);
        picture_recycler.setAdapter(adapter);
        String folderName = picture_title.getText().toString().trim();
        if (config.isCamera) {
            config.isCamera = StringUtils.isCamera(folderName);
        }

    }

    /**
     * Loads every folder in the background loader and prepares the first folder for display; the
     * grid is refreshed only if the adapter exists.
     */
    protected void readLocalMedia() {
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                if (folders.size() > 0) {

                    // 过滤掉 avi、mkv、mov 格式的视频，并移除空文件夹
                    for (int m = 0; m < folders.size(); m++) {
                        LocalMediaFolder folder = folders.get(m);
                        List<LocalMedia> images = folder.getImages();
                        // Stepping n back after a removal makes the item that slid into slot n get
                        // checked too. For example, with [a.mov, b.mkv, c.jpg], n goes 0, -1→0,
                        // -1→0, 1, and only c.jpg is left.
                        for (int n = 0; n < images.size(); n++) {
                            String path = images.get(n).getPath();
                            if (path.endsWith(".avi") || path.endsWith(".mkv") || path.endsWith(".mov")) {
                                images.remove(images.get(n));
                                folder.setImageNum(folder.getImageNum() - 1);
                                n = n - 1;
                            }
                        }
                        // A folder whose count reaches zero is dropped, and m is stepped back so
                        // the next folder, now at the same index, is not skipped.
                        if (folder.getImageNum() == 0) {
                            folders.remove(folder);
                            m = m - 1;
                        }
                    }
                }
                // The first remaining folder is marked checked in the popup and filtered again.
                // Removing from this list here does not change its image count.
                if (folders.size() > 0) {
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> images = folder.getImages();
                    for (int n = 0; n < images.size(); n++) {
                        String path = images.get(n).getPath();
                        if (path.endsWith(".avi") || path.endsWith(".mkv") || path.endsWith(".mov")) {
                            images.remove(images.get(n));
                            n = n - 1;
                        }
                    }
                    // The loaded list replaces the current one only if it is at least as long, so
                    // a reload that returns fewer items keeps the old grid and folder list.
                    if (images.size() >= CircleGalleryFgt.this.images.size()) {
                        CircleGalleryFgt.this.images = images;
                        folderWindow.bindFolder(folders);
                    }
                }
                // An empty result still binds an empty list and shows the empty text; when there
                // are items the text is made INVISIBLE, not GONE.
                if (adapter != null) {
                    if (CircleGalleryFgt.this.images == null) {
                        CircleGalleryFgt.this.images = new ArrayList<>();
                    }
                    adapter.bindImagesData(CircleGalleryFgt.this.images);
                    tv_empty.setVisibility(CircleGalleryFgt.this.images.size() > 0
                            ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets the same listeners that initPictureConfig already attached to these two views.
     */
    private void bindListener() {
//保存，下一步
        picture_right.setOnClickListener(this);
        picture_left_back.setOnClickListener(this);
    }

    /**
     * The constructor leaves this empty, and the shown code never adds to it, so the copy loop in
     * initPictureConfig runs only if entries are added elsewhere.
     */
    private List<Image> itemList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps on the same view within 1000 ms are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.picture_library_picture_left_back:
                // Back closes the folder popup first, and only finishes the host activity when the
                // popup is already closed.
                if (folderWindow.isShowing()) {
                    folderWindow.dismiss();
                } else {
                    getLifecycleActivity().finish();
                }
                break;
            case R.id.picture_library_picture_right:
                // The rules are checked in order: empty selection, fewer than three images, more
                // than one item that includes a non-image. For example, a single image is rejected
                // by the second rule, and a video plus an image is rejected by the third.
                selectionMedias = adapter.getSelectedImages();
                int size = selectionMedias.size();
                if (size == 0) {
                    showToast("请选择视频或图片");
                    return;
                }
                if (size < 3 && selectionMedias.get(0).getPictureType().startsWith("image")) {
                    showToast("最少选择三张图片");
                    return;
                }
                if (size > 1) {
                    for (LocalMedia media : selectionMedias) {
                        if (!media.getPictureType().startsWith("image")) {
                            showToast("只能选择一个视频");
                            return;
                        }
                    }
                }
                // After the checks, a one-item selection that is not an image is a lone video,
                // which is opened in the editor by its path. Every other valid selection is three
                // to five images.
                if (selectionMedias.size() == 1
                        && !selectionMedias.get(0).getPictureType().startsWith("image")) {
                    CameraImplV2.VideoBundleParam bundleParam = new CameraImplV2.VideoBundleParam();
                    bundleParam.setFromType(VideoBundleParam.FromGallery);
                    bundleParam.setSourceType(VideoBundleParam.VIDEO);
                    bundleParam.setShowMode(VideoBundleParam.ModeEdit);
                    bundleParam.setPath(selectionMedias.get(0).getPath());
                    CameraImplV2.getInstance().startEditByPath(bundleParam);
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < selectionMedias.size(); i++) {
                        list.add(selectionMedias.get(i).getPath());
                    }
                    // Decoding the paths into bitmaps runs between showProgressDialog and
                    // removeProgressDialog, on the thread handling the click, before the editor
                    // receives the bitmaps.
                    showProgressDialog();
                    CameraImplV2.VideoBundleParam bundleParam = new CameraImplV2.VideoBundleParam();
                    bundleParam.setListPath(list);
                    bundleParam.setListBitmap(CameraImplV2.getInstance().decodeFileToBitmap(list));
                    bundleParam.setSourceType(VideoBundleParam.PIC);
                    bundleParam.setFromType(VideoBundleParam.FromGallery);
                    bundleParam.setShowMode(VideoBundleParam.ModeEdit);
                    CameraImplV2.getInstance().initTXVideoEditerBitmap(bundleParam);
                    removeProgressDialog();
                }
                break;
            case R.id.picture_library_picture_title:
                if (folderWindow.isShowing()) {
                    folderWindow.dismiss();
                } else {
                    // The folder popup opens only after media has been loaded into images. It is
                    // then refreshed with the current selection so that it can mark folders
                    // holding picked items.
                    if (images != null && images.size() > 0) {
                        folderWindow.showAsDropDown(rl_picture_title);
                        List<LocalMedia> selectedImages = adapter.getSelectedImages();
                        folderWindow.notifyDataCheckedStatus(selectedImages);
                    }
                }
                break;
            default:
                break;
        }
    }


}
