/*
 * Only the doubly nested ListBean carries data: five strings that can be passed between Android
 * components as a Parcelable. Its Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR links the two when Android rebuilds an instance.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchFootID {
    /**
     * Holds no fields of its own; it only scopes ListBean.
     */
    public static class DataBean {
        /**
         * One pigeon found by its foot ring; handed to SearchPigeonAty under "data".
         */
        public static class ListBean implements Parcelable {
            private String ring_number;
            private String eye_sand;
            private String feather_color;
            private String master;
            private String sex;

            public ListBean() {
            }

            /**
             * Read order must match the write order in writeToParcel field for field: swapping,
             * say, the first two writes would leave eye_sand's text in ring_number after a round
             * trip.
             */
            protected ListBean(Parcel in) {
                ring_number = in.readString();
                eye_sand = in.readString();
                feather_color = in.readString();
                master = in.readString();
                sex = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString gives it back as null, so unset fields
                // survive the round trip.
                dest.writeString(ring_number);
                dest.writeString(eye_sand);
                dest.writeString(feather_color);
                dest.writeString(master);
                dest.writeString(sex);
            }

            @Override
            public int describeContents() {
                // 0 says the parcel holds no file descriptors.
                return 0;
            }

            /**
             * Android finds this by its exact name and modifiers; newArray must return an array of
             * the given size, which Java fills with nulls.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getRing_number() {
                return ring_number;
            }

            public void setRing_number(String ring_number) {
                this.ring_number = ring_number;
            }

            public String getEye_sand() {
                return eye_sand;
            }

            public void setEye_sand(String eye_sand) {
                this.eye_sand = eye_sand;
            }

            public String getFeather_color() {
                return feather_color;
            }

            public void setFeather_color(String feather_color) {
                this.feather_color = feather_color;
            }

            public String getMaster() {
                return master;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
