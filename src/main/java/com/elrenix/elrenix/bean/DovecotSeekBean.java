/*
 * Models a list of filter options; unlike the other response types here, rows are made through the
 * four-argument constructor, which sets every field at once.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class DovecotSeekBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A filter option: the shown name, a count, whether it is picked, and the value sent for it.
     */
    public static class DataBean {
        private String name;
        private String count;
        /**
         * The only field with a setter, so picking an option flips it in place while name, count
         * and http stay as constructed.
         */
        private boolean isclick;
        private String http;

        public DataBean(String name, String count, boolean isclick, String http) {
            this.name = name;
            this.count = count;
            this.isclick = isclick;
            this.http = http;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public boolean isIsclick() {
            return isclick;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }

        public String getHttp() {
            return http;
        }
    }
}
