/*
 * Plain data holder for two package-private string fields, sougemoney and rmb.
 */
package com.elrenix.elrenix.home.live.RechargeElreNixMoney;

public class GridViewBean {

     String sougemoney;
     String rmb;
    }
