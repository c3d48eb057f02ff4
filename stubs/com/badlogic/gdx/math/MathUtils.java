// Stand-in for libGDX (engine and renderer): MathUtils (sinDeg, cosDeg).
package com.badlogic.gdx.math;

public final class MathUtils
{
	/**
	 * Exact, unlike libGDX's table lookup, so results differ slightly.
	 */
	public static float sinDeg(float degrees)
	{
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float cosDeg(float degrees)
	{
		return (float) Math.cos(Math.toRadians(degrees));
	}
}
