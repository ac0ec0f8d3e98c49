/*
 * Holds a result made of an integer code, a message string and one nested DataEntity record.
 * DataEntity carries thirty-one String fields plus a list of ImageEntity entries, each with an id,
 * a type and a URL. Every member is a private field behind a getter and setter, with no
 * validation, conversion or defaults beyond Java's own, so the int starts at 0 and every reference
 * starts at null until set. The nested classes are non-static inner classes, so each DataEntity
 * needs an enclosing MvmGesheInfo instance and each ImageEntity needs an enclosing DataEntity.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmGesheInfo {
    /**
     * Being a primitive int, an unset code reads as 0, so a caller cannot tell "never set" from an
     * explicit 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers of getData must check for null before reading
     * any of the record's fields.
     */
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
     * Non-static inner class: code outside MvmGesheInfo has to create it as outer.new
     * DataEntity(), and a static context without an MvmGesheInfo instance cannot create one at
     * all.
     */
    public class DataEntity {
        /**
         * add_time, birthday, die_time, lose_time and borrow_time are all kept as raw Strings;
         * nothing here parses them, so their format is whatever the setter received, and ordering
         * or comparing them needs parsing by the caller.
         */
        private String add_time;
        private String birthday;
        private String ancestry;
        private String eyed_sand_id;
        private String house_id;
        private String sex;
        private String attach;
        private String remark;
        private String competition;
        private String die_time;
        private String ring_num;
        private String local_race;
        private String foot_ring;
        private String plumage_color;
        private String lose_time;
        private String borrow_time;
        private String borrow_name;
        private String video_url;
        private String country_id;
        private String id;
        private String origin;
        /**
         * attorn_price is a String like the rest, so any arithmetic on it means parsing it first,
         * and a non-numeric value only fails at that parse, not when it is set.
         */
        private String attorn_price;
        private String educator;
        private String extra;
        private String f_parent;
        private String f_parent_ring;
        private String m_parent;
        private String m_parent_ring;
        private String name;
        private String pigeon_state;
        private String pigeon_type;

        /**
         * Getters hand back the field as stored, so a field that was never set returns null rather
         * than an empty string; the same holds for every getter in this class.
         */
        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPigeon_state() {
            return pigeon_state;
        }

        public void setPigeon_state(String pigeon_state) {
            this.pigeon_state = pigeon_state;
        }

        public String getDie_time() {
            return die_time;
        }

        public void setDie_time(String die_time) {
            this.die_time = die_time;
        }

        public String getAncestry() {
            return ancestry;
        }

        public void setAncestry(String ancestry) {
            this.ancestry = ancestry;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getM_parent() {
            return m_parent;
        }

        public void setM_parent(String m_parent) {
            this.m_parent = m_parent;
        }

        public String getCompetition() {
            return competition;
        }

        public void setCompetition(String competition) {
            this.competition = competition;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEducator() {
            return educator;
        }

        public void setEducator(String educator) {
            this.educator = educator;
        }

        public String getLose_time() {
            return lose_time;
        }

        public void setLose_time(String lose_time) {
            this.lose_time = lose_time;
        }

        public String getLocal_race() {
            return local_race;
        }

        public void setLocal_race(String local_race) {
            this.local_race = local_race;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getPlumage_color() {
            return plumage_color;
        }

        public void setPlumage_color(String plumage_color) {
            this.plumage_color = plumage_color;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public String getBorrow_name() {
            return borrow_name;
        }

        public void setBorrow_name(String borrow_name) {
            this.borrow_name = borrow_name;
        }

        public String getPigeon_type() {
            return pigeon_type;
        }

        public void setPigeon_type(String pigeon_type) {
            this.pigeon_type = pigeon_type;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAttorn_price() {
            return attorn_price;
        }

        public void setAttorn_price(String attorn_price) {
            this.attorn_price = attorn_price;
        }

        public String getEyed_sand_id() {
            return eyed_sand_id;
        }

        public void setEyed_sand_id(String eyed_sand_id) {
            this.eyed_sand_id = eyed_sand_id;
        }

        public String getM_parent_ring() {
            return m_parent_ring;
        }

        public void setM_parent_ring(String m_parent_ring) {
            this.m_parent_ring = m_parent_ring;
        }

        public String getBorrow_time() {
            return borrow_time;
        }

        public void setBorrow_time(String borrow_time) {
            this.borrow_time = borrow_time;
        }

        public String getF_parent_ring() {
            return f_parent_ring;
        }

        public void setF_parent_ring(String f_parent_ring) {
            this.f_parent_ring = f_parent_ring;
        }

        public String getF_parent() {
            return f_parent;
        }

        public void setF_parent(String f_parent) {
            this.f_parent = f_parent;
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

        public String getFoot_ring() {
            return foot_ring;
        }

        public void setFoot_ring(String foot_ring) {
            this.foot_ring = foot_ring;
        }

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        /**
         * Declared after the other accessors but part of the same record; null until setImage is
         * called, and an empty list is a separate case from null.
         */
        private List<ImageEntity> image;

        /**
         * Returns the very list held in the field, not a copy, so elements added or removed
         * through the returned list change this DataEntity for every other holder of it.
         */
        public List<ImageEntity> getImage() {
            return image;
        }

        /**
         * Stores the caller's reference as given, with no copy and no null check, so later changes
         * the caller makes to that list show up through getImage.
         */
        public void setImage(List<ImageEntity> image) {
            this.image = image;
        }

        /**
         * Also a non-static inner class, so each ImageEntity is tied to an enclosing DataEntity
         * instance; its id field is separate from DataEntity's own id.
         */
        public class ImageEntity {

            private String id;
            private String img_type;
            private String img_url;

            public String getImg_type() {
                return img_type;
            }

            public void setImg_type(String img_type) {
                this.img_type = img_type;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
