/*
 * A two-call refresh contract: one call requests a reload, the other reports that it finished.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

public interface ICouponData {
    void toCouponRefreshData();

    void onCouponRefreshFinish();
}
