/*
 * Holds a result code, a message and a DataBean payload for super-member level data, and makes the
 * whole tree Parcelable so it can be written into and rebuilt from a Parcel. Writing goes
 * downward: VipLevelEntity writes its own fields, then hands DataBean to writeParcelable, which
 * writes its UserBean and its list of LevelPolicyBean in turn. Each protected Parcel constructor
 * reads fields in exactly the order its writeToParcel wrote them. Adding, removing or reordering a
 * field must therefore be done in both places at once, or later reads pick up the wrong bytes.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级会员等级bean
 */
public class VipLevelEntity implements Parcelable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so no special contents flag is
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // writeParcelable records the DataBean class name before its contents; a null data is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves code at 0 and msg and data at null for code that fills the object through the
     * setters.
     */
    public VipLevelEntity() {
    }

    /**
     * Rebuilds the object from a Parcel produced by writeToParcel; reading int, string, then
     * parcelable in the written order keeps each field aligned.
     */
    protected VipLevelEntity(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // DataBean's class loader is passed so readParcelable can resolve the nested class named
        // in the stream.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The platform looks up this public static CREATOR field to turn a Parcel back into a
     * VipLevelEntity, or to allocate a typed array of them.
     */
    public static final Creator<VipLevelEntity> CREATOR = new Creator<VipLevelEntity>() {
        @Override
        public VipLevelEntity createFromParcel(Parcel source) {
            return new VipLevelEntity(source);
        }

        @Override
        public VipLevelEntity[] newArray(int size) {
            return new VipLevelEntity[size];
        }
    };

    /**
     * Payload holding a UserBean, the current level value, two integer upgrade values, a list of
     * info strings and a list of LevelPolicyBean entries, parcelled in the order set by
     * writeToParcel.
     */
    public static class DataBean implements Parcelable {

        private UserBean user;
        /**
         * Unlike the two upgrade values below, the current level value is kept as a String and
         * parcelled with writeString/readString.
         */
        private String level_current_value;
        private int level_upgrade_need_value;
        private int level_upgrade_value;
        private List<String> level_info;
        private List<LevelPolicyBean> level_policy;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getLevel_current_value() {
            return level_current_value;
        }

        public void setLevel_current_value(String level_current_value) {
            this.level_current_value = level_current_value;
        }

        public int getLevel_upgrade_need_value() {
            return level_upgrade_need_value;
        }

        public void setLevel_upgrade_need_value(int level_upgrade_need_value) {
            this.level_upgrade_need_value = level_upgrade_need_value;
        }

        public int getLevel_upgrade_value() {
            return level_upgrade_value;
        }

        public void setLevel_upgrade_value(int level_upgrade_value) {
            this.level_upgrade_value = level_upgrade_value;
        }

        public List<String> getLevel_info() {
            return level_info;
        }

        public void setLevel_info(List<String> level_info) {
            this.level_info = level_info;
        }

        public List<LevelPolicyBean> getLevel_policy() {
            return level_policy;
        }

        public void setLevel_policy(List<LevelPolicyBean> level_policy) {
            this.level_policy = level_policy;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.level_current_value);
            dest.writeInt(this.level_upgrade_need_value);
            dest.writeInt(this.level_upgrade_value);
            dest.writeStringList(this.level_info);
            // writeList tags each LevelPolicyBean with its type and class name before its fields,
            // so the reader needs a class loader that can resolve LevelPolicyBean.
            dest.writeList(this.level_policy);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.user = in.readParcelable(UserBean.class.getClassLoader());
            this.level_current_value = in.readString();
            this.level_upgrade_need_value = in.readInt();
            this.level_upgrade_value = in.readInt();
            // createStringArrayList gives back null when a null list was written, so level_info
            // can still be null after a round trip.
            this.level_info = in.createStringArrayList();
            // A fresh list is made first because readList only appends into an existing list; if
            // level_policy was null when written, nothing is appended and it comes back as an
            // empty list instead of null.
            this.level_policy=new ArrayList<>();
            in.readList(this.level_policy,LevelPolicyBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * User details shown with the level data; all five values, including is_super and level,
         * are strings and are parcelled in declaration order.
         */
        public static class UserBean implements Parcelable {

            private String nickname;
            private String pic_url;
            private String is_super;
            private String level;
            private String level_title;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getIs_super() {
                return is_super;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getLevel_title() {
                return level_title;
            }

            public void setLevel_title(String level_title) {
                this.level_title = level_title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.nickname);
                dest.writeString(this.pic_url);
                dest.writeString(this.is_super);
                dest.writeString(this.level);
                dest.writeString(this.level_title);
            }

            public UserBean() {
            }

            protected UserBean(Parcel in) {
                this.nickname = in.readString();
                this.pic_url = in.readString();
                this.is_super = in.readString();
                this.level = in.readString();
                this.level_title = in.readString();
            }

            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }

        /**
         * One policy entry, a title with its list of info strings; DataBean carries a list of
         * these through writeList and readList.
         */
        public static class LevelPolicyBean implements Parcelable {

            private String title;
            private List<String> info;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getInfo() {
                return info;
            }

            public void setInfo(List<String> info) {
                this.info = info;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeStringList(this.info);
            }

            public LevelPolicyBean() {
            }

            protected LevelPolicyBean(Parcel in) {
                this.title = in.readString();
                // info is null after reading if a null list was written.
                this.info = in.createStringArrayList();
            }

            public static final Creator<LevelPolicyBean> CREATOR = new Creator<LevelPolicyBean>() {
                @Override
                public LevelPolicyBean createFromParcel(Parcel source) {
                    return new LevelPolicyBean(source);
                }

                @Override
                public LevelPolicyBean[] newArray(int size) {
                    return new LevelPolicyBean[size];
                }
            };
        }
    }
}
