/*
 * Three-level holder: the top object wraps a DataBean whose list holds ListBean rows, each with
 * eight strings about a match entry such as its name, ranking, ring number, speed and time.
 * Reading a row goes getData().getList().get(i), and each step is null until its setter runs.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SearchPeopleListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as passed, without copying; a null list means it was never set, which differs
         * from an empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String gap;
            private String join_number;
            private String match_name;
            private String organizer_sponsor_name;
            /**
             * ranking and join_number are strings; showing a place out of a field, for example
             * ranking "3" with join_number "120", is just text joining, while comparing rows needs
             * both parsed.
             */
            private String ranking;
            private String ring_number;
            /**
             * speed and gap are strings too, so sorting rows by speed as text misorders them,
             * putting "99" after "100"; parse before sorting.
             */
            private String speed;
            private String time;

            public String getGap() {
                return gap;
            }

            public void setGap(String gap) {
                this.gap = gap;
            }

            public String getJoin_number() {
                return join_number;
            }

            public void setJoin_number(String join_number) {
                this.join_number = join_number;
            }

            public String getMatch_name() {
                return match_name;
            }

            public void setMatch_name(String match_name) {
                this.match_name = match_name;
            }

            public String getOrganizer_sponsor_name() {
                return organizer_sponsor_name;
            }

            public void setOrganizer_sponsor_name(String organizer_sponsor_name) {
                this.organizer_sponsor_name = organizer_sponsor_name;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getRing_number() {
                return ring_number;
            }

            public void setRing_number(String ring_number) {
                this.ring_number = ring_number;
            }

            public String getSpeed() {
                return speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
