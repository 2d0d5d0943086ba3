/*
 * Holds the channel tag that MySDK.getIdModel matches to pick a channel's ad ids.
 */
package com.callevex.util;

public class PChannel {
	public static final String TAG_UC = "uc";
}
