/*
 * Holds a result with an integer code, a message and a DataEntity that pairs an int num and a
 * String count with a list of ListEntity records. ListEntity has eighteen String fields and one
 * int field, identify. All members are plain fields behind getters and setters with no checks or
 * conversions; ints default to 0 and references to null. The classes nest as non-static inner
 * classes, so a ListEntity needs an enclosing DataEntity, which in turn needs an enclosing
 * MvmGroomNIcePigeOnLst.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmGroomNIcePigeOnLst {

    /**
     * A primitive int, so an unset code reads as 0, the same as an explicit 0.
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

    public class DataEntity {
        /**
         * num is an int while count is a String, and nothing here converts or links them; a caller
         * comparing them has to parse count, and a non-numeric count fails only at that parse.
         */
        private int num;
        private String count;
        /**
         * Null until setList is called; stored and returned by reference, so null and an empty
         * list are two cases a caller must handle separately.
         */
        private List<ListEntity> list;

        public void setNum(int num) {
            this.num = num;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Keeps the caller's list reference without copying, so changes the caller makes to that
         * list afterwards are seen through getList.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getNum() {
            return num;
        }

        public String getCount() {
            return count;
        }

        /**
         * Returns the stored list itself, so modifying the result modifies this DataEntity.
         */
        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Non-static inner class of DataEntity; creating one from outside needs an existing
         * DataEntity instance, as in data.new ListEntity().
         */
        public class ListEntity {
            private String name;
            private String nickName;
            private String pigeon_id;
            private String user_id;
            private String type;
            /**
             * browse_num is a String, so using it as a number, for example summing views, requires
             * parsing and handling a null or non-numeric value.
             */
            private String browse_num;
            private String foot_ring;
            private String eyed_sand_id;
            private String cover_img;
            private String pic_url;
            private String pigeon_exhibition_title;
            private String id;
            /**
             * is_recommend and is_super are kept as Strings rather than booleans; the class gives
             * no meaning to their values, so any yes/no test compares string contents and must
             * allow for null.
             */
            private String is_recommend;
            private String ancestry;
            private String house_id;
            private String plumage_color;
            private String sex;
            private String is_super;
            /**
             * The only int in ListEntity: when never set it reads 0, whereas every String field
             * here reads null.
             */
            private int identify;

            public String getIs_super() {
                return is_super;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public void setPlumage_color(String plumage_color) {
                this.plumage_color = plumage_color;
            }

            public void setHouse_id(String house_id) {
                this.house_id = house_id;
            }

            public void setAncestry(String ancestry) {
                this.ancestry = ancestry;
            }

            public void setIdentify(int identify) {
                this.identify = identify;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setBrowse_num(String browse_num) {
                this.browse_num = browse_num;
            }

            public void setEyed_sand_id(String eyed_sand_id) {
                this.eyed_sand_id = eyed_sand_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setFoot_ring(String foot_ring) {
                this.foot_ring = foot_ring;
            }

            public void setPigeon_exhibition_title(String pigeon_exhibition_title) {
                this.pigeon_exhibition_title = pigeon_exhibition_title;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getPlumage_color() {
                return plumage_color;
            }

            public String getHouse_id() {
                return house_id;
            }

            public String getAncestry() {
                return ancestry;
            }

            public int getIdentify() {
                return identify;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSex() {
                return sex;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public String getEyed_sand_id() {
                return eyed_sand_id;
            }

            public String getType() {
                return type;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getFoot_ring() {
                return foot_ring;
            }

            public String getPigeon_exhibition_title() {
                return pigeon_exhibition_title;
            }

            public String getCover_img() {
                return cover_img;
            }
        }
    }
}
