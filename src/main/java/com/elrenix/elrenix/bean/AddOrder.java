/*
 * Holds code, msg, order_id, order_sn and amount as strings behind getters; no setter or
 * constructor here assigns them.
 */
package com.elrenix.elrenix.bean;

public class AddOrder {

	private String code;
	private String msg;
	private String order_id;
	private String order_sn;
	private String amount;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getAmount() {
		return amount;
	}
}
