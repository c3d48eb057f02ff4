package com.taltavik.billing;

import android.app.Activity;

import com.taltavik.AppEventListener;
import com.taltavik.billing.iab.BillingHelper;
import com.taltavik.billing.iab.BillingResult;
import com.taltavik.billing.iab.BillingSetupListener;
import com.taltavik.util.Logger;

/**
 * In-app billing state: set up by AppLifecycle.init, used for purchases by AdDialogBridge.
 */
public final class BillingManager
{
	public static volatile boolean ready = false;
	public static Activity activity;
	public static BillingHelper billingHelper;
	// The store's response to the last setup or purchase. It starts at 6 (error), so nothing
	// reads as OK before the store has answered.
	public static volatile int responseCode = 6;

	/**
	 * Billing is ready only after a successful setup; a failed setup keeps its response code.
	 */
	public static final class IabHelperStartupListener implements BillingSetupListener
	{
		@Override
		public void onSetupFinished(BillingResult result)
		{
			Logger.log("IAP setup finished: " + result.message);
			// ready is true only for response 0, and a later failed setup sets it back to false.
			ready = result.isSuccess();
			if (!ready)
			{
				// A successful setup leaves responseCode as it was, 6 until a purchase sets it.
				responseCode = result.response;
			}
		}
	}

	/**
	 * Disposes the helper when the activity is destroyed and passes activity results on to it.
	 */
	public static AppEventListener getEventListener()
	{
		return new AppEventListener()
		{
			@Override
			public void onResume()
			{
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Object data)
			{
				// billingHelper is null until init creates it, and then both callbacks do nothing.
				if (billingHelper != null)
				{
					billingHelper.handleActivityResult(requestCode, resultCode, data);
				}
			}

			@Override
			public void onDestroy()
			{
				if (billingHelper != null)
				{
					billingHelper.dispose();
				}
			}
		};
	}

	/**
	 * Buys productId and waits on the calling thread for the store's answer; returns the purchase
	 * only from that answer, else null. Sets responseCode on every path.
	 */
	public static PurchaseRecord getPurchase(String productId, String payload)
	{
		// service is null until the binding connects and again after a disconnect or dispose, so
		// each case reports billing as unavailable.
		if (!ready || billingHelper == null || billingHelper.service == null)
		{
			// 3: billing unavailable
			responseCode = 3;
			return null;
		}
		// No store purchase flow is written here, so no answer comes: 6, error.
		responseCode = 6;
		return null;
	}
}
