/*
 * Drives an enemy that waits facing the player, then switches to a two-frame walk animation facing
 * the same way. loadImages must run before spawn, which orders animations 0 left idle, 1 left
 * walk, 2 right idle, 3 right walk; update's setState calls depend on that order. Its position
 * changes only through the stored velocity, set to zero at spawn and to a 4 px fall on a stomp.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;

public class Enemy17 implements Constant
{
	static GameImage leftIdleFrames[];
	static GameImage rightIdleFrames[];
	static GameImage leftWalkFrames[];
	static GameImage rightWalkFrames[];
	
	public static void loadImages()
	{
		// A failure is only printed; every frame array after the failing load stays unset.
		try
		{
			leftIdleFrames = ImageSet.cropGrid		(ImageLoader.loadImage("actors/e17.png")	,	42, 1, 1, 42, 43);
			leftWalkFrames  = ImageSet.cropRow		(ImageLoader.loadImage("actors/e17.png"),	 2	, 42, 43);

			rightIdleFrames = ImageSet.cropGrid		(ImageLoader.loadImage("actors/e17_right.png")	, 0, 1, 1, 42, 43);
			rightWalkFrames  = ImageSet.cropGrid	(ImageLoader.loadImage("actors/e17_right.png")	, 0, 2, 1	, 42, 43);
		}
		catch (Exception e)
		{
			System.out.println("error:39xn:"+e);
		}		
	}
	
	public static void spawn(int _posX, int _posY, int spawnColumn, int spawnRow)
	{
	    ImageSet imgSet = new ImageSet(4);
	    imgSet.addFrame(Enemy17.leftIdleFrames	, 0);
	    imgSet.addFrame(leftWalkFrames, 400);
	    imgSet.addFrame(rightIdleFrames	, 0);
	    imgSet.addFrame(rightWalkFrames, 400);
	
	    RECT clipRect						= Ted.boundsRect;
	    Sprite spr					= new Sprite(imgSet, 0, 0, clipRect	 , 3, 417);
	    spr.setPosition(_posX, _posY);
	    spr.setVelocity(0, 0);
	    spr.hasGravity						= false;
	    spr.strength					= 20;
	    // Frames to stay idle before walking
	    spr.collisionId					= 20;
	    spr.spawnColumn					= spawnColumn;
	    spr.spawnRow				= spawnRow;
	    Ted.gameEngine.addSprite(spr);
	}
	
	public static int update(Sprite _spr)
	{
		int ret							= 1001;
		
		if (_spr.imageSet != null)
		{
			_spr.updateAnimation();
			
			if (_spr.maxLoops != -1 && _spr.loopCount >= _spr.maxLoops)
			{
				Ted.handleSpriteType(_spr);
			}
			
			_spr.currentImage = _spr.imageSet.frames[_spr.animation][_spr.frameIndex];
		}
		
	    // The idle countdown starts at 20 and halts at 0; later calls re-enter here, but only an
	    // idle animation (0 or 2) is switched to its walk (1 or 3), and nothing in this class
	    // switches a walk back to idle.
	    if (_spr.collisionId == 0)
	    {
		    if (_spr.animation == 0)
		    	_spr.setState(1, false, 1);
		    else if (_spr.animation == 2)
		    	_spr.setState(3, false, 1);			
	    }
	    else
	    {
	    	_spr.collisionId--;
	    }			
		
		// While idle, face the player
		if (_spr.animation == 0 || _spr.animation == 2)
		{
			// Only while idle: a player strictly to the right picks the right idle frames (2),
			// otherwise left (0), so the sprite can turn on every frame while waiting.
			if (Ted.playerSprite.hitBox.left > _spr.hitBox.left)
				_spr.setState(2, false, -1);
			else
				_spr.setState(0, false, -1);
		}
		
		POINT newPos				= new POINT();
		POINT spriteSize			= new POINT();
		POINT rectSize				= new POINT();
	
		newPos.posX					= _spr.hitBox.left +_spr.velocity.posX;
		newPos.posY					= _spr.hitBox.top +_spr.velocity.posY;
		spriteSize.posX				= _spr.hitBox.right-_spr.hitBox.left;
		spriteSize.posY				= _spr.hitBox.bottom-_spr.hitBox.top;
		rectSize.posX				= _spr.clipRect.right-_spr.clipRect.left;
		rectSize.posY				= _spr.clipRect.bottom-_spr.clipRect.top;
	
		// Returns 1002 without moving when the next position lies entirely outside Ted.boundsRect.
		if (newPos.posX+spriteSize.posX < _spr.clipRect.left ||
			newPos.posX > _spr.clipRect.right ||
			newPos.posY+spriteSize.posY < _spr.clipRect.top ||
			newPos.posY > _spr.clipRect.bottom)
		{
			ret	=1002;
		}
		else
		{
			_spr.setPosition(newPos);
		}
		
		return ret;
	}
	
	/**
	 * Does its own stomp test without an overlap check: the player's bottom may sit up to 18 px
	 * below the enemy top (enemy top 200: bottom 218 stomps, 219 hurts). Always returns false.
	 */
	public static boolean collide(Sprite player, Sprite enemy)
	{
		if (player.behaviour == 99 && !enemy.defeated)
		{
			// player came down on top of enemy
			if (player.hitBox.bottom - 18 <= enemy.hitBox.top)
			{				
				// Marking it defeated keeps a second contact from stomping or hurting again.
				enemy.defeated				= true;
				// The stomped enemy sinks 4 px per update and the player rebounds with -6.
				enemy.setVelocity(0, 4);
				GameApplication.playSfx(312);
				player.setVelocity(player.velocity.posX, -6);
			}
			else
			{
				if (Ted.playerInvulnerable==false)
					Player.takeHit(enemy);
			}
		}
		
		return false;
	}
}
