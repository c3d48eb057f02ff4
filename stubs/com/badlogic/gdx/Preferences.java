// Stand-in for libGDX (engine and renderer): Preferences (getString, putString, flush).
package com.badlogic.gdx;

public interface Preferences
{
	String getString(String key);

	Preferences putString(String key, String value);

	void flush();
}
