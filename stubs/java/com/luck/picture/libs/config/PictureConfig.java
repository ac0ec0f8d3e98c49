// Replacement of PictureSelector's PictureConfig (forked com.luck.picture.libs): the request and
// selection-mode constants the app uses, and the key the result list travels under.
package com.luck.picture.libs.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_IMAGE_TYPE = "imageTypePostion";
    public static final String EXTRA_CUSTOM_DATA = "custom_data";

    private PictureConfig() {
    }
}
