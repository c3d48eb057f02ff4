package com.taltavik.platform;

// waits streamId milliseconds, then marks the sound as no longer loaded
public final class SoundPlayThread extends Thread
{
	final SoundEffect owner;

	public SoundPlayThread(SoundEffect soundEffect)
	{
		owner=soundEffect;
	}

	@Override
	public final void run()
	{
		// streamId is used as the sleep time; a negative value makes Thread.sleep throw, which
		// sleepThread only logs.
		PlatformService.sleepThread(owner.streamId);
		owner.loaded = false;
	}
}
