// Stand-in for libGDX (engine and renderer): StretchViewport (update is inert).
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class StretchViewport
{
	public StretchViewport(OrthographicCamera camera)
	{
	}

	public void update(int screenWidth, int screenHeight)
	{
	}
}
