// Stand-in for the Tencent IM SDK (v4 API): video of a video element; the download urls sit in
// the private field "urls" (read by reflection in the app).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMVideo {
    private String type = "";
    private long duaration;
    private List<String> urls = new ArrayList<>();

    public void setType(String type) {
        this.type = type;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public long getDuaration() {
        return duaration;
    }

    void stored(String path) {
        if (urls.isEmpty() && path != null && !path.isEmpty()) {
            urls.add(path);
        }
    }
}
