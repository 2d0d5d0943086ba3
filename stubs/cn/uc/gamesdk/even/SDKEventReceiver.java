/*
 * Stand-in for the UC game SDK (a billing and sign-in service, not part of this app); see UCGameSdk.
 */
package cn.uc.gamesdk.even;

/** Its methods marked with Subscribe receive the SDK's events. */
public abstract class SDKEventReceiver {
}
