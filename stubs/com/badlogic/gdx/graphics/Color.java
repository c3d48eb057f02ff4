// Stand-in for libGDX (engine and renderer): Color with mutable r, g, b, a.
package com.badlogic.gdx.graphics;

public class Color
{
	public static Color WHITE = new Color();

	/**
	 * Fields start at 1 here; libGDX's new Color() is all zero.
	 */
	public float r = 1;
	public float g = 1;
	public float b = 1;
	public float a = 1;
}
