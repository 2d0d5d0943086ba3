/*
 * Stand-in for the game's JavaScript side of the bridge (a host program, not part of this app).
 * This game is C++, so isSuportJs is false; the calls are logged.
 */
package com.util;

import android.util.Log;

public class JsUtil {

	public static boolean isSuportJs() {
		return false;
	}

	public static void callJs(int action, int result) {
		Log.d("JsUtil", "callJs " + action + " " + result);
	}

	public static void callJs(int action) {
		Log.d("JsUtil", "callJs " + action);
	}
}
