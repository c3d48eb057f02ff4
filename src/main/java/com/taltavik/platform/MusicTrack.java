/*
 * Wraps a libGDX Music stream loaded from an internal asset path, and its control methods forward
 * to that stream. The static liveCount goes up on construction and down on release.
 */
package com.taltavik.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public final class MusicTrack
{
    Music music;
    int volume;
    String path;
    int loops;
    public static int liveCount=0;

    public MusicTrack(String audioPath,int loopCount)
    {
        // A leading slash is dropped so that "/music/a.ogg" is loaded as "music/a.ogg".
        if(audioPath.startsWith("/"))
            audioPath=audioPath.substring(1);

        volume=100;
        path=audioPath;
        loops=loopCount;
        Logger.log("Loading..."+audioPath, Logger.INFO);
        music=Gdx.audio.newMusic(Gdx.files.internal(audioPath));
        // a loop count of -1 means the track repeats forever
        music.setLooping(loopCount==-1);
        music.isLooping();
        liveCount++;
    }

    /**
     * After release the music field is null, so release must be the last call on a track; any
     * later call, including a second release, throws NullPointerException.
     */
    public final boolean release()
    {
        stop();
        music.dispose();
        music=null;
        liveCount--;
        return true;
    }

    public final void play()
    {
        music.play();
    }

    public final void stop()
    {
        music.stop();
    }

    public final void pause()
    {
        music.pause();
    }

    /**
     * Resuming calls play, which in libGDX continues a paused Music from where it stopped.
     */
    public final void resume()
    {
        music.play();
    }

    public final boolean isPlaying()
    {
        return music.isPlaying();
    }

}
