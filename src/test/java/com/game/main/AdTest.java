/*
 * Checks the ad paths through the game's listener and the UC ad SDK: banner hide and show in the
 * window, the insert ad on pause, and a splash that is gone from its group after five seconds.
 */
package com.game.main;

import static org.junit.Assert.*;

import android.widget.FrameLayout;

import com.callevex.manager.UCAdSdk;
import com.util.JniCall;

import org.junit.Test;

public class AdTest extends GameTest {

	@Test
	public void gameHidesAndShowsBanner() {
		act.listener.jniCall(JniCall.ACTION_BANNER_HIDE);
		// banners counts "AD" text views in the whole window, so after a hide none may remain.
		assertEquals(0, banners());
		act.listener.jniCall(JniCall.ACTION_BANNER_SHOW);
		assertEquals(1, banners());
	}

	@Test
	public void pauseShowsPreloadedSpot() {
		act.listener.jniCall(JniCall.ACTION_AD_PAUSE);
		assertTrue(log("Uc-my").contains(" spot onShowAd"));
	}

	@Test
	public void splashShowsForFiveSeconds() {
		FrameLayout group = new FrameLayout(act);
		UCAdSdk.getInstance().showSplash(group);
		assertEquals(1, ads(group));
		// Runs the main looper five seconds ahead; by then the group must be empty.
		idle(5);
		assertEquals(0, group.getChildCount());
	}
}
