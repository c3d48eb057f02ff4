// Stand-in for libGDX (engine and renderer): Preferences (getString, putString, flush).
package com.badlogic.gdx;

public interface Preferences
{
	String a(String key);

	Preferences a(String key, String value);

	void a();
}
