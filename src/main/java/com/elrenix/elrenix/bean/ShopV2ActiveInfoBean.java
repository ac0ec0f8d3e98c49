/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.elrenix.elrenix.bean;

public class ShopV2ActiveInfoBean {
}
