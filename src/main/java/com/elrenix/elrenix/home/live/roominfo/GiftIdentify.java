/*
 * Contract for a gift record with paired getters and setters for its ids, counts, index and
 * timings.
 */
package com.elrenix.elrenix.home.live.roominfo;

/**
 * Each implementation defines the ordering through compareTo.
 */
public interface GiftIdentify extends Comparable<GiftIdentify>{
    void setTheCurrentIndex(int count);
    int getTheCurrentIndex();
    void setTheGiftStay(long stay);
    long getTheGiftStay();
    void setTheUserId(int userId);
    int getTheUserId();
    void setTheGiftId(int giftId);
    int getTheGiftId();
    void setTheLatestRefreshTime(long time);
    long getTheLatestRefreshTime();
    void setTheGiftCount(int count);
    int getTheGiftCount();
    int getTheSendGiftSize();
    void setTheSendGiftSize(int sendGiftSize);
}
