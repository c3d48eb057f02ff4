/*
 * Returns the host's integer version code, read through GameApplication.instance.platformHost.
 */
package com.taltavik.services;

import com.taltavik.platform.GameApplication;

public final class StorageInfo 
{
	public static int getStoredValue()
	{
		return GameApplication.instance.platformHost.getVersionCode();
	}
}
