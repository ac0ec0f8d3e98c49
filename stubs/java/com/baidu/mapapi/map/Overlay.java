// Stand-in for the Baidu map SDK: something added on the map (marker, polyline).
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    BaiduMap map;
    Bundle extraInfo;
    boolean visible = true;
    int zIndex;

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }

    public boolean isRemoved() {
        return map == null;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
