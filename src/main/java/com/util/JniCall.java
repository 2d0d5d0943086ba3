package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The listener through which the game asks the shell for pays (jniPay), services (jniCall) and
 * pages or apps (jniAction).
 */
public interface JniCall {
	int ACTION_EXIT = 1;
	int ACTION_EXIT_BACK = 2;
	int ACTION_SHARE = 3;
	int ACTION_SHARE_SUCCESS = 4;
	int ACTION_FEEDBACK = 5;
	int ACTION_RATE = 6;
	int ACTION_MORE = 7;
	int ACTION_AD_PAUSE = 8;
	int ACTION_AD_RESULT = 9;
	int ACTION_BANNER_SHOW = 10;
	int ACTION_BANNER_HIDE = 11;
	// pay codes for a reward by ad watch; pay indexes stay below them, lock actions above 10000
	int ACTION_AD_WATCH = 9998;
	int ACTION_AD_WATCH_NEW = 9999;

	/** The preferences the game reads: the engine's UserDefault file. */
	static SharedPreferences getShare(Context context) {
		// Mode 0 is private. The name must match the engine's file, or the game reads other
		// values.
		return context.getSharedPreferences("Cocos2dxPrefsFile", 0);
	}

	void jniPay(int actionCode);

	void jniCall(int action);

	void jniAction(int action, String str);

	void addBanner(boolean isTop);

	Activity getAct();
}
