/*
 * Static helpers over the class loader, the package manager and resources: a class check, an
 * installed check, an app launch and a string resource id lookup.
 */
package com.callevex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class Utils {

	/** True when the class is on this app's class path. */
	public static boolean cClass(String name) {
		try {
			// Class.forName also initializes the class, so its static blocks run during the check.
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static boolean isInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Starts the launch activity of an installed app. */
	public static void RunApp(Context context, String pkg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		// getLaunchIntentForPackage gives null for an absent app or one with no launcher activity,
		// and then nothing starts.
		if (intent != null)
			context.startActivity(intent);
	}

	public static int getStringId(Context context, String name) {
		// getIdentifier returns 0 when no string of that name exists.
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
