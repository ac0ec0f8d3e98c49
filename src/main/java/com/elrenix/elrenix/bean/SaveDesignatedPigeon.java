/*
 * Carries one designated-pigeon choice for a match as six String values, set together through the
 * only constructor and then readable or replaceable one by one. Being Serializable, it can be
 * written out and read back as a unit.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;

/**
 * 保存着用户选择的指定鸽子的一些信息
 */
public class SaveDesignatedPigeon implements Serializable {

    /**
     * With no serialVersionUID declared, Java derives one from the class structure, so adding,
     * removing or retyping fields makes earlier serialized forms unreadable.
     */
    private String matchId;//赛事id
    private String footId;//脚环号id
    private String id;//指定鸽子id
    private String loftId;//鸽舍id
    private String appointTypeId;//添加方式
    private String appointPrice; //指定费用

    /**
     * The only constructor takes all six values in a fixed order, so swapping two String arguments
     * compiles without error and stores them in the wrong fields.
     */
    public SaveDesignatedPigeon(String matchId, String footId, String id, String loftId, String appointTypeId, String appointPrice) {
        this.matchId = matchId;
        this.footId = footId;
        this.id = id;
        this.loftId = loftId;
        this.appointTypeId = appointTypeId;
        this.appointPrice = appointPrice;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getFootId() {
        return footId;
    }

    public void setFootId(String footId) {
        this.footId = footId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoftId() {
        return loftId;
    }

    public void setLoftId(String loftId) {
        this.loftId = loftId;
    }

    public String getAppointTypeId() {
        return appointTypeId;
    }

    public void setAppointTypeId(String appointTypeId) {
        this.appointTypeId = appointTypeId;
    }

    public String getAppointPrice() {
        return appointPrice;
    }

    public void setAppointPrice(String appointPrice) {
        this.appointPrice = appointPrice;
    }

    /**
     * Prints every field in declaration order wrapped in single quotes; a null field prints as the
     * text 'null', so a null matchId gives SaveDesignatedPigeon{matchId='null', ...}.
     */
    @Override
    public String toString() {
        return "SaveDesignatedPigeon{" +
                "matchId='" + matchId + '\'' +
                ", footId='" + footId + '\'' +
                ", id='" + id + '\'' +
                ", loftId='" + loftId + '\'' +
                ", appointTypeId='" + appointTypeId + '\'' +
                ", appointPrice='" + appointPrice + '\'' +
                '}';
    }
}
