// Stand-in for Google Mobile Ads' (legacy API) InterstitialAd: there is no ad network here, so
// every load answers "no fill" (error code 3) at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		if (listener != null) listener.onAdFailedToLoad(3);
	}

	public void show()
	{
	}
}
