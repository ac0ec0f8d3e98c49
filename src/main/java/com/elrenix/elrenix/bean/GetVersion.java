/*
 * Wraps the version data in one block of five strings: code, version, content, is_force and
 * apk_url. Comparing code with an installed version number means parsing it first, which throws on
 * null or non-numeric text.
 */
package com.elrenix.elrenix.bean;

public class GetVersion {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String version;
        private String content;
        private String is_force;
        private String apk_url;

        public String getCode() {
            return code;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getIs_force() {
            return is_force;
        }

        public String getApk_url() {
            return apk_url;
        }
    }
}
