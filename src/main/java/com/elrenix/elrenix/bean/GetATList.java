/*
 * Serves only as the outer holder for DataEntity and declares no fields or methods of its own.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;

public class GetATList {
    /**
     * A user who can be named with @; the picked list travels between screens in an Intent.
     */
    public static class DataEntity implements Serializable {
        /**
         * Every field has a setter, so an entry can be built by hand as well as filled from data.
         */
        private String id;
        private String userName;
        private String picUrl;
        /**
         * identify is an int, so an unset value reads as 0.
         */
        private int identify;
        /**
         * sortLetters is stored through its setter and is not derived from userName anywhere in
         * this class.
         */
        private String sortLetters;
        /**
         * checked starts false and changes through setChecked; being a non-transient field, it is
         * serialized with the rest when the entry travels in an Intent, so the picked state
         * survives the trip.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getIdentify() {
            return identify;
        }

        public void setIdentify(int identify) {
            this.identify = identify;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
