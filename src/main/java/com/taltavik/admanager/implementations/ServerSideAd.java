/*
 * Fetches an ad description from an ad server and shows it in ServerSideAdActivity. cache posts
 * the launch parameters plus the ad location, takes an image URL and text from the reply's
 * "render" array, downloads the image, then reads "action" for the click URL and browser flag and
 * "beacon" for tracking URLs. It returns true only when a click URL and at least an image or text
 * are present. show fires the beacons on a background thread, passes the text and click URL as
 * intent extras, and hands the bitmap over through the static pendingImage, which the activity
 * reads and the view clears on close.
 */
package com.taltavik.admanager.implementations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.taltavik.AppLifecycle;
import com.taltavik.admanager.AdNetwork;
import com.taltavik.util.Dictionary;
import com.taltavik.util.Logger;
import com.taltavik.util.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerSideAd extends AdNetwork
{
	/**
	 * Static hand-off slot: show moves the bitmap here rather than into the intent, and
	 * ServerSideAdView.close sets it back to null.
	 */
	public static Bitmap pendingImage;
	
	public Bitmap image = null;
	
	public String imageUrl = null;
	
	public String text = null;
	
	public String clickUrl = null;
	public String[] beacons = null;
	
	public boolean openInBrowser = false;
	
	@SuppressWarnings("rawtypes")
	public static void init()
	{
		Logger.log("serversidead init");
	}
	
	@Override
	public final boolean cache(String adLocation) throws JSONException
	{
		Logger.log("cache serversidead ad");
		
		Dictionary params = WebUtils.buildLaunchParams();
		
		params.put("adLocation", adLocation);
		
		// The system property adserver.ad.url, when set, replaces the built-in endpoint.
		String jsonData = WebUtils.sendRequest(System.getProperty("adserver.ad.url", "https://www.adserver.example/adManager/serverside/ad.php?gaID=0"), WebUtils.encodeParams(params));
		
		// A null reply or one shorter than 10 characters counts as no ad.
		if(jsonData == null || jsonData.length() < 10) 
		{
			return false;
		}
		
		JSONObject jsonObj = new JSONObject(jsonData);
		
		// getJSONArray throws JSONException when a key is missing, so a reply without "render",
		// "action" or "beacon" leaves cache by exception rather than returning false.
		JSONArray render = jsonObj.getJSONArray("render");
		
		// When several entries share a type, the last one wins; entries of other types are
		// skipped.
		for(int i = 0; i < render.length(); i++)
		{
			JSONObject obj = render.getJSONObject(i);
			
			String type = obj.getString("type");
			
			if(type.equals("image"))
			{
			    imageUrl = obj.getString("url");
			}
			else if(type.equals("text")) 
			{
			    text = obj.getString("text");
			}
		}
		
		// Runs whether or not an image URL was found; the check below still accepts the ad when
		// text is present and the image is missing.
		image = WebUtils.downloadBitmap(imageUrl);
		
		if((imageUrl == null || image == null) && text == null)
		{
			return false;
		}
		
		JSONArray action = jsonObj.getJSONArray("action");
		
		for(int i = 0; i < action.length(); i++)
		{
			JSONObject obj = action.getJSONObject(i);
			
			String type = obj.getString("type");
			
			if(type.equals("url"))
			{
				clickUrl = obj.getString("url");
			}
			
			// optString with a null fallback returns null when the key is absent, so only entries
			// carrying "action" change openInBrowser, and only the string "1" sets it to true.
			if(obj.optString("action", null) != null)
			{
				openInBrowser = obj.getString("action").equals("1");
			}
		}
		
		if (clickUrl == null) 
			return false;
		
		JSONArray beacon = jsonObj.getJSONArray("beacon");
		
		beacons = new String[beacon.length()];
		
		for(int i = 0; i < beacons.length; i++)
		{
			beacons[i] = beacon.getString(i);
		}
		
		return true;
	}
	
	@Override
	public final void show()
	{
		// send beacons
		
		Thread beaconSender = new Thread() 
		{
			public final void run()
			{
				try
				{
					// Runs on its own thread so the requests stay off the caller; the catch sits
					// outside the loop, so one failing request stops the remaining beacons.
					for(int i = 0; i < beacons.length; i++)
					{
						WebUtils.sendRequest(beacons[i], null);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		
		beaconSender.start();
		
		// start activity to show the banner
		
		Intent intent = new Intent((Activity) AppLifecycle.appContext, ServerSideAdActivity.class);

    	// send along variables to the activity

		intent.putExtra("text", text);

		intent.putExtra("clickUrl", clickUrl);

		intent.putExtra("beacons", beacons);

		// queue pending image for the activity
		
		ServerSideAd.pendingImage = image;	image = null;

		((Activity) AppLifecycle.appContext).startActivity(intent);
	}
	
	@Override
	public final void onShowTimeout()
	{
	}
	
	@Override
	public final boolean isShown()
	{
		// serversidead does not report shown state
		
		return true;
	}
}
