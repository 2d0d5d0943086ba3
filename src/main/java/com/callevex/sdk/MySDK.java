package com.callevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.callevex.entry.AdIdModel;
import com.callevex.util.PChannel;

/**
 * The shell's own services: its stored values, the start count, market pages and the exit dialog.
 */
public class MySDK {
	private static MySDK sdk;
	/**
	 * The count after this start; it stays 0 until init runs.
	 */
	static int enterCount = 0;
	AlertDialog dialog;

	public static MySDK getSDK() {
		if (sdk == null)
			sdk = new MySDK();
		return sdk;
	}

	/** The ad ids of a channel; the UC ones are placeholders to be replaced by the real ids. */
	public static AdIdModel getIdModel(String tag) {
		// Any other tag, null included, gets no ids.
		if (PChannel.TAG_UC.equals(tag))
			return new AdIdModel("YOUR_AD_APP_ID", "YOUR_BANNER_ID", "YOUR_SPLASH_ID", "YOUR_SPOT_ID");
		return null;
	}

	/** Counts this start. */
	public void init(Activity act) {
		// A missing count reads as 0, so the first start stores 1 and each later start adds one.
		enterCount = get(act, "enterCount") + 1;
		put(act, "enterCount", enterCount);
	}

	SharedPreferences prefs(Context context) {
		// The private file mysdk backs every put and get.
		return context.getSharedPreferences("mysdk", 0);
	}

	public void put(Context context, String key, int value) {
		// commit writes synchronously, so the value is stored when put returns.
		prefs(context).edit().putInt(key, value).commit();
	}

	public void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public int get(Context context, String key) {
		// A key never stored reads as 0.
		return prefs(context).getInt(key, 0);
	}

	/** Opens this app's page in the market. */
	public void toRate(Activity act, boolean flag) {
		toMarket(act, "market://details?id=" + act.getPackageName());
	}

	/** Opens the market page of another app. */
	public void toPlay(Activity act, String pkg, String channel) {
		toMarket(act, "market://details?id=" + pkg + "&referrer=" + channel);
	}

	void toMarket(Activity act, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets the market page open in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		act.startActivity(intent);
	}

	/** Asks before leaving: the activity finishes on confirm and goes on on cancel. */
	public void exitAd(final Activity act, boolean flag) {
		// Kept so that destory can dismiss it; a second call replaces the reference.
		dialog = new AlertDialog.Builder(act).setMessage("确定要退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						act.finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	public void onResume(Activity act, boolean flag) {
	}

	public void onPause(Activity act) {
	}

	public void onStart(Activity act) {
	}

	public void onStop(Activity act) {
	}

	public void destory(Activity act) {
		// Dismissed before the activity goes, so no window is left behind it.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
	}
}
