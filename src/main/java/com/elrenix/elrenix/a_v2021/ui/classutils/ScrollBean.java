/*
 * Wraps entries of the sectioned right-hand list: a header row carries a String, and an item row
 * carries a ScrollItemBean that pairs a category entry with a type string. ScrollRightAdapter
 * decodes the header String into ClassificationBean entries and reads the item's name and image.
 */
package com.elrenix.elrenix.a_v2021.ui.classutils;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {

    /**
     * Item row: the library stores bean in t and marks the entry as not a header.
     */
    public ScrollBean(ScrollItemBean bean) {
        super(bean);
    }

    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public static class ScrollItemBean {


        private ClassNewEntity.DataBean.SecondCategoriesBean.CategoryListBean categoryListBean;
        private String type;


        public ScrollItemBean(ClassNewEntity.DataBean.SecondCategoriesBean.CategoryListBean categoryListBean, String type) {
            this.categoryListBean = categoryListBean;
            this.type = type;
        }

        public ClassNewEntity.DataBean.SecondCategoriesBean.CategoryListBean getCategoryListBean() {
            return categoryListBean;
        }

        public void setCategoryListBean(ClassNewEntity.DataBean.SecondCategoriesBean.CategoryListBean categoryListBean) {
            this.categoryListBean = categoryListBean;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
