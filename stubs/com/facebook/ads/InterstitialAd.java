// Stand-in for Facebook Audience Network's InterstitialAd: there is no ad network here, so every
// load fails ("no fill") at once. The listener may be set after loadAd, so a failed load is also
// told to a listener set later.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad
{
	private InterstitialAdListener listener;
	private boolean failed;

	public InterstitialAd(Context context, String placementId)
	{
	}

	public synchronized void loadAd()
	{
		failed = true;
		if (listener != null) listener.onError(this, new AdError());
	}

	public synchronized void setAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
		if (failed) listener.onError(this, new AdError());
	}

	public boolean show()
	{
		return false;
	}
}
