package com.taltavik.billing;

/**
 * A purchase as the store reports it.
 */
public final class PurchaseRecord
{
	/**
	 * All fields start unset, and nothing here checks any of them for null.
	 */
	public String orderId;
	public String packageName;
	public String productId;
	public long purchaseTime;
	public int purchaseState;
	public String developerPayload;
	public String signature;
}
