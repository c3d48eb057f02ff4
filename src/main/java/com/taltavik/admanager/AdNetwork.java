package com.taltavik.admanager;

import org.json.JSONException;

/**
 * Implementations need a public no-argument constructor, since AdManager creates them by
 * reflection.
 */
public abstract class AdNetwork
{
    // returns true if an ad was loaded for the spot
    public abstract boolean cache(String spotName) throws JSONException;

    public abstract void show();

    public abstract boolean isShown();

    public abstract void onShowTimeout();
}
