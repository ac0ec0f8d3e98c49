/*
 * Models article comments in two levels: data holds a list of top-level ListBean comments, and
 * each of those holds a child_list of ChildListBean replies. upCount and is_up are the only
 * writable fields, so a caller can change the like state of a loaded comment in place. A reply
 * carries its writer's nickname and author flag and its addressee's too, plus a numeric
 * create_time beside the text add_time.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetComment2 {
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
            private String comment_id;
            private String article_id;
            private String from_user;
            private String nickName;
            private String pic_url;
            private String content;
            private String add_time;
            /**
             * upCount is a string, so changing it by one means parsing, adding and storing the
             * text back with setUpCount, e.g. "12" becomes "13".
             */
            private String upCount;
            /**
             * An int, so an unset value reads as 0; nothing ties it to upCount, so a caller
             * changing one must change the other itself.
             */
            private int is_up;
            /**
             * is_author is an int flag, reading 0 when unset.
             */
            private int is_author;
            /**
             * showMore has a getter but no setter, so it stays false unless filled when the object
             * is populated.
             */
            private boolean showMore;
            /**
             * child_list may be null when no replies are filled, so check before iterating.
             */
            private List<ChildListBean> child_list;

            public String getComment_id() {
                return comment_id;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getFrom_user() {
                return from_user;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getUpCount() {
                return upCount;
            }

            public void setUpCount(String upCount) {
                this.upCount = upCount;
            }

            public int getIs_up() {
                return is_up;
            }

            public void setIs_up(int is_up) {
                this.is_up = is_up;
            }

            public int getIs_author() {
                return is_author;
            }

            public boolean isShowMore() {
                return showMore;
            }

            public List<ChildListBean> getChild_list() {
                return child_list;
            }

            public static class ChildListBean {
                private String comment_id;
                private String article_id;
                private String from_user;
                private String nickName;
                /**
                 * Paired with to_is_author, as nickName is paired with is_author.
                 */
                private String to_nickName;
                private String content;
                private String add_time;
                /**
                 * create_time is a long while add_time is a string; they are separate fields and
                 * nothing here keeps them consistent.
                 */
                private long create_time;
                private int is_author;
                private int to_is_author;

                public String getComment_id() {
                    return comment_id;
                }

                public String getArticle_id() {
                    return article_id;
                }

                public String getFrom_user() {
                    return from_user;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getTo_nickName() {
                    return to_nickName;
                }

                public String getContent() {
                    return content;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public int getIs_author() {
                    return is_author;
                }

                public int getTo_is_author() {
                    return to_is_author;
                }
            }
        }
    }
}
