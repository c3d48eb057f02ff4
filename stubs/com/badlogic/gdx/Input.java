// Stand-in for libGDX (engine and renderer): Input (setInputProcessor).
package com.badlogic.gdx;

public interface Input
{
	void setInputProcessor(InputProcessor processor);
}
