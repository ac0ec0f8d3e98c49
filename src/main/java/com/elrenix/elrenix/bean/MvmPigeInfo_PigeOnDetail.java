/*
 * Holds the response for a pigeon detail screen: an int code, a message and one DataEntity with
 * the full record. That record covers identity, ring data, ownership state, borrowing, parents and
 * a list of images. Every field is a string or a list, and each accessor only stores or returns
 * it, so unset values read as null, and code reads as 0. Its images use the ImageEntity type
 * declared here, not the MultimediaBean list used by the read-only pigeon view, so the two lists
 * cannot be passed where the other is expected.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

//鸽子详情界面
public class MvmPigeInfo_PigeOnDetail {

    /**
     * Kept as a primitive int, so a missing code reads as 0.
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
     * This is a non-static inner class, so it needs an enclosing MvmPigeInfo_PigeOnDetail instance
     * to be created (outer.new DataEntity()).
     */
    public class DataEntity {

        /**
         * The record's id is a String, so comparing ids must use equals and not numeric
         * comparison.
         */
        private String id;
        private String name;
        private String foot_ring;
        private String ring_num;
        private String eyed_sand_id;
        private String sex;
        private String plumage_color;
        private String borrow_name;
        /**
         * borrow_time, add_time and birthday are stored as raw strings with no parsing or format
         * check. Date logic on them belongs to the caller.
         */
        private String borrow_time;
        private String origin;
        private String add_time;
        /**
         * pigeon_state and pigeon_type are free strings, and this class does not restrict them to
         * any set of values.
         */
        private String pigeon_state;
        private String pigeon_type;
        private String educator;
        private String local_race;
        private String competition;
        private String ancestry;
        private String remark;
        /**
         * Each parent has a name field (f_parent, m_parent) and a ring field (f_parent_ring,
         * m_parent_ring). Each of the four is set independently, so nothing here keeps a parent's
         * name and ring in step.
         */
        private String f_parent;
        private String m_parent;
        private String f_parent_ring;
        private String m_parent_ring;
        private String country_id;
        private String birthday;
        private String extra;
        private String attach;
        /**
         * Null until it is set. An empty list means the record has no images, so callers should
         * check both cases before indexing.
         */
        private List<ImageEntity> image;
        private String house_id;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setPigeon_state(String pigeon_state) {
            this.pigeon_state = pigeon_state;
        }

        public void setAncestry(String ancestry) {
            this.ancestry = ancestry;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setM_parent(String m_parent) {
            this.m_parent = m_parent;
        }

        public void setCompetition(String competition) {
            this.competition = competition;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setEducator(String educator) {
            this.educator = educator;
        }

        public void setLocal_race(String local_race) {
            this.local_race = local_race;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setPlumage_color(String plumage_color) {
            this.plumage_color = plumage_color;
        }

        public void setImage(List<ImageEntity> image) {
            this.image = image;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public void setBorrow_name(String borrow_name) {
            this.borrow_name = borrow_name;
        }

        public void setPigeon_type(String pigeon_type) {
            this.pigeon_type = pigeon_type;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setEyed_sand_id(String eyed_sand_id) {
            this.eyed_sand_id = eyed_sand_id;
        }

        public void setM_parent_ring(String m_parent_ring) {
            this.m_parent_ring = m_parent_ring;
        }

        public void setBorrow_time(String borrow_time) {
            this.borrow_time = borrow_time;
        }

        public void setF_parent_ring(String f_parent_ring) {
            this.f_parent_ring = f_parent_ring;
        }

        public void setF_parent(String f_parent) {
            this.f_parent = f_parent;
        }

        public void setRing_num(String ring_num) {
            this.ring_num = ring_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFoot_ring(String foot_ring) {
            this.foot_ring = foot_ring;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPigeon_state() {
            return pigeon_state;
        }

        public String getAncestry() {
            return ancestry;
        }

        public String getOrigin() {
            return origin;
        }

        public String getM_parent() {
            return m_parent;
        }

        public String getCompetition() {
            return competition;
        }

        public String getRemark() {
            return remark;
        }

        public String getEducator() {
            return educator;
        }

        public String getLocal_race() {
            return local_race;
        }

        public String getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public String getAttach() {
            return attach;
        }

        public String getPlumage_color() {
            return plumage_color;
        }

        public List<ImageEntity> getImage() {
            return image;
        }

        public String getHouse_id() {
            return house_id;
        }

        public String getBorrow_name() {
            return borrow_name;
        }

        public String getPigeon_type() {
            return pigeon_type;
        }

        public String getSex() {
            return sex;
        }

        public String getEyed_sand_id() {
            return eyed_sand_id;
        }

        public String getM_parent_ring() {
            return m_parent_ring;
        }

        public String getBorrow_time() {
            return borrow_time;
        }

        public String getF_parent_ring() {
            return f_parent_ring;
        }

        public String getF_parent() {
            return f_parent;
        }

        public String getRing_num() {
            return ring_num;
        }

        public String getName() {
            return name;
        }

        public String getFoot_ring() {
            return foot_ring;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCountry_id() {
            return country_id;
        }

        /**
         * One image entry with an id, a URL and a type, all strings. Because it is an inner class
         * of DataEntity, creating one requires a DataEntity instance.
         */
        public class ImageEntity {

            private String id;
            private String img_url;
            private String img_type;

            public void setImg_type(String img_type) {
                this.img_type = img_type;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg_type() {
                return img_type;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getId() {
                return id;
            }
        }
    }
}
