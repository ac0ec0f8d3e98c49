/*
 * Holds a DataEntity whose list carries ListEntity records. Each record describes a person with
 * ids, name and nickname, phone, picture url, an sgNum string, an add time and an integer identify
 * value. Every field has a getter and setter and nothing is initialized, so each level may be
 * null.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmGroomGeshe {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Null until setList is called or the field is filled otherwise; callers walking
         * getData().getList() need a null check at both steps.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            /**
             * Kept as a String, so any ordering by time works on text unless the value is parsed
             * first.
             */
            private String add_time;
            private String id;
            /**
             * The one numeric field in the entry; as an int it reads as 0 when absent, whereas the
             * string fields read as null.
             */
            private int identify;
            private String name;
            /**
             * Stored and exposed separately from name; setting one leaves the other unchanged.
             */
            private String nickName;
            private String phone;
            private String pic_url;
            private String sgNum;
            private String user_id;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIdentify() {
                return identify;
            }

            public void setIdentify(int identify) {
                this.identify = identify;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getSgNum() {
                return sgNum;
            }

            public void setSgNum(String sgNum) {
                this.sgNum = sgNum;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
