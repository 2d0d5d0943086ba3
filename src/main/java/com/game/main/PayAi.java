package com.game.main;

import android.app.Activity;

/**
 * The China Telecom (Ai) channel; like PayMM it answers every charge as unpaid.
 */
public class PayAi extends PayMM {

	public PayAi(Activity activity) {
		super(activity);
	}

	@Override
	public int getPayType() {
		// This value is the only difference from PayMM.
		return 2;
	}
}
