/*
 * Checks what one start leaves behind: the pay-init toast, one banner, three first-start keys in
 * the shared preferences, onResume told to the game, and a spot ad that got ready but was not
 * shown.
 */
package com.game.main;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.util.JniCall;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTest {

	@Test
	public void startInitsPayShowsBannerAndWritesFirstKeys() {
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, banners());
		SharedPreferences share = JniCall.getShare(act);
		assertFalse(share.getBoolean("is_dianxin", true));
		assertTrue(share.getBoolean("pkg_btn_buy", false));
		assertTrue(share.getBoolean("key_pay_visible", false));
		assertTrue(told().contains("onResume"));
		assertTrue(log("Uc-my").contains(" spot onReadyAd"));
		assertFalse(log("Uc-my").contains(" spot onShowAd"));
	}
}
