package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchName {
    public static class DataBean {
        public static class ListBean implements Parcelable {
            public ListBean() {
            }

            protected ListBean(Parcel in) {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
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
        }
    }
}
