/*
 * Models a chart response: data keeps a distance and a speed as Strings, a list of per-match
 * ullage and rank values, and a list of speed pairs. Every value is text, so each number is parsed
 * before it can be plotted.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * A pigeon's speed per race for the line chart.
 */
public class BigDataLineBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String distance;
        private String speed;
        private List<MatchListBean> match_list;
        private List<ListBeanX> list;

        public String getDistance() {
            return distance;
        }

        public String getSpeed() {
            return speed;
        }

        public List<MatchListBean> getMatch_list() {
            return match_list;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class MatchListBean {
            private String ullage;
            private String rank;

            public String getUllage() {
                return ullage;
            }

            public String getRank() {
                return rank;
            }
        }

        /**
         * Wraps exactly one ListBean in a field named list, so reading a point takes two steps:
         * getList() on the DataBean gives the wrappers, then getList() on each wrapper gives the
         * speed pair.
         */
        public static class ListBeanX {
            private ListBean list;

            public ListBean getList() {
                return list;
            }
        }

        public static class ListBean {
            private String first_speed;
            private String pigeon_speed;

            public String getFirst_speed() {
                return first_speed;
            }

            public String getPigeon_speed() {
                return pigeon_speed;
            }
        }
    }
}
