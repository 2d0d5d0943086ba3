/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app); see NGASDK.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** What an ad is loaded with: the activity, the ids and the container it shows in (may be null). */
public class NGAProperties {
	Activity activity;
	String appId, posId;
	ViewGroup container;
	NGAdListener listener;

	public NGAProperties(Activity activity, String appId, String posId, ViewGroup container) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
		this.container = container;
	}

	public void setListener(NGAdListener listener) {
		this.listener = listener;
	}

	public NGAdListener getListener() {
		return listener;
	}

	public String getAppId() {
		return appId;
	}

	public String getPosId() {
		return posId;
	}
}
