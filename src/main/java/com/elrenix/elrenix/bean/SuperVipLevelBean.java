/*
 * Builds rows for a sectioned list through the adapter library's SectionEntity. Each
 * LevelPolicyAllBean is either a header row holding text or a content row wrapping one
 * LevelPolicyBean message, depending on which constructor created it.
 */
package com.elrenix.elrenix.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SuperVipLevelBean {
    public static class LevelPolicyAllBean extends SectionEntity<LevelPolicyAllBean.LevelPolicyBean> {
        /**
         * A plain int that defaults to 0. It is set separately from either constructor.
         */
        private int color;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public LevelPolicyAllBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public LevelPolicyAllBean(LevelPolicyBean levelPolicyBean) {
            super(levelPolicyBean);
        }

        public static class LevelPolicyBean {
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
