package com.game.main;

import android.app.Activity;

/**
 * The test channel channel; like PayMM it answers every charge as unpaid.
 */
public class PayTest extends PayMM {

	public PayTest(Activity activity) {
		super(activity);
	}

	@Override
	public int getPayType() {
		return 5;
	}
}
