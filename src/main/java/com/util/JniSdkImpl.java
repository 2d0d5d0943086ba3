package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.game.main.PayMy;
import com.umeng.analytics.MobclickAgent;

/**
 * The base handling of the game's calls: BaseMain's listener decides first and hands on here what
 * it does not take itself. The game calls from its own thread, so the work runs on the UI thread.
 */
public abstract class JniSdkImpl implements JniCall {
	Activity act;

	public JniSdkImpl(Activity activity) {
		act = activity;
	}

	@Override
	public Activity getAct() {
		return act;
	}

	@Override
	public void jniPay(int actionCode) {
		// Only logs here; a subclass that takes pays overrides this.
		Log.d("JniSdkImpl", "jniPay " + actionCode);
	}

	@Override
	public void jniCall(final int action) {
		// Dialogs and activity starts must happen on the UI thread.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both exit codes lead to the same confirm dialog.
				if (action == ACTION_EXIT || action == ACTION_EXIT_BACK) {
					MySDK.getSDK().exitAd(act, false);
				} else if (action == ACTION_SHARE) {
					Intent send = new Intent(Intent.ACTION_SEND);
					send.setType("text/plain");
					send.putExtra(Intent.EXTRA_TEXT, getAppName() + " market://details?id=" + act.getPackageName());
					act.startActivity(Intent.createChooser(send, "分享"));
				} else if (action == ACTION_FEEDBACK) {
					// The address is read from the feedbackEmail config param on every call.
					act.startActivity(new Intent(Intent.ACTION_SENDTO,
							Uri.parse("mailto:" + Configure.getConfigParams(act, "feedbackEmail"))));
				} else if (action == ACTION_RATE) {
					MySDK.getSDK().toRate(act, false);
				} else if (action == ACTION_MORE) {
					// No reward: more hands a null ICall to a fresh PayMy.
					new PayMy(act).more(act);
				} else if (action == ACTION_SHARE_SUCCESS) {
					MobclickAgent.onEvent(act, "share_success");
				} else if (action == ACTION_BANNER_SHOW) {
					SdkManager.getInstance().showBanner();
				} else if (action == ACTION_BANNER_HIDE) {
					SdkManager.getInstance().closeBanner();
				} else if (action == ACTION_AD_PAUSE) {
					SdkManager.getInstance().showSpot("pause");
				} else if (action == ACTION_AD_RESULT) {
					// Any other action code is ignored.
					SdkManager.getInstance().showSpot("result");
				}
			}
		});
	}

	/** Shows the banner in SdkManager's group at the bottom; this app never asks for the top. */
	@Override
	public void addBanner(boolean isTop) {
		// Unlike jniCall, this runs on the caller's thread, and isTop has no effect.
		SdkManager.getInstance().showBanner();
	}

	String getAppName() {
		return act.getApplicationInfo().loadLabel(act.getPackageManager()).toString();
	}

	/** A dialog with the app's name and version. */
	public void showAbout() {
		String version = "";
		try {
			// A failed lookup leaves the version empty.
			version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		new AlertDialog.Builder(act).setTitle(getAppName()).setMessage("版本: " + version)
				.setPositiveButton("确定", null).show();
	}
}
