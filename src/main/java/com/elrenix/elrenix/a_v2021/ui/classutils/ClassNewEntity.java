/*
 * Holds a three-level category tree as parsed data: a list of top categories, each with its
 * second-level groups, and each group with its leaf entries. Every level is a plain bean with
 * getters and setters and no other logic. Getters hand back the stored objects and lists
 * themselves, so a change made through them changes this tree. A list that was never set stays
 * null.
 */
package com.elrenix.elrenix.a_v2021.ui.classutils;

import java.util.List;

public class ClassNewEntity {
    /**
     * Null until setData is called; getData then returns that same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Top category: its id and name as strings, its groups, and a select flag that stays false
     * until setSelect is called.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * The groups of this category; null when none were set.
         */
        private List<SecondCategoriesBean> second_categories;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SecondCategoriesBean> getSecond_categories() {
            return second_categories;
        }

        public void setSecond_categories(List<SecondCategoriesBean> second_categories) {
            this.second_categories = second_categories;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Second-level group: a name, its parent_id_base string and the leaf entries under it.
         */
        public static class SecondCategoriesBean {
            private List<CategoryListBean> category_list;
            private String name;
            private String parent_id_base;

            public List<CategoryListBean> getCategory_list() {
                return category_list;
            }

            public void setCategory_list(List<CategoryListBean> category_list) {
                this.category_list = category_list;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParent_id_base() {
                return parent_id_base;
            }

            public void setParent_id_base(String parent_id_base) {
                this.parent_id_base = parent_id_base;
            }

            /**
             * Leaf entry: id, image, name and parent_id_base, each kept as a string exactly as it
             * was set.
             */
            public static class CategoryListBean {
                private String id;
                private String image;
                private String name;
                private String parent_id_base;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getParent_id_base() {
                    return parent_id_base;
                }

                public void setParent_id_base(String parent_id_base) {
                    this.parent_id_base = parent_id_base;
                }
            }
        }
    }
}
