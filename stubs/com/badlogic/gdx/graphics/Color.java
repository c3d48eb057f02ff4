// Stand-in for libGDX (engine and renderer): Color with mutable r, g, b, a (I, J, K, L).
package com.badlogic.gdx.graphics;

public class Color
{
	public static Color c = new Color();

	public float I = 1;
	public float J = 1;
	public float K = 1;
	public float L = 1;
}
