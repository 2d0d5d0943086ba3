/*
 * Checks the jniCall and jniAction paths on a started GameMain: share gated by the closeShare
 * param, pages opened in BrowserActivity, and apps launched when installed or otherwise sent to
 * their market page.
 */
package com.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.util.JniCall;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CallTest extends GameTest {

	@Test
	public void shareFollowsCloseShare() {
		// With closeShare on, share only shows a toast and starts nothing.
		param("closeShare", "on");
		act.listener.jniCall(JniCall.ACTION_SHARE);
		assertEquals("该功能不支持!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());
		param("closeShare", "off");
		act.listener.jniCall(JniCall.ACTION_SHARE);
		// getNextStartedActivity takes the oldest started intent off the queue, so each check
		// reads the next one in turn.
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The text is the app label, a space, then the market link of this package.
		assertEquals("游戏 market://details?id=com.game.main", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void pageOpensInBrowserActivity() {
		// Action 0 with a URL opens the page in the app's own browser activity.
		act.listener.jniAction(0, "http://games.example/news");
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://games.example/news", intent.getDataString());
	}

	@Test
	public void appRunsWhenInstalledElseOpensMarket() {
		// The package is not installed yet, so action 1 opens its market page with the manifest
		// channel as referrer.
		act.listener.jniAction(1, "com.example.llk");
		assertEquals("market://details?id=com.example.llk&referrer=uc", shadowOf(act).getNextStartedActivity().getDataString());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.llk";
		ComponentName main = new ComponentName("com.example.llk", "com.example.llk.Main");
		// Installs the package and gives it a launcher activity, so that getLaunchIntentForPackage
		// finds one.
		shadowOf(act.getPackageManager()).installPackage(info);
		shadowOf(act.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(act.getPackageManager()).addIntentFilterForActivity(main, filter);
		act.listener.jniAction(1, "com.example.llk");
		// Now the app's launcher activity starts in place of the market page.
		assertEquals(main, shadowOf(act).getNextStartedActivity().getComponent());
	}
}
