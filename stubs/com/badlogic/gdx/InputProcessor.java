// Stand-in for libGDX (engine and renderer): InputProcessor (keyDown, keyUp, keyTyped, touchDown,
// touchUp, touchDragged, mouseMoved, scrolled).
package com.badlogic.gdx;

public interface InputProcessor
{
	boolean a(int keycode);

	boolean b(int keycode);

	boolean a(char character);

	boolean a(int screenX, int screenY, int pointer, int button);

	boolean b(int screenX, int screenY, int pointer, int button);

	boolean a(int screenX, int screenY, int pointer);

	boolean a(int screenX, int screenY);

	boolean c(int amount);
}
