/*
 * Models a response envelope of code, message and one data record describing a pigeon on display,
 * with its images and a list of parent records. Each of the three classes here implements
 * Serializable, so the object graph can go through Java serialization. All accessors are plain
 * reads and writes with no validation or copying, so nested lists are shared by reference. Most
 * fields are strings, so flags and numbers carried in them must be compared or parsed by the
 * caller.
 */
package com.elrenix.elrenix.bean;

import com.elrenix.elrenix.view.MultimediaShowRoomRecyclerView;

import java.io.Serializable;
import java.util.List;

public class ShowRoomPigeonDataBean implements Serializable {
    /**
     * Stays null until set, and nothing here creates a default record, so getData can return null.
     */
    private ShowRoomPigeonDataBean.DataBean data;
    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int code;
    private String message;

    public ShowRoomPigeonDataBean.DataBean getData() {
        return data;
    }

    public void setData(ShowRoomPigeonDataBean.DataBean data) {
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
     * Holds one displayed pigeon record; Java serialization of an outer bean only succeeds when
     * this record, and everything it holds, is serializable too.
     */
    public static class DataBean implements Serializable{
        private String pigeon_id;
        private String name;
        private String cover_img;
        private String foot_ring;
        private String educator;
        private String sex;
        private String eyed_sand_id;
        private String plumage_color;
        private String ancestry;
        private String attach;
        private String origin;
        private String pigeon_video;
        private String extra;
        /**
         * f_parent and m_parent are plain text references kept apart from parent_list; nothing
         * here keeps them in step with that list.
         */
        private String f_parent;
        private String m_parent;
        /**
         * Kept as text rather than a boolean, so any check on it has to compare strings; it is
         * null when never set.
         */
        private String is_show_parent;
        private String pigeon_classify;
        private String pigeon_exhibition_title;
        /**
         * Separate from pigeon_id; the two are stored and returned independently, and nothing here
         * links or checks them.
         */
        private String id;
        private String user_id;
        /**
         * The element type is declared in the view package; serializing this bean succeeds only if
         * those elements are serializable as well.
         */
        private List<MultimediaShowRoomRecyclerView.MultimediaBean> pigeon_image;
        /**
         * Each entry is a ParentListBean; the list may be null or empty, so callers need to handle
         * both before iterating.
         */
        private List<ParentListBean> parent_list;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public String getPigeon_exhibition_title() {
            return pigeon_exhibition_title;
        }

        public void setPigeon_exhibition_title(String pigeon_exhibition_title) {
            this.pigeon_exhibition_title = pigeon_exhibition_title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getPigeon_classify() {
            return pigeon_classify;
        }

        public void setPigeon_classify(String pigeon_classify) {
            this.pigeon_classify = pigeon_classify;
        }

        public String getIs_show_parent() {
            return is_show_parent;
        }

        public void setIs_show_parent(String is_show_parent) {
            this.is_show_parent = is_show_parent;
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

        public String getEducator() {
            return educator;
        }

        public void setEducator(String educator) {
            this.educator = educator;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getPigeon_video() {
            return pigeon_video;
        }

        public void setPigeon_video(String pigeon_video) {
            this.pigeon_video = pigeon_video;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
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

        /**
         * Returns the stored list reference, not a copy, so changes made through it show up in
         * this bean.
         */
        public List<MultimediaShowRoomRecyclerView.MultimediaBean> getPigeon_image() {
            return pigeon_image;
        }

        public void setPigeon_image(List<MultimediaShowRoomRecyclerView.MultimediaBean> pigeon_image) {
            this.pigeon_image = pigeon_image;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made by the caller also
         * change this bean.
         */
        public List<ParentListBean> getParent_list() {
            return parent_list;
        }

        /**
         * Stores the caller's list reference directly; later changes to that list show through
         * getParent_list.
         */
        public void setParent_list(List<ParentListBean> parent_list) {
            this.parent_list = parent_list;
        }


        /**
         * Describes one parent entry; it repeats many DataBean fields but has no cover image,
         * origin, attach or display fields, and it adds an int type.
         */
        public static class ParentListBean implements Serializable{
            private String pigeon_id;
            private String name;
            private String foot_ring;
            private String educator;
            private String sex;
            private String eyed_sand_id;
            private String plumage_color;
            private String ancestry;
            private String pigeon_video;
            private String extra;
            private String f_parent;
            private String m_parent;
            /**
             * Primitive int, so a missing value reads as 0; this class gives no meaning to any
             * particular number.
             */
            private int type;
            private List<MultimediaShowRoomRecyclerView.MultimediaBean> pigeon_image;

            public String getPigeon_id() {
                return pigeon_id;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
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

            public String getEducator() {
                return educator;
            }

            public void setEducator(String educator) {
                this.educator = educator;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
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

            public String getPigeon_video() {
                return pigeon_video;
            }

            public void setPigeon_video(String pigeon_video) {
                this.pigeon_video = pigeon_video;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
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

            /**
             * Returns the stored list reference, not a copy.
             */
            public List<MultimediaShowRoomRecyclerView.MultimediaBean> getPigeon_image() {
                return pigeon_image;
            }

            /**
             * Keeps the given list as is; later edits to it by the caller are visible through
             * getPigeon_image.
             */
            public void setPigeon_image(List<MultimediaShowRoomRecyclerView.MultimediaBean> pigeon_image) {
                this.pigeon_image = pigeon_image;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }


        }
    }
}
