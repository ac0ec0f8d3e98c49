/*
 * Collects the values a pigeon is uploaded with: identity, ring numbers, state and its dates,
 * origin, racing notes, transfer price, a video and a list of images. Each accessor only stores or
 * returns its field, so unset strings read as null and nothing is validated here. The image list
 * is reachable two ways, through the public field and through its getter and setter, and both
 * refer to the same reference. Only the nested Image class implements Serializable; the outer
 * class does not.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

//鸽子上传时的信息实体类
public class MvmPigonAddInfo {

    private String name;
    private String birthday;
    private String sex;
    private String educator;
    private String eyed_sand_id;
    private String plumage_color;
    private String ancestry;
    private String attach;
    private String extra;
    /**
     * pigeon_state is a plain string. The die_time, lose_time and borrow_time fields that follow
     * are also independent strings, and none is filled or cleared based on the state.
     */
    private String pigeon_state;
    private String die_time;
    private String lose_time;
    private String borrow_time;
    private String borrow_name;
    private String origin;
    private String pigeon_type;
    private String competition;
    private String local_race;
    private String remark;


    /**
     * Although it holds a price, it is kept as a string, so the caller must parse it before doing
     * any arithmetic.
     */
    private String attorn_price;//转让价格

    private String country_id;//国家
    private String foot_ring;//足环号
    private String ring_num;//非足环

    /**
     * This field is public and also has accessors, so assigning imagelst directly and calling
     * setImagelst do the same thing. Code that uses either path sees the other's writes.
     */
    public List<Image> imagelst;

    /**
     * pigeon_video is a single string, while images are a list.
     */
    private String pigeon_video;

    public String getPigeon_video() {
        return pigeon_video;
    }

    public void setPigeon_video(String pigeon_video) {
        this.pigeon_video = pigeon_video;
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

    public String getDie_time() {
        return die_time;
    }

    public void setDie_time(String die_time) {
        this.die_time = die_time;
    }

    public String getLose_time() {
        return lose_time;
    }

    public void setLose_time(String lose_time) {
        this.lose_time = lose_time;
    }

    public String getBorrow_time() {
        return borrow_time;
    }

    public void setBorrow_time(String borrow_time) {
        this.borrow_time = borrow_time;
    }

    public String getBorrow_name() {
        return borrow_name;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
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

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getLocal_race() {
        return local_race;
    }

    public void setLocal_race(String local_race) {
        this.local_race = local_race;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAttorn_price() {
        return attorn_price;
    }

    public void setAttorn_price(String attorn_price) {
        this.attorn_price = attorn_price;
    }

    public List<Image> getImagelst() {
        return imagelst;
    }

    public void setImagelst(List<Image> imagelst) {
        this.imagelst = imagelst;
    }

    /**
     * A static nested class, so an Image can be created without an MvmPigonAddInfo. It is
     * Serializable on its own, but the outer class is not, so Java serialization works for Image
     * objects and fails with NotSerializableException for the whole MvmPigonAddInfo.
     */
    public static class Image implements Serializable {

        private String value;//图片的url
        /**
         * key and is_show are strings kept alongside the URL in value. This class does not check
         * or interpret either of them.
         */
        private String key;
        private String is_show;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
