package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;

import com.callevex.sdk.Configure;

/**
 * After a failed pay, shows the welfare text of the config param welfareText (nothing when it is
 * empty).
 */
public class WelfareManager {
	/**
	 * Created on first use; getInstance has no locking.
	 */
	private static WelfareManager instance;
	Activity act;
	AlertDialog dialog;

	public static WelfareManager getInstance() {
		if (instance == null)
			instance = new WelfareManager();
		return instance;
	}

	public void start(Activity activity) {
		act = activity;
	}

	public void showWelfareDialog(Activity activity) {
		String text = Configure.getConfigParams(activity, "welfareText");
		// Blank or whitespace-only text shows nothing and keeps no dialog.
		if (text.trim().length() == 0)
			return;
		// Kept so that finish can dismiss it before the activity goes.
		dialog = new AlertDialog.Builder(activity).setTitle("福利").setMessage(text)
				.setPositiveButton("知道了", null).show();
	}

	public void finish(Activity activity) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
		// The singleton holds no activity after finish.
		act = null;
	}
}
