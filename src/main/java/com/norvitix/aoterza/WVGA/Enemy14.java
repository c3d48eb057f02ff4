/*
 * Drives an enemy that stands facing the player for a set number of frames and then plays a walk
 * animation in its current direction. loadImages must run before spawn, whose image set orders
 * animations as 0 left idle, 1 left walk, 2 right idle, 3 right walk; update relies on those
 * indices. The sprite moves only by its stored velocity, which this class sets to zero at spawn
 * and to a fall on stomp.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;

public class Enemy14 implements Constant
{
	static GameImage leftIdleFrames[];
	static GameImage rightIdleFrames[];
	static GameImage leftWalkFrames[];
	static GameImage rightWalkFrames[];
	
	public static void loadImages()
	{
		// Each sheet is loaded twice; the first failure is printed and skips the remaining
		// assignments.
		try
		{
			leftIdleFrames = ImageSet.cropGrid		(ImageLoader.loadImage("actors/e14.png")	,	80, 1, 1, 40, 43);
			leftWalkFrames  = ImageSet.cropRow		(ImageLoader.loadImage("actors/e14.png"),	 3	, 40, 43);

			rightIdleFrames = ImageSet.cropGrid		(ImageLoader.loadImage("actors/e14_right.png")	, 0, 1, 1, 40, 43);
			rightWalkFrames  = ImageSet.cropGrid	(ImageLoader.loadImage("actors/e14_right.png")	, 0, 3, 1	, 40, 43);
		}
		catch (Exception e)
		{
			System.out.println("error:39xn:"+e);
		}		
	}
	
	public static void spawn(int _posX, int _posY, int spawnColumn, int spawnRow)
	{
	    ImageSet imgSet = new ImageSet(4);
	    imgSet.addFrame(Enemy14.leftIdleFrames	, 0);
	    imgSet.addFrame(leftWalkFrames	, 600);
	    imgSet.addFrame(rightIdleFrames	, 0);
	    imgSet.addFrame(rightWalkFrames	, 600);
	
	    RECT clipRect						= Ted.boundsRect;
	    Sprite spr					= new Sprite(imgSet, 0, 0, clipRect	 , 3, 414);
	    spr.setPosition(_posX, _posY);
	    spr.setVelocity(0, 0);
	    spr.hasGravity						= false;
	    spr.strength					= 40;
	    // Frames to stay idle before walking
	    spr.collisionId					= 30;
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
		
	    // collisionId counts down from the 30 set at spawn and stops at 0; from then on this
	    // branch runs on every call but only changes an idle animation (0 or 2) into its walk (1
	    // or 3).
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
			// A player exactly level on x counts as to the left, so the left idle frames win ties.
			if (Ted.playerSprite.hitBox.left > _spr.hitBox.left)
				_spr.setState(2, false, -1);
			else
				_spr.setState(0, false, -1);
		}
		
		POINT newPos					= new POINT();
		POINT spriteSize				= new POINT();
		POINT rectSize					= new POINT();
		
		newPos.posX						= _spr.hitBox.left +_spr.velocity.posX;
		newPos.posY						= _spr.hitBox.top +_spr.velocity.posY;
		spriteSize.posX					= _spr.hitBox.right-_spr.hitBox.left;
		spriteSize.posY					= _spr.hitBox.bottom-_spr.hitBox.top;
		rectSize.posX					= _spr.clipRect.right-_spr.clipRect.left;
		rectSize.posY					= _spr.clipRect.bottom-_spr.clipRect.top;
	
		// 1002 is returned, and the sprite left in place, when the next position lies wholly
		// outside the bounds rect.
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
	 * Handles the contact itself instead of testing overlap; a stomp needs the player's bottom at
	 * most 18 px below the enemy top. Always returns false.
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
				// After a stomp the enemy moves down 8 px per update and the player rebounds at
				// -6.
				enemy.setVelocity(0, 8);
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
