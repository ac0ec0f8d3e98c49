/*
 * Carries a response whose data object lists comment rows. Fields are filled by reflection, but
 * each row keeps setters for up_count and is_zan, so a screen can update those two values in place
 * after parsing.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AnswerComment {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String user_id;
            private String nickName;
            private String pic_url;
            private String comment_content;
            /**
             * A long, unlike the other row values, so it can be used as a number without parsing.
             */
            private long create_time;
            private String up_count;
            private String is_zan;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getComment_content() {
                return comment_content;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getUp_count() {
                return up_count;
            }

            /**
             * up_count is text, so a caller bumping it must parse, change and reformat: "4"
             * becomes 4, plus one gives 5, written back as "5".
             */
            public void setUp_count(String up_count) {
                this.up_count = up_count;
            }

            public String getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(String is_zan) {
                this.is_zan = is_zan;
            }
        }
    }
}
