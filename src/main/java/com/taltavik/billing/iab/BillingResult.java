package com.taltavik.billing.iab;

/**
 * A billing response code (0 is OK) with a message.
 */
public final class BillingResult
{
	public final int response;
	public final String message;

	public BillingResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess()
	{
		// Any other code, such as 3 or 6 used by BillingManager, counts as a failure.
		return response == 0;
	}
}
