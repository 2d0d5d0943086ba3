package com.callevex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's config params. A value stored in the preferences file config_params takes the place of
 * the bundled one in assets/config_params.dat (a JSON object of name -> string value).
 */
public class Configure {
	/**
	 * Parsed once and kept for the process. An unreadable or invalid asset leaves an empty object,
	 * so every name falls back to "".
	 */
	static JSONObject bundled;

	public static String getConfigParams(Context context, String name) {
		if (bundled == null) {
			try {
				bundled = new JSONObject(AppUtil.getData(context, "config_params.dat"));
			} catch (JSONException e) {
				bundled = new JSONObject();
			}
		}
		// Mode 0 is private. A stored value wins even when it is empty; with neither a stored nor
		// a bundled value, the result is "".
		return context.getSharedPreferences("config_params", 0).getString(name, bundled.optString(name, ""));
	}

	public static boolean isOpen(Context context, String name) {
		return "on".equals(getConfigParams(context, name));
	}

	public static boolean isOpenExitAd(Activity act) {
		// Both the master ad_switch and the feature's own param must read exactly "on"; any other
		// text, case included, reads as off.
		return isOpen(act, "ad_switch") && isOpen(act, "exitAd");
	}

	public static boolean isOpenIconAd(Activity act) {
		return isOpen(act, "ad_switch") && isOpen(act, "iconAd");
	}

	public static int getInt(Context context, String name) {
		try {
			// Surrounding spaces are trimmed, so " 12 " gives 12; a missing or non-numeric value
			// gives 0.
			return Integer.parseInt(getConfigParams(context, name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The manifest's UMENG_CHANNEL. */
	public static String getChannel(Context context) {
		try {
			// Any failure, including a manifest with no meta-data at all, gives "".
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL", "");
		} catch (Exception e) {
			return "";
		}
	}

	/** The number of starts that MySDK.init counted. */
	public static int getEnterCount() {
		return MySDK.enterCount;
	}

	/** The class of that name, null when it is absent. */
	public static Class<?> forName(Activity act, String name) {
		try {
			// A class that is found is also initialized.
			return Class.forName(name, true, act.getClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
