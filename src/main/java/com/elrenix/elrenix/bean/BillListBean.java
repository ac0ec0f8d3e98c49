/*
 * Models the bill response. data stays untyped, so the caller converts it into BillDataBean rows
 * itself; BillDataBeanSection then wraps a date as a header row or a bill as an item row for a
 * sectioned list. action_list carries the filter types, and each has a select flag a caller can
 * set.
 */
package com.elrenix.elrenix.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * The bill list: data maps each date to its bills, action_list holds the bill types to filter by.
 */
public class BillListBean {
    /**
     * Typed as Object, so whatever parser fills it decides its runtime shape, and callers must
     * cast or convert it before reading any bill.
     */
    private Object data;
    private List<ActionListBean> action_list;

    public Object getData() {
        return data;
    }

    public List<ActionListBean> getAction_list() {
        return action_list;
    }

    public static class ActionListBean {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class BillDataBean {
        private String id;
        private String action_name;
        private String amount;
        private String cost_type; // "1" income
        private String create_time;

        public String getId() {
            return id;
        }

        public String getAction_name() {
            return action_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getCost_type() {
            return cost_type;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /**
     * A row of the sectioned list: a date header or one bill.
     */
    public static class BillDataBeanSection extends SectionEntity<BillDataBean> {
        /**
         * Passes the flag and text to SectionEntity; no bill is attached, so a header row carries
         * no item.
         */
        public BillDataBeanSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        /**
         * Wraps one bill as a non-header row for the sectioned adapter.
         */
        public BillDataBeanSection(BillDataBean billDataBean) {
            super(billDataBean);
        }
    }
}
