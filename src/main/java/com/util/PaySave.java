/*
 * Appends each pay result as a JSON object to a single JSON array, stored as a string under
 * "logs"; every save reads, extends and rewrites the whole array.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a record of every pay result, success or failure, in the preferences file pay_log.
 */
public class PaySave {
	SharedPreferences sp;

	public PaySave(Context context) {
		sp = context.getSharedPreferences("pay_log", 0);
	}

	public void savePayLog(boolean success, String stateCode, int price, String parCode,
			String orderId, String tradeId, String msg) {
		try {
			// An absent key starts a new empty array; a stored value that is not a JSON array goes
			// to the catch, and the new record is not saved.
			JSONArray logs = new JSONArray(sp.getString("logs", "[]"));
			logs.put(new JSONObject().put("success", success).put("state_code", stateCode)
					.put("price", price).put("par_code", parCode).put("order_id", orderId)
					.put("trade_id", tradeId).put("msg", msg).put("time", System.currentTimeMillis()));
			// commit writes synchronously, so the record is on disk by the time the method
			// returns.
			sp.edit().putString("logs", logs.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
