/*
 * Connects Unity Ads video to BaseAdNetwork. cache blocks its caller while it runs UnityAds.init
 * on the UI thread, but only while the static initialized flag is false. It then polls every 500
 * ms until the ad can show or a callback ends the wait. Volatile flags carry results from the
 * UnityAds callbacks to the waiting code: onFetchCompleted, onFetchFailed and onShowTimeout clear
 * loading, and onShow sets adShown, which isShown reads after sleeping the full timeout. A cached
 * instance joins AppLifecycle.listeners until onHide removes it and, unless a timeout came first,
 * reports the return to AdManager.
 */
package com.taltavik.admanager.implementations;

import android.app.Activity;

import com.taltavik.AppEventListener;
import com.taltavik.AppLifecycle;
import com.taltavik.admanager.AdManager;
import com.taltavik.admanager.BaseAdNetwork;
import com.taltavik.util.Logger;
import com.taltavik.util.WebUtils;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityVideoAd extends BaseAdNetwork implements AppEventListener, IUnityAdsListener {

    @Override
    public void onResume()
    {
        UnityAds.changeActivity((Activity) AppLifecycle.appContext);
    }

    /**
     * Static, so every instance shares it; show clears it and onShow sets it.
     */
    private static volatile boolean adShown = false;
    /**
     * Also clears initialized, so the next cache calls UnityAds.init again.
     */
    public static void reset(){
        Logger.log("unity video ad init");
        adShown = false;
        initialized = false;
    }

    private volatile boolean loading = false;

    private volatile boolean loadFailed = false;
    static boolean initialized = false;
    private boolean timedOut = false;
    @Override
    public final void onShowTimeout() {
        timedOut = true;
        loading = false;
        loadFailed = true;
    }

    private String placement = null;
    @Override
    public final boolean cache(String placement) {

        // Must be set before the wait loop below; onFetchCompleted or onLoadFailed clears it to
        // end the wait. A failure from an earlier call no longer counts.
        loading = true;
        loadFailed = false;

        //Check if has meta data
        if (AppLifecycle.settings.get("unity_key") == null)
        {
            Logger.log("unity_key not found");
            return false;
        }

        if (AppLifecycle.settings.get("unityVideo_video") == null)
        {
            Logger.log("unity spot id not found");
            return false;
        }

        //Initialise unity
        ((Activity) AppLifecycle.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // initialized is static, so only the first cache after a reset runs init;
                    // later calls only set the listener and poll.
                    if (!initialized)
                    {
                        UnityAds.changeActivity((Activity) AppLifecycle.appContext);
                        UnityAds.init((Activity) AppLifecycle.appContext, (String) AppLifecycle.settings.get("unity_key"), UnityVideoAd.this);
                        initialized = true;
                    }
                } catch (Exception e) {
                    // An init exception ends the wait loop through onLoadFailed.
                    onLoadFailed();
                }
            }
        });

        // Set on every call so that callbacks reach this instance even when another instance ran
        // init.
        UnityAds.setListener(this);

        //wait for ad load
        while (loading && !UnityAds.canShow())
            WebUtils.sleep(500);

        if (loadFailed) {
            return false;
        }

        // Checked again because onFetchCompleted can end the wait while canShow is still false;
        // only an ad that can show gets registered.
        if (UnityAds.canShow())
        {
            AppLifecycle.listeners.add(UnityVideoAd.this);
        }
        else
        {
            return false;
        }

        this.placement = placement;

        return true;
    }


    void onLoadFailed() {
        Logger.log("unity video ad failed to load");
        loading = false;
        loadFailed = true;
    }
    @Override
    public final void show() {
        // Cleared so that isShown reports only an onShow that follows this call.
        adShown = false;

        UnityAds.setZone((String) AppLifecycle.settings.get("unityVideo_video"));
        UnityAds.show();

    }

    @Override
    public final boolean isShown() {
        //wait for ad show
        WebUtils.sleep(AppLifecycle.timeoutMillis);
        return adShown;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public void onFetchCompleted() {
        Logger.log("unity video ad loaded");
        loading = false;
        loadFailed = false;
    }

    @Override
    public void onFetchFailed() {
        onLoadFailed();
    }

    @Override
    public void onHide() {
        Logger.log("unity video ad closed");
        AppLifecycle.listeners.remove(UnityVideoAd.this);

        // Once onShowTimeout has run, the return is not reported.
        if (!timedOut)
            AdManager.notifyAdReturned();
    }

    @Override
    public void onShow() {
        Logger.log("unity video ad shown");
        adShown = true;
        AdManager.notifyAdShown();
    }

    @Override
    public void onVideoCompleted(
            String rewardItemKey,
            boolean skipped
    ) {
        if (AdManager.listener != null)
        {
            Logger.log("onRewardUserEvent");
        }
        else
        {
            Logger.log("Admanager listener not set!!! AdManager events will not be received");
        }
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Object data) {
    }
}
