// Stand-in for libGDX (engine and renderer): Application (getPreferences, postRunnable, exit).
package com.badlogic.gdx;

public interface Application
{
	Preferences a(String name);

	void a(Runnable runnable);

	void e();
}
