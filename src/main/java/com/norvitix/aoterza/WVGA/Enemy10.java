/*
 * Drives an enemy that paces left and right between two tile columns fixed at spawn from the
 * camera position, reversing at either end. update moves one sprite per call and uses the current
 * camera offset to turn screen x into a column. onStomp swaps the sprite for a GenericEnemy, and
 * collide only tests overlap.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;

public class Enemy10
{
	public static void spawn(int _posX, int _posY)
	{
	    ImageSet imgSet = new ImageSet(2);
	    imgSet.addFrame(GenericEnemy.enemy6Walk		, 200);
	    imgSet.addFrame(GenericEnemy.enemy6WalkRight	, 200);
	
	    // Horizontal patrol range in tile columns
	    RECT clipRect						= new RECT((Ted.currentMap.cameraX+_posX-200      )/40, -100, (Ted.currentMap.cameraX+_posX+10)    /40, 600);
	    // The clip rect holds columns from integer division by 40: with cameraX 400 and _posX 300
	    // it spans 500/40 = 12 to 710/40 = 17.
	    Sprite spr					= new Sprite(imgSet, 0, 0, clipRect	 , 7, 410);
	    spr.setPosition(_posX, _posY);
	    spr.setVelocity(-2, 0);
	    spr.hasGravity						= false;
	    spr.strength				= 30;
	    Ted.gameEngine.addSprite(spr);
	}
	
	public static int update(Sprite _spr)
	{
		int ret						= 1001;
		
		if (_spr.imageSet != null)
		{
			_spr.updateAnimation();
			
			if (_spr.maxLoops != -1 && _spr.loopCount >= _spr.maxLoops)
			{
				Ted.handleSpriteType(_spr);
			}
			
			_spr.currentImage = _spr.imageSet.frames[_spr.animation][_spr.frameIndex];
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
	
		boolean velUpdated=false;
		// v is the sprite's own velocity object, so the sign flips below change it in place.
		POINT v=_spr.velocity;
		
		// The left edge is tested against the left column and the right edge against the right
		// one; only the right-side turn also pulls the sprite back 5 px.
		if ((newPos.posX+Ted.currentMap.cameraX)/40<_spr.clipRect.left)
		{
			v.posX*=-1;
			velUpdated=true;
		}
		else if (((newPos.posX+Ted.currentMap.cameraX)+spriteSize.posX)/40>_spr.clipRect.right)
		{
			newPos.posX 			-=5;
			v.posX*=-1;
			velUpdated=true;
		}
		
		if (velUpdated==true)
		{
			_spr.setVelocity(v);
			
			if (v.posX>0)
				_spr.setState(1, false, -1);
			else
				_spr.setState(0, false, -1);
		}
		
		// A fixed pixel threshold is used because clipRect here holds columns, not pixels; 1002 is
		// returned once the right edge is past -320.
		if (_spr.hitBox.right < -320)
			ret = 1002;	  
		else
			_spr.setPosition(newPos);
		
		return ret;
	}
	
	public static boolean collide(Sprite _spr, Sprite _player)
	{
		return _spr.collidesWith(_player);
	}	
	
	public static boolean onStomp(Sprite player,Sprite enemy)
	{
		if (player.behaviour == 99 && !enemy.defeated)
		{
			// player came down on top of enemy
			if (player.hitBox.bottom - 18 <= enemy.hitBox.top)
			{
				ImageSet imgSet = new ImageSet(2);
				imgSet.addFrame(GenericEnemy.enemy4Walk		, 800);
				imgSet.addFrame(GenericEnemy.enemy4WalkRight	, 800);
				
				// A stomp replaces this sprite with a GenericEnemy built from the enemy4 frames at
				// its old left, 5 px lower, then removes it and bounces the player up.
				GenericEnemy.spawnEnemy(enemy.hitBox.left, enemy.hitBox.top+5, true, 20, -4, imgSet, 163, -1, -1);
				
				Ted.gameEngine.removeSprite(enemy);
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
