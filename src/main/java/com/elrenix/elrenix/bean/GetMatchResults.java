/*
 * Holds one result made of a status code, a page count, a message, a backNum value and a list of
 * DataEntity rows. Unlike the other row types here, these rows mix text with numeric and boolean
 * fields and carry a visibility flag that callers can switch after creation. The outer object only
 * stores and returns values. The list is shared by reference with whoever passed it in.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable, so only individual rows, not the whole result, can go
 * through Java serialization.
 */
public class GetMatchResults {

    private String code;
    private String pages;
    private List<DataEntity> data;
    private String message;
    private String backNum;

    public void setPages(String pages) {
        this.pages = pages;
    }


    public String getPages() {
        return pages;
    }

    public void setBackNum(String backNum) {
        this.backNum = backNum;
    }
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The list is stored as given, not copied, so the caller and this object see the same rows.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBackNum() {
        return backNum;
    }

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Serializable without a declared serialVersionUID. Its generated value depends on the field
     * set, so changing the fields breaks reading data serialized before the change.
     */
    public static class DataEntity implements Serializable {

        private String designatedNum;
        private String date;
        private String ullage;
        /**
         * Numeric, unlike speed which is text. It defaults to 0.0 when the field is never
         * assigned.
         */
        private double allSpeed;
        private String flag;
        private String color;
        private String matchName;
        private String sex;
        /**
         * origin and timeDiff are ints, and ints default to 0 when not assigned.
         */
        private int origin;
        private String userID;
        private String allRank;
        private String speed;
        private String eye;
        private String passMatchID;
        private String des;
        private int timeDiff;
        private String footID;
        private String name;
        private String rank;
        private String loftID;
        /**
         * The true initializer is overwritten by the only constructor, which always assigns isShow
         * from its argument. Each new row therefore takes whatever flag the caller passes.
         */
        private boolean isShow = true;

        /**
         * The parameter order differs from the field order: the constructor starts with date, and
         * designatedNum comes last, right after isShow. For example, a call ending in (..., true,
         * "7") sets isShow to true and designatedNum to "7". There are twenty-one parameters and
         * no no-argument constructor.
         */
        public DataEntity(String date, String ullage, double allSpeed, String flag, String color, String matchName, String sex, int origin, String userID, String allRank, String speed, String eye, String passMatchID, String des, int timeDiff, String footID, String name, String rank, String loftID, boolean isShow,
                          String designatedNum) {
            this.date = date;
            this.ullage = ullage;
            this.allSpeed = allSpeed;
            this.flag = flag;
            this.color = color;
            this.matchName = matchName;
            this.sex = sex;
            this.origin = origin;
            this.userID = userID;
            this.allRank = allRank;
            this.speed = speed;
            this.eye = eye;
            this.passMatchID = passMatchID;
            this.des = des;
            this.timeDiff = timeDiff;
            this.footID = footID;
            this.name = name;
            this.rank = rank;
            this.loftID = loftID;
            this.isShow = isShow;
            this.designatedNum = designatedNum;
        }

        public void setDesignatedNum(String designatedNum) {
            this.designatedNum = designatedNum;
        }

        public String getDesignatedNum() {
            return designatedNum;

        }

        /**
         * The setShow and isShow pair forms a boolean property named show under JavaBean naming.
         * Tools that use that naming see "show", not "isShow".
         */
        public void setShow(boolean show) {
            isShow = show;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setUllage(String ullage) {
            this.ullage = ullage;
        }

        /**
         * Takes a double, so any text speed value has to be parsed before it can be stored here.
         */
        public void setAllSpeed(double allSpeed) {
            this.allSpeed = allSpeed;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setAllRank(String allRank) {
            this.allRank = allRank;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setEye(String eye) {
            this.eye = eye;
        }

        public void setPassMatchID(String passMatchID) {
            this.passMatchID = passMatchID;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * timeDiff holds a whole number, with no unit applied or checked here.
         */
        public void setTimeDiff(int timeDiff) {
            this.timeDiff = timeDiff;
        }

        public void setFootID(String footID) {
            this.footID = footID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setLoftID(String loftID) {
            this.loftID = loftID;
        }

        public String getDate() {
            return date;
        }

        public String getUllage() {
            return ullage;
        }

        public double getAllSpeed() {
            return allSpeed;
        }

        public String getFlag() {
            return flag;
        }

        public String getColor() {
            return color;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getSex() {
            return sex;
        }

        public int getOrigin() {
            return origin;
        }

        public String getUserID() {
            return userID;
        }

        public String getAllRank() {
            return allRank;
        }

        public String getSpeed() {
            return speed;
        }

        public String getEye() {
            return eye;
        }

        public String getPassMatchID() {
            return passMatchID;
        }

        public String getDes() {
            return des;
        }

        public int getTimeDiff() {
            return timeDiff;
        }

        public String getFootID() {
            return footID;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public String getLoftID() {
            return loftID;
        }
    }
}
