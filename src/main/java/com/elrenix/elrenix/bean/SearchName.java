/*
 * Only the nested ListBean carries data, a master and a house_number string that it writes to and
 * reads from a Parcel in the same order.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchName {
    public static class DataBean {
        /**
         * One fancier found by name; handed to SearchPeopleAty under "data".
         */
        public static class ListBean implements Parcelable {
            /**
             * No setters exist, so code elsewhere can set these private fields only through the
             * protected Parcel constructor; the no-arg constructor leaves both null.
             */
            private String master;
            private String house_number;

            public ListBean() {
            }

            /**
             * Reads master then house_number, the same order writeToParcel uses; reversing either
             * side swaps the two values.
             */
            protected ListBean(Parcel in) {
                master = in.readString();
                house_number = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(master);
                dest.writeString(house_number);
            }

            @Override
            public int describeContents() {
                return 0;
            }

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

            public String getMaster() {
                return master;
            }

            public String getHouse_number() {
                return house_number;
            }

        }
    }
}
