/*
 * Models the cash-out init response; its data object is Parcelable, so it can be rebuilt on the
 * receiving screen. Values are filled by reflection and have no setters; writeToParcel and the
 * Parcel constructor are the only other code that touches them, and both must keep the same order
 * and types.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CashInitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The cash-out settings of the user; passed to the cash-out screen in a Bundle.
     */
    public static class DataBean implements Parcelable {
        private String balance;
        /**
         * The only double here, written with writeDouble and read with readDouble; a String or int
         * read at this spot would misalign every later field.
         */
        private double cash_condition;
        private int identify;
        private int identify_is_audit;
        private String identity_reasons;
        private int is_pay_password;
        private String mobile;
        private String open_id;

        public String getBalance() {
            return balance;
        }

        public double getCash_condition() {
            return cash_condition;
        }

        public int getIdentify() {
            return identify;
        }

        public int getIdentify_is_audit() {
            return identify_is_audit;
        }

        public String getIdentity_reasons() {
            return identity_reasons;
        }

        public int getIs_pay_password() {
            return is_pay_password;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOpen_id() {
            return open_id;
        }

        public DataBean() {
        }

        /**
         * Reads String, double, int, int, String, int, String, String, the exact sequence
         * writeToParcel writes; reading identify with readString instead of readInt would shift
         * every later value and corrupt the rest of the object.
         */
        protected DataBean(Parcel in) {
            this.balance = in.readString();
            this.cash_condition = in.readDouble();
            this.identify = in.readInt();
            this.identify_is_audit = in.readInt();
            this.identity_reasons = in.readString();
            this.is_pay_password = in.readInt();
            this.mobile = in.readString();
            this.open_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads the fields back in this order.
            dest.writeString(this.balance);
            dest.writeDouble(this.cash_condition);
            dest.writeInt(this.identify);
            dest.writeInt(this.identify_is_audit);
            dest.writeString(this.identity_reasons);
            dest.writeInt(this.is_pay_password);
            dest.writeString(this.mobile);
            dest.writeString(this.open_id);
        }

        /**
         * Android finds this public static field by name when rebuilding the object from a Parcel;
         * without it unparceling fails at runtime.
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
