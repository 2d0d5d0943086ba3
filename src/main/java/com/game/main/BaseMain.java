/*
 * Bridges a Cocos2d-x game to Android SDKs, payment backends and analytics. onCreate sets things
 * up in a fixed order: the SDK manager, the other SDKs, the JNI listener with its banner, then the
 * payment backends. Native requests reach the anonymous JniSdkImpl subclass. Its jniPay sends
 * ad-watch codes to PayMy, codes above 10000 to callLockAction and the rest to callPay. Results go
 * back to the game through payResultCall on the GL thread. Both IPay slots, pay and pay2, get the
 * lifecycle callbacks, and initSwitch copies online config into JniCall's shared preferences on a
 * background thread.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.util.AppUtil;
import com.util.JniCall;
import com.util.JniSdkImpl;
import com.util.JniUtil;
import com.util.JsUtil;
import com.util.PaySave;
import com.zl.properties.ICall;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMain extends Cocos2dxActivity {
	/**
	 * Each of these three class-name constants has its hyphens stripped when the class loads.
	 * initPay passes them to Utils.cClass, together with the channel or SIM code, to choose which
	 * payment backend to build.
	 */
	final static String SMS_CLASS_MIGU="cn.cmg-ame.bil-ling.api.Ga-meInte-rface".replaceAll("-", "");
	final static String  SMS_CLASS_DIANXIN="cn.eg-ame.term-inal.paysdk.Ega-me-Pa-y".replaceAll("-", "");
	final static String  SMS_CLASS_XIAOWO="com.un-ic-om.d-cLoa-der.Utils".replaceAll("-", "");
	/**
	 * Static: spend sets it to the pay type of the backend it used. callPay compares it with
	 * pay2's type, so a failed payment is handed to pay2 only while the last attempt did not
	 * already use that type.
	 */
	static int payType=0;
	ICall myCall;
	JniCall listener=null;
	IPay pay=null;
	IPay pay2 = null;
	/**
	 * Set by a first exit request on one channel and cleared 5 seconds later, so exitGame needs a
	 * second request inside that window.
	 */
	boolean isBack=false;
	/**
	 * The pending message 1000 on this handler acts as a 3-second lock shared by callPay and
	 * callLockAction; exitGame also posts its delayed reset here.
	 */
	protected Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initSDK, which calls loadSpot on the same manager.
		SdkManager.getInstance().init(this);

		initSDK();
		initJni(savedInstanceState);
		initPay();
		WelfareManager.getInstance().start(this);
	}
	
	private void initSDK() {
		MySDK.getSDK().init(this);
		SdkManager.getInstance().loadSpot();
		UMGameAgent.init(this);
		initOtherSDK();
	}
	
	public void initOtherSDK(){};
	private void initJni(Bundle savedInstanceState){
		// Seeds flags the native side can read before any online config arrives; initSwitch later
		// overwrites pkg_btn_buy with the configured value.
		JniCall.getShare(this).edit().putBoolean("is_dianxin", isDianxin()).putBoolean("pkg_btn_buy", true).putBoolean("key_pay_visible", true).commit();
		listener=new JniSdkImpl(this){
			public void jniPay(int actionCode) {
				super.jniPay(actionCode);
				// Ad-watch codes bypass the 3-second lock and use PayMy with code 0, but report
				// under the original actionCode.
				if(actionCode==ACTION_AD_WATCH || actionCode==ACTION_AD_WATCH_NEW){
					// Gives the calling thread a Looper if it lacks one before PayMy runs on it.
					if(Looper.myLooper()==null){
						Looper.prepare();
					}
					new PayMy(getAct()).action(0, new ICall(){

						@Override
						public void call(Activity act, final boolean success,
								String state_code, int price, String parCode,
								String orderId, String tradeId, String msg) {
							// The result goes back on the GL thread because payResultCall calls
							// into the game's script or native code.
							runOnGLThread(new Runnable(){

								@Override
								public void run() {
									if(success)
										payResultCall(actionCode, true, "");
									else
										payResultCall(actionCode, false, "");
									}
							});
							
						}
						
					});
				}
				else if(actionCode>10000)
					callLockAction(actionCode);
				else
					callPay(actionCode);
			}

			// Each branch either handles the action, usually by posting a toast or screen to the
			// UI thread and returning, or falls through to super.jniCall for default handling.
			public void jniCall(int action) {

				// With the exit ad switched off, the game exits directly; with it on, the action
				// falls through to super.
				if(action==JniCall.ACTION_EXIT_BACK || action==JniCall.ACTION_EXIT){
					if(!Configure.isOpenExitAd(BaseMain.this)){
						runOnUiThread(new Runnable(){
							public void run(){
								exitGame();
							}
						});
						return ;
					}
				}else if(action==ACTION_SHARE){
					if(Configure.isOpen(getAct(), "closeShare")){
						runOnUiThread(new Runnable(){

							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能不支持!", Toast.LENGTH_SHORT).show();
							}
							
						});
						
						return ;
					}
					
				}else if(action==ACTION_FEEDBACK){
					if(Configure.isOpen(getAct(), "closeFb")){
						runOnUiThread(new Runnable(){

							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能不支持!", Toast.LENGTH_SHORT).show();
							}
							
						});
						
						return ;
					}
					
				}
				else if(action==ACTION_SHARE_SUCCESS){
					// On the "ai" channel a share success opens the about screen instead of the
					// default handling.
					if(isDianxin()){
						runOnUiThread(new Runnable(){

							@Override
							public void run() {
								showAbout();
							}
							
						});
						
						return ;
					}
					
				}
				else if(action==JniCall.ACTION_MORE){
					// Only when icon ads are off: closeMore shows a toast, otherwise pay's more
					// page is used, then pay2's. With no backend, or with icon ads on, the action
					// falls to super.
					if(!Configure.isOpenIconAd(BaseMain.this)){
						if(Configure.isOpen(getAct(), "closeMore")){
							runOnUiThread(new Runnable(){

								@Override
								public void run() {
									Toast.makeText(getAct(), "该功能暂不支持!", Toast.LENGTH_LONG).show();
								}
								
							});
							return ;
						}
						if(pay!=null){
							pay.more(getAct());
							return ;
						}else if(pay2!=null){
							pay2.more(getAct());
							return ;
						}
					}
					
				}else if(action==JniCall.ACTION_RATE){
					if(Configure.isOpen(getAct(), "closeRate")){
						runOnUiThread(new Runnable(){

							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能暂不支持!", Toast.LENGTH_LONG).show();
							}
							
						});
						return ;
					}
					
				}
				else if(addControll(action))
					return ;
				super.jniCall(action);
			}

			@Override
			public void jniAction(int action, String str) {
				jniActionLocal(action, str);
			}
			
		};
		JniUtil.init(listener, savedInstanceState);
		addBanner();
	}
	/**
	 * Action 0 opens the URL str: in the system browser when systemBrowser is "on", otherwise in
	 * BrowserActivity, falling back to the system browser if that launch throws. Action 1 runs the
	 * package str if installed, else hands it to MySDK toPlay. Other actions do nothing.
	 */
	public void jniActionLocal(int action,String str){
		if(action==0){//open webview
			if("on".equals(Configure.getConfigParams(this, "systemBrowser"))){
				Intent intent = new Intent("android.intent.action.VIEW");  
			    Uri content_url = Uri.parse(str);  
			    intent.setData(content_url);  
			    startActivity(intent);
			}else{
				try{
					Intent intent = new Intent(this, BrowserActivity.class);
					Uri content_url = Uri.parse(str);  
					intent.setData(content_url);
					startActivity(intent);
				}catch(Exception e){
					Intent intent = new Intent("android.intent.action.VIEW");  
				    Uri content_url = Uri.parse(str);  
				    intent.setData(content_url);  
				    startActivity(intent);
				}
			}
		}else if(action==1){//check run app
			if(Utils.isInstalled(this, str)){
				Utils.RunApp(this, str);
			}
			else{
				MySDK.getSDK().toPlay(this, str, Configure.getChannel(this));
			}
		}
	}
	/**
	 * The return value is decided at once: it is true only when the group switch is off and this
	 * class shows the ad itself. The actual show or hide runs later on the UI thread.
	 */
	public boolean addControll(int action) {
		boolean back=false;
		if(action==JniCall.ACTION_AD_PAUSE || action==JniCall.ACTION_AD_RESULT){
			if(!Configure.isOpen(this, "spotGroup")){
				back=true;
				runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
						if(action==JniCall.ACTION_AD_PAUSE){
							SdkManager.getInstance().showSpot("pause");
						}else if(action==JniCall.ACTION_AD_RESULT){
							SdkManager.getInstance().showSpot("result");
						}
					}
					
				});
			}
		}
		else if(action==JniCall.ACTION_BANNER_SHOW || action==JniCall.ACTION_BANNER_HIDE){
			if(!Configure.isOpen(this, "bannerGroup")){
				back=true;
				runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
						if(action==JniCall.ACTION_BANNER_SHOW){
							SdkManager.getInstance().showBanner();
						}else if(action==JniCall.ACTION_BANNER_HIDE){
							SdkManager.getInstance().closeBanner();
						}
					}
					
				});
			}
		}
		
		return back;
	}
	/**
	 * Mirrors addControll: with bannerGroup on, the listener places the banner; otherwise
	 * SdkManager shows its own.
	 */
	public void addBanner(){
		if(Configure.isOpen(this, "bannerGroup")){
			listener.addBanner(false);
		}else{
			SdkManager.getInstance().showBanner();
		}
	}
	
	/**
	 * Tries in order: a channel match with isPaySingle on, then the "test" channel, then the SIM
	 * code. Example: channel "wo" with isPaySingle off skips the first branch, so the SIM code
	 * decides, and code 6 with the class present builds PayWo.
	 */
	public void initPay(){
		String channel = Configure.getChannel(this);
		boolean isPaySingle = Configure.isOpen(this, "isPaySingle");
		if("wo".equals(channel) && Utils.cClass(SMS_CLASS_XIAOWO) && isPaySingle){
			pay=new PayWo(this);
		}else if("ai".equals(channel) && Utils.cClass(SMS_CLASS_DIANXIN) && isPaySingle){
			pay=new PayAi(this);
		}else if("jd".equals(channel) && Utils.cClass(SMS_CLASS_MIGU) && isPaySingle){
			pay=new PayMM(this);
		}else if("test".equals(channel)){
			pay = new PayTest(this);
		}else{
	        int simCode = IPay.getSimCode(this);
	        if(simCode==7 && Utils.cClass(SMS_CLASS_DIANXIN)){
				pay=new PayAi(this);
			}
	        else if(simCode==6 && Utils.cClass(SMS_CLASS_XIAOWO)){
				pay=new PayWo(this);
			}
	        else if(simCode==5 && Utils.cClass(SMS_CLASS_MIGU)){
				pay=new PayMM(this);
			}
		}

		if(pay!=null)
			pay.init();

		// getPay2 is the only source of pay2; the default below returns null.
		pay2 = getPay2();
		if(pay2!=null)
			pay2.init();
		
		// Used only when both slots are still empty. The defaultPay setting picks the backend,
		// otherwise PayMM is used when its class is present.
		if(pay2==null && pay==null){
			String dPay = Configure.getConfigParams(this, "defaultPay");
			if("ai".equals(dPay) && Utils.cClass("cn.egame.terminal.paysdk.EgamePay")){
				pay=new PayAi(this);
			}
			else if("wo".equals(dPay) && Utils.cClass("com.unicom.dcLoader.Utils")){
				pay=new PayWo(this);
			}else if(Utils.cClass("cn.cmgame.billing.api.GameInterface")){
				pay=new PayMM(this);
			}
			if(pay!=null)
				pay.init();
		}
		
	}
	
	public IPay getPay2() {
		return null;
	}

	public boolean isDianxin(){
		String channel = Configure.getChannel(this);
		return "ai".equals(channel);
	}
	/**
	 * Posts a result to the GL thread with a fixed message, for callers not already on that
	 * thread.
	 */
	private void payCall(final int actionCode, final boolean flag){
		runOnGLThread(new Runnable(){

			@Override
			public void run() {
				payResultCall(actionCode, flag, "pay result");
			}
			
		});
	}
	protected void  callLockAction(final int actionCode){
		// A request arriving while message 1000 is pending, within 3 seconds of the last one, is
		// ignored and gets no callback.
		if (!handler.hasMessages(1000)) {
			handler.sendEmptyMessageDelayed(1000, 3000);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// 10002 opens rating and reports success at once, without waiting for any
					// result from it.
					if(actionCode==10002){
						MySDK.getSDK().toRate(BaseMain.this, false);
						payCall(actionCode, true);
					}else if(actionCode==10003){
						// A task id of -1 means nothing is reported to the game for this request.
						int payId = IPay.getTaskActionId();
						if(payId!=-1){
							spend(payId, new ICall(){
	
								@Override
								public void call(Activity act, boolean success,
										String state_code, int price,
										String parCode, String orderId,
										String tradeId, String msg) {
									if(success){
										// The unlock code is stored and counted only on success;
										// the payment log below is written either way.
										MySDK.getSDK().put(BaseMain.this, "action_code", actionCode);
										MobclickAgent.onEvent(BaseMain.this, "action_"+actionCode);
										payCall(actionCode, true);
										if (Looper.myLooper() == null) {
											Looper.prepare();
										}
										Toast.makeText(BaseMain.this, "恭喜,解锁成功!", Toast.LENGTH_LONG).show();
									}else {
										payCall(actionCode, false);
									}
									new PaySave(BaseMain.this).savePayLog(success, state_code, price, parCode, orderId, tradeId, msg);
								}
								
							});
						}
					} else if (actionCode == 10004){
						downloadList(actionCode);
					}
				}
			});
		}
	}

	/**
	 * Pays through PayMy with code 0 but reports the outcome under the caller's action code, such
	 * as 10004.
	 */
	protected void downloadList(final int actionCode){
		if(Looper.myLooper() == null){
			Looper.prepare();
		}
		new PayMy(this).action(0, new ICall(){

			@Override
			public void call(Activity act, boolean success,
					String state_code, int price, String parCode,
					String orderId, String tradeId, String msg) {
				if(success)
					payCall(actionCode, true);
				else
					payCall(actionCode, false);
			}
		});
	}
	
	private void  callPay(final int actionCode){
		// Shares the 3-second lock with callLockAction, so a purchase and an unlock inside 3
		// seconds block each other.
		if (!handler.hasMessages(1000)) {
			handler.sendEmptyMessageDelayed(1000, 3000);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					spend(actionCode, new ICall() {

						@Override
						public void call(Activity act, boolean success,
								String state_code, int price, String parCode,
								String orderId, String tradeId, String msg) {
							if (success) {
								MySDK.getSDK().put(BaseMain.this, "action_code", actionCode);
								MobclickAgent.onEvent(BaseMain.this, "action_"+actionCode);
								runOnGLThread(new Runnable(){

									@Override
									public void run() {
										payResultCall(actionCode,true,"pay success");
									}
									
								});
							} else {
								// Passing this callback to pay2 makes pay2's result run this same
								// method again. Because payType now equals pay2's type, a second
								// failure goes to the welfare dialog instead of retrying.
								if(pay!=null){
									// retry once with the secondary pay channel
									if (pay2 != null && payType!=pay2.getPayType() ) {
										payType=pay2.getPayType();
										pay2.action(actionCode, this);
									}else{
										WelfareManager.getInstance().showWelfareDialog(BaseMain.this);
										payCall(actionCode, false);
									}
								}else{
									WelfareManager.getInstance().showWelfareDialog(BaseMain.this);
									runOnGLThread(new Runnable(){

										@Override
										public void run() {
											payResultCall(actionCode, false, "pay fail");
										}
										
									});
								}
							}
							// Runs for every attempt, so a failure followed by a pay2 retry writes
							// two log entries.
							new PaySave(BaseMain.this).savePayLog(success, state_code, price, parCode, orderId, tradeId, msg);
						}

					});
				}
			});
		}
	}
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(pay!=null)
			pay.onAttachedToWindow();
		if(pay2!=null)
			pay2.onAttachedToWindow();
	};
	/**
	 * With pay2 present, the first request on the one listed channel only arms isBack for 5 s; a
	 * repeat within that time calls pay2.exit. pay2's confirm path prefers pay's own exit for pay
	 * type 1, then the exit ad for the listed channels, found by a substring search in the
	 * comma-joined text, and otherwise finishes after 150 ms.
	 */
	public void exitGame(){
		final String channel = Configure.getChannel(this);
		if(pay2 != null) {
			if(!isBack && "vivo".equals(channel)){
				isBack = true;
				handler.postDelayed(new Runnable(){
					public void run(){
						isBack = false;
					}
				}, 5000);
			}else{
				pay2.exit(new ExitListener() {
					@Override
					public void exit(){
						if(pay != null && pay.getPayType()==1) {
							pay.exit(null);
						}
						else if("samsung,lenovo,huawei,vivo,meizu,taptap".indexOf(channel) != -1) {
							MySDK.getSDK().exitAd(BaseMain.this,false);
						}
						else{
							new Handler().postDelayed(new Runnable(){

								@Override
								public void run() {
									BaseMain.this.finish();
								}
								
							}, 150);
						}
					}
					public void cancel(){}
				});
			}
		}else if ( pay != null) {
			// Pay type 2 uses its own exit dialog only on the "ai" channel or with aiExit on;
			// otherwise it shows the exit ad.
			if (pay.getPayType()==2) {
				if("ai".equals(channel) || Configure.isOpen(this, "aiExit")){
					pay.exit(null);
				}else{
					MySDK.getSDK().exitAd(this,false);
				}
			}
			else{
				pay.exit(null);
			}
		} else {
			MySDK.getSDK().exitAd(this,false);
		}
	}
	/**
	 * Prefers pay over pay2; if both are null, nothing runs and call is never invoked. Example:
	 * with a price of 600, "action_600" is stored and the event sent is named "action_action_600".
	 */
	void spend(int type,ICall call){
		if(pay!=null){
			int price=pay.getPrice(type);
			String actionCode = "action_" + price;
			MySDK.getSDK().put(this, "action_code", actionCode);
			MobclickAgent.onEvent(this, "action_"+actionCode);
			payType = pay.getPayType();
			pay.action(type, call);
		}
		else if(pay2!=null){
			int price=pay2.getPrice(type);
			String actionCode = "action_" + price;
			MySDK.getSDK().put(this, "action_code", actionCode);
			MobclickAgent.onEvent(this, "action_"+actionCode);
			payType = pay2.getPayType();
			pay2.action(type, call);
		}
	}
	/**
	 * Uses the JS bridge when supported, else the native JSON call, mapping flag to 1 or 0.
	 */
	public static void payResultCall(int action, boolean flag, String msg) {
		if(JsUtil.isSuportJs()){
			JsUtil.callJs(action, flag ? 1 : 0);
		}else{
			JniUtil.callCJson(action, flag ? 1 : 0);
		}
	}
	/**
	 * Sends only the action code, with no success flag, by the same JS-or-native choice.
	 */
	public static void payResultByLost(int action){
		if(JsUtil.isSuportJs()){
			JsUtil.callJs(action);
		}else{
			JniUtil.callCPkg(action);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		JniUtil.onResume();
		MySDK.getSDK().onResume(this, false);
		UMGameAgent.onResume(this);
		// Both payment slots get every lifecycle callback, and each is null-checked because either
		// may be absent.
		if(pay!=null)
			pay.onResume();
		if(pay2!=null)
			pay2.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		JniUtil.onPause();
		MySDK.getSDK().onPause(this);
		UMGameAgent.onPause(this);
		if(pay!=null)
			pay.onPause();
		if(pay2!=null)
			pay2.onPause();
	}
	@Override
    public void onStart() {
    	super.onStart();
    	JniUtil.onStart();
    	MySDK.getSDK().onStart(this);
    	// Runs on every start, so the online switches are polled and written again each time the
    	// activity returns to the foreground.
    	initSwitch();
    }
    @Override
    public void onStop() {
    	super.onStop();
    	MySDK.getSDK().onStop(this);
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(pay!=null)
			pay.onActivityResult(requestCode, resultCode, data);
		if(pay2!=null)
			pay2.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MySDK.getSDK().destory(this);
		if(pay!=null)
			pay.onDestroy();
		if(pay2!=null)
			pay2.onDestroy();
	}
	
	@Override
	public void finish() {
		// Stops that billing service only if its class is on the classpath; otherwise the lookup
		// throws and is logged.
		try {  
            Class<?> serviceClazz = Class.forName("cn.cmgame.billing.service.GameService");  
            stopService(new Intent(this, serviceClazz));  
        } catch (ClassNotFoundException e) {  
            e.printStackTrace();  
        }
		WelfareManager.getInstance().finish(this);
		super.finish();
		// This teardown runs after super.finish and ends by terminating the process; any exception
		// in it is swallowed.
		try {
			Cocos2dxHelper.stopBackgroundMusic();
			JniUtil.onFinish();
			SdkManager.getInstance().onDestory();
			UMGameAgent.onKillProcess(this);
			Cocos2dxHelper.terminateProcess();
		} catch (Exception e) {
		}
	}
	

	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean back=false;
		// Back never reaches super: it shows the exit ad and returns false. Other keys use the
		// default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			MySDK.getSDK().exitAd(this, false);
		}else
			back=super.onKeyDown(keyCode, event);
		return back;
	}
	
	@Override
	public void onBackPressed() {
		exitGame();
	}
	private void initSwitch(){
		new Thread(){
			public void run(){
				long elapsed=0;
				int writes=0;
				boolean showpkg,pkg_btn_buy,pkg_btn_exchange,pkg_btn_freegold, pkg_luckypkg_isshow;
				boolean key_smallgame_show;
				
				// poll for the online config for a few seconds
				do{
					// A non-empty ad_switch is taken to mean the online config has arrived; until
					// then each pass only sleeps.
					if(!"".equals(Configure.getConfigParams(BaseMain.this, "ad_switch"))){
						writes++;
						SharedPreferences settings = JniCall.getShare(BaseMain.this);
						
						showpkg=getBooleanV("is_showpackage", true);
						pkg_btn_buy=getBooleanV("pkg_btn_buy", true);
						pkg_btn_exchange = Configure.isOpen(BaseMain.this, "exchangeVisible");
						pkg_btn_freegold=getBooleanV("freegold_visible", false);
						pkg_luckypkg_isshow=getBooleanV("luckypkg_isshow", false);
						key_smallgame_show=getBooleanV("smallgame_visible", false);
						
						if(key_smallgame_show){
							// The mini-game is shown only once the x5webview preference reports
							// its core as initialised.
							if(!getSharedPreferences("x5webview", 0).getBoolean("core_init", false)){
								key_smallgame_show=false;
							}
						}
						
						// Stays 2 when showpkg_rate is missing or not a number.
						int rate = 2;
						try{
							rate = Integer.parseInt(Configure.getConfigParams(BaseMain.this, "showpkg_rate"));
						}catch(Exception e){
							
						}
						
						String key_smallgame_url = Configure.getConfigParams(BaseMain.this, "smallgame_url");
						// A URL longer than 6 characters gets the package name and channel
						// appended as query parameters; otherwise a fixed default URL is used.
						if(key_smallgame_url.trim().length()>6)
							key_smallgame_url += "?pkgName="+BaseMain.this.getPackageName()+"&channel="+Configure.getChannel(BaseMain.this);
						else key_smallgame_url = "http://games.example/h5/cocos/files/gamepkg/SmallGameRes.zip";
						
						int startIndex=Configure.getInt(BaseMain.this, "activitIndex");
						int rateInterval=Configure.getInt(BaseMain.this, "rInterval");
						// Clamped to a minimum of 3: a configured 0 or 2 becomes 3, while 5 stays
						// 5.
						if (rateInterval < 3)
							rateInterval = 3;
						settings.edit().putBoolean("base_pay", true)
						.putBoolean("base_showpackage", showpkg)
						.putBoolean("key_exchange_visible", pkg_btn_exchange)
						.putBoolean("key_smallgame_show", key_smallgame_show).putString("key_smallgame_url", key_smallgame_url)
						.putBoolean("key_freegold_visible", pkg_btn_freegold)
						.putBoolean("key_luckypkg_isshow", pkg_luckypkg_isshow)
						.putBoolean("key_title_debug", Configure.isOpen(BaseMain.this, "isDebug"))
						.putInt("key_rate_interval", rateInterval)
						.putInt("key_startIndex", startIndex).putBoolean("pkg_btn_buy", pkg_btn_buy).putInt("showpkg_rate", rate)
						.commit();
						
						putSwitch(settings);
						
						// elapsed counts milliseconds. With a sleep of 1000 per pass, the
						// switches are written at most twice and the loop stops after at most
						// about six passes (elapsed up to 5000), or earlier once writes passes 1 or
						// elapsed exceeds 1000.
						if(elapsed>1000)
							break;
					}
					try{
						Thread.sleep(1000);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
					elapsed+=1000;
				}while(elapsed<=5000 && writes<=1);
				// Runs once after polling ends, whether or not the config ever arrived, and stores
				// the enter count plus one as levelCount.
				if("true".equals(Configure.getConfigParams(BaseMain.this, "notSuportLv"))){
					MySDK.getSDK().put(BaseMain.this, "levelCount", (Configure.getEnterCount()+1));
				}
				
			}
		}.start();
	}
	/**
	 * Reads a JSON array of items with lkey, rkey, optional dtype and optional dvalue, and writes
	 * one preference per item. All writes share one editor committed at the end, so bad JSON or an
	 * item without lkey or rkey throws before commit and nothing is saved.
	 */
	public void putSwitch(SharedPreferences settings){
		String json = AppUtil.getData(this, "game_config.dat");
		try {
			JSONArray items = new JSONArray(json);
			SharedPreferences.Editor editor = settings.edit();
			int size = items.length();
			for(int i=0;i<size;i++){
				JSONObject item = items.getJSONObject(i);
				String lkey = item.getString("lkey");
				String rkey = item.getString("rkey");
				String dtype = "", defaultV = "";
				if(!item.isNull("dtype")){
					dtype = item.getString("dtype");
				}
				if(!item.isNull("dvalue")){
					defaultV = item.getString("dvalue");
				}
				if(dtype.equals("int")){
					// The online value wins, then dvalue, then 3. Example: online "abc" with
					// dvalue "5" gives 5; with no dvalue, "" fails to parse and 3 remains.
					int dv = 3;
					try{
						dv =  Integer.parseInt(Configure.getConfigParams(BaseMain.this, rkey));
					}catch(Exception e){
						try{
							dv = Integer.parseInt(defaultV);
						}catch(Exception ee){}
					}
					editor.putInt(lkey, dv);
				}
				else if(dtype.equals("string")){
					String v = Configure.getConfigParams(BaseMain.this, rkey);
					if("".equals(v.trim()))
						v = defaultV;
					editor.putString(lkey, v);
				}else if("isAudit".equalsIgnoreCase(rkey)){
					if(Configure.isOpen(this, rkey))
						editor.putBoolean(lkey, (Configure.getEnterCount()>10 || MySDK.getSDK().get(this, "levelCount")>10) ? false : true);
					else editor.putBoolean(lkey, false);
				}else editor.putBoolean(lkey, Configure.isOpen(this, rkey));
			}
			
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isOpen() {
		return false;
	}

	boolean getBooleanV(String key, boolean defaultV) {
		boolean value;
		try {
			// A key that the online config lacks comes back empty and keeps defaultV; other text
			// than "true" gives false.
			String v = Configure.getConfigParams(BaseMain.this, key);
			value = "".equals(v.trim()) ? defaultV : Boolean.parseBoolean(v);
		} catch (Exception e) {
			value = defaultV;
		}
		return value;
	}

}
