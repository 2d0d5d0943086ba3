/*
 * Stand-in for the UC game SDK (a billing and sign-in service, not part of this app). It delivers
 * events to the registered receiver's Subscribe methods: 1 after initSdk, 8 (unpaid) for every pay
 * unless a test's own call to acceptNextPay lets the next one pay (7, with the order in
 * "response"), 15 for exit. pay and exit refuse before initSdk.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.param.SDKParams;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class UCGameSdk {
	private static UCGameSdk sdk;
	SDKEventReceiver receiver;
	boolean inited;
	boolean payNext;

	public static UCGameSdk defaultSdk() {
		if (sdk == null)
			sdk = new UCGameSdk();
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		this.receiver = receiver;
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null)
			throw new AliLackActivityException();
		inited = true;
		send(1, null);
	}

	/** For a test only: the next pay is answered as paid. */
	public void acceptNextPay() {
		payNext = true;
	}

	public void pay(Activity activity, SDKParams params) throws Exception {
		if (!inited)
			throw new IllegalStateException("initSdk first");
		if (!payNext) {
			send(8, "unpaid");
			return;
		}
		payNext = false;
		Bundle data = new Bundle();
		data.putString("response", new JSONObject().put("cp_order_id", params.get("cp_order_id"))
				.put("order_amount", params.get("order_amount")).put("pay_code", params.get("pay_code")).toString());
		send(7, data);
	}

	public void exit(Activity activity, SDKParams params) {
		if (!inited)
			throw new IllegalStateException("initSdk first");
		send(15, "exit");
	}

	void send(int event, Object data) {
		if (receiver == null)
			return;
		for (Method m : receiver.getClass().getDeclaredMethods()) {
			Subscribe s = m.getAnnotation(Subscribe.class);
			if (s == null || s.event() != event)
				continue;
			try {
				m.setAccessible(true);
				if (m.getParameterTypes().length == 0)
					m.invoke(receiver);
				else
					m.invoke(receiver, data);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
