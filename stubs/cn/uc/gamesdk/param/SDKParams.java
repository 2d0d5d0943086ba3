/*
 * Stand-in for the UC game SDK (a billing and sign-in service, not part of this app); see UCGameSdk.
 */
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
