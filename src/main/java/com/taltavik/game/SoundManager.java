package com.taltavik.game;

import com.taltavik.platform.KeyValueStore;
import com.taltavik.platform.Logger;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.SoundEffect;
import com.taltavik.platform.SoundPlayThread;

public final class SoundManager 
{	
	
	
	public static KeyValueStore cache;


	
	
	/**
	 * Loads a sound only once per name. It is not loaded when defaultLevel is 0 or below.
	 */
	public static void preload( Object name, String path ) 
	{
		// if the requested sound is not in the cache
		if ( !cache.table.containsKey( name ) )
		{
			// The result is discarded; only the check itself runs.
			PlatformService.isAvailable();
			if ( GameManager.defaultLevel > 0 )
			{
				// add the sound to the cache
				cache.put( name, new SoundEffect( path ) );
			}
		}
	}
	
	public static void play( Object name )
	{
		// Does nothing until the game is running and the cache exists.
		if ( GameLauncher.running && cache != null  )
		{
			SoundEffect sound = ( SoundEffect ) cache.get( name );
			if ( sound != null )
			{							
				Logger.log( "play: "+sound.path );
					sound.loaded = true;

				
				// loops == -1 loops the sound. Otherwise, when streamId is not -1, a
				// SoundPlayThread is also started.
				if ( sound.loops == -1 ) {						
					sound.sound.loop();
				}
				else {
					sound.sound.play();
						if ( sound.streamId != -1 ) {
							( new SoundPlayThread( sound ) ).start();
						}
				}				
			}
		}
	}	
	
}
