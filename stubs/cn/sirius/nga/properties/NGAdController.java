/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app); see NGASDK.
 */
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NGAdController {
	NGAProperties properties;
	TextView adView;

	public NGAdController(NGAProperties properties) {
		this.properties = properties;
	}

	public void showAd() {
		if (properties.container != null && adView == null) {
			adView = new TextView(properties.activity);
			adView.setText("AD");
			adView.setTextColor(Color.WHITE);
			adView.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
			adView.setGravity(Gravity.CENTER);
			properties.container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
		}
		if (properties.listener != null)
			properties.listener.onShowAd();
	}

	public void closeAd() {
		if (adView != null && properties.container != null)
			properties.container.removeView(adView);
		adView = null;
		if (properties.listener != null)
			properties.listener.onCloseAd();
	}

	/** Loads end at once here, so there is nothing in flight to cancel. */
	public void cancelAd() {
	}
}
