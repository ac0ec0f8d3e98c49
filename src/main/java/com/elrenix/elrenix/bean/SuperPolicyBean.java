/*
 * Builds one row of a grouped list on SectionEntity: one constructor makes a header row with a
 * title, the other wraps one SuperPolicyListBean as a content row. Neither constructor sets name
 * or list, so both stay null until assigned.
 */
package com.elrenix.elrenix.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class SuperPolicyBean extends SectionEntity<SuperPolicyBean.SuperPolicyListBean> {
    public String name;
    public List<SuperPolicyBean.SuperPolicyListBean> list;

    public SuperPolicyBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SuperPolicyBean(SuperPolicyListBean superPolicyListBean) {
        super(superPolicyListBean);
    }

    public static class SuperPolicyListBean {
        public String id;
        public String super_policy_id;
        public String title;
        public String sub_title;
        public String image;
        public String icon;
    }
}
