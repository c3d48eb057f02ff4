// Stand-in for libGDX (engine and renderer): ApplicationListener (create, resize, render, pause, resume).
package com.badlogic.gdx;

public interface ApplicationListener
{
	void a();

	void a_(int width, int height);

	void b();

	void c();

	void d();
}
