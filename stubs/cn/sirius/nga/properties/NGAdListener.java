/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app); see NGASDK.
 */
package cn.sirius.nga.properties;

public interface NGAdListener {
	void onRequestAd();

	void onReadyAd(NGAdController controller);

	void onShowAd();

	void onClickAd();

	void onCloseAd();

	void onErrorAd(int code, String msg);
}
