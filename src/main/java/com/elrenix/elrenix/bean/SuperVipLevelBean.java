package com.elrenix.elrenix.bean;

public class SuperVipLevelBean {
    public static class LevelPolicyAllBean {
        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

    }
}
