/*
 * Drives an enemy that rises straight up after spawning, then walks under gravity and turns back
 * at blocked tiles. loadImages fills the static frame arrays that spawn wraps into each sprite's
 * image set, so it must run first. update moves one sprite per call, collide tests overlap and
 * onStomp resolves a contact.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;

public class Enemy1
{
	public static GameImage leftFrames[];
	public static GameImage rightFrames[];
	
	/**
	 * A failed load is only printed; an exception on the first image leaves both arrays unset.
	 */
	public static void loadImages()
	{
		try
		{
			leftFrames	= ImageSet.cropGrid	(ImageLoader.loadImage("actors/e1")		,	0	, 2, 1	, 18, 36);
			rightFrames	= ImageSet.cropRow	(ImageLoader.loadImage("actors/e1_right")	,  2	, 18, 36);
		}
		catch (Exception e)
		{
			System.out.println("error:39xn:"+e);
		}		
	}
	
	public static void spawn(int _posX, int _posY)
	{	
	    // Animation 0 is the left frames and 1 the right frames, the indices update passes to
	    // setState when it turns.
	    ImageSet imgSet = new ImageSet(2);
	    imgSet.addFrame(leftFrames	, 200);
	    imgSet.addFrame(rightFrames	, 200);
	
	    RECT clipRect						= new RECT(-100, -100, 1000, 600);
	    Sprite spr					= new Sprite(imgSet, 0, 0, clipRect, 3, 401);
	    spr.setPosition(_posX+24, _posY+165);
	    spr.setVelocity(0, -2);
	    spr.hasGravity						= false;
	    spr.strength					= 30;
	    // Frames to wait before starting to walk
	    spr.collisionId					= 83;
	    spr.drawLayer					= -1;
	    Ted.gameEngine.addSprite(spr);
	}
	
	public static int update(Sprite _spr)
	{
		// Becomes 1002 only when the next position lies wholly outside the clip rect, and then the
		// sprite is not moved.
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
		
		// collisionId serves as a countdown here: from 83, the sprite climbs 2 px on each of 83
		// calls (166 px) before this branch turns it into a left walker with gravity; the count
		// keeps falling below zero, so the switch runs once.
		if (_spr.collisionId == 0)
		{
			_spr.velocity.posX = -2;
			_spr.velocity.posY = 0;
			_spr.hasGravity = true;
		}
		_spr.collisionId--;
		
		POINT newPos					= new POINT();
		POINT spriteSize				= new POINT();
		POINT rectSize				= new POINT();
	
		newPos.posX = _spr.hitBox.left +_spr.velocity.posX;
		newPos.posY = _spr.hitBox.top +_spr.velocity.posY;
		spriteSize.posX				= _spr.hitBox.right-_spr.hitBox.left;
		spriteSize.posY				= _spr.hitBox.bottom-_spr.hitBox.top;
		rectSize.posX					= _spr.clipRect.right-_spr.clipRect.left;
		rectSize.posY					= _spr.clipRect.bottom-_spr.clipRect.top;
		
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
			
			// Turn around at a ledge or wall
			if (_spr.velocity.posX<0 && Ted.isTileClearStrict(newPos.posX-10, newPos.posY+10)==false)
			{
				// Reached when the point 10 px past the leading edge and 10 px below the top is
				// not clear; velocity flips and the frames for the new direction are shown.
				_spr.velocity.posX*=-1;
				_spr.setState(1, false, -1);
			}
			else if (_spr.velocity.posX>0 && Ted.isTileClearStrict(newPos.posX+_spr.collisionBox.right-_spr.collisionBox.left+10, newPos.posY+10)==false)
			{
				_spr.velocity.posX*=-1;
				_spr.setState(0, false, -1);			
			}
		}
		
		return ret;
	}
	
	public static boolean collide(Sprite _spr, Sprite _player)
	{
		return _spr.collidesWith(_player);
	}	
	
	/**
	 * Acts only while player.behaviour is 99 and the enemy is not yet defeated; a player bottom up
	 * to 18 px below the enemy top is a stomp (enemy top 300: bottom 315 stomps, 320 hurts).
	 * Always returns false.
	 */
	public static boolean onStomp(Sprite player,Sprite enemy)
	{
		if (player.behaviour == 99 && !enemy.defeated)
		{
			// player came down on top of enemy
			if (player.hitBox.bottom - 18 <= enemy.hitBox.top)
			{
				// Marking it defeated keeps a second contact from stomping or hurting again.
				enemy.defeated				= true;
				enemy.setVelocity(0, 6);
				
				GameApplication.playSfx(312);
				player.setVelocity(player.velocity.posX, -8);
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
