/*
 * Stand-in for the game's side of the native bridge (the C++ game in the engine, a host program
 * not part of this app): it keeps the listener and logs what the game is told.
 */
package com.util;

import android.os.Bundle;
import android.util.Log;

public class JniUtil {
	static final String TAG = "JniUtil";
	static JniCall listener;

	public static void init(JniCall call, Bundle savedInstanceState) {
		listener = call;
		Log.d(TAG, "init");
	}

	public static void onResume() {
		Log.d(TAG, "onResume");
	}

	public static void onPause() {
		Log.d(TAG, "onPause");
	}

	public static void onStart() {
		Log.d(TAG, "onStart");
	}

	public static void onFinish() {
		Log.d(TAG, "onFinish");
	}

	public static void callCJson(int action, int result) {
		Log.d(TAG, "callCJson " + action + " " + result);
	}

	public static void callCPkg(int action) {
		Log.d(TAG, "callCPkg " + action);
	}
}
