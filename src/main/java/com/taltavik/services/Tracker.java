/*
 * Static wrappers over the host's ad calls that check GameLauncher.paused. Requesting or showing
 * an ad is skipped while paused, and isAdReady reports false then. isAdDownloading asks the host
 * either way.
 */
package com.taltavik.services;

import com.taltavik.game.GameLauncher;
import com.taltavik.platform.GameApplication;

public abstract class Tracker
{
	public static void requestAd(String e)
	{
		if(!GameLauncher.paused)
			GameApplication.instance.platformHost.requestAd(e);
	}
	
	public static void showAdIfReady(String e)
	{		
		if(!GameLauncher.paused)
			GameApplication.instance.platformHost.showAdIfReady(e);
	}
		
	public static boolean isAdDownloading(String s)
	{
		return GameApplication.instance.platformHost.isAdDownloading(s);
	}
	
	public static boolean isAdReady(String s)
	{
		return GameLauncher.paused?false:GameApplication.instance.platformHost.isAdReady(s);
	}
}
