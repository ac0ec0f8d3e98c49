/*
 * Wraps a list of pigeon entries. Each entry has a foot id, foot type, year and status, which are
 * read only, plus a checked flag that callers can toggle.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

public class LoftPigeon {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A pigeon of the warehouse; the list is passed on in an Intent.
     */
    public static class DataBean implements Serializable {
        private String footId;
        private String footType;
        private String year;
        private String status;
        /**
         * The only field with a setter; it starts false for each new entry and, as a non-transient
         * field of a Serializable class, is carried along when an entry is serialized.
         */
        private boolean checked;

        public String getFootId() {
            return footId;
        }

        public String getFootType() {
            return footType;
        }

        public String getYear() {
            return year;
        }

        public String getStatus() {
            return status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
