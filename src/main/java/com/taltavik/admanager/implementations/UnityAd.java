/*
 * Shows Unity Ads videos for a spot, acting as both the SDK listener and an app lifecycle
 * listener. cache requires a "unity_key" setting and a "unity_" spot entry, initializes the SDK
 * once on the UI thread, then polls every 500 ms until the SDK can show or a fetch callback or
 * timeout clears waiting. On success it registers with AppLifecycle.listeners, so that onResume
 * hands the SDK the current activity, and it stores the spot as the zone for show. onHide removes
 * that registration and reports the return unless the show timed out.
 */
package com.taltavik.admanager.implementations;

import android.app.Activity;

import com.taltavik.AppEventListener;
import com.taltavik.AppLifecycle;
import com.taltavik.admanager.AdManager;
import com.taltavik.admanager.AdNetwork;
import com.taltavik.util.Logger;
import com.taltavik.util.WebUtils;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAd extends AdNetwork implements AppEventListener, IUnityAdsListener
{
	/**
	 * Static, so every instance shares it; init and show reset it, and onShow sets it.
	 */
	private static volatile boolean adShown = false;
	
	private volatile boolean waiting = false;
	private volatile boolean failed = false;
	
	private String zone = null;
	
	private boolean timedOut = false;
	
	/**
	 * Shared by all instances: init clears it, and the next cache initializes the SDK again.
	 */
	static boolean initialized = false;

	@SuppressWarnings("rawtypes")
	public static void init()
	{
		Logger.log("unity ad init");
		
		initialized = false;
		
		adShown = false;
	}
	
	@Override
	public final boolean cache(final String spot)
	{
		// Set before the checks so the wait loop below starts in the waiting state.
		this.waiting = true;
		
		if(AppLifecycle.settings.get("unity_key") == null)
		{
			Logger.log("unity_key not found");
			return false;
		}
		
		if(AppLifecycle.settings.get("unity_" + spot) == null)
		{
			Logger.log("unity spot id not found");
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
		    			if (!initialized)
		    			{
			    			UnityAds.changeActivity((Activity) AppLifecycle.appContext);
			    			UnityAds.init((Activity) AppLifecycle.appContext, (String) AppLifecycle.settings.get("unity_key"), UnityAd.this);
		    				
		    				initialized = true;
		    			}
		    		} 
		    		catch (Exception e) 
		    		{
						UnityAd.this.handleFetchFailure();
					}
		        }
		    });
			
			// Set on each cache so callbacks reach this instance, even when an earlier instance
			// initialized the SDK.
			UnityAds.setListener(this);
			
			// Ends as soon as the SDK reports an ad ready, even before any fetch callback; a fetch
			// result, a failure or a timeout ends it by clearing waiting.
			while(waiting && !UnityAds.canShow())
			{
				WebUtils.sleep(500);
			}
			
			// canShow is checked again because the loop can also end through waiting alone, for
			// example after a completed fetch that left nothing showable.
			if(!failed && UnityAds.canShow())
			{
				AppLifecycle.listeners.add(this);
			
				this.zone = spot;
			
				return true;
			}
			else 
				return false;
		}
	}

	@Override
	public final void show()
	{
    	adShown = false;
    	
		UnityAds.setZone(zone);
		
		UnityAds.show();
	}

	@Override
	public final boolean isShown()
	{
		// Waits the full timeout before reading the flag that onShow sets.
		WebUtils.sleep(AppLifecycle.timeoutMillis);
		
    	return adShown;
	}
	
	@Override
	public final synchronized void onShowTimeout()
	{
		timedOut = true;
		waiting = false;
		failed = true;
	}
	
    final void handleFetchFailure()
    {
		Logger.log("unity ad failed to load");
		
		this.waiting = false;
		this.failed = true;
    }
    
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Object data)
	{
	}

	@Override
	public final void onResume()
	{
		UnityAds.changeActivity((Activity) AppLifecycle.appContext);
	}

	@Override
	public final void onDestroy()
	{
	}

	public void onVideoStarted()
	{
	}

	public void onVideoCompleted(String rewardItemKey, boolean skipped)
	{
	}

	public void onShow()
	{
		Logger.log("unity ad shown");
		
		adShown = true;	AdManager.notifyAdShown();
	}

	public void onHide()
	{
		Logger.log("unity ad closed");
		
		// Pairs with the add in cache, so onResume stops forwarding activities once the ad closes.
		AppLifecycle.listeners.remove(this);
		
		if(!timedOut) AdManager.notifyAdReturned();
	}

	public void onFetchFailed()
	{
		this.handleFetchFailure();
	}

	public void onFetchCompleted()
	{
		Logger.log("unity ad loaded");
		
		this.waiting = false;
		this.failed = false;
	}
}
