// Stand-in for libGDX (engine and renderer): Music (setLooping, isLooping, play, dispose, pause,
// stop, isPlaying).
package com.badlogic.gdx.audio;

public interface Music
{
	void a(boolean looping);

	boolean f();

	void a();

	void b();

	void c();

	void d();

	boolean e();
}
