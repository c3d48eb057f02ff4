// Stand-in for libGDX (engine and renderer): Vector2, with Zero and x, y.
package com.badlogic.gdx.math;

public class Vector2
{
	public static final Vector2 Zero = new Vector2();

	public float x;
	public float y;
}
