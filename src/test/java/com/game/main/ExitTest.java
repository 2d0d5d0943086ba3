/*
 * Checks the ways out of the game: the back key finishes GameMain, tells the game, clears the
 * banner and closes the insert ad; a China Mobile SIM still finishes; and with exitAd on, exit
 * asks first.
 */
package com.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.util.JniCall;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitTest extends GameTest {

	void back() {
		// Sends only the key-down event, which is what onKeyDown handles.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backLeavesTheGame() {
		back();
		assertTrue(act.isFinishing());
		assertTrue(told().contains("onFinish"));
		assertEquals(0, banners());
		assertTrue(log("Uc-my").contains(" spot onCloseAd"));
	}

	@Test
	public void backOnMobileSimLeavesThroughPayMM() {
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		// 46000 gives SIM code 5, the China Mobile operator in IPay.getSimCode.
		shadowOf(tm).setSimOperator("46000");
		back();
		assertTrue(act.isFinishing());
	}

	@Test
	public void exitAdAsksFirst() {
		param("exitAd", "on");
		act.listener.jniCall(JniCall.ACTION_EXIT);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the posted main-thread work so that the button's effect has settled before the
		// check.
		idle(0);
		assertFalse(act.isFinishing());
		// The second exit action must ask the same question; this time the positive button
		// confirms it.
		act.listener.jniCall(JniCall.ACTION_EXIT_BACK);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(act.isFinishing());
	}
}
