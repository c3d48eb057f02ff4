package com.taltavik.billing.iab;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.taltavik.util.Logger;

/**
 * Connection to the store's in-app billing service. AppLifecycle.init runs the setup steps and
 * binds serviceConnection itself.
 */
public final class BillingHelper
{
	public final Context context;
	public volatile boolean setupDone = false;
	boolean disposed = false;
	boolean bound = false;
	public ServiceConnection serviceConnection;
	public IBinder service;

	/**
	 * The key would verify purchase signatures; no purchase data is read here, so it is not kept.
	 */
	public BillingHelper(Context context, String publicKey)
	{
		this.context = context;
	}

	public void checkNotDisposed()
	{
		if (disposed)
		{
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
	}

	public void logDebug(String msg)
	{
		Logger.log("IabHelper: " + msg);
	}

	/**
	 * No purchase flow is ever started here, so no activity result belongs to this helper.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Object data)
	{
		return false;
	}

	public void dispose()
	{
		logDebug("Disposing.");
		// unbindService throws IllegalArgumentException for a connection that is not bound, so it
		// is called only while bound.
		if (bound)
		{
			context.unbindService(serviceConnection);
			bound = false;
		}
		// From here on checkNotDisposed throws, and the null service makes
		// BillingManager.getPurchase report code 3.
		disposed = true;
		service = null;
	}

	/**
	 * Receives the billing service once bound and tells the setup listener the result.
	 */
	public static class SetupServiceConnection implements ServiceConnection
	{
		final BillingHelper helper;
		final BillingSetupListener listener;

		public SetupServiceConnection(BillingHelper helper, BillingSetupListener listener)
		{
			this.helper = helper;
			this.listener = listener;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder)
		{
			helper.logDebug("Billing service connected.");
			// bound is set on connection, not at bindService, so a dispose before the connection
			// arrives skips the unbind.
			helper.bound = true;
			helper.service = binder;
			// Without the store's IInAppBillingService interface nothing can be asked of the
			// binder, so billing v3 support is never confirmed and setup fails with code 3.
			listener.onSetupFinished(new BillingResult(3, "Error checking for billing v3 support."));
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			helper.logDebug("Billing service disconnected.");
			// bound stays true, because the binding outlives a disconnect and dispose must still
			// unbind it.
			helper.service = null;
		}
	}
}
