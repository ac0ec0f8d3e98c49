/*
 * Describes one media item through public fields, with identity based on id alone.
 */
package com.elrenix.elrenix.bean;

public class MediaInfo {
    public String title;
    public String filePath;
    public long addTime;
    public long startTime;
    public int duration;// 视频时长
    public String thumbnailPath;
    public int id;
    public boolean isSquare;
    public String mimeType;
    public int type;

    @Override
    public boolean equals(Object o) {
        // Null or another type gives false. Two objects with the same id, for example both 5, are
        // equal even when title or filePath differ.
        return o instanceof MediaInfo && id == ((MediaInfo) o).id;
    }

    @Override
    public int hashCode() {
        // Returns id, so equal objects always share a hash code.
        return id;
    }
}
