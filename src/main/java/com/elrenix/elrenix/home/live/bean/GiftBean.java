package com.elrenix.elrenix.home.live.bean;

public class GiftBean {
    private boolean buy;
    private String giftImg;
    private String giftName;
    private int giftStayTime;
    private String identify;
    private String is_super;
    private String price;
    private boolean sell;
    private int theGiftCount;
    private String theGiftId;
    private int theSendGiftSize;
    private String theUserId;
    private String userName;
    private String userimg;

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftStayTime() {
        return giftStayTime;
    }

    public void setGiftStayTime(int giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public String getTheGiftId() {
        return theGiftId;
    }

    public void setTheGiftId(String theGiftId) {
        this.theGiftId = theGiftId;
    }

    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    public void setTheSendGiftSize(int theSendGiftSize) {
        this.theSendGiftSize = theSendGiftSize;
    }

    public String getTheUserId() {
        return theUserId;
    }

    public void setTheUserId(String theUserId) {
        this.theUserId = theUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

}
