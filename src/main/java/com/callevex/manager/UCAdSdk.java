/*
 * Wraps the NGA ad library behind ISdk as one lazily built instance that serves splash, banner and
 * interstitial ("spot") ads. init must run first: it stores the activity and id model that the
 * show and load methods build their ad properties from, and starts the library with the app id.
 * Loads are asynchronous, and results arrive in the shared bannerListener and insertListener
 * fields, which keep the returned controllers. For interstitials, insertController and
 * spotShowPending together decide whether showSpot shows a loaded ad or loads one and shows it
 * once ready. onDestory closes both ad kinds and detaches their listeners.
 */
package com.callevex.manager;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.HashMap;
import java.util.Map;

public class UCAdSdk implements ISdk {

    /**
     * Built on the first getInstance call and kept afterwards.
     */
    private static UCAdSdk instance;

    private UCAdSdk() {

    }

    /**
     * Returns the shared instance, creating it only when none exists yet.
     */
    public static UCAdSdk getInstance() {
        if (instance == null) {
            instance = new UCAdSdk();
        }
        return instance;
    }

    /**
     * Set by init and used as the context for the banner container and for every ad load; it stays
     * null until init runs.
     */
    private Activity activity;
    /**
     * init fills this, and showBanner and loadSpot fetch it again before loading, while showSpot's
     * splash counterpart uses whatever is stored.
     */
    private AdIdModel idModel;

    @Override
    public void showBanner(ViewGroup group) {
        // Any exception thrown while building or loading the banner is caught and dropped, so the
        // caller gets no error.
        try {
            idModel = MySDK.getIdModel(PChannel.TAG_UC);
            if (bannerContainer != null) {
                group.removeView(bannerContainer);
            }
            // A fresh container is made on each call, and onCloseAd hides whichever one is
            // current.
            bannerContainer = new RelativeLayout(activity);
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The previous container is taken out above, so repeated calls keep one banner.
            group.addView(bannerContainer, p);
            // loadAd returns before the ad is ready; bannerListener.onReadyAd later receives the
            // controller and shows the banner inside bannerContainer.
            bannerProperties = new NGABannerProperties(activity, idModel.getAppid(), idModel.getBid(), bannerContainer);
            bannerProperties.setListener(bannerListener);
            NGASDKFactory.getNGASDK().loadAd(bannerProperties);
        } catch (Exception o_O) {
        }
    }

