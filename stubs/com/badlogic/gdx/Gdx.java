// Stand-in for libGDX (engine and renderer): Gdx, the global services, set by AndroidApplication.initializeForView.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx
{
	public static Application app;
	public static Audio audio;
	public static Input input;
	public static Files files;
	public static Net net;
	public static GL20 gl;
}
