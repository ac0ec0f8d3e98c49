/*
 * Groups result summaries under one name: the outer match_name labels a list of MatchList entries,
 * each with its own match_name, pigeon_count, pigeon_result_count, pigeon_ratio and max_rank. The
 * accessors only store and return values, and the list reference is kept as passed.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MatchResultListBean {

    private String match_name;

    private List<MatchList> match_list;

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public List<MatchList> getMatch_list() {
        return match_list;
    }

    public void setMatch_list(List<MatchList> match_list) {
        this.match_list = match_list;
    }

    /**
     * Non-static inner class, so create it through an outer instance, for example bean.new
     * MatchList().
     */
    public class MatchList {
        private String match_name;
        private String pigeon_count;
        private String pigeon_result_count;
        /**
         * pigeon_ratio is stored as given and never recalculated, so changing pigeon_count or
         * pigeon_result_count does not update it. A caller needing a consistent figure recomputes
         * it; for example, 12 results of 40 pigeons gives 0.3.
         */
        private String pigeon_ratio;
        private String max_rank;

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getPigeon_count() {
            return pigeon_count;
        }

        public void setPigeon_count(String pigeon_count) {
            this.pigeon_count = pigeon_count;
        }

        public String getPigeon_result_count() {
            return pigeon_result_count;
        }

        public void setPigeon_result_count(String pigeon_result_count) {
            this.pigeon_result_count = pigeon_result_count;
        }

        public String getPigeon_ratio() {
            return pigeon_ratio;
        }

        public void setPigeon_ratio(String pigeon_ratio) {
            this.pigeon_ratio = pigeon_ratio;
        }

        public String getMax_rank() {
            return max_rank;
        }

        public void setMax_rank(String max_rank) {
            this.max_rank = max_rank;
        }
    }
}
