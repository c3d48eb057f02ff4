// Stand-in for libGDX (engine and renderer): Vector2, with Zero (c) and x, y (d, e).
package com.badlogic.gdx.math;

public class Vector2
{
	public static final Vector2 c = new Vector2();

	public float d;
	public float e;
}
