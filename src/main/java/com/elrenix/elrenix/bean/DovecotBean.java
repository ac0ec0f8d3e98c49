/*
 * Holds a three-level response. DovecotBean carries an int code, a message string and one
 * DataBean, and DataBean carries totals and a list of ListBean records. Every member is a plain
 * getter/setter pair over a private field, with no validation, defaults or copying, so values pass
 * through unchanged and nulls go straight through. The one computed accessor is
 * ListBean.getIs_exhibition, which substitutes is_upload when is_exhibition is empty. No call
 * order is required; a freshly constructed object has every reference field null and code and num
 * at zero.
 */
package com.elrenix.elrenix.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * getData returns null until setData has been called, so callers must check it before reaching
 * getList.
 */
public class DovecotBean {

    /**
     * Set only through setData; the reference is stored as given, so later changes to that
     * DataBean are visible through this object.
     */
    private DataBean data;
    /**
     * Primitive int, so an unset code reads as 0 rather than null; what particular values mean is
     * decided outside this class.
     */
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Aggregate part of the response: three counts kept as strings and one as an int, plus the
     * record list.
     */
    public static class DataBean {

        /**
         * Kept as a String, like pigeon_count and pigeon_exhibition_count, so callers must parse
         * it and handle null or non-numeric text themselves, unlike num, which is already an int
         * defaulting to 0.
         */
        private String count;
        private int num;
        private String pigeon_count;
        private String pigeon_exhibition_count;
        /**
         * Stays null when never set, so an empty list and a missing list are distinct states here.
         */
        private List<ListBean> list;

        public String getPigeon_count() {
            return pigeon_count;
        }

        public void setPigeon_count(String pigeon_count) {
            this.pigeon_count = pigeon_count;
        }

        public String getPigeon_exhibition_count() {
            return pigeon_exhibition_count;
        }

