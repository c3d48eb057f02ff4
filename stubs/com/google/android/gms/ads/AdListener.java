// Stand-in for Google Mobile Ads' (legacy API) AdListener: the callbacks, with empty bodies.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdOpened()
	{
	}

	public void onAdLoaded()
	{
	}
}
