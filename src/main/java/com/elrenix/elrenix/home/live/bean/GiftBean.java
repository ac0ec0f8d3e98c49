/*
 * Describes one gift sent in a room: the gift, the sender and its display data. The full
 * constructor fills the gift and sender fields and sets giftStayTime to 3000. The no-arg
 * constructor leaves everything at the Java defaults, so its fields are set one by one through
 * setters.
 */
package com.elrenix.elrenix.home.live.bean;

public class GiftBean {
    private boolean buy;
    private String extra;
    private String giftImg;
    private String giftName;
    /**
     * Set to 3000 by the full constructor; an object from the no-arg constructor keeps 0 until
     * setGiftStayTime is called.
     */
    private int giftStayTime;
    private String identify;
    private String is_super;
    private int price;
    private boolean sell;
    /**
     * Not set by either constructor, so it stays 0 until setTheGiftCount is called.
     */
    private int theGiftCount;
    private int theGiftId;
    /**
     * Also left at 0 by both constructors; only setTheSendGiftSize changes it.
     */
    private int theSendGiftSize;
    private int theUserId;
    private String userName;
    private String userimg;

    /**
     * Every field starts at its default: null strings, 0 numbers and false flags.
     */
    public GiftBean() {
    }

    /**
     * Ids and price are ints, while is_super and identify stay strings. The count fields are not
     * taken and keep 0.
     */
    public GiftBean(int theGiftId, int theUserId, String userName, String is_super, String identify, int price, String userimg, boolean sell, boolean buy, String giftImg, String giftName, String extra) {
        this.theGiftId = theGiftId;
        this.theUserId = theUserId;
        this.userName = userName;
        this.is_super = is_super;
        this.identify = identify;
        this.price = price;
        this.userimg = userimg;
        this.sell = sell;
        this.buy = buy;
        this.giftImg = giftImg;
        this.giftName = giftName;
        this.extra = extra;
        this.giftStayTime = 3000;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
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

    public int getTheGiftId() {
        return theGiftId;
    }

    public void setTheGiftId(int theGiftId) {
        this.theGiftId = theGiftId;
    }

    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    public void setTheSendGiftSize(int theSendGiftSize) {
        this.theSendGiftSize = theSendGiftSize;
    }

    public int getTheUserId() {
        return theUserId;
    }

    public void setTheUserId(int theUserId) {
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
