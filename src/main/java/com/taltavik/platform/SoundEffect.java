/*
 * Loads a libGDX Sound from an internal asset path, dropping a leading slash as MusicTrack does.
 * It starts with loaded false, streamId -1, loops 1 and volume 100, and counts created instances
 * in liveCount.
 */
package com.taltavik.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public final class SoundEffect
{
	public Sound sound;
	public boolean loaded;
	int volume;
	public int streamId;
	public int loops;
	public String path;
	public static int liveCount=0;

	public SoundEffect(String soundPath)
	{
		loaded = false;
		streamId = -1;
		if(soundPath.startsWith("/"))
			soundPath=soundPath.substring(1);

		volume = 100;
		path = soundPath;
		loops = 1;
		streamId = -1;
		Logger.log("Loading..."+path, Logger.INFO);
		sound = Gdx.audio.newSound(Gdx.files.internal(path));
		volume = 100;
		liveCount++;
	}
}
