/*
 * Fetches ads per named spot on background threads and shows them on demand, keeping the results
 * in the static loadedAds map. An AdDownloadThread waits until the config thread in AppLifecycle
 * sets initialized, then picks the source list for its spot. downloadFromSources tries each source
 * in order on its own FetchThread, polling once a second until that source's timeout runs out. The
 * first ad that caches is stored under the spot. showAd takes the ad out of the map and shows it.
 * A ShowTimeoutThread then checks isShown and reports the return to the listener if the ad never
 * showed.
 */
package com.taltavik.admanager;

import com.taltavik.AppLifecycle;
import com.taltavik.util.Dictionary;
import com.taltavik.util.Logger;
import com.taltavik.util.WebUtils;

public class AdManager
{
    //Variables
    public static Dictionary loadedAds = null;
    /**
     * Maps a spot name to an AdSource array that lists the networks in the order they are tried.
     */
    public static Dictionary spotConfigs = null;
    /**
     * Maps a network key to the AdNetwork subclass that is instantiated afresh for each download.
     */
    public static Dictionary networkClasses = null;
    public static AdManagerListener listener = null;
    /**
     * Used instead of spotConfigs for any spot whose name starts with "video".
     */
    public static AdSource videoSources[] = null;
    /**
     * volatile because the config thread writes it while download threads poll it.
     */
    public static volatile boolean initialized = false;

    public AdManager()
    {
    }

    //Convenience methods
    public static boolean hasStringValue(String spotName)
    {
        // True only when the spot's stored value is a String rather than a loaded ad.
        return ((loadedAds.get(spotName) != null) && (loadedAds.get(spotName) instanceof String));
    }

    public static boolean isAdLoaded(String spotName)
    {
        return ((loadedAds.get(spotName) != null) && (loadedAds.get(spotName) instanceof AdNetwork));
    }

    //Client Callback Event Notification
    public static void notifyAdReturned()
    {
        // With no listener set, the event is only logged and dropped.
        if(listener!=null)
        {
            Logger.log("onReturnFromAdEvent");
            listener.onAdReturned();
        }
        else
        {
            Logger.log("Admanager listener not set!!! AdManager events will not be received");
        }
    }

    public static void notifyAdShown()
    {
        if(listener!=null)
        {
            Logger.log("onAdShownEvent");
            listener.onAdShown();
        }
        else
        {
            Logger.log("Admanager listener not set!!! AdManager events will not be received");
        }
    }

    public static void showAd(String spotName)
    {
        try
        {
            // A stored value that is not an AdNetwork makes this cast throw; the catch then calls
            // notifyAdReturned, the same result as an empty spot.
            AdNetwork ad = (AdNetwork)loadedAds.get(spotName);
            if(ad!=null)
            {
                Logger.log("Show " + ad.getClass().getName() + " Ad: spot = " + spotName);
                // Removed before show, so isAdLoaded turns false for this spot at once and a later
                // download can store a fresh ad.
                loadedAds.remove(spotName);
                ad.show();
                // isShown waits for the ad's show timeout before it answers; an ad that has not
                // reported shown by then is treated as timed out.
                new ShowTimeoutThread(ad, spotName).start();
            }
            else
            {
              notifyAdReturned();
            }
        }
        catch(Throwable ex)
        {
            notifyAdReturned();
            Logger.logException("AdManager->showAd:" + spotName, ex);
        }
    }

    static final class ShowTimeoutThread extends Thread
    {
        private final AdNetwork ad;
        private final String spot;

        ShowTimeoutThread(AdNetwork ad, String spot)
        {
            this.ad = ad;
            this.spot = spot;
        }

        public final void run()
        {
            try
            {
                // An ad that reports itself shown gets no further callback; otherwise the ad is
                // told it timed out and control returns to the listener.
                if ((this.ad == null) || (this.ad.isShown())) return;
                Logger.log(this.spot+": AD FAILED TO SHOW (Time out) !!!!!");
                this.ad.onShowTimeout();
                AdManager.notifyAdReturned();
            }
            catch (Exception ex)
            {
                Logger.logException("AdManager->ad.isShown:" + this.spot, ex);
            }
        }
    }

    public static final class ShowAdRunnable implements Runnable
    {
        private final String spot;

        public ShowAdRunnable(String spot)
        {
            this.spot = spot;
        }

        public final void run()
        {
            AdManager.showAd(this.spot);
        }
    }

