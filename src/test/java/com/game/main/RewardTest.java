/*
 * Drives jniPay reward actions and checks what follows: the list dialog, the market page started,
 * and the callCJson line in told(), whose last number is 1 on success and 0 on cancel.
 */
package com.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.util.JniCall;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RewardTest extends GameTest {

	/**
	 * idle(0) runs first so that the dialog jniPay leads to is the latest one recorded.
	 */
	AlertDialog list() {
		idle(0);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void adWatchRewardsChoosingAnApp() {
		act.listener.jniPay(JniCall.ACTION_AD_WATCH);
		AlertDialog list = list();
		assertEquals("连连看", shadowOf(list).getItems()[0].toString());
		// Item 1 is the second entry; its market link carries referrer=uc.
		shadowOf(list).clickOnItem(1);
		idle(0);
		assertEquals("market://details?id=com.example.xxl&referrer=uc",
				shadowOf(act).getNextStartedActivity().getDataString());
		assertTrue(told().contains("callCJson " + JniCall.ACTION_AD_WATCH + " 1"));
	}

	@Test
	public void downloadListCancelledAnswersFailure() {
		act.listener.jniPay(10004);
		list().cancel();
		idle(0);
		assertTrue(told().contains("callCJson 10004 0"));
	}

	@Test
	public void rateOpensMarketAndAnswersSuccess() {
		act.listener.jniPay(10002);
		idle(0);
		assertEquals("market://details?id=com.game.main", shadowOf(act).getNextStartedActivity().getDataString());
		assertTrue(told().contains("callCJson 10002 1"));
	}
}
