// Stand-in for the Tencent IM SDK (v4 API): cover image of a video element; the download urls sit
// in the private field "urls" (read by reflection in the app).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMSnapshot {
    private long width;
    private long height;
    private List<String> urls = new ArrayList<>();

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    void stored(String path) {
        if (urls.isEmpty() && path != null && !path.isEmpty()) {
            urls.add(path);
        }
    }
}
