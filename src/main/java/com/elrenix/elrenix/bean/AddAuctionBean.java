/*
 * Collects an auction's fields piece by piece through setters, plus two lists, pigeon and file,
 * that callers fill by adding to the lists the getters return, since neither list has a setter.
 * Each pigeonBean carries its own fileBean1 list, and fileBean1 is also reused directly for the
 * auction-level file list. type and audit_status are the only scalar fields with getters; the rest
 * are written through setters only. Both nested classes implement Serializable, so a pigeonBean
 * and its fileBean1 list serialize together.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An auction being built on the add-auction screens and sent whole with Auction.save.
 */
public class AddAuctionBean {
    private String auction_id;
    private String user_id;
    /**
     * Starts as "1" rather than null, so getType returns "1" until setType changes it.
     */
    private String type = "1";
    private String title;
    private String seller_name;
    private String seller_mobile;
    private String start_time;
    private String end_time;
    private String audit_status;
    private String intro_id;
    private String publicity_id;
    /**
     * Created empty at construction and never replaced, because there is no setter, so getPigeon
     * never returns null and always hands back the same list; adding to that list changes this
     * auction.
     */
    private List<pigeonBean> pigeon = new ArrayList<>();
    /**
     * Same rule as pigeon; its element type is the nested fileBean1, so auction-level files and
     * per-pigeon files share one shape.
     */
    private List<pigeonBean.fileBean1> file = new ArrayList<>();

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public void setSeller_mobile(String seller_mobile) {
        this.seller_mobile = seller_mobile;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setIntro_id(String intro_id) {
        this.intro_id = intro_id;
    }

    public void setPublicity_id(String publicity_id) {
        this.publicity_id = publicity_id;
    }

    public List<pigeonBean> getPigeon() {
        return pigeon;
    }

    public List<pigeonBean.fileBean1> getFile() {
        return file;
    }

    /**
     * One pigeon of the auction; passed to the edit screen in a Bundle.
     */
    public static class pigeonBean implements Serializable {
        private String title;
        private String start_price;
        private String foot_ring_num;
        private String name;
        private String sex;
        private String eye;
        private String plume_color;
        private String blood;
        private String description;
        /**
         * Per-pigeon files; unlike the two outer lists, this one can be null or replaced, since it
         * comes from the constructor or from setList.
         */
        private List<fileBean1> list;
        /**
         * These two flags have the getters isIsclick and isIsshow, because the usual is-prefix for
         * boolean properties is applied to names that already begin with is.
         */
        private boolean isclick;
        private boolean isshow;

        /**
         * Sets all twelve fields at once; there is no no-argument constructor, so every pigeonBean
         * is built here. The list argument is kept by reference, not copied.
         */
        public pigeonBean(String title, String start_price, String foot_ring_num, String name, String sex,
                          String eye, String plume_color, String blood, String description,
                          List<fileBean1> list, boolean isclick, boolean isshow) {
            this.title = title;
            this.start_price = start_price;
            this.foot_ring_num = foot_ring_num;
            this.name = name;
            this.sex = sex;
            this.eye = eye;
            this.plume_color = plume_color;
            this.blood = blood;
            this.description = description;
            this.list = list;
            this.isclick = isclick;
            this.isshow = isshow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getFoot_ring_num() {
            return foot_ring_num;
        }

        public void setFoot_ring_num(String foot_ring_num) {
            this.foot_ring_num = foot_ring_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getEye() {
            return eye;
        }

        public void setEye(String eye) {
            this.eye = eye;
        }

        public String getPlume_color() {
            return plume_color;
        }

        public void setPlume_color(String plume_color) {
            this.plume_color = plume_color;
        }

        public String getBlood() {
            return blood;
        }

        public void setBlood(String blood) {
            this.blood = blood;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<fileBean1> getList() {
            return list;
        }

        /**
         * Replaces the list reference itself; the previous list is left untouched and no longer
         * reachable from this pigeon.
         */
        public void setList(List<fileBean1> list) {
            this.list = list;
        }

        public boolean isIsclick() {
            return isclick;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }

        public boolean isIsshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        /**
         * A picture or video of the pigeon: type "1" picture, "2" video.
         */
        public static class fileBean1 implements Serializable {
            /**
             * Serializable is needed here as well, because pigeonBean holds a List of these and
             * serializing a pigeon writes its files too; type and url are fixed by the
             * constructor, having no setters.
             */
            private String type;
            private String url;

            public fileBean1(String type, String url) {
                this.type = type;
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
