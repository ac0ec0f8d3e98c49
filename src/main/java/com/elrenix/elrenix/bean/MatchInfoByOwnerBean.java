/*
 * Holds a per-owner match summary as a three-level tree. The outer bean carries a code string and
 * one DataEntity. DataEntity carries owner-wide figures plus a list of MatchListEntity rows, and
 * each row describes one entry in one match. Every value is kept as a String, including counts,
 * ranks, distances and years, so any arithmetic or sorting needs the caller to parse it and to
 * handle null or non-numeric text. No member validates or computes anything: each setter stores
 * its argument and each getter returns it unchanged.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * code and data start as null until their setters run, so a reader should null-check getData()
 * before calling its getters.
 */
public class MatchInfoByOwnerBean {

    private String code;
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * DataEntity is a non-static inner class, so an instance can only be created through an
     * existing MatchInfoByOwnerBean, for example bean.new DataEntity().
     */
    public class DataEntity {

        private String name;
        private String loftId;
        private String bestRank;
        /**
         * The lengths and order of distances and years are set by whoever fills them; nothing here
         * ties the two arrays to each other or to matchList.
         */
        private String[] distances;
        private String footCount;
        private String total;
        /**
         * matchList holds one MatchListEntity per row. matchCount is a separate String and is not
         * derived from matchList.size(), so the two can disagree when set independently.
         */
        private List<MatchListEntity> matchList;
        private String matchCount;
        private String shortestDistance;
        /**
         * Two fields share this line. longestDistance pairs with shortestDistance as text, and
         * nothing compares the two values.
         */
        private String[] years;private String longestDistance;

        public String getLongestDistance() {
            return longestDistance;
        }

        public void setLongestDistance(String longestDistance) {
            this.longestDistance = longestDistance;
        }
        public void setName(String name) {
            this.name = name;
        }

        public void setLoftId(String loftId) {
            this.loftId = loftId;
        }

        public void setBestRank(String bestRank) {
            this.bestRank = bestRank;
        }

        /**
         * Stores the caller's array reference, not a copy, so later writes to that array show
         * through getDistances; setYears and setMatchList behave the same way.
         */
        public void setDistances(String[] distances) {
            this.distances = distances;
        }

        public void setFootCount(String footCount) {
            this.footCount = footCount;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setMatchList(List<MatchListEntity> matchList) {
            this.matchList = matchList;
        }

        public void setMatchCount(String matchCount) {
            this.matchCount = matchCount;
        }

        public void setShortestDistance(String shortestDistance) {
            this.shortestDistance = shortestDistance;
        }

        public void setYears(String[] years) {
            this.years = years;
        }

        public String getName() {
            return name;
        }

        public String getLoftId() {
            return loftId;
        }

        public String getBestRank() {
            return bestRank;
        }

        /**
         * Returns the stored array itself, so a caller that changes an element changes this
         * entity's state.
         */
        public String[] getDistances() {
            return distances;
        }

        public String getFootCount() {
            return footCount;
        }

        public String getTotal() {
            return total;
        }

        public List<MatchListEntity> getMatchList() {
            return matchList;
        }

        public String getMatchCount() {
            return matchCount;
        }

        public String getShortestDistance() {
            return shortestDistance;
        }

        public String[] getYears() {
            return years;
        }

        /**
         * MatchListEntity is an inner class of DataEntity, so creating one needs a DataEntity
         * instance, for example data.new MatchListEntity(). Each row keeps its own name and
         * loftId, and nothing links them to the owner-level fields of the same names.
         */
        public class MatchListEntity {

            private String matchDistance;
            private String matchDate;
            private String pigeonCount;
            private String clubPrefix;
            /**
             * matchDistance and distance are independent String fields; neither is computed from
             * the other.
             */
            private String distance;
            private String color;
            private String matchName;
            private String clubName;
            private String sex;
            private String speed;
            private String eye;
            private String matchPlace;
            private String footId;
            private String name;
            private String rank;
            private String loftId;
            /**
             * matchDate and startDate are raw text with no enforced format, so ordering rows by
             * date needs parsing first.
             */
            private String startDate;
            private String matchId;

            public void setMatchDistance(String matchDistance) {
                this.matchDistance = matchDistance;
            }

            public void setMatchDate(String matchDate) {
                this.matchDate = matchDate;
            }

            public void setPigeonCount(String pigeonCount) {
                this.pigeonCount = pigeonCount;
            }

            public void setClubPrefix(String clubPrefix) {
                this.clubPrefix = clubPrefix;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public void setEye(String eye) {
                this.eye = eye;
            }

            public void setMatchPlace(String matchPlace) {
                this.matchPlace = matchPlace;
            }

            public void setFootId(String footId) {
                this.footId = footId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public void setLoftId(String loftId) {
                this.loftId = loftId;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public String getMatchDistance() {
                return matchDistance;
            }

            public String getMatchDate() {
                return matchDate;
            }

            public String getPigeonCount() {
                return pigeonCount;
            }

            public String getClubPrefix() {
                return clubPrefix;
            }

            public String getDistance() {
                return distance;
            }

            public String getColor() {
                return color;
            }

            public String getMatchName() {
                return matchName;
            }

            public String getClubName() {
                return clubName;
            }

            public String getSex() {
                return sex;
            }

            public String getSpeed() {
                return speed;
            }

            public String getEye() {
                return eye;
            }

            public String getMatchPlace() {
                return matchPlace;
            }

            public String getFootId() {
                return footId;
            }

            public String getName() {
                return name;
            }

            public String getRank() {
                return rank;
            }

            public String getLoftId() {
                return loftId;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getMatchId() {
                return matchId;
            }
        }
    }
}
