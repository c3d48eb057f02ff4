/*
 * Sets up the app's shared services once at launch and relays activity lifecycle events to
 * registered listeners. init stores the context and settings in static fields that other classes
 * read, and bumps a launch counter kept in preferences. It then starts analytics and seeds
 * AdManager with default spot configs and network classes. A background thread replaces those
 * configs with the server's answer, and billing is bound if a public key is configured. The notify
 * methods later walk the listeners in list order, and appExited, set on destroy, is read by ad
 * downloads so they stop waiting.
 */
package com.taltavik;

import android.app.Activity;
import android.content.Intent;

import com.taltavik.analytics.AnalyticsManager;
import com.taltavik.admanager.AdManager;
import com.taltavik.admanager.AdSource;
import com.taltavik.admanager.implementations.AdMobInterstitial;
import com.taltavik.admanager.implementations.FacebookInterstitial;
import com.taltavik.admanager.implementations.ServerSideAd;
import com.taltavik.admanager.implementations.UnityAd;
import com.taltavik.admanager.implementations.UnityVideoAd;
import com.taltavik.billing.BillingManager;
import com.taltavik.billing.iab.BillingHelper;
import com.taltavik.billing.iab.BillingResult;
import com.taltavik.billing.iab.BillingSetupListener;
import com.taltavik.stub.NoOpRunnable;
import com.taltavik.util.Dictionary;
import com.taltavik.util.Logger;
import com.taltavik.util.WebUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

public final class AppLifecycle
{
    /**
     * Stored as Object, but init casts it to Activity and analytics casts it to Context, so it
     * must be an Activity or init throws.
     */
    public static Object appContext = null;
    public static Dictionary settings = null;
    /**
     * A new random int on each init, so it may be negative; it is -1 only before the first init.
     */
    public static int sessionId = -1;
    public static ArrayList<AppEventListener> listeners = null;
    public static int timeoutMillis = 5000;
    /**
     * Set by notifyDestroy and cleared by init; AdManager's download loops poll it to abandon
     * waiting and skip the remaining sources.
     */
    public static boolean appExited = false;

    public static void init(Object gameContext, Dictionary gameSettings)
    {
        AppLifecycle.appContext = gameContext;
        AppLifecycle.settings = gameSettings;
        AppLifecycle.sessionId = new Random().nextInt();
        AppLifecycle.listeners = new ArrayList<AppEventListener>();
        AppLifecycle.appExited = false;

        // The first launch has no stored counter, so "0" is seeded before parsing;
        // Integer.parseInt would throw on a missing value.
        if (WebUtils.loadPreference("launchCount") == null)
        {
            WebUtils.savePreference("launchCount", "0");
        }

        // The counter is kept as a string: a stored "4" becomes 5 and is written back as "5", and
        // the very first launch writes "1".
        int localLaunchCount = Integer.parseInt(WebUtils.loadPreference("launchCount"));
        localLaunchCount++;

        WebUtils.savePreference("launchCount", localLaunchCount+"");

        // loads the AsyncTask class; failures are ignored
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable e){
        }

        // Must follow the assignments of settings and appContext above, because
        // AnalyticsManager.init reads both.
        AnalyticsManager.init();

        ((Activity) AppLifecycle.appContext).runOnUiThread(new NoOpRunnable());

