package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad SDK as SdkManager drives it.
 */
public interface ISdk {
	void init(Activity activity);

	void showBanner(ViewGroup group);

	void closeBanner(ViewGroup group);

	void showSplash(ViewGroup group);

	void showSpot(ViewGroup group);

	void loadSpot();

	/**
	 * SdkManager calls it by this spelling, so keep the two in step.
	 */
	void onDestory();
}
