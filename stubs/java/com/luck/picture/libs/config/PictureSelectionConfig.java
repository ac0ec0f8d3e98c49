// Replacement of PictureSelector's PictureSelectionConfig (forked com.luck.picture.libs): the one
// shared set of options a selection runs with; PictureSelectionModel writes it, the picker screen
// and the gallery fragment read it.
package com.luck.picture.libs.config;

import com.luck.picture.libs.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {
    public int mimeType;
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int imageSpanCount = 4;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int minimumCompressSize = 100;
    public int cropCompressQuality = 90;
    public int overrideWidth;
    public int overrideHeight;
    public int aspectRatioX;
    public int aspectRatioY;
    public float sizeMultiplier = 1f;
    public boolean isCamera = true;
    /** Opened to take a picture only (not used by this app's selections). */
    public boolean camera;
    public boolean isGif;
    public boolean enablePreview = true;
    public boolean enPreviewVideo = true;
    public boolean enablePreviewAudio = true;
    public boolean enableCrop;
    public boolean showCropFrame = true;
    public boolean hideBottomControls = true;
    public boolean isCompress;
    public boolean synOrAsy = true;
    public boolean zoomAnim = true;
    public boolean previewEggs;
    public boolean checkNumMode;
    public String suffixType = PictureMimeType.JPEG;
    public String compressSavePath;
    public String customData;
    public List<String> imageTypes;
    public String noImageType;
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private static PictureSelectionConfig instance;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        if (instance == null) {
            instance = new PictureSelectionConfig();
        }
        return instance;
    }

    /** A fresh set of defaults, shared from now on. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
