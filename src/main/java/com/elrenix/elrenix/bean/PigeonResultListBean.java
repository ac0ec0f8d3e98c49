/*
 * Holds two lists: match_list keeps each row as a string-to-string map, so its rows have no fixed
 * fields, while match_ullage_list uses a small inner class pairing an id with an ullage string.
 */
package com.elrenix.elrenix.bean;

import java.util.List;
import java.util.Map;

public class PigeonResultListBean {

    private List<Map<String,String>> match_list;

    private List<Match_ullage_list> match_ullage_list;

    public List<Match_ullage_list> getMatch_ullage_list() {
        return match_ullage_list;
    }

    public void setMatch_ullage_list(List<Match_ullage_list> match_ullage_list) {
        this.match_ullage_list = match_ullage_list;
    }

    public List<Map<String, String>> getMatch_list() {
        return match_list;
    }

    public void setMatch_list(List<Map<String, String>> match_list) {
        this.match_list = match_list;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * PigeonResultListBean and needs one to be created.
     */
    public class Match_ullage_list{
        private String id;
        private String ullage;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUllage() {
            return ullage;
        }

        public void setUllage(String ullage) {
            this.ullage = ullage;
        }
    }
}
