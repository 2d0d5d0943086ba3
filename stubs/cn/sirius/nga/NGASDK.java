/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app). Loading an ad calls the
 * listener's onRequestAd, then onReadyAd with a controller, or onErrorAd when an id is empty. A
 * shown ad is a plain placeholder (the word AD on a solid colour) in the ad's container when it
 * has one; the welcome (splash) ad shows itself once ready.
 */
package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import java.util.Map;

public class NGASDK {

	public interface InitCallback {
		void success();

		void fail(Throwable t);
	}

	public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
		if (TextUtils.isEmpty((CharSequence) config.get("appId")))
			callback.fail(new IllegalArgumentException("appId is empty"));
		else
			callback.success();
	}

	public void loadAd(NGAProperties properties) {
		if (properties.getListener() == null)
			return;
		properties.getListener().onRequestAd();
		if (TextUtils.isEmpty(properties.getAppId()) || TextUtils.isEmpty(properties.getPosId())) {
			properties.getListener().onErrorAd(1, "empty id");
			return;
		}
		NGAdController controller;
		if (properties instanceof NGABannerProperties)
			controller = new NGABannerController(properties);
		else if (properties instanceof NGAInsertProperties)
			controller = new NGAInsertController(properties);
		else
			controller = new NGAdController(properties);
		properties.getListener().onReadyAd(controller);
		if (properties instanceof NGAWelcomeProperties)
			controller.showAd();
	}
}
