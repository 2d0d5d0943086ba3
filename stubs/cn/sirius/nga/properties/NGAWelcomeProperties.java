/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app); see NGASDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties {

	public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
		super(activity, appId, posId, container);
	}
}
