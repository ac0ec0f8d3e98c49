/*
 * Holds one search result for a single bird: a top-level code and message, plus a DataEntity with
 * its identity fields, best and extreme figures, and a list of MatchListEntity rows, one per
 * recorded race. Every member is a plain setter or getter. Nothing is validated, derived or
 * copied, so the list passed to setMatchList is the same list getMatchList hands back. Both nested
 * classes are inner (non-static), so each instance is tied to an enclosing instance and is created
 * as outer.new DataEntity() and data.new MatchListEntity().
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SearchInfoDetailPigeon {

    /**
     * The code is kept as a String, not an int, so callers compare it with equals rather than ==.
     */
    private String code;
    private DataEntity data;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public class DataEntity {

        private String eye;
        private String color;
        private List<MatchListEntity> matchList;
        private String sex;
        /**
         * These numeric fields default to 0.0 or 0 when never set, so an unset distance or rank
         * reads the same as a real zero.
         */
        private double longestDistance;
        private String footId;
        private String name;
        /**
         * The count is stored on its own and never checked against matchList, so the two can
         * disagree, and matchList is null when never set.
         */
        private int matchCount;
        private double shortestDistance;
        private int bestRank;

        public void setEye(String eye) {
            this.eye = eye;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Stores the reference as given, so later changes to the caller's list show up here too.
         */
        public void setMatchList(List<MatchListEntity> matchList) {
            this.matchList = matchList;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setLongestDistance(double longestDistance) {
            this.longestDistance = longestDistance;
        }

        public void setFootId(String footId) {
            this.footId = footId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMatchCount(int matchCount) {
            this.matchCount = matchCount;
        }

        public void setShortestDistance(double shortestDistance) {
            this.shortestDistance = shortestDistance;
        }

        public void setBestRank(int bestRank) {
            this.bestRank = bestRank;
        }

        public String getEye() {
            return eye;
        }

        public String getColor() {
            return color;
        }

        public List<MatchListEntity> getMatchList() {
            return matchList;
        }

        public String getSex() {
            return sex;
        }

        public double getLongestDistance() {
            return longestDistance;
        }

        public String getFootId() {
            return footId;
        }

        public String getName() {
            return name;
        }

        public int getMatchCount() {
            return matchCount;
        }

        public double getShortestDistance() {
            return shortestDistance;
        }

        public int getBestRank() {
            return bestRank;
        }

        public class MatchListEntity {

            /**
             * pigeonCount, rank, distance and speed are primitives, so a missing value reads as 0;
             * startDate stays a raw String and is never parsed.
             */
            private int pigeonCount;
            private double distance;
            private String matchName;
            private String clubName;
            private int rank;
            private double speed;
            private String startDate;

            public void setPigeonCount(int pigeonCount) {
                this.pigeonCount = pigeonCount;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getPigeonCount() {
                return pigeonCount;
            }

            public double getDistance() {
                return distance;
            }

            public String getMatchName() {
                return matchName;
            }

            public String getClubName() {
                return clubName;
            }

            public int getRank() {
                return rank;
            }

            public double getSpeed() {
                return speed;
            }

            public String getStartDate() {
                return startDate;
            }
        }
    }
}
