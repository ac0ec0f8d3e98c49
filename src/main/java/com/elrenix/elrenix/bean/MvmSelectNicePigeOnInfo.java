/*
 * Holds the response for the selected pigeons screen: an int code, a message and a DataEntity with
 * a num, a count and a list of ListEntity rows. Each row gives ring, identifiers, image, sex,
 * lineage and colour as strings, plus two int flags. The accessors only store or return their
 * fields, so unset strings and the list read as null and unset ints read as 0. Each nested class
 * is non-static, so rows and data objects can only be created through an enclosing instance.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * 优秀鸽子 选中的鸽子的实体类
 **/
public class MvmSelectNicePigeOnInfo {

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
         * num is an int and count is a String, even though both hold numbers. A caller comparing
         * them must parse count first, and an unset num reads as 0 while an unset count reads as
         * null.
         */
        private int num;
        private String count;
        /**
         * Null until it is set, and it may be shorter than num or count suggest, because this
         * class does not tie the list's size to either one.
         */
        private List<ListEntity> list;

        public void setNum(int num) {
            this.num = num;
        }

        public void setCount(String count) {
            this.count = count;
        }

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
         * Being an inner class of DataEntity, each row needs a DataEntity instance to be created.
         */
        public class ListEntity {

            private String foot_ring;
            private String eyed_sand_id;
            private String pigeon_id;
            private String pigeon_img;
            private String sex;
            /**
             * is_ad and is_exhibition are ints, unlike the string flags in the other classes here,
             * so they default to 0 when unset.
             */
            private int is_ad;
            private int is_exhibition;
            private String ancestry;
            private String plumage_color;

            public void setPlumage_color(String plumage_color) {
                this.plumage_color = plumage_color;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public void setAncestry(String ancestry) {
                this.ancestry = ancestry;
            }

            public void setIs_ad(int is_ad) {
                this.is_ad = is_ad;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setEyed_sand_id(String eyed_sand_id) {
                this.eyed_sand_id = eyed_sand_id;
            }

            public void setPigeon_img(String pigeon_img) {
                this.pigeon_img = pigeon_img;
            }

            public void setIs_exhibition(int is_exhibition) {
                this.is_exhibition = is_exhibition;
            }

            public void setFoot_ring(String foot_ring) {
                this.foot_ring = foot_ring;
            }

            public String getPlumage_color() {
                return plumage_color;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public String getAncestry() {
                return ancestry;
            }

            public int getIs_ad() {
                return is_ad;
            }

            public String getSex() {
                return sex;
            }

            public String getEyed_sand_id() {
                return eyed_sand_id;
            }

            public String getPigeon_img() {
                return pigeon_img;
            }

            public int getIs_exhibition() {
                return is_exhibition;
            }

            public String getFoot_ring() {
                return foot_ring;
            }
        }
    }
}
