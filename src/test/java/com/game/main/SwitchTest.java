/*
 * Checks how online params become switches in the shared preferences: param sets a config value,
 * putSwitch writes keys from them, falling back to a default for values that are empty, blank or
 * not a number, and key_is_audit stays true only while the start count is at most ten.
 */
package com.game.main;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.callevex.sdk.MySDK;
import com.util.JniCall;

import org.junit.Test;

public class SwitchTest extends GameTest {

	@Test
	public void startWritesSwitchesFromParams() throws InterruptedException {
		param("notSuportLv", "true");
		// a key that the online config lacks keeps its default
		param("is_showpackage", "");
		SharedPreferences share = JniCall.getShare(act);
		// Polls up to 50 times at 100 ms, about 5 s, until key_sign_visible appears, rather than
		// assuming the switches are written at once.
		for (int i = 0; i < 50 && !share.contains("key_sign_visible"); i++)
			Thread.sleep(100);
		assertTrue(share.getBoolean("base_pay", false));
		assertTrue(share.getBoolean("key_exchange_visible", false));
		assertFalse(share.getBoolean("key_smallgame_show", true));
		assertEquals("http://games.example/h5/small?pkgName=com.game.main&channel=uc", share.getString("key_smallgame_url", ""));
		assertEquals(5, share.getInt("key_rate_interval", 0));
		assertEquals(1, share.getInt("key_startIndex", 0));
		assertEquals(4, share.getInt("showpkg_rate", 0));
		assertEquals(8, share.getInt("key_gift_count", 0));
		assertEquals("欢迎来玩", share.getString("key_notice", ""));
		assertTrue(share.getBoolean("key_is_audit", false));
		assertTrue(share.getBoolean("key_sign_visible", false));
		// without levels, levelCount is this first start's count + 1
		for (int i = 0; i < 50 && MySDK.getSDK().get(act, "levelCount") == 0; i++)
			Thread.sleep(100);
		assertEquals(2, MySDK.getSDK().get(act, "levelCount"));
		assertTrue(share.getBoolean("base_showpackage", false));
	}

	@Test
	public void putSwitchFallsBackToDvalue() {
		SharedPreferences settings = act.getSharedPreferences("switches", 0);
		// "many" is not a number and "  " is blank, so both keys keep their defaults: 5 and the
		// welcome text.
		param("giftCount", "many");
		param("notice", "  ");
		act.putSwitch(settings);
		assertEquals(5, settings.getInt("key_gift_count", 0));
		assertEquals("欢迎来玩", settings.getString("key_notice", ""));
		// A non-blank notice replaces the default on the next putSwitch.
		param("notice", "新活动");
		act.putSwitch(settings);
		assertEquals("新活动", settings.getString("key_notice", ""));
	}

	@Test
	public void isAuditOnlyWithinTenStarts() {
		SharedPreferences settings = act.getSharedPreferences("switches", 0);
		// start counts 2 to 10, so nine more inits make ten starts; the init below makes eleven
		// and turns key_is_audit false.
		for (int start = 2; start <= 10; start++)
			MySDK.getSDK().init(act);
		act.putSwitch(settings);
		assertTrue(settings.getBoolean("key_is_audit", false));
		MySDK.getSDK().init(act);
		act.putSwitch(settings);
		assertFalse(settings.getBoolean("key_is_audit", true));
	}
}
