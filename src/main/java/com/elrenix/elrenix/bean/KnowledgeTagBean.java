/*
 * Holds two lists of DataEntity, and each DataEntity can hold further DataEntity children, forming
 * a tree. DataEntity implements Parcelable and writes its children recursively, so a whole subtree
 * can pass through an Android Parcel. The outer class has getters only and assigns neither list.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeTagBean {


    private List<DataEntity> user_category;
    private List<DataEntity> user_not_category;

    public List<KnowledgeTagBean.DataEntity> getUser_category() {
        return user_category;
    }

    public List<KnowledgeTagBean.DataEntity> getUser_not_category() {
        return user_not_category;
    }


    public static class DataEntity implements Parcelable {

        private String id;
        private String name;
        private String is_person;
        private String is_page;
        private List<DataEntity> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIs_person() {
            return is_person;
        }

        public String getIs_page() {
            return is_page;
        }

        public List<DataEntity> getChildren() {
            return children;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIs_person(String is_person) {
            this.is_person = is_person;
        }

        public void setIs_page(String is_page) {
            this.is_page = is_page;
        }

        public void setChildren(List<DataEntity> children) {
            this.children = children;
        }

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.is_person);
            dest.writeString(this.is_page);
            // writeList writes each child through its own writeToParcel, recursing down the tree;
            // the read side must take the four strings and then the list in this same order.
            dest.writeList(this.children);
        }

        protected DataEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.is_person = in.readString();
            this.is_page = in.readString();
            // The list is created before readList fills it, so after unparceling children is never
            // null, and a node without children comes back with an empty list.
            this.children = new ArrayList<DataEntity>();
            // Passes DataEntity's class loader so Parcel can find this type's CREATOR for each
            // child.
            in.readList(this.children, DataEntity.class.getClassLoader());
        }

        /**
         * Parcel looks this up by name to rebuild DataEntity objects, including each nested child
         * read during readList.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }

}
