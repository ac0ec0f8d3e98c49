/*
 * Holds a code string, a token string and a nested DataBean of account text fields such as id,
 * phone and nickname. Every value is kept exactly as set, with no checks.
 */
package com.elrenix.elrenix.bean;

public class UserLogin {
    /**
     * A status kept as text. Compare it with equals rather than ==, since == tests whether two
     * strings are the same object.
     */
    private String code;
    private DataBean data;
    /**
     * Sits beside data rather than inside it, so reading it needs no null check on data.
     */
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null until setData is called, and every field inside it starts null too.
     */
    public static class DataBean {
        private String id;
        private String loftId;
        private String nickName;
        private String phone;
        private String sgNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoftId() {
            return loftId;
        }

        public void setLoftId(String loftId) {
            this.loftId = loftId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSgNum() {
            return sgNum;
        }

        public void setSgNum(String sgNum) {
            this.sgNum = sgNum;
        }
    }
}