    static AdNetwork downloadFromSources(String spot, AdSource[] sources)
    {
        for (int i = 0; i < sources.length; i++)
        {
            AdSource source = sources[i];
            AdNetwork ad = null;

            AdLoadResult result = new AdLoadResult();
            FetchThread t = new FetchThread(result, spot, source);
            t.start();

            // Polls once a second, so the wait runs in whole seconds and a finished fetch is
            // noticed up to a second late. With timeout 60, a fetch ending at 2.3 s is seen at 3
            // s. With timeout 0 there is no wait, and the source counts as timed out unless its
            // fetch had already finished.
            for (int k = 0; k < source.timeoutSeconds; k++)
            {
                WebUtils.sleep(1000);
                if(result.finished)
                    break;

                //break if app is exiting
                if (AppLifecycle.appExited)
                    break;
            }

            if (!result.finished)
            {
                Logger.log("Time out:" + source.networkName + ":" + spot);

                // The fetch thread keeps running after a timeout; the instance it published early
                // is told it timed out, and the next source is tried.
                if (result.ad != null)
                {
                    result.ad.onShowTimeout();
                }
            }
            else
            {
                ad = result.ad;
            }

            if(ad!=null)
                return ad;

            // After a failed source, an exiting app ends the search instead of trying the
            // remaining sources.
            if (AppLifecycle.appExited)
            {
                Logger.log("App exited. Cancelling ad download for:" + spot);
                return null;
            }
        }

        return null;
    }

    static final class FetchThread extends Thread
    {
        private final AdLoadResult result;
        private final String spot;
        private final AdSource source;

        FetchThread(AdLoadResult result, String spot, AdSource source)
        {
            this.result = result;
            this.spot = spot;
            this.source = source;
        }


        public final void run()
        {
            // ad is written before finished and both fields are volatile, so a waiter that sees
            // finished also sees the final ad.
            this.result.ad = AdManager.downloadFromNetwork(this.spot, this.source, this.result);
            this.result.finished = true;
        }
    }

    public static final class AdDownloadThread extends Thread
    {
        private final String spot;

        public AdDownloadThread(String spotName)
        {
            this.spot = spotName;
        }

        public final void run()
        {
            try
            {
                if(!initialized)
                    Logger.log("Admanager:"+spot+": (waiting for init to finish)");

                // Waits in one-second steps until the config thread in AppLifecycle sets
                // initialized, on success or failure.
                while (!initialized)
                {
                    WebUtils.sleep(1000);
                }

                Logger.log("Admanager:"+spot+": (starting download)");

                AdNetwork ad = null;

                // Any spot name with the "video" prefix uses videoSources, whatever follows the
                // prefix.
                if(spot.startsWith("video"))
                    ad = downloadFromSources(spot, videoSources);
                else
                {
                    ad = downloadFromSources(spot, (AdSource[])spotConfigs.get(spot));
                }

                if (ad != null)
                {
                    //store ad if found
                    loadedAds.put(this.spot, ad);
                }
                else
                {
                    // Clears any value left from an earlier download, so isAdLoaded reports false
                    // after a failed attempt.
                    loadedAds.remove(this.spot);
                    Logger.log("Admanager:"+spot+": (download failed!!!)");
                }

            } catch (Exception ex){
                // A spot with no configured source array, or any other error, ends here with the
                // spot cleared.
                if (loadedAds.get(this.spot) != null)
                {
                    loadedAds.remove(this.spot);
                }
                Logger.logException("AdManager->downloadAd->thread:" + spot, ex);
            }}
    }

    static AdNetwork downloadFromNetwork(String spot, AdSource source, AdLoadResult result)
    {
        Object networkClass = networkClasses.get(source.networkName);
        if(networkClass==null){
            Logger.log("Ad implementation class not found for: " + source.networkName);
            return null;
        }

        try
        {
            Class objectClass = (Class)networkClass;
            // The class needs an accessible no-arg constructor; if instantiation fails, the catch
            // returns null.
            AdNetwork ad = (AdNetwork)objectClass.newInstance();
            // Published before caching so that downloadFromSources can call onShowTimeout on this
            // very instance if caching outlasts the source's timeout.
            result.ad = ad;

            Logger.log("Caching " + source.networkName + " ad with spot = " + spot);
            if (ad.cache(spot))
            {
                Logger.log("Ad loaded : " + source.networkName + " : " + spot);
                return ad;
            }
            else
            {
                Logger.log("Ad caching failed for:" + source.networkName);
                return null;
            }
        }
        catch(Throwable ex)
        {
            Logger.log("Ad caching failed with exception for:" + source.networkName);
            Logger.logException("adManager->downloadbyName", ex);
            return null;
        }
    }
}
