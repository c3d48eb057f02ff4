// Stand-in for libGDX (engine and renderer): Sound (play, loop), which plays nothing.
package com.badlogic.gdx.audio;

public interface Sound
{
	default long play()
	{
		return 0;
	}

	default long loop()
	{
		return 0;
	}
}
