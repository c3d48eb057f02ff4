// Stand-in for libGDX (engine and renderer): Application (getPreferences, postRunnable, exit).
package com.badlogic.gdx;

public interface Application
{
	Preferences getPreferences(String name);

	void postRunnable(Runnable runnable);

	void exit();
}
