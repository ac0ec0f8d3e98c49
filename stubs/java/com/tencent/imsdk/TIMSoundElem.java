// Stand-in for the Tencent IM SDK (v4 API): voice element. The download urls sit in the private
// field "urls" (the app reads it by reflection); once sent it holds the sent file.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private List<String> urls = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    void stored() {
        if (urls.isEmpty() && path != null && !path.isEmpty()) {
            urls.add(path);
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
