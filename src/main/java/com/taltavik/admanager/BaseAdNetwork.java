/*
 * Abstract subclass of AdNetwork that adds no members of its own.
 */
package com.taltavik.admanager;

public abstract class BaseAdNetwork extends AdNetwork
{

}
