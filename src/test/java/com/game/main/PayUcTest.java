/*
 * Checks jniPay through the UC pay path on a started GameMain. An unpaid answer shows a toast and
 * the welfare text and stores a failure. An accepted pay tells the game, keeps the action code and
 * stores the order. A repeat within three seconds is dropped. Pay codes follow the SIM operator,
 * and a task action above 10000 unlocks after an accepted pay.
 */
package com.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.UCGameSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PayUcTest extends GameTest {

	@Test
	public void unpaidShowsWelfareAndSavesFailure() throws Exception {
		// The UC SDK answers unpaid unless acceptNextPay was called first.
		act.listener.jniPay(0);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		AlertDialog welfare = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(welfare.isShowing());
		assertEquals("每天登录即可领取免费金币!", shadowOf(welfare).getMessage().toString());
		assertEquals(1, records().length());
		assertFalse(records().getJSONObject(0).getBoolean("success"));
		// told reads the JniUtil log; the game hears pay index 0 with result 0.
		assertTrue(told().contains("callCJson 0 0"));
	}

	@Test
	public void paidTellsGameAndSavesOrder() throws Exception {
		UCGameSdk.defaultSdk().acceptNextPay();
		act.listener.jniPay(0);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(told().contains("callCJson 0 1"));
		// The paid index is kept in the mysdk preferences under action_code.
		assertEquals(0, act.getSharedPreferences("mysdk", 0).getInt("action_code", -1));
		JSONObject record = records().getJSONObject(0);
		assertTrue(record.getBoolean("success"));
		JSONObject order = new JSONObject(record.getString("msg"));
		// order_amount is in yuan with two decimals, so a 600-cent item reads 6.00.
		assertEquals("6.00", order.getString("order_amount"));
		assertEquals("mm_001", order.getString("pay_code"));
	}

	@Test
	public void secondPayWithinThreeSecondsIsDropped() throws Exception {
		act.listener.jniPay(1);
		// The second call comes at once and adds no record.
		act.listener.jniPay(1);
		assertEquals(1, records().length());
		// After three seconds of main-looper time, a new pay goes through again.
		idle(3);
		act.listener.jniPay(1);
		assertEquals(2, records().length());
	}

	@Test
	public void payCodeFollowsSimCodeAndAmountKeepsCents() throws Exception {
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		// An empty operator gives SIM code 0, and the code then falls back to the MM one.
		String[][] cases = { { "46001", "wo_002" }, { "46003", "ai_002" }, { "46000", "mm_002" }, { "", "mm_002" } };
		for (String[] c : cases) {
			shadowOf(tm).setSimOperator(c[0]);
			assertEquals(c[1], act.pay.getPayCode(1));
		}
		UCGameSdk.defaultSdk().acceptNextPay();
		act.listener.jniPay(1);
		assertEquals("1.50", new JSONObject(records().getJSONObject(0).getString("msg")).getString("order_amount"));
	}

	@Test
	public void taskPayUnlocks() throws Exception {
		act.listener.jniPay(10003);
		assertTrue(told().contains("callCJson 10003 0"));
		UCGameSdk.defaultSdk().acceptNextPay();
		act.listener.jniPay(10003);
		// This call comes within three seconds of the first and is dropped, so the accepted pay
		// waits for the third call.
		assertFalse(told().contains("callCJson 10003 1"));
		idle(3);
		// The accepted pay now goes through, and the game hears result 1 for the lock action.
		act.listener.jniPay(10003);
		assertEquals("恭喜,解锁成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(told().contains("callCJson 10003 1"));
		// the task entry, 1000 cents, is what was charged
		assertEquals(10, records().getJSONObject(1).getInt("price"));
	}
}
