/*
 * Carries a response whose data object lists question rows. No constructor or setter writes any
 * field, so the objects are filled by reflection and are read-only to callers afterwards. Every
 * row value, counts and flags included, is a String, so readers parse or compare text themselves.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AnsWerSearcyBean {
    /**
     * Stays null unless filled, and getData returns it as is, so callers check it before calling
     * getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One question row; each getter returns the stored String unchanged, with no default for a
         * missing value.
         */
        public static class ListBean {
            private String id;
            private String nickName;
            private String pic_url;
            private String question_title;
            private String question_img;
            private String is_anonymous;
            private String is_reward;
            private String elrenix_currency;
            /**
             * Counts arrive as text, for example "12", and need Integer.parseInt before any
             * arithmetic.
             */
            private String answer_count;
            private String browse_count;
            private String comment_count;
            private String is_over;
            private String recommended;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getQuestion_title() {
                return question_title;
            }

            public String getQuestion_img() {
                return question_img;
            }

            public String getIs_anonymous() {
                return is_anonymous;
            }

            public String getIs_reward() {
                return is_reward;
            }

            public String getElrenix_currency() {
                return elrenix_currency;
            }

            public String getAnswer_count() {
                return answer_count;
            }

            public String getBrowse_count() {
                return browse_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getIs_over() {
                return is_over;
            }

            public String getRecommended() {
                return recommended;
            }
        }
    }
}
