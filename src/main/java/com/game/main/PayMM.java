package com.game.main;

import android.app.Activity;

import com.zl.properties.ICall;

/**
 * The China Mobile (MM) carrier channel. The carriers' billing SDKs are not part of this app, so
 * this channel, and the carrier channels built on it, answer every charge as unpaid.
 */
public class PayMM extends IPay {
	Activity act;

	public PayMM(Activity activity) {
		act = activity;
	}

	@Override
	public void init() {
		parse(act);
	}

	@Override
	public void action(int index, ICall call) {
		// call must be non-null. The answer always reports failure, with state "-1" and the item's
		// price.
		call.call(act, false, "-1", getPrice(index), getPayCode(index), "", "", "该支付方式不可用");
	}

	@Override
	public String getPayCode(int index) {
		PayEntity entity = pays.get(index);
		// An unknown index gives "". A SIM code of 0 gives null.
		return entity == null ? "" : entity.getPayId(getSimCode(act));
	}

	/** 1: exitGame leaves the game through this channel's own exit. */
	@Override
	public int getPayType() {
		return 1;
	}

	@Override
	public void exit(ExitListener listener) {
		super.exit(listener);
		// The activity is finished here only when no listener takes the exit.
		if (listener != null)
			listener.exit();
		else
			act.finish();
	}
}
