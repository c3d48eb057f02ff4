/*
 * Defines one walking enemy type. loadImages fills three shared frame arrays, and spawnEnemy
 * builds a sprite whose animations use them and hands it to Ted.gameEngine. moveEnemy then steps
 * the sprite each tick and turns it at walls, and onPlayerHit sets it exploding and damages the
 * player. loadImages must run before spawnEnemy, because the animations take whatever the arrays
 * hold at that moment.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;

public class Enemy9
{
	public static GameImage walkLeft[],walkRight[],explode[];
	
	public static void loadImages ()
	{
		try 
		{
			// If any load throws, the message is printed and the assignments after it never run,
			// so those arrays keep their previous values.
			walkLeft=ImageSet.cropGrid(ImageLoader.loadImage("actors/e9"), 0, 5, 1, 22, 36);
			walkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e9_right"), 5, 22, 36);
			explode=ImageSet.cropGrid(ImageLoader.loadImage("actors/e9_explode"), 0, 2, 1, 62, 61);
		} catch (Exception e) {System.out.println("error:39xn:"+e);}	
	}
	
	public static void spawnEnemy (int x,int y)
	{
		// Animations are added in the order that setState selects them later: 0 walking left, 1
		// walking right (both in moveEnemy), 2 exploding (in onPlayerHit).
		ImageSet it=new ImageSet(3);
		it.addFrame(walkLeft, 500);
		it.addFrame(walkRight, 500);
		it.addFrame(explode, 400);

		RECT rect=new RECT(-100,-100,1000,600);
		Sprite spr = new Sprite(it,0,0,rect,3,409);
		spr.setPosition(x,y);
		// Starts moving left, which matches animation 0.
		spr.setVelocity(-2,0);
		spr.hasGravity = true;
		spr.strength=30;
		Ted.gameEngine.addSprite(spr);
	}

	// returns 1001 while the sprite stays inside its clip area, 1002 once it has left it
	public static int moveEnemy (Sprite spr)
	{
		if (spr.imageSet != null)
		{
			spr.updateAnimation();
			if (spr.maxLoops != -1 && spr.loopCount >= spr.maxLoops)
				Ted.handleSpriteType(spr);
			spr.currentImage = spr.imageSet.frames[spr.animation][spr.frameIndex];
		}
		
		POINT pos	 		= new POINT();
		POINT size 			= new POINT();
		POINT clip_size 	= new POINT();
		
		pos.posX 			= spr.hitBox.left + spr.velocity.posX;
		pos.posY 			= spr.hitBox.top + spr.velocity.posY;
		size.posX 			= spr.hitBox.right - spr.hitBox.left;
		size.posY 			= spr.hitBox.bottom - spr.hitBox.top;
		clip_size.posX 		= spr.clipRect.right - spr.clipRect.left;
		clip_size.posY 		= spr.clipRect.bottom - spr.clipRect.top;
		
		// Example: with clipRect.left at -100, a 22-wide hit box at left -122 moving by -2 gives
		// -124 + 22 = -102. That is below -100, so 1002 is returned and the position is not
		// updated.
		if (pos.posX + size.posX < spr.clipRect.left || pos.posX > spr.clipRect.right || pos.posY + size.posY < spr.clipRect.top || pos.posY > spr.clipRect.bottom)
			return 1002;
		else
		{
			spr.setPosition(pos);
			if (spr.velocity.posX<0)
			{
				// The probe point is 10 pixels ahead of the leading edge and 10 below the top. A
				// blocked tile reverses the velocity and picks the animation for the new
				// direction. With zero horizontal velocity neither branch runs.
				if (!Ted.isTileClearStrict(pos.posX-10, pos.posY+10))
				{
					spr.velocity.posX*=-1;
					spr.setState(1,false,-1);
				}					
			}
			else if (spr.velocity.posX>0)
			{
				if (!Ted.isTileClearStrict(pos.posX+(spr.collisionBox.right-spr.collisionBox.left)+10, pos.posY+10))
				{
					spr.velocity.posX*=-1;
					spr.setState(0,false,-1);
				}
			}
			return 1001;
		}		
	}
	
	public static boolean checkCollision(Sprite spr1,Sprite spr2)
	{
		return spr1.collidesWith(spr2);	
	}

	public static boolean  onPlayerHit (Sprite player,Sprite enemy)
	{
		// Checking animation 2 keeps an already exploding enemy from hurting the player again.
		if (player.behaviour==99 && enemy.animation!=2 && !enemy.defeated)
 		{
			GameApplication.playSfx(310);
			enemy.setPosition(enemy.hitBox.left, enemy.hitBox.top-10);
			enemy.velocity.posX = 0;
			enemy.setState(2,false,3);
			Player.takeHit(enemy);
		}		
		return false;
	}

	public static void removeEnemy (Sprite spr)
	{
		Ted.gameEngine.removeSprite(spr);
	}
	
}
