package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.util.AppUtil;
import com.zl.properties.ICall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A pay channel. Its items come from the asset pay_config.dat, read by parse.
 */
public abstract class IPay {
	/**
	 * Static, so the last parse of any channel sets it for all channels.
	 */
	static int taskActionId = -1;
	Map<Integer, PayEntity> pays = new HashMap<Integer, PayEntity>();
	ExitListener eListener;

	public abstract void init();

	public abstract void action(int index, ICall call);

	public abstract String getPayCode(int index);

	public abstract int getPayType();

	public void exit(ExitListener listener) {
		eListener = listener;
	}

	/** Reads the pay entries; the one marked "task" gives getTaskActionId. */
	public void parse(Activity act) {
		// Cleared first, so a second parse keeps no items or task mark from the first.
		pays.clear();
		taskActionId = -1;
		try {
			// An unreadable asset gives "", which fails as JSON and leaves no items.
			JSONArray items = new JSONArray(AppUtil.getData(act, "pay_config.dat"));
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				PayEntity entity = new PayEntity();
				// A missing name, price, payId or index ends the loop here; the entries already
				// read stay.
				entity.name = item.getString("name");
				entity.price = item.getInt("price");
				JSONObject ids = item.getJSONObject("payId");
				// Codes 5 to 7 are the ones getSimCode returns. A code missing from payId is
				// stored as "".
				for (int simCode = 5; simCode <= 7; simCode++)
					entity.payIds.put(simCode, ids.optString("" + simCode));
				int index = item.getInt("index");
				// A repeated index replaces the earlier entry.
				pays.put(index, entity);
				// With several task entries, the last one read wins.
				if (item.optBoolean("task"))
					taskActionId = index;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The price in cents, 0 for an unknown item. */
	public int getPrice(int index) {
		PayEntity entity = pays.get(index);
		return entity == null ? 0 : entity.price;
	}

	public String getPayName(int index) {
		PayEntity entity = pays.get(index);
		return entity == null ? "" : entity.name;
	}

	/** The SIM operator: 5 China Mobile, 6 China Unicom, 7 China Telecom, 0 none of them. */
	public static int getSimCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The "" + turns a null operator into text, so no SIM gives 0 rather than a crash.
		String op = "" + tm.getSimOperator();
		if (op.equals("46000") || op.equals("46002") || op.equals("46007") || op.equals("46008"))
			return 5;
		if (op.equals("46001") || op.equals("46006") || op.equals("46009"))
			return 6;
		if (op.equals("46003") || op.equals("46005") || op.equals("46011"))
			return 7;
		return 0;
	}

	/** The pay index of the task entry, -1 when there is none. */
	public static int getTaskActionId() {
		return taskActionId;
	}

	/** The more-games list, with no reward. */
	public void more(Activity act) {
		// The null ICall makes PayMy show the list without a reward.
		new PayMy(act).action(0, null);
	}

	public void onAttachedToWindow() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
