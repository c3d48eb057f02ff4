// Stand-in for libGDX (engine and renderer): Music (setLooping, isLooping, play, dispose, pause,
// stop, isPlaying).
package com.badlogic.gdx.audio;

public interface Music
{
	void setLooping(boolean looping);

	boolean isLooping();

	void play();

	void dispose();

	void pause();

	void stop();

	boolean isPlaying();
}
