/*
 * Carries invite figures inside one data block: invite and super totals, the title and thresholds
 * of the next level, and a UserBean with the user's current level and title. Every value is a
 * string and read-only here.
 */
package com.elrenix.elrenix.bean;

public class InviteMemberBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invite_amount;
        private String current_super_count;
        private String super_total_amount;
        private String super_total_count;
        private String next_level_title;
        /**
         * Thresholds are strings, so any comparison with another count needs parsing first, and
         * parseInt throws on null or non-numeric text.
         */
        private String next_level_invite_num;
        private String next_level_invite_amount;
        /**
         * user may be null when not filled, so guard before reading its level or title.
         */
        private UserBean user;

        public String getInvite_amount() {
            return invite_amount;
        }

        public String getCurrent_super_count() {
            return current_super_count;
        }

        public String getSuper_total_amount() {
            return super_total_amount;
        }

        public String getSuper_total_count() {
            return super_total_count;
        }

        public String getNext_level_title() {
            return next_level_title;
        }

        public String getNext_level_invite_num() {
            return next_level_invite_num;
        }

        public String getNext_level_invite_amount() {
            return next_level_invite_amount;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean {
        private String level;
        private String level_title;

        public String getLevel() {
            return level;
        }

        public String getLevel_title() {
            return level_title;
        }
    }
}
