/*
 * Stand-in for the Cocos2d-x engine's helper (a host program, not part of this app): it logs the
 * calls. terminateProcess does not end the process, which here is the test's own.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {

	public static void stopBackgroundMusic() {
		Log.d("Cocos2dxHelper", "stopBackgroundMusic");
	}

	public static void terminateProcess() {
		Log.d("Cocos2dxHelper", "terminateProcess");
	}
}
