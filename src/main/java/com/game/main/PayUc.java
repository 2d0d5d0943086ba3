/*
 * Connects the game to the UC game SDK for payment and exit. init registers an event receiver and
 * then initialises the SDK with game parameters. action sends a payment request and stores the
 * index, price and callback that the receiver's pay handlers read later to report results and
 * analytics. exit asks the SDK for its exit flow; the exit event, and a failed SDK exit call, fall
 * back to a listener, a reflectively built PayMM, or finishing the activity.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;

public class PayUc extends IPay {
	Activity act;
	ICall mCall;
	int mType;
	static final String apiKey = "YOUR_APP_KEY";
	static final int gameId = 0;
	static String TAG = "PayUc";
	/**
	 * Set by action to "action_" plus the price, then used as the analytics event suffix on
	 * success and passed to the callback on failure.
	 */
	String actionCode = "";
	/**
	 * Price of the most recent request, kept so the asynchronous pay callbacks can report it.
	 */
	int price = 0;

	public PayUc(Activity activity) {
		act = activity;
	}

	/**
	 * Builds an IPay by loading the named class through Configure.forName and calling its
	 * single-Activity constructor; any reflection failure returns null, and only
	 * InstantiationException prints a trace.
	 */
	private IPay getPay(final Activity act2, String clazz){
    	try {
			Class c = Configure.forName(act2, clazz);
			Constructor cons = c.getConstructor(new Class[] {Activity.class });
			return (IPay) cons.newInstance(new Object[]{act2});
		} catch (NoSuchMethodException e) {
		} catch (SecurityException e) {
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		}
		return null;
    }
	/**
	 * Turns the price into a two-decimal amount string; for example 150 becomes 1.5, formatted
	 * "1.5", padded to "1.50", while 200 formats as "2" and becomes "2.00".
	 */
	private String getPriceFmt(int index){
		float price = getPrice(index);
		String priceFmt = new  DecimalFormat("##.##").format(price/100);
		if(priceFmt.indexOf(".") == -1)
		{
			priceFmt += ".00";
		}else{
			// Pads to three characters counting the dot, so ".5" gets one zero and ".25" none.
			int count = 3-priceFmt.substring(priceFmt.lastIndexOf(".")).length();
			for(int i=0;i<count;i++)
			{
				priceFmt += "0";
			}	
		}
		return priceFmt;
	}


	/**
	 * Reads launch data from the intent's data URI, falling back to the "data" extra; a null
	 * intent gives null.
	 */
	private String getPullupInfo(Intent intent) {
		if (intent == null) {
			return null;
		}
		String data = intent.getDataString();
		if (TextUtils.isEmpty(data)) {
			data = intent.getStringExtra("data");
		}
		return data;
	}

	@Override
	public void action(int index, ICall call) {
		// These fields must be set before pay is called, because the SDK callbacks read them to
		// report this request.
		mCall = call;
		mType = index;
		price = getPrice(index);
		Log.d(TAG, "====price:"+price);
		actionCode = "action_" + price;

    SDKParams sdkParams = new SDKParams();
		sdkParams.put("app_name", getAppName());
		sdkParams.put("product_name", this.getPayName(index));
		sdkParams.put("order_amount", this.getPriceFmt(index));
		// The order id is a fixed prefix plus the current time in milliseconds, so two requests in
		// the same millisecond share an id.
		sdkParams.put("cp_order_id", "2018000"+System.currentTimeMillis());
		sdkParams.put("pay_code", getPayCode(index));
		// A failed pay call is only logged; the stored callback is not told.
		try{
		UCGameSdk.defaultSdk().pay(act, sdkParams);
		}catch(Exception e){			
			e.printStackTrace();
			Log.d("pay",  "charge failed - Exception: " + e.toString() + "\n");
		}
	}

	@Override
	public void exit(ExitListener listener) {
		super.exit(listener);
		try {
			// If the SDK exit call throws, the same fallback chain as the exit event runs here,
			// using the listener passed in.
			UCGameSdk.defaultSdk().exit(act, null);
		} catch (Exception e) {
			if (listener != null) {
				listener.exit();
			} else {
				if(IPay.getSimCode(act) == 5){
					if(Utils.cClass("com.game.main.PayMM")){
						getPay(act, "com.game.main.PayMM").exit(null);
					}else{
						act.finish();
					}
				}else{
					act.finish();
				}
			}
		}
	}

	/**
	 * Looks up the "app_name" string resource by name and keeps "Hello" if the lookup fails.
	 */
	String getAppName(){
		String appName ="Hello";
		try{
			int appName_resource_id = Utils.getStringId(act, "app_name");
			appName = act.getResources().getString(appName_resource_id);
		}catch(Exception e)
		{
		}
		
		return appName;
	}
	@Override
	public String getPayCode(int index) {

		// Picks the pay id that matches the value from getSimCode: 6 and 7 have their own ids, and
		// every other value uses id 5.
		PayEntity info = pays.get(index);
		int simCode = getSimCode(act);
    if(simCode == 6) {
      return info.getPayId(6);
    } else if (simCode == 7){
      return info.getPayId(7);
    }
    return info.getPayId(5);
	}

	@Override
	public int getPayType() {
		return 4;
	}

	@Override
	public void init() {
		// parse runs before the receiver is registered and the SDK is initialised.
		super.parse(act);
		UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
			@Subscribe(event = 1)
			private void onInitSucc() {
				// Each handler posts its toast through runOnUiThread so that the UI work runs on
				// the activity's UI thread.
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "初始化成功", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 2)
			private void onInitFailed(String data) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "初始化失败", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 4)
			private void onLoginSucc(final String sid) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (TextUtils.isEmpty(sid)) {
							Toast.makeText(act, "离线登录成功", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(act, "用户登录成功", Toast.LENGTH_LONG).show();
						}
					}
				});
			}

			@Subscribe(event = 5)
			private void onLoginFailed(String data) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "登录失败", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 15)
			private void onExit(String data) {
				Log.d("=====test===", "ON_EXIT_SUCC");
				if (eListener != null) {
					eListener.exit();
				} else {
					if(IPay.getSimCode(act) == 5){
						if(Utils.cClass("com.game.main.PayMM")){
							getPay(act, "com.game.main.PayMM").exit(null);
						}else{
							act.finish();
						}
					}else{
						act.finish();
					}
				}
			}

			@Subscribe(event = 16)
			private void onExitCanceled(String data) {
				act.runOnUiThread(new Runnable() {
			       @Override
			       public void run() {
			          Toast.makeText(act, "继续游戏", Toast.LENGTH_LONG).show();
			       }
				 });
			}
			@Subscribe(event = 7)
			private void onPaySucc(final Bundle data){
				act.runOnUiThread(new Runnable() {
			       @Override
			       public void run() {
			          Toast.makeText(act, "支付成功", Toast.LENGTH_LONG).show();
				        Log.i("alisdk", "onPaySucc"+"此处为支付成功回调: callback data = " + data);
			          if (mCall != null) {
						  mCall.call(act, true, "100", price/100, "", "", "", data.getString("response"));
						    UMGameAgent.pay(price/100, 100.0, getSimCode(act));
						    MobclickAgent.onEvent(act, "action_success_" + actionCode);

						}
			       }
				 });
				// Written into the SDK's bundle on the calling thread, independent of when the
				// posted runnable runs.
				data.putString("result", "00");
			}

			@Subscribe(event = 8)
			private void onPayFail(final String data){
				act.runOnUiThread(new Runnable() {
				       @Override
				       public void run() {
				          Toast.makeText(act, "支付失败", Toast.LENGTH_LONG).show();
				          if (mCall != null) {
				        	mCall.call(act, false, data, price/100, "", actionCode, "", "uc_失败"+ data);
				          }
				       }
					 });
				Log.i("alisdk", "pay exit");
			}
			@Subscribe(event = 20)
			private void onExecutePrivilegeSucc(String data) {
				Log.d(TAG, "data="+data);
			}

			@Subscribe(event = 21)
			private void onExecutePrivilegeFailed(String data) {
			}
		});

		// The game id is used both in GameParamInfo and as the string app_id.
		GameParamInfo gpi = new GameParamInfo();
		//设置游戏编号 / 方向
		gpi.setGameId(gameId);
		gpi.setOrientation(UCOrientation.PORTRAIT);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gpi);
		// Launch data from the starting intent goes to the SDK as pullup_info and may be null.
		sdkParams.put("pullup_info", getPullupInfo(act.getIntent()));
		sdkParams.put("app_id", "" + gameId);
		sdkParams.put("app_key", apiKey);
		try {
			UCGameSdk.defaultSdk().initSdk(act, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
