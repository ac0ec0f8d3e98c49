/*
 * Flat holder of one task entry. It has text fields for name, image, reward, condition, state,
 * login flag and task id, plus an Android class name string and a parameter of unspecified type.
 * The accessors read or write one field each, with no checks.
 */
package com.elrenix.elrenix.bean;

public class TaskListBean {
    private String android_class_name;
    /**
     * Declared as Object, so it can hold any value type. Callers must test it with instanceof
     * before casting, or a wrong cast throws ClassCastException.
     */
    private Object android_param;
    private String condition;
    private String image;
    /**
     * This is text, not a boolean, so checking it needs a string comparison.
     */
    private String is_login;
    private String name;
    private String reward;
    /**
     * Free text; no set of allowed states is enforced here.
     */
    private String state;
    private String task_id;

    public String getAndroid_class_name() {
        return android_class_name;
    }

    public void setAndroid_class_name(String android_class_name) {
        this.android_class_name = android_class_name;
    }

    public Object getAndroid_param() {
        return android_param;
    }

    public void setAndroid_param(Object android_param) {
        this.android_param = android_param;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
