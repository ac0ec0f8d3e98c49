/*
 * Carries one establish event over EventBus: the entered number, an integer type code, and country
 * and service-year strings.
 */
package com.elrenix.elrenix.home.mine.addbloodPop.EventBusBean;

public class EstablishBean {
    String footrunnumber;
    /**
     * EstablishFgt posts this as 1 together with the number, and it acts only on 3, which restores
     * its input view.
     */
    int type;
    String conutry;
    String years;  //服役年份


    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getConutry() {
        return conutry;
    }

    public void setConutry(String conutry) {
        this.conutry = conutry;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFootrunnumber() {
        return footrunnumber;
    }

    public void setFootrunnumber(String footrunnumber) {
        this.footrunnumber = footrunnumber;
    }

    /**
     * Every field comes from this constructor; there is no no-argument constructor.
     */
    public EstablishBean(String footrunnumber, int type,String conutry,String years) {
        this.footrunnumber = footrunnumber;
        this.type = type;
        this.conutry=conutry;
        this.years=years;
    }
}
