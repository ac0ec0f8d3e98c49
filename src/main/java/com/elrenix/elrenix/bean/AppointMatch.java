/*
 * Carries a code, a message and a list of DataEntity options, each with appoint type, name, price,
 * total pigeon count and group flag as strings plus a checked flag. All strings are stored and
 * returned unchanged, so callers must parse price and counts themselves.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

public class AppointMatch {

	private String code;
	private List<DataEntity> data;
	private String message;

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * DataEntity is a non-static inner class, so each instance is tied to an enclosing
	 * AppointMatch.
	 */
	public class DataEntity implements Serializable{
		/**
		 * appointType, appointTypeId and appointTypeName are three independent strings; nothing
		 * here keeps them consistent.
		 */
		private String appointType;
		private String totalPigeon;
		private String appointTypeId;
		private String id;
		private String appointName;
		/**
		 * appointPrice is text, so any code that parses it for totals must handle null or
		 * non-numeric values.
		 */
		private String appointPrice;
		private String appointTypeName;
		private String isGroup;
		/**
		 * checked starts false and changes only through setChecked, so a newly created entry is
		 * always unchecked.
		 */
		private boolean checked=false;

		public void setAppointType(String appointType) {
			this.appointType = appointType;
		}

		public String getAppointType() {
			return appointType;
		}

		public void setTotalPigeon(String totalPigeon) {
			this.totalPigeon = totalPigeon;
		}

		public void setAppointTypeId(String appointTypeId) {
			this.appointTypeId = appointTypeId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setAppointName(String appointName) {
			this.appointName = appointName;
		}

		public void setAppointPrice(String appointPrice) {
			this.appointPrice = appointPrice;
		}

		public void setAppointTypeName(String appointTypeName) {
			this.appointTypeName = appointTypeName;
		}

		public void setIsGroup(String isGroup) {
			this.isGroup = isGroup;
		}

		public String getTotalPigeon() {
			return totalPigeon;
		}

		public String getAppointTypeId() {
			return appointTypeId;
		}

		public String getId() {
			return id;
		}

		public String getAppointName() {
			return appointName;
		}

		public String getAppointPrice() {
			return appointPrice;
		}

		public String getAppointTypeName() {
			return appointTypeName;
		}

		public String getIsGroup() {
			return isGroup;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
}