        public void setPigeon_exhibition_count(String pigeon_exhibition_count) {
            this.pigeon_exhibition_count = pigeon_exhibition_count;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference, so changes the caller makes afterwards show up here;
         * passing null clears the list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record of the list. Almost every field is a String, including numbers and dates such
         * as ring_num, birthday and add_time, so no format is checked or converted here.
         */
        public static class ListBean {

            private String id ;
            private String house_id;
            private String country_id;
            private String foot_ring;
            private String ring;
            private String ring_num;
            private String name;
            private String birthday;
            private String sex;
            private String educator;
            private String eyed_sand_id;
            private String plumage_color;
            private String ancestry;
            private String video_url;
            private String attach;
            private String extra;
            private String pigeon_state;
            private String remark;
            private String add_time ;
            private String origin ;
            private String pigeon_type;
            private String attorn_price;
            /**
             * These nine fields are typed Object, so their shape is open; callers must check the
             * runtime type before casting, and a stored null looks the same as an unset value.
             */
            private Object lose_time;
            private Object borrow_name;
            private Object local_race;
            private Object competition;
            private Object die_time;
            private Object borrow_time;
            private Object f_parent;
            private Object m_parent;
           private String is_cs;
           private String pigeon_img;
            private String is_exhibition;
            /**
             * is_upload has neither getter nor setter; it is read only as the fallback inside
             * getIs_exhibition.
             */
            private String is_upload;

            // Falls back to is_upload when is_exhibition is not set
            public String getIs_exhibition() {
                // TextUtils.isEmpty treats both null and "" as empty. With is_exhibition "" and
                // is_upload "1" the result is "1", and with is_exhibition "0" the result is "0"
                // whatever is_upload holds. When both are empty, is_upload itself is returned,
                // whether null or "". Calling TextUtils ties this method to the Android framework
                // classes at runtime.
                return TextUtils.isEmpty(is_exhibition) ? is_upload : is_exhibition;
            }

            /**
             * Setting null or "" here does not clear the getter's result, because the getter then
             * reports is_upload instead.
             */
            public void setIs_exhibition(String is_exhibition) {
                this.is_exhibition = is_exhibition;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHouse_id() {
                return house_id;
            }

            public void setHouse_id(String house_id) {
                this.house_id = house_id;
            }

            public String getCountry_id() {
                return country_id;
            }

            public void setCountry_id(String country_id) {
                this.country_id = country_id;
            }

            public String getFoot_ring() {
                return foot_ring;
            }

            public void setFoot_ring(String foot_ring) {
                this.foot_ring = foot_ring;
            }

            public String getRing() {
                return ring;
            }

            public void setRing(String ring) {
                this.ring = ring;
            }

            public String getRing_num() {
                return ring_num;
            }

            public void setRing_num(String ring_num) {
                this.ring_num = ring_num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getEducator() {
                return educator;
            }

            public void setEducator(String educator) {
                this.educator = educator;
            }

            public String getEyed_sand_id() {
                return eyed_sand_id;
            }

            public void setEyed_sand_id(String eyed_sand_id) {
                this.eyed_sand_id = eyed_sand_id;
            }

            public String getPlumage_color() {
                return plumage_color;
            }

            public void setPlumage_color(String plumage_color) {
                this.plumage_color = plumage_color;
            }

            public String getAncestry() {
                return ancestry;
            }

            public void setAncestry(String ancestry) {
                this.ancestry = ancestry;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getAttach() {
                return attach;
            }

            public void setAttach(String attach) {
                this.attach = attach;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }

            public String getPigeon_state() {
                return pigeon_state;
            }

            public void setPigeon_state(String pigeon_state) {
                this.pigeon_state = pigeon_state;
            }

            /**
             * Like the other Object-typed accessors, returns the stored value with no conversion,
             * so a time held here is not parsed into any date type.
             */
            public Object getDie_time() {
                return die_time;
            }

            public void setDie_time(Object die_time) {
                this.die_time = die_time;
            }

            public Object getLose_time() {
                return lose_time;
            }

            public void setLose_time(Object lose_time) {
                this.lose_time = lose_time;
            }

            public Object getBorrow_time() {
                return borrow_time;
            }

            public void setBorrow_time(Object borrow_time) {
                this.borrow_time = borrow_time;
            }

            public Object getBorrow_name() {
                return borrow_name;
            }

            public void setBorrow_name(Object borrow_name) {
                this.borrow_name = borrow_name;
            }

            /**
             * Returned as raw text, so any arithmetic needs parsing by the caller.
             */
            public String getAttorn_price() {
                return attorn_price;
            }

            public void setAttorn_price(String attorn_price) {
                this.attorn_price = attorn_price;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getPigeon_type() {
                return pigeon_type;
            }

            public void setPigeon_type(String pigeon_type) {
                this.pigeon_type = pigeon_type;
            }

            public Object getCompetition() {
                return competition;
            }

            public void setCompetition(Object competition) {
                this.competition = competition;
            }

            public Object getLocal_race() {
                return local_race;
            }

            public void setLocal_race(Object local_race) {
                this.local_race = local_race;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            /**
             * f_parent and m_parent are Object-typed, and nothing here resolves them to another
             * ListBean, so their content is whatever was stored.
             */
            public Object getF_parent() {
                return f_parent;
            }

            public void setF_parent(Object f_parent) {
                this.f_parent = f_parent;
            }

            public Object getM_parent() {
                return m_parent;
            }

            public void setM_parent(Object m_parent) {
                this.m_parent = m_parent;
            }

            public String getIs_cs() {
                return is_cs;
            }

            public void setIs_cs(String is_cs) {
                this.is_cs = is_cs;
            }

            public String getPigeon_img() {
                return pigeon_img;
            }

            /**
             * Stored as given with no check, so an empty or null value reaches readers unchanged.
             */
            public void setPigeon_img(String pigeon_img) {
                this.pigeon_img = pigeon_img;
            }
        }
    }
}