        // Ad setup errors are only logged here, so a failure in this block does not prevent
        // billing setup below.
        try{
            // Cleared before the config thread starts so every AdDownloadThread blocks until that
            // thread finishes, whether it succeeds or fails.
            AdManager.initialized = false;
            AdManager.loadedAds = new Dictionary();
            AdManager.spotConfigs = new Dictionary();
            AdManager.networkClasses = new Dictionary();

            //default config
            AdSource[] spotConfig = {
                    new AdSource("admob", 60),
                    new AdSource("unity", 60),
                    new AdSource("facebook", 60),
                    new AdSource("serverside", 5 * 60)
            };

            // The same array instance is stored under all three spots; sources are tried in this
            // order, waiting 60 seconds for each of the first three and 300 for the last.
            AdManager.spotConfigs.put("start", spotConfig);
            AdManager.spotConfigs.put("middle", spotConfig);
            AdManager.spotConfigs.put("end", spotConfig);
            // Spots whose names start with "video" use this separate list, which the server may
            // replace through videoAds.
            AdManager.videoSources = new AdSource[]{new AdSource("unityVideo", 60) };

            //initialize ad networks
            AdMobInterstitial.init();
            ServerSideAd.init();
            FacebookInterstitial.init();
            UnityAd.init();
            UnityVideoAd.reset();

            //put in dictionary for dynamic binding
            AdManager.networkClasses.put("admob", AdMobInterstitial.class);
            // These keys must match the names used in spot configs, because
            // AdManager.downloadFromNetwork looks up and instantiates the class by that name; a
            // name missing from this map yields no ad for that source.
            AdManager.networkClasses.put("serverside", ServerSideAd.class);
            AdManager.networkClasses.put("facebook", FacebookInterstitial.class);
            AdManager.networkClasses.put("unity", UnityAd.class);
            AdManager.networkClasses.put("unityVideo", UnityVideoAd.class);

            //start initialization through server
            Thread configThread = new Thread() {
                public void run() {
                    try{
                        // The URL comes from the adserver.config.url system property when set,
                        // otherwise from the built-in default; the encoded launch parameters are
                        // sent with the request.
                        String result = WebUtils.sendRequest(System.getProperty("adserver.config.url", "http://www.adserver.example/adManager/adapi2.php"), WebUtils.encodeParams(WebUtils.buildLaunchParams()));
                        // The reply is expected to hold an "ads" array of objects with "spot" and
                        // an "order" array of {name, timeout}, plus an optional "videoAds" array
                        // of {name, timeout}; timeouts are read as strings and parsed as whole
                        // seconds.
                        JSONObject json = new JSONObject(result);
                        JSONArray adSpotArray = json.getJSONArray("ads");

                        for (int adSpotIndex = 0; adSpotIndex < adSpotArray.length(); adSpotIndex++) {
                            JSONObject adSpotObject = adSpotArray.getJSONObject(adSpotIndex);
                            String spotName = adSpotObject.getString("spot");
                            JSONArray networkArray = adSpotObject.getJSONArray("order");
                            AdSource[] sources = new AdSource[networkArray.length()];
                            for (int networkIndex = 0; networkIndex < sources.length; networkIndex++) {
                                String name = networkArray.getJSONObject(networkIndex).getString("name");
                                int timeout = Integer.parseInt(networkArray.getJSONObject(networkIndex).getString("timeout"));
                                sources[networkIndex] = new AdSource(name, timeout);
                            }
                            // Server entries overwrite the defaults spot by spot; spots the server
                            // does not list keep the shared default array, and new spot names are
                            // added.
                            AdManager.spotConfigs.put(spotName, sources);
                        }

      	        		/* Video ads */
                        if (json.has("videoAds")) {
                            JSONArray videoAdsArray = json.getJSONArray("videoAds");
                            AdManager.videoSources = new AdSource[videoAdsArray.length()];
                            for (int videoAdsIndex = 0; videoAdsIndex < videoAdsArray.length(); videoAdsIndex++) {
                                String name = videoAdsArray.getJSONObject(videoAdsIndex).getString("name");
                                int timeout = Integer.parseInt(videoAdsArray.getJSONObject(videoAdsIndex).getString("timeout"));
                                AdManager.videoSources[videoAdsIndex] = new AdSource(name, timeout);
                            }
                        }
                        AdManager.initialized = true;
                    } catch (Exception ex) {
                        // Set to true on failure as well, so waiting downloads go ahead with
                        // whatever config is in place (the defaults or server entries applied
                        // before the error) instead of waiting forever.
                        AdManager.initialized = true;
                        Logger.logException("AdManager->init->thread", ex);
                    }
                }
            };

            configThread.start();
        } catch (Exception ex) {
            Logger.logException("AdManager->init", ex);
        }

        Logger.log("IAP init");
        // Cleared before setup starts; nothing in this method sets it back to true.
        BillingManager.ready = false;
        try
        {
            if (settings.get("iap_publickey") == null)
            {
                Logger.log("iap_publickey NOT FOUND !!!");
            }
            else
            {
                Logger.log("init IAP");

                BillingManager.activity = (Activity)appContext;
                BillingHelper h = new BillingHelper( BillingManager.activity, (String)settings.get("iap_publickey"));
                BillingManager.billingHelper = h;
                BillingSetupListener v = new BillingManager.IabHelperStartupListener();

                // binds to the billing service
                h.checkNotDisposed();
                // A helper that is already set up makes this throw; the outer catch prints the
                // exception, and the listener below is then never registered.
                if (h.setupDone)
                {
                    throw new IllegalStateException("IAB helper is already set up.");
                }
                h.logDebug("Starting in-app billing setup.");
                h.serviceConnection = new BillingHelper.SetupServiceConnection(h, v);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Binds only if some service answers the bind intent restricted to the store
                // package; otherwise the setup listener is told at once that billing is
                // unavailable.
                if (!h.context.getPackageManager().queryIntentServices(intent, 0).isEmpty())
                {
                    h.context.bindService(intent, h.serviceConnection, 1);
                }
                else
                {
                    v.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
                }

                // Registered only when a key is present and the bind attempt did not throw, so
                // without a key no billing listener receives lifecycle events.
                listeners.add(BillingManager.getEventListener());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


    }

    public static void checkListeners()
    {
        if (listeners == null || listeners.size() == 0)
        {
            return;
        }

        try
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                AppEventListener listener = listeners.get(i);
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

    public static void verifyListeners()
    {
        if (listeners == null || listeners.size() == 0)
        {
            return;
        }

        try
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                AppEventListener listener = listeners.get(i);
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Before init, listeners is null and this returns at once. The listeners run in list order
     * inside one try, so an exception from one is printed and the rest are not called for this
     * event; the other notify methods behave the same way.
     */
    public static void notifyResume(){
        if (listeners == null || listeners.size() == 0)
        {
            return;
        }

        try
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                AppEventListener listener = listeners.get(i);
                listener.onResume();
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

    public static void notifyDestroy()
    {
        // Set before the empty check so that ad downloads stop even when no listener is
        // registered.
        AppLifecycle.appExited = true;
        if (listeners == null || listeners.size() == 0)
        {
            return;
        }

        try
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                AppEventListener listener = listeners.get(i);
                listener.onDestroy();
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the activity result unchanged to each listener; data is typed as Object, so each
     * listener must cast it itself.
     */
    public static void notifyActivityResult(int requestCode, int resultCode, Object data)
    {
        if (listeners == null || listeners.size() == 0)
        {
            return;
        }

        try
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                AppEventListener listener = listeners.get(i);
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

}
