// Stand-in for libGDX (engine and renderer): ApplicationAdapter, an ApplicationListener doing nothing.
package com.badlogic.gdx;

public abstract class ApplicationAdapter implements ApplicationListener
{
	@Override
	public void create()
	{
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void render()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}
}
