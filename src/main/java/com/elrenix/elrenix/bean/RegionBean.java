/*
 * Pairs a display name with a region_id, both strings; nothing here checks the id for format or
 * uniqueness.
 */
package com.elrenix.elrenix.bean;

public class RegionBean {
    private String name;
    private String region_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }
}
