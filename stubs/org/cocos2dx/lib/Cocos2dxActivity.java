/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is a host program, not part of this
 * app): a plain Activity with an empty content view where the game's GL view would be. There is no
 * GL thread here, so runOnGLThread runs its task on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
	}

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
