package com.taltavik.services;

import com.taltavik.game.GameLauncher;
import com.taltavik.platform.GameApplication;

public abstract class Tracker
{
	/**
	 * Events are not recorded while the game is paused.
	 */
	public static void beginTimedEvent(String e)
	{
		if(!GameLauncher.paused)
			GameApplication.instance.platformHost.beginEvent(e);
	}
	
	public static void endTimedEvent(String e)
	{		
		if(!GameLauncher.paused)
			GameApplication.instance.platformHost.endEvent(e);
	}
		
	public static boolean isFlagged(String s)
	{
		return GameApplication.instance.platformHost.hasFlag(s);
	}
	
	public static boolean isEnabledFor(String s)
	{
		// Reports false while paused, whatever the host returns.
		return GameLauncher.paused?false:GameApplication.instance.platformHost.isEnabled(s);
	}
}
