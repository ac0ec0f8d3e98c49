/*
 * Holds an int code and a message around one DataEntity. That DataEntity carries an int num, a
 * count kept as text, and a list of ListEntity rows, each giving an exhibition entry's title,
 * cover image, ids, flags, sort keys, browse count, sex and ancestry. All members are plain fields
 * with setters and getters and no parsing or checks, so each value comes back exactly as stored.
 * Because the nested types are non-static inner classes, each ListEntity holds a hidden reference
 * to its DataEntity, which in turn refers to the outer object.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmExhibitionPigenlst {

    /**
     * Primitive int, so an instance whose setCode was never called reports 0 rather than null.
     * Callers cannot tell an absent code from a real 0.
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
         * num is an int but count is a String, so count must be parsed before the two can be
         * compared. When unset, count is null and num is 0.
         */
        private int num;
        private String count;
        private List<ListEntity> list;

        public void setNum(int num) {
            this.num = num;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Stores the caller's list reference without copying. getList returns that same list,
         * including any later changes made to it, or null if it was never set.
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

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One row of the list, with nothing parsed. add_time, browse_num, sort and recommend_sort
         * stay strings, so any ordering or arithmetic on them must parse first. Any of them that
         * was never set reads back null.
         */
        public class ListEntity {

            private String id;
            private String pigeon_exhibition_title;
            private String cover_img;
            private String pigeon_id;
            private String foot_ring;
            private String add_time;
            /**
             * is_top and is_bottom are ints defaulting to 0, while is_recommend just below is a
             * String, so these flags are read and tested in two different ways.
             */
            private int is_top;
            private int is_bottom;
            private String is_recommend;
            private String recommend_sort;
            private String name;
            private String sort;
            private String pigeon_classify;
            private String browse_num;
            private String sex;
            private String ancestry;

            public void setId(String id) {
                this.id = id;
            }

            public void setPigeon_exhibition_title(String pigeon_exhibition_title) {
                this.pigeon_exhibition_title = pigeon_exhibition_title;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public void setFoot_ring(String foot_ring) {
                this.foot_ring = foot_ring;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setIs_top(int is_top) {
                this.is_top = is_top;
            }

            public void setIs_bottom(int is_bottom) {
                this.is_bottom = is_bottom;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public void setRecommend_sort(String recommend_sort) {
                this.recommend_sort = recommend_sort;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setPigeon_classify(String pigeon_classify) {
                this.pigeon_classify = pigeon_classify;
            }

            public void setBrowse_num(String browse_num) {
                this.browse_num = browse_num;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAncestry(String ancestry) {
                this.ancestry = ancestry;
            }

            public String getId() {
                return id;
            }

            public String getPigeon_exhibition_title() {
                return pigeon_exhibition_title;
            }

            public String getCover_img() {
                return cover_img;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public String getFoot_ring() {
                return foot_ring;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getIs_top() {
                return is_top;
            }

            public int getIs_bottom() {
                return is_bottom;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public String getRecommend_sort() {
                return recommend_sort;
            }

            public String getName() {
                return name;
            }

            public String getSort() {
                return sort;
            }

            public String getPigeon_classify() {
                return pigeon_classify;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public String getSex() {
                return sex;
            }

            public String getAncestry() {
                return ancestry;
            }
        }
    }
}
