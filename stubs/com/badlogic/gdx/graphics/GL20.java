// Stand-in for libGDX (engine and renderer): GL20, the four GL calls the game makes, all inert.
package com.badlogic.gdx.graphics;

public interface GL20
{
	default void glClearColor(float red, float green, float blue, float alpha)
	{
	}

	default void glClear(int mask)
	{
	}

	default void glDepthMask(boolean flag)
	{
	}

	default void glDisable(int cap)
	{
	}
}
