/*
 * Holds one match's display data as private String fields plus train_list, a list of DataEntity
 * rows, each carrying a match name, ullage, master place and date as text.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class PubShedMatchInfoBean {
    private String pic_url;
    private String match_name;
    private String club_name;
    private String sg_num;
    private String pigeon_count;
    private String follow;

    private List<DataEntity> train_list;
    /**
     * A non-static inner class, so each DataEntity needs an enclosing PubShedMatchInfoBean and is
     * built from outside as outer.new DataEntity(), not new DataEntity().
     */
    public class DataEntity{
        private String match_name;
        private String ullage;
        private String master_place;
        /**
         * Date as text; sorting rows by it compares characters, not calendar dates.
         */
        private String match_date;

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getUllage() {
            return ullage;
        }

        public void setUllage(String ullage) {
            this.ullage = ullage;
        }

        public String getMaster_place() {
            return master_place;
        }

        public void setMaster_place(String master_place) {
            this.master_place = master_place;
        }

        public String getMatch_date() {
            return match_date;
        }

        public void setMatch_date(String match_date) {
            this.match_date = match_date;
        }
    }
}
