/*
 * Stand-in for the NGA ad SDK (an ad service, not part of this app); see NGASDK.
 */
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {

	public NGAInsertController(NGAProperties properties) {
		super(properties);
	}
}
