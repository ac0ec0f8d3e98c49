/*
 * Holds a list of titled groups, each with its own list of ParamBean entries giving a date, a
 * nickName, a pic_url and an sgNum. Either level of list can be null independently.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

public class VipCardShareGetUsersEntity {
    /**
     * Reaching an entry takes two null checks: first getData(), then each group's getParam().
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ParamBean> param;
        private String title;

        public List<ParamBean> getParam() {
            return param;
        }

        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * All four fields are text: date is not parsed and sgNum is not a number type, so ordering
         * by either one compares strings character by character.
         */
        public static class ParamBean {
            private String date;
            private String nickName;
            private String pic_url;
            private String sgNum;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
        }
    }
}
