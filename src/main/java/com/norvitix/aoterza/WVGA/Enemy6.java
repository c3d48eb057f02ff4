/*
 * Holds the per-frame logic for sprites created elsewhere; they bounce vertically inside their
 * clip rect while walking horizontally and turning at blocked tiles. update moves one sprite per
 * call, collide tests overlap, and onStomp replaces a stomped sprite with a GenericEnemy.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.taltavik.platform.GameApplication;

public class Enemy6
{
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
		// v aliases the sprite's velocity, so flipping its y sign takes effect at once.
		POINT v							= _spr.velocity;
		
		if (newPos.posY<_spr.clipRect.top)
		{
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
	
	    // Removal is judged on the current hit box, before the move: 1002 once its right edge is
	    // left of the clip rect's left edge.
	    if (_spr.hitBox.right < _spr.clipRect.left)
	    	ret	=1002;
	    else
	    {
	    	_spr.setPosition(newPos);
	    	
	        // Turn around at a ledge or wall
	        if (_spr.velocity.posX<0 && Ted.isTileClearStrict(newPos.posX-10, newPos.posY+10)==false)
	        {
	            // The probe sits 10 px beyond the leading edge and 10 px below the top of the new
	            // position; a blocked probe flips x velocity and picks animation 1 for right or 0
	            // for left.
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
				
				// The replacement uses the enemy4 frames at the old left, 5 px lower; this sprite
				// is then removed and the player bounced up.
				GenericEnemy.spawnEnemy(enemy.hitBox.left, enemy.hitBox.top+5, true, 20, -1, imgSet, 163, -1, -1);
				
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
