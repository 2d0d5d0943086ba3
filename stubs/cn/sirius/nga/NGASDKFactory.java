/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app); see NGASDK.
 */
package cn.sirius.nga;

public class NGASDKFactory {
	private static NGASDK sdk;

	public static NGASDK getNGASDK() {
		if (sdk == null)
			sdk = new NGASDK();
		return sdk;
	}
}
