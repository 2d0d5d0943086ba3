package com.callevex.manager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Drives the app's ad SDK (UCAdSdk). The banner shows in a group of SdkManager's own at the bottom
 * of the screen, since closing the banner empties the whole group.
 */
public class SdkManager {
	/**
	 * Created on first use; getInstance has no locking.
	 */
	private static SdkManager instance;
	ISdk sdk;
	FrameLayout bannerGroup;

	public static SdkManager getInstance() {
		if (instance == null)
			instance = new SdkManager();
		return instance;
	}

	/**
	 * Must run before any other method, since until then sdk and bannerGroup are null.
	 */
	public void init(Activity activity) {
		sdk = UCAdSdk.getInstance();
		sdk.init(activity);
		bannerGroup = new FrameLayout(activity);
		// The group spans the width, wraps the banner's height and sits at the bottom over the
		// content.
		activity.addContentView(bannerGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void loadSpot() {
		sdk.loadSpot();
	}

	/** Shows the insert ad for a place of the game ("pause", "result"). */
	public void showSpot(String where) {
		Log.d("SdkManager", "showSpot " + where);
		// The spot ad is given no group; where only reaches the log.
		sdk.showSpot(null);
	}

	public void showBanner() {
		sdk.showBanner(bannerGroup);
	}

	public void closeBanner() {
		sdk.closeBanner(bannerGroup);
	}

	public void onDestory() {
		sdk.onDestory();
	}
}
