/*
 * Pairs an ad network key with the whole seconds to wait for its download.
 */
package com.taltavik.admanager;

public final class AdSource
{
    public String networkName = null;
    public int timeoutSeconds = 0;

    public AdSource(String name, int timeout)
    {
        this.networkName = name;
        this.timeoutSeconds = timeout;
    }
}
