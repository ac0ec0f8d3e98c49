/*
 * Holds a name string and an integer type code as one event object, both set by the constructor
 * and changeable through the setters.
 */
package com.elrenix.elrenix.home.mine.addbloodPop.EventBusBean;

public class KicOutPeopleBean {
    String anchorname;
    int type;

    public String getAnchorname() {
        return anchorname;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public KicOutPeopleBean(String anchorname, int type) {
        this.anchorname = anchorname;
        this.type = type;
    }
}
