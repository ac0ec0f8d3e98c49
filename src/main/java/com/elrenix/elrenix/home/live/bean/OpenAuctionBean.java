/*
 * Getter/setter holder for one auction lot, with every value, prices included, kept as a string.
 * Its ten lot fields match MvmLiveDetail.DataEntity.AuctionEntity, and type is the only field
 * added.
 */
package com.elrenix.elrenix.home.live.bean;

public class OpenAuctionBean {
	private String auction_id;
	private String pigeon_id;//鸽子id
	private String pigeon_title;//标题
	private String pigeon_foot_ring_num;
	private String pigeon_sex;//性别
	/**
	 * Stored as text, not a number: with high_price "1200" and jia_price "100", a caller gets the
	 * next bid of 1300 only after parsing both.
	 */
	private String high_price;//最高价
	private String high_price_buyer_nickname;//最高价买家昵称
	private String pigeon_image;//鸽子图
	private String pigeon_count;
	private String jia_price;
	/**
	 * Plain string; nothing in this class interprets its value.
	 */
	private String type;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAuction_id() {
		return auction_id;
	}
	public void setAuction_id(String auction_id) {
		this.auction_id = auction_id;
	}
	public String getPigeon_id() {
		return pigeon_id;
	}
	public void setPigeon_id(String pigeon_id) {
		this.pigeon_id = pigeon_id;
	}
	public String getPigeon_title() {
		return pigeon_title;
	}
	public void setPigeon_title(String pigeon_title) {
		this.pigeon_title = pigeon_title;
	}
	public String getPigeon_foot_ring_num() {
		return pigeon_foot_ring_num;
	}
	public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
		this.pigeon_foot_ring_num = pigeon_foot_ring_num;
	}
	public String getPigeon_sex() {
		return pigeon_sex;
	}
	public void setPigeon_sex(String pigeon_sex) {
		this.pigeon_sex = pigeon_sex;
	}
	public String getHigh_price() {
		return high_price;
	}
	public void setHigh_price(String high_price) {
		this.high_price = high_price;
	}
	public String getHigh_price_buyer_nickname() {
		return high_price_buyer_nickname;
	}
	public void setHigh_price_buyer_nickname(String high_price_buyer_nickname) {
		this.high_price_buyer_nickname = high_price_buyer_nickname;
	}
	public String getPigeon_image() {
		return pigeon_image;
	}
	public void setPigeon_image(String pigeon_image) {
		this.pigeon_image = pigeon_image;
	}
	public String getPigeon_count() {
		return pigeon_count;
	}
	public void setPigeon_count(String pigeon_count) {
		this.pigeon_count = pigeon_count;
	}
	public String getJia_price() {
		return jia_price;
	}
	public void setJia_price(String jia_price) {
		this.jia_price = jia_price;
	}
}
