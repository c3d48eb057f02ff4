// Stand-in for libGDX (engine and renderer): ApplicationListener (create, resize, render, pause, resume).
package com.badlogic.gdx;

public interface ApplicationListener
{
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();
}
