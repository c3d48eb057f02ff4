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

    /**
     * The path is used relative to the asset root, so one leading slash is stripped first;
     * "/music/a.ogg" loads as "music/a.ogg".
     */
    public MusicTrack(String audioPath,int loopCount)
    {
        if(audioPath.startsWith("/"))
            audioPath=audioPath.substring(1);

        volume=100;
        path=audioPath;
        loops=loopCount;
        Logger.log("Loading..."+audioPath, (short)1);
        music=Gdx.c.b(Gdx.e.b(audioPath));
        // a loop count of -1 means the track repeats forever
        music.a(loopCount==-1);
        music.f();
        // Counts live tracks; release() decrements it, so every constructed track must be released
        // exactly once to keep it balanced.
        liveCount++;
    }

    /**
     * Stops before disposing; after this the music field is null and any other call on this track
     * throws.
     */
    public final boolean release()
    {
        stop();
        music.b();
        music=null;
        liveCount--;
        return true;
    }

    public final void play()
    {
        music.a();
    }

    public final void stop()
    {
        music.d();
    }

    public final void pause()
    {
        music.c();
    }

    public final void resume()
    {
        music.a();
    }

    public final boolean isPlaying()
    {
        return music.e();
    }

}
