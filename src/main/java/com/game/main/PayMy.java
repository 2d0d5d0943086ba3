/*
 * Shows the download list on the main thread and answers the ICall once per outcome: success with
 * state "0" after opening a market page, or failure with "-1" on cancel or an empty list. Each
 * answer is posted again to the main looper, so the caller hears back only after the dialog's own
 * callback returns. A null ICall gets no answer at all.
 */
package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.zl.properties.ICall;

/**
 * A reward without money: the player takes one of the maker's other apps from the download list
 * (config param downloadList, "name:package" pairs split by commas). A null ICall shows the same
 * list with no reward (more games).
 */
public class PayMy extends IPay {
	Activity act;
	/**
	 * Bound to the main looper, so action can be called from the game's own thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public PayMy(Activity activity) {
		act = activity;
	}

	@Override
	public void init() {
	}

	@Override
	public void action(int index, final ICall call) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				showList(call);
			}
		});
	}

	void showList(final ICall call) {
		// Configure returns "" for a missing param, so an absent list ends in a failure answer and
		// no dialog is shown.
		String list = Configure.getConfigParams(act, "downloadList").trim();
		if (list.length() == 0) {
			answer(call, false);
			return;
		}
		final String[] apps = list.split(",");
		String[] names = new String[apps.length];
		for (int i = 0; i < apps.length; i++)
			names[i] = apps[i].split(":")[0].trim();
		new AlertDialog.Builder(act).setTitle(call == null ? "更多游戏" : "下载游戏领取奖励")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String[] app = apps[which].split(":");
						// The last colon part is taken as the package, so an entry with no colon
						// serves as both name and package; the manifest channel goes along as the
						// referrer.
						MySDK.getSDK().toPlay(act, app[app.length - 1].trim(), Configure.getChannel(act));
						answer(call, true);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						answer(call, false);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel rather than dismiss, so the cancel listener runs and gives the
						// failure answer.
						dialog.cancel();
					}
				}).show();
	}

	void answer(final ICall call, final boolean success) {
		if (call == null)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Price and codes stay 0 and empty because no money is charged; msg tells a
				// download from a cancel.
				call.call(act, success, success ? "0" : "-1", 0, "", "", "", success ? "download" : "cancel");
			}
		});
	}

	@Override
	public String getPayCode(int index) {
		return "";
	}

	@Override
	public int getPayType() {
		return 0;
	}
}
