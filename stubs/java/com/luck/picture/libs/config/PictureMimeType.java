// Replacement of PictureSelector's PictureMimeType (forked com.luck.picture.libs): the media kinds
// a selection is opened with and the tests on a media's mime type string.
package com.luck.picture.libs.config;

public final class PictureMimeType {
    public static final String PNG = ".png";
    public static final String JPEG = ".jpg";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }

    /**
     * 1 for an image, 2 for a video, 3 for audio; an unknown type counts as an image.
     */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return 1;
        }
        if (pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
