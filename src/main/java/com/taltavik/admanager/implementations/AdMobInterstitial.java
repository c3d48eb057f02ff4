/*
 * Loads and shows an AdMob interstitial for a named spot, turning the SDK's asynchronous callbacks
 * into a blocking result for the caller. cache looks up the ad unit id under "admob_" plus the
 * spot, builds and loads the ad on the UI thread, then polls the volatile loading flag until a
 * callback or the catch clears it, returning the inverse of failed. show needs a prior cache,
 * since it uses the interstitial built there. isShown waits the app timeout and then reads the
 * flag set by onAdOpened, and onShowTimeout ends any wait and silences a later close.
 */
package com.taltavik.admanager.implementations;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.taltavik.AppLifecycle;
import com.taltavik.admanager.AdManager;
import com.taltavik.admanager.AdNetwork;
import com.taltavik.util.Logger;

public class AdMobInterstitial extends AdNetwork
{
	/**
	 * Assigned on the UI thread inside cache, so it stays null until a cache has run there.
	 */
	InterstitialAd interstitial;
	
	/**
	 * Volatile because listener callbacks write these flags while the caller's thread polls them.
	 */
	volatile boolean loading = false;
	volatile boolean failed = false;
	volatile boolean shown = false;
	volatile boolean timedOut = false;
	
	@SuppressWarnings("rawtypes")
	public static void init()
	{
		Logger.log("admob init");
	}
	
	@Override
	public final boolean cache(final String spot)
	{
		// Set before the runnable is posted, so the UI thread's result cannot be overwritten by
		// this assignment after the load ends.
		loading = true;
		
		if(AppLifecycle.settings.get("admob_" + spot) == null)
		{
			Logger.log("admob spot id not found");
			return false;
		}
		else
		{
			((Activity) AppLifecycle.appContext).runOnUiThread(new Runnable()
		    {
		    	public final void run()
		        {
		    		try 
		    		{
						interstitial = new InterstitialAd((Activity) AppLifecycle.appContext);
						interstitial.setAdUnitId((String) AppLifecycle.settings.get("admob_" + spot));
						
						AdListener listener = new AdListener()
				        {
				        	public final void onAdClosed() 
				        	{
				        		super.onAdClosed();
				        		
				        		// no return notification once the show has timed out
				        		
				        		Logger.log("Admob ad closed");
				        		// After onShowTimeout has set timedOut, a late close no longer
				        		// sends a second return notification.
				        		if (!timedOut) AdManager.notifyAdReturned();
				        	}
			
							public final void onAdFailedToLoad(int errorCode) 
							{
								super.onAdFailedToLoad(errorCode);
								
								Logger.log("Admob ad failed to load");
								
								loading = false;
								failed = true;
							}
							
							public final void onAdOpened()
							{
								super.onAdOpened();
								
								Logger.log("Admob ad shown");
			            		
								shown = true;
			            		AdManager.notifyAdShown();
							}
							
							public final void onAdLoaded() 
							{
								super.onAdLoaded();
								
								Logger.log("Admob ad loaded");
								
								loading = false;
								failed = false;
							}
				        };
				        
				        interstitial.setAdListener(listener);
				
				        AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice("AAA581EB995836C16346DC2E15EA7465")
						.addTestDevice("05E370B108FDFB6C7E761F8F19B9677A")
				        .build();
			
				        interstitial.loadAd(adRequest);
					} 
		    		catch (Exception e) 
		    		{
		    			Logger.log("Admob ad failed to load");
		    			
						loading = false;
						failed = true;
					}
		        }
		    });
			
			// Polls every 500 ms; loading is cleared only by onAdLoaded, onAdFailedToLoad, the
			// catch above or onShowTimeout, so the call returns once one of these has run.
			while(loading)
			{
				com.taltavik.util.WebUtils.sleep(500);
			}
			
			return !failed;
		}
	}
	
	@Override
	public final void show()
	{
    	// Reset before showing, so isShown reports only an open that follows this call.
    	shown = false;
    	
		interstitial.show();
	}
	
	@Override
	public final boolean isShown()
	{
		// Always waits the whole timeout, even if the ad opened earlier, before reading the flag.
		com.taltavik.util.WebUtils.sleep(AppLifecycle.timeoutMillis);
		
    	return this.shown;
	}
	
	@Override
	public final void onShowTimeout()
	{
		// Clearing loading and setting failed also makes a cache that is still polling return
		// false.
		timedOut = true;
		loading = false;
		failed = true;
	}
}
