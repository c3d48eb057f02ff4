// Stand-in for libGDX (engine and renderer): Audio (newSound, newMusic).
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio
{
	Sound a(FileHandle file);

	Music b(FileHandle file);
}
