package com.taltavik.billing.iab;

/**
 * Told once when in-app billing setup finishes, successfully or not.
 */
public abstract interface BillingSetupListener
{
	/**
	 * SetupServiceConnection calls this on connection, always with a failed result, code 3.
	 */
	public abstract void onSetupFinished(BillingResult result);
}
