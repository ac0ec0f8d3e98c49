/*
 * A plain public-field holder for an id, title and image URL.
 */
package com.elrenix.elrenix.bean;

public class ShopLuckBean {

      public String id;
      public String title;
      public String imageurl;

}
