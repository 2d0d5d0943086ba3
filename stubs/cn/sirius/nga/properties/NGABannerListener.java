/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app); see NGASDK.
 */
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
