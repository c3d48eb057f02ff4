// Stand-in for Unity Ads 1.x's UnityAds: there is no ad network here, so init's fetch fails at once
// and nothing can be shown. The SDK is initialised once per process, so a listener set after that
// is told the fetch failed too.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds
{
	private static boolean initialized;

	public static synchronized void init(Activity activity, String gameId, IUnityAdsListener listener)
	{
		initialized = true;
		listener.onFetchFailed();
	}

	public static void changeActivity(Activity activity)
	{
	}

	public static synchronized void setListener(IUnityAdsListener listener)
	{
		if (initialized) listener.onFetchFailed();
	}

	public static boolean canShow()
	{
		return false;
	}

	public static boolean setZone(String zoneId)
	{
		return false;
	}

	public static boolean show()
	{
		return false;
	}
}
