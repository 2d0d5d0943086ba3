/*
 * Game activity that plugs in the UC payment handler, sends the back key to exitGame, and reports
 * no second handler and isOpen as false.
 */
package com.game.main;

import android.view.KeyEvent;

public class GameMain extends BaseMain{

	@Override
	public void initPay() {
		pay = new PayUc(this);
		pay.init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public IPay getPay2() {
		return null;
	}

	@Override
	public boolean isOpen() {
		return false;
	}


}
