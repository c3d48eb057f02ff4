package com.taltavik.admanager;

/**
 * Shared between a fetch thread and the waiting loop; fields are not volatile.
 */
final class AdLoadResult
{
    public AdNetwork ad;
    public boolean finished;
}
