// Replacement of PictureSelector's ImagesObservable (forked com.luck.picture.libs): holds the full
// media list of a preview so it need not travel in an intent.
package com.luck.picture.libs.observable;

import com.luck.picture.libs.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private List<LocalMedia> medias = new ArrayList<>();

    private ImagesObservable() {
    }

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void saveLocalMedia(List<LocalMedia> list) {
        medias = list;
    }
}
