/*
 * Models a response whose data object is one address row. The row is Parcelable: writeToParcel
 * writes ten Strings, the Parcel constructor reads them back, and CREATOR ties that constructor to
 * Android's unparceling so the row can reach another screen. Outside that path the fields are
 * filled only by reflection, as there are no setters.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultAddress {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A delivery address; passed back to the order screens in an Intent.
     */
    public static class DataBean implements Parcelable {
        private String address_id;
        private String name;
        private String mobile;
        private String address;
        private String is_default;
        /**
         * region and the four name values sit side by side; this class never derives one from
         * another, so whoever changes one must keep the others in step.
         */
        private String region;
        private String region_name;
        private String city_name;
        private String area_name;
        private String street_name;

        public String getAddress_id() {
            return address_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getRegion() {
            return region;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getStreet_name() {
            return street_name;
        }

        /**
         * Gives an empty row with every field null; with no setters, such a row stays empty.
         */
        public DataBean() {
        }

        /**
         * Ten readString calls in writeToParcel's order; a Parcel stores no names, so moving the
         * address read above the mobile read would put the address text into mobile.
         */
        protected DataBean(Parcel in) {
            this.address_id = in.readString();
            this.name = in.readString();
            this.mobile = in.readString();
            this.address = in.readString();
            this.is_default = in.readString();
            this.region = in.readString();
            this.region_name = in.readString();
            this.city_name = in.readString();
            this.area_name = in.readString();
            this.street_name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads the fields back in this order.
            dest.writeString(this.address_id);
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeString(this.address);
            dest.writeString(this.is_default);
            dest.writeString(this.region);
            dest.writeString(this.region_name);
            dest.writeString(this.city_name);
            dest.writeString(this.area_name);
            dest.writeString(this.street_name);
        }

        /**
         * Android finds this public static field by name when rebuilding the row from a Parcel;
         * removing it makes unparceling fail at runtime.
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
