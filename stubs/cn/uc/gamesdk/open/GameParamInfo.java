/*
 * Stand-in for the UC game SDK (a billing and sign-in service, not part of this app); see UCGameSdk.
 */
package cn.uc.gamesdk.open;

public class GameParamInfo {
	int gameId;
	UCOrientation orientation;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}
}
