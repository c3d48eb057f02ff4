/*
 * Drives a flying enemy that homes on the player one pixel per axis per update and pauses whenever
 * the player is invulnerable. spawn needs loadImages to have filled the frame arrays; animation 0
 * faces left and 1 right. collide has no stomp case: any qualifying contact hurts the player.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameImage;

public class Enemy15 implements Constant
{
	static GameImage leftFrames[];
	static GameImage rightFrames[];
	
	public static void loadImages()
	{
		try
		{
			leftFrames	= ImageSet.cropRow	(ImageLoader.loadImage("actors/e15.png"),  3	, 56, 44);
			rightFrames  = ImageSet.cropGrid	(ImageLoader.loadImage("actors/e15_right.png"), 0, 3, 1	, 56, 44);
		}
		catch (Exception e)
		{
			System.out.println("error:39xn:"+e);
		}		
	}
	
	public static void spawn(int _posX, int _posY, int spawnColumn, int spawnRow)
	{
	    ImageSet imgSet = new ImageSet(2);
	    imgSet.addFrame(Enemy15.leftFrames	, 300);
	    imgSet.addFrame(rightFrames	, 300);
	
	    // The wide rect lets it chase far past the screen; update returns 1002 once the next
	    // position leaves it.
	    RECT clipRect						= new RECT(-800, -300, 1600, 600);
	    Sprite spr					= new Sprite(imgSet, 0, 0, clipRect	 , 3, 415);
	    spr.setPosition(_posX, _posY);
	    spr.setVelocity(0, 0);
	    spr.hasGravity						= false;
	    spr.strength					= 30;
	    spr.spawnColumn					= spawnColumn;
	    spr.spawnRow				= spawnRow;
	    spr.collisionId					= -1;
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
		
		// While the player is invulnerable after a hit it does not move at all.
		if (Ted.playerInvulnerable==false)
		{
			// Fly towards the player
			if (Ted.playerSprite.hitBox.left > _spr.hitBox.left)
			{
				_spr.velocity.posX = 1;
				_spr.setState(1, false, -1);
			}
			else
			{
				_spr.velocity.posX = -1;
				_spr.setState(0, false, -1);
			}
	
			// With player top 200 and enemy top 250 it moves up; with equal tops it steps down 1
			// and on the next update back up, so it jitters by a pixel.
			if (Ted.playerSprite.hitBox.top < _spr.hitBox.top)
				_spr.velocity.posY = -1;
			else
				_spr.velocity.posY = 1;
			
			POINT newPos				= new POINT();
			POINT spriteSize			= new POINT();
			POINT rectSize				= new POINT();
	
			newPos.posX					= _spr.hitBox.left +_spr.velocity.posX;
			newPos.posY					= _spr.hitBox.top +_spr.velocity.posY;
			spriteSize.posX				= _spr.hitBox.right-_spr.hitBox.left;
			spriteSize.posY				= _spr.hitBox.bottom-_spr.hitBox.top;
			rectSize.posX				= _spr.clipRect.right-_spr.clipRect.left;
			rectSize.posY				= _spr.clipRect.bottom-_spr.clipRect.top;
	
			if (newPos.posX+spriteSize.posX < _spr.clipRect.left ||
				newPos.posX > _spr.clipRect.right ||
				newPos.posY+spriteSize.posY < _spr.clipRect.top ||
				newPos.posY > _spr.clipRect.bottom)
			{
				// Only reached on moving updates, so while the player is invulnerable the result
				// stays 1001.
				ret	=1002;
			}
			else
			{
				_spr.setPosition(newPos);
			}
	    }
		
		return ret;
	}
	
	/**
	 * Never sets defeated, so contact keeps hurting whenever the player is not invulnerable;
	 * always returns false.
	 */
	public static boolean collide(Sprite player, Sprite enemy)
	{
		if (player.behaviour == 99 && !enemy.defeated)
		{
			if (Ted.playerInvulnerable==false)
				Player.takeHit(enemy);
		}
		
		return false;
	}
}
