package com.taltavik.admanager;

/**
 * Shared between a fetch thread and the waiting loop, so the fields are volatile.
 */
final class AdLoadResult
{
    public volatile AdNetwork ad;
    public volatile boolean finished;
}
