// Stand-in for libGDX (engine and renderer): ApplicationAdapter, an ApplicationListener doing nothing.
package com.badlogic.gdx;

public abstract class ApplicationAdapter implements ApplicationListener
{
	@Override
	public void a()
	{
	}

	@Override
	public void a_(int width, int height)
	{
	}

	@Override
	public void b()
	{
	}

	@Override
	public void c()
	{
	}

	@Override
	public void d()
	{
	}
}
