/*
 * Loads and shows a Facebook interstitial for a spot, with this class acting as the ad listener.
 * cache reads the placement id under "facebook_" plus the spot, creates and loads the ad on the UI
 * thread, waits for the ad object to appear, attaches this listener, then polls loading until
 * onAdLoaded, onError, the catch or onShowTimeout clears it, returning the inverse of failed.
 * isShown waits the app timeout and reads the flag set by onInterstitialDisplayed, and
 * onInterstitialDismissed reports the return unless the show timed out.
 */
package com.taltavik.admanager.implementations;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.taltavik.AppLifecycle;
import com.taltavik.admanager.AdManager;
import com.taltavik.admanager.AdNetwork;
import com.taltavik.util.Logger;
import com.taltavik.util.WebUtils;

public class FacebookInterstitial extends AdNetwork implements com.facebook.ads.InterstitialAdListener
{
	/**
	 * Volatile so the waiting thread sees the reference written on the UI thread; the first wait
	 * loop in cache depends on this.
	 */
	volatile InterstitialAd interstitial;
	
	private volatile boolean loading = false;
	private volatile boolean failed = false;
	private volatile boolean shown = false;
	private volatile boolean timedOut = false;
	
	public static void init()
	{
		Logger.log("facebook init");
	}
	
	@Override
	public final boolean cache(final String spot)
	{
		// Set before posting, so the first wait loop cannot exit before the UI thread has run.
		this.loading = true;
		
		if(AppLifecycle.settings.get("facebook_" + spot) == null)
		{
			Logger.log("facebook spot id not found");
			return false;
		}
		else
		{
			((Activity) AppLifecycle.appContext).runOnUiThread(new Runnable()
		    {
		    	final public void run()
		        {
		    		try
		    		{
		    			interstitial = new InterstitialAd((Activity) AppLifecycle.appContext, (String) AppLifecycle.settings.get("facebook_" + spot));
	    				AdSettings.addTestDevice("db1f241d387d03b0daf04a2e99cc4727");
	    				AdSettings.addTestDevice("5c10baa8ca751ed9bb504a2f90855b5f");
	    				interstitial.loadAd();
		    		} 
		    		catch (Exception e) 
		    		{
		    			// Creation or load exceptions take the same failure path as onError,
		    			// clearing loading so cache stops waiting.
		    			onLoadFailed();
					}
		        }
		    });
			
			// Waits for the UI thread to create the ad. If creation fails, loading turns false and
			// interstitial stays null, and the load has failed.
			while(interstitial == null && loading)
			{
				WebUtils.sleep(500);
			}
			if (interstitial == null) return false;
			
			interstitial.setAdListener(this);
			
			while(loading)
			{
				WebUtils.sleep(500);
			}
			
			return !failed;
		}
	}
	
	@Override
	public final void show()
	{
    	// Reset so isShown reflects only a display that follows this call.
    	shown = false;
    	
		interstitial.show();
	}
	
	@Override
	public final boolean isShown()
	{
		WebUtils.sleep(AppLifecycle.timeoutMillis);
		
    	return shown;
	}
	
	@Override
	public final void onShowTimeout()
	{
		// Ends both waits in cache with a failure and keeps a later dismissal from reporting a
		// return.
		timedOut = true;
		loading = false;
		failed = true;
	}
	
	/**
	 * Shared failure path for the catch in cache and for SDK errors.
	 */
	final void onLoadFailed()
	{
		Logger.log("facebook ad failed to load");
	
		loading = false;
		failed = true;
	}

	@Override
	public void onInterstitialDisplayed(com.facebook.ads.Ad ad)
	{
		Logger.log("facebook ad shown");
		
		shown = true;
		AdManager.notifyAdShown();
	}

	@Override
	public void onInterstitialDismissed(com.facebook.ads.Ad ad)
	{
		Logger.log("facebook ad closed");
		
		if (!timedOut) AdManager.notifyAdReturned();
	}

	@Override
	public void onError(com.facebook.ads.Ad ad, AdError error)
	{
		this.onLoadFailed();
	}

	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad)
	{
		Logger.log("facebook ad loaded");
		
		loading = false;
		failed = false;
	}

	@Override
	public void onAdClicked(com.facebook.ads.Ad ad) 
	{
	}
}
