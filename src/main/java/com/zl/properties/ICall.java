package com.zl.properties;

import android.app.Activity;

/**
 * The answer of a pay channel to one charge.
 */
public interface ICall {
	/**
	 * price is in cents. In the channels here, stateCode "0" marks success and "-1" marks failure.
	 */
	void call(Activity act, boolean success, String stateCode, int price, String parCode,
			String orderId, String tradeId, String msg);
}
