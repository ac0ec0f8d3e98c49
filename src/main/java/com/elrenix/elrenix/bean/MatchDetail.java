/*
 * Holds a String code, a message, one DataEntity and two lists, of BtnsBean and NoticeBean, all at
 * the top level rather than inside data. Each nested type is a non-static inner class, so every
 * instance keeps a reference to a MatchDetail, and outside code must create one with outer.new
 * DataEntity() or similar. No type checks or converts anything; every value, including dates,
 * prices and counts, is a String that stays null until set.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MatchDetail {

    /**
     * A String here, so callers must compare it with equals rather than ==, and calling
     * getCode().equals(...) while code is unset throws NullPointerException.
     */
    private String code;
    private DataEntity data;
    private String message;
    /**
     * Sits beside data rather than inside DataEntity, so reading the buttons does not need data to
     * be non-null.
     */
    private List<BtnsBean> btns;
    private List<NoticeBean> notice;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setBtns(List<BtnsBean> btns) {
        this.btns = btns;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public List<BtnsBean> getBtns() {
        return btns;
    }

    public String getMessage() {
        return message;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    /**
     * Thirteen String fields, each with a getter and setter; matchDate and matchEndDate are raw
     * text, so comparing them needs parsing in a known format first.
     */
    public class DataEntity {

        private String id;
        private String clubId;
        private String clubName;
        private String matchEndDate;
        private String admissions;
        /**
         * matchType and matchTypeName are stored independently, and nothing here keeps the name
         * consistent with the type.
         */
        private String matchType;
        private String matchTypeName;
        /**
         * Held as a String, so arithmetic on it needs parsing first; as text, "12" sorts before
         * "9".
         */
        private String pigeonNum;
        private String masterPlace;
        private String matchDate;
        private String status;
        private String matchPrice;
        private String ullage;

        public String getUllage() {
            return ullage;
        }

        public void setUllage(String ullage) {
            this.ullage = ullage;
        }

        public String getMatchDate() {
            return matchDate;
        }

        public void setMatchDate(String matchDate) {
            this.matchDate = matchDate;
        }

        public String getMasterPlace() {
            return masterPlace;
        }

        public void setMasterPlace(String masterPlace) {
            this.masterPlace = masterPlace;
        }

        public String getPigeonNum() {
            return pigeonNum;
        }

        public void setPigeonNum(String pigeonNum) {
            this.pigeonNum = pigeonNum;
        }

        public String getMatchType() {
            return matchType;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public String getMatchTypeName() {
            return matchTypeName;
        }

        public void setMatchTypeName(String matchTypeName) {
            this.matchTypeName = matchTypeName;
        }

        public String getMatchEndDate() {
            return matchEndDate;
        }

        public void setMatchEndDate(String matchEndDate) {
            this.matchEndDate = matchEndDate;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public String getAdmissions() {
            return admissions;
        }

        public void setAdmissions(String admissions) {
            this.admissions = admissions;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMatchPrice() {
            return matchPrice;
        }

        public void setMatchPrice(String matchPrice) {
            this.matchPrice = matchPrice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }

    /**
     * Each button carries its own id and status, apart from DataEntity's id and status, and no
     * code here links them.
     */
    public class BtnsBean {

        private String matchName;
        private String id;
        private String status;

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * createTime is a String, so ordering notices by time needs parsing first unless the text
     * already sorts in time order.
     */
    public class NoticeBean {
        private String createTime;
        private String id;
        private String title;
        private String content;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
