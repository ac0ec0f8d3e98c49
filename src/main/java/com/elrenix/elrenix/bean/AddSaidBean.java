/*
 * Immutable apart from its list: all six fields are set once by the constructor and only read
 * through getters, with no setters, and the nested file class follows the same pattern for type
 * and url.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * A seller introduction to save with Save.addsaid.
 */
public class AddSaidBean {
    private String intro_id;
    private String user_id;
    private String title;
    private String description;
    private String sort;
    /**
     * May be null if the caller passes null; nothing here checks it.
     */
    private List<file> listfile;

    /**
     * listfile is stored by reference, so changes to the caller's list after construction show
     * through getListfile.
     */
    public AddSaidBean(String intro_id, String user_id, String title, String description, String sort,
                       List<file> listfile) {
        this.intro_id = intro_id;
        this.user_id = user_id;
        this.title = title;
        this.description = description;
        this.sort = sort;
        this.listfile = listfile;
    }

    public String getIntro_id() {
        return intro_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSort() {
        return sort;
    }

    public List<file> getListfile() {
        return listfile;
    }

    /**
     * A picture ("1") or video ("2") of the introduction.
     */
    public static class file {
        private String type;
        private String url;

        public file(String type, String url) {
            this.type = type;
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
