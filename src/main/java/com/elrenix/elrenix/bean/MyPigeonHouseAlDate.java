/*
 * Holds one response made of a code, a message and a DataEntity of nineteen String fields, all
 * read and written through plain accessors. Nothing is computed: sum and pigeon_count are stored
 * as given, not derived from the other fields. Unlike MvmWonDetailInfo and MyActionOrderList,
 * which use msg, the text field here is named message, so readers must call getMessage.
 */
package com.elrenix.elrenix.bean;

public class MyPigeonHouseAlDate {

    /**
     * code reads 0, and data and message read null, until their setters run.
     */
    private int code;
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A non-static inner class that is not Serializable; it can only be created through an
     * enclosing MyPigeonHouseAlDate instance.
     */
    public class DataEntity {

        /**
         * Every value is a String, even where a name reads like a count, so any arithmetic needs
         * parsing first and must handle null or non-numeric text.
         */
        private String female;
        private String mandarin;
        private String pigeon_count;
        private String normal;
        private String die;
        private String nanny;
        private String borrow;
        private String ox;
        private String attorn;
        private String dove;
        /**
         * male, female and unknown_sex are separate fields; nothing here checks that they add up
         * to pigeon_count or sum.
         */
        private String male;
        private String unknown_sex;
        private String unknown_type;
        private String unknown_eye;
        private String grit;
        private String lose;
        private String race;
        private String yellow;
        /**
         * Changes only through setSum; setting any other field leaves it untouched, so a caller
         * that updates parts must update it too if the values are meant to agree.
         */
        private String sum;

        public String getPigeon_count() {
            return pigeon_count;
        }

        public void setPigeon_count(String pigeon_count) {
            this.pigeon_count = pigeon_count;
        }

        public void setMandarin(String mandarin) {
            this.mandarin = mandarin;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setDie(String die) {
            this.die = die;
        }

        public void setRace(String race) {
            this.race = race;
        }

        public void setGrit(String grit) {
            this.grit = grit;
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        public void setYellow(String yellow) {
            this.yellow = yellow;
        }

        public void setOx(String ox) {
            this.ox = ox;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setUnknown_type(String unknown_type) {
            this.unknown_type = unknown_type;
        }

        public void setUnknown_eye(String unknown_eye) {
            this.unknown_eye = unknown_eye;
        }

        public void setDove(String dove) {
            this.dove = dove;
        }

        public void setAttorn(String attorn) {
            this.attorn = attorn;
        }

        public void setBorrow(String borrow) {
            this.borrow = borrow;
        }

        public void setFemale(String female) {
            this.female = female;
        }

        public void setNanny(String nanny) {
            this.nanny = nanny;
        }

        public void setMale(String male) {
            this.male = male;
        }

        public void setUnknown_sex(String unknown_sex) {
            this.unknown_sex = unknown_sex;
        }

        public String getMandarin() {
            return mandarin;
        }

        public String getNormal() {
            return normal;
        }

        public String getDie() {
            return die;
        }

        public String getRace() {
            return race;
        }

        public String getGrit() {
            return grit;
        }

        public String getLose() {
            return lose;
        }

        public String getYellow() {
            return yellow;
        }

        public String getOx() {
            return ox;
        }

        public String getSum() {
            return sum;
        }

        public String getUnknown_type() {
            return unknown_type;
        }

        public String getUnknown_eye() {
            return unknown_eye;
        }

        public String getDove() {
            return dove;
        }

        public String getAttorn() {
            return attorn;
        }

        public String getBorrow() {
            return borrow;
        }

        public String getFemale() {
            return female;
        }

        public String getNanny() {
            return nanny;
        }

        public String getMale() {
            return male;
        }

        public String getUnknown_sex() {
            return unknown_sex;
        }
    }
}
