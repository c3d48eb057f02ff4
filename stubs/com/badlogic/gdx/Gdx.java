// Stand-in for libGDX (engine and renderer): Gdx, the global services, set by AndroidApplication.initializeForView.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx
{
	public static Application a;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static Net f;
	public static GL20 g;
}
