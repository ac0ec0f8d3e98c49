/*
 * Carries a list result: a code, a page count and a message as strings, plus a list of DataBean
 * entries with match, club and place fields. Every value is a plain string passed through
 * unchanged, so callers must parse numbers such as pages or pigeonNum themselves.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AllMatchList {

	private String code;
	private String pages;
	/**
	 * getData returns the same reference that setData stored, so changes a caller makes to that
	 * list show up here; it is null until setData runs.
	 */
	private List<DataBean> data;
	private String message;

	public void setCode(String code) {
		this.code = code;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getPages() {
		return pages;
	}

	public List<DataBean> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * DataBean is a non-static inner class, so creating one needs an enclosing AllMatchList
	 * instance.
	 */
	public class DataBean {

		private String matchDate;
		private String cityName;
		private String masterPlace;
		private String matchName;
		private String matchType;
		private String clubPic;
		private String pigeonNum;
		private String clubName;
		private String id;
		private String status;
		private String ullage;
		
		/**
		 * isShow is the only boolean here: it starts false, changes only through setShow and is
		 * read back with isShow rather than a getIsShow accessor.
		 */
		private boolean isShow=false;

		public void setShow(boolean show) {
			isShow = show;
		}

		public boolean isShow() {
			return isShow;
		}

		public void setUllage(String ullage) {
			this.ullage = ullage;
		}

		public void setMatchDate(String matchDate) {
			this.matchDate = matchDate;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public void setMasterPlace(String masterPlace) {
			this.masterPlace = masterPlace;
		}

		public void setMatchName(String matchName) {
			this.matchName = matchName;
		}

		public void setMatchType(String matchType) {
			this.matchType = matchType;
		}

		public void setClubPic(String clubPic) {
			this.clubPic = clubPic;
		}

		public void setPigeonNum(String pigeonNum) {
			this.pigeonNum = pigeonNum;
		}

		public void setClubName(String clubName) {
			this.clubName = clubName;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getUllage() {
			return ullage;
		}

		public String getMatchDate() {
			return matchDate;
		}

		public String getCityName() {
			return cityName;
		}

		public String getMasterPlace() {
			return masterPlace;
		}

		public String getMatchName() {
			return matchName;
		}

		public String getMatchType() {
			return matchType;
		}

		public String getClubPic() {
			return clubPic;
		}

		public String getPigeonNum() {
			return pigeonNum;
		}

		public String getClubName() {
			return clubName;
		}

		public String getId() {
			return id;
		}

		public String getStatus() {
			return status;
		}
	}
}
