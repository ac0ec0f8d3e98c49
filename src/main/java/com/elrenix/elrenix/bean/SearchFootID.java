package com.elrenix.elrenix.bean;

public class SearchFootID {
    public static class DataBean {
        public static class ListBean {
            private String eye_sand;
            private String feather_color;
            private String master;
            private String sex;

            public String getEye_sand() {
                return eye_sand;
            }

            public void setEye_sand(String eye_sand) {
                this.eye_sand = eye_sand;
            }

            public String getFeather_color() {
                return feather_color;
            }

            public void setFeather_color(String feather_color) {
                this.feather_color = feather_color;
            }

            public String getMaster() {
                return master;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

        }
    }
}
