/*
 * Describes one pigeon record as Serializable fields with paired get and set methods: ids, ring
 * numbers, parent ids and rings, state and its times, a transfer price, media and notes, all kept
 * as Strings except the image list. Fields are declared in among the accessors rather than
 * together, so a declaration may sit far from its getter. toString prints most fields as
 * name='value' pairs, and image holds MultimediaRecyclerView.MultimediaBean items from the view
 * package.
 */
package com.elrenix.elrenix.bean;

import com.elrenix.elrenix.view.MultimediaRecyclerView;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so serializing an instance throws
 * NotSerializableException if image holds an element whose class is not Serializable; every other
 * field is a String.
 */
public class PigeonholeInfoBean implements Serializable {

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    private String house_id;

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    private String country_id;

    public String getFoot_ring() {
        return foot_ring;
    }

    public void setFoot_ring(String foot_ring) {
        this.foot_ring = foot_ring;
    }

    /**
     * foot_ring and ring_num are distinct fields with their own accessors; setting one leaves the
     * other as it was.
     */
    private String foot_ring;

    private String id; //数据表记录id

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

    private String ring_num; //足环号
    private String name; //编号
    private String birthday; //生日
    private String sex; //性别
    private String educator; //训养人
    private String eyed_sand_id; //眼砂ID
    private String plumage_color; //羽服毛色

    /**
     * Prints id through m_parent_ring and then image; pigeon_video, is_exhibition and die_img are
     * not printed. A null field shows as 'null' inside the quotes, since string concatenation
     * turns null into that text.
     */
    @Override
    public String toString() {
        return "PigeonholeInfoBean{" +
                "id='" + id + '\'' +
                ", house_id='" + house_id + '\'' +
                ", country_id='" + country_id + '\'' +
                ", foot_ring='" + foot_ring + '\'' +
                ", ring_num='" + ring_num + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", educator='" + educator + '\'' +
                ", eyed_sand_id='" + eyed_sand_id + '\'' +
                ", plumage_color='" + plumage_color + '\'' +
                ", ancestry='" + ancestry + '\'' +
                ", video_url='" + video_url + '\'' +
                ", attach='" + attach + '\'' +
                ", extra='" + extra + '\'' +
                ", pigeon_state='" + pigeon_state + '\'' +
                ", die_time='" + die_time + '\'' +
                ", lose_time='" + lose_time + '\'' +
                ", borrow_time='" + borrow_time + '\'' +
                ", borrow_name='" + borrow_name + '\'' +
                ", attorn_price='" + attorn_price + '\'' +
                ", pigeon_type='" + pigeon_type + '\'' +
                ", competition='" + competition + '\'' +
                ", local_race='" + local_race + '\'' +
                ", remark='" + remark + '\'' +
                ", add_time='" + add_time + '\'' +
                ", f_parent='" + f_parent + '\'' +
                ", m_parent='" + m_parent + '\'' +
                ", f_parent_ring='" + f_parent_ring + '\'' +
                ", m_parent_ring='" + m_parent_ring + '\'' +
                ", image=" + image +
                '}';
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

    private String ancestry; //血统
    private String video_url; //视频地址
    private String attach; //附加(种类*类型)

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

    public String getAttorn_price() {
        return attorn_price;
    }

    public void setAttorn_price(String attorn_price) {
        this.attorn_price = attorn_price;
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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getF_parent() {
        return f_parent;
    }

    public void setF_parent(String f_parent) {
        this.f_parent = f_parent;
    }

    public String getM_parent() {
        return m_parent;
    }

    public void setM_parent(String m_parent) {
        this.m_parent = m_parent;
    }

    public String getF_parent_ring() {
        return f_parent_ring;
    }

    public void setF_parent_ring(String f_parent_ring) {
        this.f_parent_ring = f_parent_ring;
    }

    public String getM_parent_ring() {
        return m_parent_ring;
    }

    public void setM_parent_ring(String m_parent_ring) {
        this.m_parent_ring = m_parent_ring;
    }

    private String extra; //附注(不确定是否为距离);
    /**
     * Nothing ties the state to the time fields: setting pigeon_state neither clears nor fills
     * die_time, lose_time or borrow_time, so callers keep them consistent themselves.
     */
    private String pigeon_state; //鸽种状态
    private String die_time; //逝世时间
    private String lose_time; //丢失时间
    private String borrow_time; //借出时间
    private String borrow_name; //借出给谁
    /**
     * The price is a String, so comparing prices as text misorders them ("100" sorts before "99");
     * parse it to a number before comparing or adding.
     */
    private String attorn_price; //转让价格
    private String pigeon_type; //类型
    private String competition; //赛图
    /**
     * pigeon_video and video_url are two separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String pigeon_video; //视频


    public String getIs_exhibition() {
        return is_exhibition;
    }

    public void setIs_exhibition(String is_exhibition) {
        this.is_exhibition = is_exhibition;
    }

    /**
     * The getter returns whatever string was set, so values other than the two listed pass through
     * unchanged, and callers comparing against "1" should use "1".equals to tolerate null.
     */
    private String is_exhibition; //是否设置为展翅 1、是 2 、以前状态

    public String getPigeon_video() {
        return pigeon_video;
    }

    public void setPigeon_video(String pigeon_video) {
        this.pigeon_video = pigeon_video;
    }

    private String local_race; //地方赛图
    private String remark; //描述
    private String add_time; //添加时间
    /**
     * Each parent is stored twice, as an id in f_parent or m_parent and as a ring number in
     * f_parent_ring or m_parent_ring; each is set on its own, so updating one of a pair does not
     * update the other.
     */
    private String f_parent; //父本id
    private String m_parent; //母本id
    private String f_parent_ring; //父本足环号
    private String m_parent_ring; //母本足环号
    // 图片
    private List<MultimediaRecyclerView.MultimediaBean> image;

    /**
     * Package-private non-static inner class; serializing an ImageArray also serializes its
     * enclosing PigeonholeInfoBean through the hidden outer reference.
     */
    class ImageArray implements Serializable {
        private String id;
        private String img_type;  //1(图片)
        private String img_url; //地址

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean's list; the
     * result is null until setImage runs.
     */
    public List<MultimediaRecyclerView.MultimediaBean> getImage() {
        return image;
    }

    /**
     * Takes a raw List, so the compiler does not check element types; callers must pass
     * MultimediaBean elements, because getImage hands elements back as that type and anything else
     * fails with ClassCastException only when an element is read.
     */
    public void setImage(List image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getDie_img() {
        return die_img;
    }

    public void setDie_img(String die_img) {
        this.die_img = die_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String die_img; //逝世证书
}
