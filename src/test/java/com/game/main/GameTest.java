package com.game.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** GameMain started as Android starts it (created, started, resumed), and what the tests read. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	GameMain act;

	@Before
	public void start() {
		// setup runs create, start and resume, so listener and pay are ready in each test.
		act = Robolectric.buildActivity(GameMain.class).setup().get();
	}

	/** Sets a config param in the store that Configure reads. */
	static void param(String name, String value) {
		// The application's file is the same store that Configure reads through the activity.
		RuntimeEnvironment.getApplication().getSharedPreferences("config_params", 0).edit().putString(name, value).commit();
	}

	/** The app's log under one tag, in order: JniUtil's is what the game was told. */
	static List<String> log(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			msgs.add(item.msg);
		return msgs;
	}

	static List<String> told() {
		return log("JniUtil");
	}

	static void idle(int seconds) {
		// Runs main-looper tasks due within that time; 0 runs only the tasks due now.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	/** The pay records that PaySave stored. */
	JSONArray records() throws JSONException {
		return new JSONArray(act.getSharedPreferences("pay_log", 0).getString("logs", "[]"));
	}

	/** The ad placeholders shown under a view. */
	static int ads(View view) {
		// A TextView counts as one ad only when its text is exactly AD; other groups are searched
		// through their children.
		if (view instanceof TextView)
			return "AD".equals(((TextView) view).getText().toString()) ? 1 : 0;
		int n = 0;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				n += ads(((ViewGroup) view).getChildAt(i));
		return n;
	}

	int banners() {
		// Counts over the whole window, so every placeholder on screen adds one.
		return ads(act.getWindow().getDecorView());
	}
}
