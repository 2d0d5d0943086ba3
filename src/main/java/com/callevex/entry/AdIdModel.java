package com.callevex.entry;

/**
 * The ad ids of one channel: app id, banner, splash and spot (insert) position.
 */
public class AdIdModel {
	/**
	 * All four are kept as given; the constructor checks none of them, so any of them may be null.
	 */
	String appid, bid, spsid, spoid;

	public AdIdModel(String appid, String bid, String spsid, String spoid) {
		this.appid = appid;
		this.bid = bid;
		this.spsid = spsid;
		this.spoid = spoid;
	}

	public String getAppid() {
		return appid;
	}

	public String getBid() {
		return bid;
	}

	public String getSpsid() {
		return spsid;
	}

	public String getSpoid() {
		return spoid;
	}
}
