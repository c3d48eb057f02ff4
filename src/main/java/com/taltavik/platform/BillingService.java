/*
 * Holds one completed purchase as final fields, set once by the constructor and never changed; it
 * has no behaviour of its own. The fields are the same seven that PurchaseRecord in the billing
 * package carries, but here none can be reassigned.
 */
package com.taltavik.platform;

/**
 * A completed purchase as the host hands it to the game.
 */
public final class BillingService {
    public final String orderId;
    public final String packageName;
    public final String productId;
    public final long purchaseTime;
    public final int purchaseState;
    public final String developerPayload;
    public final String signature;

    /**
     * Each argument is stored in the field of the same name, in order, with no checks, so a null
     * string is kept as null.
     */
    public BillingService(String orderId, String packageName, String productId, long purchaseTime,
            int purchaseState, String developerPayload, String signature) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.signature = signature;
    }
}
