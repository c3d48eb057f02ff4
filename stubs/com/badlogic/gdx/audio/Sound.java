// Stand-in for libGDX (engine and renderer): Sound (play, loop), which plays nothing.
package com.badlogic.gdx.audio;

public interface Sound
{
	default long a()
	{
		return 0;
	}

	default long c()
	{
		return 0;
	}
}
