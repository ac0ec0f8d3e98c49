// Stand-in for the Tencent IM SDK (v4 API): image element. Once sent, its image list holds the
// stored image (here the sent file itself).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private final List<TIMImage> images = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public List<TIMImage> getImageList() {
        return images;
    }

    void stored() {
        if (images.isEmpty() && path != null && !path.isEmpty()) {
            images.add(new TIMImage(path));
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
