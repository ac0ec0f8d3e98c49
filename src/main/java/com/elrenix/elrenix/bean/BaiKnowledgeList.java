/*
 * Models a paged response: a code, a page count and a list of rows. code and pages are Strings, so
 * callers parse pages before comparing it with a page index. Each row is Parcelable and has
 * setters, so it can be filled by hand, written to a Parcel to cross Android components, and
 * rebuilt on the other side through CREATOR.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaiKnowledgeList {
    private String code;
    private String pages;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getPages() {
        return pages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String guestId;
        private String guestName;
        private String image;
        private String content;
        private String vcount;
        private String vsum;

        public String getGuestId() {
            return guestId;
        }

        public void setGuestId(String guestId) {
            this.guestId = guestId;
        }

        public String getGuestName() {
            return guestName;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVcount() {
            return vcount;
        }

        public void setVcount(String vcount) {
            this.vcount = vcount;
        }

        public String getVsum() {
            return vsum;
        }

        public void setVsum(String vsum) {
            this.vsum = vsum;
        }

        /**
         * Lets a caller build an empty row and fill it with the setters; without it only the
         * Parcel constructor would exist.
         */
        public DataBean() {
        }

        /**
         * Reads six Strings in the order writeToParcel writes them; a Parcel keeps no field names,
         * so swapping two reads would swap those values, for example guestId would receive the
         * guest name.
         */
        protected DataBean(Parcel in) {
            this.guestId = in.readString();
            this.guestName = in.readString();
            this.image = in.readString();
            this.content = in.readString();
            this.vcount = in.readString();
            this.vsum = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero declares that the row holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads the fields back in this order.
            dest.writeString(this.guestId);
            dest.writeString(this.guestName);
            dest.writeString(this.image);
            dest.writeString(this.content);
            dest.writeString(this.vcount);
            dest.writeString(this.vsum);
        }

        /**
         * Android looks up this public static field by name to rebuild rows from a Parcel;
         * renaming or removing it makes unparceling fail at runtime.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
