/*
 * Wraps a single DataBean of five summary strings: best_rank, match_gap and three fields ending in
 * _num, all stored as text.
 */
package com.elrenix.elrenix.bean;

public class SearchPeopleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * best_rank is a string, so finding the better of two ranks needs numeric parsing; as
         * text, "10" sorts before "9".
         */
        private String best_rank;
        private String match_gap;
        /**
         * match_num, match_pigeon_num and ring_number_num are strings; any total or average needs
         * each one parsed first, and a null makes Integer.parseInt throw.
         */
        private String match_num;
        private String match_pigeon_num;
        private String ring_number_num;

        public String getBest_rank() {
            return best_rank;
        }

        public void setBest_rank(String best_rank) {
            this.best_rank = best_rank;
        }

        public String getMatch_gap() {
            return match_gap;
        }

        public void setMatch_gap(String match_gap) {
            this.match_gap = match_gap;
        }

        public String getMatch_num() {
            return match_num;
        }

        public void setMatch_num(String match_num) {
            this.match_num = match_num;
        }

        public String getMatch_pigeon_num() {
            return match_pigeon_num;
        }

        public void setMatch_pigeon_num(String match_pigeon_num) {
            this.match_pigeon_num = match_pigeon_num;
        }

        public String getRing_number_num() {
            return ring_number_num;
        }

        public void setRing_number_num(String ring_number_num) {
            this.ring_number_num = ring_number_num;
        }
    }
}
