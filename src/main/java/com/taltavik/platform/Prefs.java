/*
 * Static wrapper over a libGDX Preferences store, which must be assigned before either method
 * runs. Each putString flushes at once, so the value is written before the call returns.
 */
package com.taltavik.platform;

import com.badlogic.gdx.Preferences;

public final class Prefs
{
	public static Preferences preferences;

	public static String getString(String key)
	{
		return preferences.getString(key);
	}
	public static void putString(String key, String val)
	{
		preferences.putString(key, val);
		preferences.flush();
	}

}
