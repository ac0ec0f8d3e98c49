/*
 * Holds a guest's id, name, title, avatar, content and two counts, all as read-only strings.
 */
package com.elrenix.elrenix.bean;

/**
 * A guest of the knowledge tab.
 */
public class KnowledgeListGuestBean {
    private String id;
    private String guestName;
    private String title;
    private String avatar;
    private String content;
    /**
     * video_num and post_hits are text; parse them before comparing, since parsing throws on
     * non-numeric values.
     */
    private String video_num;
    private String post_hits;

    public String getId() {
        return id;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getPost_hits() {
        return post_hits;
    }
}
