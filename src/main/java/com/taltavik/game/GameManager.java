/*
 * Static hub around the current GameCanvas. The constructor sets a design size of 800x480, the
 * device check, the viewports and whether a UUID is already stored in prefs. update, pause and the
 * key methods pass the call to currentCanvas, log when none is set, and catch each Exception to
 * log and report it. Key presses also feed a seed from which a UUID signature is built and saved
 * once.
 */
package com.taltavik.game;

import com.taltavik.platform.GameApplication;
import com.taltavik.platform.Logger;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.Prefs;

public final class GameManager
{	
	public static GameManager instance;
	public static int designWidth;
	public static  int designHeight;
	public static  boolean deviceCheck;
	public static int defaultLevel;
	public static  GameViewports viewports;
	public static GameCanvas currentCanvas;
	public static boolean uuidSaved;
	public static String uuidSeed;
	public static String uuid;

	/**
	 * instance is set first, so if a later step throws, instance is still set while the fields
	 * after the failing step stay unset.
	 */
	public GameManager()
	{	
		try
		{
			instance = this;

			designWidth = 800;
			designHeight = 480;
			defaultLevel = 99;
			deviceCheck = PlatformService.isAvailable();

			uuidSaved = ( Prefs.getString( "UUID" ) != null );

			viewports = new GameViewports( GameApplication.instance.spriteBatch );
		}
		catch ( Exception e )
		{
			Logger.logException( "GameManager->constructor", e );
			PlatformService.reportError( "GameManager->constructor", e );
		}
	}
	
	public static void update()
	{
		try
			{				
				if ( currentCanvas != null ) {				
					currentCanvas.update();
					}
				else {
						Logger.log( "Game.update:->currentCanvas null", (short) 1 );					
				}
			}		
			catch ( Exception e ) 
			{
				Logger.logException( "GameManager->update", e );
				PlatformService.reportError( "GameManager->update", e );
			}			
	}
	
	public static void pause() {
		try {				
				if ( currentCanvas != null )
				{				
					currentCanvas.pause();
				}
				else {
					Logger.log( "Game.pause:->currentCanvas null", (short) 1 );
				}				
			}		
			catch ( Exception e ) {
				Logger.logException( "GameManager->pause", e );
				PlatformService.reportError( "GameManager->pause", e );
			}			
	}
	
	public static void keyPressed( int keycode ) {
		try
		{
			if( currentCanvas != null )
			{
				currentCanvas.keyPressed( keycode );
			}
			else {
				Logger.log( "Game.keyPressed:->currentCanvas null", (short) 1 );				
			}
			appendUuidSeed( keycode, keycode );
		}
		catch( Exception e )
		{
			Logger.logException( "GameManager->keyPressed", e );
			PlatformService.reportError( "GameManager->keyPressed", e );
		}
	}
	
	public static void keyReleased( int keycode )
	{
		try
		{			
			if( currentCanvas != null )
			{
				currentCanvas.keyReleased( keycode );
			}
			else {
				Logger.log( "Game.keyReleased:->currentCanvas null", (short) 1 );
			}			
		}
		catch( Exception e )
		{
			Logger.logException( "GameManager->keyReleased", e );
			PlatformService.reportError( "GameManager->keyReleased", e );
		}
	}

	public static void appendUuidSeed( int code1, int code2 )
	{
		// uuidSeed starts null, and string concatenation turns that into "null", so one press of
		// key 29 gives "null2929" (8 chars) and a second gives 12.
		if ( !uuidSaved )
			uuidSeed = uuidSeed + code1 + code2;
		
		// A third two-digit key pushes the seed to 16 chars, past 13: the seed is signed into
		// uuid, stored under "UUID", and collection stops.
		if ( !uuidSaved && uuidSeed.length() > 13 )
		{
			uuid = PlatformService.createSignature( uuidSeed );
			uuidSaved = true;
			Prefs.putString( "UUID", uuid );
		}
	}
}
