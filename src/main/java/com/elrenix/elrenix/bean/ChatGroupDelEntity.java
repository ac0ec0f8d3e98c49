/*
 * Models a list of user rows filled by reflection, plus a local select flag that starts false on
 * each row and changes only through its setter, so the picked set is found by scanning for rows
 * whose isSelect is true.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ChatGroupDelEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String sg_num;
        private String pic_url;
        private String is_super;
        private boolean select;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSg_num() {
            return sg_num;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getIs_super() {
            return is_super;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
