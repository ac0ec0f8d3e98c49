/*
 * The outer class holds no fields of its own and only encloses DataBean. DataBean is a named group
 * that carries a list of CategoryListBean entries, each an image string and a name string.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SubGoodsCategory {
    public static class DataBean {
        /**
         * Null until set and returned without copying. An empty group and an unset one therefore
         * differ: size 0 versus null.
         */
        private List<CategoryListBean> category_list;
        private String name;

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

        public static class CategoryListBean {
            private String image;
            private String name;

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
        }
    }
}
