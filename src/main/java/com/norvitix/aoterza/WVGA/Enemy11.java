/*
 * Drives an enemy that moves only vertically, bouncing within a band reaching 200 px above its
 * spawn row and 10 px below it. update always returns 1001, and collide itself settles stomps and
 * hurts rather than testing overlap first.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;

public class Enemy11
{
	public static void spawn(int _posX, int _posY)
	{
	    ImageSet imgSet = new ImageSet(1);
	    imgSet.addFrame(GenericEnemy.enemy6Walk, 200);
	    
	    // For _posY 400 the band is 200 to 410, so the sprite's top moves between 200 and 410
	    // minus its height.
	    RECT clipRect						= new RECT(-100, _posY-200, 1000, _posY+10);
	    Sprite spr					= new Sprite(imgSet, 0, 0, clipRect	 , 3, 411);
	    spr.setPosition(_posX, _posY);
	    spr.setVelocity(0, -1);
	    spr.hasGravity						= false;
	    spr.strength=30;
	    Ted.gameEngine.addSprite(spr);
	}
	
	public static int update(Sprite _spr)
	{
		int ret							= 1001;
		
	    if (_spr.imageSet != null)
	    {
	        _spr.updateAnimation();
	        
	        if (_spr.maxLoops != -1 && _spr.loopCount >= _spr.maxLoops)
	            Ted.handleSpriteType(_spr);
	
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
	
	    boolean velUpdated				= false;
	    POINT v							= _spr.velocity;
	    
	    // Bounce vertically inside the clip rect
	    if (newPos.posY<_spr.clipRect.top)
	    {
	    	// Clamping to the edge before flipping keeps the sprite from ending a frame outside
	    	// the band; the bottom branch does the same using the sprite height.
	    	newPos.posY=_spr.clipRect.top;
	        v.posY*=-1;
	    	
	    	velUpdated=true;
	    }
	    else if (newPos.posY+spriteSize.posY>_spr.clipRect.bottom)
	    {
	    	newPos.posY=_spr.clipRect.bottom-spriteSize.posY;
	        v.posY*=-1;
	    	
	    	velUpdated=true;
	    }
	    
	    if (velUpdated==true)
	    {
	    	_spr.setVelocity(v);
	    }
	    
	    _spr.setPosition(newPos);
	
		return ret;
	}
	
	public static boolean collide(Sprite player, Sprite enemy)
	{
		if (player.behaviour == 99 && !enemy.defeated)
		{
			// player came down on top of enemy
			if (player.hitBox.bottom - 18 <= enemy.hitBox.top)
			{
				ImageSet imgSet = new ImageSet(2);
				imgSet.addFrame(GenericEnemy.enemy4Walk		, 800);
				imgSet.addFrame(GenericEnemy.enemy4WalkRight	, 800);
				
				// The stomped enemy is replaced by a GenericEnemy using the enemy4 frames, placed
				// at its old left and 5 px lower, and then removed.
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
		
		// Always false, whether the contact was a stomp, a hit or ignored.
		return false;
	}
}
