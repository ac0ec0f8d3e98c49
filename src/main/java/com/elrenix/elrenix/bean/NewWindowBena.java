/*
 * Carries one dialog's settings as public string fields plus a nested DataBean with an int id, and
 * checkRed tests three of those strings together.
 */
package com.elrenix.elrenix.bean;

public class NewWindowBena {
    public String dialog_id;
    public String is_show;//1：显示 0：不显示
    public String dialog_seconds;
    public String dialog_image;
    public String dialog_user_type;//1:用户端 2:鸽直播
    public String dialog_type;//1 单按钮 2：双按钮
    public String dialog_param;//1:有类型和动作 0:无
    public Object dialog_action;//当dialog_param=0时 可能会是一个{} 一个“”
    public String dialog_coupon_title;
    public String dialog_sub_image;
    public String dialog_button_name;
    public String get_type;//领取券显示1
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * True only when dialog_param, dialog_type and dialog_user_type are "1", "1" and "2"; param
     * "1", type "2", user type "2" gives false. Calling equals on the literal makes a null field
     * yield false instead of throwing.
     */
    public boolean checkRed() {
        if ("1".equals(dialog_param)) {
            if ("1".equals(dialog_type) && "2".equals(dialog_user_type)) {
                return true;
            }
        }
        return false;
    }
}
