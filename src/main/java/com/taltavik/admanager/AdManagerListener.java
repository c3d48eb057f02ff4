/*
 * Callbacks AdManager invokes when an ad shows and when control returns.
 */
package com.taltavik.admanager;

public abstract interface AdManagerListener
{
    public abstract void onAdShown();

    public abstract void onAdReturned();
}