    @Override
    public void init(Activity activity) {
        // Must run before the show and load methods, since they pass this activity to the ad
        // properties they build.
        this.activity = activity;
        idModel = MySDK.getIdModel(PChannel.TAG_UC);

        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> config = new HashMap<>();
        config.put("appId", idModel.getAppid());
        // The callbacks are empty, so init neither waits for nor reports the outcome, and later
        // loads are issued whatever it was.
        ngasdk.init(activity, config, new NGASDK.InitCallback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(Throwable t) {

            }
        });
    }

    @Override
    public void showSplash(ViewGroup group) {
        // Uses the stored idModel, and the listener below only logs the splash events.
        NGAWelcomeProperties splashParam = new NGAWelcomeProperties(activity, idModel.getAppid(), idModel.getSpsid(), group);
        splashParam.setListener(new NGAWelcomeListener() {
            @Override
            public void onRequestAd() {
                log("splash  onRequestAd");
            }

            @Override
            public void onReadyAd(NGAdController controller) {
                log("splash  onReadyAd");
            }

            @Override
            public void onShowAd() {
                log("splash  onShowAd");
            }

            @Override
            public void onClickAd() {
                log("splash  onClickAd");
            }

            @Override
            public void onTimeTickAd(long millis) {

            }

            @Override
            public void onCloseAd() {
                log("splash  onCloseAd");
            }

            @Override
            public void onErrorAd(int code, String msg) {
                log("splash  onErrorAd errorCode:" + code + ", message:" + msg);
            }
        });
        NGASDKFactory.getNGASDK().loadAd(splashParam);
        // Called right after loadAd, so the splash container is cleared five seconds later
        // whatever state the ad is in, not on onCloseAd.
        removeAd(group, true);
    }

    /**
     * With isDelay false the container is emptied at once; otherwise the clear is posted 5000 ms
     * later through a Handler bound to the calling thread's looper, so that thread must have one.
     */
    private void removeAd(final ViewGroup splashContainer, boolean isDelay) {
        log("removeAd splashad isDelay:" + isDelay);
        if (!isDelay) {
            splashContainer.removeAllViews();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashContainer.removeAllViews();
                }
            }, 5000);
        }
    }

    private NGABannerProperties bannerProperties;
    RelativeLayout bannerContainer;
    NGABannerController bannerController;
    /**
     * One listener serves every banner load; onReadyAd keeps the controller so onDestory can close
     * it.
     */
    NGABannerListener bannerListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
            log("onRequestAd");
        }

        @Override
        public void onReadyAd(NGAdController controller) {
            bannerController = (NGABannerController) controller;
            log("onReadyAd");
            // The banner is shown as soon as it is loaded; there is no separate show step.
            controller.showAd();
        }

        @Override
        public void onShowAd() {
            log("onShowAd");
        }

        @Override
        public void onClickAd() {
            log("onClickAd");
        }

        // A closed banner only hides its container, which stays in the parent until the next
        // showBanner removes it.
        @Override
        public void onCloseAd() {
            bannerController = null;
            bannerContainer.setVisibility(View.GONE);
            log("onCloseAd");
        }

        @Override
        public void onErrorAd(int code, String msg) {
            log("onErrorAd errorCode:" + code + ", message:" + msg);
        }
    };

    @Override
    public void closeBanner(ViewGroup group) {
        try {
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }
            if (group != null) {
                // This empties the whole parent group, not only the banner container.
                group.removeAllViews();
            }
            bannerProperties.setListener(null);
        } catch (Exception o_O) {
        }
    }

    /**
     * Non-null while a loaded interstitial waits to be shown; showSpot checks it to choose between
     * showing and loading.
     */
    NGAInsertController insertController;
    NGAInsertListener insertListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {
            log(" spot onRequestAd");
        }

        @Override
        public void onReadyAd(NGAdController controller) {
            // The controller is kept for a later showSpot; it is shown now only if showSpot asked
            // before the load finished, so a bare loadSpot just preloads.
            insertController = (NGAInsertController) controller;
            log(" spot onReadyAd");
            if (spotShowPending) {
                insertController.showAd();
            }
        }

        @Override
        public void onShowAd() {
            log(" spot onShowAd");
            // Once shown, the request is satisfied, so the next load only preloads.
            spotShowPending = false;
        }

        @Override
        public void onClickAd() {
            log(" spot onClickAd");
        }

        @Override
        public void onCloseAd() {
            log(" spot onCloseAd");
            // With the controller cleared, the next showSpot starts a fresh load.
            insertController = null;
        }

        @Override
        public void onErrorAd(int code, String msg) {
            log(" spot onErrorAd errorCode:" + code + ", message:" + msg);
            // A failed load ends the pending show, so a later preload waits for showSpot.
            spotShowPending = false;
        }
    };
    private NGAInsertProperties insertProperties;
    // set when showSpot had to load first; the ad is shown as soon as it is ready
    boolean spotShowPending = false;

    /**
     * Example: on the first call insertController is null, so the flag is set and a load starts,
     * and onReadyAd then shows the ad. After it closes the controller is null again and the next
     * call repeats this, while a call after an earlier loadSpot has finished shows at once.
     */
    @Override
    public void showSpot(ViewGroup group) {
        System.out.println("==========showSpot======");
        if (insertController != null) {
            insertController.showAd();
        } else {
            spotShowPending = true;
            loadSpot();
        }
    }

    @Override
    public void loadSpot() {
        idModel = MySDK.getIdModel(PChannel.TAG_UC);
        // Ids are refetched and insertProperties replaced on each call; the result reaches the
        // shared insertListener, and no container is passed.
        insertProperties = new NGAInsertProperties(activity, idModel.getAppid(), idModel.getSpoid(), null);
        insertProperties.setListener(insertListener);
        NGASDKFactory.getNGASDK().loadAd(insertProperties);
    }

    /**
     * All ad events go to logcat under one tag.
     */
    void log(String msg) {
        Log.d("Uc-my", msg);
    }

    /**
     * Releases the banner, then the interstitial; each step checks for null so it can run when
     * nothing was loaded, and any exception is dropped.
     */
    @Override
    public void onDestory() {
        try {
            if (bannerController != null) {
                bannerController.closeAd();
                bannerController = null;
            }
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }

            if (bannerProperties != null) {
                bannerProperties.setListener(null);
            }

            if (insertController != null) {
                // The interstitial is cancelled and then closed before its controller is dropped.
                insertController.cancelAd();
                insertController.closeAd();
                insertController = null;
            }
            // A load still in flight has no controller yet; detaching the listener and the pending
            // show keeps it from showing on the destroyed activity.
            if (insertProperties != null) {
                insertProperties.setListener(null);
            }
            spotShowPending = false;
        } catch (Exception o_O) {
        }
    }
}
