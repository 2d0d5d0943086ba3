package com.game.main;

import android.app.Activity;

/**
 * The China Unicom (Wo) channel; like PayMM it answers every charge as unpaid.
 */
public class PayWo extends PayMM {

	public PayWo(Activity activity) {
		super(activity);
	}

	@Override
	public int getPayType() {
		return 3;
	}
}
